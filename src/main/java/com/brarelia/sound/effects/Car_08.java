/*
 * Plays one remote sound clip on a screen with play, pause, stop, reset, a loop checkbox and a
 * delayed-start timer, alongside a banner ad, a native banner ad and a navigation drawer. onCreate
 * prepares the shared MediaPlayer on a background thread, and the volatile mpPrepared flag is what
 * every play path checks before calling start. A spinner choice creates at most one
 * CountDownTimer, held in myCountDownTimer; its onFinish starts playback with looping taken from
 * the checkbox and then returns the spinner to its first entry. Most navigation paths stop
 * playback, clear the flag, re-prepare asynchronously, cancel the timer and then open another
 * activity. onDestroy stops and releases the player and destroys both ads.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Implements four listener interfaces, so this one activity handles drawer items, spinner
 * selections, view clicks and checkbox changes itself.
 */
public class Car_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener{

    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written by the background preparation task and by the prepared listener, and read in UI
     * callbacks. It is volatile so a write on one thread is seen by the others. True only while
     * start() is allowed on mp.
     */
    private volatile boolean mpPrepared;
    private ImageView ic_loop;
    private TextView timeView;
    private ProgressBar myProgressBar;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView_native_banner , LL_TimeView;
    private NativeBannerAd nativeBannerAd;
    private CheckBox checkBox1;
    private ArrayList<CustomItem> customList;
    /**
     * Holds at most one running timer, because each spinner choice cancels and clears the previous
     * one before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;

    /**
     * Passed to setDataSource on the worker thread. If it cannot be reached, preparation throws,
     * the flag stays false and the error toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/car%2Fcar_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = Car_08.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_08);

        // The ad SDK is initialized before either ad object is created or loaded.
        AudienceNetworkAds.initialize(this);
        // Creates a 50dp-high banner whose placement ID comes from a string resource. It is added
        // to its container before loading.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // One player serves the whole activity. It is released only in onDestroy, so every later
        // path reuses it through stop and re-prepare.
        mp = new MediaPlayer();
        // Sets the flag again when a prepareAsync call finishes; such calls are issued after each
        // stop. The first preparation below is synchronous and sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker thread keeps the blocking network prepare() off the UI thread, since the
        // UI thread must not block.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shown before preparation starts and hidden in the post below, so the
                        // spinner covers the whole blocking download.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is prepared on the worker thread, while click handlers use it on the UI
                // thread and start it only once mpPrepared is set.
                // AudioAttributes exist only from API 21. Older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }
                // Every exception is only printed. On any failure mpPrepared stays false, and the
                // UI post below turns that into the error toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Car_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the stream is ready to play. Only after
                        // it returns is the flag set and playback allowed.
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
                // Runs on the UI thread after preparation succeeds or fails. It is the only place
                // the progress bar is hidden.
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



        //Initialize variable
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field, so the field and this local reference
        // are the same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        //Initialize listener

        if (customSpinner != null) {
            // With the listener attached, the spinner reports its initial position, entry 0 "Off",
            // so the countdown row starts hidden.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);

        }

        // The checkbox is read only when playback starts, so toggling it during playback changes
        // just the icon and not the current looping.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Initialize variable
        CardView PlaySound = findViewById(R.id.playSoundCard);
        CardView PauseSound = findViewById(R.id.PauseCard);
        CardView Reset = findViewById(R.id.ResetCard);
        CardView Stop = findViewById(R.id.StopCard);
        ImageView mediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaHome = findViewById(R.id.homeIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView mainMenu = findViewById(R.id.previousIcon);

        // All nine views share one listener, and onClick picks the action by view ID.
        PlaySound.setOnClickListener(this);
        PauseSound.setOnClickListener(this);
        Reset.setOnClickListener(this);
        Stop.setOnClickListener(this);
        mainMenu.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        mediaHome.setOnClickListener(this);
        mediaPrevious.setOnClickListener(this);
        mediaNext.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above the content in drawing order, so its items get touches.
        navigationView.bringToFront();

        // Links the toolbar's drawer icon to the drawer. syncState makes the icon match whether
        // the drawer is open.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner ad. The listener below fills the layout only when that same ad
     * object reports it has loaded.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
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
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // load the ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());



    }

    // Inflate ad into AdView
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Detaches any views registered earlier for this ad before the new layout is built and
        // registered again.
        nativeBannerAd.unregisterView();


        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Car_08.this);
        // Inflate the Ad view.
        adView_native_banner = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView_native_banner);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView_native_banner.findViewById(R.id.ad_choices_container);
        // The ad options control goes first in its container. removeAllViews keeps only one there
        // if the layout is built again.
        AdOptionsView adOptionsView = new AdOptionsView(Car_08.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Set the Text.
        TextView nativeAdTitle = adView_native_banner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView_native_banner.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adView_native_banner.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adView_native_banner.findViewById(R.id.native_icon_view);
        final Button nativeAdCallToAction = adView_native_banner.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the title and the button as clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to clicks; the icon is passed separately as the
        // ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView_native_banner, nativeAdIcon, clickableViews);


    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case R.id.nav_home:
                // Opens the main screen but does not finish this activity, so the player and timer
                // are reset here by hand.
                startActivity(new Intent(Car_08.this, ActivityMain.class));
                // A stopped MediaPlayer cannot start until it is prepared again. So the flag is
                // cleared and prepareAsync is issued, and the prepared listener sets the flag back
                // once it completes.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The field is not cleared here. Selecting position 0 later makes onItemSelected
                // run the "Off" branch, which cancels the timer again, nulls the field and hides
                // the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market URI is handled by the Play Store app. ActivityNotFoundException,
                // thrown when no app can open it, becomes a toast.
                try {
                    Intent rate_intent = new Intent(Intent.ACTION_VIEW);
                    rate_intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate_intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Car_08.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                // Shares plain text through a chooser. Playback and timer are left running.
                Intent share_intent = new Intent(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                String body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String subject = "Funny Prank Sound Effects | Free Download";
                share_intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                share_intent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(share_intent, "Share with:"));
                break;

            case R.id.nav_about:
                startActivity(new Intent(Car_08.this, AboutApp.class));
                if (mp.isPlaying()) {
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

        drawerlayout.closeDrawer(GravityCompat.START);

        return true;

    }

    /**
     * Entry order matters: position 0 must be "Off", because setSelection(0) elsewhere switches
     * the timer off. The labels must match the strings tested in onItemSelected exactly, or a
     * choice does nothing.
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The item is found by its label, not by position. Each if below is separate, and only the
        // block whose label matches runs.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // "Off" cancels and clears any running timer and hides the countdown row, without touching
        // playback.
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
            // The extra 100 ms makes the first tick show the full time. onTick(15100) gives 0
            // minutes and 15 seconds, "00:15", and the next tick near 14100 gives "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken mod 60. For example 75000 ms gives
                    // toMinutes 1 and toSeconds 75 % 60 = 15, so "01:15".
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    // Resets the display, then starts playback only if the player is prepared;
                    // otherwise the timer ends silently. Looping follows the checkbox at this
                    // moment.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);

                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to entry 0 makes onItemSelected run the "Off" branch, which clears
                    // the finished timer and hides the countdown row.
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
            // 30100 ms makes the first tick show "00:30". onFinish behaves the same as in the
            // 15-second block.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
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
            // First tick at 60100 ms: toMinutes 1, toSeconds 60 % 60 = 0, so "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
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
            // First tick at 120100 ms: toMinutes 2, toSeconds 120 % 60 = 0, so "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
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
            // First tick at 300100 ms: toMinutes 5, toSeconds 300 % 60 = 0, so "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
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
            // First tick at 900100 ms: toMinutes 15, toSeconds 900 % 60 = 0, so "15:00". Longer
            // timers would wrap because of the % 60 on minutes.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:

                // Clicks are ignored until preparation finishes, including the re-prepare after a
                // stop. Pressing play during playback keeps it running and applies the current
                // checkbox state to looping.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);

                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the position, so the next play resumes from there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with the same intent. finish() ends this instance, whose
                // onDestroy releases the player and cancels the timer, and the new instance
                // downloads and prepares the clip again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.StopCard:
                // A paused player is not playing, so the second test also stops a paused clip:
                // prepared with a position past 0. A player that was never started is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also runs onCheckedChanged, which switches the loop icon back.
                    checkBox1.setChecked(false);

                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Like home, this resets playback and timer first, because this activity is not
                // finished when the next one opens.
                startActivity(new Intent(Car_08.this, Car_07.class));
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Car_08.this, ActivityMain.class));

                break;

            case R.id.favoriteIcon:
                // The favourites screen opens without stopping playback or the timer.
                startActivity(new Intent(Car_08.this, Favourites.class));

                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Car_08.this, Car_09.class));
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Car_08.this, Car_Main.class));
                break;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Reads the checkbox directly rather than the isChecked argument. It only swaps the icon;
        // looping is applied when playback starts.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled before release, so its onFinish cannot call start on a released
        // player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {

            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again, which is why this runs only when the
        // activity is destroyed.
        mp.release();
        // Both ad objects are destroyed only if they were created, which the null checks guard.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
