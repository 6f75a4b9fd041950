/*
 * Wraps a StartApp ad and an F callback as an A. Showing the ad passes that callback to a new
 * listener, b() reports the ad's own readiness, and a() returns the adapter's h().
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.A;
import com.adivery.sdk.F;
import com.startapp.sdk.adsbase.StartAppAd;

import s8.a_2;

public final class StartIOAdapter$b$a$a extends A {
    public final StartAppAd val$a;
    public final F val$b;
    public final StartIOAdapter val$c;

    public StartIOAdapter$b$a$a(
        StartAppAd ad,
        F callback,
        StartIOAdapter adapter
    ) {


        this.val$a = ad;
        this.val$b = callback;
        this.val$c = adapter;
    }

    @Override
    public void a(a_2 showParams) {
        // The show params are ignored, so the listener receives only the F callback stored by the
        // constructor.
        this.val$a.showAd(new StartIOAdapter$b$a$a$a(this.val$b));
    }

    @Override
    public boolean b() {
        return this.val$a.isReady();
    }

    @Override
    public String a() {
        return this.val$c.h();
    }
}
