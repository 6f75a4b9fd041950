/*
 * Holds one task's outcome under the object's monitor and hands it to queued listeners. The first
 * of setResult, setException, cancel or copyFrom to reach finish wins, and later calls are
 * ignored. Listeners queue in Listeners and are drained by dispatch only after completion, so a
 * listener added late runs at once on the adding thread. continueWith and ContinuationEntry chain
 * tasks by letting a listener copy a later task's end into a fresh target.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** A task: completes once with a result, an exception or cancellation, then tells its listeners. */
public final class TaskResult implements WorkRequest {
    public final Listeners listeners = new Listeners();
    private boolean complete;
    private boolean cancelled;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean isSuccess() {
        // A completed task whose result is null still counts as success.
        return complete && !cancelled && exception == null;
    }

    @Override
    public synchronized Object getOrNull() {
        return result;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        finish(value, null, false);
    }

    public void setException(Exception e) {
        finish(null, e, false);
    }

    public void cancel() {
        finish(null, null, true);
    }

    /** Completes this task the way `source` ended. */
    public void copyFrom(TaskResult source) {
        // The callers shown here run inside listeners, so source has already finished and all
        // three reads see settled values.
        finish(source.getOrNull(), source.getException(), source.isCancelled());
    }

    private void finish(Object value, Exception e, boolean cancel) {
        // Checking and setting complete in one synchronized block makes the first caller the only
        // one that records a result. A second setResult returns here without dispatching again.
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            cancelled = cancel;
        }
        // dispatch runs outside the lock, so a listener that reads this task or adds more
        // listeners does not run while the task's monitor is held.
        dispatch();
    }

    /** Tells the queued listeners, once this task is complete. */
    public void dispatch() {
        if (isComplete()) {
            listeners.flush(this);
        }
    }

    public void addListener(TaskDoneListener listener) {
        // Enqueueing before dispatch means a listener added after completion is drained
        // immediately, while one added earlier waits for finish.
        listeners.enqueue(listener);
        dispatch();
    }

    /** Runs `step` on `executor` when this task ends; the returned task ends as the task that step returns. */
    public TaskResult continueWith(Executor executor, TaskStep step) {
        TaskResult target = new TaskResult();
        // Unlike ContinuationEntry, the step runs for every outcome, including failure and
        // cancellation. An exception thrown by the step fails target.
        addListener(done -> executor.execute(() -> {
            try {
                ((TaskResult) step.apply(done)).addListener(next -> target.copyFrom((TaskResult) next));
            } catch (Exception e) {
                target.setException(e);
            }
        }));
        return target;
    }

    public static final class Listeners {
        private final ArrayDeque<TaskDoneListener> queue = new ArrayDeque<>();

        public synchronized void enqueue(TaskDoneListener listener) {
            queue.add(listener);
        }

        /**
         * Polls one listener at a time under the lock and calls it outside the lock. Each listener
         * leaves the queue before it runs, so even concurrent flushes call it exactly once.
         */
        void flush(TaskResult task) {
            while (true) {
                TaskDoneListener next;
                synchronized (this) {
                    next = queue.poll();
                }
                if (next == null) {
                    return;
                }
                next.onDone(task);
            }
        }
    }
}
