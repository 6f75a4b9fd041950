/*
 * Implements a Map by delegating storage, lookup and iteration to a private LinkedHashMap.
 */
package json;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Set;

/** A map that keeps its entries in insertion order. */
public final class OrderedTreeMap extends AbstractMap<Object, Object> {
    /**
     * LinkedHashMap iterates in insertion order, and putting an existing key again does not move
     * it.
     */
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();

    @Override
    public Object put(Object key, Object value) {
        return entries.put(key, value);
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        // Removing entries through this set also removes them from the map, because the set is a
        // live view.
        return entries.entrySet();
    }
}
