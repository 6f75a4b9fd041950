/*
 * Answers three channel methods for biometric sign-in: status reports whether the device can
 * authenticate, authenticate shows a system BiometricPrompt, and cancel stops a prompt in
 * progress. Availability is decided by API level, using the fingerprint service on API 28 and
 * BiometricManager from API 29. Each prompt gets one CallbackState shared by the negative-button
 * listener, AuthCallback and its own catch, so completeOnce lets only one status reach the
 * MethodResult. The latest prompt's CancellationSignal is kept in a field for a later cancel call.
 */
package app.biometric;

import android.app.Activity;
import android.content.pm.PackageManager;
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

public final class BiometricAuthPlugin implements MethodHandler {

    public final Activity activity;
    /**
     * Replaced by each authenticate call that gets as far as building a prompt, and null until
     * then. Only the cancel method reads it.
     */
    public CancellationSignal cancellationSignal;

    public BiometricAuthPlugin(MainActivity mainActivity) {
        
        this.activity = mainActivity;
    }

    /**
     * Returns available, none_enrolled or unsupported. Any API level below 28 and any exception
     * thrown while checking give unsupported.
     */
    public final String checkAvailability() {
        String available = "available";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return "unsupported";
        }
        Activity activity = this.activity;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                BiometricManager biometricManager = BiometricManagerLookup.asBiometricManager(activity.getSystemService(BiometricManagerLookup.biometricManagerType()));
                if (biometricManager == null) {
                    return "unsupported";
                }
                // Uses the same authenticator mask that authenticate sets. Success maps to
                // available, no enrolled biometric to none_enrolled, and anything else to
                // unsupported.
                int canAuthenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
                    if (canAuthenticate != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                        return "unsupported";
                    }
                    return "none_enrolled";
                }
                return available;
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                BiometricManager biometricManager = BiometricManagerLookup.asBiometricManager(activity.getSystemService(BiometricManagerLookup.biometricManagerType()));
                if (biometricManager == null) {
                    return "unsupported";
                }
                // API 29 offers only the no-argument canAuthenticate. Its codes map the same way
                // as in the branch above.
                int canAuthenticate = biometricManager.canAuthenticate();
                if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
                    if (canAuthenticate != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                        return "unsupported";
                    }
                    return "none_enrolled";
                }
                return available;
            } else {
                // API 28 needs both the fingerprint feature and a granted USE_FINGERPRINT
                // permission.
                if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) || activity.checkSelfPermission("android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
                    return "unsupported";
                }
                FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
                // A missing service or no detected hardware gives unsupported. Hardware with no
                // enrolled fingerprint gives none_enrolled.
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
        // Each constant is paired with the name that equals() checks inside its branch: cancel,
        // then status, then authenticate. Any name that fails both tests falls through to
        // notImplemented.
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
                    // Below API 28, or when the check is anything but available, the call answers
                    // error at once, without a CallbackState or a prompt. So a device with nothing
                    // enrolled also gets error here, not none_enrolled.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !checkAvailability().equals("available")) {
                        result.success("error");
                        return;
                    }
                    // Shared by the cancel listener, AuthCallback and the catch below, so
                    // whichever of them reports first decides the result.
                    CallbackState state = new CallbackState();
                    try {
                        Executor mainExecutor = activity.getMainExecutor();
                        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity).setTitle(title);
                        // A click on the negative button reports cancel through the shared state.
                        // Its label is the cancel argument or the system Cancel string.
                        BiometricPrompt.Builder promptBuilder = builder.setNegativeButton(cancelLabel, mainExecutor, new CancelClickListener(state, result));
                        // An empty subtitle, which is also the default when none is passed, leaves
                        // the prompt without a subtitle.
                        if (subtitleText.length() > 0) {
                            promptBuilder.setSubtitle(subtitleText);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            promptBuilder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Tells the system not to ask for an extra confirm tap after a passive
                            // biometric such as a face match.
                            promptBuilder.setConfirmationRequired(false);
                        }
                        CancellationSignal cancellationSignal = new CancellationSignal();
                        // Stored before authenticate is called, so a cancel call that arrives
                        // while the prompt is showing can reach it.
                        this.cancellationSignal = cancellationSignal;
                        // Returns without answering. The result arrives later through AuthCallback
                        // or CancelClickListener on the main executor.
                        promptBuilder.build().authenticate(cancellationSignal, mainExecutor, new AuthCallback(state, result));
                        return;
                    } catch (Exception e) {
                        // A failure while building or starting the prompt reports error, unless a
                        // callback has already completed the state.
                        completeOnce(state, result, "error");
                        return;
                    }
                }
            } else if (method.equals("status")) {
                result.success(checkAvailability());
                return;
            }
        } else if (method.equals("cancel")) {
            // Cancels the latest prompt if there is one. The field is never cleared, so this
            // always answers true, even with no prompt or one that has already finished.
            CancellationSignal signal = this.cancellationSignal;
            if (signal != null) {
                signal.cancel();
            }
            result.success(Boolean.TRUE);
            return;
        }
        result.notImplemented();
    }

    /** Reports the status only for the first completion of the given state. */
    public static final void completeOnce(CallbackState state, ResultCallback callback, String status) {
        if (!state.completed) {
            state.completed = true;
            callback.success(status);
        }
    }
}
