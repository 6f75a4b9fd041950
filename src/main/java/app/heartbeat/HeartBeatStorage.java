/*
 * Persists heart beats through a PreferenceStore over a SharedPreferences file, keyed by user
 * agent, with COUNT_KEY and LAST_DAY_KEY as bookkeeping entries. getAllHeartBeats reads everything
 * back except today, and formatDate produces the UTC day strings that mark each beat.
 */
package app.heartbeat;

import android.content.Context;

import cache.CacheKey;
import cache.PreferenceStore;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The heart-beat store: per user agent the set of days with a heart beat, plus the count of
 * stored days and the last stored day.
 */
public final class HeartBeatStorage {
    public static final CacheKey COUNT_KEY = new CacheKey("fire-count");
    public static final CacheKey LAST_DAY_KEY = new CacheKey("last-used-date");

    public final PreferenceStore storage;

    public HeartBeatStorage(Context context, String persistenceKey) {
        // Each persistenceKey gets its own file, e.g. the key "x" uses "HeartBeatStoragex".
        this.storage = new PreferenceStore(context.getSharedPreferences("HeartBeatStorage" + persistenceKey, Context.MODE_PRIVATE));
    }

    /** Per user agent, the stored days except today; agents with no such day are left out. */
    public synchronized ArrayList getAllHeartBeats() {
        ArrayList results = new ArrayList();
        String today = formatDate(System.currentTimeMillis());
        for (Map.Entry entry : (Set<Map.Entry>) this.storage.getAll().entrySet()) {
            // Only Set values hold days; the count and last-day entries are skipped.
            if (entry.getValue() instanceof Set) {
                // A TreeSet copy sorts the days in ascending order and leaves the stored set
                // untouched.
                TreeSet dates = new TreeSet((Set) entry.getValue());
                dates.remove(today);
                if (!dates.isEmpty()) {
                    results.add(new HeartBeatResult(((CacheKey) entry.getKey()).name, new ArrayList(dates)));
                }
            }
        }
        return results;
    }

    /** The UTC day, "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        // Uses UTC rather than the device zone, so the same instant always yields the same day
        // string.
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate().toString();
    }

    public static String format(long millis) {
        return formatDate(millis);
    }
}
