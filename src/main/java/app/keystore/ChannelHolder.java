/*
 * Binds a channel name on a Messenger to a handler. The holder keeps the messenger, name and codec
 * together, and setMessageHandler wraps the caller's handler, with this holder, in a Decoder
 * before registering it under name.
 */
package app.keystore;

import app.channel.JsonMethodCodec;
import app.channel.MessageHandler;
import app.messaging.Messenger;

import checks.Decoder;

/** A basic message channel: `codec` decodes each message on `name` and encodes its reply. */
public final class ChannelHolder {
    public final Messenger messenger;
    public final String name;
    public final JsonMethodCodec codec;

    public ChannelHolder(Messenger messenger, String name, JsonMethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler handler) {
        // A null handler is forwarded as null instead of being wrapped in a Decoder.
        messenger.setMessageHandler(name, handler == null ? null : new Decoder(this, handler));
    }
}
