// Stand-in for the Facebook Audience Network SDK, which no package registry serves.
// Written from the app's own calls; it holds only what the app uses.
package com.facebook.ads;


import android.content.Context;

/** Entry point of the SDK. The stand-in has nothing to set up. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here, while the real SDK sets itself up before ads load.
     */
    public static void initialize(Context context) {
    }
}
