/*
 * Logs a failure message at error level and returns without throwing.
 */
package keys;

import android.util.Log;

/** Reports a failed precondition and returns: the caller raises the error itself. */
public final class KeyHandler {

    public static void fail(String message) {
        Log.e("KeyHandler", message);
    }
}
