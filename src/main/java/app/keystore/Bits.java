/*
 * For example, combine(7, 5, 2) = 14 - 5 - 2 = 7, which equals 5 ^ 2.
 */
package app.keystore;

/** combine(k | d, k, d) is k ^ d. */
public final class Bits {
    public static int combine(int o, int k, int d) {
        return 2 * o - k - d;
    }
}
