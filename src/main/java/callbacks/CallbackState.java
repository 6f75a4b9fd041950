/*
 * Holds one mutable completion flag that several callbacks read and set.
 */
package callbacks;

/** One-shot flag shared by the prompt callbacks, so at most one status reaches the caller. */
public final class CallbackState {
    public boolean completed;
}
