/*
 * Example: combine(2, 3) is 1 - 2 - 3 = -4, the same formula as OffsetOps.offsetSum.
 */
package app.keystore;

/** combine(bits, 3n) with bits from OffsetMath.combine(n, len) gives len + n. */
public final class PayloadBuilder2 {
    public static int combine(int a, int b) {
        return 1 - a - b;
    }
}
