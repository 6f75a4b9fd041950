/*
 * Times a Callable with the elapsed-realtime clock and packs its outcome into a TimedResult.
 */
package app.keystore;

import android.os.SystemClock;

import java.util.concurrent.Callable;

public abstract class AbstractChannel {
    /** Runs the task now and records its value or its throwable. */
    public static TimedResult newTimedResult(Callable<?> task) {
        long start = SystemClock.elapsedRealtime();
        try {
            Object value = task.call();
            return new TimedResult(value, null, SystemClock.elapsedRealtime() - start);
        } catch (Throwable t) {
            return new TimedResult(null, t, SystemClock.elapsedRealtime() - start);
        }
    }
}
