/*
 * Plays one sound clip streamed from a remote address, with play, pause, stop and reset controls,
 * a loop checkbox, and a spinner that delays playback by a countdown. onCreate loads the clip on a
 * worker thread and sets the shared mpPrepared flag, which every play path checks before calling
 * start, so taps before loading finishes or after a failed load do nothing. Stopping playback
 * calls stop and then prepareAsync, and the prepared listener raises the flag again. The screen
 * also shows banner, native banner and interstitial ads, a navigation drawer, and icons that lead
 * to neighbouring clip screens, and onDestroy releases the player and the ads.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, clicks and the loop
 * checkbox, so each callback below dispatches on the item or view that fired it.
 */
public class Hair_Clipper_09 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read by onBackPressed and closed after every drawer item, so it must be set before any of
     * those callbacks can run.
     */
    private DrawerLayout drawerlayout;
    /**
     * Created once in onCreate and released in onDestroy; every control on this screen acts on
     * this one instance.
     */
    private MediaPlayer mp;
    /**
     * True only while the player can accept start. It is written from the loading worker thread
     * and from the prepared callback but read on the main thread, which is why it is volatile.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    /**
     * At most one countdown exists at a time: each spinner choice cancels the previous timer
     * before making a new one, and the Off choice cancels and clears it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Holds the countdown display; it is shown when a timer starts and hidden when Off is
     * selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Its selection drives the delay timer, and code elsewhere resets it to position 0 to return
     * to Off.
     */
    private Spinner customSpinner;
    /**
     * Shows which loop icon matches the checkbox state.
     */
    private ImageView ic_loop;
    /**
     * Rows for the delay spinner, filled by getCustomList.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    /**
     * Remote location of the clip, passed to setDataSource on the worker thread; if it cannot be
     * reached the load fails and the connection error toast appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-clipper%2Fhair_clipper_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    //FAN Ads
    private InterstitialAd interstitialAd;
    /**
     * Banner ad placed in banner_container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private LinearLayout nativeAdView;
    /**
     * The native banner currently requested; load callbacks for any other ad object are ignored.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Log tag for the ad callbacks.
     */
    private final String TAG = Hair_Clipper_09.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_clipper_09);

        // The ad SDK is initialised before any ad object below is built or loaded.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // The native banner is only requested here; it enters the layout later, when its load
        // callback calls inflateAd.
        loadNativeBanner();

        //InterstitialAd Meta
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the Interstitial Ad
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
        // The interstitial is loaded now but only shown when the next-clip icon is tapped and the
        // load has finished.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the main thread before the worker starts, so the worker and the
        // click handlers always see the same non-null instance.
        mp = new MediaPlayer();
        // After any stop, the prepareAsync call completes here and raises the flag, so the play
        // card and the timer can start the clip again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The blocking prepare runs on this single worker so the main thread is not held while the
        // clip downloads.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The worker may not touch views, so showing and hiding the progress bar is posted
                // back to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes only exists from API 21; older devices get only the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                try {
                    if (mp != null) {
                        // The data source is the parsed remote address, opened with this activity
                        // as the context.
                        mp.setDataSource(Hair_Clipper_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks this worker until the clip is ready or the load fails;
                        // only on success is the flag raised, which lets play taps work.
                        mp.prepare();
                        mpPrepared = true;

                    }

                } catch (IllegalStateException e) {
                    // Every failure, whether bad state, network I/O, a bad argument or anything
                    // else, is only printed, so mpPrepared stays false, the toast below reports
                    // it, and play taps do nothing.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }


                // This runs after the load attempt in every case, so the progress bar is always
                // hidden again; the toast appears only if the flag is still false.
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
        // Row 0 of this list is Off, which onItemSelected treats as no timer, so the spinner's
        // starting selection never starts a countdown.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon here; its value is read again whenever playback
        // starts.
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

        // All nine clickable views share onClick, which switches on the view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // The toggle links the toolbar button to the drawer, bringToFront draws the navigation
        // view above the content, and Home is marked as the current item.
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner and requests it. The listener inflates it into the layout via
     * inflateAd once it has loaded, and only logs the other events.
     */
    private void loadNativeBanner() {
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
                // Skips a load callback that belongs to a different ad object or arrives after the
                // field was cleared, so only the current ad is inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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
     * Builds the native banner view: it inflates the ad layout into native_banner_ad_container,
     * puts an options view in the choices slot, fills the title, social context, sponsored label
     * and call to action from the ad, and registers the title and button for clicks with the icon
     * as the media view. The parameter shadows the field of the same name, so every call here acts
     * on the ad passed in.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflating with attachToRoot false takes layout params from the container, and the view
        // is then added explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the choices slot first means repeated inflation never leaves two options views
        // in it.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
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
        // Only the title and the call to action react to taps; the social context and sponsored
        // label are shown but not registered.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * A back press first closes an open drawer, and only leaves the screen when the drawer is
     * already closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();
    }

    /**
     * Handles drawer items. Home and About stop playback and cancel the countdown before leaving,
     * while Rate and Share leave the clip and timer as they are. The drawer is closed after every
     * item, and returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // After stop() the player has to be prepared again before start() can play it.
                // prepareAsync() does this without blocking the main thread, so the clip can be
                // replayed later. The same pair of calls appears wherever playback is stopped
                // below, except onDestroy, which releases the player.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Setting the spinner back to row 0 sends the selection through the Off branch of
                // onItemSelected, which clears the timer field and hides the countdown row, as
                // long as the selection actually changes.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The store page is opened with a market scheme; if no app on the device handles
                // it, the exception is caught and a short toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.nav_share:
                // Shares a plain-text subject and body, and createChooser lets the user pick the
                // receiving app each time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String ShareSub = "Funny Prank Sound Effects | Free Download";
                String ShareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                shareIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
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
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven delay choices in display order. onItemSelected matches these labels by
     * exact text and the reset code selects position 0 expecting Off, so renaming a label or
     * moving Off means changing those places as well. The method also assigns the field as a side
     * effect.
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
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Starts, replaces or cancels the delay timer according to the chosen label. Every non-Off
     * branch first cancels any running timer, so a new choice restarts the countdown from full
     * instead of running two at once. When a timer finishes it plays the clip if ready, loops
     * according to the checkbox at that moment, and resets the spinner to Off.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // The item is read from the spinner rather than looked up by position, so the label text
        // alone picks the branch.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels and drops the timer and hides the countdown row; every setSelection(0) reset
        // elsewhere ends up here.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(view.INVISIBLE);
        } else {

            if (clickedItemName.equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(view.VISIBLE);
                // The extra 100 ms makes the first tick show the full time: 15100 ms gives
                // toSeconds of 15, so the display starts at 00:15 rather than 00:14. Ticks follow
                // every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60; for example 75000 ms left
                        // gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        // The display returns to the default time text before playback is
                        // attempted.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The clip starts only if the player is prepared, so an unready clip makes
                        // the countdown end silently. Looping follows the checkbox as it is when
                        // the timer ends, not when it was started.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);

                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);

                        }

                        // Returning the spinner to Off runs the Off branch, which clears the
                        // finished timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }

                };
                myCountDownTimer.start();

            }
            if (clickedItemName.equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(view.VISIBLE);
                // Same pattern as the 15 second choice: 30100 ms gives 30 whole seconds, so the
                // first tick reads 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            if (clickedItemName.equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(view.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick reads
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            if (clickedItemName.equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(view.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick reads
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            if (clickedItemName.equals("5min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(view.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick reads
                // 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            if (clickedItemName.equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(view.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick reads
                // 15:00, which is the longest value the display has to hold.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
     * Dispatches clicks by view id. Home, previous, previous clip and next clip stop playback and
     * cancel the timer before leaving, while favourites leaves both running.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.StopCard:

                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is turned off and the checkbox cleared only when a clip was actually
                    // playing or paused mid-clip. A stop press while idle leaves the loop choice as
                    // it is.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even if nothing was playing, so stop also aborts a
                // pending delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.playSoundCard:

                // Play does nothing until the clip is prepared, which covers the first load, a
                // failed load, and the gap after a stop while prepareAsync is still running. On a
                // paused clip, start resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause acts only while playing and keeps the position, so play resumes from it
                // and stop still sees a position above zero.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.ResetCard:
                // Reset relaunches this screen with its own intent and finishes the current
                // instance, whose onDestroy releases the player and ads; the new instance loads
                // the clip and ads again from scratch.
                Intent intent = getIntent();
                startActivity(intent);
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
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // This activity is not finished, so it stays on the back stack, and stopping first
                // keeps the clip from playing behind the next screen.
                startActivity(new Intent(this, Hair_Clipper_Main.class));
                break;
            case R.id.favoriteIcon:

                startActivity(new Intent(this, Favourites.class));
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
                startActivity(new Intent(this, ActivityMain.class));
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
                // Opens Hair_Clipper_08 after the same stop and timer cleanup as the other
                // navigation icons.
                startActivity(new Intent(this, Hair_Clipper_08.class));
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
                // The interstitial is shown only if its load has completed, and the next screen
                // starts either way, so a failed or slow ad load never blocks navigation.
                if (interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                startActivity(new Intent(this, Hair_Clipper_10.class));
                break;
            default:
                break;
        }
    }

    /**
     * Only the loop icon changes here. Looping is applied by setLooping when playback starts, so
     * toggling the checkbox does not by itself change a clip that is already playing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Tears down in order: stops the clip if it is playing, cancels any timer so its finish
     * callback cannot reach the released player, releases the player, then destroys the three ads
     * before calling the superclass.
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
        // After release this player cannot be used again; a new instance of the screen creates its
        // own.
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
