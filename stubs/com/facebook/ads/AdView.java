// Stand-in for the Facebook Audience Network SDK: the ad service is not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner that never has an ad: it takes no room and shows nothing. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public class AdViewLoadConfigBuilder {
        /**
         * The listener is dropped here, unlike the SDK.
         */
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            return this;
        }
    }
}
