/*
 * A static decode step with an empty body, so both arrays stay untouched.
 */
package app.keystore;

public final class FileDigest {
    // hidden-string step: leaves the bytes as they are
    public static void decode(byte[] data, byte[] key) {
    }
}
