/*
 * Runs one sound-effect screen. It streams a single remote clip into a MediaPlayer that is
 * prepared on a background thread, then lets the user play, pause, stop or loop it, or schedule it
 * with a countdown picked from a toolbar spinner. The volatile flag mpPrepared is shared by the
 * worker thread, the prepared callback and the UI handlers. Playback starts only while it is true,
 * and the stop paths in the click and drawer handlers clear it until prepareAsync reports ready
 * again. Each spinner choice keeps at most one CountDownTimer; when the timer finishes it starts
 * the clip and resets the spinner to "Off". The activity also hosts banner, native banner and
 * interstitial ads, a navigation drawer, and bottom icons that halt playback before opening
 * neighbouring screens; onDestroy releases the player and the ads.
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

/**
 * Acts as its own listener for drawer items, the timer spinner, every card and bottom icon, and
 * the loop checkbox, so each handler tells its sources apart by view or item id.
 */
public class Scissors_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CheckBox.OnCheckedChangeListener {
    /**
     * Remote clip address passed to setDataSource on the worker thread; the clip streams over the
     * network, so the first prepare depends on connectivity and can take a while.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scissors%2Fscissors_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written by the worker thread and the prepared callback and read by UI-thread handlers;
     * volatile makes a true value set after prepare() visible to those handlers without locking.
     */
    private volatile boolean mpPrepared;
    /**
     * Spinner data built by getCustomList; position 0 must stay "Off", because every
     * setSelection(0) call relies on it to clear the timer.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds at most one running countdown; each new spinner choice cancels and drops the previous
     * one before creating another.
     */
    private CountDownTimer myCountDownTimer;
    // progress bar
    private ProgressBar myProgressBar;
    // adView
    private AdView adView;
    // interstitial ad
    private InterstitialAd interstitialAd;
    private final String TAG = "Scissors_03";
    //Meta ads
    private NativeBannerAd nativeBannerAd;
    /**
     * Container found and filled by inflateAd once a native banner has loaded.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("CallToPrintStackTrace")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_03);

        // Facebook Meta Ad initialize
        AudienceNetworkAds.initialize(this);

        //Meta Banner ad
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //Meta Native Banner
        loadNativeBanner();

        // Load the native banner again
        loadNativeBanner();

        // Interstitial ad
        interstitialAd = new InterstitialAd(Scissors_03.this, getResources().getString(R.string.meta_interstitial));

        // Facebook interstitial ad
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

        // The listener only logs. The ad is shown later from the next-screen icon, which checks
        // isAdLoaded first, so a failed load just means no interstitial appears.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);

        // Progress bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before the worker starts, so the worker, the prepared callback
        // and every click handler share this one instance.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Also fires after each prepareAsync issued by the stop paths, and that is what
                // allows play again once mpPrepared has been cleared.
                mpPrepared = true;
            }
        });
        // Preparing online media
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // The network fetch and the blocking prepare run off the UI thread; progress-bar
            // changes are posted back with runOnUiThread because views may only be touched on that
            // thread.
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21; on older devices only the stream type
                // set below applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Scissors_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the remote clip can play or fails; any exception
                        // lands in the catches below and skips the next line, so mpPrepared stays
                        // false unless a callback set it.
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means preparation did not complete, so the user sees a
                        // connection message instead of a play button that silently does nothing.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        //find toolbar spinner view by id
        customSpinner = findViewById(R.id.customIconSpinner);
        //Call getCustomList Method asign its value into ArrayList
        customList = getCustomList();
        //Creating the adapter instance
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        //Setting the adapter data on the Spinner
        if (customSpinner != null) {
            // The adapter is attached only when the spinner exists in this layout; without it no
            // timer can be chosen.
            customSpinner.setAdapter(mAdapter);
            // Once laid out, the spinner reports its initial item "Off" to onItemSelected, which
            // hides the time view at start.
            customSpinner.setOnItemSelectedListener(this);
        }
        //find toolbar looping checkbox view by id
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; looping is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);

        //find toolbar looping imageview view by id
        ic_loop = findViewById(R.id.ic_loop);

        // initialize linearLayout view
        LL_TimeView = findViewById(R.id.LL_TimeView);

        // initialize textView view
        timeView = findViewById(R.id.timeView);

        // initialize CardView
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        // bottom navigation button
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Add Click Listeners
        playSoundCard.setOnClickListener(this);
        // All cards and bottom icons share onClick, which dispatches on the view id.
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // creating the code for toolbar drawerlayout and navigation menu items
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the toggle below is built, so the drawer
        // indicator appears in it.
        setSupportActionBar(toolbar);

        // Raises the drawer above the content views so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the indicator to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }


    /**
     * Creates a fresh native banner in the field, requests it, and passes it to inflateAd when it
     * loads; because each call replaces the field, only the latest request can reach the layout.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(Scissors_03.this, getResources().getString(R.string.meta_native_banner_ad));

        // Create a listener for native banner ad events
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
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        // Loading is asynchronous; the listener above receives the result later.
        nativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Builds the native banner view from a loaded ad and adds it to the container; it runs only
     * from onAdLoaded, since the text getters below read the loaded ad's data.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Removes any views bound by an earlier registration so the call to
        // registerViewForInteraction below starts clean.
        nativeBannerAd.unregisterView();

        // Add the Native Banner Ad into the Container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Scissors_03.this);
        // Inflated without attaching so the returned view is the LinearLayout itself, which is
        // then added explicitly.
        nativeAdView = (LinearLayout)inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the Ad Choices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Scissors_03.this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps a repeated inflation from stacking ad-choice icons.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first; only a second press leaves the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {

            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:
                // This activity is not finished here and stays on the back stack, so playback is
                // stopped and the player re-prepared, ready if the user returns.
                startActivity(new Intent(this, ActivityMain.class));

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling alone would leave the countdown text frozen; resetting the text and
                // selecting "Off" lets onItemSelected null the timer and hide the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The market scheme needs an installed store app; without one, startActivity
                // throws and the toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Shares a plain-text promotion with a subject line.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareSub = "Funny Prank Sound Effects | Free Download";
            /*
              shareBody is actually the content of the message to share
             */
                //putExtra actually sets the extra content into the intent
                // extra takes in key-value pairs
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser forces a target picker even if the user has set a default app for
                // plain text.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_about:
                // Same stop-and-reset as the home entry, for the about screen.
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
        //close navigation drawer
        drawerlayout.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as selected; the drawer has already been closed for
        // every item.
        return true;
    }

    /**
     * Builds the spinner items and also assigns them to the field. The label strings must match
     * the ones compared in onItemSelected exactly; "Off" must stay first.
     */
    private ArrayList<CustomItem> getCustomList() {
        //ArrayList to be returned
        customList = new ArrayList<>();
        //Adding every object into the customArray which in turn works
        //as the datasource for the Spinner
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return customList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // the selected timer item
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // "Off" cancels and drops any timer and hides the countdown display.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch has the same shape: drop the old timer, show the display, start
            // a new timer whose finish plays the clip.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                // Destroy the CountDownTimer each time on new selection
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // set as visible
                LL_TimeView.setVisibility(View.VISIBLE);

                // Count Down Timer of 15 Second
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken mod 60; for example, 75000 ms gives 1
                        // minute and 75 % 60 = 15 seconds, shown as "01:15".
                        timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    }

                    @SuppressLint("SetTextI18n")
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Looping follows the checkbox at the moment the timer ends. If the player
                        // is still being prepared, nothing plays, but the spinner is still reset.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Selecting "Off" calls back into onItemSelected, which drops this
                        // finished timer and hides the display.
                        customSpinner.setSelection(0);
                    }
                }.start();

            }
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                // Destroy the CountDownTimer each time on new selection
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // set as visible
                LL_TimeView.setVisibility(View.VISIBLE);

                // Count Down Timer of 30 Second
                myCountDownTimer = new CountDownTimer(30100, 1000) {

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
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                // Destroy the CountDownTimer each time on new selection
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // set as visible
                LL_TimeView.setVisibility(View.VISIBLE);

                // Count Down Timer of 60 Second
                myCountDownTimer = new CountDownTimer(60100, 1000) {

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
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                // Destroy the CountDownTimer each time on new selection
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // set as visible
                LL_TimeView.setVisibility(View.VISIBLE);

                // Count Down Timer of 120 Second
                myCountDownTimer = new CountDownTimer(120100, 1000) {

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
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                // Destroy the CountDownTimer each time on new selection
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // set as visible
                LL_TimeView.setVisibility(View.VISIBLE);

                // Count Down Timer of 300 Second
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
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
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                // Destroy the CountDownTimer each time on new selection
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // set as visible
                LL_TimeView.setVisibility(View.VISIBLE);

                // Count Down Timer of 900 Second
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        timeView.setText("" + String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    }

                    @SuppressLint("SetTextI18n")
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
     * Nothing to do: the spinner always holds one of the seven items.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.playSoundCard:

                // A tap while the first load or a re-prepare is still running is ignored without
                // any message. When paused, start() resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            case R.id.PauseCard:
                // Pause acts only while playing, so a second tap does nothing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:

                // The checkbox is cleared only when the clip was actually playing or paused
                // mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Selecting "Off" afterwards lets onItemSelected null the cancelled timer and hide
                // the display.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.ResetCard:

                // Relaunches this screen with its own intent and finishes the current instance.
                // The new instance loads the clip from the network again, and this one's onDestroy
                // releases the player and the ads.
                Intent intent = getIntent();
                startActivity(intent);
                finish();

                break;

            case R.id.favoriteIcon:

                // Unlike the other navigation icons, this one leaves playback and any timer
                // running.
                startActivity(new Intent(this, Favourites.class));

                break;
            case R.id.previousIcon:

                // Stops and re-prepares before leaving, since this screen stays on the back stack.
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
                startActivity(new Intent(this, Scissors_Main.class));

                break;
            case R.id.homeIcon:

                // Same halt and timer reset before opening the main screen.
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
            case R.id.mediaNextIcon:

                // Same halt and timer reset before moving to the next clip screen.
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
                // The interstitial appears only if it finished loading; the next screen is started
                // right after in either case.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    // Ad wasn't loaded.
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                startActivity(new Intent(this, Scissors_04.class));

                break;
            case R.id.mediaPreviousIcon:

                // Same halt and timer reset before moving to the previous clip screen.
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
                startActivity(new Intent(this, Scissors_02.class));

                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        // Reads the checkbox itself, which holds the same value as b. Only the icon changes; a
        // clip that is already playing keeps its looping mode until the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback and cancels the countdown before the player is released, so the finish
        // callback cannot reach a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again; a relaunch creates a new instance.
        mp.release();
        // Each ad object is destroyed only if it was created, then the framework cleanup runs
        // last.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
