/*
 * Builds a fixed key string by joining two enum constant names. The token argument is never read,
 * so every token gets the same key.
 */
package app.keystore;

import app.auth.AuthToken;

import config.DetailsType;
import config.HandlerType;

public final class DefaultTokenKey {
    /** The key of a token without a handler: the default details type, then the default handler type. */
    public static String keyFor(AuthToken token) {
        return DetailsType.DEFAULT.name() + HandlerType.DEFAULT.name();
    }
}
