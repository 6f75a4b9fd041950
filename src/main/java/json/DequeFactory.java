/*
 * Supplies a new empty ArrayDeque on each construct call.
 */
package json;

import java.util.ArrayDeque;

/** Kind 0 (the only kind used) creates an ArrayDeque. */
public final class DequeFactory implements InstanceFactory {
    public DequeFactory(int kind) {
    }

    @Override
    public Object construct() {
        return new ArrayDeque<>();
    }
}
