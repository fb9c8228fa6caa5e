/*
 * Serves as a menu screen listing twelve sound cards and a row of five icons, each of which opens
 * another screen or an outside action, plus a navigation drawer with home, rate, share and about
 * entries. onCreate starts the ad SDK and begins loading a native banner ad and an interstitial
 * ad. It then wires every card and icon to this activity's onClick, and the drawer to
 * onNavigationItemSelected. The banner reaches the screen only when its listener's onAdLoaded
 * passes the held nativeBannerAd to inflateAd. onDestroy releases both ad objects kept in fields.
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
 * Acts as the single click listener for all seventeen views wired in onCreate and as the drawer's
 * item listener. A new view or menu id must get its own case in the matching switch, or taps on it
 * do nothing.
 */
public class Scissors_Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Assigned in onCreate and read by onBackPressed and onNavigationItemSelected, which both rely
     * on onCreate having run first.
     */
    DrawerLayout drawerlayout;
    /**
     * Kept as a field so onDestroy can release it; it is created and loaded in onCreate.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holds the current banner request. onAdLoaded compares the returned ad to this field by
     * reference, so reassigning it makes a late callback from an older request be ignored.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Set only inside inflateAd, so it stays null until a banner ad has loaded.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "Scissors_Main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_main);

        // Initializes the ad SDK before any ad object below is created or loaded.
        AudienceNetworkAds.initialize(this);

        // Must come after setContentView, because inflateAd looks up its container in this layout.
        loadNativeBanner();

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));


        // Create listeners for the Interstitial Ad
        final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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

            // Load failures are only logged. The ad object stays in the field and is still
            // destroyed in onDestroy.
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


        // Each id must exist in scissors_main. findViewById returns null for an id it cannot find,
        // and the matching setOnClickListener call below would then throw.
        CardView Sound1Card = findViewById(R.id.Sound1Card);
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
        CardView Sound12Card = findViewById(R.id.Sound12Card);

        // previousIcon and homeIcon both lead to ActivityMain in onClick.
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView rateIcon = findViewById(R.id.rateIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView shareIcon = findViewById(R.id.shareIcon);

        // All cards and icons share this activity as their listener, and onClick tells them apart
        // by view id.
        Sound1Card.setOnClickListener(this);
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
        Sound12Card.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Moves the navigation view to the top of its parent's child order, so it is drawn above
        // its siblings and receives touches on its items.
        navigationView.bringToFront();

        // Links the toolbar's navigation button to the drawer. The two string ids are used as
        // accessibility descriptions for the open and close actions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);

        // Matches the toggle's icon to the drawer's current open or closed state when the screen
        // is first built.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // Marks the home entry as checked in the drawer; choosing it still launches ActivityMain.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Creates a fresh banner ad object, stores it in the field and starts an asynchronous load.
     * The listener then decides whether the loaded result is shown.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create listeners for the Native Ad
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

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the banner's views from the ad's metadata. The parameter shadows the field of the
     * same name, though onAdLoaded passes the field itself.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any views registered earlier, so the registration at the end of
        // this method is the one that handles clicks.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false, so the inflated view gets the container's layout params but is
        // not attached yet. The next line adds it, and each call to this method adds one more
        // child to the container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is bound to this ad and to the container layout, not to the inflated
        // row.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the choices container before inserting at index 0, so it holds only this one
        // options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContextView = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE, unlike GONE, keeps the button's space in the layout when the ad has no call
        // to action, so the row's other views keep their places.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContextView.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Routes clicks on the title and the button to the ad. nativeAdMedia is passed as the icon
        // view, which the library fills with the ad's icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdMedia, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does the
        // default handling run and leave the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An id not listed here matches no case, but the drawer is still closed and true is still
        // returned below.
        switch (item.getItemId()) {

            case R.id.nav_home:
                // Starts ActivityMain on top of this screen without finishing this one, so back
                // returns here.
                Intent main = new Intent(Scissors_Main.this, ActivityMain.class);
                startActivity(main);
                break;

            case R.id.nav_rate:
                // The market link needs an installed app that handles it. Without one,
                // startActivity throws ActivityNotFoundException and a short toast is shown
                // instead.
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException exp) {
                    Toast.makeText(Scissors_Main.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                    "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                    " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // createChooser makes the system show its app picker each time instead of going
                // straight to a default share target.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;

            case R.id.nav_about:
                Intent about = new Intent(Scissors_Main.this, AboutApp.class);
                startActivity(about);
                break;
        }
        // Runs for every selection, including unmatched ids, so the drawer always closes after a
        // tap.
        drawerlayout.closeDrawer(GravityCompat.START);
        // Returning true reports the item as handled, which lets the navigation view show it as
        // the selected entry.
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the screen-opening branches assign click. The rate and share branches build their
        // own local intents.
        Intent click;
        switch (view.getId()) {
            // Cards 1 to 12 map in order to Scissors_01 through Scissors_12. Adding a card takes a
            // layout id, a listener call in onCreate and a case here.
            case R.id.Sound1Card:
                click = new Intent(Scissors_Main.this, Scissors_01.class);
                startActivity(click);
                break;

            case R.id.Sound2Card:
                click = new Intent(Scissors_Main.this, Scissors_02.class);
                startActivity(click);
                break;

            case R.id.Sound3Card:
                click = new Intent(Scissors_Main.this, Scissors_03.class);
                startActivity(click);
                break;

            case R.id.Sound4Card:
                click = new Intent(Scissors_Main.this, Scissors_04.class);
                startActivity(click);
                break;

            case R.id.Sound5Card:
                click = new Intent(Scissors_Main.this, Scissors_05.class);
                startActivity(click);
                break;

            case R.id.Sound6Card:
                click = new Intent(Scissors_Main.this, Scissors_06.class);
                startActivity(click);
                break;

            case R.id.Sound7Card:
                click = new Intent(Scissors_Main.this, Scissors_07.class);
                startActivity(click);
                break;

            case R.id.Sound8Card:
                click = new Intent(Scissors_Main.this, Scissors_08.class);
                startActivity(click);
                break;

            case R.id.Sound9Card:
                click = new Intent(Scissors_Main.this, Scissors_09.class);
                startActivity(click);
                break;

            case R.id.Sound10Card:
                click = new Intent(Scissors_Main.this, Scissors_10.class);
                startActivity(click);
                break;

            case R.id.Sound11Card:
                click = new Intent(Scissors_Main.this, Scissors_11.class);
                startActivity(click);
                break;

            case R.id.Sound12Card:
                click = new Intent(Scissors_Main.this, Scissors_12.class);
                startActivity(click);
                break;

            case R.id.favoriteIcon:
                click = new Intent(Scissors_Main.this, Favourites.class);
                startActivity(click);
                break;

            // Both icons fall into one branch and start ActivityMain without finishing this
            // screen.
            case R.id.previousIcon:
            case R.id.homeIcon:
                click = new Intent(Scissors_Main.this, ActivityMain.class);
                startActivity(click);
                break;

            case R.id.rateIcon:
                // Same as the drawer's rate entry, including the toast shown when no app can open
                // the market link.
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException exp) {
                    Toast.makeText(Scissors_Main.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.shareIcon:
                // Builds the same plain-text share intent as the drawer's share entry; a change to
                // the message must be made in both places.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                    "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                    " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks skip any ad object that was never created, since destroy is only called
        // on an existing instance.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The superclass teardown runs only after both ad objects have been released.
        super.onDestroy();
    }
}
