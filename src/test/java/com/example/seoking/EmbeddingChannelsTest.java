/*
 * Exercises the engine channels MainActivity registers (localization, process text, accessibility,
 * mouse cursor and sensitive content) by sending messages through its messenger. Method channels
 * go through DartSide.call. The accessibility channel takes plain encoded JSON, so message sends
 * it directly and counts the answers. Accessibility events are observed by enabling the shadow
 * AccessibilityManager and intercepting send requests on the FlutterView's parent, which records
 * each event's type and text in sent. Constructing BackendRegistry or IndexMath over the same
 * messenger takes over a channel, which is how tests reach the error and no-handler paths.
 */
package com.example.seoking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import app.callback.ResultCallback;
import app.channel.JsonMethodCodec;
import app.keystore.BackendRegistry;
import app.keystore.IndexMath;
import app.processtext.ProcessTextHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmbeddingChannelsTest {
    private MainActivity activity;
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DartSide.Reply call(String channel, String method, Object args) {
        return DartSide.call(activity.messenger, channel, method, args);
    }

    private DartSide.Reply string(String json) {
        return call("flutter/localization", "Localization.getStringResource", DartSide.json(json));
    }

    private int message(String json) {
        // The one-element array lets the lambda count answers. The count is read straight after
        // send without idling, so only answers given during send count, and each must be null.
        int[] replies = {0};
        activity.messenger.send("flutter/accessibility", JsonMethodCodec.INSTANCE.encode(DartSide.json(json)), r -> {
            assertNull(r);
            replies[0]++;
        });
        return replies[0];
    }

    @Test
    public void localizationRepliesStringResource() {
        // Without a locale the string comes from the default resources and matches the app label.
        // Both fa and fa_IR pick the Persian resources.
        String label = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        assertEquals(label, string("{\"key\":\"app_name\"}").result());
        assertEquals("سئوکینگ", string("{\"key\":\"app_name\",\"locale\":\"fa\"}").result());
        assertEquals("سئوکینگ", string("{\"key\":\"app_name\",\"locale\":\"fa_IR\"}").result());
        assertEquals("SeoKing", label);
        // An unknown key succeeds with null, a missing key fails with code error, and any other
        // method is notImplemented.
        assertNull(string("{\"key\":\"no_such_key\"}").result());
        assertEquals("error", string("{\"locale\":\"fa\"}").errorCode());
        assertNull(call("flutter/localization", "Localization.other", null).envelope);
    }

    @Test
    public void processTextListsRunsAndAnswers() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.tr";
        info.activityInfo.name = "com.example.tr.Translate";
        info.nonLocalizedLabel = "Translate";
        // Registers one text-processing activity, so queryTextActions maps its class name to its
        // label.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        assertEquals(Collections.singletonMap("com.example.tr.Translate", "Translate"), call("flutter/processtext", "ProcessText.queryTextActions", null).result());

        // The arguments are activity id, text and read-only flag. The reply waits until the
        // started activity returns.
        DartSide.Reply reply = call("flutter/processtext", "ProcessText.processTextAction", Arrays.asList("com.example.tr.Translate", "hi", true));
        assertFalse(reply.replied);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.example.tr.Translate", started.intent.getComponent().getClassName());
        assertEquals("hi", started.intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertEquals(true, started.intent.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false));
        // RESULT_OK with processed text completes the pending call with that text.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "salam"));
        assertEquals("salam", reply.result());
        assertNull(call("flutter/processtext", "ProcessText.other", null).envelope);
    }

    @Test
    public void processTextErrorsAndMissingHandler() {
        // The new registry takes over the channel. With no handler set, the query gets no reply at
        // all.
        BackendRegistry registry = new BackendRegistry(activity.messenger, activity.getPackageManager());
        assertFalse(call("flutter/processtext", "ProcessText.queryTextActions", null).replied);
        // Both methods throw: processTextAction answers with code error, and queryTextActions
        // passes the exception message as the envelope's second item.
        registry.secondary = new ProcessTextHandler() {
            public void processTextAction(String id, String text, boolean readOnly, ResultCallback result) {
                throw new IllegalStateException("busy");
            }

            public HashMap<String, String> queryTextActions() {
                throw new IllegalStateException("gone");
            }
        };
        assertEquals("error", call("flutter/processtext", "ProcessText.processTextAction", Arrays.asList("a", "b", false)).errorCode());
        assertEquals("gone", call("flutter/processtext", "ProcessText.queryTextActions", null).envelope.get(1));
    }

    private void enableAccessibility() {
        // Accessibility is reported off by default, and enabling it lets the bridge send events.
        shadowOf((AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        ((ViewGroup) activity.flutterView.getParent()).setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                // Returning false stops the event going further up once it has been recorded.
                sent.add(event.getEventType() + ":" + event.getText());
                return false;
            }
        });
    }

    @Test
    public void accessibilityMessagesReachBridge() {
        enableAccessibility();
        // Each message is answered once with null whatever its type. Only tap, longPress, focus
        // and announce produce events; tooltip gives none at the current SDK level, and a tap
        // without nodeId or an unknown type is ignored.
        assertEquals(1, message("{\"type\":\"tap\",\"nodeId\":3}"));
        assertEquals(1, message("{\"type\":\"longPress\",\"nodeId\":3}"));
        assertEquals(1, message("{\"type\":\"focus\",\"nodeId\":3}"));
        assertEquals(1, message("{\"type\":\"announce\",\"data\":{\"message\":\"four\"}}"));
        assertEquals(1, message("{\"type\":\"tooltip\",\"data\":{\"message\":\"tip\"}}"));
        assertEquals(1, message("{\"type\":\"tap\"}"));
        assertEquals(1, message("{\"type\":\"other\"}"));
        assertEquals(Arrays.asList(AccessibilityEvent.TYPE_VIEW_CLICKED + ":[]", AccessibilityEvent.TYPE_VIEW_LONG_CLICKED + ":[]",
                AccessibilityEvent.TYPE_VIEW_FOCUSED + ":[]", AccessibilityEvent.TYPE_ANNOUNCEMENT + ":[four]"), sent);
    }

    @Test
    public void accessibilityTooltipBelow28AndNoHandler() {
        enableAccessibility();
        int sdk = Build.VERSION.SDK_INT;
        // With SDK_INT lowered to O_MR1, tooltip sends TYPE_WINDOW_STATE_CHANGED carrying its
        // text. The finally block restores the real level even if the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            assertEquals(1, message("{\"type\":\"tooltip\",\"data\":{\"message\":\"tip\"}}"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Collections.singletonList(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED + ":[tip]"), sent);
        // Once IndexMath holds the channel, the tap is still answered but no new event reaches
        // sent.
        new IndexMath(activity.messenger);
        assertEquals(1, message("{\"type\":\"tap\",\"nodeId\":3}"));
        assertEquals(1, sent.size());
    }

    @Test
    public void cursorAndSensitiveContentChannels() {
        View view = activity.flutterView;
        // resizeUpDown maps to the vertical double-arrow system icon, which is set on the
        // FlutterView.
        assertEquals(true, call("flutter/mousecursor", "activateSystemCursor", DartSide.json("{\"kind\":\"resizeUpDown\"}")).result());
        assertEquals(PointerIcon.getSystemIcon(activity, PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW), view.getPointerIcon());
        assertNull(call("flutter/mousecursor", "other", null).envelope);
        assertEquals(true, call("flutter/sensitivecontent", "SensitiveContent.isSupported", null).result());
        // Setting sensitivity answers null and applies the value to the FlutterView, and the get
        // call reads that value back.
        assertNull(call("flutter/sensitivecontent", "SensitiveContent.setContentSensitivity", View.CONTENT_SENSITIVITY_SENSITIVE).result());
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, view.getContentSensitivity());
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, call("flutter/sensitivecontent", "SensitiveContent.getContentSensitivity", null).result());
        assertNull(call("flutter/sensitivecontent", "other", null).envelope);
    }
}
