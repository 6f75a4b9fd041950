/*
 * A value-typed key. Two CacheKeys are equal when their names are, so a new CacheKey built for a
 * stored name finds that entry.
 */
package cache;

/** A stored entry's key: a user agent or a bookkeeping name. */
public final class CacheKey {
    public final String name;

    public CacheKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        // name must not be null, because both equals and hashCode dereference it.
        return o instanceof CacheKey && ((CacheKey) o).name.equals(this.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
