// Stand-in for the Facebook Audience Network SDK, which no package registry serves.
// Written from the app's own calls; it holds only what the app uses.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad. A load always succeeds with plain placeholder content; the listener hears
 * onAdLoaded and then onLoggingImpression on the main thread, after the caller returns.
 */
public abstract class NativeAdBase implements Ad {
    /** Settings of one load. */
    public interface NativeLoadAdConfig {
    }

    /** Builds the settings of one load. */
    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeLoadAdConfig build();
    }

    private static final class LoadConfig implements NativeLoadAdConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;

    /**
     * Both arguments are ignored, while the real ad requests content for the placement.
     */
    protected NativeAdBase(Context context, String placementId) {
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder() {
            private NativeAdListener listener;

            @Override
            public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
                this.listener = listener;
                return this;
            }

            @Override
            public NativeLoadAdConfig build() {
                return new LoadConfig(listener);
            }
        };
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = ((LoadConfig) config).listener;
        final NativeAdListener loadListener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onAdLoaded(NativeAdBase.this);
                    // The impression fires right after loading, whether or not the ad is ever
                    // shown, while the real SDK logs it when the ad appears on screen;
                    // onMediaDownloaded is never called here.
                    loadListener.onLoggingImpression(NativeAdBase.this);
                }
            }
        });
    }

    /**
     * This and the getters below return fixed text, while the real ones return the loaded ad's
     * content.
     */
    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Sponsored app";
    }

    public String getAdSocialContext() {
        return "Stand-in ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Makes each clickable view report a click to the listener of the last load. */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        unregisterView();
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
            registeredViews.add(clickable);
        }
    }

    /** Stops the views registered last from reporting clicks. */
    public void unregisterView() {
        for (View clickable : registeredViews) {
            clickable.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /** Drops the listener and the registered views. */
    public void destroy() {
        unregisterView();
        listener = null;
    }
}
