/*
 * Plays one bundled car sound on a screen with play, pause, stop and reset cards, a loop checkbox
 * and a spinner that delays playback by a chosen time. The player is created on a background
 * executor and shared through the volatile mp and mpPrepared fields. Every play path checks
 * mpPrepared first, and the stop paths call prepareAsync so that the prepared listener turns the
 * flag back on. A CountDownTimer started from the spinner shows the time left and, when it ends,
 * plays the sound and resets the spinner to Off. Leaving for home, the category list, the about
 * screen or a sibling sound first stops playback and cancels the timer, and onDestroy releases the
 * player and both ads.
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
import com.facebook.ads.NativeAdBase;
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
 * The activity is its own listener for drawer items, spinner selection, every clickable card and
 * icon, and the loop checkbox, so all user input passes through the handlers in this class.
 */
public class Car_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/car%2Fcar_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Written once on the executor thread and read by UI-thread handlers, hence volatile. It stays
     * null until MediaPlayer.create returns, so handlers that don't test mpPrepared test mp for
     * null.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while the player can be started. Stop paths clear it before prepareAsync, and the
     * prepared listener sets it again, so taps on play during that gap do nothing.
     */
    private volatile boolean mpPrepared;

    private DrawerLayout drawerlayout;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds at most one running timer. Each spinner choice cancels the old one before making a new
     * one. Choosing Off cancels it and sets it to null.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    private AdView adView;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "Car_01";

    /**
     * Builds the screen in a fixed order: the layout first so that findViewById works, then the
     * ads, the background player load, the timer spinner, the control listeners and the navigation
     * drawer.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_01);

        //Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        /* Banner ad */
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        //Request an ad
        adView.loadAd();

        /* Native-banner ad */
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // MediaPlayer.create runs off the main thread. Until it returns, mp is null, so the
        // controls check mp for null or wait for mpPrepared.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the progress bar is shown and
                // hidden through runOnUiThread while the player loads on the executor thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // load sound
                mp = MediaPlayer.create(getApplicationContext(), R.raw.car_1);
                // MediaPlayer.create returns a player that is already prepared, so the flag is
                // also set directly on the next line. This listener matters later, when stop paths
                // call prepareAsync and the flag must come back on once preparation ends.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                mpPrepared = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        // spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field itself, so the field and the adapter's
        // list are the same object.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        // The spinner's listener is only wired when the view exists. When it is set up, the
        // spinner reports its first selection, position 0 ("Off"), which hides the time row.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox handler only swaps the loop icon. Looping itself is applied each time
        // playback is started from the play card or the timer.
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

        /* Click Listener */
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Navigation drawer menu
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Bringing the navigation view to the front keeps it above the content layout, so its
        // items receive touches when the drawer is open.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates a native banner ad and starts an asynchronous load. The listener only logs its
     * events, except onAdLoaded, which hands the ad to inflateAd.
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
                // Ignores a load callback for any ad other than the one held in the field, so a
                // stale or replaced ad is never inflated.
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
        // Load ad configuration.
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        // Load the Native Banner Ad.
        nativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Fills the native banner container from the loaded ad: it inflates the ad layout, adds the
     * AdChoices view, copies the text fields and registers the clickable views. The parameter
     * shadows the field, so all calls here act on the ad passed in.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // The previous registration is dropped before the views are built again, so the ad never
        // stays bound to old views.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated without attaching it, so it takes the container's layout params,
        // and it is then added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the Ad choices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The AdChoices container is emptied before the options view goes in at index 0, so only
        // one options view is ever shown there.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable. The icon view is passed
        // separately so the ad can draw its icon into it.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }


    /**
     * Back first closes an open drawer and only leaves the activity when the drawer is already
     * closed.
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
     * Every branch ends by closing the drawer and returning true, which marks the chosen item as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // A device with no app that can open the market URI raises
                    // ActivityNotFoundException, and the user sees a short toast instead of a
                    // crash.
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Shares a plain-text subject and message through the system chooser, so the user
                // picks the target app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:" +
                        "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_about:
                // The new screen is started before playback stops and the timer is cancelled.
                // Stopping calls prepareAsync, so the sound can be played again on return.
                startActivity(new Intent(Car_01.this, AboutApp.class));
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled but not set to null here. setSelection(0) moves the
                // spinner to "Off", and onItemSelected then sets the timer to null and hides the
                // time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                startActivity(new Intent(Car_01.this, ActivityMain.class));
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
        // Closing the drawer here covers every branch, including ids that match no case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries, with "Off" at position 0, which the reset paths select.
     * onItemSelected matches these exact labels, so a label changed here must be changed there as
     * well.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the selected item's label rather than the position. The chain of if blocks matches
        // one label at most, and each matching block cancels any running timer before it starts a
        // new one.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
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
            // The extra 100 ms keeps the first tick, which comes right after start, at a full 15
            // seconds: 15100 ms gives 15 seconds, shown as "00:15". Ticks then come every 1000 ms
            // until onFinish.
            myCountDownTimer = new CountDownTimer(15100L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Formats minutes and seconds within the hour. For example 14080 ms gives 0
                    // minutes and 14 seconds, shown as "00:14". HOURS.toMinutes(1) and
                    // MINUTES.toSeconds(1) are both 60, the same as the literal 60 in the other
                    // timers.
                    @SuppressLint("DefaultLocale") String sFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(sFormat);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Plays only if the player is prepared, looping when the checkbox is ticked.
                    // If the player is not ready when the countdown ends, nothing plays.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to "Off" goes back through onItemSelected, which sets
                    // the finished timer to null and hides the time row.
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
            // 30100 ms gives 30 seconds on the first tick, shown as "00:30". onFinish follows the
            // same play-then-reset steps as the 15-second timer.
            myCountDownTimer = new CountDownTimer(30100L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sFormat);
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
            // 60100 ms gives 1 minute, and 60 seconds modulo 60 is 0, so the first tick shows
            // "01:00".
            myCountDownTimer = new CountDownTimer(60100L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sFormat);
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
            // 120100 ms gives 2 minutes and 120 modulo 60 is 0 seconds, so the first tick shows
            // "02:00".
            myCountDownTimer = new CountDownTimer(120100L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sFormat);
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
            // 300100 ms gives 5 minutes and 300 modulo 60 is 0 seconds, so the first tick shows
            // "05:00".
            myCountDownTimer = new CountDownTimer(300100L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sFormat);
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
            // 900100 ms gives 15 minutes and 900 modulo 60 is 0 seconds, so the first tick shows
            // "15:00". The longest choice stays below an hour, so the minute field never wraps.
            myCountDownTimer = new CountDownTimer(900100L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sFormat);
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
     * A spinner always has a selection here, so there is nothing to do.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the card or icon that was tapped. Every branch that leaves for
        // another screen, except favourites, first stops playback and cancels the timer.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Starts or resumes playback only when the player is prepared, and sets looping
                // from the checkbox each time, so a change to the checkbox takes effect on the
                // next play.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pauses only while playing. Pausing keeps the position, so play resumes from the
                // same point.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Acts when the player is playing or paused partway, where the position is above
                // 0. For example, a clip paused at 1200 ms passes, while a freshly prepared player
                // at 0 is left alone. stop followed by prepareAsync leaves the player ready to
                // start from the beginning.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Looping is turned off and the checkbox cleared only when something was
                    // playing or paused mid-clip. An idle player keeps its loop setting.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Moving to "Off" lets onItemSelected set the cancelled timer to null and hide
                    // the time row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current one, so
                // onDestroy releases the player and a fresh one is loaded.
                startActivity(getIntent());
                finish();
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
                // Opens the car category screen after stopping playback and the timer.
                startActivity(new Intent(Car_01.this, Car_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(Car_01.this, Favourites.class));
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
                startActivity(new Intent(Car_01.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                // Same stop-and-reset steps as the other navigation icons, then opens the previous
                // sound in the car list.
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
                // Car_14 is the previous entry, so going back from the first sound wraps around to
                // the last one.
                startActivity(new Intent(Car_01.this, Car_14.class));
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
                // Opens the next sound, Car_02.
                startActivity(new Intent(Car_01.this, Car_02.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox state rather than the b argument. Only the icon changes here, and the
        // player's looping is set the next time playback starts.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops sound that is still playing before the player is released below.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        // The timer is cancelled before the player is released, so its onFinish can't call start
        // on a released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Releasing frees the player's native resources. After this, the player can't be used
        // again.
        if (mp != null) {
            mp.release();
        }
        // Both ads are destroyed before super.onDestroy so they stop their work along with the
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
