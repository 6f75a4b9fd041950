/*
 * Receives each decoded message together with the BackendRegistry that serves as its reply.
 */
package app.channel;

import app.keystore.BackendRegistry;

/** A basic-message handler: each decoded message and the reply that answers it once. */
public interface MessageHandler {
    void handleSemanticsAction(Object message, BackendRegistry reply);
}
