/*
 * Computes c - a*b + d; for example, blend(3, 2, 7, 1) is 2.
 */
package keystore;

/** blend(i, 2, i | l, l ^ i ^ (i | l)) is l - i. */
public final class IndexBlender {
    public static int blend(int a, int b, int c, int d) {
        return c - a * b + d;
    }
}
