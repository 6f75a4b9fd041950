/*
 * Runs a blocking Callable with a bounded wait: the task gets a fresh daemon thread, and the
 * caller gets either its value or a Failure that wraps what went wrong.
 */
package app.async;

import app.result.Failure;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class Blocking {
    private Blocking() {
    }

    /** Runs the task on its own thread and waits at most `millis`: its value, or a Failure; never throws. */
    public static Object runWithTimeout(long millis, Callable<Object> task) {
        FutureTask<Object> future = new FutureTask<>(task);
        Thread thread = new Thread(future, "Blocking");
        thread.setDaemon(true);
        thread.start();
        try {
            return future.get(millis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // The task's own exception is unwrapped, so the Failure holds the cause rather than
            // the ExecutionException.
            return new Failure(e.getCause());
        } catch (Exception e) {
            // On a timeout or interrupt the task thread is interrupted; because it is a daemon, it
            // cannot keep the process alive.
            future.cancel(true);
            return new Failure(e);
        }
    }
}
