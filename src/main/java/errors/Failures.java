/*
 * Turns crypto precondition failures into checked GeneralSecurityException throws.
 */
package errors;

import java.security.GeneralSecurityException;

/** Reports a crypto failure: each method always throws. */
public final class Failures {
    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    /**
     * The message is the prefix followed by the value; for example, "Unsupported size: " with 20
     * gives "Unsupported size: 20".
     */
    public static void raiseFor(Object value, String prefix) throws GeneralSecurityException {
        throw new GeneralSecurityException(prefix + value);
    }
}
