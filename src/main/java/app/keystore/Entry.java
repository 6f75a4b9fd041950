/*
 * A mutable record with an item reference and a long that stays 0 until set, plus an empty decode
 * step.
 */
package app.keystore;

/** The record BackendRegistry.store fills: an item and, when given, a number. */
public final class Entry {
    public Item item;
    public long number;

    /** Hidden-string method: leaves the bytes unchanged. */
    public static void decode(byte[] data, byte[] key) {
    }
}
