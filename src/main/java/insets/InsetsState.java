/*
 * Wraps an immutable platform WindowInsets and exposes read-only queries through an inner Impl
 * object.
 */
package insets;

import android.view.View;
import android.view.WindowInsets;

import graphics.EdgeInsets;

/** Window insets as the compat code hands them around; `impl` reads the platform insets. */
public final class InsetsState {
    private final WindowInsets platform;
    /**
     * Each wrapper creates its own Impl, which reads the enclosing platform insets.
     */
    public final Impl impl = new Impl();

    private InsetsState(WindowInsets platform) {
        this.platform = platform;
    }

    public WindowInsets toPlatform() {
        return platform;
    }

    /** Wraps the insets that `view` was given (view may be null). */
    public static InsetsState fromPlatform(WindowInsets insets, View view) {
        // The view is ignored; only the insets themselves are wrapped.
        return new InsetsState(insets);
    }

    public final class Impl {
        public boolean isConsumed() {
            return platform.isConsumed();
        }

        public EdgeInsets systemInsets() {
            // Reads the four system-window offsets of the wrapped insets in left, top, right,
            // bottom order.
            return EdgeInsets.of(platform.getSystemWindowInsetLeft(), platform.getSystemWindowInsetTop(),
                    platform.getSystemWindowInsetRight(), platform.getSystemWindowInsetBottom());
        }
    }
}
