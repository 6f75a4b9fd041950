/*
 * Splits the typed system-service lookup of the biometric manager into a class token and a cast.
 */
package compat;

import android.hardware.biometrics.BiometricManager;

/** The two halves of {@code getSystemService(BiometricManager.class)}. */
public final class BiometricManagerLookup {

    public static Class<BiometricManager> biometricManagerType() {
        return BiometricManager.class;
    }

    /** A plain cast: null stays null. */
    public static BiometricManager asBiometricManager(Object o) {
        // An object of another type throws ClassCastException here.
        return (BiometricManager) o;
    }
}
