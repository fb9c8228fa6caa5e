/*
 * Plays one bundled laugh sound on a screen with Play, Pause, Stop and Reset cards, a loop
 * checkbox, a delayed-start timer spinner, a navigation drawer and two ad slots. A single
 * MediaPlayer is created on a background thread in onCreate and shared with the UI thread through
 * the volatile fields mp and mpPrepared; mpPrepared gates every start() call. Picking a spinner
 * entry starts a CountDownTimer whose onFinish plays the sound and resets the spinner to "Off".
 * Stop and the navigation actions stop the player, re-prepare it asynchronously and cancel any
 * running timer. onDestroy releases the player and both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Laughing_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Written on the executor thread in onCreate and read on the UI thread by the click, timer and
     * navigation handlers; volatile makes the assignment visible across those threads. It stays
     * null until the background task finishes, so handlers that call isPlaying() or stop() check
     * for null first.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while mp is in a prepared state and may be started. It is cleared just before each
     * prepareAsync() and set again by the OnPreparedListener, so Play and timer completion do
     * nothing while a re-prepare is pending.
     */
    private volatile boolean mpPrepared;
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/laughing%2Flaughing_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private Spinner customSpinner;
    /**
     * Built by getCustomList; onItemSelected matches entries by their name strings, so names here
     * and there must agree.
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Container for the countdown text; shown while a timer entry is active and hidden by the
     * "Off" branch of onItemSelected.
     */
    private LinearLayout LL_TimeView;

    private DrawerLayout drawerlayout;
    private com.facebook.ads.AdView adView;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = "Laughing_01";
    /**
     * At most one timer runs at a time: every non-"Off" branch cancels and nulls the previous one
     * before assigning a new one.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private ProgressBar myProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_01);

        // The Audience Network SDK is initialized before any AdView or NativeBannerAd is
        // constructed below.
        AudienceNetworkAds.initialize(this);
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // The banner is attached to its container before loading, so it can render into the layout
        // once the ad arrives.
        adView.loadAd();

        // Requests the native banner; it is only inflated into the layout later, from the
        // listener's onAdLoaded callback.
        loadNativeBanner();

        // ProgressBar control
        myProgressBar = findViewById(R.id.myProgressBar);
        // A single background thread creates the MediaPlayer so decoding the raw resource does not
        // block onCreate.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // Load the sound off the UI thread while the progress bar is shown
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must run on the UI thread, so the progress bar is shown and hidden
                // through runOnUiThread around the slow create() call.
                Laughing_01.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // MediaPlayer.create returns a player that is already prepared, so no prepare call
                // is needed before the first start().
                mp = MediaPlayer.create(getApplicationContext(), R.raw.laughing_1);
                // Because create() already prepared the player, this listener does not fire for
                // the initial load; it fires after each later prepareAsync() in the Stop and
                // navigation paths, re-enabling Play.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Marks the freshly created player as startable right away, since create() already
                // completed preparation.
                mpPrepared = true;

                Laughing_01.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });


        //Spinner Item Set Code Start
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field itself, so this assignment stores the
        // same list again.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        // The adapter and listener are attached only when the layout contains the spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //Spinner Item Set Code End
        checkBox1 = findViewById(R.id.checkBox1);
        // This activity handles the checkbox itself; onCheckedChanged swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        // Media Control Card Code Start
        CardView playSoundCard, pauseCard, stopCard, resetCard;
        ImageView mediaPreviousIcon, homeIcon, mediaNextIcon, previousIcon, favoriteIcon;
        playSoundCard = findViewById(R.id.playSoundCard);

        pauseCard = findViewById(R.id.PauseCard);

        stopCard = findViewById(R.id.StopCard);

        resetCard = findViewById(R.id.ResetCard);

        // Timer Code
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Media Control icon
        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);

        homeIcon = findViewById(R.id.homeIcon);

        mediaNextIcon = findViewById(R.id.mediaNextIcon);

        previousIcon = findViewById(R.id.previousIcon);

        favoriteIcon = findViewById(R.id.favoriteIcon);


        // Click Listener Code Start
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        // Media Control icon Click Listener Code
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Navigation drawer start
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view above the drawer's content so its menu items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawerlayout.addDrawerListener(toggle);
        // Aligns the toolbar's hamburger icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry in the drawer menu when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Creates the native banner, attaches a listener and starts an asynchronous load; the layout
     * is only filled in from onAdLoaded. The ad object is kept in a field so onDestroy can destroy
     * it.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Apart from onAdLoaded, every callback here only writes a log line; a load error leaves
        // the native slot empty.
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
                // The identity check below ignores callbacks from any ad object other than the one
                // currently held in the field.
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

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view from the ad's metadata and registers it for clicks. The
     * parameter shadows the field of the same name, so every call in this method uses the ad
     * passed from onAdLoaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot false and added explicitly, so the container's
        // layout params apply without attaching it twice.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The AdChoices container is cleared first so repeated inflations do not stack options
        // views; the new one is inserted at index 0.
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
        // INVISIBLE instead of GONE keeps the button's space in the layout when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are passed as clickable; the icon view is
        // passed separately as the ad's media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }


    /**
     * Back first closes an open drawer; only when it is closed does it fall through to the default
     * back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else
            super.onBackPressed();
    }

    /**
     * Handles drawer menu items by id and always closes the drawer and returns true, so every
     * selection is treated as handled, including unknown ids that hit the default case.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_rate:

                try {
                    // Opens the app's store page through the market scheme; without an app that
                    // handles it, startActivity throws ActivityNotFoundException and a toast is
                    // shown instead.
                    Intent intentGooglePlay = new Intent(Intent.ACTION_VIEW);
                    intentGooglePlay.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentGooglePlay);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
                // Builds a plain-text share intent and wraps it in a chooser, so the user picks
                // the target app each time.
                case R.id.nav_share:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Add data to the intent, the receiving app will decide what to do with it.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
                // Opens the about screen and then silences this one; playback and the timer are
                // stopped after startActivity, because this activity is not finished.
                case R.id.nav_about:
                startActivity(new Intent(Laughing_01.this, AboutApp.class));

                // Stopping leaves the player unprepared, so prepareAsync() is issued right away
                // and mpPrepared stays false until onPrepared runs, blocking start() meanwhile.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Resetting the spinner to index 0 (the "Off" entry) routes through
                // onItemSelected, which hides the countdown row and nulls the timer field; the
                // text is reset here because cancel() stops further ticks.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

                // Same stop-and-reset sequence as the about entry, but the target is the main
                // activity.
                case R.id.nav_home:
                startActivity(new Intent(Laughing_01.this, ActivityMain.class));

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

            default:
                break;
        }
        // Runs for every menu item, so the drawer is closed even when a new activity was started.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Index 0 must stay "Off": the timer, Stop and navigation code reset the timer by selecting
     * position 0. The names are compared literally in onItemSelected, so renaming an entry here
     * silently disables its timer.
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
     * Chooses a delay from the selected entry's name; "Off" cancels any timer and hides the
     * countdown row, while each other entry replaces the running timer with a new one whose
     * onFinish plays the sound. The six timer branches differ only in their duration.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads the item through parent.getSelectedItem() rather than the position argument; both
        // refer to the newly selected entry.
        CustomItem item = (CustomItem) parent.getSelectedItem();

        // Cancelling and nulling here is also what clears the field after onFinish or Stop calls
        // setSelection(0).
        if (item.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {


            // Each branch first cancels any running timer, so switching from one delay to another
            // restarts the countdown instead of running two timers.
            if (item.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms keeps truncated whole seconds at the full count on the first
                // tick: 15100 ms gives toSeconds 15 and shows 00:15, where 15000 minus a few ms of
                // scheduling would truncate to 14 and show 00:14. Ticks come every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60 from the remaining
                        // milliseconds; for example 75400 ms gives toMinutes 1 and toSeconds 75 %
                        // 60 = 15, shown as 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(time);
                    }

                    // Resets the display, plays the sound if the player is prepared, choosing
                    // looping from the checkbox at that moment, then selects "Off" so
                    // onItemSelected hides the countdown row and clears the timer field.
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // If a re-prepare is still pending (mpPrepared false), neither branch runs
                        // and the timer ends silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Position 0 is the "Off" entry; selecting it triggers onItemSelected's
                        // "Off" branch.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            // 30sec*****************************************************************************
            if (item.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms shows 00:30 on the first tick and counts down once per second.
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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
                };
                myCountDownTimer.start();
            }
            // 1min *****************************************************************************
            if (item.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms yields toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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
                };
                myCountDownTimer.start();
            }
            // 2min *****************************************************************************
            if (item.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms shows 02:00 on the first tick (toMinutes 2, toSeconds 120 % 60 = 0).
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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
                };
                myCountDownTimer.start();
            }
            // 5min *****************************************************************************
            if (item.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms shows 05:00 on the first tick (toMinutes 5, toSeconds 300 % 60 = 0).
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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
                };
                myCountDownTimer.start();
            }
            // 15min *****************************************************************************
            if (item.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms shows 15:00 on the first tick (toMinutes 15, toSeconds 900 % 60 = 0).
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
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
                };
                myCountDownTimer.start();
            }
        }

    }

    /**
     * No action is needed when the selection becomes empty; the running timer, if any, keeps
     * counting.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches by view id for the media cards and icons. Navigation icons that leave the screen
     * first stop playback and cancel the timer, so sound does not continue behind the next
     * activity; the favourites icon opens its screen without stopping anything.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.playSoundCard:
                // Looping is fixed at the moment Play is pressed from the checkbox state; start()
                // on a paused player resumes from the paused position rather than from the
                // beginning.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only acts while sound is actually playing; a paused player keeps its
                // position for the next Play.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stopping also turns looping off and unchecks the loop box, but only if the sound
                // was actually playing or paused mid-clip.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    // The condition covers both a playing sound and a paused one: a paused
                    // prepared player reports isPlaying() false but a position above zero.
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync() returns at once; onPrepared later sets mpPrepared back to
                    // true, so Play presses in between are ignored.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which swaps the loop icon back to its
                    // default.
                    checkBox1.setChecked(false);
                }

                // The timer is reset independently of the player, so Stop also cancels a pending
                // delayed start even when nothing is playing.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current instance;
                // onDestroy then releases its player, timer and ads, and the new instance loads
                // everything afresh.
                startActivity(getIntent());
                Laughing_01.this.finish();
                break;
            case R.id.previousIcon:

                // Stops playback and the timer before opening the previous screen, using the same
                // stop-then-prepareAsync sequence as the drawer items.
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

                startActivity(new Intent(Laughing_01.this, Laughing_Main.class));
                break;
            case R.id.mediaNextIcon:

                // Same stop-and-reset sequence, then opens the next sound's screen.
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

                startActivity(new Intent(Laughing_01.this, Laughing_02.class));
                break;

            // Same stop-and-reset sequence, then opens the Laughing_11 screen.
            case R.id.mediaPreviousIcon:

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

                startActivity(new Intent(Laughing_01.this, Laughing_11.class));
                break;
            // Opens favourites without touching playback or the timer, so a playing sound or a
            // running countdown continues.
            case R.id.favoriteIcon:

                startActivity(new Intent(Laughing_01.this, Favourites.class));

                break;
            // Same stop-and-reset sequence, then opens the main activity.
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

                startActivity(new Intent(Laughing_01.this, ActivityMain.class));
                break;

        }
    }

    /**
     * Only updates the loop icon; a sound already playing keeps the looping setting it was started
     * with until Play is pressed again or a timer finishes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Swap the loop icon to match the loop checkbox
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops playback and cancels the timer before releasing the player, then destroys both ads
     * before calling super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        // Stop is guarded by isPlaying(), while release() below runs for any non-null player,
        // playing or not.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release() the player object must not be used again; any later start() call on it
        // would fail.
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
