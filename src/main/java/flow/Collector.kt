/*
 * Accepts stream values one at a time, suspending as needed.
 */
package flow

/** Receives the values of a Stream. */
interface Collector {
    suspend fun emit(value: Any?)
}
