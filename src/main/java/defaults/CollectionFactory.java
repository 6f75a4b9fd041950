/*
 * Supplies empty collection and map instances to the JSON binding, choosing the concrete class
 * from a fixed integer kind. Each call to construct returns a new, independent instance.
 */
package defaults;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import json.InstanceFactory;
import json.OrderedTreeMap;

/** Creates an empty collection or map; `kind` names which one. */
public final class CollectionFactory implements InstanceFactory {
    /**
     * Valid kinds are 22 to 28; any other value falls through to the default branch.
     */
    private final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 22:
                return new OrderedTreeMap();
            case 23:
                return new LinkedHashMap<>();
            case 24:
                return new TreeMap<>();
            case 25:
                return new ConcurrentHashMap<>();
            case 26:
                return new ConcurrentSkipListMap<>();
            case 27:
                return new ArrayList<>();
            case 28:
                return new LinkedHashSet<>();
            // Every unmatched kind lands here, including 0 and 29, so a mistyped kind silently
            // yields a TreeSet.
            default:
                return new TreeSet<>();
        }
    }
}
