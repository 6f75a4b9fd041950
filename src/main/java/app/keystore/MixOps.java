/*
 * Example: mixSelect(1, 4, 2, 3) is (4 | 2) - 1 + 3 = 8, and mixSum(2, 3, 4) is 2 * 3 + 4 + 1 =
 * 11.
 */
package app.keystore;

/** mixSelect(c & ~a & b, b, a, (a | c) & b) is a + b; mixSum(t, 3, ~t * 2) is t - 1. */
public final class MixOps {
    public static int mixSelect(int x1, int x2, int x3, int x4) {
        return (x2 | x3) - x1 + x4;
    }

    public static int mixSum(int a, int k, int b) {
        return a * k + b + 1;
    }
}
