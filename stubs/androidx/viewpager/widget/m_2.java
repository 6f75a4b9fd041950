// Stand-in for androidx.viewpager.widget.ViewPager (renamed m_2 in the app): a ViewGroup that lays its pages
// over its whole area and takes the window insets through BackendRegistry's insets listener.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;

import app.keystore.BackendRegistry;

import insets.InsetsState;

public class m_2 extends ViewGroup {
    public m_2(Context context) {
        super(context);
        BackendRegistry listener = new BackendRegistry(this);
        setOnApplyWindowInsetsListener((view, insets) -> listener.onInsets(view, InsetsState.fromPlatform(insets, view)).toPlatform());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Unlike ViewPager, every child gets the same full-size frame, with padding ignored
            // and no offset for paging.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
