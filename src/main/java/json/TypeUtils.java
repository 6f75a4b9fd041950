/*
 * Provides reflection helpers for the JSON binding: selecting the first access filter, and
 * reducing a generic type to the class it erases to.
 */
package json;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;

public final class TypeUtils {
    /** The reflection-access filter that is consulted first, or null when there is none. */
    public static Object applyFilters(List<?> filters) {
        return filters.isEmpty() ? null : filters.get(0);
    }

    /** The class a type erases to; a type variable erases to Object. */
    public static Class<?> rawType(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        if (t instanceof GenericArrayType) {
            // A generic array erases to the array class of its erased component; for example,
            // List<String>[] gives List[].class, obtained through a zero-length array.
            return Array.newInstance(rawType(((GenericArrayType) t).getGenericComponentType()), 0).getClass();
        }
        if (t instanceof WildcardType) {
            // Only the first upper bound is used; for example, "? extends Number" gives Number,
            // while "? super Integer" has the upper bound Object.
            return rawType(((WildcardType) t).getUpperBounds()[0]);
        }
        return Object.class;
    }
}
