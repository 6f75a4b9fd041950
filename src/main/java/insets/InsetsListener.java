/*
 * Lets a view handle its insets and return what remains.
 */
package insets;

import android.view.View;

/** Listens for the window insets given to a view and returns the insets it leaves. */
public interface InsetsListener {
    InsetsState onInsets(View view, InsetsState insets);
}
