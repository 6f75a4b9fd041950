/*
 * An immutable wrapper pairing a failed outcome with the throwable that caused it.
 */
package app.result;

/** A failed result and its cause. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
