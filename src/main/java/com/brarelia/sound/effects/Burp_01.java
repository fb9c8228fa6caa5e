/*
 * Plays one bundled burp clip on a screen that also holds a banner ad, a native banner ad and a
 * navigation drawer. onCreate builds a MediaPlayer on a single background thread while a progress
 * bar shows. The volatile mp and mpPrepared fields are the shared state that the play, stop and
 * navigation paths check before touching the player. A spinner picks a delay: onItemSelected
 * replaces the single CountDownTimer, whose onFinish starts the clip (looping if the checkbox is
 * ticked) and then selects "Off" again. Stop paths call stop and then prepareAsync, clearing
 * mpPrepared until the prepared callback sets it back, and onDestroy cancels the timer and
 * releases the player and ads.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for the drawer menu, the delay spinner, the cards and icons, and the
 * loop checkbox, so each callback below branches on the view or item id.
 */
public class Burp_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Timer choices shown by the spinner; position 0 must stay "Off" because several paths call
     * setSelection(0) to clear a pending delay.
     */
    private ArrayList<CustomItem> customList;
    /**
     * At most one pending delayed play: each new spinner choice cancels and replaces it, and the
     * Off choice sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Row holding the countdown text, visible only while a delay other than Off is chosen.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    /**
     * Written by the background loader thread and read on the UI thread, hence volatile; it stays
     * null until that thread has created it, so pause, stop and navigation check for null first.
     */
    private volatile MediaPlayer mp;
    /**
     * True when start() may be called: set right after creation, cleared before each prepareAsync
     * and set again by the prepared callback. The play and timer paths test only this flag.
     */
    private volatile boolean mpPrepared;
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/burp%2Fburp_1.mp3?alt=media&token=<FIREBASE_DOWNLOAD_TOKEN>";
    //AdView
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    /**
     * The current native ad request; onAdLoaded compares against it to drop callbacks that belong
     * to any other ad object.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;

    /**
     * Log tag for the native ad callbacks.
     */
    private final String TAG = "Burp_01";

    /**
     * Sets up the ads, the background player load, the delay spinner, the click targets and the
     * drawer. The player may still be loading when this returns, which is why later paths guard on
     * mp and mpPrepared.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_01);

        //Init Audience Network Ads
        AudienceNetworkAds.initialize(this);

        //Banner
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //NativeBannerAd
        loadNativeBanner();

        //Init MyProgressBar
        myProgressBar = findViewById(R.id.myProgressBar);

        //Init MediaPlayer
        Executor threads = Executors.newSingleThreadExecutor();
        // Player setup runs off the UI thread; the progress bar is toggled through runOnUiThread
        // because views may only be changed on the main thread.
        threads.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // MediaPlayer.create returns a player that is already prepared, so it can be
                // started without a separate prepare call.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.burp_1);
                // This listener only fires after the prepareAsync calls in the stop and navigation
                // paths, and it restores mpPrepared once the player is ready again.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Marked ready at once because create already prepared the player; a play click
                // that comes before this line does nothing.
                mpPrepared = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        //Init Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so this stores the same list again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The listener is attached only if the spinner exists in the layout; once attached, the
        // spinner reports its initial Off selection to onItemSelected.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //Init Views
        checkBox1 = findViewById(R.id.checkBox1);
        // Checkbox changes only swap the loop icon; whether playback loops is decided each time it
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // These views only need listeners, so they stay local; the fields above are kept because
        // later callbacks read them.
        CardView playSoundCard, pauseCard, stopCard, resetCard;
        ImageView mediaPreviousIcon, mediaNextIcon, previousIcon, homeIcon, favoriteIcon;
        playSoundCard = findViewById(R.id.playSoundCard);
        pauseCard = findViewById(R.id.PauseCard);
        stopCard = findViewById(R.id.StopCard);
        resetCard = findViewById(R.id.ResetCard);
        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        homeIcon = findViewById(R.id.homeIcon);
        mediaNextIcon = findViewById(R.id.mediaNextIcon);
        previousIcon = findViewById(R.id.previousIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);

        //Setting Listener
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Init Drawer-Layout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Raises the navigation view above its siblings so it draws on top when opened.
        navView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Aligns the toolbar drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        //Setting Listener
        navView.setNavigationItemSelectedListener(this);

        // Marks Home as the checked drawer entry.
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Starts an asynchronous native banner request; the ad is shown only through the listener,
     * because inflateAd runs from onAdLoaded once the ad arrives.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // Failures are only logged, so the native container stays empty and no new request is
            // made.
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
                // Inflate Native Ad into Container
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
     * Builds the native ad view from the loaded ad's fields: the layout is inflated into the
     * container, the AdChoices view is placed in its slot, the texts are copied from the ad, and
     * the title and call-to-action button are registered as tap targets, with the icon view as the
     * media view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflated view is added to the container each time an ad loads.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the slot first keeps a single options view in it.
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
        // INVISIBLE rather than GONE, so the button keeps its space in the row when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button in clickableViews are passed as tap targets for the ad.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    //Drawer Layout- closed when back pressed
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press while the drawer is closed leaves the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Drawer-Layout-setOnItemSelectedListener
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each choice is followed by closing the drawer, and returning true marks the item as
        // selected.
        switch (item.getItemId()) {
            case R.id.nav_about:
                // The new screen starts before playback is stopped. This activity is not finished,
                // so stopping and re-preparing keeps the player usable if the user comes back.
                Intent intent_About = new Intent(this, AboutApp.class);
                startActivity(intent_About);
                // A stopped player must be prepared again before start(); clearing mpPrepared
                // first makes play do nothing until the prepared callback fires.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling alone leaves myCountDownTimer set; resetting the spinner to Off goes
                // through onItemSelected, which nulls it and hides the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                // Same cleanup as About, but Home opens the main screen.
                Intent intent_ActivityMain = new Intent(this, ActivityMain.class);
                startActivity(intent_ActivityMain);
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // A plain-text share sent through a chooser, so the user picks the receiving app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_rate:
                // Opens the store listing through the market: scheme; when no installed app
                // handles it, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException Ex) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries, storing the list in the field as well as returning it. The
     * labels must match the string comparisons in onItemSelected exactly, and Off must stay at
     * index 0.
     */
    private ArrayList<CustomItem> getCustomList() {

        customList = new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));
        return customList;

    }

    /**
     * Maps the chosen label to a delay. Each branch first cancels any running timer, so only one
     * countdown exists at a time, then starts a new one whose onFinish plays the clip; Off only
     * cancels and hides the countdown row. Position and id are ignored and the selected item's
     * label decides, so a label that matches none of these checks does nothing.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();

        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (customItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms rather than 15000: the first tick reads about 15100 ms remaining, which
            // toSeconds turns into 15, shown as 00:15, whereas a value just under 15000 would show
            // 00:14 first. Each branch below adds the same 100 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds of the remaining time; for example 95000 ms gives 1
                    // minute and 95 % 60 = 35 seconds, shown as 01:35.
                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The checkbox is read when the delay ends, not when it was set, so ticking it
                    // during the countdown still makes the clip loop; if the player is not marked
                    // ready, nothing plays.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to Off fires onItemSelected again, which nulls the finished timer
                    // and hides the countdown row.
                    customSpinner.setSelection(0);
                }

            }.start();
        }

        if (customItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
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

        if (customItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms makes the first tick show 01:00, since 60 seconds is 1 minute and 60 % 60 =
            // 0.
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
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

        if (customItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms makes the display start at 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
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

        if (customItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms makes the display start at 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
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

        if (customItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms makes the display start at 15:00; the longest choice stays under an hour,
            // so the % 60 on minutes never changes the value shown.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String timeText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeText);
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

    /**
     * Left empty: clearing the selection neither cancels nor starts a timer.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //Clickable Views
    @Override
    public void onClick(View v) {
        // Playback controls act on the shared player and timer state. Four navigation icons stop
        // playback and cancel the timer before opening the next screen, while favourites leaves
        // both untouched and Reset recreates this screen.
        Intent intent;
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play starts at once and ignores any pending timer; looping follows the checkbox
                // at this moment.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps the position, so the next play resumes there, and Stop still sees a
                // position above zero.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // Stop also clears the loop checkbox, but only when something was playing or paused
            // mid-clip. The timer is cancelled separately, so a pending delayed play is dropped
            // even when nothing is playing yet.
            case R.id.StopCard:
                // mpPrepared is checked before getCurrentPosition, so the position is read only
                // while the player is marked ready.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box fires onCheckedChanged, which resets the loop icon.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current one, so
                // onDestroy releases its player and ads, and the new instance loads everything
                // again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.mediaPreviousIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The previous-clip arrow opens Burp_14.
                intent = new Intent(this, Burp_14.class);
                startActivity(intent);
                break;

            case R.id.homeIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
                break;

            case R.id.mediaNextIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The next-clip arrow opens Burp_02.
                intent = new Intent(this, Burp_02.class);
                startActivity(intent);
                break;

            case R.id.previousIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The back icon opens the Burp_Main list screen.
                intent = new Intent(this, Burp_Main.class);
                startActivity(intent);
                break;

            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or cancelling the timer.
                intent = new Intent(this, Favourites.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Only the loop icon changes here. It reads the checkbox rather than the b argument, which
     * hold the same state; looping on the player is set only when playback starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //When destroyed, MediaPlayer stopped and timer cancelled
    @Override
    protected void onDestroy() {
        // stop() only runs while playing. The player is released below either way.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling before the release below keeps a pending onFinish from calling start on the
        // released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (mp != null) {
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();

    }

}
