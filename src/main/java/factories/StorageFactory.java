/*
 * Creates heart-beat storage bound to a context and a persistence key, delivered through the
 * supplier interface.
 */
package factories;

import android.content.Context;

import app.heartbeat.HeartBeatStorage;
import app.provider.ValueSupplier;

/** Builds the heart-beat store for a persistence key. */
public final class StorageFactory implements ValueSupplier {
    public final Context context;
    public final String persistenceKey;

    public StorageFactory(Context context, String persistenceKey) {
        this.context = context;
        this.persistenceKey = persistenceKey;
    }

    @Override
    public Object get() {
        // Each call builds a new storage object; the caller must wrap this factory if it wants a
        // shared instance.
        return new HeartBeatStorage(this.context, this.persistenceKey);
    }
}
