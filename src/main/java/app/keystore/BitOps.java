/*
 * A four-way int sum: combine(6, 3, 1, ~6 | ~3) = 6 + 3 + 1 - 3 = 7.
 */
package app.keystore;

/** combine(x, y, 1, ~x | ~y) is x | y. */
public final class BitOps {
    public static int combine(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
