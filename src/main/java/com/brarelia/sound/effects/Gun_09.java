/*
 * Runs one sound-effect screen. It streams a single remote clip into a MediaPlayer and lets the
 * user play, pause, stop, loop or schedule it, while also showing banner, native and interstitial
 * Audience Network ads. onCreate requests the ads, prepares the player on a worker thread, and
 * registers this activity as the listener for every button, the timer spinner and the navigation
 * drawer. The volatile mpPrepared flag is the state those paths share: playback starts only while
 * it is true, each stop clears it and calls prepareAsync, and the prepared listener sets it again.
 * A chosen timer counts down on the UI thread, starts the clip in onFinish and then returns the
 * spinner to Off, while onDestroy cancels the timer and releases the player and the ads.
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

/**
 * Acts as its own listener for drawer items, spinner selection, view clicks and the loop checkbox,
 * so every callback reads and writes the same fields below.
 */
public class Gun_09 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener{

    private AdView adView;
    /**
     * Loaded once in onCreate and shown, if it has finished loading, only from the next-sound
     * button in onClick.
     */
    private InterstitialAd interstitialAd;

    /**
     * Log tag used by the banner, native and interstitial ad callbacks.
     */
    private final String TAG = "Gun_09";

    /**
     * Remote source of the clip; it is parsed into a Uri on the worker thread started in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/gun%2Fgun_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * One player serves the whole activity lifetime: it is stopped and re-prepared rather than
     * recreated, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is in a state where start() is legal. It is written from the worker
     * thread and from the prepared callback but read on the UI thread, which is why it is
     * volatile.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Spinner rows; position 0 must stay the Off entry, because several handlers end a timer by
     * calling setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private LinearLayout LL_TimeView;
    /**
     * The active countdown, if any; onItemSelected cancels any existing timer before creating
     * another, so at most one counts down at a time.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;


    /**
     * Kept as a field so the load callback can compare the delivered ad with the current request
     * and onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gun_09);

        // Must run before the AdView, NativeBannerAd and InterstitialAd below are created and
        // loaded.
        AudienceNetworkAds.initialize(this);

        //--------------------metaStart --------------------------------

        adView = new AdView(this, getResources().getString(R.string.meta_banner),
                AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //Meta Native Ad
        loadNativeBanner();

        // Create an InterstitialAd instance.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // These callbacks only log; the ad is shown later from the next-sound button, which checks
        // isAdLoaded() instead of reacting to onAdLoaded.
        InterstitialAdListener listener = new InterstitialAdListener() {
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

        // The listener is attached through the load config rather than set on the ad itself, and
        // the request is made once per activity instance.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());

        //--------------------metaEnd --------------------------------


        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread but configured and prepared from the worker thread; it stays
        // idle until setDataSource runs.
        mp = new MediaPlayer();
        // Needed for the prepareAsync() calls made after each stop. An asynchronous re-prepare
        // reports completion only through this callback, which sets mpPrepared back to true so
        // play works again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker runs the fetch-and-prepare job once; results reach the screen only
        // through runOnUiThread, since views may be touched only from the UI thread.
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Shows the progress bar while the clip loads; it is posted to the UI thread
                // because this code runs on the worker.
                Gun_09.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });


                // The player is prepared on the background thread, because prepare()
                // blocks while the remote clip is fetched. Running it on the UI thread would
                // freeze the screen.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // AudioAttributes exist from API 21 on, so older devices skip this call.
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                try {

                    if (mp != null) {
                        // setDataSource moves the player from idle to initialized. If it throws,
                        // prepare() is never reached and mpPrepared stays false.
                        mp.setDataSource(Gun_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // The clip becomes playable only after prepare() returns. Until then,
                        // mpPrepared is false and the buttons or a timer do not call start().
                        mp.prepare();
                        // Setting the flag here makes it true on this thread as soon as the
                        // blocking prepare() returns.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Failures other than the three exceptions caught above end up here. The
                    // connection message is shown on the UI thread below.
                    e.printStackTrace();
                }

                // Runs after success or after any caught exception, so the progress bar is hidden
                // once the job ends either way.
                Gun_09.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means prepare() did not complete, so the user sees an
                        // error. The play button and the timers then do nothing, because they
                        // check the same flag.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // Only a spinner found in the layout gets the adapter and this activity as its selection
        // listener.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox chooses loop mode. The play and timer paths read isChecked() at the moment
        // playback starts, and onCheckedChanged only swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);


        CardView playSoundCard, pauseCard, stopCard, resetCard;
        ImageView mediaPreviousIcon, homeIcon, mediaNextIcon, previousIcon, favoriteIcon;

        playSoundCard = findViewById(R.id.playSoundCard);
        pauseCard = findViewById(R.id.PauseCard);
        stopCard = findViewById(R.id.StopCard);
        resetCard = findViewById(R.id.ResetCard);

        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        homeIcon = findViewById(R.id.homeIcon);
        mediaNextIcon = findViewById(R.id.mediaNextIcon);
        previousIcon = findViewById(R.id.previousIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);


        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // The drawer, toolbar and toggle are linked below: the toggle follows drawer movement and
        // draws the toolbar's menu icon.
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the NavigationView above its sibling views so it receives touches when the drawer
        // is open.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked in the drawer menu when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }


    //Metta Native Ad

    private void loadNativeBanner() {
        // Create a native ad request
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded changes the screen; the other callbacks just log.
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
                    // Ignores a load result for any ad other than the one held in the field, so a
                    // stale callback cannot inflate views.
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
     * Builds the native banner inside its container. It inflates the layout, inserts the AdChoices
     * icon, fills the text views from the ad, and then registers the title and call-to-action
     * button as click targets.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout is inflated with attachToRoot set to false, so inflate returns the
        // LinearLayout root, which is then added explicitly. Attaching during inflate would return
        // the container instead and break the cast.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The container is cleared first so it holds exactly one AdOptionsView, placed at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the two views in the list respond to clicks. The MediaView is passed separately so
        // the SDK renders the ad icon into it.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    //--------------------start metta Ad Ends-------------------------------------------------

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the default
        // behavior leave the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        // Home and About stop playback and clear the timer before opening their screen, while
        // Share and Rate leave playback and any countdown running.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(Gun_09.this, ActivityMain.class);
                startActivity(homeIntent);
                // A stopped MediaPlayer cannot start again until it is re-prepared, so the flag
                // drops to false and prepareAsync restores it through the prepared listener.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel() does not call onFinish, so the clip is not started. setSelection(0)
                // then moves the spinner back to Off.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Gun_09.this, com.brarelia.sound.effects.AboutApp.class);
                startActivity(aboutIntent);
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
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareMessage = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;

            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anfe) {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market scheme; the toast reports this instead of the app crashing.
                    Toast.makeText(Gun_09.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;
        }
        // Runs for every item, including ids the switch does not handle, and returning true shows
        // the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven timer choices. onItemSelected matches these exact labels, so renaming one
     * here leaves its timer branch unreachable.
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
     * Also receives the setSelection(0) calls from the stop, navigation and timer paths whenever
     * they change the position. Those land in the Off branch, which cancels and nulls the timer
     * and hides the countdown row.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // Each label has its own branch, and the non-Off branches differ only in the duration
        // passed to CountDownTimer.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItem.getSpinnerItemName().equals("15sec")) {

                // Cancelling before replacing keeps an earlier countdown from reaching onFinish
                // and starting the clip a second time.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);


                // The duration carries an extra 100 ms. The first tick fires with about 15100 ms
                // left, so toSeconds gives 15 and the row shows 00:15; with exactly 15000, a few
                // milliseconds of delay would show 00:14 first. Ticks then come every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds come from the remaining time, each taken mod 60. For
                        // 95000 ms left, toMinutes is 1 and toSeconds is 95, so the text is 01:35.
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Plays only if the clip is prepared, and reads the loop checkbox now,
                        // when the countdown ends, rather than when the timer was chosen.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to Off triggers onItemSelected again, which nulls the finished
                        // timer and hides the countdown row.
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


                // With 30100 ms the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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


                // With 60100 ms, toMinutes gives 1 and toSeconds gives 60, which is 0 mod 60, so
                // the first tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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


                // With 120100 ms the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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


                // With 300100 ms, 5 minutes and 300 mod 60 = 0 seconds give 05:00 on the first
                // tick.
                myCountDownTimer = new CountDownTimer(300100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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


                // This is the largest choice and starts at 15:00; the minutes mod 60 never wraps
                // within these durations.
                myCountDownTimer = new CountDownTimer(900100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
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
    }

    /**
     * Nothing happens when the selection is cleared, and any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches on the clicked view's id; every card and icon bound in onCreate routes here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Uses the same start logic as the timers' onFinish, and the tap is ignored while the
            // clip is not prepared. After a pause, start() resumes from the paused position.
            case R.id.playSoundCard:
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            // A paused player stays prepared, so the flag is left true and play resumes the clip.
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second test covers a paused clip, which is not playing but has advanced. A
                // prepared player still at position 0 is left as it is.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box turns loop mode off and fires onCheckedChanged, which
                    // swaps the icon back.
                    checkBox1.setChecked(false);
                }

                // Cancelling stops onFinish from starting the clip after a manual stop.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Restarts this screen with its own launching intent and finishes the current one, so
            // onDestroy releases the player and the new instance fetches and prepares the clip
            // again.
            case R.id.ResetCard:
                startActivity(getIntent());
                finish();
                break;

            // Opens Gun_Main after the same stop and timer reset used by the other navigation
            // buttons.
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
                Intent intent = new Intent(Gun_09.this, Gun_Main.class);
                startActivity(intent);
                break;

            // Among the navigation cases in this switch, only this one leaves playback and any
            // timer running.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(Gun_09.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            // Repeats the drawer's home steps: stop playback, clear the timer, then open
            // ActivityMain.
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
                Intent homeIntent = new Intent(Gun_09.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            // Opens Gun_08 without showing the interstitial, which only the next button shows.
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
                Intent previousSoundIntent = new Intent(Gun_09.this, Gun_08.class);
                startActivity(previousSoundIntent);
                break;

            // Stops playback and the timer, shows the interstitial if one has finished loading,
            // and then opens Gun_10 whether or not an ad was shown.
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

                //FAN ad Start
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                //FAN ad End

                Intent nextSoundIntent = new Intent(Gun_09.this, Gun_10.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    /**
     * Reads checkBox1 directly instead of the isChecked argument; both hold the new state, since
     * checkBox1 is the only view that registers this listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    /**
     * Order matters during teardown: the timer is cancelled so onFinish can no longer call start()
     * on the player, and release() comes after stop() as the last use of mp.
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
        mp.release();
        // Each ad object is destroyed so the ad SDK can free the resources it holds for this
        // activity.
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
