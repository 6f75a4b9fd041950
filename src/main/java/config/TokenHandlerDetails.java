/*
 * Pairs a details type with an optional iterable of values. The values are stored as given,
 * without a copy.
 */
package config;

/** A handler's details: their type and values (may be null). */
public final class TokenHandlerDetails {
    public final DetailsType type;
    public final Iterable<?> values;

    public TokenHandlerDetails(DetailsType type, Iterable<?> values) {
        this.type = type;
        this.values = values;
    }
}
