/*
 * Copies the given entries and offers get and put, and put is refused once freeze has been called.
 * PreferenceStore.submit makes one store per edit, freezes it after the edit, then writes its map
 * back.
 */
package cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A mutable copy of the stored entries, handed to one edit; frozen once the edit is done. */
public final class CacheStore {
    public final Map map;
    private boolean frozen;

    public CacheStore(Map entries) {
        // Copied, so edits here leave the caller's map unchanged.
        this.map = new HashMap(entries);
    }

    /** A snapshot, so callers may change the store while they iterate it. */
    public Map asMap() {
        // Copies again on each call, so later puts do not show in an earlier snapshot.
        return Collections.unmodifiableMap(new HashMap(this.map));
    }

    public void checkMutable() {
        if (this.frozen) {
            // put throws this after freeze, for example when an edit keeps the store and writes to
            // it later.
            throw new IllegalStateException("CacheStore is frozen");
        }
    }

    public Object get(CacheKey key) {
        return this.map.get(key);
    }

    public void put(CacheKey key, Object value) {
        checkMutable();
        this.map.put(key, value);
    }

    public void freeze() {
        this.frozen = true;
    }
}
