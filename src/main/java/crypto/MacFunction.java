/*
 * Derives a byte string of a chosen length from an input, failing with a checked security
 * exception.
 */
package crypto;

import java.security.GeneralSecurityException;

/** A pseudo-random function: the first outputLength bytes of the MAC of input. */
public interface MacFunction {
    byte[] compute(int outputLength, byte[] input) throws GeneralSecurityException;
}
