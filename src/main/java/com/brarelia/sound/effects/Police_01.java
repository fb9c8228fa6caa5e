/*
 * Runs one sound-effect screen. A bundled raw clip is loaded into a MediaPlayer on a background
 * thread, and the play, pause, stop and loop controls act on it from the UI thread through the
 * shared volatile fields mp and mpPrepared. A spinner of delays starts a CountDownTimer whose
 * ticks update an mm:ss label and whose finish plays the clip. The finish then resets the spinner
 * to its first entry, which in turn cancels and clears the timer. The back, home, previous and
 * next icons and the home and about drawer items stop the sound and timer before opening another
 * screen, because this activity is not finished when they do. A banner ad and a native banner ad
 * are loaded during onCreate and destroyed with the player in onDestroy.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selection, view clicks and the loop checkbox,
 * so each callback below dispatches on the id or item it receives.
 */
public class Police_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/police%2Fpolice_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Written on the background thread that creates the player and read on the UI thread, hence
     * volatile; it stays null until that thread returns from MediaPlayer.create, so handlers
     * either check it for null or rely on mpPrepared, which is set only after it.
     */
    private volatile MediaPlayer mp;
    /**
     * Gates every mp.start call: true once the player can start, and false from each stop until
     * the prepared listener fires after prepareAsync; play requests made while it is false are
     * silently ignored.
     */
    private volatile boolean mpPrepared;

    //--------------------------BANNER ADS--------------------------
    private AdView adView;
    //--------------------------BANNER ADS--------------------------

//    Spinner
    private ArrayList<CustomItem> customList;
    /**
     * Its selection drives the timer; other code resets it to position 0, the Off entry, so that
     * onItemSelected tears the timer down.
     */
    private Spinner customSpinner;
//    Spinner

// CheckBox
    private CheckBox checkBox1;
    /**
     * Icon beside the loop checkbox, swapped by onCheckedChanged to show whether playback will
     * loop.
     */
    private ImageView ic_loop;
// CheckBox

//    Count Down Timer
    private CountDownTimer myCountDownTimer;
    /**
     * Container of the countdown label, made visible when a duration is picked and hidden again
     * when Off is selected.
     */
    private LinearLayout LL_TimeView;
    /**
     * Shows the mm:ss remaining during a countdown and the default time string otherwise.
     */
    private TextView timeView;
//    Count Down Timer

//    Side Menu -----------------------
    private DrawerLayout drawerlayout;
//    Side Menu -----------------------

//    Progress Bar
    private ProgressBar myProgressBar;
