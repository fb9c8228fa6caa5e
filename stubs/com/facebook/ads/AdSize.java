// Stand-in for the Facebook Audience Network SDK, which no package registry serves.
// Written from the app's own calls; it holds only what the app uses.
package com.facebook.ads;


/** Banner sizes; only the 50 dp banner is used. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
