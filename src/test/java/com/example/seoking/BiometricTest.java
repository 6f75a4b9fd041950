/*
 * Tests MainActivity's biometric method channel end to end. Calls travel through DartSide over the
 * activity's messenger, and Robolectric's biometric manager and prompt shadows stand in for the
 * hardware. setUp builds a fresh activity with authentication available, and authenticate sends
 * title, subtitle and cancel text, then checks that no reply has come yet. The prompt is then
 * driven to success, error or negative-button dismissal, and the main looper is idled so its
 * callbacks run. Each test checks that the pending call is answered exactly once with a status
 * string.
 */
package com.example.seoking;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BiometricTest {
    private MainActivity activity;
    private ShadowBiometricManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = Shadow.extract(activity.getSystemService(BiometricManager.class));
        // Every test starts with authentication possible, and tests that need otherwise switch it
        // off themselves.
        manager.setCanAuthenticate(true);
    }

    private DartSide.Reply call(String method, Object args) {
        return DartSide.call(activity.messenger, "com.example.seoking/biometric", method, args);
    }

    private DartSide.Reply authenticate() {
        Map<String, Object> args = new HashMap<>();
        args.put("title", "T");
        args.put("subtitle", "S");
        args.put("cancel", "No");
        DartSide.Reply reply = call("authenticate", args);
        // The channel answers only when the prompt ends, so an early reply would mean no prompt
        // was waiting.
        assertFalse(reply.replied);
        return reply;
    }

    private static void idle() {
        // Prompt callbacks post their results to the main looper, so nothing is answered until it
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shadow has no negative-button hook. This reaches the prompt's private receiver and
     * reports a dismissal with the negative reason, as the system dialog would.
     */
    private static void pressNegative(BiometricPrompt prompt) {
        Object receiver = ReflectionHelpers.getField(prompt, "mBiometricServiceReceiver");
        ReflectionHelpers.callInstanceMethod(receiver, "onDialogDismissed", ClassParameter.from(int.class, BiometricPrompt.DISMISSED_REASON_NEGATIVE));
        idle();
    }

    @Test
    public void statusFollowsBiometricManager() throws PackageManager.NameNotFoundException {
        // Status follows the manager: usable gives available, none-enrolled gives none_enrolled,
        // and no authentication gives unsupported.
        assertEquals("available", call("status", null).result());
        manager.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        assertEquals("none_enrolled", call("status", null).result());
        manager.setAuthenticatorType(0);
        manager.setCanAuthenticate(false);
        assertEquals("unsupported", call("status", null).result());
        // The manifest must request USE_BIOMETRIC for the prompt to be allowed.
        String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.USE_BIOMETRIC));
    }

    @Test
    public void authenticateBuildsPromptAndRepliesSuccessOnce() {
        DartSide.Reply reply = authenticate();
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        assertEquals("T", prompt.getTitle());
        assertEquals("S", prompt.getSubtitle());
        assertEquals("No", prompt.getNegativeButtonText());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals("success", reply.result());
        // A later dismissal does not change the success already sent, because the call is answered
        // only once.
        pressNegative(prompt);
        assertEquals("success", reply.result());
    }

    @Test
    public void promptErrorsAndNegativeButtonMapToStatus() {
        // codes and statuses are read pairwise by index. Both cancel codes give cancel, both
        // lockout codes give lockout, and any other code, such as hardware unavailable, gives
        // error.
        int[] codes = {BiometricPrompt.BIOMETRIC_ERROR_CANCELED, BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED,
                BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT,
                BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE};
        String[] statuses = {"cancel", "cancel", "lockout", "lockout", "error"};
        for (int i = 0; i < codes.length; i++) {
            DartSide.Reply reply = authenticate();
            ShadowBiometricPrompt.authenticateCurrentSessionWithError(codes[i], "x");
            idle();
            assertEquals(statuses[i], reply.result());
        }
        // The negative button answers cancel, and a success arriving afterwards leaves that answer
        // unchanged.
        DartSide.Reply reply = authenticate();
        pressNegative(ShadowBiometricPrompt.getCurrentPrompt());
        assertEquals("cancel", reply.result());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals("cancel", reply.result());
    }

    @Test
    public void missingTitleOrCancelTakesDefaultAndWithoutPromptRepliesError() {
        // A missing title falls back to the app name and a missing cancel text to Cancel. Both
        // calls stay pending while their prompts are shown.
        assertFalse(call("authenticate", Collections.singletonMap("cancel", "No")).replied);
        assertEquals("SeoKing", ShadowBiometricPrompt.getCurrentPrompt().getTitle().toString());
        assertFalse(call("authenticate", Collections.singletonMap("title", "T")).replied);
        assertEquals("Cancel", ShadowBiometricPrompt.getCurrentPrompt().getNegativeButtonText().toString());
        // Finishing the second prompt clears it before the unsupported case runs.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        manager.setCanAuthenticate(false);
        // With authentication disabled, authenticate answers error at once and no prompt is shown.
        assertEquals("error", call("authenticate", Collections.singletonMap("title", "T")).result());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void cancelStopsRunningPromptAndRepliesTrue() {
        // Cancel answers true even with no prompt running. With a prompt running, it also ends the
        // pending authenticate with cancel once the looper idles, and the prompt is gone.
        assertEquals(true, call("cancel", null).result());
        DartSide.Reply reply = authenticate();
        assertEquals(true, call("cancel", null).result());
        idle();
        assertEquals("cancel", reply.result());
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }
}
