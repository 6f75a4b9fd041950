/*
 * Works with one alias in a loaded KeyStore. config names the alias, containsKey and getEntry
 * query the store for it, and initKey hands a secret key to the subclass through applyKey. The two
 * static factories build KeySpecWrapperExceptions with fixed messages, and callers throw them.
 */
package app.keystore;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import javax.crypto.SecretKey;

/** Holds the expected key settings and the loaded key store. */
public abstract class KeyStoreHolder {
    public final KeyStoreSettings config;
    public final KeyStore keyStore;

    public KeyStoreHolder(KeyStoreSettings config, KeyStore keyStore) {
        this.config = config;
        this.keyStore = keyStore;
    }

    /**
     * Returns the exception instead of throwing it, so a caller writes "throw keySpecFailure(e)"
     * and keeps the cause chained.
     */
    public static KeySpecWrapperException keySpecFailure(Throwable cause) {
        return new KeySpecWrapperException("Key missing or its spec unreadable", cause);
    }

    public static KeySpecWrapperException wrapFailure(Throwable cause) {
        return new KeySpecWrapperException("Key store provider failure", cause);
    }

    // hidden-string step: leaves the bytes as they are
    public static void unmask(byte[] data, byte[] mask) {
    }

    public abstract void applyKey(Key key);

    /**
     * Final, so subclasses change behaviour by overriding applyKey, not this entry point.
     */
    public final void initKey(SecretKey key) {
        applyKey(key);
    }

    public final boolean containsKey() throws KeyStoreException {
        // Checks presence by alias alone and says nothing about whether the key matches the
        // algorithm, size or purposes in config.
        return keyStore.containsAlias(config.alias);
    }

    public final KeyStore.Entry getEntry() throws NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException {
        // Passes null protection parameters, so the entry is fetched without a password. An alias
        // with no entry yields null.
        return keyStore.getEntry(config.alias, null);
    }
}
