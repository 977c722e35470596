// Stand-in for the Facebook Audience Network SDK: the ad service is not rebuilt here.
package com.facebook.ads;

/** Any ad of the stand-in SDK. */
public interface Ad {
}
