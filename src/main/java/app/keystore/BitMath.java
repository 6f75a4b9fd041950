/*
 * A linear int formula: merge(2, 3) is 1 - 8 - 3 = -10.
 */
package app.keystore;

/** merge pairs with IndexMath.compute(a, 3, -(bits), 1) to give a + b. */
public final class BitMath {
    public static int merge(int x, int y) {
        return 1 - 4 * x - y;
    }
}
