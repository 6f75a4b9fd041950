/*
 * Calls a view's own inset handling directly.
 */
package insets;

import android.view.View;
import android.view.WindowInsets;

/** The view's own handling of window insets, bypassing its listener. */
public final class InsetsApplier {
    public static WindowInsets apply(View v, WindowInsets insets) {
        // Calling onApplyWindowInsets skips any listener installed on the view.
        return v.onApplyWindowInsets(insets);
    }
}
