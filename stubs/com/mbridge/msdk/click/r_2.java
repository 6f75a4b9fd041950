// Stand-in for com.mbridge.msdk.click.r_2: the merged null-check helper (AutoValue "Null ..." failure).
package com.mbridge.msdk.click;

public final class r_2 {

    public static void k(String message) {
        throw new NullPointerException(message);
    }
}
