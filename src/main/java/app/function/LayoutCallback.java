/*
 * Called with each window layout update; the result is returned as an Object.
 */
package app.function;

/** Receives each window layout update. */
public interface LayoutCallback {
    Object invoke(Object windowLayoutInfo);
}
