/*
 * Defines a suspending source of values that pushes them into a collector.
 */
package flow

/** A cold stream: each collect runs it from the start and hands every value to the collector. */
interface Stream {
    suspend fun collect(collector: Collector)
}
