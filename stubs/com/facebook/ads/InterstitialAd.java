// Stand-in for the Facebook Audience Network SDK, which no package registry serves.
// Written from the app's own calls; it holds only what the app uses.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. A load always succeeds: on the main thread, after the caller returns, the ad
 * becomes loaded and the listener hears onAdLoaded. show() uses up a loaded ad.
 */
public class InterstitialAd implements Ad {
    /** Settings of one load. */
    public interface InterstitialLoadAdConfig {
    }

    /** Builds the settings of one load. */
    public interface InterstitialAdLoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        InterstitialLoadAdConfig build();
    }

    private static final class LoadConfig implements InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored, while the real SDK loads ads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder() {
            private InterstitialAdListener listener;

            @Override
            public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
                this.listener = listener;
                return this;
            }

            @Override
            public InterstitialLoadAdConfig build() {
                return new LoadConfig(listener);
            }
        };
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = ((LoadConfig) config).listener;
        final InterstitialAdListener loadListener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (loadListener != null) {
                    loadListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad, which is then used up; returns false when none is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            // Nothing is drawn and onInterstitialDismissed is never called here, while the real ad
            // opens full-screen and reports its dismissal.
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    /** Drops the ad and its listener. */
    public void destroy() {
        loaded = false;
        listener = null;
    }
}
