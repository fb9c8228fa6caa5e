/*
 * Plays one remote police sound clip on a screen with play, pause, stop and loop controls, a
 * delayed-start timer picked from a spinner, a navigation drawer, and banner and native banner
 * ads. onCreate builds the views and hands the MediaPlayer to a single background thread, which
 * sets the streaming source and prepares it synchronously, then sets the shared mpPrepared flag
 * that both play paths check. Stopping playback clears that flag and calls prepareAsync, and the
 * OnPreparedListener sets it again, so play requests do nothing until the player is ready once
 * more. Choosing a spinner entry starts a CountDownTimer whose onFinish starts the clip and puts
 * the spinner back on Off. Leaving the screen through navigation stops the sound and cancels any
 * running timer around the launch of the next activity.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Police_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote address of the clip; the background thread in onCreate passes it to
     * MediaPlayer.setDataSource as a Uri, so playback depends on a network connection.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/police%2Fpolice_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ProgressBar myProgressBar;
    private MediaPlayer mp;
    /**
     * Written from the worker thread and the OnPreparedListener, and read on the UI thread by the
     * play, stop and timer code; volatile makes the worker's write visible to the UI thread
     * without locking. While false, play and timer completions leave the player untouched.
     */
    private volatile boolean mpPrepared;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Holds the same list the spinner adapter shows; getCustomList assigns it and also returns it.
     */
    private ArrayList<CustomItem> customList;
    /**
     * At most one timer is kept here; each spinner choice cancels the previous one before starting
     * its own, so two countdowns never drive the display together.
     */
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag taken from the class's simple name and used by the native ad listener's log lines.
     */
    private final String TAG = Police_11.class.getSimpleName();

    /**
     * Views must be looked up only after setContentView, and the ad SDK is initialized before
     * either ad is requested. Media preparation is pushed onto a worker thread because prepare()
     * blocks until the stream is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_11);

        // Initializes the Audience Network SDK before the banner and native banner requests that
        // follow.
        AudienceNetworkAds.initialize(this);

        //------------Ads----------//
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //load native ad banner
        loadNativeBanner();

        //------------ProgressBar---------//
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the UI thread. The listener below sets mpPrepared again when a
        // later prepareAsync, issued after a stop, completes.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //--------------mediaplayer------------//
        Executor executor = Executors.newSingleThreadExecutor();
        // newSingleThreadExecutor runs this one task off the UI thread. Progress bar changes and
        // the toast are posted back with runOnUiThread, because views may only be touched from the
        // main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Police_11.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21 on; older devices rely on
                // setAudioStreamType below to route the clip to the music stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes myAttrs = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                    mp.setAudioAttributes(myAttrs);
                }

                // Any failure while setting the source or preparing is only printed, leaving
                // mpPrepared false, which the UI-thread block below turns into a toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Police_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare on the worker thread; if it throws, the assignment
                        // after it is skipped and the flag stays false.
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
                // Runs once preparation has succeeded or failed. It hides the progress bar in both
                // cases and shows the connection toast only when the flag is still false.
                Police_11.this.runOnUiThread(new Runnable() {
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

        //----------spinner items---------//
        customSpinner = findViewById(R.id.customIconSpinner);
        // Spinner entries come from getCustomList, and their labels are matched word for word in
        // onItemSelected.
        customList = getCustomList();


        // The adapter and listener are attached only if the spinner view was found, so a layout
        // without it skips the timer feature instead of failing here.
        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //---------find views------------//
        checkBox1 = findViewById(R.id.checkBox1);
        // Every change to the loop box swaps the loop icon in onCheckedChanged; the box's state is
        // also read at play time to choose looping.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView HomeIcon = findViewById(R.id.homeIcon);
        ImageView MediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView PreviousIcon = findViewById(R.id.previousIcon);
        ImageView FavoriteIcon = findViewById(R.id.favoriteIcon);

        //---------set on click listener--------//
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        PreviousIcon.setOnClickListener(this);
        FavoriteIcon.setOnClickListener(this);

        HomeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        MediaNextIcon.setOnClickListener(this);

        //---------navigation view-----------//
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the drawer's navigation view above sibling views so it receives touches.
        navigationView.bringToFront();


        // The toggle links the toolbar's drawer icon to the DrawerLayout. syncState afterwards
        // makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests a native banner ad. The listener only logs events, except onAdLoaded, which hands
     * the loaded ad to inflateAd.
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
                // A load callback for any ad object other than the one currently held in
                // nativeBannerAd is ignored, so only the current ad is drawn.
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
     * Builds the native banner from its loaded data. The view is inflated into
     * native_banner_ad_container, the ad choices control and text fields are filled in, and then
     * the title and call-to-action are registered as click targets.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any views it was registered with before new ones are registered
        // below.
        nativeBannerAd.unregisterView();

        // Inflate the ad layout into its container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Police_11.this);
        // Inflated with attachToRoot false so the layout params come from the container, and then
        // added to it explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad choices view is added at index 0 after clearing the container, so repeated
        // inflation never stacks several controls.
        AdOptionsView adOptionsView = new AdOptionsView(Police_11.this, nativeBannerAd, nativeAdLayout);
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
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole ad view, with the icon as the media view; only the title and the
        // call-to-action button listed above respond to clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back first closes an open drawer; only with the drawer closed does it fall through to the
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
     * Home and About launch their activity, then stop sound and clear the timer; Share and Rate
     * only fire intents. The drawer is closed afterwards for every item, and true marks the
     * selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Police_11.this, ActivityMain.class));
                // After stop() the player cannot be started again until it is prepared, so the
                // flag is cleared and prepareAsync re-prepares it in the background.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel() stops the countdown but leaves the field set. setSelection(0) moves the
                // spinner back to Off, which re-enters onItemSelected and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Police_11.this, AboutApp.class));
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
            // Sends a plain-text share message through the system chooser, so the user picks the
            // receiving app.
            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_rate:
                // ACTION_VIEW on a market details URI throws ActivityNotFoundException when no
                // installed app handles that scheme, and that case shows a toast instead.
                try {
                    Intent intentForRate = new Intent(Intent.ACTION_VIEW);
                    intentForRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentForRate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Police_11.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Position 0 must stay "Off", because every reset calls setSelection(0) to clear the timer.
     * Each label here must match a string compared in onItemSelected, or choosing that entry
     * starts nothing.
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
     * Fires for every spinner change, including the initial selection and programmatic
     * setSelection calls. "Off" cancels the timer and hides the time row; any other known label
     * replaces the running timer with a new one for that duration.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads the item from the adapter through getSelectedItem rather than from position; both
        // point at the same entry.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // Comparison is by label text. A label that matches none of the branches below shows no
        // timer and leaves any running timer untouched.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Each duration carries an extra 100 ms, so the first tick reports at least the
                // full amount. For example, 15100 ms gives toSeconds 15, toMinutes 0, and the
                // display "00:15" instead of "00:14". Ticks then come every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Shows minutes and seconds, each reduced modulo 60. Example: 65000 ms
                        // gives toMinutes 1 and toSeconds 65 % 60 = 5, so the display is "01:05";
                        // hours are dropped.
                        @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // The clip starts only if the player is prepared, looping when the loop
                        // box is checked. If it is still preparing, the countdown ends silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moves the spinner back to Off, which triggers onItemSelected's Off
                        // branch to clear the timer field and hide the time row.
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
                // 30100 ms makes the first tick read "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick reads
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms makes the first tick read "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms makes the first tick read "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives toMinutes 15 and toSeconds 900 % 60 = 0, so the first tick reads
                // "15:00".
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
     * No action is taken when the spinner loses its selection; the current timer keeps running.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches on the clicked view id. The navigation icons stop sound and clear the timer
     * before launching their target, the media cards control the player, and Reset restarts this
     * activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previousIcon:
                // The same stop-and-reprepare step as in the drawer handler; it runs only when
                // sound is actually playing, so a paused clip is left as it is.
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
                startActivity(new Intent(Police_11.this, Police_Main.class));
                break;
            // Favourites opens without stopping playback or cancelling the timer.
            case R.id.favoriteIcon:
                startActivity(new Intent(Police_11.this, Favourites.class));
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
                startActivity(new Intent(Police_11.this, ActivityMain.class));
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
                startActivity(new Intent(Police_11.this, Police_10.class));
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
                startActivity(new Intent(Police_11.this, Police_12.class));
                break;
            case R.id.playSoundCard:

                // Play works only after preparation finishes, and the loop box decides looping at
                // the moment of the press; toggling the box later does not change a clip that is
                // already playing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            case R.id.PauseCard:
                // pause() is called only while playing; a later play press resumes from the paused
                // position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // All of these run only while playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // stop() leaves the player needing preparation, so the flag drops and
                    // prepareAsync reloads the clip; the OnPreparedListener sets the flag again
                    // when it is done.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the loop box also fires onCheckedChanged, which switches the icon
                    // back to the non-looping image.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current instance,
                // whose onDestroy then stops and releases the player and the ads.
                startActivity(getIntent());
                finish();
                break;
        }
    }

    /**
     * Reads the box itself rather than the isChecked argument; both agree because this listener is
     * registered on checkBox1 only.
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
     * Stops playback and cancels a pending timer so onFinish cannot start a released player, then
     * frees the player and both ad objects before the superclass call.
     */
    @Override
    protected void onDestroy() {
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release() the player must not be used again; this instance is finishing, and a new
        // activity builds its own player in onCreate.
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
