// Stand-in for the Facebook Audience Network SDK: the ad service is not rebuilt here.
package com.facebook.ads;

/** Why an ad could not be had. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
