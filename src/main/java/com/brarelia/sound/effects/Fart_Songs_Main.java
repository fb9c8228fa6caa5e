/*
 * An activity shows ten sound cards and opens a separate activity for whichever card is tapped.
 * onCreate initializes the ad SDK and starts loading a native banner and an interstitial, both in
 * the background. It then routes the ten cards, five toolbar icons, the promo strip and its close
 * icon to onClick, and the drawer menu to onNavigationItemSelected. Both handlers switch on the
 * view or menu id to start an activity, open a store page or show a share chooser. The native
 * banner is drawn only once the SDK's onAdLoaded callback hands the loaded ad to inflateAd, and
 * onDestroy releases both ad objects.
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

public class Fart_Songs_Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Log tag for every ad callback in this activity.
     */
    private final String TAG = Fart_Songs_Main.class.getSimpleName();
    /**
     * Set in onCreate. onBackPressed and onNavigationItemSelected dereference it, so they rely on
     * onCreate having run first.
     */
    DrawerLayout drawerlayout;
    /**
     * Promo strip. Tapping it opens a store page, and the close icon hides it with INVISIBLE, so
     * it keeps its space in the layout.
     */
    LinearLayout myAppBannerAd;

    /**
     * Replaced on each loadNativeBanner call. onAdLoaded compares the delivered ad against this
     * field, so only the current instance gets inflated. Destroyed in onDestroy.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Stays null until inflateAd runs after a successful load.
     */
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Created and loaded in onCreate, and released in onDestroy.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.fart_songs_main);

        // Initializes the SDK before any ad object is created or loaded.
        AudienceNetworkAds.initialize(Fart_Songs_Main.this);
        // Returns at once. The banner only appears later, through the listener's onAdLoaded.
        loadNativeBanner();

        // The placement id comes from a string resource, so it can change without code edits.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Every callback here only logs. None of them touches fields or views.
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
// load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());



        // Each id must exist in fart_songs_main. A missing one yields null, and the
        // setOnClickListener call below would then throw.
        CardView sound1Card = findViewById(R.id.Sound1Card);
        CardView sound2Card = findViewById(R.id.Sound2Card);
        CardView sound3Card = findViewById(R.id.Sound3Card);
        CardView sound4Card = findViewById(R.id.Sound4Card);
        CardView sound5Card = findViewById(R.id.Sound5Card);
        CardView sound6Card = findViewById(R.id.Sound6Card);
        CardView sound7Card = findViewById(R.id.Sound7Card);
        CardView sound8Card = findViewById(R.id.Sound8Card);
        CardView sound9Card = findViewById(R.id.Sound9Card);
        CardView sound10Card = findViewById(R.id.Sound10Card);

        myAppBannerAd = findViewById(R.id.myAppBannerAd);


        ImageView close = findViewById(R.id.ic_Close);
        ImageView previousButton = findViewById(R.id.previousIcon);
        ImageView favoritesButton = findViewById(R.id.favoriteIcon);
        ImageView rateButton = findViewById(R.id.rateIcon);
        ImageView homeButton = findViewById(R.id.homeIcon);
        ImageView shareButton = findViewById(R.id.shareIcon);

        // All cards share this activity as their listener, and onClick tells them apart by view
        // id.
        sound1Card.setOnClickListener(this);
        sound2Card.setOnClickListener(this);
        sound3Card.setOnClickListener(this);
        sound4Card.setOnClickListener(this);
        sound5Card.setOnClickListener(this);
        sound6Card.setOnClickListener(this);
        sound7Card.setOnClickListener(this);
        sound8Card.setOnClickListener(this);
        sound9Card.setOnClickListener(this);
        sound10Card.setOnClickListener(this);


        // The icons, promo strip and close icon are dispatched by the same onClick switch.
        previousButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        myAppBannerAd.setOnClickListener(this);
        close.setOnClickListener(this);



        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //Setting the actionbar to toolbar
        setSupportActionBar(toolbar);

        // Raises the navigation view above the content so it gets touches first while the drawer
        // is open.
        navigationView.bringToFront();
        // Links the toolbar's menu button to the drawer. The two strings are the open and close
        // descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar indicator match the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Builds a new native banner from the resource placement id, attaches a listener and starts an
     * asynchronous load. Drawing is deferred to onAdLoaded.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener =  new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores a load callback for any ad other than the current field, for example one
                // delivered after the field was replaced.
                if ((nativeBannerAd == null) || (nativeBannerAd != ad)) {
                    return;
                }

                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * The parameter shadows the field. Its only caller, onAdLoaded, passes the same object.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration before the newly inflated views are registered
        // below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Fart_Songs_Main.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Fart_Songs_Main.this, nativeBannerAd, nativeAdLayout);
        // Empties the container before inserting the options view at index 0, so it holds only
        // that view.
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
        // Uses INVISIBLE rather than GONE, so the button's space is kept when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to taps. The rest of the ad view is
        // passed as the container.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it finish or
        // navigate normally.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Dispatches on the menu id. Ids with no case simply fall through to closing the drawer.
        switch (item.getItemId()) {

            case R.id.nav_home:
                // Starts the home activity on top of this one without finishing this activity.
                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.nav_rate:
                // An ACTION_VIEW on a market: URI throws ActivityNotFoundException when nothing on
                // the device handles that scheme. The catch shows a toast instead of crashing.
                try {
                    Intent play = new Intent(Intent.ACTION_VIEW);
                    play.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(play);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                break;

            case R.id.nav_share:
                // A plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app
                // each time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }

        // Runs after every branch. Returning true marks the item as handled, so it shows as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onClick(View view) {
        // Reused by every branch that opens an activity in this app.
        Intent toActivity;
        switch (view.getId()) {

            // Each of the ten card ids maps to its own activity, one per sound.
            case R.id.Sound1Card:
                toActivity = new Intent(this, Fart_Song_01.class);
                startActivity(toActivity);
                break;

            case R.id.Sound2Card:
                toActivity = new Intent(this, Fart_Song_02.class);
                startActivity(toActivity);
                break;

            case R.id.Sound3Card:
                toActivity = new Intent(this, Fart_Song_03.class);
                startActivity(toActivity);
                break;

            case R.id.Sound4Card:
                toActivity = new Intent(this, Fart_Song_04.class);
                startActivity(toActivity);
                break;

            case R.id.Sound5Card:
                toActivity = new Intent(this, Fart_Song_05.class);
                startActivity(toActivity);
                break;

            case R.id.Sound6Card:
                toActivity = new Intent(this, Fart_Song_06.class);
                startActivity(toActivity);
                break;

            case R.id.Sound7Card:
                toActivity = new Intent(this, Fart_Song_07.class);
                startActivity(toActivity);
                break;

            case R.id.Sound8Card:
                toActivity = new Intent(this, Fart_Song_08.class);
                startActivity(toActivity);
                break;

            case R.id.Sound9Card:
                toActivity = new Intent(this, Fart_Song_09.class);
                startActivity(toActivity);
                break;

            case R.id.Sound10Card:
                toActivity = new Intent(this, Fart_Song_10.class);
                startActivity(toActivity);
                break;

            case R.id.rateIcon:
                // A break in both try and catch ends this case either way, so a failed launch
                // never falls into the share case.
                try {
                    Intent play = new Intent(Intent.ACTION_VIEW);
                    play.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(play);
                    break;
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!",Toast.LENGTH_SHORT).show();
                    break;
                }

            case R.id.shareIcon:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.favoriteIcon:
                toActivity = new Intent(this, Favourites.class);
                startActivity(toActivity);
                break;

            // The home and previous icons share one branch, and both start ActivityMain.
            case R.id.homeIcon:
            case R.id.previousIcon:
                toActivity = new Intent(this, ActivityMain.class);
                startActivity(toActivity);
                break;

            case R.id.ic_Close:
                // INVISIBLE keeps the strip's layout space, and nothing here shows it again.
                myAppBannerAd.setVisibility(View.INVISIBLE);
                break;
            case R.id.myAppBannerAd:
                // On success, the break inside try ends the switch. After the catch's toast,
                // control drops into default, which also breaks, so both paths end here.
                try {
                    Intent play = new Intent(Intent.ACTION_VIEW);
                    play.setData(Uri.parse("market://details?id=com.fart.sound.effects"));
                    startActivity(play);
                    break;
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }


            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native banner and the interstitial before the activity is torn down. The
        // null checks cover fields that were never assigned.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
