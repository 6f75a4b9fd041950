/*
 * Receives the load outcome of a full-page ad and forwards it to the callback. On success the
 * callback gets a new wrapper over the held ad, the callback and the adapter. On failure it gets a
 * text message instead.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.y_2;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Load listener of a full-page StartAppAd; the loaded ad goes to val$a wrapped as an adivery ad.
 */
public final class StartIOAdapter$a$a implements AdEventListener {
    public final y_2 val$a;
    public final StartAppAd val$b;
    public final StartIOAdapter val$c;

    public StartIOAdapter$a$a(y_2 callback, StartAppAd ad, StartIOAdapter adapter) {
        this.val$a = callback;
        this.val$b = ad;
        this.val$c = adapter;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The wrapper uses val$b, the ad held from construction, not the ad argument passed to
        // this method.
        this.val$a.onAdLoaded(new StartIOAdapter$a$a$a(this.val$b, this.val$a, this.val$c));
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // Same message scheme as the display listener: the SDK error text is appended only when
        // the ad is not null.
        this.val$a.onAdLoadFailed(ad == null ? "StartIO: failed to load ad" : "StartIO: failed to load ad: " + ad.getErrorMessage());
    }
}
