/*
 * Converts between Java values and UTF-8 JSON bytes held in direct ByteBuffers. encode and
 * decodeMessage do the raw work; the call and envelope methods only build or check the map or list
 * shape around them. unwrap turns org.json trees back into plain collections, so handlers see
 * HashMap, ArrayList, Integer or Long rather than JSONObject.
 */
package app.channel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The method and message codec of the channels: plain JSON, UTF-8. A call is {"method", "args"}, a
 * success reply [result], an error reply [code, message, details]. Objects decode to HashMap, arrays
 * to ArrayList, whole numbers to Integer (Long when they do not fit).
 */
public final class JsonMethodCodec {
    /**
     * Holds no state, so one shared instance can serve every channel.
     */
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    public ByteBuffer encode(Object message) {
        if (message == null) {
            return null;
        }
        // Wrapping in an array makes a bare string serialise with quotes, which the value's own
        // toString would not give.
        byte[] bytes = new JSONArray().put(JSONObject.wrap(message)).toString().getBytes(StandardCharsets.UTF_8);
        // The value is written inside a one-element array and the brackets are cut off again.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length - 2);
        // Copies all but the first and last byte: for the message "hi", the 6-byte text ["hi"]
        // leaves the 4 bytes "hi" with their quotes.
        buffer.put(bytes, 1, bytes.length - 2);
        // flip sets the limit to the bytes written and the position to 0, so readers see the whole
        // value.
        buffer.flip();
        return buffer;
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Consumes the buffer's remaining bytes, leaving its position at the limit.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            return unwrap(new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue());
        } catch (JSONException e) {
            // Malformed text surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", call.method);
        map.put("args", call.arguments);
        return encode(map);
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object decoded = decodeMessage(message);
        // A call must decode to an object whose "method" is a string; "args" may be missing, which
        // yields null arguments.
        if (!(decoded instanceof HashMap) || !(((HashMap) decoded).get("method") instanceof String)) {
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        }
        HashMap map = (HashMap) decoded;
        return new MethodCall((String) map.get("method"), map.get("args"));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ArrayList<Object> envelope = new ArrayList<>();
        envelope.add(result);
        return encode(envelope);
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        ArrayList<Object> envelope = new ArrayList<>();
        envelope.add(code);
        envelope.add(message);
        envelope.add(details);
        return encode(envelope);
    }

    private static Object unwrap(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        // Whole numbers that come back as Long but fit an int become Integer, e.g. 42L gives 42,
        // while 3000000000L stays a Long.
        if (json instanceof Long && (Long) json == ((Long) json).intValue()) {
            return ((Long) json).intValue();
        }
        return json;
    }
}
