/*
 * Creates empty EnumSet or EnumMap instances for a parameterized type. The enum class is taken
 * from the type's first type argument.
 */
package json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/** Kind 0 creates an EnumSet of the type's element enum, kind 1 an EnumMap of its key enum. */
public final class EnumCollectionFactory implements InstanceFactory {
    private final Type type;
    private final int kind;

    public EnumCollectionFactory(Type type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object construct() {
        if (type instanceof ParameterizedType) {
            // The first argument is the element type of a set or the key type of a map; for
            // example, EnumMap<Color, Integer> yields Color.
            Type first = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (first instanceof Class) {
                return kind == 0 ? EnumSet.noneOf((Class) first) : new EnumMap((Class) first);
            }
        }
        // This is reached for a raw type, a wildcard, or a type variable argument; any kind other
        // than 0 is named EnumMap in the message.
        throw new RuntimeException("Invalid " + (kind == 0 ? "EnumSet" : "EnumMap") + " type: " + type);
    }
}
