// Stand-in for the StartApp SDK entry point: no network, it records what init and enableReturnAds got.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    public static String appId;
    public static boolean returnAds = true;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId) {
        // Only records the id; no SDK setup.
        StartAppSDK.appId = appId;
    }

    public static void enableReturnAds(boolean enabled) {
        returnAds = enabled;
    }
}
