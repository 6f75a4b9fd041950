// Stand-in for the adivery SDK's loaded-ad type (renamed A).
package com.adivery.sdk;

public abstract class A {
    public abstract void a(s8.a_2 showParams);

    public abstract boolean b();

    public abstract String a();
}
