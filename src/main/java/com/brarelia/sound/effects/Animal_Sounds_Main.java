/*
 * Shows a grid of twelve sound cards that each open their own activity, with a bottom icon bar, a
 * navigation drawer and two ad placements. onCreate does all the setup: it initializes the
 * Audience Network SDK, starts loading a native banner and an interstitial, routes every card and
 * icon click to onClick, and wires the drawer to the toolbar. The native banner works through
 * callbacks: loadNativeBanner sends the request, and its listener hands a loaded ad to inflateAd,
 * which builds the banner views inside the layout's container. onClick and
 * onNavigationItemSelected share the home, share and rate targets, and onDestroy releases both
 * ads.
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

public class Animal_Sounds_Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Log tag taken from the runtime class name, used by every ad callback in this activity.
     */
    private final String TAG = Animal_Sounds_Main.class.getSimpleName();

    /**
     * Created and loaded in onCreate, and kept as a field so onDestroy can release it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Current native banner request; the load callback compares the delivered ad against this
     * field, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Package-private drawer reference assigned in onCreate and read by onBackPressed and
     * onNavigationItemSelected, so both depend on onCreate having run first.
     */
    DrawerLayout drawerlayout;


    /**
     * Container and inflated banner row are both assigned in inflateAd once an ad has loaded, and
     * stay null until then.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.animal_sounds_main);

        // The SDK initialization call comes before either ad object is built below.
        AudienceNetworkAds.initialize(this);

        // The banner load is asynchronous; inflateAd runs later from the listener's onAdLoaded,
        // not from here.
        loadNativeBanner();


        // Load Interstitial Ad
        this.interstitialAd = new InterstitialAd(Animal_Sounds_Main.this, getResources().getString(R.string.meta_interstitial));
        // Every callback only logs, so a load failure reported through onError leaves the screen
        // working without the ad.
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
        // The listener is attached through the load config at request time, so each event above is
        // delivered for this particular load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());


        //Sound Cards
        CardView sound1Card = findViewById(R.id.Sound1Card);
        // Each lookup assumes the id exists in animal_sounds_main; a missing id returns null and
        // its setOnClickListener call below would throw a NullPointerException.
        CardView sound2Card = findViewById(R.id.Sound2Card);
        CardView sound3Card = findViewById(R.id.Sound3Card);
        CardView sound4Card = findViewById(R.id.Sound4Card);
        CardView sound5Card = findViewById(R.id.Sound5Card);
        CardView sound6Card = findViewById(R.id.Sound6Card);
        CardView sound7Card = findViewById(R.id.Sound7Card);
        CardView sound8Card = findViewById(R.id.Sound8Card);
        CardView sound9Card = findViewById(R.id.Sound9Card);
        CardView sound10Card = findViewById(R.id.Sound10Card);
        CardView sound11Card = findViewById(R.id.Sound11Card);
        CardView sound12Card = findViewById(R.id.Sound12Card);

        //Bottom Nav Icons
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView rateIcon = findViewById(R.id.rateIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView shareIcon = findViewById(R.id.shareIcon);


        //Click Listener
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
        sound11Card.setOnClickListener(this);
        sound12Card.setOnClickListener(this);

        // The activity itself is the listener for all twelve cards and all five icons, so onClick
        // must dispatch on the view id to tell them apart.
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        rateIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);


        // Navigation Drawer

        drawerlayout = findViewById(R.id.drawer_layout);
        // The navigation view, toolbar and drawer must all come from the same layout for the
        // toggle below to connect them.
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Attach the drawer toggle to the toolbar
        navigationView.bringToFront();
        // bringToFront above raises the navigation view over the content so it receives touches;
        // the toggle ties the toolbar's drawer icon to the drawer's open and close events, and the
        // two strings serve as its accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState sets the toolbar icon to match the drawer's current open or closed state, and
        // the item listener routes drawer taps to onNavigationItemSelected.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the Home item as the checked entry in the drawer menu when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }


    //Facebook Meta Native Banner Ad
    private void loadNativeBanner() {
        // The field is assigned before the request is sent, so the identity check in onAdLoaded
        // has this ad to compare against.
        nativeBannerAd = new NativeBannerAd(Animal_Sounds_Main.this, getResources().getString(R.string.meta_native_banner_ad));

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
                // Ignores the callback if the field has been cleared or now holds a different ad
                // than the one that loaded, so a stale load never fills the container.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container Layout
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }


    //Facebook Meta Native Banner Ad Inflater
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any view registration this ad already has before the new views are registered at
        // the end of the method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the layouts
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Animal_Sounds_Main.this);
        // Inflated with attachToRoot false so the layout params come from the container, then
        // added explicitly on the next line; each call appends one more banner row to the
        // container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // AdOptionsView takes the ad and its NativeAdLayout; the choices container is emptied
        // first so repeated inflation does not stack several AdChoices icons, and the new view
        // goes in at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(Animal_Sounds_Main.this, nativeBannerAd, nativeAdLayout);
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
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Binds the ad to the whole row and to the icon MediaView; only the title and the button
        // are passed as clickable views, so taps elsewhere in the row do not trigger the ad.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it fall through to
        // the default behavior, which finishes the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The tapped item's id picks one of the four cases below; any other id starts nothing but
        // still closes the drawer.
        int id = item.getItemId();
        //Navigation Drawer Switch Cases
        switch(id) {
            case R.id.nav_about:
                //Intent to About_App
                Intent intentAbout = new Intent (this,AboutApp.class);
                startActivity(intentAbout);
                break;

            case R.id.nav_home:
                // Starts a new ActivityMain on top of this one; no intent flags are set, so an
                // instance already lower in the back stack is not reused.
                Intent intent = new Intent (this, ActivityMain.class);
                startActivity(intent);
                break;

            case R.id.nav_share:
                //Intent to Share App
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;

            case R.id.nav_rate:
                //Intent For Rating App on Google Play Store
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme targets the store app directly; if no installed app
                    // handles it, startActivity throws ActivityNotFoundException and a short toast
                    // appears instead.
                    myIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {

                    Toast toast = Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
        // Runs for every item, including ids outside the switch, and returning true marks the
        // tapped item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;

    }




    // Button Click Listeners
    @Override
    public void onClick(View v) {

        // Each card id maps to the sound activity with the matching number, so adding a card means
        // adding both a listener in onCreate and a case here; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.Sound1Card:
                Intent intentCard1 = new Intent (this, Animal_Sound_01.class);
                startActivity(intentCard1);
                break;

            case R.id.Sound2Card:
                Intent intentCard2 = new Intent (this, Animal_Sound_02.class);
                startActivity(intentCard2);
                break;

            case R.id.Sound3Card:
                Intent intentCard3 = new Intent (this, Animal_Sound_03.class);
                startActivity(intentCard3);
                break;

            case R.id.Sound4Card:
                Intent intentCard4 = new Intent (this, Animal_Sound_04.class);
                startActivity(intentCard4);
                break;

            case R.id.Sound5Card:
                Intent intentCard5 = new Intent (this, Animal_Sound_05.class);
                startActivity(intentCard5);
                break;

            case R.id.Sound6Card:
                Intent intentCard6 = new Intent (this, Animal_Sound_06.class);
                startActivity(intentCard6);
                break;

            case R.id.Sound7Card:
                Intent intentCard7 = new Intent (this, Animal_Sound_07.class);
                startActivity(intentCard7);
                break;

            case R.id.Sound8Card:
                Intent intentCard8 = new Intent (this, Animal_Sound_08.class);
                startActivity(intentCard8);
                break;

            case R.id.Sound9Card:
                Intent intentCard9 = new Intent (this, Animal_Sound_09.class);
                startActivity(intentCard9);
                break;

            case R.id.Sound10Card:
                Intent intentCard10 = new Intent (this, Animal_Sound_10.class);
                startActivity(intentCard10);
                break;

            case R.id.Sound11Card:
                Intent intentCard11 = new Intent (this, Animal_Sound_11.class);
                startActivity(intentCard11);
                break;

            case R.id.Sound12Card:
                Intent intentCard12 = new Intent (this, Animal_Sound_12.class);
                startActivity(intentCard12);
                break;

            // Previous and Home both start a new ActivityMain rather than finishing this one, so
            // each tap adds another instance to the back stack.
            case R.id.previousIcon:
                Intent intentPrevious = new Intent (this, ActivityMain.class);
                startActivity(intentPrevious);
                break;

            case R.id.favoriteIcon:
                Intent intentFavorites = new Intent (this, Favourites.class);
                startActivity(intentFavorites);
                break;

            case R.id.shareIcon:
                //Intent to Share App
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;



            case R.id.rateIcon:
                //Intent For Rating App on Google Play Store
                try {
                    // Same store link and toast fallback as the drawer's rate item.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;

            case R.id.AppLogo:
                //Intent to About_App
                Intent intentAbout = new Intent (this,AboutApp.class);
                startActivity(intentAbout);
                break;



            case R.id.homeIcon:
                Intent intent = new Intent (this, ActivityMain.class);
                startActivity(intent);
                break;
    }

}

    @Override
    protected void onDestroy() {
        // Null checks guard teardown when onCreate ended before both ads were created; both ads
        // are destroyed before super.onDestroy() runs.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
