package checks;

import app.channel.MessageHandler;
import app.keystore.BackendRegistry;
import app.keystore.ChannelHolder;
import app.messaging.Messenger;

import engine.EventStoreModule;

import java.nio.ByteBuffer;

/** The incoming side of a basic message channel: decodes a message and hands it on with its reply. */
public final class Decoder implements Messenger.BinaryHandler {
    public final Object holder;
    public final MessageHandler handler;

    public Decoder(ChannelHolder holder, MessageHandler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, EventStoreModule reply) {
        handler.handleSemanticsAction(((ChannelHolder) holder).codec.decodeMessage(message), new BackendRegistry(reply, 0, this));
    }
}
