/*
 * Holds an immutable method name and its decoded arguments, with a helper that reads one named
 * argument.
 */
package app.channel;

import java.util.Map;

/** A decoded method call: its name and its arguments (a Map, a List, a value or null). */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument when the arguments are a map, else null. */
    public Object argument(String key) {
        // Lists and plain values give null for any key, and so does a map without that key.
        return arguments instanceof Map ? ((Map) arguments).get(key) : null;
    }
}
