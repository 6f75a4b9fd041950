/*
 * Builds and shows a long-duration toast from a message, text color, background color, font size
 * and position captured at construction, using the activity held by the ToastPlugin. Colors are
 * parsed with Color.parseColor, and a blank or unparseable value falls back to white text or a
 * dark grey background. Padding, corner radius and vertical offset are written in dp and scaled by
 * the display density. Nested catches mean that even the fallback toast can fail without an
 * exception leaving run.
 */
package app.biometric;

import app.dispatch.ToastPlugin;

import app.text.Strings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {

    public final ToastPlugin plugin;
    /**
     * Any form Color.parseColor accepts. A null or blank value uses the default below.
     */
    public final String backgroundColor;
    /**
     * Passed to TextView.setTextSize, so it is read in scaled sp units.
     */
    public final double fontSize;
    public final String message;
    public final String position;
    public final String textColor;

    public ToastRunnable(ToastPlugin toastPlugin, String textColor, String backgroundColor, String message, double fontSize, String position) {
        this.plugin = toastPlugin;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.message = message;
        this.fontSize = fontSize;
        this.position = position;
    }

    // Shows a styled toast; any failure falls back to a plain toast.
    @Override
    public void run() {
        Activity activity = this.plugin.activity;
        String message = this.message;
        float textSize = (float) this.fontSize;
        String position = this.position;
        try {
            Context applicationContext = activity.getApplicationContext();
            // Converts dp to pixels. At density 2.0 the 20 dp side padding becomes 40 px and the
            // 70 dp offset becomes 140 px.
            float density = applicationContext.getResources().getDisplayMetrics().density;
            java.lang.Integer backgroundValue = null;
            Integer textColorValue = null;
            // A missing, blank or unparseable text color leaves textColorValue null. That becomes
            // opaque white below.
            if (this.textColor != null) {
                try {
                    String textColorText = this.textColor;
                    if (!Strings.isBlank(textColorText)) {
                        try {
                            textColorValue = Integer.valueOf(Color.parseColor(textColorText));
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception e) {
                    // An exception outside the parse itself, such as one from Strings.isBlank,
                    // shows the plain toast and stops there.
                    try {
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            }
            int textColorInt = textColorValue != null ? textColorValue.intValue() : Color.WHITE;
            try {
                String backgroundText = this.backgroundColor;
                if (!(backgroundText == null || Strings.isBlank(backgroundText))) {
                    try {
                        backgroundValue = Integer.valueOf(Color.parseColor(backgroundText));
                    } catch (Exception ignored) {
                    }
                }
                // A missing, blank or unparseable background falls back to opaque dark grey.
                int backgroundColorInt = backgroundValue != null ? backgroundValue.intValue() : Color.parseColor("#333333");
                int horizontalPadding = (int) (20 * density);
                int verticalPadding = (int) (12 * density);
                TextView textView = new TextView(applicationContext);
                textView.setText(message);
                textView.setTextColor(textColorInt);
                textView.setTextSize(textSize);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(backgroundColorInt);
                // A 10 dp radius, which is 30 px at density 3.0.
                gradientDrawable.setCornerRadius(10 * density);
                textView.setBackground(gradientDrawable);
                Toast toast = new Toast(applicationContext);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(textView);
                // The distance from the top or bottom edge. It is used only for those two
                // positions.
                int yOffset = (int) (70 * density);
                // Any other position is centered with no offset. A null position throws and ends in
                // the plain toast.
                if (position.equals("top")) {
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
                } else if (position.equals("bottom")) {
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
                } else {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            } catch (Exception e2) {
                // Catches failures while building or showing the styled toast, including those
                // from the position check.
                try {
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e3) {
            // The outer catch, for failures before the styled build begins, such as reading the
            // display metrics.
            try {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }

    }
}
