/*
 * Plays one remote sound clip on a screen that also hosts a navigation drawer, a banner, a native
 * banner and an interstitial ad. onCreate builds the player and prepares it on a background
 * thread. The volatile mpPrepared flag is shared by that thread, the player's prepared callback
 * and the UI handlers, and it gates every start. A spinner picks a countdown; when the countdown
 * ends the clip starts, looping if the checkbox is ticked, and the spinner returns to its first
 * entry, which cancels and hides the timer. Stop and the navigation paths stop playback, clear the
 * flag and call prepareAsync, and onDestroy releases the player and the ads.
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
 * checkbox, so each callback below dispatches on the item or view id it receives.
 */
public class Air_Horn_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Checked by the back key before the activity itself is left, and closed after every drawer
     * item is handled.
     */
    private DrawerLayout drawerlayout;

    /**
     * Created once in onCreate and released only in onDestroy. After each stop it is re-prepared
     * with prepareAsync rather than recreated, so it can start again without setting a new data
     * source.
     */
    private MediaPlayer mp;
    /**
     * True only while start may be called on the player. It is written from the worker thread, the
     * prepared callback and UI handlers, hence volatile. Every play path checks it, and every stop
     * path clears it before calling prepareAsync.
     */
    private volatile boolean mpPrepared;
    /**
     * Shown while the worker thread prepares the player and hidden when that work ends, whether or
     * not preparation succeeded.
     */
    private ProgressBar myProgressBar;
    /**
     * Remote address of the clip, parsed into a Uri and handed to the player as its only data
     * source.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/air-horn%2Fair_horn_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Loop choice, read when playback starts, both from the play card and at the end of a
     * countdown. A stop that halts audio also unticks it.
     */
    private CheckBox checkBox1;
    /**
     * Icon that mirrors checkBox1; onCheckedChanged swaps its image.
     */
    private ImageView ic_loop;
    /**
     * Holds the countdown text; it is visible while a timer option other than Off is selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * The running countdown, or null after Off is selected. The stop and navigation paths cancel
     * it without nulling it. Their setSelection(0) call then reaches the Off branch of
     * onItemSelected, which nulls it.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Timer choices in spinner order. Every reset path selects position 0, so Off must stay first.
     */
    private ArrayList<CustomItem> customList;

    /**
     * Banner added to banner_container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private LinearLayout nativeAdView;
    /**
     * The current native banner. onAdLoaded compares the loaded ad against it and ignores any
     * other object.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Loaded in onCreate and shown only from the next-clip icon, and only if it has finished
     * loading by then.
     */
    private InterstitialAd interstitialAd;
    /**
     * Container looked up again on each inflateAd call.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Log tag used by the ad callbacks.
     */
    private final String TAG = "Air_Horn_03";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply every view id looked up below. Apart from the spinner, none of
        // the findViewById results is checked for null.
        setContentView(R.layout.air_horn_03);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // The placement id comes from a string resource. The banner is requested at the fixed
        // 50-high size and added to its container before loading starts.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Meta Native Banner Ad
        loadNativeBanner();

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(Air_Horn_03.this, getResources().getString(R.string.meta_interstitial));

        // The listener only logs. Display happens in the mediaNextIcon click, and a failed load
        // leaves isAdLoaded false, so that click simply skips the ad.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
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

        // Loading starts here so the ad can be ready by the time the next-clip icon is tapped. The
        // listener is attached through the load config, before the request goes out.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        myProgressBar = findViewById(R.id.myProgressBar);
        // prepare() blocks while the remote file is fetched, so it runs on a worker thread. Only
        // the progress bar changes and the error toast are posted back to the UI thread.
        // mp is assigned during onCreate itself, before the worker thread starts.
        mp = new MediaPlayer();
        // Fires after each prepareAsync issued by the stop and navigation paths and sets the flag
        // back to true. The player was created on the main thread, so the callback is delivered
        // through that thread's looper.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker thread runs the one blocking preparation task.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Posted rather than set directly, because views may only be changed on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Audio attributes need API 21. Older devices rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    if (mp != null) {
                        // The network fetch starts here. An unreachable or bad source surfaces as
                        // one of the exceptions caught below.
                        mp.setDataSource(Air_Horn_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // Might take long!
                        // Set directly here, because prepare() returns only once the player is
                        // ready.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each failure is only printed. mpPrepared stays false, which keeps the play
                    // card inert and makes the UI post below show the error toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and failure, so the progress bar is always hidden once
                // preparation ends.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // For example, a server that does not answer leaves the flag false and
                        // shows the toast. Retrying then goes through the reset card, which
                        // restarts the activity and prepares the clip again.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself; this line stores the same list again.
        customList = getCustomList();
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        // The spinner is the only view checked for null. If it is absent, no timer can be chosen
        // and nothing else changes.
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            // When the adapter is set, Android reports the initial selection of position 0. That
            // lands in the Off branch and hides the time display at startup.
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener keeps ic_loop in step with the checkbox.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // All four cards and five icons found here share onClick, which switches on the view id.
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //  Set onClickListener To playSoundCard
        playSoundCard.setOnClickListener(this);

        //  Set onClickListener To PauseCard
        PauseCard.setOnClickListener(this);

        //  Set onClickListener To StopCard
        StopCard.setOnClickListener(this);

        //  Set onClickListener To ResetCard
        ResetCard.setOnClickListener(this);

        //  Set onClickListener To previousIcon
        previousIcon.setOnClickListener(this);

        //  Set onClickListener To favoriteIcon
        favoriteIcon.setOnClickListener(this);

        //  Set onClickListener To homeIcon
        homeIcon.setOnClickListener(this);

        //  Set onClickListener To mediaPreviousIcon
        mediaPreviousIcon.setOnClickListener(this);

        //  Set onClickListener To mediaNextIcon
        mediaNextIcon.setOnClickListener(this);

        //  Navigation Drawer Layout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the navigation view above the content, so its items receive touches.
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer icon to the drawer. Calling syncState after
        // addDrawerListener makes the icon match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a native banner. Its listener inflates the ad into the layout once loaded, and
     * nothing is shown if loading fails.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd =
                new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeBannerAdListener =
                new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                        Log.e(TAG, "Native ad finished downloading all assets.");
                    }

                    // A failed load only logs, so the native container stays empty.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                        // Ignore any ad other than the current one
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

        // The listener is attached through the config before the request is sent. Otherwise
        // onAdLoaded would never reach inflateAd.
        nativeBannerAd
                .loadAd(
                        nativeBannerAd
                                .buildLoadAdConfig()
                                .withAdListener(nativeBannerAdListener)
                                .build());
    }

    // Native Banner Ad
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflated with attachToRoot false, so the container's layout params apply, and then added
        // explicitly on the next line.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // Built for this ad and container. The slot is cleared before the view is added at index
        // 0, so it holds exactly one choices icon.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the title and call-to-action as the clickable views.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are clickable. The icon view is passed separately to
        // registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registration ties clicks and impression logging to nativeAdView. The unregisterView call
        // at the start of this method drops any earlier registration for this ad.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only the next press leaves the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //  Navigation Drawer Layout
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch falls through to closing the drawer and returning true, which marks the
        // item as handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                // Home and About start the other activity first and then stop playback and the
                // timer here. This activity is not finished, so it stays in the back stack with a
                // re-prepared player.
                startActivity(new Intent(this, ActivityMain.class));

                // stop leaves the player in a state where start is not allowed. prepareAsync
                // brings it back, and the prepared callback sets mpPrepared again. Paused audio is
                // not stopped here, because isPlaying is false for it.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled, and setSelection(0) then reaches the Off branch of
                // onItemSelected, which hides the time display and nulls the timer.
                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(txt_timeView_default);
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // Opens the store listing through the market scheme. A device with no handler for
                // it throws ActivityNotFoundException, which becomes a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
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
                    String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(txt_timeView_default);
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text send intent, wrapped in a chooser so the user picks the target app
                // each time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:" + "\n" +
                        shareBody + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds the seven timer options. The labels must match the strings compared in onItemSelected
     * exactly, and Off must stay at position 0.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, final long id) {
        // The selected item comes from the adapter and is matched by its label only. A label that
        // matches no branch leaves any running timer untouched.
        final CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        // Off cancels and forgets the timer and hides the display. Every setSelection(0) reset
        // also ends here.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch follows the same pattern. It cancels any earlier timer, shows
            // the display, then starts a new timer that ticks every second and runs for the
            // duration plus 100 ms.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first display on the full value. The first onTick
                // comes almost at once with about 15 100 ms left, toSeconds gives 15, and the text
                // reads 00:15 rather than 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // toSeconds truncates. For example, 9 400 ms left gives 0 minutes and 9
                        // seconds, shown as "00:09".
                        String Time_Duration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time_Duration);

                    }
                    // The display is reset and the clip starts only if the player is prepared,
                    // with looping taken from the checkbox at that moment. If it is not prepared,
                    // the countdown ends silently. Returning the spinner to Off then nulls the
                    // timer and hides the display.
                    public void onFinish() {
                        String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(txt_timeView_default);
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
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // With 30 100 ms, the first tick shows 00:30. The end-of-countdown behaviour
                // matches the 15sec branch.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String Time_Duration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time_Duration);

                    }
                    public void onFinish() {
                        String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(txt_timeView_default);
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
                // About 60 100 ms remain at the first tick. toMinutes gives 1 and toSeconds gives
                // 60, which becomes 0 after % 60, so the text reads 01:00. A second later it reads
                // 00:59.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String Time_Duration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time_Duration);

                    }
                    public void onFinish() {
                        String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(txt_timeView_default);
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
                // 120 100 ms gives 2 minutes and 0 seconds at the first tick, shown as 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String Time_Duration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time_Duration);

                    }
                    public void onFinish() {
                        String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(txt_timeView_default);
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
                // 300 100 ms gives 05:00 at the first tick, then counts down one second per tick.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String Time_Duration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time_Duration);

                    }
                    public void onFinish() {
                        String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(txt_timeView_default);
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
                // 900 100 ms shows 15:00 first. The % 60 on minutes would only matter beyond 60
                // minutes, which no option reaches.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String Time_Duration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time_Duration);

                    }
                    public void onFinish() {
                        String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(txt_timeView_default);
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
     * Nothing is reset when the selection is cleared, so any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.playSoundCard:
                // Taps do nothing until preparation finishes, or while a re-prepare is still
                // pending after a stop.
                if (!mpPrepared) {
                    break;
                }
                // On a paused player, start resumes from the paused position. On a playing one,
                // only the loop flag changes to follow the checkbox.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause applies only while playing. mpPrepared stays true, so the play card
                // resumes the clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The loop flag and the checkbox are reset only if audio was playing or paused
                // mid-clip when Stop was pressed.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // Cleared before prepareAsync, so a play tap before the prepared callback
                    // fires cannot start an unprepared player.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also fires onCheckedChanged, which resets the loop icon.
                    checkBox1.setChecked(false);
                }
                // Runs even when no audio was playing, so Stop always clears a pending countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(txt_timeView_default);
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts with the same intent and finishes this instance, so a fresh activity
                // fetches and prepares the clip again. onDestroy of this instance releases the old
                // player.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.previousIcon:
                // Same stop, clear and re-prepare sequence as the drawer's Home entry, followed by
                // the same timer reset.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(txt_timeView_default);
                    customSpinner.setSelection(0);
                }
                // This activity is not finished, so it stays beneath the new one.
                startActivity(new Intent(this, Air_Horn_Main.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(txt_timeView_default);
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(this, ActivityMain.class));

                break;
            // Favourites opens without stopping playback or the timer, unlike the other navigation
            // icons.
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
                    String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(txt_timeView_default);
                    customSpinner.setSelection(0);
                }
                // Leads to the previous clip's activity after the usual stop and timer reset.
                startActivity(new Intent(this, Air_Horn_02.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(txt_timeView_default);
                    customSpinner.setSelection(0);
                }
                // Check if interstitialAd has been loaded successfully
                if (interstitialAd.isAdLoaded() == false) {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                } else
                    // Now we can show the ad
                    interstitialAd.show();
                startActivity(new Intent(this, Air_Horn_04.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than isChecked; both agree here. Toggling during
        // playback changes only the icon, and looping takes effect at the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {
        // Only a playing player is stopped first. release then frees the player in any state, so
        // mp must not be used after this line.
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();


        // Cancelling here keeps onFinish from calling start on the released player once the
        // activity is gone.
        if (myCountDownTimer != null) {
            String txt_timeView_default = getResources().getString(R.string.txt_default_time_en);
            timeView.setText(txt_timeView_default);
            myCountDownTimer.cancel();
        }
        // Each ad object is destroyed before super.onDestroy. A null check guards each one.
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
