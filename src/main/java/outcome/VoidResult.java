/*
 * Holds the single shared unit instance; the private constructor prevents any other instance.
 */
package outcome;

/** The Unit value. */
public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }
}
