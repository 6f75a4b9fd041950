// Stand-in for the StartApp SDK's video listener (the rewarded video's completion).
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
