/*
 * Shows the app's home screen: a grid of sound-category cards, a row of icons, a toolbar with a
 * navigation drawer, and a Meta Audience Network native banner ad. onCreate sets the layout,
 * starts the ad SDK and requests the ad, and registers this activity as the one click listener for
 * every card and icon and for the drawer menu. The ad arrives asynchronously: loadNativeBanner
 * builds the request with a listener, and onAdLoaded passes the ad to inflateAd only if it is
 * still the instance held in nativeBannerAd. onClick and onNavigationItemSelected switch on the
 * view or menu id to start another activity or a rate or share intent. The nativeBannerAd field is
 * shared by loading, the listener, inflation and onDestroy.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home activity that is its own drawer-menu listener and its own click listener, so both handlers
 * dispatch by resource id.
 */
public class ActivityMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Log tag for the ad listener messages below.
     */
    private final String TAG = ActivityMain.class.getSimpleName();
    /**
     * The ad currently requested. It is assigned in loadNativeBanner, compared against the
     * callback's ad in onAdLoaded, and released in onDestroy.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Container from the activity layout that inflateAd fills. It is assigned only once an ad has
     * loaded.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Row inflated from native_banner_ad_layout that holds the title, labels, icon and button
     * filled from the ad.
     */
    private LinearLayout nativeAdView;
    /**
     * Assigned in onCreate; onBackPressed and onNavigationItemSelected use it, so they rely on
     * onCreate having run.
     */
    DrawerLayout drawerlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls and before any ad callback, because inflateAd
        // also looks up its container in this layout.
        setContentView(R.layout.activity_main);

        //Meta Native Banner ad
        AudienceNetworkAds.initialize(this);
        // Returns right after the request is sent; the ad is shown later from the listener's
        // onAdLoaded, or only logged through onError if loading fails.
        loadNativeBanner();

        //Homepage Cards
        CardView AirHornCard = findViewById(R.id.AirHornCard);
        // Each lookup returns null if the id is missing from activity_main, and the
        // setOnClickListener call further down would then throw.
        CardView TVRadioNoiseCard = findViewById(R.id.TVRadioNoiseCard);
        CardView BreakingCard = findViewById(R.id.BreakingCard);
        CardView ScissorsCard = findViewById(R.id.ScissorsCard);
        CardView HairClipperCard = findViewById(R.id.HairClipperCard);
        CardView HairDryerCard = findViewById(R.id.HairDryerCard);
        CardView FartSoundsCard = findViewById(R.id.FartSoundsCard);
        CardView FartSongsCard = findViewById(R.id.FartSongsCard);
        CardView GunCard = findViewById(R.id.GunCard);
        CardView PoliceCard = findViewById(R.id.PoliceCard);
        CardView HelicopterCard = findViewById(R.id.HelicopterCard);
        CardView CarCard = findViewById(R.id.CarCard);
        CardView AnimalSoundsCard = findViewById(R.id.AnimalSoundsCard);
        CardView StunGunCard = findViewById(R.id.StunGunCard);
        CardView ScaryCard = findViewById(R.id.ScaryCard);
        CardView ScreamingCard = findViewById(R.id.ScreamingCard);
        CardView ClappingCard = findViewById(R.id.ClappingCard);
        CardView LaughingCard = findViewById(R.id.LaughingCard);
        CardView DoorBellCard = findViewById(R.id.DoorBellCard);
        CardView BabySneezeCard = findViewById(R.id.BabySneezeCard);
        CardView ManSneezeCard = findViewById(R.id.ManSneezeCard);
        CardView WomenSneezeCard = findViewById(R.id.WomenSneezeCard);
        CardView ManCoughCard = findViewById(R.id.ManCoughCard);
        CardView WomenCoughCard = findViewById(R.id.WomenCoughCard);
        CardView ToiletFlushingCard = findViewById(R.id.ToiletFlushingCard);
        CardView BurpCard = findViewById(R.id.BurpCard);

        //Homepage Icons
        ImageView AppLogo = findViewById(R.id.AppLogo);
        ImageView moreInfoIcon = findViewById(R.id.moreInfoIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView rateIcon = findViewById(R.id.rateIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView shareIcon = findViewById(R.id.shareIcon);

        //Homepage cards onClickListener
        AirHornCard.setOnClickListener(this);
        // Every card and icon shares this activity as listener, so onClick tells them apart by
        // view id; a view registered here with no matching case in onClick does nothing when
        // tapped.
        TVRadioNoiseCard.setOnClickListener(this);
        BreakingCard.setOnClickListener(this);
        ScissorsCard.setOnClickListener(this);
        HairClipperCard.setOnClickListener(this);
        HairDryerCard.setOnClickListener(this);
        FartSoundsCard.setOnClickListener(this);
        FartSongsCard.setOnClickListener(this);
        PoliceCard.setOnClickListener(this);
        GunCard.setOnClickListener(this);
        CarCard.setOnClickListener(this);
        HelicopterCard.setOnClickListener(this);
        AnimalSoundsCard.setOnClickListener(this);
        StunGunCard.setOnClickListener(this);
        ScaryCard.setOnClickListener(this);
        ScreamingCard.setOnClickListener(this);
        ClappingCard.setOnClickListener(this);
        LaughingCard.setOnClickListener(this);
        DoorBellCard.setOnClickListener(this);
        BabySneezeCard.setOnClickListener(this);
        ManSneezeCard.setOnClickListener(this);
        WomenSneezeCard.setOnClickListener(this);
        ManCoughCard.setOnClickListener(this);
        WomenCoughCard.setOnClickListener(this);
        ToiletFlushingCard.setOnClickListener(this);
        BurpCard.setOnClickListener(this);

        //Homepage Icons onClickListener
        AppLogo.setOnClickListener(this);
        moreInfoIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        // Stored in a field because the back handler and the drawer menu handler close the drawer
        // later.
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer layout, so it is drawn on
        // top and receives taps while open.
        navigationView.bringToFront();
        // Ties the toolbar's navigation icon to the drawer; the two strings are its accessibility
        // descriptions for the open and close actions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // As a drawer listener the toggle animates its icon while the drawer slides.
        drawerlayout.addDrawerListener(toggle);
        // Matches the toggle's icon to the drawer's current open or closed state; without it the
        // icon can start out of step.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry, since this activity is the home screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //Meta Native Banner ad
    private void loadNativeBanner() {
        // The ad placement id is read from the string resource meta_native_banner_ad.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded acts on the ad; the other callbacks just write log lines.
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
                // Ignores a callback that is not for the ad held now. For example, if a second
                // request replaced nativeBannerAd, the first ad's callback would return here and
                // only the newer ad would be inflated.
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
     * Builds the ad's view from the loaded metadata and registers it with the SDK. It runs only
     * from onAdLoaded, so the ad's text and icon are already available.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(ActivityMain.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflate call passed attachToRoot as false, so it returned the LinearLayout itself,
        // which is then added to the container here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices control is created for this ad and laid out relative to the ad layout.
        AdOptionsView adOptionsView = new AdOptionsView(ActivityMain.this, nativeBannerAd, nativeAdLayout);
        // Clearing the slot first leaves exactly one options view in it, even if inflateAd runs
        // again on the same inflated row.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        // All of these are looked up inside the inflated ad row, not the activity layout, so the
        // ids must exist in native_banner_ad_layout.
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
        // The title view shows the advertiser name, not a headline.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button become clickable; the social context and
        // sponsored label stay passive.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    //Drawer Layout Handler
    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it; with the drawer closed the default
        // behaviour runs, which finishes the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Drawer Navigation Menu click listener
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Menu ids with no case here, such as the home entry, skip the switch and only close the
        // drawer below.
        switch (item.getItemId()) {
            case R.id.nav_about:
                // Same target as the logo and info icon in onClick.
                startActivity(new Intent(this, AboutApp.class));
                break;
            case R.id.nav_rate:
                // The market scheme needs an app such as the Play Store to handle it; if none is
                // installed, startActivity throws ActivityNotFoundException and a toast is shown
                // instead of crashing.
                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    rateApp.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // A plain-text send with a subject and a store link. createChooser makes the
                // system ask for the target app each time instead of reusing a default.
                Intent shareApp = new Intent(Intent.ACTION_SEND);
                shareApp.setType("text/plain");
                shareApp.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareApp.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareApp, "Share with:"));
                break;
        }
        // Runs for every selected item, matched or not, so the drawer never stays open after a
        // tap.
        drawerlayout.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled so the drawer shows it as selected.
        return true;
    }

    //Homepage onClickListeners
    @Override
    public void onClick(View view) {
        // Each id maps to exactly one action. The logo and info icon both open AboutApp, and the
        // rate and share icons repeat the drawer's rate and share intents.
        switch (view.getId()) {
            case R.id.AppLogo:
                startActivity(new Intent(this, AboutApp.class));
                break;
            case R.id.moreInfoIcon:
                startActivity(new Intent(this, AboutApp.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.rateIcon:
                // As in the drawer handler, a device with no handler for the market scheme gets a
                // toast instead of an exception.
                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    rateApp.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shareIcon:
                Intent shareApp = new Intent(Intent.ACTION_SEND);
                shareApp.setType("text/plain");
                shareApp.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareApp.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareApp, "Share with:"));
                break;
            // Each card starts its own category activity with no extras, so the target needs only
            // its class to set itself up.
            case R.id.AirHornCard:
                startActivity(new Intent(this, Air_Horn_Main.class));
                break;
            case R.id.TVRadioNoiseCard:
                startActivity(new Intent(this, TV_Radio_Main.class));
                break;
            case R.id.BreakingCard:
                startActivity(new Intent(this, Breaking_Main.class));
                break;
            case R.id.ScissorsCard:
                startActivity(new Intent(this, Scissors_Main.class));
                break;
            case R.id.HairClipperCard:
                startActivity(new Intent(this, Hair_Clipper_Main.class));
                break;
            case R.id.HairDryerCard:
                startActivity(new Intent(this, Hair_Dryer_Main.class));
                break;
            case R.id.FartSoundsCard:
                startActivity(new Intent(this, Fart_Sound_Main.class));
                break;
            case R.id.FartSongsCard:
                startActivity(new Intent(this, Fart_Songs_Main.class));
                break;
            case R.id.PoliceCard:
                startActivity(new Intent(this, Police_Main.class));
                break;
            case R.id.GunCard:
                startActivity(new Intent(this, Gun_Main.class));
                break;
            case R.id.CarCard:
                startActivity(new Intent(this, Car_Main.class));
                break;
            case R.id.HelicopterCard:
                startActivity(new Intent(this, Helicopter_Main.class));
                break;
            case R.id.AnimalSoundsCard:
                startActivity(new Intent(this, Animal_Sounds_Main.class));
                break;
            case R.id.StunGunCard:
                startActivity(new Intent(this, Stun_Gun_Main.class));
                break;
            case R.id.ScaryCard:
                startActivity(new Intent(this, Scary_Main.class));
                break;
            case R.id.ScreamingCard:
                startActivity(new Intent(this, Screaming_Main.class));
                break;
            case R.id.ClappingCard:
                startActivity(new Intent(this, Clapping_Cheering_Main.class));
                break;
            case R.id.LaughingCard:
                startActivity(new Intent(this, Laughing_Main.class));
                break;
            case R.id.DoorBellCard:
                startActivity(new Intent(this, Door_Bell_Main.class));
                break;
            case R.id.BabySneezeCard:
                startActivity(new Intent(this, Baby_Sneeze_Main.class));
                break;
            case R.id.ManSneezeCard:
                startActivity(new Intent(this, Man_Sneeze_Main.class));
                break;
            case R.id.WomenSneezeCard:
                startActivity(new Intent(this, Women_Sneeze_Main.class));
                break;
            case R.id.ManCoughCard:
                startActivity(new Intent(this, Man_Cough_Main.class));
                break;
            case R.id.WomenCoughCard:
                startActivity(new Intent(this, Women_Cough_Main.class));
                break;
            case R.id.ToiletFlushingCard:
                startActivity(new Intent(this, Toilet_Flushing_Main.class));
                break;
            case R.id.BurpCard:
                startActivity(new Intent(this, Burp_Main.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad's SDK resources before the activity is torn down; the null check covers
        // the case where no ad was ever created.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
