/*
 * Serves as a clock that reads either wall time or time since boot, chosen by kind. The same class
 * also acts as a success continuation that wraps a value in an already finished task.
 */
package engine;

import android.os.SystemClock;

import tasks.TaskResult;

/** Kind 16 is the wall clock, kind 15 the time since boot; `instance` is the pass-through success continuation. */
public final class SharedCallback {
    /**
     * Kind 0 is not 16, so getTime on this shared instance reads the time since boot.
     */
    public static final SharedCallback instance = new SharedCallback(0);
    public final int kind;

    public SharedCallback(int kind) {
        this.kind = kind;
    }

    /** The clock's time in milliseconds. */
    public long getTime() {
        // Any kind other than 16 reads elapsedRealtime, which keeps counting through deep sleep.
        return kind == 16 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }

    /** A finished task with the same result. */
    public TaskResult then(Object result) {
        TaskResult task = new TaskResult();
        task.setResult(result);
        return task;
    }
}
