/*
 * Pairs a token with the TokenHandler that issued it; the pairing is fixed once built.
 */
package app.auth;

/** A token and the handler it was issued for (null when it has none). */
public final class AuthToken {
    public final TokenHandler handler;

    public AuthToken(TokenHandler handler) {
        this.handler = handler;
    }
}
