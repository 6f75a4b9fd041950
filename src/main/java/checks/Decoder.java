/*
 * Turns each raw binary message into a decoded value and passes it on, together with a reply
 * object, to the message handler. The holder's codec does the decoding, and the handler decides
 * what is answered.
 */
package checks;

import app.channel.MessageHandler;
import app.keystore.BackendRegistry;
import app.keystore.ChannelHolder;
import app.messaging.Messenger;

import engine.BinaryReply;

import java.nio.ByteBuffer;

/** The incoming side of a basic message channel: decodes a message and hands it on with its reply. */
public final class Decoder implements Messenger.BinaryHandler {
    public final ChannelHolder holder;
    public final MessageHandler handler;

    public Decoder(ChannelHolder holder, MessageHandler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryReply reply) {
        // Every message gets its own reply wrapper, built from that message's binary reply and
        // this decoder.
        handler.handleSemanticsAction(holder.codec.decodeMessage(message), new BackendRegistry(reply, 0, this));
    }
}
