// Stand-in for the adivery SDK's network adapter base (renamed B0): it holds the network's name, context
// and params; setup() does what the SDK does when it starts a network (hands them over, then j()).
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class B0 {
    private final String name;
    private Context context;
    private JSONObject params = new JSONObject();

    protected B0(String networkName, String sdkClassName) {
        this.name = networkName;
    }

    public final void setup(Context context, JSONObject params) {
        this.context = context;
        this.params = params;
        j();
    }

    public JSONObject i() {
        return params;
    }

    public Context e() {
        return context;
    }

    public String h() {
        return name;
    }

    public abstract void j();

    public abstract void a(boolean consent);

    public abstract String a(String placementId, h.a_2 params);

    public abstract R0 a();

    public abstract T0 c();

    public abstract S a(Context context, v_2 request, String adType, String placementId, h.b_2 config, int count);
}
