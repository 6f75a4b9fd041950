/*
 * Gets a crypto engine by transformation name, such as "AES/GCM/NoPadding". It returns Object and
 * passes on the JCA lookup exceptions.
 */
package app.strings;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/** Looks up a crypto engine by its transformation name. */
public interface StringSource {
    Object getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
