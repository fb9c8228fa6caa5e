/*
 * Streams one sound effect from a remote URL and lets the user play, pause, stop, loop or delay it
 * with a countdown, next to a banner ad, a native banner ad, an interstitial ad and a navigation
 * drawer. onCreate prepares the single MediaPlayer on a worker thread and sets the shared volatile
 * mpPrepared flag, which every play path checks before it calls start(). The stop and navigation
 * handlers stop the player, clear the flag and re-prepare asynchronously, and the prepared
 * listener sets the flag again. A spinner choice starts a CountDownTimer whose onFinish plays the
 * sound, using the loop checkbox's state, and resets the spinner to Off. onDestroy stops and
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
 * The activity is its own listener for the drawer menu, the timer spinner, all nine clickable
 * views and the loop checkbox, so each callback below switches on the view or menu item id to
 * decide what to do.
 */
public class Police_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    /**
     * Remote audio address, parsed into a Uri and handed to the player only on the worker thread
     * started in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/police%2Fpolice_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * True only while the player is prepared. The worker thread and the prepared listener write
     * it, and UI-thread handlers read it, so it is volatile. Every start() call in this class is
     * guarded by it.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    /**
     * Spinner entries built by getCustomList, which also assigns this field.
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * The one countdown in use. Each new spinner choice cancels the old timer first, so at most
     * one runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private InterstitialAd interstitialAd;
    private ProgressBar myProgressBar;

    /**
     * Log tag taken from the class name and used by the ad callbacks.
     */
    private final String TAG= Police_03.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_03);

        // Banner Ad Code
        AudienceNetworkAds.initialize(this);
        // The ad SDK is initialized just above, before any ad object is created. The banner is
        // then added to its container and loaded.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Native Banner Ad Code
        loadNativeBanner();
        // Native Banner Ad Code
        loadNativeBanner();
        //Interstitial Ad Code
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // This listener only logs. The next-sound handler checks isAdLoaded itself and does not
        // wait for onAdLoaded.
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

        // Loading starts here, so the interstitial may already be ready when the next-sound button
        // is pressed.
        interstitialAd.loadAd(
                interstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        //Progressbar
        myProgressBar =findViewById(R.id.myProgressBar);
        // Preparing a network stream with the blocking prepare() would freeze the UI thread, so
        // the player is prepared on this single worker thread. Views may only be
        // touched from the UI thread, so the progress bar is shown and hidden through
        // runOnUiThread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // One player serves the whole lifetime of the activity. onDestroy releases it.
        mp = new MediaPlayer();
        // Fires when the prepareAsync calls in the stop and navigation handlers complete. It sets
        // the flag back to true so play works again. Until then, play presses and timer endings do
        // nothing.
        mp.setOnPreparedListener(player -> mpPrepared = true);
        // Run a task in a background thread
        executor.execute(() -> {
            // Show the ProgressBar on the UI thread
            runOnUiThread(() -> myProgressBar.setVisibility(View.VISIBLE));

            // Audio attributes exist only from API 21, so older devices rely on the stream type
            // set below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mp.setAudioAttributes(
                        new AudioAttributes.Builder().setContentType(
                                AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(
                                AudioAttributes.USAGE_MEDIA).build());

            try {
                if (mp != null) {
                    // The source is fetched over the network, so any of the exceptions below can
                    // leave the player unprepared. mpPrepared then stays false and start() is
                    // skipped.
                    mp.setDataSource(Police_03.this, Uri.parse(mpUrl));
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Process data in the background thread
                    mp.prepare();
                    // Set right after the blocking prepare() returns. The volatile write lets the
                    // UI thread see it on the next play press or timer ending.
                    mpPrepared = true;
                }
            } catch (IllegalStateException e) {
                // Each failure is only printed. The flag stays false, and the UI task below turns
                // that into a toast.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Hide the ProgressBar on the UI thread after the task is completed
            runOnUiThread(() -> {
                // Runs whether preparation succeeded or not, so the progress bar is hidden once
                // the worker finishes.
                myProgressBar.setVisibility(View.GONE);
                // False here means prepare() threw or was never reached, so the user is told the
                // sound could not be loaded.
                if (!mpPrepared) {
                    Toast.makeText(getApplicationContext(), "Connection error server not responding",
                            Toast.LENGTH_SHORT).show();
                }
            });
        });

        //Spinner Adapter For Time
        customSpinner = findViewById(R.id.customIconSpinner);
        // Positions in this list are the spinner positions. Position 0 is Off, which every
        // setSelection(0) call in this class returns to.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(Police_03.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(Police_03.this);
        }

        //Loop check
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon. Looping itself is applied only when playback
        // starts, from the checkbox state at that moment.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        //LL_TimeView
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //view
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //Media button
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        //Other button
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //setOnClicks
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //sideBar
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Raises the navigation view above the other children of the drawer layout so its items
        // receive touches.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);

    }

    // Load the native Banner ad using FAN SDK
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
                // Ignores callbacks from any ad other than the one now held in the field, for
                // example an earlier instance that a later loadNativeBanner call replaced.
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

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner view from the loaded ad's metadata, adds it to the container and
     * registers it for clicks. It is called only from onAdLoaded, and only for the ad currently
     * held in the field.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        nativeAdView =
                (LinearLayout)
                        inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflate call passes attachToRoot false, so the view is added to the container
        // explicitly here.
        nativeAdLayout.addView(nativeAdView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is emptied first, so exactly one AdOptionsView sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // When the ad has no call to action, the button is hidden with INVISIBLE, which keeps its
        // space in the layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    //BackPress
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Side bar
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop playback and cancel the countdown, while Rate and Share leave both
        // running. Whatever the item, the drawer is closed afterwards.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // After stop() the player must be prepared again before start() can work.
                // prepareAsync() re-buffers it without blocking, ready for the next play. The same
                // pair recurs in the Stop and navigation handlers.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling leaves the field non-null. The setSelection(0) call then goes through
                // onItemSelected with Off, which nulls the field and hides the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market URI targets the store app. If no app can handle it,
                    // ActivityNotFoundException is caught and a toast is shown instead of
                    // crashing.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Police_03.this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                    break;
                }

                break;
            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n"
                        + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends."
                        + " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Police_03.this, AboutApp.class);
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
        }
        // The drawer is closed after every item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Spinner Item Load
    private ArrayList<CustomItem> getCustomList() {
        // Order matters: index 0 must stay Off, because the timer handlers reset to position 0.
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

    //Spinner onitemSelected
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Branches compare the item's name text, so these strings must match the ones in
        // getCustomList exactly. A renamed entry would match no branch and do nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        //OFF Status
        if (clickedItemName.equals("Off")) {
            // Off cancels and forgets any running timer and hides the countdown display.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        //15sec
        if (clickedItemName.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // A total of 15100 ms with 1000 ms ticks. The first tick sees about 15100, which gives
            // toMinutes 0 and toSeconds 15 and shows 00:15. The extra 100 ms keeps that first
            // reading at 15 even if the tick arrives a few milliseconds late.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Minutes come from toMinutes modulo 60 and seconds from toSeconds modulo 60.
                    // For example, 9400 ms left gives 0 and 9, shown as 00:09.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // The display resets, and the sound starts only if the player is prepared, looping
                // according to the checkbox right now. The spinner then returns to Off, which
                // clears the timer field.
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
        //30sec
        if (clickedItemName.equals("30sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // A total of 30100 ms, so the first tick shows 00:30 and later ticks count down one
            // second at a time.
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
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //1min
        if (clickedItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // A total of 60100 ms: toMinutes gives 1 and toSeconds gives 60, and 60 modulo 60 is
            // 0, so the first tick shows 01:00.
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
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();

        }
        //2min
        if (clickedItemName.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // A total of 120100 ms, so the first tick shows 02:00. Near the end, 59000 ms left
            // shows 00:59.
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
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();

        }
        //5min
        if (clickedItemName.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // A total of 300100 ms, so the first tick shows 05:00.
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
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();

        }
        //15min
        if (clickedItemName.equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // A total of 900100 ms, so the first tick shows 15:00. Minutes never reach 60 on any
            // option, so the modulo on minutes never wraps.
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

    /**
     * Nothing happens when the selection disappears, and any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Before opening the category list, the player is stopped and re-prepared if it was
            // playing, and the countdown is cancelled. This activity is not finished, so it stays
            // on the back stack.
            case R.id.previousIcon: {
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
                Intent categoryIntent = new Intent(this, Police_Main.class);
                startActivity(categoryIntent);
                break;
            }
            // Favourites opens without touching playback or the timer, so a playing sound keeps
            // playing.
            case R.id.favoriteIcon: {
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            }
            case R.id.homeIcon: {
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
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            }
            case R.id.mediaPreviousIcon: {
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
                Intent previousSoundIntent = new Intent(this, Police_02.class);
                startActivity(previousSoundIntent);
                break;
            }
            case R.id.mediaNextIcon: {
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
                // If the interstitial is loaded it is shown. The next sound's activity is started
                // right after, whether or not an ad was shown.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                Intent nextSoundIntent = new Intent(this, Police_04.class);
                startActivity(nextSoundIntent);
                break;
            }
            case R.id.playSoundCard:
                // Nothing plays until the player is prepared. After a pause, start() resumes from
                // the paused position. The checkbox decides whether playback loops.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            case R.id.PauseCard:
                // Pauses only while playing. A later play press resumes from where it stopped.
                if (mp.isPlaying()){

                    mp.pause();
                }

                break;
            case R.id.StopCard:
                // Stopping also clears looping and unticks the checkbox, so the next play starts
                // in single-shot mode. This happens only if the sound was playing or paused
                // mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:

                // Relaunches this screen with its own intent and finishes this instance. The old
                // instance's onDestroy then releases the player and ads, and the new one loads
                // everything afresh.
                Intent intent = getIntent();
                startActivity(intent);
                Police_03.this.finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads the checkbox rather than the isChecked argument. The two agree, because checkBox1
        // is the only view registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before release. After release it must not be used again.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling keeps the timer's onFinish from calling start() on the player released just
        // below.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Each ad is destroyed only if it was created.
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
