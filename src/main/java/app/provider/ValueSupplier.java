/*
 * A single no-argument method returning an untyped Object, so callers cast the result.
 */
package app.provider;

/** A provider: get() supplies the value. */
public interface ValueSupplier {
    Object get();
}
