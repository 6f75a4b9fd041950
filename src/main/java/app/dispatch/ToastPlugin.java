/*
 * Turns a "showToast" call into a ToastRunnable posted to the activity's UI thread and replies
 * true at once, before the toast appears.
 */
package app.dispatch;

import app.biometric.ToastRunnable;
import app.channel.MethodCall;
import app.channel.MethodHandler;
import app.channel.MethodResult;

import com.example.seoking.MainActivity;

/**
 * Handles "showToast" (message, textColor, backgroundColor, fontSize, position): the toast is
 * built on the UI thread. Any other method name gets notImplemented.
 */
public final class ToastPlugin implements MethodHandler {

    public final MainActivity activity;

    public ToastPlugin(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodResult result) {
        if (!methodCall.method.equals("showToast")) {
            result.notImplemented();
            return;
        }
        // The codec gives whole numbers as Integer; a missing size falls back to 16.
        Number fontSize = (Number) methodCall.argument("fontSize");
        // The string arguments are cast as given; a value that is not a string throws
        // ClassCastException before anything is posted.
        this.activity.runOnUiThread(new ToastRunnable(this, (String) methodCall.argument("textColor"),
                (String) methodCall.argument("backgroundColor"), (String) methodCall.argument("message"),
                fontSize != null ? fontSize.doubleValue() : 16.0, (String) methodCall.argument("position")));
        result.success(Boolean.TRUE);
    }
}
