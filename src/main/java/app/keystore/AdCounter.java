/*
 * Wraps the count as a nullable Integer; value returns it unchanged.
 */
package app.keystore;

/** The session's current count. */
public final class AdCounter {
    public final Integer count;

    public AdCounter(Integer count) {
        this.count = count;
    }

    public Integer value() {
        return count;
    }
}
