/*
 * Plays one remote audio clip on a screen that also has a delayed-start timer, a loop toggle, a
 * navigation drawer and Audience Network ads. onCreate loads the ads, prepares a MediaPlayer on a
 * background executor thread, and makes this activity the listener for every control. The volatile
 * mpPrepared flag is written by the executor or by the prepared callback and read on the UI
 * thread, and it gates every call to start. Every stop outside onDestroy clears the flag and calls
 * prepareAsync, so the player can play again. A spinner delay runs a CountDownTimer that plays the
 * clip when it finishes and then resets the spinner to Off.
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
 * One instance serves as the drawer, spinner, click and checkbox listener, so each callback below
 * dispatches on the view or item id it receives.
 */
public class Fart_Song_09 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * At most one timer runs at a time: each spinner choice cancels the previous timer before it
     * creates a new one.
     */
    private CountDownTimer myCountDownTimer;
    private MediaPlayer mp;
    /**
     * Volatile because the executor thread writes it after a blocking prepare while UI-thread
     * handlers read it. It is cleared at each stop and set again when preparation completes; until
     * then play presses and timer finishes do nothing.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    /**
     * Remote stream address handed to setDataSource on the executor thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/fart-songs%2Ffart_song_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    //facebook interstitial Ad
    private InterstitialAd interstitialAd;
    //Fb Banner
    private AdView adView;

    //Fb native Banner
    private NativeBannerAd nativeBannerAd;
    /**
     * Container found in the layout when the native banner loads; nativeAdView below is the row
     * inflated into it.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    //Logs
    private final String TAG = com.brarelia.sound.effects.Fart_Song_09.class.getSimpleName();

    /**
     * Order matters here: the ad requests start first, then the player preparation is queued on
     * the executor, then the views are wired. The wiring finishes while the stream is still
     * loading, so a play press before preparation completes is ignored through mpPrepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_song_09);


        //Android audience networking Ads
        AudienceNetworkAds.initialize(this);
        // The banner is added to banner_container before loadAd, so it appears in place once the
        // request succeeds; a failed request leaves the container empty.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // The native banner fills its container asynchronously from its onAdLoaded callback, not
        // during this call.
        loadNativeBanner();

        //FAN Interstitial
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        //Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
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

        // Loaded early so it may already be ready when the next-clip icon is pressed; its listener
        // only logs, and the click handler checks isAdLoaded itself.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread and given its prepared listener before the background task
        // touches it. The listener is what raises mpPrepared again after the prepareAsync calls
        // made by the stop paths.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the media player off the UI thread while showing the progress bar
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Runs once on the single worker thread: show the spinner, configure and blocking-prepare
        // the player, then hide the spinner.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // View changes from the worker thread are posted to the UI thread, since views may
                // only be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // setAudioAttributes exists only from API 21; on older devices the stream type set
                // below is what routes the clip to the music stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    // Any exception from setDataSource or prepare is printed by one of the catches
                    // below and skips the flag assignment, so mpPrepared stays false.
                    if (mp != null) {
                        mp.setDataSource(com.brarelia.sound.effects.Fart_Song_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the remote stream is ready. This is why the
                        // player is prepared on the executor thread rather than the UI thread.
                        mp.prepare();// might take long
                        mpPrepared = true;
                    }
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();

                }


                // The progress bar is hidden whether or not preparation succeeded; the toast
                // appears only when mpPrepared is still false at that moment.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(com.brarelia.sound.effects.Fart_Song_09.this, customList);
        // The adapter and the selection listener are attached only when the spinner exists in the
        // layout; the timer feature depends on both.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(com.brarelia.sound.effects.Fart_Song_09.this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Each checkbox change runs onCheckedChanged, which only swaps the loop icon; looping is
        // applied at the next start.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView previousMediaIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextMediaIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // All nine controls share onClick, which tells them apart by view id.
        playCard.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);
        pauseCard.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);
        stopCard.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);
        resetCard.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);

        previousIcon.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);
        favoriteIcon.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);
        homeIcon.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);
        previousMediaIcon.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);
        nextMediaIcon.setOnClickListener(com.brarelia.sound.effects.Fart_Song_09.this);


        //NavigationDrawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the toggle is built from it; syncState then
        // draws the drawer indicator to match the current open or closed state.
        setSupportActionBar(toolbar);
        navView.bringToFront();
        //Toggle button
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer items go to onNavigationItemSelected below, which closes the drawer after
        // handling any item.
        navView.setNavigationItemSelectedListener(com.brarelia.sound.effects.Fart_Song_09.this);
        //set home as selected
        navView.setCheckedItem(R.id.nav_home);
    }

    //Native ads
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Create listeners for the Native Banner Ad

        NativeAdListener nativeAdListener = new NativeAdListener() {
            // Called once the native ad's assets are downloaded; it only logs.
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
                // Ignores a load callback for any ad object other than the one currently held in
                // the field, so only the current request is inflated.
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

        // load the Native Banner ad.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner row: inflates native_banner_ad_layout into the container, fills its
     * texts from the ad and registers the views for clicks. It relies on findViewById, so it must
     * run after setContentView.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches any views registered earlier so this ad can be registered on the new row below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The row is inflated with attachToRoot false and added here, so it is attached to
        // nativeAdLayout once.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is emptied first, so the options view at index 0 is its only
        // child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        // Setting the Text
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are made clickable; the icon view is passed
        // separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * A back press first closes an open drawer and only leaves the screen when the drawer is
     * already closed.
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
     * No action is needed when nothing is selected; the timer state changes only through
     * onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Home and About first start the target screen, then stop the player and cancel the timer
     * here, so the clip does not keep playing behind them. Share and Rate leave playback
     * untouched.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(com.brarelia.sound.effects.Fart_Song_09.this, ActivityMain.class));
                // After stop the player must be prepared again before start; clearing the flag and
                // calling prepareAsync lets the prepared listener re-enable playback later.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 reaches onItemSelected with Off, which nulls the
                    // cancelled timer and hides the time row.
                    customSpinner.setSelection(0);

                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(com.brarelia.sound.effects.Fart_Song_09.this, AboutApp.class));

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
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                // The chooser lists every app that accepts plain text; the subject and text are
                // fixed strings.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(com.brarelia.sound.effects.Fart_Song_09.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs for every item, including ids not matched above; returning true marks the item as
        // handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the spinner entries and also stores them in the customList field. The labels must
     * match the strings compared in onItemSelected exactly, and Off must stay at index 0 because
     * every reset calls setSelection(0).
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The handler reads the adapter's selected item and compares its label, not the position,
        // so reordering entries keeps working as long as the labels match.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Off cancels and drops any running timer and hides the countdown row; each other label
        // below cancels the old timer the same way before creating its own.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick show the full duration: 15100 ms gives 0
                // minutes and 15 seconds, displayed as 00:15, then 00:14 and so on, one tick per
                // second.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes are taken mod 60 and seconds mod 60; for example 75000 ms would
                        // give 1 and 15, shown as 01:15.
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // The checkbox sets looping when the clip starts; if the player is not
                        // prepared yet, the timer ends silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);

                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);

                        }
                        // Moving the spinner back to Off runs the Off branch, which nulls this
                        // finished timer and hides the countdown row.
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
                // Same flow as the 15-second entry; 30100 ms first displays 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Plays on finish exactly as the 15-second entry does, looping if the
                        // checkbox is ticked.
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
                // 60100 ms first displays 01:00: 1 minute mod 60 is 1 and 60 seconds mod 60 is 0.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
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
                        // Returns the spinner to Off, which clears the timer and hides the row.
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
                // 120100 ms first displays 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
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
                        // Resets the spinner to Off after the delayed start.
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
                // 300100 ms first displays 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);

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
                        // Resets the spinner to Off after the delayed start.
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
                // 900100 ms first displays 15:00: 15 minutes mod 60 is 15 and 900 seconds mod 60
                // is 0.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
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
                        // Resets the spinner to Off after the delayed start.
                        customSpinner.setSelection(0);

                    }

                }.start();

            }

        }


    }


    /**
     * Every icon that leaves for another clip or screen first stops the player and cancels the
     * timer the same way the drawer items do; Favourites is the exception and leaves playback
     * running.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                // Started after the reset, so the new screen opens with this clip already stopped.
                startActivity(new Intent(Fart_Song_09.this, Fart_Songs_Main.class));
                break;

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
                // Same stop-and-reset as the previous icon, then opens the main screen.
                startActivity(new Intent(Fart_Song_09.this, ActivityMain.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(Fart_Song_09.this, Favourites.class));
                break;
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
                // Opens the preceding clip's screen after the same reset.
                startActivity(new Intent(Fart_Song_09.this, Fart_Song_08.class));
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

                //Next Ad
                if (interstitialAd.isAdLoaded()) {
                    // The interstitial is shown only if it has already loaded, and the next screen
                    // is started either way.
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                startActivity(new Intent(Fart_Song_09.this, Fart_Song_10.class));
                break;
            case R.id.playSoundCard:

                // Looping follows the checkbox at each start. After a pause mpPrepared stays true,
                // so this resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);

                }
                break;
            case R.id.StopCard:
                // The loop flag and checkbox are cleared only when something was playing or paused
                // mid-clip. A stop on an idle player leaves them as they are.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop the player needs preparing again, so the flag is cleared until
                    // the prepared listener runs.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box runs onCheckedChanged, which resets the loop icon.
                    checkBox1.setChecked(false);

                }
                // Any pending delayed start is cancelled as well, and the spinner returns to Off.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                break;
            case R.id.PauseCard:
                // Pausing keeps mpPrepared true, so the play card can resume without preparing
                // again.
                if (mp.isPlaying()) mp.pause();
                break;
            case R.id.ResetCard:

                // Starts a new copy of this screen from its own intent and finishes this one;
                // onDestroy then releases this player, and the new instance prepares its own.
                startActivity(getIntent());
                finish();

                break;

        }

    }

    /**
     * Reads checkBox1 directly; it is the only view registered with this listener, so that matches
     * isChecked.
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
     * Tears down in this order: stop if playing, cancel any timer so its finish never calls start
     * on a released player, release the player, then destroy each ad object that was created.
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

        // The player is released after the timer is cancelled; nothing below may touch mp once
        // this has run.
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
        super.onDestroy();
    }

}
