/*
 * A mutable holder of a q2_2 store and a byte array. Both start null until whoever loads the state
 * assigns them.
 */
package app.keystore;

/** The loaded state: the store it came from and the bytes read from it. */
public final class s0_2 {
    public q2_2 store;
    public byte[] bytes;

    public s0_2() {
    }

    /** Hidden-string step: leaves the bytes unchanged. */
    public static void unmask(byte[] data, byte[] key) {
    }
}
