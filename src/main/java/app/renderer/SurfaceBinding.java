/*
 * Two calls bracket a surface's use of a renderer: attachRenderer binds one, and detachRenderer
 * ends the binding.
 */
package app.renderer;

import io.flutter.embedding.engine.renderer.k_2;

/** A render surface that a FlutterRenderer attaches to and detaches from. */
public interface SurfaceBinding {
    void attachRenderer(k_2 renderer);

    void detachRenderer();
}
