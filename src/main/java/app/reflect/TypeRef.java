/*
 * Wraps one Class. ConsumerInvocationHandler casts incoming values with rawType.
 */
package app.reflect;

/** Names the class that window layout updates are cast to. */
public final class TypeRef {
    public final Class<?> rawType;

    public TypeRef(Class<?> rawType) {
        this.rawType = rawType;
    }
}
