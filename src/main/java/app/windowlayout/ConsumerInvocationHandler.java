/*
 * The InvocationHandler behind a dynamic proxy. It dispatches by method name: accept goes to the
 * callback, and equals, hashCode and toString use the proxy's identity. Any other call throws.
 * Matching by name alone means any overload with one of these names is handled the same way.
 */
package app.windowlayout;

import app.function.LayoutCallback;
import app.reflect.TypeRef;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** Backs a java.util.function.Consumer proxy: accept(x) hands x, cast to typeRef's class, to the callback. */
public final class ConsumerInvocationHandler implements InvocationHandler {
    private final LayoutCallback callback;
    private final TypeRef typeRef;

    public ConsumerInvocationHandler(LayoutCallback callback, TypeRef typeRef) {
        this.callback = callback;
        this.typeRef = typeRef;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // Class.cast throws ClassCastException when the value is not a rawType; null
                // passes through.
                callback.invoke(typeRef.rawType.cast(args[0]));
                return null;
            case "equals":
                // Identity equality, since the proxy has no state to compare.
                return proxy == args[0];
            case "hashCode":
                // Matches the identity-based equals, so equal proxies hash alike.
                return System.identityHashCode(proxy);
            case "toString":
                return "Consumer proxy for " + typeRef.rawType.getName();
            default:
                // Any other method name fails here.
                throw new UnsupportedOperationException("Unexpected method call " + method);
        }
    }
}
