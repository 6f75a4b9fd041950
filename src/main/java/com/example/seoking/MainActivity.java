/*
 * Registers four JSON method channels (picker, biometric, toast and share) when the engine is
 * configured. It also routes image-picker activity results back to the pending call on the picker
 * channel. The picker handler is kept in a field because onActivityResult reads its stored
 * callback and clears it. It then replies with a null path on cancel or missing data, the copied
 * local path on success, or an error when copying fails or throws.
 */
package com.example.seoking;

import a5.ImagePickerPlugin;

import android.app.Activity;
import android.content.Intent;

import app.biometric.BiometricAuthPlugin;
import app.callback.ResultCallback;
import app.channel.JsonMethodCodec;
import app.channel.MessageChannel;
import app.dispatch.ToastPlugin;
import app.messaging.Messenger;
import app.plugin.PluginBridge;

import k7.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity {

    /**
     * Stays null until configureFlutterEngine runs.
     */
    public ImagePickerPlugin imagePickerHandler;

    // The picker is set first: onActivityResult needs it for every request code.
    @Override
    public void configureFlutterEngine(Messenger messenger) {
        super.configureFlutterEngine(messenger);
        imagePickerHandler = new ImagePickerPlugin(this);
        new MessageChannel(messenger, "com.example.seoking/picker", JsonMethodCodec.INSTANCE).setHandler(imagePickerHandler);
        new MessageChannel(messenger, "com.example.seoking/biometric", JsonMethodCodec.INSTANCE).setHandler(new BiometricAuthPlugin(this));
        new MessageChannel(messenger, "com.example.seoking/toast", JsonMethodCodec.INSTANCE).setHandler(new ToastPlugin(this));
        new MessageChannel(messenger, "com.example.seoking/share", JsonMethodCodec.INSTANCE).setHandler(new PluginBridge(this, 15));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ImagePickerPlugin handler = this.imagePickerHandler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerHandler");
            throw null;
        }
        // Any other request code is left to the superclass call above.
        if (requestCode == ImagePickerPlugin.REQUEST_CODE) {
            ResultCallback result = (ResultCallback) handler.callback;
            // Clearing the callback before replying means each pick is answered at most once, so a
            // later result for the same code finds null and sends nothing.
            handler.callback = null;
            // A cancel (result not RESULT_OK) or an intent without a URI counts as success
            // with a null path, not an error.
            if (resultCode != Activity.RESULT_OK || (intent != null ? intent.getData() : null) == null) {
                if (result != null) {
                    result.success(null);
                    return;
                }
                return;
            }
            try {
                // A null path is reported as COPY_FAILED with a fixed message string, while a
                // thrown exception becomes COPY_ERROR carrying its own message.
                String path = handler.copyToLocal(intent.getData());
                if (path != null) {
                    if (result == null) {
                        return;
                    }
                    result.success(path);
                    return;
                }
                if (result == null) {
                    return;
                }
                result.error(null, "COPY_FAILED",
                        "\u062e\u0637\u0627 \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0641\u0627\u06cc\u0644 \u0627\u0646\u062a\u062e\u0627\u0628\u200c\u0634\u062f\u0647.");
            } catch (Exception e) {
                if (result == null) {
                    return;
                }
                // e.getMessage() can be null, so the error detail sent back may be null.
                result.error(null, "COPY_ERROR", e.getMessage());
            }
        }
    }
}
