/*
 * Example: select(2, 3, 10, 1) is 10 - 6 + 1 = 5.
 */
package app.keystore;

/** select(i, 2, i | l, l ^ i ^ (i | l)) is l - i. */
public final class PickOps {
    public static int select(int a, int b, int c, int d) {
        return c - a * b + d;
    }
}
