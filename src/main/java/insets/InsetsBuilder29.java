/*
 * Builds new insets by starting from an existing platform insets value and editing it.
 */
package insets;

import android.graphics.Insets;
import android.view.WindowInsets;

import graphics.EdgeInsets;

/** API 29: the platform's WindowInsets.Builder. */
public class InsetsBuilder29 extends InsetsBuilder {
    final WindowInsets.Builder builder;

    public InsetsBuilder29(InsetsState state) {
        // Seeding the builder with the current insets keeps every value that is not overwritten
        // later.
        builder = new WindowInsets.Builder(state.toPlatform());
    }

    @Override
    public void setSystemInsets(EdgeInsets insets) {
        builder.setSystemWindowInsets(Insets.of(insets.left, insets.top, insets.right, insets.bottom));
    }

    @Override
    public InsetsState build() {
        // The built insets are wrapped with no view attached.
        return InsetsState.fromPlatform(builder.build(), null);
    }
}
