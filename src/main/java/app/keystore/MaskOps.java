/*
 * Two int formulas: merge(2, 5) is 1 - 8 - 5 = -12, and maskOr adds its four arguments.
 */
package app.keystore;

/** merge pairs with SumOps.sum (len + n); maskOr(x, y, 1, ~x | ~y) is x | y. */
public final class MaskOps {
    public static int merge(int x, int y) {
        return 1 - 4 * x - y;
    }

    public static int maskOr(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
