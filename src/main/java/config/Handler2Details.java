package config;

/** A handler's details: their type and values (may be null). */
public final class Handler2Details {
    public final DetailsType type;
    public final Iterable<?> values;

    public Handler2Details(DetailsType type, Iterable<?> values) {
        this.type = type;
        this.values = values;
    }
}
