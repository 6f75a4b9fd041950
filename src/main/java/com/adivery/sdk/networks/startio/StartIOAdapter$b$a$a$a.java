package com.adivery.sdk.networks.startio;

import com.adivery.sdk.F;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * Display listener of a rewarded StartAppAd; each display event goes to the rewarded callback.
 */
public final class StartIOAdapter$b$a$a$a implements AdDisplayListener {
    public final F val$a;

    public StartIOAdapter$b$a$a$a(F callback) {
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
        this.val$a.onAdShowFailed(ad == null ? "StartIO: ad not displayed" : "StartIO: ad not displayed: " + ad.getErrorMessage());
    }
}
