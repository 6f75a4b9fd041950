/*
 * Holds two untyped values side by side, with a static byte-level decode step beside them.
 */
package keystore;

/** A pair of values; decode is the hidden-string step, which leaves the bytes as they are. */
public final class Codec {
    public final Object first;
    public final Object second;

    public Codec(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static void decode(byte[] data, byte[] key) {
    }
}
