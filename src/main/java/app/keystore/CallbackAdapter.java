package app.keystore;

import android.os.Build;
import android.view.PointerIcon;
import android.view.View;

import app.channel.MethodCall;
import app.channel.MethodHandler;
import app.channel.MethodResult;
import app.plugin.PluginBridge;

/**
 * The method handler of a system channel, by kind: 15 flutter/mousecursor and 17 flutter/sensitivecontent
 * (`bridge` is the PluginBridge that registered it; its `target`, when set, is the View the calls act on),
 * 18 flutter/processtext (`bridge` is the process-text BackendRegistry). As the accessibility bridge's
 * handle (`bridge` an io.flutter.view.m_2) it only holds the bridge.
 */
public final class CallbackAdapter implements MethodHandler {
    public final Object bridge;
    public final int kind;

    public CallbackAdapter(Object bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (kind) {
            case 15:
                if (call.method.equals("activateSystemCursor")) {
                    View view = (View) ((PluginBridge) bridge).target;
                    if (view != null) {
                        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), cursorType((String) call.argument("kind"))));
                    }
                    result.success(true);
                    return;
                }
                break;
            case 17: {
                View view = (View) ((PluginBridge) bridge).target;
                boolean supported = view != null && Build.VERSION.SDK_INT >= 35;
                switch (call.method) {
                    case "SensitiveContent.setContentSensitivity":
                        if (supported) {
                            view.setContentSensitivity((Integer) call.arguments);
                        }
                        result.success(null);
                        return;
                    case "SensitiveContent.getContentSensitivity":
                        result.success(supported ? view.getContentSensitivity() : null);
                        return;
                    case "SensitiveContent.isSupported":
                        result.success(supported);
                        return;
                }
                break;
            }
            case 18:
                new PluginBridge(bridge, 0).onMethodCall(call, result);
                return;
        }
        result.notImplemented();
    }

    /** The PointerIcon type of a Flutter system cursor kind; unknown kinds get the arrow. */
    private static int cursorType(String kind) {
        switch (kind) {
            case "none":
                return PointerIcon.TYPE_NULL;
            case "click":
                return PointerIcon.TYPE_HAND;
            case "text":
                return PointerIcon.TYPE_TEXT;
            case "forbidden":
                return PointerIcon.TYPE_NO_DROP;
            case "grab":
                return PointerIcon.TYPE_GRAB;
            case "grabbing":
                return PointerIcon.TYPE_GRABBING;
            default:
                return PointerIcon.TYPE_ARROW;
        }
    }
}
