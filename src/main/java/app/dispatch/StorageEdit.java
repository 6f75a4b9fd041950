/*
 * A ResultHandler that hands its work to a CallbackDispatcher built on the same HeartBeatStorage;
 * apply makes a fresh dispatcher on each call and returns that dispatcher's result.
 */
package app.dispatch;

import app.heartbeat.HeartBeatStorage;

import handlers.ResultHandler;

/** The clean-up after a read: CallbackDispatcher kind 7 (keeps only today's days, recounts). */
public final class StorageEdit implements ResultHandler {
    public final HeartBeatStorage store;

    public StorageEdit(HeartBeatStorage store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object cacheStore) {
        return new CallbackDispatcher(this.store).apply(cacheStore);
    }
}
