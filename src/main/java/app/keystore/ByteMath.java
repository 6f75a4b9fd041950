/*
 * A single int addition that wraps on overflow.
 */
package app.keystore;

public final class ByteMath {
    public static int combine(int a, int b) {
        return a + b;
    }
}
