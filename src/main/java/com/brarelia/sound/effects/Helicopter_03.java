/*
 * Plays one remotely hosted sound effect on a screen where the user can play, pause, stop and loop
 * it, or delay its start with a countdown picked from a spinner, while also showing banner, native
 * banner and interstitial ads. onCreate builds the ads, starts preparing the MediaPlayer on a
 * background thread, and makes this activity the listener for the spinner, checkbox, cards, icons
 * and navigation drawer. The player and the volatile mpPrepared flag are the shared state. Every
 * play path checks the flag first, and every stop path clears it and calls prepareAsync so the
 * prepared listener can set it again. Leaving for another screen stops the sound and cancels the
 * countdown, and onDestroy releases the player and the ads.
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
 * Acts as the single listener for drawer items, spinner selection, clicks and the loop checkbox,
 * so each callback below branches on the view or item id instead of using separate listener
 * objects.
 */
public class Helicopter_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private final String TAG = "Helicopter_03";
    private AdView adView;
    /**
     * Loaded once in onCreate and shown only from the next-sound icon, and only if it has finished
     * loading by then.
     */
    private InterstitialAd interstitialAd;
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;
    /**
     * One player serves the whole activity; onDestroy releases it, so no path may use it after
     * that.
     */
    private MediaPlayer mp;
    /**
     * True once mp has been prepared, until a stop path clears it. The background preparing thread
     * and the prepared listener write it, and the UI thread reads it, hence volatile. Every start
     * call checks it first, because the player cannot start before preparation.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    /**
     * Null when "Off" is chosen; otherwise it holds the one running countdown, which each new
     * selection cancels before replacing.
     */
    private CountDownTimer myCountDownTimer;

    private ImageView ic_loop;
    private TextView timeView;
    private LinearLayout LL_TimeView;

    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;

    //set time provided by spinner
    private ArrayList<CustomItem> customList;
    /**
     * Position 0 is "Off". Moving the spinner back to 0 is how the reset paths end a countdown and
     * hide the time display.
     */
    private Spinner customSpinner;

    /**
     * Remote address the player streams from; it is read once, by the background preparation task.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/helicopter%2Fhelicopter_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.helicopter_03);
//FAN
        AudienceNetworkAds.initialize(this);
        //Banner ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is placed in its container slot before the load request is sent.
        adContainer.addView(adView);
        //Call the method to load Banner Ad
        adView.loadAd();
        //Native Banner ad
        loadNativeBanner();//Method call
        //Interstitial Ad
        interstitialAd =
                new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial ad dismissed callback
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

        // The listener only logs; showing the ad is left to the next-sound click, which checks
        // isAdLoaded first.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        //Media player from Url
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created here but stays idle until the background task below sets its data
        // source and prepares it.
        mp = new MediaPlayer();
        // This listener fires only after prepareAsync, which the stop and navigation paths call to
        // re-arm the player. The first preparation uses the blocking prepare below, which sets the
        // flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Execute Media
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the UI thread, so the progress bar is shown through
                // runOnUiThread before the blocking work starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                }); //end of async operation on UI thread

                // The player is prepared on this background thread because prepare() blocks until
                // enough of the remote stream has been fetched, which would stall the UI if done on
                // the main thread.
                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure from setting the source or preparing is printed and swallowed. That
                // leaves mpPrepared false, so the toast below reports the problem, and the play
                // button and countdowns do nothing.
                try {
                    if (mp != null) {
                        mp.setDataSource(Helicopter_03.this, Uri.parse(mpUrl));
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

                // Hides the progress bar once preparation has either succeeded or failed, and uses
                // mpPrepared as the only success signal.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                }); //end of async operation
            }
        });
//Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so customList ends up holding the same list
        // it returns.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // The adapter and the selection listener are attached only when the layout contains the
        // spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
//initialise view from id
        checkBox1 = findViewById(R.id.checkBox1);
        // Each change of the checkbox swaps the loop icon through onCheckedChanged below.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetEffect = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);//Previous Sound Volume
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);//Next Sound Volume
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
//set click listener
        playSound.setOnClickListener(this);
        pauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        resetEffect.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

//start of drawer layout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the drawer toggle can place its icon there.
        setSupportActionBar(toolbar);
        // Brings the navigation view above its siblings in the drawer layout so that its items
        // receive taps.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toggle icon match whether the drawer is currently open or closed.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the selected item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
        // End of drawer layout
    }//End of onCreate method

    /**
     * Requests one native banner ad. The listener inflates it into the layout only when it loads,
     * so if loading fails the container stays empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd =
                new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener =
                new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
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
                        // Only inflate the ad this listener was created for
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
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the visible native banner from the loaded ad's metadata and registers it for clicks.
     * It runs from onAdLoaded, because the getters below read data that exists only once the ad
     * has loaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Detaches any views registered earlier before this ad is bound to the newly inflated
        // ones.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Helicopter_03.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Helicopter_03.this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared first so it holds only one options view, placed at
        // index 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
//Override on Destroy
    @Override
    protected void onDestroy() {
        // Playback stops and the countdown is cancelled before release, so a pending onFinish
        // cannot call start on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) { //if not null
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
//end of countdown timer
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
        // super.onDestroy runs last, after this activity's own resources are freed.
        super.onDestroy();
    }
//end of media and timer onDestroy
    //Override onBackPressed for drawer layout
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; the normal back navigation runs only when the drawer
        // is already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    //Override OnNavigationItemSelected for drawer layout

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About stop the sound and cancel the countdown when leaving. Rate and share only
        // launch other apps, so playback and the timer keep running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Helicopter_03.this, ActivityMain.class));
                // stop leaves the player unable to start, so it is re-prepared asynchronously.
                // mpPrepared stays false until the prepared listener runs.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer field is not set to null here. Moving the spinner back to 0 does that
                // through onItemSelected, which also hides the time display.
                if (myCountDownTimer != null) { //if not null
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // If no app handles the market link, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(playStoreIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                // Plain-text share sent through a chooser, so the user picks the target app each
                // time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String strSub = "Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, strSub);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_about:
                // Same stop-and-rearm steps as the home entry, run after starting the about
                // screen.
                startActivity(new Intent(Helicopter_03.this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) { //if not null
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
//end of switch case
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    //end of Overriding
//Start of spinner method

    private ArrayList<CustomItem> getCustomList() {
        // Order matters: position 0 must stay "Off", because every reset path calls
        // setSelection(0). The labels must also match the strings compared in onItemSelected
        // exactly, or picking one starts no timer.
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
//spinner overriding

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The item is read from the spinner's current selection rather than from position, and the
        // branch is chosen by comparing its label text.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Off cancels and clears any countdown and hides the time display. The reset paths also
        // end up here after they call setSelection(0).
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } //end of if..
        else {
            // Each duration branch below repeats the same steps with a different total: cancel the
            // old countdown, show the time display, then start a new countdown that ticks every
            // 1000 ms.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) { //if not null
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick show the full time. At 15100 ms, toSeconds
                // gives 15, shown as 00:15, and the display counts down from there. With exactly
                // 15000 ms the first value read could already be 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60. For 90 s left, toMinutes
                        // gives 1 and toSeconds gives 90 % 60 = 30, shown as 01:30.
                        String count = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(count);
                        //convert milli seconds into minutes and seconds
                    } // End of OnTick
                    @Override
                    public void onFinish() { //when timer is over play media and change time to default
                        // When the countdown ends, the time text returns to its default and the
                        // sound starts, looping only if the checkbox is ticked. If the player is
                        // not prepared, nothing plays.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving the spinner to Off lets onItemSelected set the finished timer to
                        // null and hide the display.
                        customSpinner.setSelection(0);
                    }
                }.start();
            } //end of 15sec
            if (clickedItem.getSpinnerItemName().equals("30sec")) {

                if (myCountDownTimer != null) { //if not null
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same steps as 15sec, with 30100 ms, so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String count = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(count);
                        //convert milli seconds into minutes and seconds
                    } // End of OnTick
                    @Override
                    public void onFinish() { //when timer is over play media and change time to default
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
            } //end of 30sec
            if (clickedItem.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) { //if not null
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // At 60100 ms, toMinutes is 1 and toSeconds is 60 % 60 = 0, so the first tick
                // shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String count = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(count);
                        //convert milli seconds into minutes and seconds
                    } // End of OnTick
                    @Override
                    public void onFinish() { //when timer is over play media and change time to default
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
            } //end of 1min
            if (clickedItem.getSpinnerItemName().equals("2min")) {

                if (myCountDownTimer != null) { //if not null
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // At 120100 ms, toMinutes is 2 and toSeconds is 120 % 60 = 0, so the first tick
                // shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String count = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(count);
                        //convert milli seconds into minutes and seconds
                    } // End of OnTick
                    @Override
                    public void onFinish() { //when timer is over play media and change time to default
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
            } //end of 2min
            if (clickedItem.getSpinnerItemName().equals("5min")) {

                if (myCountDownTimer != null) { //if not null
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // At 300100 ms, toMinutes is 5 and toSeconds is 300 % 60 = 0, so the first tick
                // shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String count = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(count);
                        //convert milli seconds into minutes and seconds
                    } // End of OnTick
                    @Override
                    public void onFinish() { //when timer is over play media and change time to default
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
            } //end of 5min
            if (clickedItem.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) { //if not null
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // At 900100 ms, toMinutes is 15 and toSeconds is 900 % 60 = 0, so the first tick
                // shows 15:00. The % 60 on minutes would matter only from an hour up, which no
                // choice reaches.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String count = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(count);
                        //convert milli seconds into minutes and seconds
                    } // End of OnTick
                    @Override
                    public void onFinish() { //when timer is over play media and change time to default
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
            } //end of 15min
        }
    }

    /**
     * Nothing needs doing when the selection is cleared; the empty body satisfies the interface.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
//end of Spinner method
//start cardView onclick method

    @Override
    public void onClick(View v) {

        // Every card and icon registered in onCreate is handled here by its view id; any other id
        // does nothing.
        switch (v.getId()) {
            // Restarts this screen with its own intent and finishes the current instance.
            // Finishing runs onDestroy, which releases the player, so the new instance fetches and
            // prepares the sound again.
            case R.id.ResetCard:
                Intent resetIntent = getIntent();
                startActivity(resetIntent);
                finish();
                break;

            case R.id.PauseCard:
                // The isPlaying check limits pause to a sound that is actually playing.
                if (mp.isPlaying()) {
                    //Pause sound
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second test catches a paused sound: it is not playing, but once prepared its
                // position is past 0, so stop still applies.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    //stop sound
                    mp.stop();
                    // stop leaves the player unable to play until it is prepared again. The flag
                    // is cleared and prepareAsync re-arms the player, and the prepared listener
                    // sets the flag when done.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the loop box also resets the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                // This check is separate from the sound test, so a pending countdown is cancelled
                // even when nothing is playing.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.playSoundCard:
                //start sound
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.homeIcon:
                // Same stop-and-rearm and countdown reset as the drawer's home entry, done before
                // leaving.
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
                // This screen is not finished, so it stays on the back stack while its player
                // re-prepares.
                startActivity(new Intent(Helicopter_03.this, ActivityMain.class));
                break;

            case R.id.mediaNextIcon:
            // Stops and re-arms the player and clears any countdown before moving to the next
            // sound.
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
                // The interstitial is shown only if it has loaded; the next screen is started
                // either way.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                startActivity(new Intent(Helicopter_03.this, Helicopter_04.class));
                break;

            case R.id.mediaPreviousIcon:
                // Same stop, re-arm and countdown reset before opening the previous sound.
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
                startActivity(new Intent(Helicopter_03.this, Helicopter_02.class));
                break;

            case R.id.previousIcon:
                // Same stop, re-arm and countdown reset before returning to the helicopter list
                // screen.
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
                startActivity(new Intent(Helicopter_03.this, Helicopter_Main.class));
                break;

            case R.id.favoriteIcon:
                // Favourites opens without stopping the sound or cancelling the countdown.
                startActivity(new Intent(Helicopter_03.this, Favourites.class));
                break;
        } //end of cardView switch case
    } //end of onClick method

    //CheckBox Listener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the loop icon changes here. The player's looping is set from the checkbox the next
        // time a play path runs, so a sound that is already playing keeps its current looping.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
}
