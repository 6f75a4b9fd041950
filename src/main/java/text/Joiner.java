/*
 * Builds a delimited string from any Iterable in the manner of a defaulted-argument call: set bits
 * in defaultsMask replace the passed separator, prefix, postfix or transform.
 */
package text;

import kotlin.jvm.functions.Function1;

public final class Joiner {
    /**
     * Joins the items like Kotlin's joinToString. Set bits of defaultsMask take the defaults: 1 separator ", ",
     * 2 prefix "", 4 postfix "", 32 no transform. Without a transform each item's toString() is joined.
     */
    @SuppressWarnings("unchecked")
    public static String join(Iterable<?> items, CharSequence sep, CharSequence prefix, CharSequence postfix, Object transform, int defaultsMask) {
        // With bit 32 set, the transform argument is never cast or read.
        Function1<Object, CharSequence> f = (defaultsMask & 32) != 0 ? null : (Function1<Object, CharSequence>) transform;
        StringBuilder out = new StringBuilder((defaultsMask & 2) != 0 ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            // count++ > 0 puts the separator before every item but the first. For example, [1, 2,
            // 3] with all defaults gives "1, 2, 3", and an empty iterable gives just prefix plus
            // postfix.
            if (count++ > 0) {
                out.append((defaultsMask & 1) != 0 ? ", " : sep);
            }
            // Without a transform, String.valueOf writes a null item as "null" instead of
            // throwing.
            out.append(f == null ? String.valueOf(item) : f.invoke(item));
        }
        return out.append((defaultsMask & 4) != 0 ? "" : postfix).toString();
    }
}
