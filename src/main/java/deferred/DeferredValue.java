/*
 * Wraps a supplier so that its value is computed lazily and shared afterwards, using
 * double-checked locking.
 */
package deferred;

import app.provider.ValueSupplier;

/** Calls its factory once, on the first get(), and returns that value from then on. */
public final class DeferredValue implements ValueSupplier {
    private final ValueSupplier factory;
    /**
     * The field is volatile, so a value written inside the lock is fully visible to readers that
     * skip the lock.
     */
    private volatile Object value;

    public DeferredValue(ValueSupplier factory) {
        this.factory = factory;
    }

    @Override
    public Object get() {
        Object result = this.value;
        if (result == null) {
            synchronized (this) {
                // Read again under the lock, because another thread may have filled the value
                // while this one waited.
                result = this.value;
                if (result == null) {
                    // A null result is not kept, so the factory runs again on the next call.
                    result = this.factory.get();
                    this.value = result;
                }
            }
        }
        return result;
    }
}
