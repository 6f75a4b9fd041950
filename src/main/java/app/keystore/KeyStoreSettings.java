/*
 * An immutable description of the key a check expects. The constructor only stores the four values
 * and does not validate them.
 */
package app.keystore;

/** The expected key: its alias, algorithm, size in bytes and KeyProperties.PURPOSE_* mask. */
public final class KeyStoreSettings {
    public final String alias;
    public final String algorithm;
    public final int keySize;
    /**
     * The bits combine by OR: PURPOSE_ENCRYPT | PURPOSE_DECRYPT gives 3.
     */
    public final int purposes;

    public KeyStoreSettings(String alias, String algorithm, int keySize, int purposes) {
        this.alias = alias;
        this.algorithm = algorithm;
        this.keySize = keySize;
        this.purposes = purposes;
    }
}
