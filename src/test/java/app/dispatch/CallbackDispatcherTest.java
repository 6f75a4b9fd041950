/*
 * Drives CallbackDispatcher, whose integer kind chooses what apply does with its argument, across
 * kinds 0 to 6. It also checks that StorageEdit clears heartbeat entries from a CacheStore.
 */
package app.dispatch;

import static org.junit.Assert.*;

import app.heartbeat.HeartBeatStorage;
import app.result.Failure;
import cache.CacheKey;
import cache.CacheStore;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import keystore.Codec;
import messages.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import outcome.ResultWrapper;
import outcome.VoidResult;
import replies.ResultMessage;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    /**
     * A new dispatcher for each call, so nothing carries over between kinds.
     */
    private static Object apply(int kind, Object value) {
        return new CallbackDispatcher(kind).apply(value);
    }

    @Test
    public void kindsZeroToSix() {
        // Kind 0 maps a successful ResultWrapper to the VoidResult singleton.
        assertSame(VoidResult.INSTANCE, apply(0, new ResultWrapper("ok")));
        IOException failure = new IOException("x");
        try {
            // A wrapped Failure is rethrown as the very same exception instance and logged under
            // the tag "MethodCallHandlerSink".
            apply(0, new ResultWrapper(new Failure(failure)));
            fail();
        } catch (Exception e) {
            assertSame(failure, e);
        }
        assertEquals("Result ended with failure", ShadowLog.getLogsForTag("MethodCallHandlerSink").get(0).msg);

        ResultMessage message = new ResultMessage();
        // Kind 1 passes a ResultMessage through unchanged and yields null for any other Message.
        assertSame(message, apply(1, message));
        assertNull(apply(1, new Message() {}));
        assertNull(apply(2, null));
        // Kind 3 maps true and false to two different strings; only that they differ is checked.
        Object yes = apply(3, true);
        Object no = apply(3, false);
        assertTrue(yes instanceof String && no instanceof String);
        assertNotEquals(yes, no);
        assertEquals("", apply(4, (byte) 5)); // the hidden format is empty
        // Kind 5 yields "a" from Codec("a", "b"), its first constructor argument.
        assertEquals("a", apply(5, new Codec("a", "b")));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> apply(6, new Codec("a", "b"))); // emptied key
    }

    @Test
    public void cleanUpDropsEveryOldDayAndTheCount() {
        Map<CacheKey, Object> entries = new HashMap<>();
        entries.put(new CacheKey("ua"), Collections.singleton("2000-01-01"));
        entries.put(HeartBeatStorage.COUNT_KEY, 4L);
        entries.put(new CacheKey("other"), "kept");
        CacheStore store = new CacheStore(entries);
        assertNull(new StorageEdit(null).apply(store));
        assertEquals(Collections.singletonMap(new CacheKey("other"), "kept"), store.map);
    }
}
