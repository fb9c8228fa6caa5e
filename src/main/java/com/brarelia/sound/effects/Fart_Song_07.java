/*
 * Runs one screen that streams a remote song clip through a single MediaPlayer, with play, pause,
 * stop, loop and a delayed-start timer, beside a banner ad, a native banner ad and a navigation
 * drawer. onCreate starts the ad requests, prepares the player on a background thread and
 * registers this activity as listener for every card, icon, the spinner and the checkbox. The
 * volatile mpPrepared flag gates playback: play and timer completion call start only while it is
 * true, and each stop path clears it and calls prepareAsync, whose listener sets it again. The
 * spinner drives the one CountDownTimer field; choosing a duration replaces the running timer, and
 * returning to position 0 cancels and clears it. onDestroy stops the player, cancels the timer,
 * releases the player and destroys both ads.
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
 * Implements four listener interfaces, so onCreate can pass this for drawer items, spinner
 * selection, every click target and the loop checkbox, and each callback switches on ids or
 * labels.
 */
public class Fart_Song_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Remote audio source passed to setDataSource on the background thread; playback streams from
     * it, so without a connection the preparation fails and the error toast appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-songs%2Ffart_song_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Banner ad placed in banner_container by onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Timer duration picker; position 0 ("Off") is the reset state that the stop, home and
     * navigation paths return to through setSelection(0).
     */
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    /**
     * Row holding the countdown text, shown only while a duration is selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * At most one timer runs: each duration branch cancels the previous timer before creating its
     * own, and the "Off" branch cancels it and sets it to null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Current native banner request; onAdLoaded compares the callback's ad against it, and
     * onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * One player for the whole life of the activity; after stop it is re-prepared rather than
     * recreated, and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written by the preparing worker thread and by the prepared listener, read on the UI thread,
     * hence volatile; every start call in this class is guarded by it.
     */
    private volatile boolean mpPrepared;
    private final String TAG = Fart_Song_07.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_song_07);

        // ============================================================
        //                       ADS MOB INIT
        // ============================================================

        AudienceNetworkAds.initialize(this);
        // Banner of 50 dp height using the placement id from resources, created after the SDK
        // initialize call on the line above.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Starts an asynchronous native banner request; its view is built later by inflateAd once
        // onAdLoaded fires.
        loadNativeBanner();

        // ============================================================
        //                       MEDIA PLAYER INIT
        // ============================================================
        // show loading media player layout
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player object is made on the UI thread, but its data source and the blocking prepare
        // run on the executor below, keeping the network wait off the main thread.
        mp = new MediaPlayer();
        // Sets the flag when an asynchronous re-prepare, started by one of the stop paths,
        // completes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Single worker thread for the one-time preparation; the steps that touch views are posted
        // back with runOnUiThread because views may only change on the main thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices skip this and depend on
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure from setDataSource or prepare is only printed, which leaves
                // mpPrepared false; the UI step after the try turns that into the error toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Fart_Song_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks this worker thread until the stream is ready to play or
                        // throws; only when it returns normally is the flag set on the next line.
                        mp.prepare();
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

                // Runs after the try whether preparation succeeded or failed, so the progress bar
                // is always hidden; the flag read here decides whether the connection error toast
                // is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });


        // ============================================================
        //                    SPINNER CUSTOM ICON
        // ============================================================
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so the field and the adapter use the same
        // seven-item list, whose order defines the spinner positions.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // The adapter and selection listener are attached only when the layout supplies the
        // spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Its state is read at play time and when a timer finishes to choose looping, and
        // onCheckedChanged swaps the loop icon whenever it changes.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // All four cards and the five icons share onClick, which dispatches on the clicked view's
        // id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // ============================================================
        //                       NAVIGATION VIEW
        // ============================================================
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the navigation view drawn above the other children of the drawer layout.
        navigationView.bringToFront();
        // Links the toolbar's drawer button to the drawer, with the two strings as accessibility
        // descriptions for the open and close actions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);


    }// End onCreate Method

    // ============================================================
    //                       ADS MOB NATIVE
    // ============================================================
    private void loadNativeBanner() {
// Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Most callbacks only log; onAdLoaded is the one that builds the visible ad.
        NativeAdListener nativeBannerAdListener = new NativeAdListener() {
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
                // Only inflate the ad that belongs to the current request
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
                        .withAdListener(nativeBannerAdListener)
                        .build());
    }

    /**
     * Fills native_banner_ad_container from the loaded ad's metadata and registers the new view
     * for clicks; it reads the ad's text fields, so it must run only after a successful load.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view registration of this ad before the new one made at the end of the
        // method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // inflate was told not to attach (false), taking only layout parameters from the
        // container, so the view is attached here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the choices container leaves the AdOptionsView as its only child, at index 0.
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

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to taps; the icon view is passed separately as the
        // ad's icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);


    }

    // ============================================================
    //                       NAVIGATION VIEW
    // ============================================================
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and About open their screen and then stop playback and cancel the timer; Share and
        // Rate leave playback and the timer as they are.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // if Media player playing stop it and prepare when discard reset media player
                if (mp.isPlaying()) {
                    mp.stop();
                    // After stop the player cannot start until it is prepared again, so the flag
                    // is cleared and prepareAsync begins a new preparation whose listener sets the
                    // flag back.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // if count down timer not null cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // When the spinner is not already at 0, this fires onItemSelected with "Off",
                    // which cancels again, nulls the timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // Shows the system chooser so the user picks the app that sends the plain-text
                // message.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market: scheme is handled by a store app; when no app handles it,
                // startActivity throws ActivityNotFoundException, which becomes a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
                // if Media player playing stop it and prepare when discard reset media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // if count down timer not null cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // The drawer closes after any item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // ============================================================
    //                    CUSTOM SPINNER ICON TIMER
    // ============================================================
    private ArrayList<CustomItem> getCustomList() {
        // Order fixes the positions: 0 is "Off", then 15 s, 30 s, 1, 2, 5 and 15 minutes;
        // onItemSelected matches these exact labels, so renaming one needs the matching change
        // there.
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the selected item from the spinner and compares its label string, so for each of
        // the seven labels exactly one branch runs.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        if (clickItem.getSpinnerItemName().equals("Off")) {
            // if a timer is running cancel it and reset
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE hides the countdown row while keeping its space in the layout.
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickItem.getSpinnerItemName().equals("15sec")) {
                // if a timer is running cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15_100 ms in total, ticking every 1000 ms: the first tick comes right after
                // start with about 15100 ms left, so toSeconds gives 15 and the row shows 00:15;
                // the extra 100 ms keeps that first reading from truncating to 00:14.
                myCountDownTimer = new CountDownTimer(15_100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole minutes mod 60 and whole seconds mod 60 give mm:ss; for example
                        // 75000 ms gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

                    }

                    @Override
                    public void onFinish() {
                        // Playback starts only if preparation has finished, with looping taken
                        // from the checkbox at finish time rather than at selection time;
                        // otherwise nothing plays and the timer still resets.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // loop when checkBox is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);

                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returns the spinner to "Off", whose branch nulls this finished timer and
                        // hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickItem.getSpinnerItemName().equals("30sec")) {
                // if a timer is running cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30_100 ms: the first reading of about 30100 ms gives 0 minutes and 30 seconds,
                // shown as 00:30.
                myCountDownTimer = new CountDownTimer(30_100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // loop when checkBox is checked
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
            if (clickItem.getSpinnerItemName().equals("1min")) {
                // if a timer is running cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60_100 ms: the first reading gives 1 minute and 60 % 60 = 0 seconds, shown as
                // 01:00.
                myCountDownTimer = new CountDownTimer(60_100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // loop when checkBox is checked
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
            if (clickItem.getSpinnerItemName().equals("2min")) {
                // if a timer is running cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120_100 ms: 2 minutes and 120 % 60 = 0 seconds, so the first reading shows
                // 02:00.
                myCountDownTimer = new CountDownTimer(120_100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // loop when checkBox is checked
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
            if (clickItem.getSpinnerItemName().equals("5min")) {
                // if a timer is running cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300_100 ms: 5 minutes and 300 % 60 = 0 seconds, so the first reading shows
                // 05:00.
                myCountDownTimer = new CountDownTimer(300_100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // loop when checkBox is checked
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
            if (clickItem.getSpinnerItemName().equals("15min")) {
                // if a timer is running cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900_100 ms: 15 minutes and 900 % 60 = 0 seconds, so the first reading shows
                // 15:00; since the longest choice is 15 minutes, the minutes mod 60 never changes
                // the value.
                myCountDownTimer = new CountDownTimer(900_100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // loop when checkBox is checked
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
     * Needs no action; all resets go through the "Off" branch of onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    // ============================================================
    //                       ON CLICK IMPLEMENTS
    // ============================================================
    @Override
    public void onClick(View view) {
        // Each case matches a view registered in onCreate; ids with no case are ignored.
        switch (view.getId()) {
            case R.id.homeIcon:
                // if Media player playing stop it and prepare when discard reset media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // if count down timer not null cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Unlike the drawer's Home entry, this path stops playback and resets the timer
                // before it starts the next screen.
                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.playSoundCard:
                // check if checkBox is Checked
                if (mpPrepared && checkBox1.isChecked()) {
                    // setLooping after start still applies to the current playback, so with the
                    // box checked the clip repeats until it is paused or stopped.
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    // start on a paused player resumes from the paused position rather than from
                    // the beginning.
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // check if media player playing
                if (mp.isPlaying()) {
                    // pause keeps the position and leaves mpPrepared true, so the play card
                    // resumes from here.
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // check if media player playing or paused mid-clip
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking triggers onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);
                }
                // if count down timer not null cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, so
                // onDestroy releases this player and the new instance prepares the clip from the
                // start.
                startActivity(getIntent());
                finish();
                break;

            case R.id.mediaPreviousIcon:
                // if Media player playing stop it and prepare when discard reset media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // if count down timer not null cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Cleanup runs before navigating to the previous song screen; this activity is not
                // finished, so its player stays allocated until destroyed.
                startActivity(new Intent(this, Fart_Song_06.class));
                break;

            case R.id.previousIcon:
                // if Media player playing stop it and prepare when discard reset media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // if count down timer not null cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same cleanup, then opens the song list screen.
                startActivity(new Intent(this, Fart_Songs_Main.class));
                break;

            case R.id.favoriteIcon:
                // Opens favourites without touching playback or the timer, so a playing clip
                // continues.
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.mediaNextIcon:
                // if Media player playing stop it and prepare when discard reset media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // if count down timer not null cancel it and reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same cleanup as the previous-song icon, then opens the next song screen.
                startActivity(new Intent(this, Fart_Song_08.class));
                break;
        }
    }

    // ============================================================
    //                       ON CHECKED CHANGE LISTENER
    // ============================================================
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly instead of the isChecked argument; both give the new state.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    // ============================================================
    //                   ON DESTROY SYSTEM
    // ============================================================
    @Override
    protected void onDestroy() {
        // if Media player playing stop it, then release it at the end
        if (mp.isPlaying()) {
            // The player is stopped only while it is actually playing.
            mp.stop();
        }
        // IF Count Down timer not null cancel it
        if (myCountDownTimer != null) {
            // Cancelling here, before release below, keeps a pending onFinish from calling start
            // on a released player.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }


        // Frees the player's native resources; mp must not be used after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this activity's own resources are cleaned up.
        super.onDestroy();
    }
}
