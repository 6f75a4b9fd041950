/*
 * Offers three final replies; error takes its details first, then the code and the message.
 */
package app.callback;

/** The reply of a method call: one of success, error or notImplemented, once. */
public interface ResultCallback {
    void success(Object result);

    void error(Object details, String code, String message);

    void notImplemented();
}
