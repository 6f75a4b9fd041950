// Stand-in for the StartApp SDK's ad state: carries the last error message.
package com.startapp.sdk.adsbase;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
