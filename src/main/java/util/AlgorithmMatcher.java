/*
 * For example, key "AES" matches candidate "aes". Because equalsIgnoreCase is called on key, key
 * must be non-null.
 */
package util;

public final class AlgorithmMatcher {
    /** True when candidate names the same algorithm as key, ignoring case; a null candidate never matches. */
    public static boolean matches(String key, String candidate) {
        return candidate != null && key.equalsIgnoreCase(candidate);
    }
}
