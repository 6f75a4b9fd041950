// Stand-in for Flutter's AccessibilityBridge (renamed m in the app): sends accessibility events for the
// virtual nodes of the root view, only while accessibility is enabled.
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import app.keystore.CallbackAdapter;
import app.keystore.IndexMath;

public final class m_2 {
    public final View a;
    private final AccessibilityManager manager;

    public m_2(View rootView, IndexMath channel) {
        a = rootView;
        manager = (AccessibilityManager) rootView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        channel.handler = new CallbackAdapter(this, 0);
    }

    /** Sends an event of that type for the virtual node. */
    public void i(int nodeId, int eventType) {
        j(e(nodeId, eventType));
    }

    /** Obtains an event of that type with the virtual node as its source. */
    public AccessibilityEvent e(int nodeId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, nodeId);
        return event;
    }

    /** Sends the event through the root view's parent when accessibility is enabled. */
    public void j(AccessibilityEvent event) {
        ViewParent parent = a.getParent();
        if (manager.isEnabled() && parent != null) {
            parent.requestSendAccessibilityEvent(a, event);
        }
    }
}
