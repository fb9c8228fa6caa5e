/*
 * Streams one remote sound clip through a single MediaPlayer and offers play, pause, stop, a loop
 * checkbox and a spinner countdown that starts the clip when it runs out, plus a navigation
 * drawer, a banner ad and a native banner ad. onCreate wires all views and hands the blocking
 * prepare to a background thread. The volatile mpPrepared flag is the shared gate that every
 * start() call checks: it is set once preparation ends and cleared whenever stop() forces a fresh
 * prepareAsync(). The active countdown lives in myCountDownTimer and is torn down by selecting the
 * spinner's first entry, which navigation, Stop and each timer's own finish do through
 * setSelection(0). onDestroy stops and releases the player and destroys both ads.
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

/**
 * The activity implements four listener interfaces so that it handles drawer picks, spinner picks,
 * clicks on every control view and loop checkbox changes itself; the click and drawer handlers
 * tell sources apart by view or item id.
 */
public class Gun_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private AdView adView;
    /**
     * One player serves the whole activity lifetime: it is stopped and re-prepared rather than
     * replaced, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp may be started. It is written from the background preparing thread and
     * from the prepared listener and read on the UI thread, hence volatile. It is cleared before
     * each prepareAsync(), so play requests are ignored until the player is ready again.
     */
    private volatile boolean mpPrepared;
    private TextView timeView;
    /**
     * The running countdown, or null once the Off item has been handled; every new spinner choice
     * cancels the old timer first, so at most one runs.
     */
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    /**
     * Backs the spinner adapter; filled by getCustomList with Off at position 0.
     */
    private ArrayList<CustomItem> customList;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/gun%2Fgun_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Log tag for the native ad callbacks.
     */
    private final String TAG = Gun_02.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gun_02);

        //initialize meta audience network
        AudienceNetworkAds.initialize(this);
        //Load banner ad - get id from strings.xml
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner view is built in code with the placement id from resources, added to the
        // layout container and told to load at once.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Load native ad after banner
        loadNativeBanner();

        //reference the ProgressBar in XML layout
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the main thread before the background task starts, so the task
        // and the click handlers share the same instance.
        mp = new MediaPlayer();
        // This listener covers the asynchronous re-preparations issued after each stop(); it makes
        // the player playable again once prepareAsync() completes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs one task: show the progress bar, prepare the player, then
        // hide the bar and report failure. Views are touched only through runOnUiThread because
        // the task runs off the main thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                //run on UI Thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //pre-execution
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // The player is prepared on a background thread because prepare() blocks while the
                // remote file is fetched and buffered. Until this finishes mpPrepared stays false,
                // so play requests do not start it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes must be set before prepare(); on devices below Lollipop
                    // only the stream type set below applies.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure while setting the source or preparing is only printed. mpPrepared
                // then stays false, which the UI step below turns into a toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Gun_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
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

                //run on UI Thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // This runs after the blocking prepare returned, so false here means
                        // fetching or preparing failed and play requests will keep doing nothing.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Once the adapter is set, the spinner reports its first item, Off, through
        // onItemSelected, which hides the time display at start.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox is read only when playback starts; its change listener just swaps the loop
        // icon.
        checkBox1 = findViewById(R.id.checkBox1);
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

        // Every card and icon shares onClick, which switches on the view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to the drawer; syncState aligns the icon
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the current item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner ad with its placement id from resources, attaches a listener that
     * only logs every event except a finished load, and requests the ad; the ad is drawn by
     * inflateAd once onAdLoaded fires. The instance is kept in a field so onDestroy can destroy it
     * and the load callback can reject ads that are not the current one.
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
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore a missing or stale ad
                    return;
                }
                //Inflate Ad into the UI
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Binds a loaded native banner into native_banner_ad_container. It unregisters earlier
     * bindings, inflates the ad row, puts the ad choices view first, fills title, social context,
     * sponsored label and call-to-action from the ad's metadata, then registers the row with the
     * MediaView as icon so that only the title and call-to-action take clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add native ad privacy icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the container holds a single options view, placed at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call-to-action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back first closes an open drawer; only a press with the drawer closed reaches the default
     * behaviour.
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
     * Handles drawer picks. Home and About open another activity but first silence the clip and
     * clear any timer; Rate and Share only open external targets. Every pick closes the drawer and
     * reports the event as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Gun_02.this, ActivityMain.class));
                //check if the player is playing that time
                if (mp.isPlaying()) {
                    //stop mp
                    mp.stop();
                    //prepare mp again
                    mpPrepared = false;
                    // stop() leaves the player in a state where start() is not allowed until it is
                    // prepared again; prepareAsync() reloads it without blocking, and the prepared
                    // listener sets mpPrepared back to true.
                    mp.prepareAsync();
                }

                // After cancelling, selecting position 0 makes onItemSelected run its Off branch,
                // which nulls the timer and hides the time display.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Gun_02.this, AboutApp.class));
                //check if the player is playing that time
                if (mp.isPlaying()) {
                    //stop mp
                    mp.stop();
                    //prepare mp again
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
                // The market: scheme resolves only if a store app is installed; otherwise
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.brarelia.sound.effects")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Gun_02.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Sends a plain-text message with subject through the system chooser, so the user
                // picks the receiving app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String text = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareSub = "Funny Prank Sound Effects | Free Download";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the spinner choices in display order. Position 0 must stay Off because every reset
     * calls setSelection(0). Labels must match the strings onItemSelected compares exactly: a
     * label with no matching branch starts no timer and leaves any running one alone. The method
     * also assigns the customList field, which onCreate then sets to the same list.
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
     * Chooses the timer by the selected item's label. Off cancels and drops the timer and hides
     * the display. Every other label cancels any running timer, shows the display and starts a new
     * timer that ticks each second and, when it ends, plays the clip once or looping according to
     * the checkbox, then returns the spinner to Off.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        if (customItem.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            if (customItem.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first reading on the full value. CountDownTimer ticks
                // right at start, so a few ms later it reports about 15097 ms, whose toSeconds is
                // 15, shown as 00:15; with exactly 15000 ms the same delay would give 14997 ms and
                // show 00:14.
                myCountDownTimer = new CountDownTimer(15000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Formats the remaining time as two-digit minutes and seconds. Taking
                        // minutes modulo 60 never changes a value here, since the longest choice
                        // is 15 minutes.
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",

                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sDuration);
                    }

                    // Runs on the main thread after the last tick. It restores the default text
                    // and plays only if the player is prepared, doing nothing otherwise.
                    // setSelection(0) then routes through the Off branch to null the finished
                    // timer and hide the display.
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

            if (customItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow as 15sec: 30100 ms gives a first reading of 00:30.
                myCountDownTimer = new CountDownTimer(30000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",

                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sDuration);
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

            if (customItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes is 1 and toSeconds is 60, and 60 % 60 = 0, so the first
                // reading is 01:00.
                myCountDownTimer = new CountDownTimer(60000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",

                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sDuration);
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

            if (customItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, shown as 02:00.
                myCountDownTimer = new CountDownTimer(120000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",

                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sDuration);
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

            if (customItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, shown as 05:00.
                myCountDownTimer = new CountDownTimer(300000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",

                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sDuration);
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

            if (customItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives toMinutes 15 and 900 % 60 = 0 seconds, shown as 15:00, the
                // largest value the display must hold.
                myCountDownTimer = new CountDownTimer(900000 + 100, 1000) {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",

                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sDuration);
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
     * Nothing to do here; timer teardown goes through the Off item instead.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Single click handler for all cards and icons, dispatched on view id. Play, Pause and Stop
     * act on the player in place. The navigation icons silence the clip and clear the timer before
     * starting the next activity, and Reset restarts this one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // A press while the player is still preparing does nothing because mpPrepared is
                // false. Looping is read from the checkbox at each start, so ticking it during
                // playback takes effect only on the next play.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // pause() keeps the position, so a later Play resumes from there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second test catches a paused clip: not playing, yet prepared with a position
                // past 0, so Stop also resets a paused sound, while a prepared player still at
                // position 0 is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    //stop mp
                    mp.stop();
                    //prepare mp again
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping and the checkbox are reset only if the sound was playing or paused
                    // mid-clip when Stop was pressed.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunching with the same intent and finishing gives a fresh activity whose
                // onCreate prepares a new player; this instance's onDestroy releases the old one.
                startActivity(getIntent());
                finish();
                break;

            case R.id.favoriteIcon:
                // Only opens the favourites screen; playback and any timer here keep running.
                startActivity(new Intent(Gun_02.this, Favourites.class));
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    //stop mp
                    mp.stop();
                    //prepare mp again
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens Gun_Main after the same teardown; this activity is not finished and stays
                // on the back stack.
                startActivity(new Intent(Gun_02.this, Gun_Main.class));
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    //stop mp
                    mp.stop();
                    //prepare mp again
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Gun_02.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    //stop mp
                    mp.stop();
                    //prepare mp again
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same teardown as the home icon, then opens Gun_01.
                startActivity(new Intent(Gun_02.this, Gun_01.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    //stop mp
                    mp.stop();
                    //prepare mp again
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same teardown, then opens Gun_03.
                startActivity(new Intent(Gun_02.this, Gun_03.class));
                break;

        }
    }

    /**
     * Only swaps the loop icon to match the checkbox; the player's looping flag is set at the next
     * start. Stop unchecking the box also arrives here and restores the plain loop icon.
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
     * Stops playback, cancels any timer, releases the player and destroys both ads before the
     * superclass call. Once release() has run, mp cannot be used again, so nothing after this may
     * touch it.
     */
    @Override
    protected void onDestroy() {
        //check if the player is playing that time
        if (mp.isPlaying()) {
            //stop mp
            mp.stop();
        }

        //checks if timer is not null.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player's native resources whether or not it was ever prepared.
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
