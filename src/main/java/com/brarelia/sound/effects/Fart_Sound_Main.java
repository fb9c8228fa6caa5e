/*
 * Runs the twelve-card sound menu screen. onCreate initialises the ad SDK, starts a native banner
 * load and an interstitial load, then registers this activity as the click listener for every
 * card, the bottom icon row, a promo strip and its close icon, and sets up the toolbar-driven
 * navigation drawer. Clicks and drawer selections are dispatched by view or menu id to
 * startActivity calls, a store view intent or a text share chooser. The native banner arrives
 * later through its listener, which calls inflateAd to build the ad row. Both ad objects are held
 * in fields so onDestroy can release them.
 */
package com.brarelia.sound.effects;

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

// init main activity
public class Fart_Sound_Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Log tag shared by both ad listeners; their messages, including the success ones in the
     * interstitial listener, are written through Log.e or Log.d under this tag.
     */
    private final String TAG = "Fart_Sound_Main";
    /**
     * Kept as a field because onBackPressed and onNavigationItemSelected both need it after
     * onCreate has looked it up.
     */
    DrawerLayout drawerlayout;
    /**
     * Current native banner; the load listener compares its callbacks against this field, and
     * onDestroy destroys whatever it holds.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Container and inflated ad row are assigned only inside inflateAd, so both stay null until a
     * banner has loaded.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Promo strip that opens a store page when tapped and is hidden by the close icon; it is a
     * field because onClick changes its visibility.
     */
    LinearLayout myAppBannerAd;
    /**
     * Created and loaded in onCreate and held here so onDestroy can release it.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; otherwise each lookup returns null
        // and the setOnClickListener calls throw.
        setContentView(R.layout.fart_sound_main);


        //Native Ad
        AudienceNetworkAds.initialize(this);
        // The SDK is initialised just before this first load request; the call returns at once and
        // the banner completes later through its listener.
        loadNativeBanner();

        //Init Meta Intersticial ad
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

        // The listener is passed in the load config, so it has to be built before this call;
        // loading runs in the background and onCreate carries on without waiting for onAdLoaded or
        // onError.
        this.interstitialAd.loadAd(
                this.interstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        // All twelve cards share this activity as their listener and onClick tells them apart by
        // view id, so a new card needs both a setOnClickListener line here and a case there.
        CardView sound1 = findViewById(R.id.Sound1Card);
        CardView sound2 = findViewById(R.id.Sound2Card);
        CardView sound3 = findViewById(R.id.Sound3Card);
        CardView sound4 = findViewById(R.id.Sound4Card);
        CardView sound5 = findViewById(R.id.Sound5Card);
        CardView sound6 = findViewById(R.id.Sound6Card);
        CardView sound7 = findViewById(R.id.Sound7Card);
        CardView sound8 = findViewById(R.id.Sound8Card);
        CardView sound9 = findViewById(R.id.Sound9Card);
        CardView sound10 = findViewById(R.id.Sound10Card);
        CardView sound11 = findViewById(R.id.Sound11Card);
        CardView sound12 = findViewById(R.id.Sound12Card);
        myAppBannerAd = findViewById(R.id.myAppBannerAd);
        ImageView ic_Close =findViewById(R.id.ic_Close);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView rateIcon = findViewById(R.id.rateIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView shareIcon = findViewById(R.id.shareIcon);


        sound1.setOnClickListener(this);
        sound2.setOnClickListener(this);
        sound3.setOnClickListener(this);
        sound4.setOnClickListener(this);
        sound5.setOnClickListener(this);
        sound6.setOnClickListener(this);
        sound7.setOnClickListener(this);
        sound8.setOnClickListener(this);
        sound9.setOnClickListener(this);
        sound10.setOnClickListener(this);
        sound11.setOnClickListener(this);
        sound12.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        // The promo strip and its close icon also route through onClick, where the close case
        // hides the strip.
        myAppBannerAd.setOnClickListener(this);
        ic_Close.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // bringToFront keeps the navigation view above its sibling content so its items receive
        // touches.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to the drawer; the two string resources
        // describe the open and closed states for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState sets the toggle icon to match the drawer's current open or closed state, once
        // the toggle is registered as a drawer listener.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry in the drawer menu when this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Creates a banner with the placement id from resources, stores it in the field and starts an
     * asynchronous load. On success the listener calls inflateAd; errors are only logged, so the
     * container stays empty when loading fails.
     */
    private void loadNativeBanner() {
        //Load Meta Native Banner Ad
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener =
                new NativeAdListener() {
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

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                        // Drops callbacks for any ad other than the one the field currently holds,
                        // such as a callback for an older instance after the field was reassigned.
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the ad UI: inflates the banner row into its container, adds the ad-choices view,
     * fills the text views from the ad's metadata, then registers the row so the SDK handles
     * impressions and taps. Reached only from onAdLoaded after the identity check.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Fart_Sound_Main.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Fart_Sound_Main.this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps a single options view in the slot if this runs again; index 0
        // places it first among the slot's children.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // for an ad without a call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it fall through to
        // the default behaviour.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each drawer entry opens a screen, the store page or a share chooser; ids with no case
        // just close the drawer below.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent Home = new Intent(Fart_Sound_Main.this, ActivityMain.class);
                startActivity(Home);
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Fart_Sound_Main.this, AboutApp.class);
                startActivity(aboutIntent);
                break;

            case R.id.nav_rate:
                Intent rate;
                try {
                    rate = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme needs a store app to handle it; without one startActivity
                    // throws ActivityNotFoundException, which is caught to show a toast instead of
                    // crashing.
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (android.content.ActivityNotFoundException anfe) {

                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text ACTION_SEND with a subject and a body that ends with the web store
                // link.
                Intent shareIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Funny Prank Sound Effects | Free Download");
                final String appLink = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                shareIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        shareBody + appLink);
                // Wrapping in a chooser shows the app picker each time, even if the user has set a
                // default for text shares.
                startActivity(Intent.createChooser(shareIntent,
                        "Share with:"));
                break;
        }
        // Runs after every branch, including unmatched ids; returning true marks the tapped item
        // as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for every view registered in onCreate, keyed by view id; card N opens
        // the sound activity with the matching number, for example Sound3Card opens Fart_Sound_03.
        switch (view.getId()) {

            //Card item
            case R.id.Sound1Card:

                Intent intentCard1 = new Intent(Fart_Sound_Main.this, Fart_Sound_01.class);
                startActivity(intentCard1);
                break;
            case R.id.Sound2Card:

                Intent intentCard2 = new Intent(Fart_Sound_Main.this, Fart_Sound_02.class);
                startActivity(intentCard2);
                break;
            case R.id.Sound3Card:

                Intent intentCard3 = new Intent(Fart_Sound_Main.this, Fart_Sound_03.class);
                startActivity(intentCard3);
                break;
            case R.id.Sound4Card:

                Intent intentCard4 = new Intent(Fart_Sound_Main.this, Fart_Sound_04.class);
                startActivity(intentCard4);
                break;
            case R.id.Sound5Card:

                Intent intentCard5 = new Intent(Fart_Sound_Main.this, Fart_Sound_05.class);
                startActivity(intentCard5);
                break;
            case R.id.Sound6Card:

                Intent intentCard6 = new Intent(Fart_Sound_Main.this, Fart_Sound_06.class);
                startActivity(intentCard6);
                break;
            case R.id.Sound7Card:

                Intent intentCard7 = new Intent(Fart_Sound_Main.this, Fart_Sound_07.class);
                startActivity(intentCard7);
                break;
            case R.id.Sound8Card:

                Intent intentCard8 = new Intent(Fart_Sound_Main.this, Fart_Sound_08.class);
                startActivity(intentCard8);
                break;
            case R.id.Sound9Card:

                Intent intentCard9 = new Intent(Fart_Sound_Main.this, Fart_Sound_09.class);
                startActivity(intentCard9);
                break;
            case R.id.Sound10Card:

                Intent intentCard10 = new Intent(Fart_Sound_Main.this, Fart_Sound_10.class);
                startActivity(intentCard10);
                break;
            case R.id.Sound11Card:

                Intent intentCard11 = new Intent(Fart_Sound_Main.this, Fart_Sound_11.class);
                startActivity(intentCard11);
                break;
            case R.id.Sound12Card:

                Intent intentCard12 = new Intent(Fart_Sound_Main.this, Fart_Sound_12.class);
                startActivity(intentCard12);
                break;

            //Icons_Images

            case R.id.previousIcon:

                // The previous and home icons both launch ActivityMain with a new intent rather
                // than finishing this screen.
                Intent previousScreenIntent = new Intent(Fart_Sound_Main.this, ActivityMain.class);
                startActivity(previousScreenIntent);
                break;

            case R.id.favoriteIcon:

                Intent favouritesIntent = new Intent(Fart_Sound_Main.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            // Same store intent and toast fallback as the drawer's rate entry.
            case R.id.rateIcon:

                Intent rate;
                try {
                    rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.homeIcon:
                Intent homeIntent = new Intent(Fart_Sound_Main.this, ActivityMain.class);
                startActivity(homeIntent);
                break;


            // Builds the same share text as the drawer's share entry.
            case R.id.shareIcon:
                Intent shareIntent = new Intent(
                        android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        "Funny Prank Sound Effects | Free Download");
                final String appLink = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                shareIntent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        shareBody + appLink);
                startActivity(Intent.createChooser(shareIntent,
                        "Share with:"));
                break;
            case R.id.ic_Close:
                // INVISIBLE hides the strip but keeps its space in the layout; no code in this
                // class makes it visible again.
                myAppBannerAd.setVisibility(View.INVISIBLE);
                break;
            // Opens a store details page for a different package id than the rate entries, with
            // the same toast fallback when no store app handles the intent.
            case R.id.myAppBannerAd:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.fart.sound.effects"));
                    startActivity(rateIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an ad that was never assigned; both ads are released before the
        // superclass teardown.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
