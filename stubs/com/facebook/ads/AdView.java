// Stand-in for the Facebook Audience Network SDK, which no package registry serves.
// Written from the app's own calls; it holds only what the app uses.
package com.facebook.ads;


import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A banner. Loading it shows a plain "Ad" placeholder of the banner height. */
public class AdView extends LinearLayout {
    private final AdSize adSize;

    /**
     * The placementId is ignored, while the real view requests ads for that placement.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void loadAd() {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        removeAllViews();
        addView(placeholder, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Math.round(adSize.getHeight() * density)));
    }

    public void destroy() {
        removeAllViews();
    }
}
