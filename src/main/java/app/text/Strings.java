/*
 * A non-instantiable utility with one check. isBlank("") and isBlank(" \t") are true, and a null
 * argument throws NullPointerException.
 */
package app.text;

public final class Strings {
    private Strings() {
    }

    /** True when s is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
