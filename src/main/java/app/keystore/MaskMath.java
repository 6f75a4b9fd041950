/*
 * Returns the int sum of its four arguments, wrapping on overflow.
 */
package app.keystore;

/** compute(x, y, 1, ~x | ~y) is x | y. */
public final class MaskMath {
    public static int compute(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
