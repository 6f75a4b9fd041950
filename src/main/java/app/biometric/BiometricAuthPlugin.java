package app.biometric;

import android.app.Activity;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.example.seoking.MainActivity;

import java.util.concurrent.Executor;

import compat.BiometricManagerLookup;

import callbacks.CallbackState;

import app.callback.ResultCallback;

import app.channel.MethodCall;
import app.channel.MethodHandler;
import app.channel.MethodResult;

/**
 * Handles "authenticate", "status" and "cancel". Any other method name gets notImplemented.
 */
public final class BiometricAuthPlugin implements MethodHandler {

    public final Activity activity;
    public CancellationSignal cancellationSignal;

    public BiometricAuthPlugin(MainActivity mainActivity) {
        
        this.activity = (Activity) mainActivity;
    }

    /**
     * Returns "available", "none_enrolled" or "unsupported". Below API 28, and on any exception,
     * the answer is "unsupported".
     */
    public final String checkAvailability() {
        String available = "available";
        if (Build.VERSION.SDK_INT < 28) {
            return "unsupported";
        }
        Activity activity = this.activity;
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                BiometricManager biometricManager = BiometricManagerLookup.asBiometricManager(activity.getSystemService(BiometricManagerLookup.biometricManagerType()));
                if (biometricManager == null) {
                    return "unsupported";
                }
                // Uses the same authenticator mask 15 that authenticate sets. Result 0 maps to
                // available, 11 to none_enrolled, and anything else to unsupported.
                int canAuthenticate = biometricManager.canAuthenticate(15);
                if (canAuthenticate != 0) {
                    if (canAuthenticate != 11) {
                        return "unsupported";
                    }
                    return "none_enrolled";
                }
                return available;
            } else if (Build.VERSION.SDK_INT == 29) {
                BiometricManager biometricManager2 = BiometricManagerLookup.asBiometricManager(activity.getSystemService(BiometricManagerLookup.biometricManagerType()));
                if (biometricManager2 == null) {
                    return "unsupported";
                }
                // API 29 has only the no-argument form, so no authenticator mask applies here.
                int canAuthenticate2 = biometricManager2.canAuthenticate();
                if (canAuthenticate2 != 0) {
                    if (canAuthenticate2 != 11) {
                        return "unsupported";
                    }
                    return "none_enrolled";
                }
                return available;
            } else {
                // API 28 needs both the fingerprint feature and a granted USE_FINGERPRINT
                // permission (0 means granted).
                String fingerprintFeature = "android.hardware.fingerprint";
                if (!activity.getPackageManager().hasSystemFeature(fingerprintFeature) || activity.checkSelfPermission("android.permission.USE_FINGERPRINT") != 0) {
                    return "unsupported";
                }
                FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
                return (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) ? "unsupported" : fingerprintManager.hasEnrolledFingerprints() ? available : "none_enrolled";
            }
        } catch (Exception ignored) {
            return "unsupported";
        }
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodResult result) {
        String method = methodCall.method;
        // Dispatches on the hash code of the method name, confirmed with equals().
        int hashCode = method.hashCode();
        // The subtitle falls back to this value. A missing title takes the activity's title and a
        // missing cancel argument the system's "Cancel", as the prompt rejects empty ones.
        String cancelLabel = "";
        if (hashCode != -1367724422) {
            if (hashCode != -892481550) {
                if (hashCode == 1721116373 && method.equals("authenticate")) {
                    String title = (String) methodCall.argument("title");
                    if (title == null) {
                        title = this.activity.getTitle().toString();
                    }
                    String subtitleText = (String) methodCall.argument("subtitle");
                    if (subtitleText == null) {
                        subtitleText = cancelLabel;
                    }
                    String cancelArgument = (String) methodCall.argument("cancel");
                    if (cancelArgument != null) {
                        cancelLabel = cancelArgument;
                    } else {
                        cancelLabel = this.activity.getString(android.R.string.cancel);
                    }
                    Activity activity = this.activity;
                    // When no prompt can be shown, "error" goes back through success, not as a
                    // failure.
                    if (Build.VERSION.SDK_INT < 28 || !checkAvailability().equals("available")) {
                        ((ResultCallback) result).success("error");
                        return;
                    }
                    // This one state is shared by the button listener, the auth callback and the
                    // catch below, so the caller gets at most one reply.
                    CallbackState state = new CallbackState();
                    try {
                        Executor mainExecutor = activity.getMainExecutor();
                        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity).setTitle(title);
                        ResultCallback callback = (ResultCallback) result;
                        BiometricPrompt.Builder subtitle = builder.setNegativeButton(cancelLabel, mainExecutor, new CancelClickListener(state, callback));
                        // An empty subtitle is left unset.
                        if (subtitleText.length() > 0) {
                            subtitle.setSubtitle(subtitleText);
                        }
                        if (Build.VERSION.SDK_INT >= 30) {
                            subtitle.setAllowedAuthenticators(15);
                        }
                        if (Build.VERSION.SDK_INT >= 29) {
                            subtitle.setConfirmationRequired(false);
                        }
                        // Kept in the field so a later "cancel" call can stop this prompt. A newer
                        // authenticate replaces it.
                        CancellationSignal cancellationSignal = new CancellationSignal();
                        this.cancellationSignal = cancellationSignal;
                        subtitle.build().authenticate(cancellationSignal, mainExecutor, new AuthCallback(state, (ResultCallback) result));
                        return;
                    } catch (Exception e) {
                        completeOnce(state, (ResultCallback) result, "error");
                        return;
                    }
                }
            } else if (method.equals("status")) {
                ((ResultCallback) result).success(checkAvailability());
                return;
            }
        } else if (method.equals("cancel")) {
            // Replies true even when no prompt was ever started.
            CancellationSignal cancellationSignal2 = this.cancellationSignal;
            if (cancellationSignal2 != null) {
                cancellationSignal2.cancel();
            }
            ((ResultCallback) result).success(Boolean.TRUE);
            return;
        }
        ((ResultCallback) result).notImplemented();
    }

    /** Reports the status only for the first completion of the given state. */
    public static final void completeOnce(CallbackState state, ResultCallback callback, String status) {
        if (!state.completed) {
            state.completed = true;
            callback.success(status);
        }
    }
}
