/*
 * Wraps a StartApp full-page ad as an A. Showing it hands the stored y_2 callback to a new
 * listener, b() reads readiness from the ad itself, and a() returns the adapter's h().
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.A;
import com.adivery.sdk.y_2;
import com.startapp.sdk.adsbase.StartAppAd;

import s8.a_2;

public final class StartIOAdapter$a$a$a extends A {
    public final StartAppAd val$a;
    public final y_2 val$b;
    public final StartIOAdapter val$c;

    public StartIOAdapter$a$a$a(
        StartAppAd ad,
        y_2 callback,
        StartIOAdapter adapter
    ) {


        this.val$a = ad;
        this.val$b = callback;
        this.val$c = adapter;
    }

    @Override
    public void a(a_2 showParams) {
        // The show params go unused, so only the callback captured at construction reaches the
        // listener.
        this.val$a.showAd(new StartIOAdapter$a$a$a$a(this.val$b));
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
