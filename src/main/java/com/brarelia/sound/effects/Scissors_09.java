/*
 * Plays one remotely hosted sound clip on a single screen of the sound board and shows banner,
 * native banner and interstitial ads around it. The screen offers play, pause, stop and restart
 * controls, a delay timer and a loop toggle. onCreate loads the ads and prepares a MediaPlayer on
 * a background thread, then wires the cards and icons to onClick, the timer spinner to
 * onItemSelected and the checkbox to onCheckedChanged. The mpPrepared flag is shared between the
 * loader thread, the player's prepared callback and the UI thread, and it guards every start call.
 * Each button or menu path that stops playback clears the flag and calls prepareAsync so the clip
 * can start again. onDestroy stops and releases the player and destroys the ads.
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
 * Acts as its own listener for the drawer menu, the timer spinner, the clickable cards and icons,
 * and the loop checkbox, so each callback below dispatches on a view id, a menu item id or the
 * selected spinner item.
 */
public class Scissors_09 extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Becomes true once the player can start: either after the blocking prepare on the loader
     * thread, or through the prepared callback after a prepareAsync. It is set false right after
     * each stop. It is volatile because it is written on the loader thread and read on the UI
     * thread.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;
    private ImageView ic_loop;
    /**
     * Holds the running delay countdown, or null when none was started or the Off entry cleared
     * it; every timed spinner branch cancels the previous one before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    /**
     * Both native ad views are assigned in inflateAd once a native banner has loaded, not in
     * onCreate.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Remote address of the clip; it is parsed into a Uri and handed to the player as its data
     * source on the loader thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scissors%2Fscissors_9.mp3?alt=media&token=YOUR_FIREBASE_STORAGE_TOKEN";
    private final String TAG = Scissors_09.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_09);

        // The ad SDK is initialized before any of the ad objects below are created and asked to
        // load.
        AudienceNetworkAds.initialize(this);

        // The banner view is attached to its container before loading, so it renders in place when
        // the response arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Each call creates a new native banner request and overwrites the field, so only the
        // request still held in nativeBannerAd passes the identity check in onAdLoaded and gets
        // inflated.
        loadNativeBanner();
        loadNativeBanner();

        // The interstitial is requested up front so it may already be loaded when the next-sound
        // icon checks isAdLoaded; its listener only logs each stage.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the UI thread, but its first preparation happens on the
        // executor below; this callback re-arms mpPrepared after each later prepareAsync that
        // follows a stop.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() on a network source blocks until the stream is ready, so it runs on a
        // single-thread executor rather than the UI thread, and the progress bar changes are
        // posted back with runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //show progress while the player is prepared in the background
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                //Initialize Player
                // AudioAttributes exists only from API 21. Older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any exception from parsing, setting the source or preparing is only printed.
                // mpPrepared then stays false, so Play and the timers do nothing and the toast
                // below reports the failure.
                try {
                    if (mp != null) {
                        final Uri nUrl = Uri.parse(mpUrl);
                        mp.setDataSource(Scissors_09.this, nUrl);
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // prepare() has returned normally, so the player is in the prepared state
                        // and start is allowed from here on.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException illegalStateException) {
                    illegalStateException.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                } catch (IllegalArgumentException illegalArgumentException) {
                    illegalArgumentException.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //hide progress once preparation is done
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the try block whether preparation succeeded or failed, so the
                        // progress bar is hidden in both cases; the toast appears only when the
                        // flag is still false.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // The list order fixes spinner positions, with Off at position 0, which every
        // setSelection(0) below relies on to return the timer to its off state.
        customList = getCustomList();
        CustomAdapter mCustomAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(mCustomAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Only the icon reacts to this listener; looping itself is read from the checkbox each
        // time playback starts.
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

        // All nine views share this activity's onClick, which switches on the clicked view's id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //bring the navigation view above the other views so it receives touches
        nav_view.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer menu.
        nav_view.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates a native banner request, stores it in nativeBannerAd and starts loading it; on
     * success the listener passes the stored ad to inflateAd, and the listener's other callbacks
     * only log.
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
                // Only inflate the ad that is currently requested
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
        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner's view: it inflates the ad layout into the container, fills the
     * text fields from the ad's metadata, adds the ad options view, and registers the views for
     * clicks and impressions. The parameter shadows the field of the same name.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any view registration this ad already holds before the new layout is registered
        // below.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add ad into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps exactly one options view in the container; the new one is placed at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action, so the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the MediaView is passed
        // as the icon view for the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only when the drawer is closed does the default
        // back handling leave the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The about and home entries open their screen and also stop the sound and cancel the
        // countdown, while share and rate leave playback alone. The drawer closes after any item,
        // and returning true marks the item as handled.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_about:
                Intent about = new Intent(Scissors_09.this, AboutApp.class);
                startActivity(about);
                // A stopped player must be prepared again before start works, so the flag is
                // cleared and prepareAsync re-arms it through the prepared callback.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // Cancelling does not null the field. Resetting the spinner to position 0
                    // changes the selection, so onItemSelected runs its Off branch, which nulls
                    // the timer and hides the time row.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_home:
                Intent home = new Intent(Scissors_09.this, ActivityMain.class);
                startActivity(home);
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

            case R.id.nav_share:
                // Shares a fixed plain-text subject and body through the system chooser, so the
                // user picks the target app.
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String sub = "Funny Prank Sound Effects | Free Download";
                myIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
                myIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(myIntent, "Share with:"));

                break;

            case R.id.nav_rate:
                try {
                    // Opens the store listing through a market URI; when no installed app can
                    // handle it, startActivity throws ActivityNotFoundException and the toast is
                    // shown instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Scissors_09.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Timer delay options for the spinner
    private ArrayList<CustomItem> getCustomList() {
        // The method rebuilds the field on every call and returns the same list. onItemSelected
        // matches these labels as exact strings, so a renamed label needs the same change there.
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
        // Uses the spinner's selected item rather than the position argument and compares its
        // label. Off cancels and nulls any countdown and hides the time row; each other label
        // starts a countdown of its own length.
        CustomItem selectedOneItem = (CustomItem) parent.getSelectedItem();
        if (selectedOneItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each timed branch cancels the previous countdown first so only one runs at a time,
            // shows the time row, and starts a new timer that ticks once per second.
            if (selectedOneItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms rather than 15000: toSeconds truncates, so the extra 100 ms makes the
                // first tick see about 15099 ms, which is 15 s, and show 00:15 instead of 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Formats the remaining time as minutes and seconds, each taken mod 60;
                        // for example, 75000 ms gives 1 minute and 75 % 60 = 15 seconds, shown as
                        // 01:15.
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the clock text is reset and, if the player is
                        // prepared, the sound starts with looping taken from the checkbox. The
                        // spinner then returns to Off, whose branch nulls the finished timer and
                        // hides the row; an unprepared player plays nothing.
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
                };
                myCountDownTimer.start();
            }

            // Same steps as the 15sec branch; only the length differs, and the 30100 ms makes the
            // first tick show 00:30.
            if (selectedOneItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
                };
                myCountDownTimer.start();
            }

            // 60100 ms is 60 s plus the same 100 ms margin, so toMinutes gives 1 and toSeconds 60
            // % 60 = 0, and the first tick shows 01:00.
            if (selectedOneItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
                };
                myCountDownTimer.start();
            }

            if (selectedOneItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick shows
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
                };
                myCountDownTimer.start();
            }

            if (selectedOneItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick shows
                // 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
                };
                myCountDownTimer.start();
            }

            if (selectedOneItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows
                // 15:00, the longest option in the list.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
                };
                myCountDownTimer.start();
            }

        }
    }

    /**
     * Nothing to do when the spinner reports that no item is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        // The navigation icons stop the sound and reset the timer before starting their screen.
        // None of them calls finish, so this activity stays on the back stack.
        switch (view.getId()) {

            case R.id.playSoundCard:
                // Play does nothing until mpPrepared is true. Looping comes from the checkbox at
                // each start, so toggling it during playback only takes effect on the next start.
                // From a paused state, start resumes at the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause only acts on a playing player and keeps the position, so a later Play
                // resumes from it.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // Stop also clears the loop checkbox, but only when something was playing or paused
            // mid-clip.
            case R.id.StopCard:
                // A prepared player that is not playing but has a position above 0 was paused or
                // has played through, so it is stopped as well; a prepared player still at
                // position 0 is left untouched.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once, and the flag becomes true again only in the
                    // prepared callback, so Play is ignored until that callback runs.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which switches the loop icon back to its
                    // unchecked image.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Starts a fresh copy of this screen with the same intent and finishes this one.
                // The old instance's onDestroy releases its player, and the new instance downloads
                // and prepares the clip again.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;

            case R.id.favoriteIcon:
                Intent favorites = new Intent(Scissors_09.this, Favourites.class);
                startActivity(favorites);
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
                // The category list screen is started after playback and the timer are reset
                // above.
                Intent mainPage = new Intent(Scissors_09.this, Scissors_Main.class);
                startActivity(mainPage);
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
                // Opens the neighbouring clip's screen on the same terms as the other navigation
                // icons.
                Intent backSound = new Intent(Scissors_09.this, Scissors_08.class);
                startActivity(backSound);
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
                // The interstitial is shown only if it has already loaded, and the next sound's
                // screen is started right after in either case.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                Intent nextSound = new Intent(Scissors_09.this, Scissors_10.class);
                startActivity(nextSound);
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
                // Same reset as the other navigation icons before returning to the main sound
                // board.
                Intent prankSoundBoard = new Intent(Scissors_09.this, ActivityMain.class);
                startActivity(prankSoundBoard);
                break;

        }

    }

    //Loop Sound Toggle
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checkBox1 is registered with this listener, so reading it directly matches the
        // isChecked argument; only the icon changes here.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped, then released. A pending countdown is cancelled so it cannot
        // fire after the screen is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            // Cancelling before release means no pending onFinish can later call start on a
            // released player.
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again, which is why it comes after the stop
        // and the timer cancel.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // nativeBannerAd holds only the most recent native request, so that is the one destroyed
        // here.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The base class teardown runs last, after the player and all three ad objects are freed.
        super.onDestroy();
    }

}
