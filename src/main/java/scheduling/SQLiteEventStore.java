/*
 * Groups the clocks, limits, backing store and package name supplier that the event store needs,
 * all passed in at construction.
 */
package scheduling;

import app.provider.ValueSupplier;
import app.transport.EventStore;

import engine.SharedCallback;

/** The transport runtime's event store over the events database, with its clocks, limits and package name. */
public final class SQLiteEventStore {
    /**
     * A wall clock and a monotonic clock are kept apart, so timestamps and elapsed-time checks can
     * use different sources.
     */
    public final SharedCallback wallClock;
    public final SharedCallback monotonicClock;
    public final EventStoreConfig config;
    public final EventStore store;
    public final ValueSupplier packageName;

    public SQLiteEventStore(SharedCallback wallClock, SharedCallback monotonicClock, EventStoreConfig config, EventStore store, ValueSupplier packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.store = store;
        this.packageName = packageName;
    }
}
