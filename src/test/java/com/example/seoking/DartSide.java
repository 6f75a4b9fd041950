/*
 * call encodes a MethodCall with JsonMethodCodec, sends it on the messenger and idles the main
 * looper, so handlers that answer on that looper do so before it returns. Handlers that answer
 * later still fill in the same Reply, which works as a mutable holder that tests read after more
 * looper work. json turns JSON text into the codec's decoded objects, for use as call arguments.
 */
package com.example.seoking;

import android.os.Looper;

import app.channel.JsonMethodCodec;
import app.channel.MethodCall;

import io.flutter.embedding.engine.dart.DartMessenger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Dart side: sends method calls through the engine's messenger and decodes the replies.
 * Run as a test (README) it starts MainActivity and sends the calls named in the file that
 * -Ddart.calls gives (NUL-separated triples: channel, method, JSON arguments), printing each reply;
 * with no calls it prints the registered channel names.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
    /** What came back for one call: replied, and the envelope ([result], [code, message, details], or null). */
    public static final class Reply {
        /**
         * Set by the messenger callback, even when the decoded envelope is null.
         */
        public boolean replied;
        public List<Object> envelope;

        /**
         * Accepts only a one-element success envelope. An error envelope of three items,
         * notImplemented, or no reply fails the test with an AssertionError.
         */
        public Object result() {
            if (envelope == null || envelope.size() != 1) {
                throw new AssertionError("not a success reply: " + (replied ? envelope : "no reply"));
            }
            return envelope.get(0);
        }

        public String errorCode() {
            // Three-element envelopes are errors with the code first, and anything else yields
            // null.
            return envelope != null && envelope.size() == 3 ? (String) envelope.get(0) : null;
        }

        @Override
        public String toString() {
            if (!replied) {
                return "(no reply yet)";
            }
            if (envelope == null) {
                return "notImplemented";
            }
            // A one-element envelope holding null prints as null. Any other size is taken as an
            // error and shows its code and message.
            if (envelope.size() != 1 || envelope.get(0) == null) {
                return envelope.size() == 1 ? "null" : "error " + envelope.get(0) + ": " + envelope.get(1);
            }
            // Success values are encoded again with the codec so they print as JSON text.
            ByteBuffer json = JsonMethodCodec.INSTANCE.encode(envelope.get(0));
            byte[] bytes = new byte[json.remaining()];
            json.get(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public static Reply call(DartMessenger messenger, String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // The callback may run during send or later on the looper. Either way it writes to the
        // Reply returned here.
        messenger.send(channel, JsonMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), answer -> {
            reply.replied = true;
            reply.envelope = (List<Object>) JsonMethodCodec.INSTANCE.decodeMessage(answer);
        });
        // Idling lets handlers that post their answer to the main looper reply before call
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    public static Object json(String text) {
        return JsonMethodCodec.INSTANCE.decodeMessage(ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String file = System.getProperty("dart.calls");
        String[] parts = file == null ? new String[0] : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).split("\0");
        // Fewer than two parts cannot name even one channel and method, so only the registered
        // channel names are printed.
        if (parts.length < 2) {
            System.out.println("channels: " + String.join(" ", activity.messenger.channels()));
            return;
        }
        // Steps three fields at a time, and a last triple may lack its arguments field. A missing
        // or empty arguments field sends null, so channel, method and an empty field make a call
        // with no arguments.
        for (int i = 0; i + 1 < parts.length; i += 3) {
            Object arguments = i + 2 < parts.length && !parts[i + 2].isEmpty() ? json(parts[i + 2]) : null;
            System.out.println(parts[i] + " " + parts[i + 1] + " -> " + call(activity.messenger, parts[i], parts[i + 1], arguments));
        }
    }
}
