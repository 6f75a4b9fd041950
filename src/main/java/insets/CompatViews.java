/*
 * Hosts a helper that passes window insets on to a child view.
 */
package insets;

import android.view.View;
import android.view.WindowInsets;

/** View helpers of the compat layer. */
public final class CompatViews {
    /** Read by listeners only to have this class set up; holds nothing. */
    public static Object cachedField;

    /** Lets `child` apply the insets; the result is wrapped anew only when the child changed them. */
    public static InsetsState dispatch(View child, InsetsState insets) {
        WindowInsets platform = insets.toPlatform();
        WindowInsets result = child.dispatchApplyWindowInsets(platform);
        // When the child returns insets equal to its input, the original wrapper object is
        // returned unchanged; otherwise the child's result is wrapped with the child as its view.
        return result.equals(platform) ? insets : InsetsState.fromPlatform(result, child);
    }
}
