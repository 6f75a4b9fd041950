/*
 * Callers pass a transformation and an optional Provider and get the engine back as an Object, or
 * one of the two lookup exceptions.
 */
package app.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/** Creates a crypto engine for a transformation: from `provider`, or by the default lookup when it is null. */
public interface CipherFactory {
    Object create(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
