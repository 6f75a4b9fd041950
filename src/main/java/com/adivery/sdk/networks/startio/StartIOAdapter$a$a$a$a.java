/*
 * Maps the four display events of a full-page ad onto the callback given at construction, one call
 * per event. Nothing is filtered or remembered, so each event the ad SDK reports reaches val$a
 * once.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.y_2;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Display listener of a full-page StartAppAd; each display event goes to the full-page callback.
 */
public class StartIOAdapter$a$a$a$a implements AdDisplayListener {
    public final y_2 val$a;

    public StartIOAdapter$a$a$a$a(y_2 callback) {
        this.val$a = callback;
    }

    @Override
    public void adHidden(Ad ad) {
        this.val$a.onAdClosed();
    }

    @Override
    public void adDisplayed(Ad ad) {
        this.val$a.onAdShown();
    }

    @Override
    public void adClicked(Ad ad) {
        this.val$a.onAdClicked();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // A null ad still yields a failure message, just without the SDK's error text; for
        // example, "timeout" gives "StartIO: ad not displayed: timeout".
        this.val$a.onAdShowFailed(ad == null ? "StartIO: ad not displayed" : "StartIO: ad not displayed: " + ad.getErrorMessage());
    }
}
