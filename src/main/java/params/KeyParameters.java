/*
 * Holds an AES key size in bytes together with its variant, both immutable.
 */
package params;

/** AES key parameters: key size in bytes and variant. */
public final class KeyParameters {
    public final int keySizeBytes;
    public final KeyVariant variant;

    public KeyParameters(int keySizeBytes, KeyVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
