// Stand-in for the adivery SDK's full-page ad loader (renamed R0).
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class R0 {
    public abstract void b(Context context, JSONObject params, y_2 callback, Long timeout);
}
