package app.auth;

/** A token and the handler it was issued for (null when it has none). */
public final class AuthToken {
    public final Handler2 handler;

    public AuthToken(Handler2 handler) {
        this.handler = handler;
    }
}
