/*
 * Lets a builder replace the system insets and then produce a new InsetsState.
 */
package insets;

import graphics.EdgeInsets;

/** Builds new insets from given ones; the subclass fits the platform version. */
public abstract class InsetsBuilder {
    public abstract void setSystemInsets(EdgeInsets insets);

    public abstract InsetsState build();
}
