/*
 * A suspending yes-or-no test run on each value a stream emits.
 */
package callback

/** A predicate over stream values: true to go on. */
interface StepFunction {
    suspend operator fun invoke(value: Any?): Boolean
}
