/*
 * Defines a single-argument function over untyped objects.
 */
package handlers;

/** A function of one argument, used for callbacks and edits. */
public interface ResultHandler {
    Object apply(Object obj);
}
