/*
 * A single mutable renderer field with no synchronization, set and cleared by its users.
 */
package app.renderer;

import io.flutter.embedding.engine.renderer.k_2;

/** The FlutterRenderer attached to a render surface, null when none is. */
public final class SurfaceHolder {
    public k_2 renderer;
}
