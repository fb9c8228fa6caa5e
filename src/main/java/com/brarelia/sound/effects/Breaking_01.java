/*
 * Shows a single sound-effect page that plays one bundled clip, with play, pause, stop, loop and a
 * countdown that starts the clip when it ends. onCreate loads a banner and a native banner ad,
 * creates the MediaPlayer on a worker thread, and wires every button, the timer spinner and the
 * navigation drawer to this activity's own listener methods. The player's state is shared through
 * the volatile mp and mpPrepared fields: handlers that stop the clip clear mpPrepared and call
 * prepareAsync, and the prepared listener sets it again. The spinner's position 0 ("Off") is the
 * reset state that the stop, navigation and timer-finish paths all return to.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selections, clicks and the loop checkbox, so
 * each callback below switches on the view or item id rather than using separate listener objects.
 */
public class Breaking_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;

    /**
     * Loop checkbox; its state is read only when playback starts, so ticking it while a clip is
     * already playing does not change that playback's looping.
     */
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;
    private TextView timeView;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    /**
     * Holds the one active countdown; each new selection cancels and replaces it, so two timers
     * never both start playback.
     */
    private CountDownTimer myCountDownTimer;

    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;

    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = "Breaking_01";

    /**
     * Volatile because it is written on the worker thread started in onCreate and read by handlers
     * on the UI thread.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while mp is in a state where start() is allowed; stop() makes the player
     * unplayable until the prepared listener sets this again.
     */
    private volatile boolean mpPrepared;
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/breaking%2Fbreaking_1.mp3?alt=media&token=YOUR_TOKEN";

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breaking_01);

//        Load Meta Pub Banner Ads
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout metaAdContainer = findViewById(R.id.banner_container);
        metaAdContainer.addView(adView);
        adView.loadAd();
//        Load Native Ad
        loadNativeBanner();

//        ProgressBar
        myProgressBar = findViewById(R.id.myProgressBar);

//        Media Player, created off the UI thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the progress bar is shown and
                // hidden through runOnUiThread from inside the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is assigned on the worker thread and stays null until this call returns.
                // Pause, stop and navigation handlers check mp for null, and play and timer
                // handlers start it only once mpPrepared is set.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.breaking_1);
                // Registered after MediaPlayer.create has already prepared the player
                // synchronously, so this listener only fires for the later prepareAsync calls made
                // after a stop.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly because the first preparation finished inside create, before the
                // listener above existed; without this line the play button would stay inert until
                // a stop and re-prepare.
                mpPrepared = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

