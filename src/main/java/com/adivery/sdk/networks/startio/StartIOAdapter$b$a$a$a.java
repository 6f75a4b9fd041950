/*
 * Reuses the full-page display mapping unchanged for rewarded ads, because it overrides nothing.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.F;

/**
 * Display listener of a rewarded StartAppAd: the full-page mapping on the rewarded callback (the reward
 * itself comes through StartIOAdapter$b$a's video listener).
 */
public final class StartIOAdapter$b$a$a$a extends StartIOAdapter$a$a$a$a {
    public StartIOAdapter$b$a$a$a(F callback) {
        super(callback);
    }
}
