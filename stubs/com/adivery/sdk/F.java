// Stand-in for the adivery SDK's rewarded ad callback (renamed F): the full-page events plus the reward.
package com.adivery.sdk;

public interface F extends y_2 {
    void onAdRewarded();
}
