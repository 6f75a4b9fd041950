/*
 * Holds one task outcome under the object's monitor. The first call to setResult or setException
 * wins and wakes all waiters. Later calls are ignored. The getters return null until the matching
 * outcome is set.
 */
package pending;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The eventual result of a task: a value or an exception, set once. */
public final class PendingResult {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object value) {
        // The complete flag makes completion happen once; setResult(null) still completes the
        // task, with a null result.
        if (!complete) {
            complete = true;
            result = value;
            notifyAll();
        }
    }

    public synchronized void setException(Exception e) {
        if (!complete) {
            complete = true;
            exception = e;
            notifyAll();
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Waits at most `millis` for completion, then returns the result; a failure or time-out throws. */
    public synchronized Object await(long millis) throws Exception {
        // The deadline is fixed once, so repeated wakeups do not extend the total wait.
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (!complete) {
            // Truncation to milliseconds means that less than 1 ms remaining counts as 0, and the
            // wait gives up.
            long left = TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime());
            // This also prevents wait(0), which would block with no limit. With millis of 0, an
            // unfinished task throws at once.
            if (left <= 0) {
                throw new TimeoutException("Task not complete after " + millis + " ms");
            }
            // The loop checks the flag again after each wakeup, because wait can return early or
            // spuriously.
            wait(left);
        }
        // The stored exception itself is rethrown, not wrapped.
        if (exception != null) {
            throw exception;
        }
        return result;
    }
}
