package tasks;

/** A task's outcome as continuations read it. */
public interface WorkRequest {
    /** Complete, not failed and not cancelled. */
    boolean isSuccess();

    /** The result, or null when there is none (yet). */
    Object getOrNull();
}
