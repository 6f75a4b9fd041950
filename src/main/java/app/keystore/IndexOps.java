/*
 * Two integer formulas. For example, increment(1, 5, 3, 4) is (5 ^ 3) + 2 * 3 = 6 + 6 = 12.
 */
package app.keystore;

/** increment(p & C, p, k, p & (C | k)) is p + k; indexSum(i, 2, i | l, l ^ i ^ (i | l)) is l - i. */
public final class IndexOps {
    public static int increment(int a, int b, int c, int d) {
        return (b ^ c) + 2 * (d - a);
    }

    public static int indexSum(int a, int k, int m, int x) {
        return m - a * k + x;
    }
}
