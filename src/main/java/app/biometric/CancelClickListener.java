/*
 * Handles a click on the biometric prompt's negative button by reporting cancel through
 * BiometricAuthPlugin.completeOnce. That call does nothing if the shared CallbackState is already
 * completed.
 */
package app.biometric;

import android.content.DialogInterface;

import callbacks.CallbackState;

import app.callback.ResultCallback;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final CallbackState callbackState;
    public final ResultCallback callback;

  public CancelClickListener(CallbackState callbackState, ResultCallback callback) {
    super();
      this.callbackState = callbackState;
      this.callback = callback;
  }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BiometricAuthPlugin.completeOnce(this.callbackState, this.callback, "cancel");
    }
}
