// Stand-in for the Facebook Audience Network SDK, which no package registry serves.
// Written from the app's own calls; it holds only what the app uses.
package com.facebook.ads;


import android.content.Context;
import android.widget.TextView;

/** The AdChoices mark shown beside a native ad. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Only shows the text AdChoices in a TextView; the SDK's view draws the AdChoices icon.
        super(context);
        setText("AdChoices");
    }
}
