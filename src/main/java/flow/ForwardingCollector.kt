/*
 * Forwards values downstream until the step function refuses one, then ends collection by
 * throwing.
 */
package flow

import callback.StepFunction
import control.AbortException

/** Passes each value on while `step` says go on; the first refused value aborts the stream. */
class ForwardingCollector(private val step: StepFunction, private val downstream: Collector) : Collector {
    override suspend fun emit(value: Any?) {
        if (!step(value)) {
            // The refused value is never emitted. The exception names this collector as its owner,
            // so whoever catches it can tell which collector stopped the stream.
            throw AbortException(this)
        }
        downstream.emit(value)
    }
}
