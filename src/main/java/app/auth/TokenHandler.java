/*
 * Holds a handler's configuration as read-only references: its details, two flat value
 * collections, two collections of collections and its HandlerType. Each field is exactly what the
 * constructor received, with no copy or check, so any of them may be null and later changes to the
 * passed collections show through.
 */
package app.auth;

import config.HandlerType;
import config.TokenHandlerDetails;

/** A token handler: its details, two value sets and two groups of sets (each may be null), and its type. */
public final class TokenHandler {
    public final TokenHandlerDetails details;
    public final Iterable<?> firstSet;
    public final Iterable<?> secondSet;
    public final Iterable<? extends Iterable<?>> firstGroups;
    public final Iterable<? extends Iterable<?>> secondGroups;
    public final HandlerType type;

    public TokenHandler(TokenHandlerDetails details, Iterable<?> firstSet, Iterable<?> secondSet, Iterable<? extends Iterable<?>> firstGroups, Iterable<? extends Iterable<?>> secondGroups, HandlerType type) {
        this.details = details;
        this.firstSet = firstSet;
        this.secondSet = secondSet;
        this.firstGroups = firstGroups;
        this.secondGroups = secondGroups;
        this.type = type;
    }

    /** Hidden-string method: leaves the bytes unchanged. */
    public static void decode(byte[] data, byte[] key) {
    }
}
