/*
 * Pairs a producer with one TaskResult, which is created eagerly and never replaced.
 */
package tasks;

/** The producer side of a task: whoever holds it completes `task`. */
public final class CompletionSource {
    public final TaskResult task = new TaskResult();
}
