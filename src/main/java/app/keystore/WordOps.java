/*
 * Example: wordSum(6, 4, 2) is 12 - 4 - 2 = 6.
 */
package app.keystore;

/** wordSum(k | d, k, d) is k ^ d. */
public final class WordOps {
    public static int wordSum(int o, int a, int b) {
        return 2 * o - a - b;
    }
}
