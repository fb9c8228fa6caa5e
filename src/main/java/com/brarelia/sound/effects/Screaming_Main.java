/*
 * Shows a menu of eleven sound cards, a row of icons and a navigation drawer, and routes each to
 * another screen or to a store or share intent, while loading a native banner ad and an
 * interstitial ad. onCreate initializes the ad SDK, starts the native banner request through
 * loadNativeBanner and starts the interstitial request. It then wires every card and icon to
 * onClick and the drawer items to onNavigationItemSelected. The native banner listener calls
 * inflateAd only for the ad object currently held in nativeBannerAd, and inflateAd fills the
 * layout's ad container. onDestroy releases both ad objects that onCreate created.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for both the drawer menu and the on-screen views, so all
 * navigation is decided in the two switch methods below by menu item id or view id.
 */
public class Screaming_Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener{

    /**
     * Kept as a field because onBackPressed and onNavigationItemSelected both use it after
     * onCreate has looked it up; it is null until onCreate runs.
     */
    DrawerLayout drawerlayout;

    private final String TAG = Screaming_Main.class.getSimpleName();

    /*Banner Ads*/
    private NativeBannerAd nativeBannerAd;
    /**
     * Assigned only inside inflateAd, so it stays null until a native banner ad has loaded.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Row inflated from native_banner_ad_layout for the loaded ad; its child views receive the
     * ad's text and click registration in inflateAd.
     */
    private LinearLayout nativeAdView;

    /*Interstial Ads*/
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.screaming_main);

        // The ad SDK is initialized before either ad object is created and loaded in this method.
        AudienceNetworkAds.initialize(this);

        /*Banner Ads*/
        loadNativeBanner();

        /*Interstial Ads*/
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // The request is asynchronous; its outcome arrives only through the listener above, which
        // only logs, so a failed load leaves the screen unchanged.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        /*All Cards IDs*/
        CardView Sound1Card = findViewById(R.id.Sound1Card);
        // Each id must exist in screaming_main, otherwise findViewById returns null and the
        // matching setOnClickListener call below throws.
        CardView Sound2Card = findViewById(R.id.Sound2Card);
        CardView Sound3Card = findViewById(R.id.Sound3Card);
        CardView Sound4Card = findViewById(R.id.Sound4Card);
        CardView Sound5Card = findViewById(R.id.Sound5Card);
        CardView Sound6Card = findViewById(R.id.Sound6Card);
        CardView Sound7Card = findViewById(R.id.Sound7Card);
        CardView Sound8Card = findViewById(R.id.Sound8Card);
        CardView Sound9Card = findViewById(R.id.Sound9Card);
        CardView Sound10Card = findViewById(R.id.Sound10Card);
        CardView Sound11Card = findViewById(R.id.Sound11Card);

        //All Icons IDs
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView rateIcon = findViewById(R.id.rateIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView shareIcon = findViewById(R.id.shareIcon);

        /*Call The click Event*/
        Sound1Card.setOnClickListener(this);
        // All sixteen views, eleven cards and five icons, share this activity as listener, and
        // onClick tells them apart by view id.
        Sound2Card.setOnClickListener(this);
        Sound3Card.setOnClickListener(this);
        Sound4Card.setOnClickListener(this);
        Sound5Card.setOnClickListener(this);
        Sound6Card.setOnClickListener(this);
        Sound7Card.setOnClickListener(this);
        Sound8Card.setOnClickListener(this);
        Sound9Card.setOnClickListener(this);
        Sound10Card.setOnClickListener(this);
        Sound11Card.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        /*navigation View Menu*/
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before the toggle is built, so the toggle's drawer
        // button appears on this toolbar.
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer layout so its menu items are
        // drawn on top and receive touches.
        nav_view.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);
        // Marks the home item as checked when the menu first appears.
        nav_view.setCheckedItem(R.id.nav_home);

    }

    /*Banner Ads Modifications*/
    private void loadNativeBanner(){

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create listeners for the NativeBannerAd
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // A callback from any ad object other than the one now in nativeBannerAd, or arriving
            // after the field is null, returns early, so inflateAd only receives the ad this
            // activity currently holds.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the banner from the loaded ad: inflates the row into native_banner_ad_container,
     * places the ad options view, copies the ad's text fields into the row and registers the title
     * and button as click targets. The parameter shadows the field of the same name, but
     * onAdLoaded only ever passes the field's object.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflating with attachToRoot false applies the container's layout params while returning
        // the row itself, which is then added to the container here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears any earlier options view so the container holds just the one added at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and button are clickable; the social context and sponsored label are left
        // out of the list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed as the ad's media view, so the SDK renders the ad icon into it.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer; only when it is already closed does the
        // default back handling run.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An id matching no case skips the switch and still reaches the drawer close below;
        // returning true marks the item as handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Screaming_Main.this, ActivityMain.class));
                break;
            case R.id.nav_rate:
                // The market URI needs an app that handles it; without one startActivity throws
                // ActivityNotFoundException, which is caught and shown as a toast instead of
                // crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Shares plain text with a subject and a body joined from three lines, the last
                // being the store web link.
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = "Funny Prank Sound Effects:\n";
                shareMessage = shareMessage + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                shareMessage = shareMessage + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                share_intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // The chooser is built on every share, so the user picks a target app each time.
                startActivity(Intent.createChooser(share_intent, "Share with:"));
                break;
            case R.id.nav_about:
                startActivity(new Intent(Screaming_Main.this, AboutApp.class));
                break;
        }
        // Runs after every branch, including ids no case matched.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Each SoundNCard opens the Screaming_NN activity with the same number, for example
        // Sound7Card opens Screaming_07.
        switch (view.getId()) {
            case R.id.Sound1Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_01.class));
                break;
            case R.id.Sound2Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_02.class));
                break;
            case R.id.Sound3Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_03.class));
                break;
            case R.id.Sound4Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_04.class));
                break;
            case R.id.Sound5Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_05.class));
                break;
            case R.id.Sound6Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_06.class));
                break;
            case R.id.Sound7Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_07.class));
                break;
            case R.id.Sound8Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_08.class));
                break;
            case R.id.Sound9Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_09.class));
                break;
            case R.id.Sound10Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_10.class));
                break;
            case R.id.Sound11Card:
                startActivity(new Intent(Screaming_Main.this, Screaming_11.class));
                break;
            // previousIcon and homeIcon share one case, so both open ActivityMain.
            case R.id.previousIcon:
            case R.id.homeIcon:
                startActivity(new Intent(Screaming_Main.this, ActivityMain.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(Screaming_Main.this, Favourites.class));
                break;
            // Same store request and ActivityNotFoundException fallback as the drawer's rate item.
            case R.id.rateIcon:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same share text and chooser as the drawer's share item.
            case R.id.shareIcon:
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = "Funny Prank Sound Effects:\n";
                shareMessage = shareMessage + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                shareMessage = shareMessage + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                share_intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(share_intent, "Share with:"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both ads are released before super.onDestroy; the null checks cover fields that onCreate
        // never reached.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
