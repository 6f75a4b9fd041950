/*
 * Callback that TaskResult calls from its listener queue after the task has completed.
 */
package tasks;

/** Told once when a task finishes, however it ends. */
public interface TaskDoneListener {
    void onDone(WorkRequest task);
}
