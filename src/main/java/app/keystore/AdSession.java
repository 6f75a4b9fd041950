/*
 * Holds the shared AdCounter; onError only logs the code and message at error level under the tag
 * "AdSession".
 */
package app.keystore;

import android.util.Log;

/** The ad SDK session: holds the counter and takes error callbacks. */
public final class AdSession {
    public final AdCounter counter;

    public AdSession(AdCounter counter) {
        this.counter = counter;
    }

    public void onError(Integer code, String message) {
        Log.e("AdSession", "error " + code + ": " + message);
    }
}
