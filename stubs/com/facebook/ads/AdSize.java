// Stand-in for the Facebook Audience Network SDK: the ad service is not rebuilt here.
package com.facebook.ads;

/** Banner heights. */
public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}
