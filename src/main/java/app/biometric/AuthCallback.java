/*
 * Turns the outcome of a system biometric prompt into one status string: success, cancel, lockout
 * or error. Each outcome goes through BiometricAuthPlugin.completeOnce, so the CallbackState
 * shared with the prompt's other handlers lets only the first outcome reach the ResultCallback.
 */
package app.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.hardware.biometrics.BiometricPrompt.AuthenticationCallback;

import callbacks.CallbackState;

import app.callback.ResultCallback;

public final class AuthCallback extends AuthenticationCallback {

    public final ResultCallback callback;
    public final CallbackState state;

    public AuthCallback(CallbackState state, ResultCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    // Maps prompt error codes to the status strings reported back to the caller.
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        String status;
        // A system cancel and a user cancel both report cancel. Temporary and permanent lockout
        // share lockout, and every other code reports error.
        if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_CANCELED) {
            if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT || errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                status = "lockout";
            } else if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                status = "error";
            } else {
                status = "cancel";
            }
        } else {
            status = "cancel";
        }
        BiometricAuthPlugin.completeOnce(this.state, this.callback, status);
    }

    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult authenticationResult) {
        BiometricAuthPlugin.completeOnce(this.state, this.callback, "success");
    }
}
