/*
 * Plays one sound clip streamed from a remote address, with play, pause, stop and loop controls, a
 * countdown that starts playback when it ends, navigation to other screens, and Audience Network
 * banner, native banner and interstitial ads. onCreate prepares the single MediaPlayer on a
 * background thread, and the volatile mpPrepared flag gates every start call. Each stop outside
 * onDestroy clears the flag and calls prepareAsync, and the prepared listener sets the flag again.
 * The spinner and the countdown share myCountDownTimer, and moving the spinner back to position 0
 * runs onItemSelected's Off branch, which cancels and clears the timer. onDestroy stops and
 * releases the player and destroys the ads.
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
 * Activity that is its own listener for the navigation drawer, the timer spinner, every clickable
 * control and the loop checkbox, so each callback switches on the view or item id to choose its
 * action.
 */
public class Fart_Sound_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Remote source the player streams from; it is parsed into a Uri and passed to setDataSource
     * on the background thread, so an unreachable address ends in the connection-error toast
     * rather than a crash.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT.appspot.com/o/fart-sound%2Ffart_sound_3.mp3?alt=media&token=YOUR_TOKEN";
    private MediaPlayer mp;
    /**
     * True only while the player can be started; it is written from the executor thread and the
     * prepared callback and read on the main thread, which is why it is volatile.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    /**
     * Holds the running countdown, or null when none runs; the spinner's Off branch cancels and
     * clears it, and the other handlers cancel it before selecting position 0.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    /**
     * Timer choices for the spinner; entry order matters because position 0 must be Off, which
     * every reset through setSelection(0) relies on.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;

    private final String TAG = Fart_Sound_03.class.getSimpleName();
    private AdView adView;

    //FAN - Audience Network
    //Banner and Interstitial Ads
    private InterstitialAd interstitialAd;
    //Native Banner Ad
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_sound_03);

        //FAN - Audience Network
        AudienceNetworkAds.initialize(this);

        //Ads Banner
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //FAN Native Ad Banner
        loadNativeBanner();

        //FAN Interstitials
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            // These callbacks only log; whether the ad is ready is checked later through
            // isAdLoaded when the next-sound icon is pressed.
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
        // Request an ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        //MediaPlayer Progress Bar Resource
        myProgressBar = findViewById(R.id.myProgressBar);

        // The listener is registered before any preparation starts; its flag write is what
        // re-enables playback after the prepareAsync calls in the stop paths.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //ExecutorService Thread Pool Resource
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.execute(new Runnable() {
            @Override //ExecutorService - SingleThreadExecutor
            public void run() {

                // The progress bar is shown before the blocking work begins and hidden by the
                // second posted runnable, whether preparation succeeded or failed.
                runOnUiThread(new Runnable() { // runOnUiThread - View
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //MediaPlayer Resource

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Marks playback as media music on API 21 and later; the stream type below is
                    // set on every version.
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                // Every exception is only printed here; after any failure the player stays
                // unprepared and the "Connection error" toast is shown below.
                try {
                    if (mp != null) {
                        mp.setDataSource(Fart_Sound_03.this, Uri.parse(mpUrl)); // setDataSource - FirebaseStorage
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the remote stream is ready, so the flag is set
                        // right after it only on success; any exception skips that line and leaves
                        // the flag false.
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
                runOnUiThread(new Runnable() { // runOnUiThread - View
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Reads the flag after the try block; when it is false, the play and timer
                        // paths stay inert because each checks this flag before starting.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // The adapter is attached only if the spinner exists, but the views below are used without
        // a null check, so the layout must provide all of them.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter mAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null){
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Checking the box changes only the loop icon right away; the player's looping is set from
        // the box at the next start.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard  = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine controls share this activity's onClick, which dispatches on the view id.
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
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Raises the navigation view above the drawer layout's other children so its items get
        // touches instead of the content beneath.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to opening and closing; syncState draws the
        // icon for the drawer's current state, and nav_home is shown as the checked entry.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner; when it loads, the listener renders it through inflateAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                //Native ad finished downloading all assets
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
                // Ignores a load callback for any ad object other than the one held in the field,
                // so only the current request is inflated.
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Builds the native banner's view from its layout, fills it with the ad's text and registers
     * the title and call-to-action as click targets. Unregistering first detaches the ad from any
     * view it was registered to before.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad choices view goes at index 0 of its cleared container, so the container holds
        // only this one options view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconMediaView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon media view shows the ad icon; only the two listed views respond to clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconMediaView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop a playing sound and cancel the countdown before leaving, as the
        // bottom icons do; Share and Rate leave playback as it is.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // Only a playing sound is stopped; a paused one keeps its position and its
                // prepared state.
                if (mp.isPlaying()) {
                    mp.stop();
                    // prepareAsync() returns at once; mpPrepared stays false until preparation
                    // finishes, so a play press right after this is ignored.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // reset timer - empty screen
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // reset spinner
                    customSpinner.setSelection(0);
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
                    // reset timer - empty screen
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // reset spinner
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Sends the app's share text to any app that accepts plain text; the chooser asks
                // the user to pick one each time.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                try{
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the store app; when no app can handle it, the
                    // exception is caught and a toast is shown instead of a crash.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
        }

        // Every selection, including one with no matching case, closes the drawer; returning true
        // marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds and stores the spinner choices; each label must match a string compared in
     * onItemSelected exactly, since a label with no matching branch starts no timer.
     */
    private ArrayList<CustomItem> getCustomList(){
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
     * The spinner reports Off on its first layout and again whenever setSelection(0) moves it back
     * from a timer entry. Each other choice cancels any running countdown, shows the time row and
     * starts a new timer that plays the sound when it ends.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CustomItem item = (CustomItem) adapterView.getSelectedItem();
        // Off cancels and nulls the timer and hides the time row; because onFinish and the reset
        // paths select position 0, this branch is where a finished or cancelled timer is cleared.
        if (item.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null; //set CountDownTimer to null
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (item.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick read 00:15: with about 15090 ms left,
                // toSeconds gives 15, while a plain 15000 that ticked a few ms late would show
                // 00:14. Ticks come once per second.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60; with 75000 ms left this
                        // gives 1 and 15, shown as 01:15.
                        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatted);
                    }
                    @Override
                    public void onFinish() {
                        //start mp on finish
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Playback starts only if preparation finished; the checkbox at this
                        // moment decides looping, and when the player is not ready the countdown
                        // ends silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // reset spinner
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same scheme as the 15-second branch: 30100 ms so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatted);
                    }
                    @Override
                    public void onFinish() {
                        //start mp on finish
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // reset spinner
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // With 60100 ms, toMinutes gives 1 and toSeconds gives 60 % 60 = 0, so the first
                // tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatted);
                    }
                    @Override
                    public void onFinish() {
                        //start mp on finish
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // reset spinner
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms makes the first tick show 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatted);
                    }
                    @Override
                    public void onFinish() {
                        //start mp on finish
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // reset spinner
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms makes the first tick show 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatted);
                    }
                    @Override
                    public void onFinish() {
                        //start mp on finish
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // reset spinner
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // With 900100 ms, toMinutes gives 15 and toSeconds gives 900 % 60 = 0, so the
                // first tick shows 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatted);
                    }
                    @Override
                    public void onFinish() {
                        //start mp on finish
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // reset spinner
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:
                // start resumes a paused player from its position; setLooping after start applies
                // the checkbox to this play.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps mpPrepared true, which lets Stop recognise a paused clip by its
                // non-zero position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Looping and the checkbox are reset only when a sound was actually playing or
                // paused mid-clip; a stopped player keeps both as they were.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // A stopped player cannot start again until it is prepared, so the flag is
                    // cleared and prepareAsync begins that; the prepared listener sets the flag
                    // back.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancelling leaves the field set; selecting position 0 then runs the Off branch,
                // which nulls it and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // reset timer - empty screen
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // reset spinner
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes this instance, whose
                // onDestroy releases the player; the new instance prepares the sound again from
                // the start.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // reset timer - empty screen
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // reset spinner
                    customSpinner.setSelection(0);
                }
                // Each navigation icon stops a playing sound and cancels the countdown before
                // starting the next screen; this activity is not finished.
                startActivity(new Intent(this, Fart_Sound_Main.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // reset timer - empty screen
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // reset spinner
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Fart_Sound_02.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // reset timer - empty screen
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // reset spinner
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // reset timer - empty screen
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // reset spinner
                    customSpinner.setSelection(0);
                }

                //Show Ad
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                // The interstitial is shown only if it finished loading, and the next screen
                // starts right after in either case.
                startActivity(new Intent(this, Fart_Sound_04.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox itself rather than the b parameter; both hold the new state.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released here, and the timer is cancelled so onFinish
        // cannot touch views after the activity is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release frees the player for good, so it comes after stop, and mp must not be used after
        // this line.
        mp.release();
        // Each ad is destroyed only if it was created, and super.onDestroy runs last.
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
