/*
 * Holds a helper that ends a path with an AssertionError.
 */
package checks;

/** Marks a path the code never means to take. */
public final class Unreachable {
    public static void fail() {
        throw new AssertionError("unreachable");
    }
}