//    Progress Bar

    //    Meta Native Banner Ads ---------------------------------------------__
    private final String TAG = "Police_01";
    /**
     * Held in a field so onAdLoaded can confirm the reported ad is this one and onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
//    Meta Native Banner Ads ---------------------------------------------__

    // ACTIVITY START
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the ad container
        // lookups.
        setContentView(R.layout.police_01);
//         --------------------------BANNER ADS--------------------------
        AudienceNetworkAds.initialize(this);
        // The placement id comes from a string resource; the view is attached to the banner
        // container before loadAd so the ad has a place to render.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
// --------------------------BANNER ADS--------------------------


// Meta Native Banner Ads
        loadNativeBanner();
//Meta Native Banner Ads

//          Progress Bar ----------------------
        myProgressBar = findViewById(R.id.myProgressBar);
//          Progress Bar ----------------------

// Media Player Code ------------------------------------
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be changed on the UI thread, so the worker posts the progress bar
                // visibility change there instead of setting it directly.
                Police_01.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // MediaPlayer.create returns a player that is already prepared, so the decoding
                // setup runs here on the worker rather than blocking the UI thread.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.police_1);
                // This listener does not fire for the preparation done inside create; it fires
                // after each later prepareAsync issued by the stop paths, turning playback back
                // on.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly because create already prepared the player and the listener above
                // will not report it; assigning mp first means any code that sees true also sees a
                // non-null player.
                mpPrepared = true;

                // Hidden once the player exists, again posted to the UI thread.
                Police_01.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

//Media Player Code ----------------------------------------

//    Spinner Code Start ---------------------------------------
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns customList, so the field and the adapter share one list of
        // seven timer entries with Off first.
        CustomAdapter customAdapter = new CustomAdapter(Police_01.this, customList = getCustomList());
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
//    Spinner Code End -----------------------------------------

//        Check Box
        checkBox1 = findViewById(R.id.checkBox1);
        // The activity receives checkbox changes only to swap the loop icon; the checked state
        // itself is read again each time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
//        Check Box

//    Count Down Timer
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
//    Count Down Timer

//        Side Menu
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer layout so its items receive
        // touches.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to the drawer layout; syncState below draws
        // the button for the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the highlighted drawer entry on this screen.
        navigationView.setCheckedItem(R.id.nav_home);
//        Side Menu

//  Cards and Icons
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Every card and icon routes to onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
//  Cards and Icons

    }
    //    ACTIVITY ON CREATE END

    // Meta Native Banner Ad load Start ---------------------------------------
    private void loadNativeBanner() {
        // The placement id comes from a string resource; the listener below only logs, except
        // onAdLoaded, which fills the native ad layout.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Only inflate the ad this listener was registered for
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Returns early when the field is null or holds a different ad object than the
                    // one reported, so only the ad held in the field is inflated.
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
    // Meta Native Banner Ad load End ---------------------------------------

    // Meta Native Banner Ad inflate Start ---------------------------------------
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so layout params come from the container, then added to
        // it explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built from the ad and the outer ad layout.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the choices container first keeps a single options view there even if inflation
        // runs again.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // The title and the call-to-action button are the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the rest of
        // the ad view does not open the ad.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registration ties impressions and clicks to these views and the icon MediaView; the
        // unregisterView call at the top of the method clears any earlier registration first.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
    // Meta Native Banner Ad inflate End ---------------------------------------

    //    Side Menu Back Button
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();
    }
    //    Side Menu Back Button

    //    Side Menu Home/About/Rate/Share Intent
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item falls through to the drawer close at the end; ids not listed here do nothing
        // else.
        switch (item.getItemId()) {

            // Home and about open another activity without finishing this one, so the sound and
            // timer are stopped to keep them from running behind the new screen.
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));

//               Stop Playing Sound when clicked on nav_home
                if (mp != null && mp.isPlaying()) {
                    // A paused player reports not playing, so it is left paused here; only active
                    // playback is stopped.
                    mp.stop();
                    mpPrepared = false;
                    // After stop the player has to be prepared again before start; prepareAsync
                    // returns at once and the prepared listener sets mpPrepared back to true.
                    mp.prepareAsync();
                }
//               Stop Playing Sound when clicked on nav_home

//                Stop the timer when clicked on nav_home
                if (myCountDownTimer != null) {
                    // Cancelling here stops ticks immediately, since the spinner reset below
                    // reaches onItemSelected only afterwards.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0, Off, runs the Off branch of onItemSelected, which
                    // nulls the timer and hides the time label.
                    customSpinner.setSelection(0);
                }
//               Stop the timer when clicked on nav_home
                break;

            // Shares a plain-text subject and message through the system chooser, so the user
            // picks the target app.
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // Starting the market URI throws ActivityNotFoundException when no installed app
                // handles it; the toast is shown instead of a crash.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Police_01.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same stop-sound and stop-timer steps as home, after opening AboutApp.
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));

//               Stop Playing Sound when clicked on nav_about
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
//               Stop Playing Sound when clicked on nav_about

//                Stop the timer when clicked on nav_about
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
//               Stop the timer when clicked on nav_about

                break;
        }
        // Every item, including share and rate, closes the drawer; returning true lets the
        // navigation view show the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
//    Side Menu Home/About/Rate/Share Intent


    //    Spinner Items List Code Start -----------------------------------------------
    private ArrayList<CustomItem> getCustomList() {
        // Rebuilds the field on each call; onItemSelected matches these labels by exact string, so
        // renaming an entry here requires changing the matching branch there.
        customList = new ArrayList<>();

        // Off must stay at index 0: the timer finish and the stop paths reset the spinner with
        // setSelection(0) to cancel the countdown.
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return customList;
    }
//    Spinner Items List Code End -----------------------------------------------

//    CheckBox On Change Code Start -----------------------------------------------
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads the checkbox rather than the isChecked argument; the two agree because checkBox1
        // is the only view that registers this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
//    CheckBox On Change Code End -----------------------------------------------

//    Spinner On Item Selected Start ----------------------------------------------
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View customView, int position, long id) {
        // The item is cast to CustomItem, the type that getCustomList puts in the list, and each
        // branch compares its label.
        CustomItem selectedItem = (CustomItem) adapterView.getSelectedItem();
        // Off cancels and clears any running timer and hides the label, but does not touch
        // playback that a finished timer may already have started.
        if (selectedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch first cancels the previous timer so two countdowns never run at
            // once.
            if (selectedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms is 100 ms over the duration: the first tick arrives almost at once with
                // about 15098 ms left, which toSeconds floors to 15 and shows 00:15, whereas 15000
                // would floor to 14; ticks then follow every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60; with 75000 ms left this
                        // gives 1 and 75 % 60 = 15, so 01:15.
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // On finish the clip starts under the same rule as the play card: looping
                        // follows the checkbox at this moment, and nothing plays while mpPrepared
                        // is false, for example right after a stop.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Resetting to Off runs the Off branch of this method, which nulls the
                        // finished timer and hides the time label.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            // The label checks are separate ifs rather than else-ifs; since the labels are
            // distinct, at most one branch runs per selection.
            if (selectedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms shows 00:30 on the first tick through the same 100 ms margin.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (selectedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives 1 minute and 60 % 60 = 0 seconds on the first tick, so 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (selectedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms first shows 02:00, since 120 % 60 = 0.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (selectedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms first shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (selectedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }

    }
    /**
     * Required by the listener interface; with no selection the timer is left as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
//    Spinner On Item Selected End ----------------------------------------------

//    Play/Pause/Stop/Reset/Favourite/Previous/Home/Next Onclick Listeners Start
    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked card or icon; each was registered in onCreate.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Looping is applied from the checkbox on every press, so changing the box between
                // presses affects the next play.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only applies to active playback; a later play press calls start, which
                // resumes from the paused position.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:

//               Stop Music
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    // The condition also catches a paused player, which is not playing but has a
                    // position above zero, while a prepared player still at position 0 is skipped.
                    mp.stop();
                    mpPrepared = false;
                    // Preparing again is required before the next start; mpPrepared stays false
                    // until the prepared listener fires, so play presses in between do nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box fires onCheckedChanged, which swaps the loop icon back to
                    // its default.
                    checkBox1.setChecked(false);
                }
//               Stop Music

//                Stop the timer
                if (myCountDownTimer != null) {
                    // Cancelled before the spinner reset because that reset reaches onItemSelected
                    // only afterwards.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
//               Stop the timer

                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current instance,
                // whose onDestroy releases the player and ads; the new instance starts from a
                // freshly created player and no timer.
                startActivity(getIntent());
                finish();
                break;
            // Stops sound and timer, then opens Police_Main without finishing this activity.
            case R.id.previousIcon:

//               Stop Music
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
//               Stop Music

//                Stop the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
//               Stop the timer

                startActivity(new Intent(this, Police_Main.class));
                break;

            // Opens Favourites without stopping playback or the timer, unlike the other navigation
            // icons.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;

            // Same stop-and-reset steps as the back icon, then opens ActivityMain.
            case R.id.homeIcon:

//               Stop Music
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
//               Stop Music

//                Stop the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
//               Stop the timer

                startActivity(new Intent(this, ActivityMain.class));
                break;

            // Previous and next open Police_12 and Police_02 after the same stop-and-reset steps.
            case R.id.mediaPreviousIcon:

//               Stop Music
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
//               Stop Music

//                Stop the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
//               Stop the timer

                startActivity(new Intent(this, Police_12.class));
                break;
            case R.id.mediaNextIcon:

//               Stop Music
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
//               Stop Music

//                Stop the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
//               Stop the timer

                startActivity(new Intent(this, Police_02.class));
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }
//    Play/Pause/Stop/Reset/Favourite/Previous/Home/Next Onclick Listeners End

//    On Activity Destroy Start ------------------------------------------
    @Override
    protected void onDestroy() {
//               Stop Music
                if (mp != null && mp.isPlaying()) {
                    // Only active playback is stopped; a paused or idle player goes straight to
                    // release below.
                    mp.stop();
                }
//               Stop Music

//                Stop the timer
                if (myCountDownTimer != null) {
                    // Cancelling matters here: a timer left running would call onFinish and start
                    // a player that the release below has already freed.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                }
//               Stop the timer
        if (mp != null) {
            // Release frees the player's native resources whether or not it was playing.
            mp.release();
        }
        // Each ad object is destroyed only if it was created, freeing its resources with the
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this activity's own resources are released.
        super.onDestroy();
    }
//    On Activity Destroy End ------------------------------------------
}
