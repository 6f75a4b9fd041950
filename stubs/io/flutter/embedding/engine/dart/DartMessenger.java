// Stand-in for the Flutter engine's binary messenger. There is no Dart VM here: whoever calls send()
// plays the Dart side, and each channel's handler answers through the reply it is given.
package io.flutter.embedding.engine.dart;

import app.messaging.Messenger;

import engine.BinaryReply;

import java.nio.ByteBuffer;
import java.util.Set;
import java.util.TreeMap;

public final class DartMessenger implements Messenger {
    private final TreeMap<String, BinaryHandler> handlers = new TreeMap<>();

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply reply) {
        // Delivers to this side's handler, where the real messenger posts to Dart; no handler
        // answers null.
        BinaryHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.send(null);
            return;
        }
        handler.onMessage(message, reply);
    }

    /** The names of the channels that have a handler, sorted. */
    public Set<String> channels() {
        return handlers.keySet();
    }
}
