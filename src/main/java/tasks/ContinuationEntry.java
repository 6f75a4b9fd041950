/*
 * Chains a success-only step after a TaskResult. Registered as a listener on the source, onDone
 * copies a failed or cancelled outcome straight into target without using the executor. Otherwise
 * it passes the source's value to the continuation on the executor. It then watches the task that
 * step returns, and copies that task's ending into target.
 */
package tasks;

import java.util.concurrent.Executor;

import engine.SharedCallback;

/**
 * A success continuation: when the source task succeeds, `continuation` runs on `executor` and `target`
 * ends as the task it returns; a failed source fails `target`, a cancelled one cancels it.
 */
public final class ContinuationEntry implements TaskDoneListener {
    private final Executor executor;
    private final SharedCallback continuation;
    private final TaskResult target;

    public ContinuationEntry(Executor executor, SharedCallback continuation, TaskResult target) {
        this.executor = executor;
        this.continuation = continuation;
        this.target = target;
    }

    @Override
    public void onDone(WorkRequest task) {
        TaskResult source = (TaskResult) task;
        // A cancelled or failed source reaches this branch, and copyFrom carries over its
        // exception or cancel flag unchanged.
        if (!source.isSuccess()) {
            target.copyFrom(source);
            return;
        }
        executor.execute(() -> {
            try {
                // An exception thrown by the call itself, rather than carried by the returned
                // task, fails target directly.
                continuation.then(source.getOrNull()).addListener(next -> target.copyFrom((TaskResult) next));
            } catch (Exception e) {
                target.setException(e);
            }
        });
    }
}
