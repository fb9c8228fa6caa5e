/*
 * Screen that plays one remote scary sound clip, with play, pause, stop and reset controls, a loop
 * checkbox, and a spinner-driven countdown that starts playback when it reaches zero. onCreate
 * loads banner, native-banner and interstitial ads, prepares a MediaPlayer on a background thread
 * while a progress bar shows, then wires the four control cards, five icons, the spinner and the
 * navigation drawer to this activity's listener methods. The shared flag mpPrepared gates every
 * start call: it turns true once preparation succeeds and is cleared whenever the player is
 * stopped and re-prepared with prepareAsync. Leaving for the home, about, list, previous or next
 * screen stops playing audio and resets any countdown, and onDestroy stops the player, cancels the
 * timer and releases the player and all ads.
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
import com.facebook.ads.NativeAdBase;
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

public class Scary_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Timer choices shown by the spinner; position 0 must stay "Off" because every reset path
     * calls setSelection(0) to return to it.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    /**
     * At most one countdown is active: each spinner selection cancels the current timer before
     * creating a new one, and the "Off" branch sets this to null.
     */
    private CountDownTimer myCountDownTimer;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the executor thread after a blocking prepare() and read on
     * the UI thread by the play, stop and timer-finish code.
     */
    private volatile boolean mpPrepared;
    private InterstitialAd interstitialAd;

    private AdView adView;
    private ProgressBar myProgressBar;
    // New Native Banner Ad
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Remote audio source, parsed into a Uri and handed to the player on the background thread in
     * onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scary%2Fscary_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = "Scary_03";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scary_03);

        // bannerAd FAN
        AudienceNetworkAds.initialize(this);
        // Banner sized to the 50-pixel-high format and added to banner_container before loading,
        // so the ad appears there once the load finishes.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Native-Banner
        loadNativeBanner();
        // Each call replaces the nativeBannerAd field with a new request; the listener in
        // loadNativeBanner inflates only the ad that matches the field at load time.
        loadNativeBanner();
        //FAN interstitial ad
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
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
        // Load a new interstitial ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        // Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);
        // One player for the whole activity lifetime; it is released only in onDestroy, so every
        // later call here assumes onDestroy has not run yet.
        mp = new MediaPlayer();
        // Handles the re-preparation started by prepareAsync after a stop; the first, synchronous
        // prepare sets the flag directly on the background thread.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() on a network Uri blocks until enough audio is buffered, so it runs off the UI
        // thread; every view change is posted back with runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Display ProgressBar
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // In background tasks
                // Audio attributes exist only from Lollipop on. Older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    // The player field is assigned just above, before the task is submitted, so
                    // this branch is normally taken.
                    if (mp != null) {
                        mp.setDataSource(Scary_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reached only when prepare() returns without throwing; each catch below
                        // leaves the flag false, which makes the UI step below show the
                        // connection-error toast.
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Reads the flag after the background work has finished, so false here
                        // means preparation failed with one of the exceptions caught above.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        //data Into Custom Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself; this assignment stores the same list again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            // Setting the adapter makes the spinner report position 0 ("Off") to onItemSelected,
            // which hides the countdown view at startup.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        // for looping
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon; the checkbox value is read again whenever
        // playback starts, so ticking it mid-playback does not change looping until the next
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
        ImageView mediaHomeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        mediaHomeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // navigation drawer item
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();

        // Toggle ties the toolbar's drawer icon to the drawer's open and closed state; syncState
        // below draws the icon to match the current state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer menu when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    // Method for Loading Native Banner Ads
    private void loadNativeBanner() {
        // Overwrites the field, so the listener built below accepts only this request's ad in
        // onAdLoaded.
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
                // Race condition, load() called again before last ad was displayed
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
        // Load ad configuration.
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        // Load the ad.
        nativeBannerAd.loadAd(loadAdConfig);
    }

    // Method for inflating the Native Banner ad that has been received
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad;
        nativeBannerAd.unregisterView();
        // The inflated view is added to this container on each call, with false passed to inflate
        // so addView does the attaching.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // AdChoices view is built for this ad and placed first in its container after any earlier
        // child is removed.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the other text
        // views do not open the ad.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when it is already closed does the activity
        // handle back as usual.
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
                // The new screen is started before playback and the timer are reset; this activity
                // is not finished, so it stays on the back stack.
                startActivity(new Intent(this, ActivityMain.class));
                // Only a playing clip is stopped; stop is followed by prepareAsync so that
                // mpPrepared turns true again through the prepared listener.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // After cancel the timer reference stays non-null; setSelection(0) resets the
                // spinner and, through onItemSelected, hides the countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share of a fixed subject and body, offered through the system
                // chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String body = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String sub = "Funny Prank Sound Effects | Free Download";
                share.putExtra(Intent.EXTRA_SUBJECT, sub);
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " + body);
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market: URI needs an app that handles it; without one startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent googlePlayIntent = new Intent(Intent.ACTION_VIEW);
                    googlePlayIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(googlePlayIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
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
        // Runs for every menu item, including unmatched ids, and returning true marks the item as
        // the selected one.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Order matters: the labels here are matched by exact text in onItemSelected, and index 0 is
     * the "Off" entry that the reset paths select.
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
        // Branches on the label text, not the position; a label that matches none of the branches
        // below does nothing.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        // "Off" clears the timer reference and hides the countdown; it runs at startup and after
        // each setSelection(0), including the one in onFinish.
        if (clickItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Each duration is the label's length plus 100 ms, so the first tick still shows the
            // full value even though a few milliseconds pass before it arrives; 15100 gives
            // toMinutes 0 and toSeconds 15, shown as "00:15".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 and zero-padded to two digits;
                    // for example 61000 ms left gives 1 and 1, shown as "01:01".
                    String minSec = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(minSec);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Playback starts only if the player is prepared; looping follows the checkbox
                    // at finish time, and if the clip is not ready the countdown simply ends
                    // silently.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to "Off" runs the Off branch, which nulls the finished
                    // timer and hides the countdown view.
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
        if (clickItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms starts the display at "00:30", the same pattern as the 15-second branch.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String minSec = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(minSec);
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
                    // Resets the spinner to "Off" after the clip has started, hiding the
                    // countdown.
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
        if (clickItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows
            // "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String minSec = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(minSec);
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
                    // Resets the spinner to "Off" after the clip has started, hiding the
                    // countdown.
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
        if (clickItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick shows "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String minSec = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(minSec);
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
                    // Resets the spinner to "Off" after the clip has started, hiding the
                    // countdown.
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
        if (clickItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String minSec = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(minSec);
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
                    // Resets the spinner to "Off" after the clip has started, hiding the
                    // countdown.
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
        if (clickItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows
            // "15:00"; the minute modulo has no effect below 60 minutes.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String minSec = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(minSec);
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
                    // Resets the spinner to "Off" after the clip has started, hiding the
                    // countdown.
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play does nothing while the clip is still loading, after a failed load, or
                // between a stop and the end of re-preparation; from a paused state start resumes
                // at the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Looping and the checkbox are cleared only when something was playing or
                    // paused mid-clip. The player is re-prepared so Play works again.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Runs even when nothing was playing, so Stop also cancels a pending countdown and
                // returns the spinner to "Off".
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps mpPrepared true and the current position, which lets Stop detect a
                // paused clip through getCurrentPosition() > 0.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with the same intent and finishes the current instance,
                // whose onDestroy releases the player; the new instance loads the clip again.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // A paused clip is not stopped here because only isPlaying() is checked.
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
                startActivity(new Intent(this, Scary_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without touching playback or the countdown.
                startActivity(new Intent(this, Favourites.class));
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
                startActivity(new Intent(this, ActivityMain.class));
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
                startActivity(new Intent(this, Scary_02.class));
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
                // Show FAN interstitial
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                startActivity(new Intent(this, Scary_04.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads the checkbox directly, which matches isChecked because checkBox1 is the only view
        // registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop and timer cancel come before release, since the player cannot be used once released
        // and the timer would otherwise still call into it.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Releases the native player resources; this activity does not use mp after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // The field holds only the most recent native request, so only that ad is destroyed here.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Called last so the player, timer and ads are cleaned up before the activity's own
        // teardown.
        super.onDestroy();
    }
}
