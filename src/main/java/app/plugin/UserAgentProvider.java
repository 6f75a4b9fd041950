/*
 * A one-method source of a user-agent string; implementers decide how it is built.
 */
package app.plugin;

/** Supplies the app's user-agent string (name/version pairs of its components). */
public interface UserAgentProvider {
    String getUserAgent();
}
