/*
 * Runs heart beat work on an executor for HeartBeatController, and the type of target depends on
 * the kind. Recording locks the controller and then its HeartBeatStorage, and submits a
 * HeartBeatEdit for the current day and user agent to the storage's own storage field. Reading
 * collects all stored heart beats, submits a StorageEdit for the same storage, and encodes each
 * agent with its dates as JSON that is gzipped and then Base64 encoded.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import app.dispatch.StorageEdit;

import app.plugin.UserAgentProvider;

import cache.CacheKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.apache.tika.pipes.async.AsyncProcessor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 builds the gzipped, Base64-encoded heart beat payload, kind 1 records a heart beat for
 * the current time, any other kind delegates to {@link AsyncProcessor}.
 */
public final class HeartBeatCallable implements Callable {
    /**
     * A HeartBeatController for kinds 0 and 1, and an AsyncProcessor for any other kind. A
     * mismatch fails with ClassCastException.
     */
    public final Object target;
    public final int kind;

    public HeartBeatCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

@Override
public final Object call() throws IOException, JSONException {
    switch (kind) {
        case 1: {
            HeartBeatController controller = (HeartBeatController) this.target;
            // Locks the controller first and the storage second. Kind 0 nests its locks in the
            // same order.
            synchronized (controller) {
                HeartBeatStorage formatter = (HeartBeatStorage) controller.storage.get();
                long currentTimeMillis = System.currentTimeMillis();
                String userAgent = ((UserAgentProvider) controller.userAgentProvider.get()).getUserAgent();
                synchronized (formatter) {
                    // The timestamp is reduced to a day string before it reaches the edit.
                    String day = HeartBeatStorage.formatDate(currentTimeMillis);
                    CacheKey cacheKey = new CacheKey(userAgent);
                    formatter.storage.submit(new HeartBeatEdit(formatter, day, userAgent, cacheKey));
                }
            }
            return null;
        }

        case 0: {
            HeartBeatController controller = (HeartBeatController) this.target;
            synchronized (controller) {
                HeartBeatStorage formatter = (HeartBeatStorage) controller.storage.get();
                // Read before the StorageEdit is submitted below.
                ArrayList allHeartBeats = formatter.getAllHeartBeats();
                synchronized (formatter) {
                    formatter.storage.submit(new StorageEdit(formatter));
                }
                JSONArray heartBeatArray = new JSONArray();
                for (int i = 0; i < allHeartBeats.size(); i++) {
                    HeartBeatResult result = (HeartBeatResult) allHeartBeats.get(i);
                    JSONObject json = new JSONObject();
                    json.put("agent", result.userAgent);
                    // Each entry has the form {"agent": ..., "dates": [...]}, with the dates
                    // copied into a JSON array.
                    json.put("dates", new JSONArray(result.usedDates));
                    heartBeatArray.put(json);
                }
                JSONObject payload = new JSONObject();
                payload.put("heartbeats", heartBeatArray);
                // The version is the string "2", not a number.
                payload.put("version", "2");
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                // Output is one line with no '=' and uses '-' and '_' in place of '+' and '/'.
                Base64OutputStream base64Out = new Base64OutputStream(byteOut, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                try {
                    // Gzip writes into the Base64 stream, so the bytes are compressed first and
                    // encoded second.
                    GZIPOutputStream gzip = new GZIPOutputStream(base64Out);
                    try {
                        gzip.write(payload.toString().getBytes("UTF-8"));
                        // Closing gzip finishes the compressed data and closes base64Out, which
                        // writes the last Base64 characters. Only after that is byteOut complete.
                        gzip.close();
                        base64Out.close();
                        return byteOut.toString("UTF-8");
                    } catch (Throwable t) {
                        try {
                            gzip.close();
                        } catch (Throwable t2) {
                            t.addSuppressed(t2);
                        }
                        throw t;
                    }
                } catch (Throwable t) {
                    try {
                        base64Out.close();
                    } catch (Throwable t2) {
                        t.addSuppressed(t2);
                    }
                    throw t;
                }
            }
        }

        default:
            return AsyncProcessor.b(((AsyncProcessor) this.target));
    }
}
}
