/*
 * Plays one remote sneeze sound on a screen with play, pause, stop and reset controls, a loop
 * checkbox, a delayed-start spinner, a navigation drawer and two ad slots. onCreate builds the
 * views and prepares the MediaPlayer on a worker thread, and the volatile mpPrepared flag tells
 * the UI-thread handlers whether start() may be called. Stop and each navigation path stop the
 * player, clear the flag and call prepareAsync, so the prepared listener sets the flag again. The
 * spinner starts a CountDownTimer whose onFinish plays the sound and sets the spinner back to
 * "Off", which runs onItemSelected again to hide the countdown.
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
 * The activity is its own listener for drawer items, spinner selection, button clicks and the loop
 * checkbox, so each callback below tells its sources apart by view id or item name.
 */
public class Man_Sneeze_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written by the worker thread and the prepared listener and read on the UI thread, so it is
     * volatile. While it is false, play and the timer's onFinish skip start().
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag, taken from the runtime simple class name.
     */
    private final String TAG = Man_Sneeze_04.this.getClass().getSimpleName();

    //    For Spinner
    private Spinner customSpinner;
    /**
     * Timer choices for the spinner, built by getCustomList. Index 0 must stay "Off", because
     * every reset path calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * Holds at most one active countdown. Each new spinner choice cancels and clears the previous
     * timer before it creates another.
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Remote source handed to setDataSource on the worker thread. The player streams from it, so
     * preparation needs the network.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_04);

        // The Audience Network SDK is initialized before any banner or native ad object is created
        // below.
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
//        Native Banner Ads
        loadNativeBanner();

        // Looked up before the worker starts, because the worker's first UI-thread runnable makes
        // this bar visible.
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created and its listener set on the UI thread before the worker runs, so
        // the worker's null check always sees a player.
        mp = new MediaPlayer();
        // This listener fires after the prepareAsync calls in the stop and navigation paths. It
        // sets the flag again so play works once re-preparation ends.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
//        Load Media Player in Background
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // prepare() blocks until the stream is ready, so it runs on a single worker thread and the
        // UI stays responsive. The progress bar covers the wait.
        executorService.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Views may only be touched on the main thread, so visibility changes are posted
                // with runOnUiThread.
                Man_Sneeze_04.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21. On older devices just the stream type
                // set below applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build()
                    );
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Man_Sneeze_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous preparation. When it returns without throwing, the flag is
                        // set directly on the next line.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (Exception e){
                    // The three catches above already take the usual failures, so only other
                    // exception types reach here; like them it is only logged, and the Toast is
                    // shown on the UI thread below.
                    e.printStackTrace();
                }

                // Runs after preparation has succeeded or failed. If any exception was caught, the
                // flag is still false and a toast reports the connection error.
                Man_Sneeze_04.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

//        For Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The spinner is wired only if the layout contains it. The other views below are used
        // without a null check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView StartBtn = findViewById(R.id.playSoundCard);
        CardView PauseBtn = findViewById(R.id.PauseCard);
        CardView StopBtn = findViewById(R.id.StopCard);
        CardView ResetBtn = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        StartBtn.setOnClickListener(Man_Sneeze_04.this);
        PauseBtn.setOnClickListener(Man_Sneeze_04.this);
        StopBtn.setOnClickListener(Man_Sneeze_04.this);
        ResetBtn.setOnClickListener(Man_Sneeze_04.this);
        previousIcon.setOnClickListener(Man_Sneeze_04.this);
        favoriteIcon.setOnClickListener(Man_Sneeze_04.this);
        homeIcon.setOnClickListener(Man_Sneeze_04.this);
        mediaPreviousIcon.setOnClickListener(Man_Sneeze_04.this);
        mediaNextIcon.setOnClickListener(Man_Sneeze_04.this);


        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

//        Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Keeps the navigation panel above the rest of the drawer layout so it receives touches.
        navigationView.bringToFront();
        // Ties the toolbar's hamburger icon to the drawer. syncState draws the icon to match the
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Man_Sneeze_04.this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner ad. The listener only logs every event except onAdLoaded, which
     * draws the ad through inflateAd.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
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
                // Ignore ads that are not the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for any ad other than the one held in the field is ignored, so a
                    // stale or replaced request is never drawn.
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
     * Fills the native_banner_ad_container with a fresh ad layout. It binds the ad's text, icon
     * and options view, then registers the views the SDK should treat as clickable. The parameter
     * shadows the field of the same name.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The layout is inflated with the container as parent but not attached, so its layout
        // params resolve, and it is then added by hand on the next line.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad-options control is built for this ad and placed first in its own container after
        // any earlier one is removed.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable. The icon is given
        // to the SDK as the media view that shows the ad image.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeIconView,
                clickableViews);
    }

    /**
     * Back closes an open drawer first. Only a second press, with the drawer closed, goes to the
     * default back handling.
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
     * Handles drawer items. Home and About open their screen, then stop playback and reset any
     * timer. Share and Rate hand off to other apps. The drawer is closed afterwards in every case,
     * and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent home = new Intent(this, ActivityMain.class);
                startActivity(home);
                // A stopped MediaPlayer must be prepared again before start() works. The flag is
                // cleared until the prepared listener sets it again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled but not cleared here. setSelection(0) then triggers the
                // "Off" branch of onItemSelected, which clears it and hides the countdown.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent about = new Intent(this, AboutApp.class);
                startActivity(about);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent appShare = new Intent(Intent.ACTION_SEND);
                appShare.setType("text/plain");
                String shareMessage = "Funny Prank Sound Effects:\n";
                shareMessage += "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                String shareBody = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";

                appShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                appShare.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage + " " + shareBody);
                startActivity(Intent.createChooser(appShare, "Share with:"));
                break;
            case R.id.nav_rate:
                // ACTION_VIEW on a market: URI needs an installed store app to handle it. Without
                // one startActivity throws, and the catch shows a toast.
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Man_Sneeze_04.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries: "Off" and six delays. The names double as keys in
     * onItemSelected, so a renamed entry there must be renamed here too.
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
     * Spinner selection handler. It is also called with position 0 when the spinner is first laid
     * out, which takes the "Off" path and hides the countdown. It matches on the item's name, not
     * its position.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedCustomName = clickedItem.getSpinnerItemName();

        // "Off" is also reached from every reset path through setSelection(0). Cancelling an
        // already finished timer here is harmless.
        if (clickedCustomName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedCustomName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The duration is the label plus 100 ms. The first tick then reports about 15100
                // ms, and toSeconds gives 15, so the display starts at 00:15 instead of 00:14.
                // Ticks come every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For example, 75000 ms
                        // gives 1 minute and 75 % 60 = 15 seconds, so the display reads "01:15".
                        timeView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Same play rule as the play button: looping follows the checkbox at the
                        // moment the timer ends. Nothing plays if the player is not prepared.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving the spinner back to "Off" runs onItemSelected again, which clears
                        // the finished timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedCustomName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms, so the first tick shows 00:30. The later branches follow the same
                // pattern: only the duration changes.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        timeView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
            if (clickedCustomName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 = 0, so the first tick
                // shows "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        timeView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
            if (clickedCustomName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms opens at "02:00", because 120 seconds modulo 60 is 0.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        timeView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
            if (clickedCustomName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms opens at "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        timeView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
            if (clickedCustomName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows
                // "15:00". The minutes modulo 60 would only wrap for delays of an hour or more.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        timeView.setText(String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
    }

    /**
     * Nothing to do: the spinner always keeps some item selected, and "Off" covers the idle state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Click handler for the playback cards and the navigation icons, dispatched by view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.playSoundCard:
                // start() is called only after preparation has finished. Looping is then set from
                // the checkbox, so a second press during playback can switch looping on or off.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stops a sound that is playing or paused. A paused sound is detected as prepared
                // with a position above zero. The player is then prepared again, looping is turned
                // off, and the checkbox is cleared, which also swaps the loop icon.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and closes the current instance.
                // onDestroy releases this player, and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                Intent categoryIntent = new Intent(this, Man_Sneeze_Main.class);
                // Each navigation icon stops playback and resets the timer before it starts the
                // next screen. Without this, a pending onFinish could play this sound after the
                // user has left.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(categoryIntent);
                break;
            case R.id.mediaPreviousIcon:
                Intent previousSoundIntent = new Intent(this, Man_Sneeze_03.class);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(previousSoundIntent);
                break;
            case R.id.mediaNextIcon:
                Intent nextSoundIntent = new Intent(this, Man_Sneeze_05.class);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(nextSoundIntent);
                break;
            case R.id.homeIcon:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(homeIntent);
                break;
            // Opening favourites leaves playback and any running timer untouched.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
        }
    }

    /**
     * Only checkBox1 is registered with this listener, so reading checkBox1 directly gives the
     * same value as the isChecked argument. The icon shows whether the next play will repeat.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Teardown order matters. The timer is cancelled and the player released before the ad objects
     * are destroyed, and super.onDestroy runs last, after everything this screen created is freed.
     */
    @Override
    protected void onDestroy() {
        // Stopping playback and releasing the player here keeps the sound from continuing after the
        // screen is gone; the timer is cancelled so onFinish cannot start playback later.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be reused. Any later call on mp from a stray callback
        // would fail, which is why the timer is cancelled above.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
