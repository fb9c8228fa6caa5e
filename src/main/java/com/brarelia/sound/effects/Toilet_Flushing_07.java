/*
 * Plays one remote sound clip with play, pause, stop and loop controls, plus an optional countdown
 * that starts the clip when it runs out, a navigation drawer and two ad banners. onCreate builds a
 * single MediaPlayer, prepares it on a worker thread and wires every view to this activity, which
 * serves as the click, spinner, checkbox and drawer listener. The volatile flag mpPrepared is the
 * shared gate: it turns true when preparation completes and false whenever playback is stopped,
 * and every start() call in the activity checks it first. Several navigation paths stop playback,
 * re-prepare the player and cancel the countdown before opening another screen. onDestroy releases
 * the player and both ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One object handles drawer items, spinner choices, clicks and the loop checkbox; the click and
 * drawer handlers switch on the id of the view or menu item.
 */
@SuppressWarnings("ALL")
public class Toilet_Flushing_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Loop toggle; its state is read at each start to choose setLooping, and the stop button
     * clears it.
     */
    private CheckBox checkBox1;
    /**
     * At most one countdown runs at a time: each spinner choice cancels the previous timer before
     * creating a new one, and the Off choice sets this field to null.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private ImageView ic_loop;
    /**
     * Row holding timeView; shown while a timed choice is active and hidden by the Off choice.
     */
    private LinearLayout LL_TimeView;

    /**
     * Remote address handed to setDataSource, so the clip is streamed and preparation depends on
     * the network.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/toilet-flushing%2Ftoilet_flushing_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ProgressBar myProgressBar;
    /**
     * Single player for the activity's lifetime; stop() followed by prepareAsync() reuses it
     * instead of creating a new one, and onDestroy releases it.
     */
    private MediaPlayer mp;
    /**
     * Written from the worker thread and the prepared callback and read on the UI thread, hence
     * volatile; true means start() may be called.
     */
    private volatile boolean mpPrepared;

    private DrawerLayout drawerlayout;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;

    private AdView adView;
    private LinearLayout nativeAdView;
    /**
     * Kept as a field so onAdLoaded can check that a callback belongs to this request and
     * onDestroy can free it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = "Toilet_Flushing_07";


    /**
     * Sets up views and listeners on the UI thread and hands the blocking preparation to a worker
     * thread. It returns before the clip is ready, so Play and the timers do nothing until
     * mpPrepared turns true.
     */
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toilet_flushing_07);

        // The ad library is initialized before either ad view below is created.
        AudienceNetworkAds.initialize(this);

        //------- Meta Banner ad-----//
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //------- Meta native banner ad-----//
        loadNativeBanner();

        //------- Progressbar-----//
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread but configured and prepared on the worker thread below;
        // mpPrepared keeps the UI from starting it before that finishes.
        mp = new MediaPlayer();
        // Runs after each prepareAsync() issued by the stop and navigation handlers, turning the
        // gate back on so Play works again with the same player.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // MediaPlayer.prepare() blocks until the remote file is buffered, so the player is
        // prepared on a background thread to keep the UI thread free.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be touched on the UI thread, so the progress bar is shown through
                // runOnUiThread for as long as the blocking prepare takes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                // A failure in any step is only printed; mpPrepared then stays false, so Play and
                // the timers stay inert and the toast below reports the failure.
                try {
                    if (mp != null) {
                        mp.setDataSource(Toilet_Flushing_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Play and the timers call start() on mp only once this prepare has
                        // finished and set mpPrepared.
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
                // The progress bar is hidden whether or not preparation succeeded.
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


        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        // The adapter renders the timer choices from getCustomList; picking one calls
        // onItemSelected on this activity.
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Registered so the loop icon follows the box; the box itself is read only when playback
        // starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //------- CardView Button-----//
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //------- ImageView-----//
        ImageView prev_icon_media = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon_media = findViewById(R.id.mediaNextIcon);
        ImageView backIcon = findViewById(R.id.previousIcon);
        ImageView favIcon = findViewById(R.id.favoriteIcon);


        //------- Listener-----//
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        favIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        prev_icon_media.setOnClickListener(this);
        nextIcon_media.setOnClickListener(this);

        //------- Navigation drawer-----//
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the drawer above the main content so its items receive touches.
        navigationView.bringToFront();
        // The toggle ties the toolbar's menu icon to the drawer's open state, and syncState
        // applies that state once after setup.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Home is marked as the current entry in the drawer.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a native banner asynchronously; the listener inflates it only when it arrives and
     * otherwise just logs events.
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
                // Only inflate the currently requested ad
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
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the ad view from a layout, fills its text from the ad's metadata, and registers the
     * title and call-to-action button as the clickable parts, with the icon drawn into the
     * MediaView.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The container is cleared first so repeated inflation does not stack several options
        // views.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Back closes an open drawer first; only with the drawer closed does it fall through to the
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
     * Returning true marks the tapped entry as selected; every entry closes the drawer afterwards.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            // Opens the main screen, then stops playback, clears the flag and starts async
            // preparation so the player is usable again if this screen is shown again.
            case R.id.nav_home:
                startActivity(new Intent(Toilet_Flushing_07.this, ActivityMain.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Moving the spinner back to position 0 fires onItemSelected with Off, which
                    // nulls the timer field and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market scheme opens the store app; if no app can handle it, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Plain-text share through the system chooser, so the user picks the target app.
            case R.id.nav_share:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;

            // Same stop, re-prepare and timer reset as the home entry, with the about screen as
            // the target.
            case R.id.nav_about:
                startActivity(new Intent(Toilet_Flushing_07.this, AboutApp.class));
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

    //------  Custom spinner list --------//
    private ArrayList<CustomItem> getCustomList() {

        // Position 0 must stay Off, because every reset path calls setSelection(0) to turn the
        // timer off; the names must also match the labels compared in onItemSelected. The list is
        // stored in the field and returned.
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
     * Matches the chosen item's name against each label; a name outside the list changes nothing.
     * Every timed branch cancels any running timer, shows the time row and starts a countdown
     * whose finish plays the clip and returns the spinner to Off.
     */
    @SuppressLint("SequenceIncompatibleChars")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The item is read from the spinner's current selection, not from the position argument.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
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
            // The extra 100 ms makes the first tick, fired at start, see about 15100 ms: toSeconds
            // gives 15, so the display opens at 00:15 rather than 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each taken modulo 60; for 75000 ms, toMinutes gives
                    // 1 and toSeconds 75 % 60 = 15, shown as 01:15.
                    @SuppressLint("DefaultLocale") String timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftText);
                }

                @Override
                public void onFinish() {
                    // Restores the default text, starts the clip only if prepared (looping when
                    // the box is checked), then resets the spinner to Off, whose branch clears the
                    // timer field.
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

        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms: the first tick sees 30 seconds, so the display opens at 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftText);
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
            // 60100 ms: toMinutes gives 1 and toSeconds 60 % 60 = 0, so the first tick shows
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftText);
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
            // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, so the display opens at 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftText);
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
            // 300100 ms opens at 05:00 by the same arithmetic.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String timeLeftText = String.format(Locale.getDefault()
                            , "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftText);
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
            // 900100 ms: 15 minutes and 900 % 60 = 0 seconds, so the display opens at 15:00; the %
            // 60 on minutes means this format only covers durations under an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftText);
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
     * Losing the selection leaves any running timer as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //------- click OnClickListener-----//
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Every view registered in onCreate lands here and is told apart by its id.
        switch (v.getId()) {

            // Pressing Play while paused resumes from the paused position; the loop box is read
            // again on each press.
            case R.id.playSoundCard:
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            // Pausing happens only while playing; Play later resumes from the same position.
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }

                break;

            case R.id.StopCard:
                // The loop box is unchecked only when something was playing or paused mid-clip; a
                // stop while idle leaves it as it was.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop() the player needs a fresh prepare before start() is allowed, so
                    // the flag drops until prepareAsync completes and the prepared listener sets
                    // it back.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even if nothing was playing, and the spinner reset clears
                // the field through the Off branch.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Restarts this screen by launching its own intent and finishing the current instance,
            // whose onDestroy then stops and releases the player and ads.
            case R.id.ResetCard:
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;

            // This activity is not finished here, so playback and the countdown are stopped first
            // to keep them from running behind the next clip's screen.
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
                startActivity(new Intent(Toilet_Flushing_07.this, Toilet_Flushing_08.class));
                break;

            // Same stop and reset as the next icon, opening the previous clip instead.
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
                startActivity(new Intent(Toilet_Flushing_07.this, Toilet_Flushing_06.class));
                break;

            // Same stop and reset, then the main screen.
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
                startActivity(new Intent(Toilet_Flushing_07.this, ActivityMain.class));
                break;

            // Same stop and reset, then the clip list screen.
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
                startActivity(new Intent(Toilet_Flushing_07.this, Toilet_Flushing_Main.class));
                break;

            // Opens favourites without stopping playback or the timer, so the clip keeps playing
            // behind it.
            case R.id.favoriteIcon:
                startActivity(new Intent(Toilet_Flushing_07.this, Favourites.class));
                break;
        }
    }




    //-------- checkbox listener ----------//
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; looping on a clip that is already playing is not altered
        // until the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //-------- When App close ----------//
    @Override
    protected void onDestroy() {
        // Playback is stopped and the timer cancelled before release() frees the player, which
        // must not be used afterwards; both ads are destroyed, and super.onDestroy runs last.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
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
