/*
 * Edits insets on platforms without a builder by creating successive modified copies.
 */
package insets;

import android.view.WindowInsets;

import graphics.EdgeInsets;

/** Below API 29: replaces the system window insets of a copy. */
public final class InsetsBuilderLegacy extends InsetsBuilder {
    private WindowInsets insets;

    public InsetsBuilderLegacy(InsetsState state) {
        insets = state.toPlatform();
    }

    @Override
    public void setSystemInsets(EdgeInsets edges) {
        // replaceSystemWindowInsets returns a new object rather than changing this one, so the
        // copy must be assigned back.
        insets = insets.replaceSystemWindowInsets(edges.left, edges.top, edges.right, edges.bottom);
    }

    @Override
    public InsetsState build() {
        return InsetsState.fromPlatform(insets, null);
    }
}
