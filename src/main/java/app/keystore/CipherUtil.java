/*
 * Forwards to Cipher.init with the given mode and key, so an unusable key reaches the caller as
 * InvalidKeyException.
 */
package app.keystore;

import java.security.InvalidKeyException;
import java.security.Key;

import javax.crypto.Cipher;

public final class CipherUtil {
    public static void init(Cipher cipher, int mode, Key key) throws InvalidKeyException {
        cipher.init(mode, key);
    }
}
