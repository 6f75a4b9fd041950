/*
 * Connects a MethodHandler to a named channel on the Messenger. Each incoming message is decoded
 * into a MethodCall, and the handler receives a MethodResult whose three replies encode and send
 * the matching envelope. A RuntimeException from the handler becomes an error envelope with the
 * code "error".
 */
package app.channel;

import app.messaging.Messenger;

import java.nio.ByteBuffer;

/** A method channel: decodes each call on `name`, hands it to the handler and encodes its reply. */
public final class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final JsonMethodCodec codec;

    public MessageChannel(Messenger messenger, String name, JsonMethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(MethodHandler handler) {
        if (handler == null) {
            // Passing null unregisters the channel name.
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            // Decoding happens outside the try, so a malformed call throws to the messenger
            // instead of being answered.
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new MethodResult() {
                    @Override
                    public void success(Object result) {
                        reply.send(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(Object details, String code, String errorMessage) {
                        reply.send(codec.encodeErrorEnvelope(code, errorMessage, details));
                    }

                    @Override
                    public void notImplemented() {
                        // A null reply signals notImplemented; it is distinct from success(null),
                        // which sends [null].
                        reply.send(null);
                    }
                });
            } catch (RuntimeException e) {
                reply.send(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }
}
