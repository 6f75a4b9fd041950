/*
 * Identifies a key variant by its name alone.
 */
package params;

/** An AES key variant (how its output is prefixed), known by name. */
public final class KeyVariant {
    public final String name;

    public KeyVariant(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The name doubles as the string form, which is what appears in messages built by
        // concatenation.
        return name;
    }
}
