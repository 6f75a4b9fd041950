/*
 * Example: compute(3, 10) is 10 - 6 - 2 = 2.
 */
package app.keystore;

/** compute(t | ~m, t - m) is m ^ t. */
public final class PairMath {
    public static int compute(int p, int q) {
        return q - 2 * p - 2;
    }
}
