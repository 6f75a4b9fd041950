/*
 * Plain int arithmetic that wraps on overflow; e.g. combine(5, 3, 1, ~5 | ~3) = 5 + 3 + 1 - 2 = 7,
 * which equals 5 | 3.
 */
package app.keystore;

/** compute pairs with IndexMath.compute(a, b) (len + n); combine(x, y, 1, ~x | ~y) is x | y. */
public final class BitCombiner {
    public static int compute(int x, int y) {
        return 1 - 4 * x - y;
    }

    public static int combine(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
