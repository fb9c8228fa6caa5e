/*
 * Shows a menu screen whose eleven sound cards each open their own activity, alongside a bottom
 * icon bar and a side navigation drawer that lead to home, favourites, about, rating and sharing.
 * onCreate first initializes the Audience Network SDK, starts loading a native banner ad and an
 * interstitial ad, and then wires every card, icon and drawer item back to this activity as the
 * single listener. Ad loading is asynchronous: the native banner is inflated into its container
 * only when its listener's onAdLoaded fires for the current ad object. The drawer layout field is
 * shared by setup, back handling and menu selection, and onDestroy releases both ad objects.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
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
 * One instance serves as both the drawer's item listener and the click listener for all cards and
 * icons, so each handler switches on the resource id of the item or view that fired.
 */
public class TV_Radio_Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Assigned in onCreate and read later by onBackPressed and onNavigationItemSelected, which
     * both assume it is already set.
     */
    DrawerLayout drawerlayout;
    /**
     * Kept as a field so onDestroy can release the ad after the load started in onCreate.
     */
    private InterstitialAd interstitialAd;
    /**
     * Holds the native banner currently being loaded; onAdLoaded compares the callback's ad
     * against this reference, and onDestroy releases it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Filled in by inflateAd once a native ad has loaded, so it stays null until then.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "TV_Radio_Main";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_radio_main);
        // The SDK is initialized before either ad object is built or loaded, which is why
        // loadNativeBanner is called only after this line.
        AudienceNetworkAds.initialize(this);
        loadNativeBanner();

        //----------Interstitial Ad----------//
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // Every callback here only writes to the log; none of them change the screen or any field.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // loadAd returns at once, and the outcome reaches the listener attached through the load
        // config.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        //----------Interstitial Ad End----------//

        final CardView Sound1Card = findViewById(R.id.Sound1Card);
        final CardView Sound2Card = findViewById(R.id.Sound2Card);
        final CardView Sound3Card = findViewById(R.id.Sound3Card);
        final CardView Sound4Card = findViewById(R.id.Sound4Card);
        final CardView Sound5Card = findViewById(R.id.Sound5Card);
        final CardView Sound6Card = findViewById(R.id.Sound6Card);
        final CardView Sound7Card = findViewById(R.id.Sound7Card);
        final CardView Sound8Card = findViewById(R.id.Sound8Card);
        final CardView Sound9Card = findViewById(R.id.Sound9Card);
        final CardView Sound10Card = findViewById(R.id.Sound10Card);
        final CardView Sound11Card = findViewById(R.id.Sound11Card);
        final ImageView previousIcon = findViewById(R.id.previousIcon);
        final ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        final ImageView rateIcon = findViewById(R.id.rateIcon);
        final ImageView homeIcon = findViewById(R.id.homeIcon);
        final ImageView shareIcon = findViewById(R.id.shareIcon);

        // The eleven cards and five icons all share this activity as their listener, so a new card
        // also needs its own case in onClick or its taps do nothing.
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
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        //......Side Nav. Drawer......//

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer layout so it draws on top
        // and receives touches.
        nav_view.bringToFront();

        // The toggle links the toolbar's navigation icon to the drawer; the two string resources
        // describe the open and close actions.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        // syncState matches the toolbar icon to the drawer's current open or closed state; it must
        // run after the toggle is registered as a drawer listener.
        actionBarDrawerToggle.syncState();

        nav_view.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked, since the drawer's selection state is not derived from
        // this screen on its own.
        nav_view.setCheckedItem(R.id.nav_home);
    }

    // Native Banner Ad

    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Callbacks arrive after loadAd is called below; only onAdLoaded acts, and the rest just
        // log.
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
                // Skips inflation when the field has no ad yet or the callback belongs to a
                // different ad object, so only the current instance is ever rendered.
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
                Log.d(TAG, "Native ad impression logged!");
                // Native ad impression
            }
        };

// load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }
    // Render Native Banner Ad into View

    private void inflateAd(NativeBannerAd nativeBannerAdshow) {

        // Clears any views an earlier call registered for this ad before new ones are registered
        // at the end of this method.
        nativeBannerAdshow.unregisterView();

// Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TV_Radio_Main.this);

// Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout is inflated with attachToRoot set to false, so it is added to the container
        // here explicitly; each call appends one more child to the container.
        nativeAdLayout.addView(nativeAdView);

// Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built from this ad and the container layout, then placed in its own
        // slot in the inflated layout.
        AdOptionsView adOptionsView = new AdOptionsView(TV_Radio_Main.this, nativeBannerAdshow, nativeAdLayout);
        // Clearing first and inserting at index 0 leaves the options view as the slot's only
        // child, even if the slot already held views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

// Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdCallToAction.setText(nativeBannerAdshow.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAdshow.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAdshow.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAdshow.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAdshow.getSponsoredTranslation());

// Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon is
        // passed separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registration links the inflated layout, icon and clickable views to the ad so the SDK
        // can track clicks and impressions on them.
        nativeBannerAdshow.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Items with no matching case still fall through to the drawer close and the true return
        // below.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(TV_Radio_Main.this, ActivityMain.class));
                break;

            case R.id.nav_about:
                startActivity(new Intent(TV_Radio_Main.this, AboutApp.class));
                break;

            case R.id.nav_rate:
                // The market URI needs an installed app that can handle it; when none can,
                // startActivity throws ActivityNotFoundException, which is shown as a toast
                // instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(TV_Radio_Main.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                // Plain-text share of a fixed subject and body, sent through a chooser so the user
                // picks the target app each time.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share with:"));
                break;

        }
        // The drawer closes after every selection, and returning true marks the tapped item as the
        // selected one.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each card id maps to its own activity class, so Sound1Card opens TV_Radio_01, Sound2Card
        // opens TV_Radio_02, and so on up to Sound11Card opening TV_Radio_11.
        switch (v.getId()) {
            case R.id.Sound1Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_01.class));
                break;

            case R.id.Sound2Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_02.class));
                break;

            case R.id.Sound3Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_03.class));
                break;

            case R.id.Sound4Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_04.class));
                break;

            case R.id.Sound5Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_05.class));
                break;

            case R.id.Sound6Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_06.class));
                break;

            case R.id.Sound7Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_07.class));
                break;

            case R.id.Sound8Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_08.class));
                break;

            case R.id.Sound9Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_09.class));
                break;

            case R.id.Sound10Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_10.class));
                break;

            case R.id.Sound11Card:
                startActivity(new Intent(TV_Radio_Main.this, TV_Radio_11.class));
                break;

            case R.id.favoriteIcon:
                startActivity(new Intent(TV_Radio_Main.this, Favourites.class));
                break;

            // Both ids share one case, so previous and home each start ActivityMain rather than
            // finishing this screen.
            case R.id.previousIcon:
            case R.id.homeIcon:
                startActivity(new Intent(TV_Radio_Main.this, ActivityMain.class));
                break;

            // This repeats the drawer's rate case, so a change to the store URI or the toast has
            // to be made in both places.
            case R.id.rateIcon:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(TV_Radio_Main.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same share text and chooser as the drawer's share item; keep the two copies in step
            // when editing.
            case R.id.shareIcon:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, "Share with:"));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Either ad can still be null if onCreate did not finish, so each one is checked before it
        // is destroyed, and both are released before the superclass tears the activity down.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
