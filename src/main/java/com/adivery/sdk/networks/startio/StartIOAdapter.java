/*
 * Plugs the StartApp SDK into the B0 adapter base. j() initializes the SDK from the app_id in the
 * config returned by i(). a() and c() hand back loaders that create a fresh StartAppAd for each
 * request and load it in full-page or rewarded-video mode. Each load passes the callback, the ad
 * and this adapter to the load listener. Placement keys get a "startIO:" prefix.
 */
package com.adivery.sdk.networks.startio;

import android.content.Context;

import com.adivery.sdk.B0;
import com.adivery.sdk.F;
import com.adivery.sdk.R0;
import com.adivery.sdk.S;
import com.adivery.sdk.T0;
import com.adivery.sdk.h;
import com.adivery.sdk.q0_2;
import com.adivery.sdk.v_2;
import com.adivery.sdk.y_2;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONObject;

public final class StartIOAdapter extends B0 {
    public StartIOAdapter() {
        super("StartIO", "com.startapp.sdk.adsbase.StartAppSDK");
    }

    private static final h.b_2 o() {
        return null;
    }

    public static h.b_2 q() {
        return o();
    }

    @Override
    public void j() {
        i().optBoolean("local");
        String appId = i()
            .optString("app_id");
        // optString yields an empty string for a missing key, so an absent or empty app_id is
        // logged and initialization stops before the SDK is touched.
        if (appId.length() == 0) {
            q0_2.a.a("StartIO init failed: not app_id found"); // خطای لاگ
            return;
        }
        i().optString("mediation_url");

        // مقداردهٔ اولیه SDK
        StartAppSDK.init(e(), appId);
        // Return ads are turned off right after init, on the same path that found a non-empty app
        // id.
        StartAppSDK.enableReturnAds(false);

    }


    @Override
    public void a(boolean consent) {
    }

    @Override
    public String a(String placementId, h.a_2 params) {
        // For example, placement "home" yields the key "startIO:home".
        return "startIO:".concat(placementId);
    }

    @Override
    public R0 a() {
        return new R0() {
            @Override
            public void b(
                Context context,
                JSONObject params,
                y_2 fullPageCallback,
                Long timeout
            ) {
                // The params and timeout arguments are unused, and each load builds its own
                // StartAppAd on the given context.
                StartAppAd ad = new StartAppAd(context);
                ad.loadAd(StartAppAd.AdMode.FULLPAGE, null, new StartIOAdapter$a$a(fullPageCallback, ad, StartIOAdapter.this));
            }
        };
    }

    @Override
    public T0 c() {
        i()
            .optString("mediation_url");
        i().optBoolean("local");

        return new T0() {
            @Override
            public void b(Context context, JSONObject params, F rewardedCallback, Long timeout) {
                StartAppAd ad = new StartAppAd(context);
                ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, null, new StartIOAdapter$b$a(rewardedCallback, ad, StartIOAdapter.this));
            }
        };
    }

    @Override
    public S a(
        Context context,
        v_2 adRequest,
        String adType,
        String placementId,
        h.b_2 config,
        int count
    ) {
        return S.b(new t4.h(18));
    }

}
