/*
 * Base of the session checks: subclasses implement run, log through report under their own class
 * name, and store step outcomes with register.
 */
package app.keystore;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/** A check run for an ad session: it reports what it finds and records each step's result by event name. */
public abstract class AbstractCheck {
    public final AdSession session;
    /**
     * A LinkedHashMap keeps events in registration order; registering the same name twice replaces
     * the earlier result in place.
     */
    public final Map<String, TimedResult> results = new LinkedHashMap<>();

    protected AbstractCheck(AdSession session) {
        this.session = session;
    }

    public abstract void run(Context context);

    // hidden-string steps: both leave the bytes as they are
    static void decode(byte[] data, byte[] key) {
    }

    static void unscramble(byte[] data, byte[] key) {
    }

    void report(String message) {
        // The log tag is the runtime subclass's simple name, so each check's logs can be told
        // apart.
        Log.i(getClass().getSimpleName(), message);
    }

    void report(String message, String key) {
        Log.i(getClass().getSimpleName(), message + " " + key);
    }

    void register(String event, TimedResult result) {
        results.put(event, result);
    }
}
