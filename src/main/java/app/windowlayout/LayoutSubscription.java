/*
 * Keeps the reflective remove method, the object it is called on and the consumer to pass, so the
 * listener can be unregistered later with one call.
 */
package app.windowlayout;

import java.lang.reflect.Method;

/** A registered window layout listener; dispose() removes the same consumer again. */
public final class LayoutSubscription {
    private final Method remove;
    private final Object receiver;
    private final Object consumer;

    public LayoutSubscription(Method remove, Object receiver, Object consumer) {
        this.remove = remove;
        this.receiver = receiver;
        this.consumer = consumer;
    }

    public void dispose() {
        try {
            // Passes back the very consumer instance that was registered, so the removal can match
            // it.
            remove.invoke(receiver, consumer);
        } catch (ReflectiveOperationException e) {
            // Reflective failures, including an exception thrown inside remove, are rethrown
            // unchecked with the cause kept.
            throw new RuntimeException(e);
        }
    }
}
