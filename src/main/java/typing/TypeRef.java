/*
 * Computes TypeUtils.rawType(type) once at construction and keeps it beside the type, so callers
 * read both fields without recomputing.
 */
package typing;

import java.lang.reflect.Type;

import json.TypeUtils;

/** A type and the class it erases to. */
public final class TypeRef {
    public final Type type;
    public final Class<?> rawType;

    public TypeRef(Type type) {
        this.type = type;
        this.rawType = TypeUtils.rawType(type);
    }
}
