/*
 * Writes a warning to the Android log instead of throwing.
 */
package errors;

import android.util.Log;

/** Logs a failure about the given subject and returns; the caller then gives up with null. */
public final class ErrorReporter {

    public static void report(Object subject, String prefix) {
        // The message is the prefix followed by the subject; for example, "bad size: " with 7
        // gives "bad size: 7".
        Log.w("ErrorReporter", prefix + subject);
    }
}
