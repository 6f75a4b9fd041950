/*
 * Holds a value that is either a plain result or a failure box, and extracts the exception from
 * it.
 */
package outcome;

import app.result.Failure;

/** A Kotlin-style Result: value is the result itself or a {@link Failure} box. */
public final class ResultWrapper {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }

    public static Throwable exceptionOrNull(Object value) {
        // A null value or any non-Failure value gives null.
        return value instanceof Failure ? ((Failure) value).exception : null;
    }
}
