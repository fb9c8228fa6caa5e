/*
 * Plays one remote laughing clip with play, pause, stop and reset controls, an optional loop
 * checkbox, and a spinner timer that delays playback by a chosen time, all inside a
 * navigation-drawer screen that also shows banner, native banner and interstitial ads. onCreate
 * wires everything and prepares the MediaPlayer on a background thread. The volatile mpPrepared
 * flag is shared state that gates every start call. The stop and navigation paths call stop() and
 * then prepareAsync(), and the OnPreparedListener sets the flag again. Selecting a timer item
 * creates a CountDownTimer whose onFinish starts playback and sets the spinner back to index 0,
 * the "Off" item.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Laughing_09 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Ad objects created in onCreate and loadNativeBanner; each non-null ad is destroyed in
     * onDestroy.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    /**
     * Log tag built from the class's simple name and used by the ad listener callbacks.
     */
    private final String TAG = Laughing_09.class.getSimpleName();

    /**
     * Single player for the whole screen, created in onCreate and released only in onDestroy, so
     * no call may touch it after onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True once the player can start. It is written by the background prepare thread and by the
     * OnPreparedListener, and read on the UI thread, which is why it is volatile. It is reset to
     * false before each prepareAsync().
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    /**
     * The one active delay timer, or null. Each spinner branch cancels and clears it before
     * creating a new one, so at most one timer counts down at a time.
     */
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private Spinner customSpinner;
    /**
     * Source handed to setDataSource on the background thread; if it cannot be reached, prepare
     * throws, mpPrepared stays false and the error toast appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/laughing%2Flaughing_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Spinner entries; onItemSelected matches their labels as exact strings, so a renamed label in
     * getCustomList stops its branch from firing.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;


    /**
     * Builds the screen in a fixed order: ad SDK and ads first, then the player with its
     * background prepare, then the spinner, controls and drawer. Every view lookup assumes the
     * laughing_09 layout holds these ids, and the listeners set here route into onClick,
     * onItemSelected, onCheckedChanged and onNavigationItemSelected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_09);

        // The SDK is initialised before any AdView, NativeBannerAd or InterstitialAd object is
        // created below.
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Starts the native banner request; the ad is only placed into its container later, from
        // the listener's onAdLoaded.
        loadNativeBanner();

        // Initialize the Interstitial Ad
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Set Listeners for the Interstitial Ad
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
        // Loads the interstitial now so that onClick can show it when the next-sound icon is
        // pressed, but only if isAdLoaded() reports true by then.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // ProgressBar is used to make the user wait while loading
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread; the data source is set and prepare runs on the executor below.
        mp = new MediaPlayer();
        // Needed for the stop and navigation paths, which call prepareAsync(); this callback is
        // what sets mpPrepared back to true when that finishes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Create a Single Thread Executor for Prepare
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // prepare() blocks while the remote clip is fetched, so it runs off the UI thread; the
        // progress bar is shown before it and hidden afterwards, and both UI changes are posted
        // with runOnUiThread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Code to be executed in the background
                // Display the ProgressBar
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices skip this and rely on
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Every exception is only printed. The toast is shown on the UI thread below.
                try {
                    // Set the data source and prepare the MediaPlayer
                    if (mp != null) {
                        // On failure here or in prepare(), the catch blocks leave mpPrepared
                        // false, and the toast below reports the error.
                        mp.setDataSource(Laughing_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; on success the flag is set directly on this thread,
                        // without waiting for the listener.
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
                // Update UI on the main thread after music loading is done
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hide the ProgressBar
                        myProgressBar.setVisibility(View.GONE);
                        // Runs after the try block whether it succeeded or not, so a failed load
                        // hides the progress bar and shows the toast, and the play buttons then do
                        // nothing.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        // Spinner custom 🔽
        customSpinner = findViewById(R.id.customIconSpinner);
        // Fills the customList field through getCustomList and hands the same list to the adapter.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Spinner wiring is skipped if the view is absent, while the later setSelection calls use
        // customSpinner without this check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // initialise views
        checkBox1 = findViewById(R.id.checkBox1);
        // Only checkBox1 is registered, which is why onCheckedChanged reads checkBox1 directly.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Every card and icon below is routed to onClick, which switches on the view id.
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // NavigationViewDrawer------------------------------
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar becomes the action bar before the toggle is built, so the toggle can draw
        // the drawer icon on it; syncState aligns that icon with the drawer's current open or
        // closed state.
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);


        // sound controllers fom click listener
        playSoundCard.setOnClickListener(this);
        // The four player cards and five icons share one listener, this activity.
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
    }

    /**
     * Creates a native banner ad and requests it; the listener's onAdLoaded passes it to inflateAd
     * only if it is still the instance held in the nativeBannerAd field.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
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
                // Ignore a loaded ad that is not the current native banner instance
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
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Lays out a loaded native banner: inflates native_banner_ad_layout into the container, places
     * the ad-choices view, fills the text fields from the ad, then registers the views.
     * unregisterView runs first so the ad is not still bound to views from an earlier
     * registration.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The row is inflated with attachToRoot false and then added by hand, so the LinearLayout
        // cast applies to the inflated row and not to the container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built against nativeAdLayout, the ad container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps a single options view in the slot; it is then added at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon is passed as the media view, and only the title and call-to-action button are
        // clickable.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back closes an open drawer first; only when the drawer is closed does the default back
     * behaviour run.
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
     * Handles drawer items. Home and About open their screens and stop playback and any timer.
     * Share opens a chooser with a plain-text message. Rate opens the store listing, or shows a
     * toast if nothing can handle the market URI. The drawer closes after any item, and returning
     * true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent_home = new Intent(Laughing_09.this, ActivityMain.class);
                startActivity(intent_home);

                //Stop player in case is Playing
                if (mp.isPlaying()) {
                    // After stop() the player must be prepared again before start() works, so the
                    // flag is cleared and prepareAsync() runs; the OnPreparedListener sets the
                    // flag again when it completes.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancels a pending delayed start, restores the default time text and sets the
                // spinner to "Off", whose handler hides the countdown view and clears the timer
                // reference.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // ACTION_SEND with text/plain goes through createChooser, so the user picks the
                // target app each time.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
            case R.id.nav_about:
                Intent intent_about = new Intent(Laughing_09.this, AboutApp.class);
                startActivity(intent_about);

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
            case R.id.nav_rate:
                // Only ActivityNotFoundException is caught, which covers a device where no app
                // handles the market scheme.
                try {
                    Intent rating = new Intent(Intent.ACTION_VIEW);
                    rating.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rating);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
        // Reached for every item id, including ids no case handles.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries. Index 0 must stay "Off", because timer completion and the
     * stop paths call setSelection(0) to mean "no timer".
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
     * Reacts to a spinner choice. "Off" cancels the timer and hides the countdown view. Each delay
     * item cancels any running timer, shows the view and starts a new CountDownTimer that ticks
     * every 1000 ms. When it finishes, it starts playback, looping or not, and sets the spinner
     * back to "Off".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the spinner itself rather than from position; both name the same
        // entry when this callback fires.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Cancelling and nulling here is how the timer is cleared when onFinish or a stop path
        // sets the selection back to index 0.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        // Each labelled branch first cancels any earlier timer, so switching from one delay to
        // another restarts the count instead of running two timers.
        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms with 1000 ms ticks; the first tick comes almost at once with about 15100 ms
            // left, so toSeconds gives 15 and the view shows "00:15" rather than "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 and padded to two digits, e.g.
                    // 75000 ms gives 1 minute and 75 % 60 = 15 seconds, shown as "01:15".
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // Plays only if mpPrepared is true; otherwise the time resets and nothing plays.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Looping follows the checkbox state at the moment the timer ends, not when it
                    // was started.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //do a loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //don't do a loop
                        mp.setLooping(false);
                    }
                    // Sends the spinner back to "Off", which re-enters onItemSelected, hides the
                    // countdown view and nulls myCountDownTimer.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        // Same steps as the 15-second branch with 30100 ms, so the first tick shows "00:30".
        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //do a loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //don't do a loop
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0 on the first tick, shown as
        // "01:00".
        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //do a loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //don't do a loop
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
            // 120100 ms shows "02:00" on the first tick, then counts down one second per tick.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //do a loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //don't do a loop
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
            // 300100 ms shows "05:00" on the first tick.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //do a loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //don't do a loop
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
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, shown as "15:00"; because
            // minutes are taken modulo 60, a delay of an hour or more would wrap.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //do a loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //don't do a loop
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * No action is needed here; the timer state changes only when an item is actually chosen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }

    /**
     * Dispatches every card and icon by view id. The navigation icons stop playback and the timer
     * before leaving, except the favourites icon, and the next-sound icon may show the
     * interstitial first.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.playSoundCard:
                // Nothing happens while mpPrepared is false, i.e. during the first load or after a
                // stop until prepareAsync completes. Looping is set from the checkbox at each
                // press, so ticking the box mid-play takes effect on the next play.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    //do a loop
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    //don't do a loop
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps the position, so a later play resumes from there; StopCard's
                // position check is what recognises this paused state.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Stopping also clears the loop state and unticks the checkbox, so the next
                    // play starts unlooped. These three steps run only while sound is playing or
                    // paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    // Puts the stopped player back through preparation so play works again once
                    // the OnPreparedListener fires.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Runs even when nothing was playing, so Stop also cancels a pending delayed
                // start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current instance,
                // whose onDestroy stops and releases the player and ads.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // Same stop, re-prepare and timer reset as the drawer's Home item, then opens
                // Laughing_Main.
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
                Intent intent_previous = new Intent(Laughing_09.this, Laughing_Main.class);
                startActivity(intent_previous);
                break;
            // Opens Favourites without touching the player or the timer, so a playing sound or
            // pending timer carries on.
            case R.id.favoriteIcon:
                Intent intent_fav = new Intent(Laughing_09.this, Favourites.class);
                startActivity(intent_fav);
                break;
            case R.id.homeIcon:
                // Same stop and timer reset steps, then opens ActivityMain.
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
                Intent intent_home = new Intent(Laughing_09.this, ActivityMain.class);
                startActivity(intent_home);

                break;
            // Stops and resets, then opens Laughing_08, the neighbouring clip screen.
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
                Intent previousSoundIntent = new Intent(Laughing_09.this, Laughing_08.class);
                startActivity(previousSoundIntent);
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
                // The interstitial is shown only if it has finished loading; either way
                // Laughing_10 is started right after.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                Intent nextSoundIntent = new Intent(Laughing_09.this, Laughing_10.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    /**
     * Swaps the loop icon to match the checkbox. It only changes the icon; looping itself is
     * applied when playback next starts.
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
     * Tears down in order: stop the player if it is playing, cancel the timer, release the player,
     * destroy each ad that exists, and call super last.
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
        // Released unconditionally, so after this point every player call would be invalid,
        // including pending timer or prepare callbacks.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Called after all cleanup, so the activity's own teardown runs with the player and ads
        // already freed.
        super.onDestroy();
    }
}
