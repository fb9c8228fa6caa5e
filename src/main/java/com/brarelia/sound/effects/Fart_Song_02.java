/*
 * Streams one remote audio track and lets the user play, pause, stop, loop or delay it, with
 * banner and native banner ads shown around the controls. onCreate requests the ads, queues a
 * single background task that prepares the MediaPlayer, fills the timer spinner and wires every
 * card, icon and drawer item back to this activity. The volatile flag mpPrepared gates every
 * start() call: the loader task or the prepared listener sets it, and each stop path clears it
 * before prepareAsync. One CountDownTimer at a time can delay playback, and leaving through the
 * icons or drawer stops sound and cancels it.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for the drawer menu, the timer spinner, every clickable card and icon,
 * and the loop checkbox, so each callback below has to tell its sources apart by view id or by the
 * selected item.
 */
public class Fart_Song_02 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Banner ad created and loaded in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * Kept in a field so onAdLoaded can check that a callback belongs to the ad this activity
     * still holds, and so onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Both native ad view fields stay null until inflateAd runs after a successful load.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    //Media Player
    private ProgressBar myProgressBar;
    /**
     * Created once in onCreate and shared by the loader thread, the timer callbacks, the click
     * handlers and the drawer handler; released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp may be started. It is written on the executor thread and in the prepared
     * listener but read on the UI thread, so volatile makes the loader's write visible there.
     * Every stop path clears it before prepareAsync, so play and timers do nothing until
     * preparation completes again.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote address handed to setDataSource on the loader thread, so loading the sound needs
     * network access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/fart-songs%2Ffart_song_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Timer choices built by getCustomList; onItemSelected tells them apart by their names, and
     * index 0 must be Off.
     */
    private ArrayList<CustomItem> customList;

    private CheckBox checkBox1;
    private ImageView ic_loop;

    /**
     * The one pending delayed-play countdown, or null when none is pending; each new duration
     * choice cancels the previous one before starting its own.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Row holding timeView; shown only while a timer choice other than Off is active.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;

    private final String TAG = "Fart_Song_02";

    /**
     * Order matters here: the ad SDK is initialized before any ad object is built, and the player
     * is created and given its listener before the loader task is queued.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_song_02);

        // Initializes the ad SDK before the banner and native banner ads below are requested.
        AudienceNetworkAds.initialize(this);

        //Banner AD
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //Load Native AD
        loadNativeBanner();

        //Media Player
        //Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // A single background thread runs the blocking prepare() for the network stream, so the UI
        // thread is not held up while the audio loads.
        Executor executor = Executors.newSingleThreadExecutor();

        // Created on the UI thread before the task is queued, so mp is already set when the loader
        // runs.
        mp = new MediaPlayer();
        // Runs when an asynchronous preparation completes; this is the only path that sets the
        // flag again after a stop() followed by prepareAsync().
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Shows the progress bar, configures and prepares the player off the UI thread, then hides
        // the bar and reports a failure if the flag is still false.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Start a progress bar (on UI Thread)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //prepare media sources (on the background thread)
                // AudioAttributes exist only from API 21, so older devices skip this and rely on
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }

                // Any exception from setDataSource or prepare is printed and swallowed, leaving
                // mpPrepared false, so play and every timer silently do nothing and the toast
                // below is the only sign of failure.
                try {
                    if (mp != null) {
                        mp.setDataSource(Fart_Song_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until enough of the remote stream has loaded. That is
                        // why it runs on the executor thread and not on the UI thread.
                        mp.prepare();
                        // Set here as soon as the blocking call returns, without waiting for the
                        // listener.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stop the progress bar when done preparing (on the UI Thread)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // This runs after the load attempt has ended, so false here means
                        // preparation failed, not that it is still in progress.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Spinner
        //Initialize views
        customSpinner = findViewById(R.id.customIconSpinner);
        //Create List
        customList = getCustomList();

        // The adapter receives the same list stored in customList, so spinner positions follow the
        // list order with Off at position 0.
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // The spinner is wired only when the layout contains it.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            //initialize spinner listener
            customSpinner.setOnItemSelectedListener(this);
        }

        // Loop checkbox: onCheckedChanged swaps ic_loop's image, while the play button and each
        // timer's onFinish read its state at the moment they start playback.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // All cards and icons share this activity as their click listener; onClick tells them
        // apart by view id.
        CardView pSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mPreviousSound = findViewById(R.id.mediaPreviousIcon);
        ImageView hHomeIcon = findViewById(R.id.homeIcon);
        ImageView mNextSound = findViewById(R.id.mediaNextIcon);
        ImageView hPreviousIcon = findViewById(R.id.previousIcon);
        ImageView hFavIcon = findViewById(R.id.favoriteIcon);

        //set onClickListener
        pSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        hPreviousIcon.setOnClickListener(this);
        hFavIcon.setOnClickListener(this);
        hHomeIcon.setOnClickListener(this);
        mPreviousSound.setOnClickListener(this);
        mNextSound.setOnClickListener(this);

        //initialize navigation views
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Brings the drawer to the front so it receives touches before the content views it
        // overlaps.
        navigationView.bringToFront();
        // Links the toolbar's navigation button to opening and closing the drawer, with the given
        // strings as accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's hamburger icon to the drawer's current open or closed state.
        toggle.syncState();
        // Menu picks go to onNavigationItemSelected; Home is shown as the current item.
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }//onCreate()

    //Load Native Banner Ads
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Callbacks arrive from the ad SDK; only onAdLoaded changes the screen, the others only
        // log.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // On failure the native container stays empty; no new request is made.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad this activity is currently holding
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
     * Builds the native banner views from the loaded ad's metadata and registers them so the ad
     * SDK can track clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflated with the container as parent but not attached (false), so it gets the
        // container's layout params and is added exactly once by addView below.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built for this ad and this layout before it goes into the icon
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The container is emptied first so that repeated inflation never stacks more than one
        // AdChoices icon.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        // These ids must exist in native_banner_ad_layout; if one is missing, findViewById returns
        // null and the setText calls below throw.
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title slot shows the advertiser name rather than a headline.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable, so other parts of
        // the banner do not open the ad.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is already closed does the
        // activity handle it.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            // With the drawer closed, default back handling finishes this activity.
            super.onBackPressed();
        }
    }
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            // Home starts the main screen and then stops playback and the countdown. This activity
            // is not finished, so it stays in the back stack.
            case R.id.nav_home:
                Intent homeIntent = new Intent(Fart_Song_02.this, ActivityMain.class);
                startActivity(homeIntent);
                if (mp.isPlaying()){
                    mp.stop();
                    // After stop() the MediaPlayer must be prepared again before start() can work.
                    // prepareAsync() does this without blocking the UI thread.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Only an existing timer needs cleanup; a null field means no countdown was
                // pending.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    //Reset Time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 ("Off") calls onItemSelected, which cancels the timer,
                    // clears the field and hides the time view.
                    customSpinner.setSelection(0);//de-select spinner
                }
                break;

            // About takes the same steps as Home: open the screen, stop sound, drop any countdown.
            case R.id.nav_about:
                Intent intent = new Intent(Fart_Song_02.this, AboutApp.class);
                startActivity(intent);
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    //Reset Time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//de-select spinner
                }
                break;

            // Share opens a chooser with a plain-text message and leaves playback and the timer
            // untouched.
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String appLink = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            // Rate opens the store listing through a market: URI. A device with no app for it
            // throws ActivityNotFoundException, which is shown as a toast instead.
            case R.id.nav_rate:
                try{
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every choice, including an id not listed, closes the drawer and returns true to mark the
        // item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    //////////////////////////////////////////////////////////////////////////////////
    private ArrayList<CustomItem> getCustomList(){
        // Assigns the field as well as returning it, and onCreate stores the same list again.
        customList = new ArrayList<>();
        // Order sets spinner positions: Off must stay first because every reset calls
        // setSelection(0), and each label must match a string compared in onItemSelected.
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return customList;
    }
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Entries are matched by display name, not by position. Renaming an entry in getCustomList
        // without updating the comparisons here makes that entry do nothing.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        // "Off" cancels any running countdown and hides the time view. Nothing is started.
        if (customItem.getSpinnerItemName().equals("Off")){
            // Clearing the field to null lets Stop, Home, navigation and onDestroy skip timer
            // cleanup when nothing is pending.
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE rather than GONE keeps the row's space, so the controls do not shift.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }else{
            // The duration checks are separate if statements, not else-if, but each compares
            // against a different label, so at most one branch runs. Every branch repeats the same
            // steps: cancel the old timer, show the row, start a new one.
            if (customItem.getSpinnerItemName().equals("15sec")){
                // Any earlier countdown is cancelled first, so only one timer can ever trigger
                // playback.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms means the first tick shows the full time. 15100 ms gives
                // toSeconds = 15, shown as "00:15". A value of exactly 15000 could show "00:14"
                // first because of scheduling delay. Ticks come every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Turns the remaining milliseconds into mm:ss. For example, 75000 ms gives
                        // 1 minute and 75 % 60 = 15 seconds, shown as "01:15".
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        //Reset Time
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Playback starts only if the player is prepared; otherwise the countdown
                        // ends silently. The checkbox is read now, when the timer ends, not when
                        // it was started.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Resets the spinner to "Off". This runs onItemSelected, which clears
                        // myCountDownTimer and hides the time view.
                        customSpinner.setSelection(0);//de-select spinner
                    }
                }.start();
            }
            // Same steps as 15sec, with a 30-second countdown.
            if (customItem.getSpinnerItemName().equals("30sec")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives 30 seconds on the first tick, shown as "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For example, one tick after the start, 29100 ms gives 0 minutes and 29
                        // seconds, shown as "00:29".
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        //Reset Time
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Playback and the spinner reset follow the same rule as the 15sec timer.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);//de-select spinner
                    }
                }.start();
            }
            // Same steps with a one-minute countdown.
            if (customItem.getSpinnerItemName().equals("1min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives 1 minute and 0 seconds on the first tick, shown as "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // One tick after the start, 59100 ms gives 0 minutes and 59 seconds, shown
                        // as "00:59".
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        //Reset Time
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);//de-select spinner
                    }
                }.start();
            }
            // Same steps with a two-minute countdown.
            if (customItem.getSpinnerItemName().equals("2min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives "02:00" on the first tick.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For example, 90100 ms gives 1 minute and 90 % 60 = 30 seconds, shown as
                        // "01:30".
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        //Reset Time
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);//de-select spinner
                    }
                }.start();
            }
            // Same steps with a five-minute countdown.
            if (customItem.getSpinnerItemName().equals("5min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives "05:00" on the first tick.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // For example, 299100 ms gives 4 minutes and 299 % 60 = 59 seconds, shown
                        // as "04:59".
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        //Reset Time
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);//de-select spinner
                    }
                }.start();
            }
            // Same steps with a fifteen-minute countdown, the longest choice.
            if (customItem.getSpinnerItemName().equals("15min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 0 seconds, shown as "15:00". The % 60 on minutes
                // allows at most "59:59" on screen.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // At 900100 ms, toMinutes gives 15 and 15 % 60 = 15, while toSeconds gives
                        // 900 and 900 % 60 = 0, so the text is "15:00".
                        String timeRemaining = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeRemaining);
                    }

                    @Override
                    public void onFinish() {
                        //Reset Time
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);//de-select spinner
                    }
                }.start();
            }
        }
    }
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View view) {
        // Dispatches on view id; an id not listed here is ignored.
        switch (view.getId()){
            case R.id.playSoundCard:
                // Looping is set from the checkbox on every press, so changing the checkbox takes
                // effect the next time play is pressed.
                if (mpPrepared && checkBox1.isChecked()){
                    // start() after pause resumes from the paused position; after a single play
                    // has completed, it plays from the beginning.
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // The isPlaying() check means pause() is only called while sound is actually
                // playing.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stop also turns looping off and unticks the checkbox, so the next play starts as
                // a single play.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync brings the player back to a startable state; the prepared
                    // listener sets mpPrepared to true again once it completes.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking also fires onCheckedChanged, which switches ic_loop back to the
                    // plain repeat icon.
                    checkBox1.setChecked(false);//loop sound un-selected
                }
                // A pending countdown is cancelled as well, so the sound cannot restart by itself
                // after Stop.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    //Reset Time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//de-select spinner
                }
                break;

            case R.id.ResetCard:
                // Relaunching this activity's own intent and finishing the current one gives a
                // fresh instance. This resets the player, the timer and all views.
                Intent intent = getIntent();
                // The new instance is started before this one finishes, and this instance's
                // onDestroy then releases its own player and ads.
                startActivity(intent);
                finish();
                break;

            case R.id.homeIcon:
                // Before leaving this screen, playback and any pending countdown are stopped so
                // that neither carries on in the background.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    //Reset Time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//de-select spinner
                }
                // Launched only after the cleanup above, so sound and countdown are already
                // stopped when the main screen opens.
                Intent intentHomeIcon = new Intent(Fart_Song_02.this, ActivityMain.class);
                startActivity(intentHomeIcon);
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    //Reset Time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//de-select spinner
                }
                // Opens Fart_Song_01 after the same cleanup. This instance is not finished, so
                // Back from the new screen returns here.
                Intent intentMediaPreviousIcon = new Intent(Fart_Song_02.this, Fart_Song_01.class);
                startActivity(intentMediaPreviousIcon);
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    //Reset Time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//de-select spinner
                }
                // Opens Fart_Song_03 after the same cleanup, in the same way.
                Intent intentMediaNextIcon = new Intent(Fart_Song_02.this, Fart_Song_03.class);
                startActivity(intentMediaNextIcon);
                break;

            case R.id.previousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    //Reset Time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//de-select spinner
                }
                // Opens Fart_Songs_Main after the same cleanup.
                Intent previousIntent = new Intent(Fart_Song_02.this, Fart_Songs_Main.class);
                startActivity(previousIntent);
                break;

            case R.id.favoriteIcon:
                // Opens Favourites without stopping sound or cancelling the timer, so both keep
                // running while that screen is on top.
                Intent intentFav = new Intent(Fart_Song_02.this, Favourites.class);
                startActivity(intentFav);
                break;
        }
    }
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The loop icon follows the checkbox state: repeat-one when ticked and plain repeat when
        // unticked.
        if (checkBox1.isChecked()){
            // Reads checkBox1 rather than the isChecked argument; both refer to the one checkbox
            // registered in onCreate.
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    //////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onDestroy() {
        // Playback is stopped when the activity is destroyed so the sound does not keep playing
        // after the screen is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // The countdown is cancelled so that onFinish cannot call start() on the player after the
        // activity has been destroyed.
        if(myCountDownTimer != null){
            //Reset Time
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player's native resources; mp must not be used after this.
        mp.release();
        // Each ad object is destroyed only if it was created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Called last, so the player and ad cleanup above runs before the framework's own
        // teardown.
        super.onDestroy();
    }
}
