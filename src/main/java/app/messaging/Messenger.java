/*
 * Contract of a channel-based binary messenger. setMessageHandler binds one BinaryHandler per
 * channel name, and send delivers a ByteBuffer to it. The handler receives each message with a
 * BinaryReply to answer through.
 */
package app.messaging;

import engine.BinaryReply;

import java.nio.ByteBuffer;

/** The engine's binary messenger: channels by name, each with one handler. */
public interface Messenger {
    void setMessageHandler(String channel, BinaryHandler handler);

    /** Delivers a message to the channel's handler; `reply` gets its answer (null when nobody listens). */
    void send(String channel, ByteBuffer message, BinaryReply reply);

    interface BinaryHandler {
        /**
         * Gets the raw message bytes and the reply to answer with.
         */
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
