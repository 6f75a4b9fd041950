/*
 * combine and index use one formula; e.g. reduce(5, 3, ~5 * 2) = 15 - 12 + 1 = 4.
 */
package app.keystore;

/** combine and index (p & C, p, k, p & (C | k)) give p + k; reduce(t, 3, ~t * 2) gives t - 1. */
public final class BitIndexer {
    public static int combine(int a, int b, int c, int d) {
        return (b ^ c) + 2 * (d - a);
    }

    public static int index(int a, int b, int c, int d) {
        return (b ^ c) + 2 * (d - a);
    }

    public static int reduce(int a, int b, int c) {
        return a * b + c + 1;
    }
}
