// Stand-in for the adivery SDK's Void-completion adapter (com.adivery.sdk.H0).
package com.adivery.sdk;

public final class H0 {
    public static Object a(Void v) {
        return null;
    }
}
