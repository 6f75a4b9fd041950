/*
 * Serves two roles: a thread-safe table from each tracked CompletionSource to its task, and a cold
 * Stream over a fixed Iterable. track records the source, then adds a listener to the task built
 * from this object and the source.
 */
package app.keystore

import flow.Collector
import flow.Stream
import java.util.Collections
import tasks.CompletionSource

/** Keeps the CompletionSources whose tasks still run; as a Stream it emits `values` in order. */
class PendingTasks @JvmOverloads constructor(private val values: Iterable<Any?> = emptyList()) : Stream {
    @JvmField
    val pending: MutableMap<CompletionSource, Any?> = Collections.synchronizedMap(HashMap())

    /** Holds `source` as pending until its task ends. */
    fun track(source: CompletionSource) {
        pending[source] = source.task
        source.task.addListener(BackendRegistry(this, source))
    }

    override suspend fun collect(collector: Collector) {
        // Each collect walks values afresh, so every collector sees all values from the start.
        // With the default empty list, nothing is emitted.
        for (value in values) {
            collector.emit(value)
        }
    }
}
