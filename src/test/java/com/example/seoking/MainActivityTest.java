/*
 * Robolectric tests that start MainActivity and check, through the DartSide helper, which platform
 * channels its messenger holds and that a shareText call on the share channel opens a send
 * chooser.
 */
package com.example.seoking;

import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built and set up (created, started and resumed) for each test, because JUnit makes a new
     * instance of the test class for each test method.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startRegistersEveryChannel() {
        // Compared as sets, so the order of registration does not matter, but one extra or missing
        // channel name fails the test.
        assertEquals(new TreeSet<>(Arrays.asList("com.example.seoking/biometric", "com.example.seoking/picker",
                "com.example.seoking/share", "com.example.seoking/toast", "flutter/accessibility", "flutter/localization",
                "flutter/mousecursor", "flutter/processtext", "flutter/sensitivecontent")), activity.messenger.channels());
    }

    @Test
    public void shareTextStartsChooser() {
        // The reply must be true before the started activity is looked at; getNextStartedActivity
        // then returns the intent the activity launched.
        DartSide.Reply reply = DartSide.call(activity.messenger, "com.example.seoking/share", "shareText", Collections.singletonMap("text", "hello"));
        assertEquals(true, reply.result());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent in EXTRA_INTENT, and that inner intent holds
        // the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
        // Only the NEW_TASK bit is masked out, so other flags may also be set on the chooser.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
