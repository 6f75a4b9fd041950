/*
 * A single-method interface that implementers use to free what they hold.
 */
package app.lifecycle;

/** The release hook. */
public interface LifecycleCallback {
    void releaseResources();
}
