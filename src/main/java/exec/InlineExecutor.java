/*
 * Shares a single executor that runs each task at once on the submitting thread.
 */
package exec;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread. */
public final class InlineExecutor {
    public static final Executor shared = Runnable::run;
}
