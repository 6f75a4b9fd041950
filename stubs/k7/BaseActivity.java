// Stand-in for the Flutter activity (renamed k7.BaseActivity in the app). It starts no Dart VM: it
// creates the engine's messenger, registers the system channels whose code the app holds, and
// hands the messenger to configureFlutterEngine as the real activity hands on its engine.
package k7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import app.keystore.BackendRegistry;
import app.keystore.IndexMath;
import app.localization.LocaleHelper;
import app.messaging.Messenger;
import app.plugin.PluginBridge;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.text.ProcessTextPlugin;
import io.flutter.view.m_2;

public class BaseActivity extends Activity {
    public DartMessenger messenger;
    public FrameLayout flutterView;
    public ProcessTextPlugin processTextPlugin;
    public m_2 accessibilityBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FrameLayout(this);
        setContentView(flutterView);
        messenger = new DartMessenger();
        BackendRegistry localization = new BackendRegistry(messenger);
        localization.secondary = new PluginBridge(new LocaleHelper(this), 0);
        BackendRegistry processText = new BackendRegistry(messenger, getPackageManager());
        processTextPlugin = new ProcessTextPlugin(processText, this);
        processText.secondary = processTextPlugin;
        accessibilityBridge = new m_2(flutterView, new IndexMath(messenger));
        // The cursor and sensitive-content calls act on the Flutter view.
        new PluginBridge(messenger, 0).target = flutterView;
        new PluginBridge(messenger, 19).target = flutterView;
        configureFlutterEngine(messenger);
    }

    /**
     * Empty here; the real activity's default registers the generated plugins on the engine.
     */
    public void configureFlutterEngine(Messenger messenger) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        processTextPlugin.onActivityResult(requestCode, resultCode, data);
    }
}
