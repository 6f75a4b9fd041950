/*
 * A checked exception that carries a numeric code. The message-and-cause constructor sets code to
 * 0, and the code constructor builds its message from the code.
 */
package app.keystore;

/** The checked failure of key validation, with an optional code (0 when none). */
public class KeySpecWrapperException extends Exception {
    public final int code;

    public KeySpecWrapperException(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }

    public KeySpecWrapperException(int code, Throwable cause) {
        // Example: code 7 gives the message "Key check failed: 7".
        super("Key check failed: " + code, cause);
        this.code = code;
    }
}
