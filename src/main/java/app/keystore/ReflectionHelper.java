/*
 * XORs n with the length of c's fully qualified name. For a 10-character name, n = 3 gives 9.
 */
package app.keystore;

/** n ^ the class name's length: ~length for -1, 0 for the length itself. */
public final class ReflectionHelper {
    public static int findOffset(Class<?> c, int n) {
        return n ^ c.getName().length();
    }
}
