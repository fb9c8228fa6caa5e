/*
 * Plays one bundled sound clip on an Android screen, with play, pause, stop and reset controls, an
 * optional loop, and a countdown timer that starts the clip when it runs out. The player is built
 * on a worker thread in onCreate and shared with the UI thread through two volatile fields. Those
 * fields are the player and a prepared flag, and every start call checks the flag first. Each
 * control that stops the clip or leaves the screen calls stop, clears the flag and prepares the
 * player again, so the clip can be replayed. The screen also loads a banner ad and a native banner
 * ad, and sets up a navigation drawer whose items open other screens.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, clicks and the loop
 * checkbox. Click and drawer handlers tell their sources apart by view or menu id, so a new
 * control needs both a listener registration in onCreate and a case in the matching switch.
 */
public class Scary_01 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Used by onBackPressed and onNavigationItemSelected to test for and close the start-side
     * drawer.
     */
    private DrawerLayout drawerlayout;
    /**
     * Volatile because the worker thread in onCreate assigns it, while the UI thread reads it in
     * click handlers, timer callbacks and onDestroy.
     */
    private volatile MediaPlayer mp;
    /**
     * Gate for every start call. The worker and the prepared listener set it true, and it is set
     * false just before each prepareAsync, so a play tap during re-preparation is ignored and does
     * not start an unprepared player.
     */
    private volatile boolean mpPrepared;
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scary%2Fscary_01.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private Spinner customSpinner;
    /**
     * Spinner entries, built by getCustomList. onItemSelected matches on their label text, so a
     * label change here must be made there too.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Holds at most one running countdown. Each spinner choice cancels the previous one before
     * creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Row that shows the remaining time. It is visible while a countdown is set and made invisible
     * when Off is chosen.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = Scary_01.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.scary_01);

        // The ad SDK is initialised before any ad object is created or loaded below.
        AudienceNetworkAds.initialize(this);
        // Meta banner ad
        adView = new AdView(this,
                getResources().getString(R.string.meta_banner),
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Loading is asynchronous, and the banner fills its container when the response arrives.
        adView.loadAd();

        // Meta native banner ad
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on a background thread, with the progress bar shown around the
        // load. Until the worker assigns mp it stays null, so the controls check for null and
        // play only once mpPrepared is set.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The single task shows the spinner, builds the player and hides the spinner again, all
        // off the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must run on the UI thread, so each visibility change is posted back
                // to it from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // MediaPlayer.create returns a player that has already been prepared, so no
                // prepare call is needed before the first start.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.scary_01);
                // This listener fires only after a later prepareAsync, which follows stop in the
                // stop and navigation handlers, and it re-opens the gate for play.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly because create has already prepared the player and will not call
                // the listener for that first preparation.
                mpPrepared = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        // The adapter draws each CustomItem with its label and icon, in the order getCustomList
        // returns them.
        CustomAdapter customAdapter = new CustomAdapter(Scary_01.this, customList);
        // The guard skips wiring the adapter and listener if the layout has no spinner with this
        // id.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Scary_01.this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Changing the box only swaps the loop icon. Looping is applied from the box at the next
        // start.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All four cards and the five icons share onClick, which switches on the view id.
        playSoundCard.setOnClickListener(Scary_01.this);
        pauseCard.setOnClickListener(Scary_01.this);
        stopCard.setOnClickListener(Scary_01.this);
        resetCard.setOnClickListener(Scary_01.this);

        previousIcon.setOnClickListener(Scary_01.this);
        favoriteIcon.setOnClickListener(Scary_01.this);
        homeIcon.setOnClickListener(Scary_01.this);
        mediaPreviousIcon.setOnClickListener(Scary_01.this);
        mediaNextIcon.setOnClickListener(Scary_01.this);

        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the drawer above the content so it receives touches when open.
        navView.bringToFront();

        // The two string ids are accessibility descriptions for opening and closing the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Scary_01.this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);

        // Syncs the toolbar icon with the drawer's current open or closed state.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(Scary_01.this);
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a native banner ad. When it loads, the listener passes it to inflateAd. Load
     * failures are only logged, and the container stays empty.
     */
    private void loadNativeBanner() {

        nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.meta_native_banner_ad));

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
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner view from the layout resource, fills it with the ad's text and
     * registers it so the ad SDK can track impressions and clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches any views registered earlier for this ad before new ones are registered at the
        // end.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflate call above passes false for attachToRoot, so the view is added to the
        // container here by hand.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is rebuilt for this ad, and the container is cleared first so only one
        // options view sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to taps. The icon is passed separately as the ad's
        // media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back first closes an open drawer. Only when the drawer is closed does it perform the normal
     * back action.
     */
    @Override
    public void onBackPressed() {

        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {

            drawerlayout.closeDrawer(GravityCompat.START);
        } else {

            super.onBackPressed();
        }
    }

    /**
     * Home and About open their screen, then stop and re-prepare the clip and cancel any
     * countdown. Share and Rate leave playback alone. Every branch closes the drawer and returns
     * true so the item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.nav_home:

                Intent homeIntent = new Intent(Scary_01.this, ActivityMain.class);
                startActivity(homeIntent);
                // A stopped player must be prepared again before start. The flag stays false until
                // the prepared listener fires.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling the timer alone leaves its last value shown, so the default time text
                // is restored. Selecting position 0 triggers onItemSelected's Off branch, which
                // nulls the timer and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:

                // Sends a plain-text subject and body through the system chooser, so the user
                // picks the receiving app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                String ShareBody = "Funny Prank Sound Effects:" + "\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:

                // Opens the app's store listing through the market scheme. If no installed app
                // handles that scheme, startActivity throws and a toast is shown instead.
                try {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Scary_01.this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:

                Intent aboutIntent = new Intent(Scary_01.this, AboutApp.class);
                startActivity(aboutIntent);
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
        }

        // Runs for every item, including ids that match no case.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Position 0 must stay "Off", because onFinish and every cancel path reset the spinner with
     * setSelection(0) to mean no timer.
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
     * Chooses the countdown length by comparing the selected label against each fixed string. An
     * unmatched label does nothing. The Spinner also reports its first selection when laid out,
     * which takes the Off branch and leaves no timer running.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();

        // Off cancels and forgets any running timer and hides the time row. It also runs after
        // every finished countdown, through onFinish's setSelection(0).
        if (clickedItem.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItem.getSpinnerItemName().equals("15sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick, which arrives slightly after start, still
            // truncate to 15 seconds and show 00:15 rather than 00:14. The same offset is used for
            // every length below.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken mod 60. For example, 75000 ms left gives
                    // 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // When the count reaches zero, the default time text is restored and the clip
                // starts if prepared, looping only if the box is ticked. Nothing plays if the
                // player is still re-preparing.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to Off hides the time row and clears the finished timer reference
                    // through onItemSelected.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItem.getSpinnerItemName().equals("30sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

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

        if (clickedItem.getSpinnerItemName().equals("1min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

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

        if (clickedItem.getSpinnerItemName().equals("2min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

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

        if (clickedItem.getSpinnerItemName().equals("5min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives a first tick of 5 minutes and 300 % 60 = 0 seconds, shown as 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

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

        if (clickedItem.getSpinnerItemName().equals("15min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms shows 15:00 first. The minutes are taken mod 60, so this display format
            // can hold counts below one hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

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
     * Nothing to do. A cleared selection leaves any running timer as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Play and pause act on the shared player. Stop also clears the loop and any countdown. Reset
     * recreates the screen. The remaining icons open other screens after stopping the clip, except
     * Favourites, which leaves playback running.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.playSoundCard:
                // A tap before the player is prepared, or while it re-prepares after a stop, is
                // ignored. From a paused state, start resumes at the paused position.
                if (mpPrepared && checkBox1.isChecked()) {

                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {

                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause applies only while playing. Play resumes from the same place.
                if (mp != null && mp.isPlaying()) {

                    mp.pause();
                }
                break;

            // Stop also clears looping and the loop checkbox, but only when the sound is currently
            // playing or paused mid-clip.
            case R.id.StopCard:
                // True when the clip is playing or is paused partway through. A fresh or already
                // stopped clip skips the stop and re-prepare, and the loop box keeps its state.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {

                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once. Play stays blocked until the prepared listener
                    // sets the flag again.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box fires onCheckedChanged, which swaps the icon back to the
                    // plain loop image.
                    checkBox1.setChecked(false);
                }

                // Runs whether or not the clip was stopped, so Stop always cancels a pending
                // countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Relaunches this same screen from its own intent and finishes the current one. The
            // new instance builds a fresh player, and onDestroy releases the old one.
            case R.id.ResetCard:
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            // Goes back to the category list. This screen is not finished, so it stays on the back
            // stack with its player prepared again.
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
                Intent categoryIntent = new Intent(Scary_01.this, Scary_Main.class);
                startActivity(categoryIntent);
                break;

            // Opens favourites without touching the player or the timer, so a playing clip or
            // pending countdown keeps running.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(Scary_01.this, Favourites.class);
                startActivity(favouritesIntent);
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
                Intent homeIntent = new Intent(Scary_01.this, ActivityMain.class);
                startActivity(homeIntent);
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
                // The previous control wraps to Scary_13, and the next control below goes to
                // Scary_02.
                Intent previousSoundIntent = new Intent(Scary_01.this, Scary_13.class);
                startActivity(previousSoundIntent);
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
                Intent nextSoundIntent = new Intent(Scary_01.this, Scary_02.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    /**
     * Reads the box's current state rather than the passed flag, and only swaps the icon. A clip
     * that is already playing keeps its current looping until the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops and releases the player, cancels any countdown and destroys both ad objects before
     * handing off to the framework.
     */
    @Override
    protected void onDestroy() {

        // Stop applies only while playing. A paused or idle player goes straight to release below.
        if (mp != null && mp.isPlaying()) {

            mp.stop();
        }

        if (myCountDownTimer != null) {

            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Releasing frees the player's native resources. The null check covers a screen destroyed
        // before the worker has assigned the player.
        if (mp != null) {
            mp.release();
        }
        // Each ad is destroyed only if it was created, which onCreate does before the rest of the
        // screen is set up.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
