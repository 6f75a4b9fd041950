/*
 * Readers call lookup without locking: they read a volatile reference to an unmodifiable map.
 * Writers go through the three synchronized methods. Changes take effect in the order register,
 * then refresh, then commit, and a commit with no refresh before it does nothing.
 */
package app.keystore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The process-wide registry of token keys, each stored with its hash. register stages a key, refresh builds
 * the next table with the staged keys and commit publishes it to lookup.
 */
public final class TokenKeyRegistry {
    /**
     * Always replaced whole and never mutated, so a reader sees either the old table or the new
     * one.
     */
    private static volatile Map<String, Integer> published = Collections.emptyMap();
    private static final ArrayList<String> staged = new ArrayList<>();
    /**
     * Null except between a refresh and the following commit.
     */
    private static Map<String, Integer> next;

    public static Object lookup(String key) {
        // Returns the stored hash as an Integer, or null for a key that was never committed.
        return published.get(key);
    }

    public static synchronized void register(String key) {
        staged.add(key);
    }

    public static synchronized void refresh() {
        // Starts from a copy of the published table, so keys from earlier commits stay in.
        next = new HashMap<>(published);
        for (String key : staged) {
            // A duplicate key just overwrites its entry with the same hash.
            next.put(key, key.hashCode());
        }
        staged.clear();
    }

    public static synchronized void commit() {
        // With no pending refresh, the published table stays as it is.
        if (next != null) {
            published = Collections.unmodifiableMap(next);
            next = null;
        }
    }
}
