/*
 * Wraps a SharedPreferences and answers two read-only queries: whether a key is present, and its
 * string value. It also has an empty unmask step.
 */
package app.keystore;

import android.content.SharedPreferences;

/** The persisted key/value state that PluginBridge(q2_2) loads, kept in SharedPreferences. */
public final class q2_2 {
    public final SharedPreferences prefs;

    public q2_2(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key) {
        // The null default means a missing key yields null. A key stored with a non-string type
        // makes SharedPreferences throw ClassCastException.
        return prefs.getString(key, null);
    }

    /** Hidden-string step: leaves the bytes unchanged. */
    public static void unmask(byte[] data, byte[] key) {
    }
}
