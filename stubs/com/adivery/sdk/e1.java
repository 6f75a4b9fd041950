// Stand-in for the adivery SDK's step lambda (com.adivery.sdk.e1): it does its step without any
// network and returns a non-null marker.
package com.adivery.sdk;

import android.content.Context;

import java.util.concurrent.Callable;

public final class e1 implements Callable<Object> {
    public e1(Object owner, int kind, Context context) {
    }

    @Override
    public Object call() {
        return Boolean.TRUE;
    }
}
