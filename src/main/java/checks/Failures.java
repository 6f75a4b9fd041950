/*
 * Holds a throwing helper for rejecting a bad argument.
 */
package checks;

public final class Failures {
    /** Always throws IllegalArgumentException(prefix + element). */
    public static void fail(Object element, String prefix) {
        throw new IllegalArgumentException(prefix + element);
    }
}
