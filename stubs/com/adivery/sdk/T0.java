// Stand-in for the adivery SDK's rewarded ad loader (renamed T0).
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class T0 {
    public abstract void b(Context context, JSONObject params, F callback, Long timeout);
}
