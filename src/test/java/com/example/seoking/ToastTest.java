/*
 * Robolectric tests of the toast channel: showToast is sent with a message, colours, font size and
 * position, and the tests check the custom TextView of the toast that is shown, its gravity and
 * its y offset. Colour strings that do not parse, including null and blank, fall back to white
 * text on #333333. Top, bottom and middle map to different gravities and offsets, and a null
 * position produces a toast that carries its text.
 */
package com.example.seoking;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Always sends fontSize 20 and a message of "hi " plus the position, asserts that the call
     * replied true, and returns the latest toast's view, which must be a TextView.
     */
    private TextView show(String position, String textColor, String backgroundColor) {
        Map<String, Object> args = new HashMap<>();
        args.put("message", "hi " + position);
        args.put("textColor", textColor);
        args.put("backgroundColor", backgroundColor);
        args.put("fontSize", 20);
        args.put("position", position);
        assertEquals(true, DartSide.call(activity.messenger, "com.example.seoking/toast", "showToast", args).result());
        return (TextView) ShadowToast.getLatestToast().getView();
    }

    /**
     * getColor returns a ColorStateList; its default colour is the fill that was set on the
     * GradientDrawable background.
     */
    private static int background(TextView view) {
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void showToastShowsStyledToast() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        TextView view = show("top", "#FF0000", "#00FF00");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("hi top", view.getText().toString());
        assertEquals(Color.RED, view.getCurrentTextColor());
        assertEquals(Color.GREEN, background(view));
        // The size is 20 sp turned into pixels by scaledDensity: at a scaledDensity of 1.0 that is
        // 20 px.
        assertEquals(20 * metrics.scaledDensity, view.getTextSize(), 0.01);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, toast.getGravity());
        // A top toast sits 70 dp from the edge, turned into pixels by density and truncated: at a
        // density of 1.5 that is 105.
        assertEquals((int) (70 * metrics.density), toast.getYOffset());
    }

    @Test
    public void positionsAndColourFallbacks() {
        // Colours that do not parse fall back to defaults instead of failing the call.
        TextView view = show("bottom", "bogus", "bogus");
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
        assertEquals(Color.WHITE, view.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), background(view));
        // A null text colour and a blank background also fall back; "middle" centres the toast
        // with no y offset.
        view = show("middle", null, " ");
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        assertEquals(0, ShadowToast.getLatestToast().getYOffset());
        assertEquals(Color.WHITE, view.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), background(view));
        // These custom-view toasts carry no toast text of their own, so ShadowToast reports null.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A null position still shows a toast, and this one carries its text, "hi null", as
        // checked below.
        show(null, "#FF0000", "#00FF00");
        assertEquals("hi null", ShadowToast.getTextOfLatestToast());
        // Three calls in this test (bottom, middle and null) gave three toasts, so each call shows
        // exactly one.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
