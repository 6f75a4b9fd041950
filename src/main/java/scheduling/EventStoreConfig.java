/*
 * Bundles the fixed size, batch, timeout and age limits for the event store.
 */
package scheduling;

/** Limits of the event store. */
public final class EventStoreConfig {
    /**
     * The defaults work out to 10,485,760 bytes of storage, a batch size of 200, a 10,000 ms lock
     * timeout, a clean-up age of 604,800,000 ms (7 days), and 81,920 bytes per blob row.
     */
    public static final EventStoreConfig defaults = new EventStoreConfig(10 * 1024 * 1024L, 200, 10000, 7 * 24 * 60 * 60 * 1000L, 80 * 1024);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAgeMs;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAgeMs, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAgeMs = eventCleanUpAgeMs;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }
}
