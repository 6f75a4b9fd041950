/*
 * Builds instances for the JSON binding in one of two ways, depending on which constructor created
 * the factory. With a Constructor, it calls that constructor with no arguments. With a Class, it
 * allocates an object reflectively through sun.misc.Unsafe, running no constructor, so field
 * initializers do not run either. Each failure becomes a RuntimeException that explains what to
 * register instead.
 */
package support;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import json.InstanceFactory;
import reflection.ReflectionUtil;

/** Kind 22 calls a no-arg constructor; kind 23 allocates an instance without running any constructor. */
public final class ReflectiveFactory implements InstanceFactory {
    private final Constructor<?> constructor;
    private final Class<?> type;

    public ReflectiveFactory(Constructor<?> constructor, int kind) {
        this.constructor = constructor;
        // Exactly one of the constructor and type fields is set, and construct checks for a
        // non-null constructor to choose its path.
        this.type = null;
    }

    public ReflectiveFactory(Class<?> type, int kind) {
        this.constructor = null;
        this.type = type;
    }

    @Override
    public Object construct() {
        if (constructor != null) {
            try {
                return constructor.newInstance();
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describe(constructor) + "' with no args", e);
            }
        }
        try {
            // The class is looked up by name at run time, so a missing class ends in the generic
            // failure message rather than a link error.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            // The static theUnsafe field is read with a null receiver, and allocateInstance is
            // invoked on it with the target class.
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
        } catch (Exception e) {
            // Every failure on this path, including a missing class or a denied access, is
            // reported with the same advice message.
            throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
