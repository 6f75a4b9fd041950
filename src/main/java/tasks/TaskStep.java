/*
 * Step type that continueWith calls; its return value is cast to TaskResult.
 */
package tasks;

/** A continuation: gets the finished task and returns the task that carries on (maybe the same one). */
public interface TaskStep {
    Object apply(WorkRequest task);
}
