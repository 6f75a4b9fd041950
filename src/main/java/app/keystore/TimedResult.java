/*
 * An immutable outcome record. The two checks test the value and error fields for null.
 */
package app.keystore;

/** The value or the throwable of a task that has run, with its elapsed time. */
public final class TimedResult {
    public final Object value;
    public final Throwable error;
    public final long elapsedMillis;

    public TimedResult(Object value, Throwable error, long elapsedMillis) {
        this.value = value;
        this.error = error;
        this.elapsedMillis = elapsedMillis;
    }

    public boolean hasResult() {
        // A task that completed with a null value also reports false here, and only hasError tells
        // that case apart from a failure.
        return value != null;
    }

    public boolean hasError() {
        return error != null;
    }
}
