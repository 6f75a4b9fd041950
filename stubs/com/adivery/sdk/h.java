// Stand-in for the adivery SDK's ad-request types (renamed h, with nested a and b): used only as types.
package com.adivery.sdk;

public class h {
    public static class a_2 {
    }

    public static class b_2 {
    }
}
