// Stand-in for the adivery SDK's full-page ad callback (renamed y): load and show events.
package com.adivery.sdk;

public interface y_2 {
    void onAdLoaded(A ad);

    void onAdLoadFailed(String reason);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdShowFailed(String reason);
}
