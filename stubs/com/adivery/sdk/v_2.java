// Stand-in for the adivery SDK's ad request (renamed v): used only as a type.
package com.adivery.sdk;

public class v_2 {
}
