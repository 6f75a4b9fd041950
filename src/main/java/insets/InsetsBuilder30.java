/*
 * Keeps the seeded builder from InsetsBuilder29 and changes only how the system insets are
 * written.
 */
package insets;

import android.graphics.Insets;
import android.view.WindowInsets;

import graphics.EdgeInsets;

/** API 30 and later: system insets are set by type, as the system bars' insets. */
public final class InsetsBuilder30 extends InsetsBuilder29 {
    public InsetsBuilder30(InsetsState state) {
        super(state);
    }

    @Override
    public void setSystemInsets(EdgeInsets insets) {
        // The four offsets are written as the insets of the system bars type, not through the
        // older system-window setter.
        builder.setInsets(WindowInsets.Type.systemBars(), Insets.of(insets.left, insets.top, insets.right, insets.bottom));
    }
}
