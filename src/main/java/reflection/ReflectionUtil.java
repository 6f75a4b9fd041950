/*
 * Formats reflection details for error messages.
 */
package reflection;

import java.lang.reflect.Constructor;

public final class ReflectionUtil {
    /** Read by callers only to have this class set up; holds nothing. */
    public static Object accessor;

    /** "Declaring.Class(param types)". */
    public static String describe(Constructor<?> c) {
        // The declaring class appears by its full name and parameters by their simple names; for
        // example, a constructor taking int and String prints "com.x.Foo(int, String)".
        StringBuilder out = new StringBuilder(c.getDeclaringClass().getName()).append('(');
        Class<?>[] params = c.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            out.append(i == 0 ? "" : ", ").append(params[i].getSimpleName());
        }
        return out.append(')').toString();
    }

    /** A troubleshooting pointer for a failed accessibility change, or "" when there is none. */
    public static String hint(Exception e) {
        // The class is compared by name, so this works even on runtimes where that exception class
        // does not exist.
        return e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")
                ? "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#reflection-inaccessible" : "";
    }
}
