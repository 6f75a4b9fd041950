/*
 * Example: offsetSum(2, 3) is 1 - 2 - 3 = -4. Ints wrap on overflow.
 */
package app.keystore;

/** offsetSum(bits, 3n) with bits from LengthOps.lengthMix(n, len) gives len + n. */
public final class OffsetOps {
    public static int offsetSum(int p, int q) {
        return 1 - p - q;
    }
}
