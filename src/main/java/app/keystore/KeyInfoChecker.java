/*
 * Decides from a keystore KeyInfo whether the key is held in secure hardware, using whichever API
 * the running platform level offers.
 */
package app.keystore;

import android.os.Build;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

public final class KeyInfoChecker {
    /** True when the key lives in a trusted environment or StrongBox. */
    public static boolean isHardwareBacked(KeyInfo info) {
        // From Android 12 (S), getSecurityLevel gives the level. Older releases only have the
        // boolean isInsideSecureHardware.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int level = info.getSecurityLevel();
            // Any other level, such as software or unknown, yields false.
            return level == KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT || level == KeyProperties.SECURITY_LEVEL_STRONGBOX;
        }
        return info.isInsideSecureHardware();
    }
}
