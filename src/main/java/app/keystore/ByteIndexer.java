/*
 * A linear int formula: select(4, 6) is 1 - 4 - 6 = -9.
 */
package app.keystore;

/** select(bits, 3n) with bits from keystore.IndexMath.mix(n, len) gives len + n. */
public final class ByteIndexer {
    public static int select(int a, int b) {
        return 1 - a - b;
    }
}
