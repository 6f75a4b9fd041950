/*
 * Computes 1 - 4x - y; for example, mix(2, 3) is -10.
 */
package keystore;

/** mix pairs with app.keystore.ByteIndexer.select (len + n). */
public final class IndexMath {
    public static int mix(int x, int y) {
        return 1 - 4 * x - y;
    }
}
