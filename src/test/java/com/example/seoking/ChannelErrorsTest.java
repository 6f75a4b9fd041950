/*
 * Checks error paths of the app's own channels through DartSide. Share text that is blank,
 * missing, or sent with no arguments at all gets INVALID_TEXT, and no activity is started. An
 * unknown method on each of the four channels is answered with a null envelope, which is the
 * notImplemented form.
 */
package com.example.seoking;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelErrorsTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void blankOrMissingShareTextIsInvalid() {
        for (Object args : new Object[]{Collections.singletonMap("text", " \t"), Collections.emptyMap(), null}) {
            assertEquals("INVALID_TEXT", DartSide.call(activity.messenger, "com.example.seoking/share", "shareText", args).errorCode());
        }
        // None of the rejected calls may have launched a share intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        for (String channel : new String[]{"picker", "biometric", "toast", "share"}) {
            DartSide.Reply reply = DartSide.call(activity.messenger, "com.example.seoking/" + channel, "nope", null);
            // replied set with a null envelope separates notImplemented from a call that was never
            // answered.
            assertTrue(channel, reply.replied);
            assertNull(channel, reply.envelope);
        }
    }
}
