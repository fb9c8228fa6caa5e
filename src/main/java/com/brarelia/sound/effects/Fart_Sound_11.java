/*
 * Plays one remote sound clip on a screen with play, pause, stop and reset controls, a loop
 * checkbox and a countdown spinner that starts the clip when the countdown ends. onCreate loads a
 * banner ad and a native banner ad, then prepares a MediaPlayer on a single background thread
 * while a progress bar is shown. The volatile mpPrepared flag is the gate that every start() call
 * checks. Buttons, spinner, timer and drawer items all read and change the same player and timer
 * fields on the UI thread. The home, about, back-arrow, previous and next paths stop running
 * playback and re-prepare the player asynchronously, and onDestroy cancels the timer, releases the
 * player and destroys both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One instance serves as the listener for drawer items, spinner selections, view clicks and
 * checkbox changes, so every callback shares the fields below.
 */
public class Fart_Sound_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = Fart_Sound_11.class.getSimpleName();

    private DrawerLayout drawerlayout;

    private TextView timeView;
    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private Spinner customSpinner;
    /**
     * Single player for the whole screen. It is created in onCreate, prepared off the UI thread,
     * and released in onDestroy, after which it must not be touched.
     */
    private MediaPlayer mp;
    /**
     * Written from the background executor thread and from the prepared listener, and read on the
     * UI thread, so volatile makes those writes visible across threads. True means start() may be
     * called; false covers both the initial load and the re-prepare that follows each stop().
     */
    private volatile boolean mpPrepared;
    /**
     * Index 0 must stay the "Off" entry, because every setSelection(0) call in this class relies
     * on it to return the screen to the no-timer state.
     */
    private ArrayList<CustomItem> customList;

    /**
     * Holds the running countdown, or null when none is set. Stop and navigation paths only cancel
     * it; the field is set back to null by the "Off" branch of onItemSelected, which their
     * setSelection(0) call triggers.
     */
    private CountDownTimer myCountDownTimer;

    private AdView adView;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;

    private ProgressBar myProgressBar;

    /**
     * Remote location of the clip, handed to setDataSource on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-sound%2Ffart_sound_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fart_sound_11);

        // The Audience Network SDK is initialized before any ad view is created or loaded.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // load Meta Network Ad
        loadNativeBanner();


        // progress bar
        myProgressBar = findViewById(R.id.myProgressBar);
        // A single worker thread runs the blocking prepare() so the UI thread is not held up while
        // the clip downloads.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        mp = new MediaPlayer();
        // This listener is what sets the flag back to true after the prepareAsync() calls made by
        // the stop and navigation paths. The first, synchronous prepare() sets the flag itself
        // below.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // View changes are posted to the UI thread because this Runnable runs on the
                // executor thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // setAudioAttributes only exists from API 21, hence the version check.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                try {
                    if (mp != null) {
                        // The player is prepared on a background thread, so mp can be read by
                        // the UI thread before prepare() has finished. Until then, or if prepare()
                        // throws, mpPrepared stays false and taps on play do not start it.
                        mp.setDataSource(Fart_Sound_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the data source is ready, which is why this whole
                        // block runs on the executor.
                        mp.prepare();
                        mpPrepared = true;

                    }
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException ie)
                {
                    ie.printStackTrace();
                }
                catch (Exception e)
                {
                    // This catch only handles exceptions other than the three caught above. The
                    // toast is shown on the UI thread below.
                    e.printStackTrace();
                }

                // This runs after the try block in every caught case, so the progress bar is
                // hidden whether preparation succeeded or failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });



        // Spinner click listener
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns customList itself, so the field and the adapter's list are
        // the same object.
        customList = getCustomList();

        CustomAdapter mCustomAdapter = new CustomAdapter(this, customList);

        // When the layout has no spinner, no timer can be chosen, but the rest of the screen still
        // works.
        if (customSpinner != null) {
            customSpinner.setAdapter(mCustomAdapter);
            customSpinner.setOnItemSelectedListener(Fart_Sound_11.this);
        }

        // get View from layout
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; the checkbox value is read again at each
        // start to decide whether to loop.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView cvPlayButton = findViewById(R.id.playSoundCard);
        CardView cvPauseButton = findViewById(R.id.PauseCard);
        CardView cvStopButton = findViewById(R.id.StopCard);
        CardView cvResetButton = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaHomeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // set click lister on layout
        cvPlayButton.setOnClickListener(this);
        cvPauseButton.setOnClickListener(this);
        cvStopButton.setOnClickListener(this);
        cvResetButton.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        mediaHomeIcon.setOnClickListener(this);

        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // navigation view and toolbar
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar before the drawer toggle is built on it.
        setSupportActionBar(toolbar);


        // bring the navigation view to front
        navigationView.bringToFront();


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is currently open or closed.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // mark the home item as checked
        navigationView.setCheckedItem(R.id.nav_home);
    }


    // load Meta-Network Ad
    private void loadNativeBanner() {
        // The new ad is stored in the field before loadAd, so the identity check in onAdLoaded
        // compares against this request.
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
                // only show the ad that belongs to the current request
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

    // method to inflate ad
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The view is inflated with attachToRoot false and then added explicitly to nativeAdLayout
        // on the next line.
        LayoutInflater inflater = LayoutInflater.from(Fart_Sound_11.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // removeAllViews runs before the add, so the choices container ends up holding just this
        // one AdOptionsView at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(Fart_Sound_11.this, nativeBannerAd, nativeAdLayout);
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
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately as the ad's media view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }



    @Override
    public void onBackPressed() {
        // With the drawer open, back closes it and goes no further; only a closed drawer lets the
        // default back behavior run.
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
            drawerlayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every case falls through to the drawer close and return true below, including item ids
        // that match no case.
        switch (item.getItemId()) {

            case R.id.nav_home:
                // This activity is not finished, so it stays on the back stack under the new one.
                Intent home = new Intent(Fart_Sound_11.this, ActivityMain.class);
                startActivity(home);

                // Only a playing player is stopped here; a paused one keeps its state. stop() is
                // followed by prepareAsync so the prepared listener can later set the flag true
                // again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancelling alone leaves the field non-null; setSelection(0) then triggers the
                // "Off" branch, which clears it and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:
                Intent about = new Intent(Fart_Sound_11.this, AboutApp.class);
                startActivity(about);

                // The same stop, re-prepare and timer reset as the home item, but run before
                // leaving for AboutApp.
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
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    // A market: URI is handled by the installed store app; with no handler,
                    // startActivity throws ActivityNotFoundException, which is caught below.
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Fart_Sound_11.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " +
                        "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts a plain-text ACTION_SEND.
                // Playback and the timer are left running for both the share and rate items.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
        }

        // Returning true marks the tapped item as selected in the navigation view.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds seven entries. Each label must match, character for character, one of the strings
     * that onItemSelected compares against, or selecting it does nothing.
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

        // Spinner click listener
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();

        // The label text picks the branch. The checks are separate ifs, but since the labels are
        // distinct, at most one branch runs for a given selection.
        if (customItem.getSpinnerItemName().equals("Off")) {
            // Any earlier countdown is cancelled first, so at most one timer can fire onFinish and
            // start the clip.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            // INVISIBLE keeps the time row's layout space, so the controls do not shift when a
            // timer is turned off.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (customItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // The total is 15 × 1000 + 100 = 15100 ms with ticks every 1000 ms. toSeconds
            // truncates, so 15100 shows 15 ("00:15"), while a remaining time just under 15000
            // would show 14. The extra 100 ms absorbs small delays before the first tick.
            myCountDownTimer = new CountDownTimer(15 * 1000 + 100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each truncated and taken modulo 60. For example,
                    // 9100 ms remaining gives 0 minutes and 9 seconds, which prints as "00:09".
                    String dTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(dTime);
                }

                @Override
                public void onFinish() {
                    // At the end, the clip starts looped or once, depending on the checkbox at
                    // this moment. If the player is not prepared yet, nothing plays and only the
                    // display and spinner are reset.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to index 0 fires onItemSelected with "Off", which sets
                    // the finished timer to null and hides the time row.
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
            // 30 × 1000 + 100 = 30100 ms, so the first tick shows "00:30".
            myCountDownTimer = new CountDownTimer(30 * 1000 + 100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String dTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(dTime);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The same start logic as the 15-second timer; the checkbox is read when the
                    // countdown ends, not when it was set.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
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
            // 60 × 1000 + 100 = 60100 ms: toMinutes gives 1 and toSeconds gives 60, and 60 % 60 =
            // 0, so the first tick shows "01:00".
            myCountDownTimer = new CountDownTimer(60 * 1000 + 100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String dTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(dTime);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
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
            // 2 × 60 × 1000 + 100 = 120100 ms, so the first tick shows "02:00" and a tick at
            // 119000 ms shows "01:59".
            myCountDownTimer = new CountDownTimer(2 * 60 * 1000 + 100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String dTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(dTime);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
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
            // 5 × 60 × 1000 + 100 = 300100 ms, so the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(5 * 60 * 1000 + 100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String dTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(dTime);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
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
            // 15 × 60 × 1000 + 100 = 900100 ms: toMinutes gives 15 (15 % 60 is still 15) and 900
            // seconds % 60 = 0, so the first tick shows "15:00".
            myCountDownTimer = new CountDownTimer(15 * 60 * 1000 + 100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {
                    String dTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(dTime);

                }

                @Override
                public void onFinish() {
                    // Like every other timer's end: reset the text, then start the clip only if
                    // mpPrepared is true.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Triggers the "Off" branch, which clears myCountDownTimer, so a new timer can
                    // be chosen afresh.
                    customSpinner.setSelection(0);
                }

            }.start();
        }
    }

    /**
     * With no selection the current timer, if any, keeps running.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.playSoundCard:
                // Looping is set right after start from the checkbox's current value, so ticking
                // the box during playback only takes effect on the next play tap. Before
                // preparation finishes, the tap is ignored.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared)
                {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // A player that is not playing is left alone, so pausing twice or pausing before
                // play does nothing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // A paused player reports isPlaying() as false, so the second test catches a clip
                // paused mid-way. mpPrepared is checked first, so getCurrentPosition() is only
                // read on a prepared player.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // prepareAsync is needed so a later tap on play can start the player again
                    // after stop(). Looping and the checkbox are cleared only when the player was
                    // actually playing or paused mid-clip.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // Stop also cancels a pending countdown; setSelection(0) then routes through the
                // "Off" branch to clear the field and hide the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Starts a fresh copy of this screen with the same intent, then finishes this one.
                // Its onDestroy releases the old player and cancels the timer, and the new
                // instance prepares its own player from scratch.
                Intent refresh = getIntent();
                startActivity(refresh);
                finish();

                break;

            case R.id.homeIcon:
                // stop the media player if its playing
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancels any countdown so it cannot start the clip after the user has left this
                // screen.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }


                // The target opens only after playback is stopped; this activity is not finished
                // and stays underneath.
                Intent home = new Intent(Fart_Sound_11.this, ActivityMain.class);
                startActivity(home);
                break;

            case R.id.favoriteIcon:
                // Opens Favourites without touching the player or the timer, so a playing clip or
                // a running countdown continues.
                Intent fav = new Intent(Fart_Sound_11.this, Favourites.class);
                startActivity(fav);
                break;

            case R.id.previousIcon:
                // stop the media player if its playing
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // The same timer reset as the other navigation paths, run before opening
                // Fart_Sound_Main.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }


                Intent main = new Intent(Fart_Sound_11.this, Fart_Sound_Main.class);
                startActivity(main);
                break;


            case R.id.mediaPreviousIcon:
                // stop the media player if its playing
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


                // Opens Fart_Sound_10 after the player and timer are stopped.
                Intent prev = new Intent(Fart_Sound_11.this, Fart_Sound_10.class);
                startActivity(prev);
                break;

            case R.id.mediaNextIcon:
                // stop the media player if its playing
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

                // Opens Fart_Sound_12 after the player and timer are stopped.
                Intent next = new Intent(Fart_Sound_11.this, Fart_Sound_12.class);
                startActivity(next);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox directly instead of the b argument; both hold the new checked state.
        // Only the icon changes here, and the player's looping is left as it was.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource((R.drawable.ic_loop_repeat_one));
        } else {
            ic_loop.setImageResource((R.drawable.ic_loop_repeat));
        }
    }

    @Override
    protected void onDestroy() {

        // The player is stopped and released, and the timer is cancelled so onFinish cannot
        // fire after destruction.
        if (mp.isPlaying()) {
            mp.stop();
        }

        // The display is reset and the countdown cancelled before the player is released, so a
        // late onFinish cannot reach a released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the MediaPlayer cannot be used again, so this comes after the stop above.
        mp.release();
        // Both ads are destroyed only if they were created, which onCreate does before any other
        // setup.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // super.onDestroy runs last, after this class has freed its player, timer and ads.
        super.onDestroy();
    }
}
