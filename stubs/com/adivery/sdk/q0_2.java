// Stand-in for the adivery SDK's logger (renamed q0): writes to the Android log.
package com.adivery.sdk;

import android.util.Log;

public final class q0_2 {
    public static final q0_2 a = new q0_2();

    public void a(String message) {
        Log.e("Adivery", message);
    }
}
