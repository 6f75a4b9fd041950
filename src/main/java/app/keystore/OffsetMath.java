/*
 * Stateless int helpers. For example, compute(2, 3, 10, 1) is 5, adjust(7) is 3, and combine(2, 5)
 * is 1 - 8 - 5 = -12.
 */
package app.keystore;

/** Index arithmetic: compute gives c - a*b + d, adjust the tail length n % 4, combine 1 - 4x - y. */
public final class OffsetMath {
    public static int compute(int a, int b, int c, int d) {
        return c - a * b + d;
    }

    public static int adjust(int n) {
        return n % 4;
    }

    public static int combine(int x, int y) {
        return 1 - 4 * x - y;
    }
}
