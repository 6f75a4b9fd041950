/*
 * Dispatches system-channel calls by kind. Kind 15 sets the target View's pointer icon, 17 reads
 * and writes its content sensitivity, and 18 forwards to a new PluginBridge built around `bridge`.
 * Calls a kind does not handle, and all unknown kinds, fall through to notImplemented after the
 * switch. cursorType maps Flutter cursor names to PointerIcon types.
 */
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
    /**
     * Chooses the branch in onMethodCall; any other value answers every call with notImplemented.
     */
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
                    // Without a target View the cursor change is skipped, but the call still
                    // succeeds with true.
                    if (view != null) {
                        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), cursorType((String) call.argument("kind"))));
                    }
                    result.success(true);
                    return;
                }
                // Any other method on this kind leaves the switch and gets notImplemented.
                break;
            case 17: {
                View view = (View) ((PluginBridge) bridge).target;
                // Sensitivity calls need both a View and API level 35; otherwise they degrade
                // instead of failing.
                boolean supported = view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
                switch (call.method) {
                    case "SensitiveContent.setContentSensitivity":
                        if (supported) {
                            // The arguments must be the Integer sensitivity itself, not a map;
                            // unsupported devices still get success(null).
                            view.setContentSensitivity((Integer) call.arguments);
                        }
                        result.success(null);
                        return;
                    case "SensitiveContent.getContentSensitivity":
                        // An unsupported device gets null instead of a sensitivity value.
                        result.success(supported ? view.getContentSensitivity() : null);
                        return;
                    case "SensitiveContent.isSupported":
                        // Reported as a Boolean, so callers can check before setting.
                        result.success(supported);
                        return;
                }
                break;
            }
            case 18:
                // A fresh PluginBridge of kind 0 is built on each call around the same bridge
                // object.
                new PluginBridge(bridge, 0).onMethodCall(call, result);
                return;
        }
        result.notImplemented();
    }

    /** The PointerIcon type of a Flutter system cursor kind; unknown kinds get the arrow. */
    private static int cursorType(String kind) {
        // A null kind throws NullPointerException from the string switch.
        switch (kind) {
            case "none":
                // "none" hides the pointer via TYPE_NULL.
                return PointerIcon.TYPE_NULL;
            case "basic":
                return PointerIcon.TYPE_ARROW;
            case "click":
                return PointerIcon.TYPE_HAND;
            case "forbidden":
            // Several Flutter names share one icon; "forbidden" and "noDrop" both give
            // TYPE_NO_DROP.
            case "noDrop":
                return PointerIcon.TYPE_NO_DROP;
            case "wait":
            case "progress":
                return PointerIcon.TYPE_WAIT;
            case "contextMenu":
                return PointerIcon.TYPE_CONTEXT_MENU;
            case "help":
                return PointerIcon.TYPE_HELP;
            case "text":
                return PointerIcon.TYPE_TEXT;
            case "verticalText":
                return PointerIcon.TYPE_VERTICAL_TEXT;
            case "cell":
                return PointerIcon.TYPE_CELL;
            case "precise":
                return PointerIcon.TYPE_CROSSHAIR;
            case "move":
            case "allScroll":
                return PointerIcon.TYPE_ALL_SCROLL;
            case "grab":
                return PointerIcon.TYPE_GRAB;
            case "grabbing":
                return PointerIcon.TYPE_GRABBING;
            case "alias":
                return PointerIcon.TYPE_ALIAS;
            case "copy":
                return PointerIcon.TYPE_COPY;
            case "resizeLeft":
            case "resizeRight":
            // Horizontal resize names, one-sided or two-sided, all map to the double horizontal
            // arrow.
            case "resizeLeftRight":
            case "resizeColumn":
                return PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW;
            case "resizeUp":
            case "resizeDown":
            case "resizeUpDown":
            case "resizeRow":
                // Vertical resize names likewise map to the double vertical arrow.
                return PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW;
            case "resizeUpLeft":
            case "resizeDownRight":
            case "resizeUpLeftDownRight":
                // Diagonal names split by direction: up-left goes with down-right, and up-right
                // with down-left.
                return PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW;
            case "resizeUpRight":
            case "resizeDownLeft":
            case "resizeUpRightDownLeft":
                return PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW;
            case "zoomIn":
                return PointerIcon.TYPE_ZOOM_IN;
            case "zoomOut":
                return PointerIcon.TYPE_ZOOM_OUT;
            default:
                return PointerIcon.TYPE_ARROW;
        }
    }
}
