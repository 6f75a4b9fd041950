// Stand-in for the StartApp SDK's ad: no network. An ad "loads" at once once StartAppSDK.init got an app id;
// showing reports displayed, for a rewarded video the completed video, then hidden.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd {
    public enum AdMode { AUTOMATIC, FULLPAGE, OFFERWALL, REWARDED_VIDEO, VIDEO, OVERLAY }

    private final Ad ad = new Ad();
    private AdMode mode;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    /**
     * Calls the listener at once, inside this call, based only on whether an app id was set; the
     * StartApp SDK instead loads the ad over the network and calls back later.
     */
    public boolean loadAd(AdMode mode, AdPreferences preferences, AdEventListener listener) {
        this.mode = mode;
        ready = StartAppSDK.appId != null && !StartAppSDK.appId.isEmpty();
        if (ready) {
            listener.onReceiveAd(ad);
        } else {
            ad.errorMessage = "StartAppSDK is not initialized";
            listener.onFailedToReceiveAd(ad);
        }
        return ready;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            ad.errorMessage = "Ad is not ready";
            listener.adNotDisplayed(ad);
            return false;
        }
        ready = false;
        listener.adDisplayed(ad);
        if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        listener.adHidden(ad);
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }
}