//        Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter shows these items in list order, and position 0 must remain "Off" because
        // several handlers call setSelection(0) to clear a running timer.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this,customList);
        // The null check guards only the spinner; the other handlers call
        // customSpinner.setSelection without checking.
        if(customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        final CardView btn_play = findViewById(R.id.playSoundCard);
        final CardView btn_pause = findViewById(R.id.PauseCard);
        final CardView btn_stop = findViewById(R.id.StopCard);
        final CardView btn_reset = findViewById(R.id.ResetCard);
        final ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        final ImageView homeIcon = findViewById(R.id.homeIcon);
        final ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        final ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        final ImageView previousIcon = findViewById(R.id.previousIcon);

        btn_play.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
        btn_stop.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

//        Build the drawer UI
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings so its items receive touches instead of
        // the content laid over it.
        navView.bringToFront();
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state after the
        // toggle is attached.
        actionBarDrawerToggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked whenever this page opens.
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner ad; the listener receives the result on callbacks and only
     * onAdLoaded passes the ad on to inflateAd, while errors are just logged and leave the
     * container empty.
     */
    private void loadNativeBanner() {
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
                // Ignore ads that are not the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A result from an earlier or different ad object is dropped, so only the ad
                    // held in the nativeBannerAd field is displayed.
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
     * Builds the native ad view from the loaded ad's metadata and places it in
     * native_banner_ad_container; the ad must be registered for interaction last, after every view
     * it reports clicks for exists.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the layout params come from the container, then
        // attached explicitly here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the choices container before adding, so the options view added at index 0 is its
        // only child.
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
        // call to action, so the title and text do not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are clickable; the icon view is passed
        // separately as the ad's media icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press with the drawer closed reaches the
        // default back handling.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()){
            // Home and About share the same cleanup: stop a playing clip, re-prepare it, and
            // cancel any countdown before leaving this page.
            case R.id.nav_home:
                Intent intent  = new Intent(this, ActivityMain.class);
                startActivity(intent);
//                        media player
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // After stop() the player cannot start again until prepared; prepareAsync
                    // returns immediately and the prepared listener restores mpPrepared when it
                    // completes.
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 routes through onItemSelected's "Off" branch, which
                    // nulls the timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_SUBJECT,shareSub);
                intentShare.putExtra(Intent.EXTRA_TEXT,shareBody);
                // Wraps the send intent in a chooser so the user picks the sharing app each time.
                startActivity(Intent.createChooser(intentShare,"Share with:"));
                break;
            case R.id.nav_rate:
                // The market scheme has no handler on devices without a store app, so
                // startActivity throws ActivityNotFoundException and a toast is shown instead of
                // crashing.
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent  = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
//                        media player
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
        // The drawer is closed for every item, including ids that match no case, and true marks
        // the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven timer choices; the names must match the strings tested in onItemSelected
     * exactly, or a selection matches no branch and leaves any running timer untouched.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));
        return customList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the spinner's current selection rather than from position, then
        // matched by its display name.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        // "Off" cancels and forgets the countdown without starting playback, and hides the
        // countdown row.
        if (clickItem.getSpinnerItemName().equals("Off")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }else {
            // Each duration branch cancels any running timer before creating its own, since
            // selecting a new duration while one runs must restart the count rather than add a
            // second timer.
            if(clickItem.getSpinnerItemName().equals("15sec")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms absorbs the delay before the first tick: the first tick arrives
                // just after start with about 15 099 ms left, which shows as 00:15; with exactly
                // 15 000 it would show 00:14.
                myCountDownTimer = new CountDownTimer(15100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds come from the remaining milliseconds; for example 74
                        // 500 ms gives 1 minute and 74 % 60 = 14 seconds, shown as 01:14, and the
                        // %60 on minutes never applies with a longest choice of 15 minutes.
                        String sDuration = String.format(Locale.getDefault(),"%02d:%02d"
                                ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60
                                ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // When the count ends the clip starts with looping taken from the
                        // checkbox; if the player is still preparing nothing plays, but the
                        // display and spinner are reset anyway.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to "Off" fires onItemSelected, which cancels and nulls this
                        // finished timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if(clickItem.getSpinnerItemName().equals("30sec")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow as the 15-second branch with 30 100 ms, so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(),"%02d:%02d"
                                ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60
                                ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if(clickItem.getSpinnerItemName().equals("1min")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow with 60 100 ms; the first tick shows 01:00 since 60 seconds converts
                // to 1 minute and 60 % 60 = 0 seconds.
                myCountDownTimer = new CountDownTimer(60100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(),"%02d:%02d"
                                ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60
                                ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if(clickItem.getSpinnerItemName().equals("2min")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow with 120 100 ms; the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(),"%02d:%02d"
                                ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60
                                ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if(clickItem.getSpinnerItemName().equals("5min")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow with 300 100 ms; the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(),"%02d:%02d"
                                ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60
                                ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if(clickItem.getSpinnerItemName().equals("15min")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow with 900 100 ms; the first tick shows 15:00.
                myCountDownTimer = new CountDownTimer(900100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(),"%02d:%02d"
                                ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60
                                ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles every card and icon registered in onCreate; navigation cases stop playback and
     * cancel timers before leaving, while favorites opens its page with the clip left as it is.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Play does nothing while mpPrepared is false, that is while the player is first
                // being created or is re-preparing after a stop; the looping flag is set from the
                // checkbox at each start.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause is applied only while the clip is playing; resuming goes through play,
                // which continues from the paused position.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
//                        media player
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    // Stopping also clears looping and unticks the checkbox, so the next play
                    // starts as a single non-looping run. This only happens when the sound was
                    // actually playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is cleared here as well as on the next play, so a player re-prepared
                    // by this stop does not carry a looping flag over.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cleared even when nothing was playing, so stop also cancels a
                // pending countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this page by launching its own intent and finishing the current
                // instance, whose onDestroy then releases the player and ads.
                startActivity(getIntent());
                finish();
                break;
            // The previous and next track icons and the home icon repeat the navigation cleanup
            // before opening another page; this one returns to the category list.
            case R.id.previousIcon:
//                        media player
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
                startActivity(new Intent(this, Breaking_Main.class));
                break;

            case R.id.mediaNextIcon:
//                        media player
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
                // Moves to the next sound page in the sequence.
                startActivity(new Intent(this, Breaking_02.class));
                break;

            case R.id.mediaPreviousIcon:
//                        media player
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
                // Moves backward; from the first page this wraps to the category's twelfth page.
                startActivity(new Intent(this, Breaking_12.class));
                break;

            case R.id.favoriteIcon:
                Intent intentFavorite  = new Intent(this, Favourites.class);
                startActivity(intentFavorite);
                break;
            case R.id.homeIcon:
//                        media player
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
                Intent intent  = new Intent(this, ActivityMain.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only swaps the loop icon to match the checkbox; the looping itself is applied when playback
     * next starts.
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
     * Stops a playing clip and cancels the countdown before releasing the player, then destroys
     * both ads, so no timer or player callback outlives the activity.
     */
    @Override
    protected void onDestroy() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Release runs whether or not the clip was playing; after it mp must not be used again,
        // which holds because the activity is being destroyed.
        if (mp != null) {
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last so the cleanup above runs while the activity's views and
        // resources are still available.
        super.onDestroy();
    }
}
