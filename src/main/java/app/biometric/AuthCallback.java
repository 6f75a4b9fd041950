package app.biometric;

import android.hardware.biometrics.BiometricPrompt;
import android.hardware.biometrics.BiometricPrompt.AuthenticationCallback;

import callbacks.CallbackState;

import app.callback.ResultCallback;

/**
 * Shares its CallbackState with CancelClickListener, so whichever finishes first decides the
 * single status sent back.
 */
public final class AuthCallback extends AuthenticationCallback {

    public final ResultCallback callback;
    public final CallbackState state;

    public AuthCallback(CallbackState state, ResultCallback callback) {
        this.state = state;
        this.callback = callback;
    }

    // Maps prompt error codes to the status strings reported back to the caller.
    public void onAuthenticationError(int e, CharSequence charSequence) {
        String status;
        // Codes 5 and 10 report "cancel", 7 and 9 report "lockout", and every other code reports
        // "error".
        if (e != 5) {
            if (e == 7 || e == 9) {
                status = "lockout";
            } else if (e != 10) {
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
        ResultCallback callback = this.callback;
        BiometricAuthPlugin.completeOnce(this.state, callback, "success");
    }
}
