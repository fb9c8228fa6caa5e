// Stand-in for the Facebook Audience Network SDK, which no package registry serves.
// Written from the app's own calls; it holds only what the app uses.
package com.facebook.ads;


/** Callbacks of an interstitial ad. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
