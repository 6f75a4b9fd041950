/*
 * getAll wraps each stored name in a CacheKey. submit gives one edit a CacheStore over those
 * entries, then clears the preferences and writes the whole store back. Both methods are
 * synchronized, so edits never interleave.
 */
package cache;

import android.content.SharedPreferences;

import handlers.ResultHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Persists CacheKey entries (string sets, longs, strings) in SharedPreferences. Edits run at once
 * and in order, each on a fresh CacheStore that is written back whole.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public synchronized Map getAll() {
        HashMap entries = new HashMap();
        // Values keep the types SharedPreferences returned.
        for (Map.Entry entry : this.preferences.getAll().entrySet()) {
            entries.put(new CacheKey((String) entry.getKey()), entry.getValue());
        }
        return entries;
    }

    public synchronized Object submit(ResultHandler edit) {
        CacheStore store = new CacheStore(getAll());
        // If the edit throws, nothing is written and the preferences stay as they were.
        Object result = edit.apply(store);
        // Frozen before writing, so a store the edit kept can no longer take puts.
        store.freeze();
        // Clearing first means entries the edit removed are deleted too, because the whole map is
        // rewritten.
        SharedPreferences.Editor editor = this.preferences.edit().clear();
        for (Map.Entry entry : (Set<Map.Entry>) store.map.entrySet()) {
            String name = ((CacheKey) entry.getKey()).name;
            Object value = entry.getValue();
            if (value instanceof Set) {
                editor.putStringSet(name, (Set) value);
            } else if (value instanceof Long) {
                editor.putLong(name, (Long) value);
            } else {
                // Any other value is cast to String, so an Integer, Boolean or Float would throw
                // ClassCastException here.
                editor.putString(name, (String) value);
            }
        }
        // commit writes synchronously, so the change is on disk before submit returns the edit's
        // result.
        editor.commit();
        return result;
    }
}
