/*
 * Shows one prank sound screen: it loads a bundled cough clip into a MediaPlayer on a background
 * thread, then lets the user play, pause, stop or loop it, either at once or when a countdown
 * picked from a spinner runs out. The mp and mpPrepared fields are shared between the loader
 * thread and the UI callbacks. Every start is gated on mpPrepared, and each stop is followed by
 * prepareAsync so the prepared listener can raise the flag again. The spinner handler builds a
 * CountDownTimer for each choice; when it finishes it plays the clip and moves the spinner back to
 * its first entry, which cancels and hides the timer. Navigation buttons and drawer items stop a
 * playing clip and cancel the timer before opening other screens, onCreate also loads a banner ad
 * and a native banner ad from Audience Network, and onDestroy releases the player and both ads.
 */
package com.brarelia.sound.effects;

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
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for the drawer menu, the spinner, every clickable card and
 * icon, and the loop checkbox, so all dispatch happens in the switch and if chains below, keyed by
 * view id, menu item id or spinner label.
 */
public class Women_Cough_01 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/women-cough%2Fwomen_cough_1.mp3?alt=media&token=YOUR_TOKEN";
    /**
     * Tag used for every log line written by the native ad listener.
     */
    private final String TAG = "Women_Cough_01";
    // FaceBook Banner Ads
    private AdView adView;

    // Native ads
    private LinearLayout nativeAdView;
    /**
     * Container looked up in inflateAd; each loaded ad appends its inflated row to it.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Current native banner request. onAdLoaded compares the loaded ad against this field, and
     * onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;

    private DrawerLayout drawerlayout;
    /**
     * Written by the loader thread and read by UI callbacks, hence volatile. It stays null until
     * MediaPlayer.create returns, so the pause, stop and navigation paths check it for null first.
     */
    private volatile MediaPlayer mp;
    /**
     * True when mp may be started. It is set once after create returns, cleared before each
     * prepareAsync, and set again by the prepared listener when that preparation finishes. It
     * starts false, so Play and a finishing timer do nothing while the clip is still loading.
     */
    private volatile boolean mpPrepared;
    /**
     * Holds the single active countdown. Each spinner choice cancels the old one before assigning
     * a new one, and Off sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    /**
     * Spinner entries built by getCustomList. onItemSelected dispatches on their display names, so
     * the labels here and the strings tested there must match exactly.
     */
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private ImageView ic_loop;
    /**
     * Row holding timeView; it is visible only while a spinner entry other than Off is selected.
     */
    private LinearLayout LL_TimeView;
    /**
     * Loop checkbox. Its state is read each time playback starts to decide setLooping, not when it
     * is toggled.
     */
    private CheckBox checkBox1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_cough_01);

        // FaceBook Banner Ads
        AudienceNetworkAds.initialize(this);
        // The banner is built with the placement id from resources and added to banner_container
        // before loadAd, so the view is already in the layout when the ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads asynchronously and fills its own container from onAdLoaded.
        loadNativeBanner();

        // Loading Sound
        myProgressBar = findViewById(R.id.myProgressBar);

        // The clip is created on a single background thread, so onCreate returns without waiting
        // for it. The progress bar is shown and hidden through runOnUiThread because views may
        // only be touched on the UI thread.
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
                // Load sound
                mp = MediaPlayer.create(getApplicationContext(), R.raw.women_cough_1);
                // MediaPlayer.create returns a player that is already prepared, so this callback
                // does not fire for the first load. It fires only after the prepareAsync calls
                // made by the stop paths, and it re-enables playback then.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly because create has already prepared the player. This write is what
                // first enables Play and timer playback.
                mpPrepared = true;

                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        // Countdown timer spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field itself, so this line stores the same
        // list again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Once the listener is attached, the Spinner reports its initial position 0 after
            // layout. That runs the Off branch, which hides the time row at start.
            customSpinner.setOnItemSelectedListener(this);
        }

        // Checkbox
        checkBox1 = findViewById(R.id.checkBox1);
        // The change listener only swaps the loop icon; looping itself is applied when playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);

        // Loop Button
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Playback actions
        CardView CVplaySound = findViewById(R.id.playSoundCard);
        CardView CVpause = findViewById(R.id.PauseCard);
        CardView CVstop = findViewById(R.id.StopCard);
        CardView CVreset = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Click listeners
        CVplaySound.setOnClickListener(this);
        CVpause.setOnClickListener(this);
        CVstop.setOnClickListener(this);
        CVreset.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Navigation menu
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the drawer toggle is built against it.
        setSupportActionBar(toolbar);

        // Raises the navigation view in drawing order so it sits above the content views.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked menu entry on this screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner request and starts loading it. Nothing is shown until onAdLoaded
     * hands the ad to inflateAd, and load errors are only logged, which leaves the container
     * empty.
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
                // Ignores a callback whose ad is not the object held in nativeBannerAd, and also
                // returns when that field is null.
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
     * Builds the visible native ad. It inflates the row layout into native_banner_ad_container,
     * adds the ad choices control, and copies the advertiser name, social context, sponsored label
     * and call-to-action text into the row. It then registers the row so the SDK tracks
     * impressions and clicks. The parameter shadows the field of the same name, and onAdLoaded
     * passes that field.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

       // Unregister last ad
        nativeBannerAd.unregisterView();

        // The row is added without removing earlier children, so the container gains one row per
        // call.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the ad layout
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The container is cleared before adding, so it holds exactly one options view, placed at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Button & text Ads
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and Call to Action views to enable them.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer menu items and returns true for every id so the item shows as selected. The
     * drawer is closed after any item, including ids that have no case.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent mainIntentH = new Intent(this, ActivityMain.class);
                startActivity(mainIntentH);
                // Stop playback
                if (mp != null && mp.isPlaying()) {
                    // Only a clip that is currently playing is stopped; a paused clip is left
                    // paused. After stop the player cannot start until it is prepared again, so
                    // mpPrepared is cleared and prepareAsync re-arms it through the prepared
                    // listener.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop countdown timer & reset
                if (myCountDownTimer != null) {
                    // cancel alone leaves the last tick on screen, so the default time text is
                    // restored. Moving the spinner to Off from another entry then runs
                    // onItemSelected, which nulls the timer and hides the row.
                    myCountDownTimer.cancel(); //countdown timer
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0); //spinner
                }
                break;

            case R.id.nav_share:
                // The share text goes through a chooser, so the user picks the receiving app each
                // time.
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");

                String subject = "Funny Prank Sound Effects | Free Download";
                String body = "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, " +
                        "Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";

                intentShare.putExtra(Intent.EXTRA_SUBJECT, subject);
                intentShare.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;

            // Uses the same stop and reset steps as Home, after launching the about screen.
            case R.id.nav_about:
                Intent intentAbout = new Intent(this, AboutApp.class);
                startActivity(intentAbout);
                // Stop playback
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop countdown timer & reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); //countdown timer
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0); //spinner
                }
                break;

            case R.id.nav_rate:
                // Opens the app's store page through a market: URI. If no app can handle it,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try { // Open Google Play Store
                    Intent openPlayStore = new Intent(Intent.ACTION_VIEW);
                    openPlayStore.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(openPlayStore);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries in display order. Position 0 must stay Off, because every
     * reset path selects index 0 to turn the timer off, and the names must equal the strings
     * tested in onItemSelected.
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
     * Reacts to a spinner choice by its label. Each branch first cancels and nulls any running
     * countdown. Off then hides the time row, while every other entry shows the row and starts a
     * new timer lasting the labelled time plus 100 ms. The branches are separate ifs, but at most
     * one label can match.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem item = (CustomItem) parent.getSelectedItem();

        if (item.getSpinnerItemName().equals("Off")) {
            // Cancel counting
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); //countdown timer
                myCountDownTimer = null;
            }
            // Set timer visibility
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (item.getSpinnerItemName().equals("15sec")) {
            // Cancel counting
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); //countdown timer
                myCountDownTimer = null;
            }
            // Set timer visibility
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 15100 ms and 1 s ticks, the first tick arrives with just over 15000 ms left, so
            // toSeconds gives 15 and the row shows 00:15, then 00:14, and so on. The extra 100 ms
            // keeps that first value from dropping to 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millis) {
                    // Minutes and seconds come from the remaining millis. For 75000 ms that is 1
                    // minute and 75 % 60 = 15 seconds, giving 01:15. The minutes modulo only
                    // matters past an hour, which no entry reaches.
                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(timeLeft);
                }

                @Override
                public void onFinish() {
                    // The default text replaces the last tick value. Playback then needs
                    // mpPrepared, and looping follows the checkbox at this moment, so the timer
                    // ends silently if a stop left preparation pending. Finally the spinner
                    // returns to Off, which runs onItemSelected to null this timer and hide the
                    // row.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Play sound
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set spinner
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }

        if (item.getSpinnerItemName().equals("30sec")) {
            // Cancel counting
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); //countdown timer
                myCountDownTimer = null;
            }
            // Set timer visibility
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms shows 00:30 on the first tick; otherwise this branch is identical to the 15
            // second branch.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millis) {
                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(timeLeft);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Play sound
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set spinner
                    customSpinner.setSelection(0);                }
            };
            myCountDownTimer.start();
        }

        if (item.getSpinnerItemName().equals("1min")) {
            // Cancel counting
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); //countdown timer
                myCountDownTimer = null;
            }
            // Set timer visibility
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms shows 01:00 on the first tick, since toMinutes gives 1 and 60 % 60 gives 0.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millis) {
                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(timeLeft);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Play sound
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set spinner
                    customSpinner.setSelection(0);                }
            };
            myCountDownTimer.start();
        }

        if (item.getSpinnerItemName().equals("2min")) {
            // Cancel counting
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); //countdown timer
                myCountDownTimer = null;
            }
            // Set timer visibility
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms shows 02:00 on the first tick.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millis) {
                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(timeLeft);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Play sound
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set spinner
                    customSpinner.setSelection(0);                }
            };
            myCountDownTimer.start();
        }

        if (item.getSpinnerItemName().equals("5min")) {
            // Cancel counting
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); //countdown timer
                myCountDownTimer = null;
            }
            // Set timer visibility
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms shows 05:00 on the first tick.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millis) {
                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(timeLeft);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Play sound
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set spinner
                    customSpinner.setSelection(0);                }
            };
            myCountDownTimer.start();
        }

        if (item.getSpinnerItemName().equals("15min")) {
            // Cancel counting
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); //countdown timer
                myCountDownTimer = null;
            }
            // Set timer visibility
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: toMinutes gives 15 and 900 % 60 gives 0, so 15:00 is shown first.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millis) {
                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millis) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(timeLeft);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Play sound
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set spinner
                    customSpinner.setSelection(0);                }
            };
            myCountDownTimer.start();
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dispatches every registered card and icon by view id. Most navigation icons stop playback
     * and reset the timer before launching another screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard: // Play
                // start also resumes a paused clip from its paused position. Looping is set from
                // the checkbox on each press, so ticking the box during playback only takes effect
                // at the next press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard: // Pause
                // Pause keeps mpPrepared true and keeps the position, so Play resumes from there
                // and Stop still sees a position above 0.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard: // Stop
                // The second half of the condition catches a paused clip that is prepared and past
                // position 0. A clip still at position 0, or one whose preparation is pending,
                // skips the stop block.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    // Stop also turns looping off and unticks the loop checkbox, but only when the
                    // sound was actually playing or paused mid-clip.
                    mpPrepared = false;
                    // prepareAsync returns at once. mpPrepared stays false until the prepared
                    // listener runs, so a Play press in between is ignored.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop countdown timer & reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); //countdown timer
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0); //spinner
                }
                break;

            case R.id.ResetCard: // Reset
                // Relaunches this screen with its own intent and finishes the current instance,
                // whose onDestroy releases the player and ads. The new instance loads the clip
                // again with the timer off.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;

            // Returns to the list of cough sounds, after the same stop and timer reset as the
            // drawer items.
            case R.id.previousIcon:
                // Stop playback
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop countdown timer & reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); //countdown timer
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0); //spinner
                }
                Intent previous = new Intent(this, Women_Cough_Main.class);
                startActivity(previous);
                break;

            // Favourites opens without stopping playback or the timer, unlike the other navigation
            // icons.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                // Stop playback
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop countdown timer & reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); //countdown timer
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0); //spinner
                }
                Intent mainIntentH = new Intent(this, ActivityMain.class);
                startActivity(mainIntentH);
                break;

            case R.id.mediaPreviousIcon:
                // Stop playback
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop countdown timer & reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); //countdown timer
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0); //spinner
                }
                // Previous opens Women_Cough_08 and next opens Women_Cough_02. Neither path calls
                // finish, so this screen and its player stay alive until the system destroys it.
                Intent previousSoundIntent = new Intent(this, Women_Cough_08.class);
                startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
                // Stop playback
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Stop countdown timer & reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); //countdown timer
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0); //spinner
                }
                Intent nextSoundIntent = new Intent(this, Women_Cough_02.class);
                startActivity(nextSoundIntent);
                break;

        }

    }

    /**
     * Reads checkBox1 directly, which matches isChecked because this checkbox is the only one
     * registered. It just swaps between the single-repeat and plain loop icons.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked())
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        else
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    /**
     * Tears down in order: stop the clip if playing, cancel any countdown so its onFinish cannot
     * touch a released player, release the player, destroy both ads, and call super last.
     */
    @Override
    protected void onDestroy() {

        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }

        // Stop countdown timer & reset
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel(); //countdown timer
        }

        if (mp != null) {
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }


}
