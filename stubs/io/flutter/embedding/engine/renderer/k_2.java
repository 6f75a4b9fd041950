// Stand-in for the Flutter engine's renderer (FlutterRenderer, renamed k in the app): used only as a type.
package io.flutter.embedding.engine.renderer;

public class k_2 {
}
