/*
 * Receives the load outcome of a rewarded ad and also serves as that ad's video listener. On
 * success it registers itself on the held ad before reporting the load. On failure it reports a
 * text message. A completed video turns into a reward call on the same callback.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.F;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

/**
 * Load listener of a rewarded StartAppAd. It also listens for the video's completion, the only way StartApp
 * reports the reward.
 */
public final class StartIOAdapter$b$a implements AdEventListener, VideoListener {
    public final F val$a;
    public final StartAppAd val$b;
    public final StartIOAdapter val$c;

    public StartIOAdapter$b$a(F callback, StartAppAd ad, StartIOAdapter adapter) {
        this.val$a = callback;
        this.val$b = ad;
        this.val$c = adapter;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The listener is attached before the load is reported, so it is already in place when the
        // caller shows the ad.
        this.val$b.setVideoListener(this);
        this.val$a.onAdLoaded(new StartIOAdapter$b$a$a(this.val$b, this.val$a, this.val$c));
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        this.val$a.onAdLoadFailed(ad == null ? "StartIO: failed to load ad" : "StartIO: failed to load ad: " + ad.getErrorMessage());
    }

    @Override
    public void onVideoCompleted() {
        // Each completion event produces one reward call; nothing here stops repeats.
        this.val$a.onAdRewarded();
    }
}
