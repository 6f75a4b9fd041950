/*
 * Applies one heart beat to a CacheStore that holds, per user-agent key, a set of date strings,
 * plus a count entry and a last-day entry. On the stored last day it only reassigns that day to
 * agentKey. On a new day it may evict the oldest date, then adds the day to the agent's set and
 * advances both the count and the last day.
 */
package app.heartbeat;

import cache.CacheKey;
import cache.CacheStore;

import handlers.ResultHandler;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Records one heart beat per day. A second beat on the same day only moves the day to this user
 * agent. A new day counts one more; at 30 the oldest stored day goes first.
 */
public final class HeartBeatEdit implements ResultHandler {
    public final HeartBeatStorage store;
    public final String day;
    public final String userAgent;
    public final CacheKey agentKey;

    public HeartBeatEdit(HeartBeatStorage store, String day, String userAgent, CacheKey agentKey) {
        this.store = store;
        this.day = day;
        this.userAgent = userAgent;
        this.agentKey = agentKey;
    }

    @Override
    public final Object apply(Object obj) {
        CacheStore cache = (CacheStore) obj;
        if (this.day.equals(cache.get(HeartBeatStorage.LAST_DAY_KEY))) {
            CacheKey holder = holderOf(cache, this.day);
            // If the day already belongs to agentKey, or to no key at all, nothing changes.
            if (holder != null && !holder.equals(this.agentKey)) {
                removeDay(cache, holder, this.day);
                addDay(cache, this.agentKey, this.day);
            }
            return null;
        }
        Object stored = cache.get(HeartBeatStorage.COUNT_KEY);
        long count = stored != null ? (Long) stored : 0L;
        // Eviction happens only when the new count would be exactly 30: with 29 stored days the
        // oldest is removed, the count drops to 28, and the final put stores 29.
        if (count + 1 == 30) {
            String oldest = null;
            for (Object value : cache.asMap().values()) {
                if (value instanceof Set) {
                    for (Object date : (Set) value) {
                        // String comparison orders yyyy-MM-dd dates by time, because their fields
                        // are fixed-width and zero-padded.
                        if (oldest == null || ((String) date).compareTo(oldest) < 0) {
                            oldest = (String) date;
                        }
                    }
                }
            }
            if (oldest != null) {
                removeDay(cache, holderOf(cache, oldest), oldest);
                count--;
            }
        }
        addDay(cache, this.agentKey, this.day);
        cache.put(HeartBeatStorage.COUNT_KEY, count + 1);
        cache.put(HeartBeatStorage.LAST_DAY_KEY, this.day);
        return null;
    }

    private static CacheKey holderOf(CacheStore cache, String day) {
        // Returns the first key whose set holds the day; the count and last-day entries are passed
        // over because they hold no Set.
        for (Map.Entry entry : (Set<Map.Entry>) cache.asMap().entrySet()) {
            if (entry.getValue() instanceof Set && ((Set) entry.getValue()).contains(day)) {
                return (CacheKey) entry.getKey();
            }
        }
        return null;
    }

    private static void removeDay(CacheStore cache, CacheKey key, String day) {
        // Works on a copy, so the stored set is replaced rather than changed in place; a set that
        // becomes empty drops its key.
        HashSet dates = new HashSet((Set) cache.get(key));
        dates.remove(day);
        if (dates.isEmpty()) {
            cache.checkMutable();
            cache.map.remove(key);
        } else {
            cache.put(key, dates);
        }
    }

    private static void addDay(CacheStore cache, CacheKey key, String day) {
        Object stored = cache.get(key);
        // A missing value, or one that is not a set, starts a new set.
        HashSet dates = stored instanceof Set ? new HashSet((Set) stored) : new HashSet();
        dates.add(day);
        cache.put(key, dates);
    }
}
