/*
 * Schedules recording and reading of heart beats on the given executor through HeartBeatCallable.
 * Both go through a DeferredValue built from a StorageFactory that holds the context and
 * persistence key. Both entry points first check that the user is unlocked.
 */
package app.heartbeat;

import android.content.Context;
import android.os.UserManager;
import android.support.v4.media.session.a_2;

import deferred.DeferredValue;

import factories.StorageFactory;

import app.provider.ValueSupplier;

import pending.PendingResult;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartBeatController implements HeartBeatSource, HeartBeatRegistrar {
    public final Context context;
    public final Set consumers;
    public final Executor executor;
    public final ValueSupplier userAgentProvider;
    public final DeferredValue storage;

    public HeartBeatController(
            final Context context,
            final String persistenceKey,
            Set consumers,
            ValueSupplier userAgentProvider,
            Executor executor) {
        this.storage = new DeferredValue(new StorageFactory(context, persistenceKey));
        this.consumers = consumers;
        this.executor = executor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    public PendingResult getHeartBeatResult() {
        // With a locked user, an empty string is passed to a_2.H and storage is not touched.
        if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
            return a_2.H("");
        }
        // Kind 0 builds the encoded payload on the executor.
        return a_2.i(executor, new HeartBeatCallable(this,0));
    }

    public void registerHeartBeat() {
        // Nothing is recorded with no registered consumers or a locked user. Only otherwise does
        // kind 1 run on the executor.
        if (this.consumers.size() <= 0) {
            a_2.H(null);
        } else if (!this.context.getSystemService(UserManager.class).isUserUnlocked()) {
            a_2.H(null);
        } else {
            a_2.i(this.executor, new HeartBeatCallable(this,1));
        }
    }

}
