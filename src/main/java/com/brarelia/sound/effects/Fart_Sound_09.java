/*
 * Plays one remote audio clip on a screen with play, pause, stop and reset controls, a loop
 * checkbox and a spinner that delays playback by a chosen countdown, and links to nearby sound
 * screens, a drawer menu and three kinds of ads. onCreate loads the ads, creates the MediaPlayer,
 * prepares it on a background thread and registers this activity as the one listener for clicks,
 * spinner picks, checkbox changes and drawer items. The volatile mpPrepared flag is shared by that
 * background preparation, the prepared callback and the UI handlers: each start of playback checks
 * it first. Each stop in a click or drawer handler clears the flag and calls prepareAsync, so the
 * flag turns true again once the player is ready. myCountDownTimer holds at most one running
 * countdown, and onDestroy stops playback, cancels the timer and releases the player and ads.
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
 * Implements four listener interfaces so one instance handles drawer items, spinner selections,
 * view clicks and the loop checkbox; onCreate passes this to each source.
 */
public class Fart_Sound_09 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Tag Name
    private final String TAG = "Fart_Sound_09";

    // calling Variable
    private ArrayList<CustomItem> customList;
    /**
     * Loop indicator icon, swapped by onCheckedChanged between the repeat-one and repeat
     * drawables.
     */
    private ImageView ic_loop;
    /**
     * Row showing the countdown text: visible while a duration other than "Off" is selected,
     * hidden again when the spinner returns to position 0.
     */
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private TextView timeView;
    /**
     * The single player for this screen, created in onCreate and released in onDestroy; after
     * stop() it has to be prepared again before start() can play.
     */
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the executor thread and in the prepared callback but read
     * on the main thread; true only from a completed prepare until the next stop, and every play
     * path skips start() while it is false.
     */
    private volatile boolean mpPrepared;
    /**
     * The one active countdown or null; the "Off" branch nulls it, while the stop and navigation
     * handlers cancel it and then reset the spinner, which routes back to "Off".
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    // Audio Url
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-sound%2Ffart_sound_9.mp3?alt=media&token=FIREBASE_DOWNLOAD_TOKEN";


    // Facebook Native Banner
    private NativeBannerAd nativeBannerAd;
    /**
     * Container for the native banner, looked up in inflateAd rather than onCreate.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Inflated native banner layout added to nativeAdLayout each time inflateAd runs.
     */
    private LinearLayout nativeAdView;
    /**
     * Loaded in onCreate and shown only from the next-sound click, and only when isAdLoaded
     * reports true.
     */
    private InterstitialAd interstitialAd;

    // Banner
    private AdView adView;

    /**
     * Sets up ads, the player, the spinner, the controls and the drawer in that order; playback
     * controls can be pressed before the background preparation has finished, which is why they
     * all test mpPrepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below, otherwise those lookups find
        // nothing.
        setContentView(R.layout.fart_sound_09);

        // Facebook Banner Ad
        AudienceNetworkAds.initialize(this);
        // Banner built from a string-resource placement id at a fixed 50 dp height, after the SDK
        // initialize call above, then added to the banner container and requested.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Facebook Native Banner Ad
        loadNativeBanner();

        // Facebook Interstitial Ad
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // Every callback only logs; whether the interstitial is shown is decided later in onClick
        // by polling isAdLoaded.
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

        // load the ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        // MediaPlayer Function
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the main thread so later handlers always have a non-null player, even though
        // its data source is set on the executor thread.
        mp = new MediaPlayer();
        // Marks the player ready again after each prepareAsync issued by the stop and navigation
        // handlers; the first, blocking prepare on the executor sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Preparing a network stream with the blocking prepare() would stall the main thread, so
        // the player is prepared on this single background thread.
        Executor myExecutor = Executors.newSingleThreadExecutor();
        // Runs the whole setup on the executor: show the progress bar, set audio attributes, set
        // the source and prepare, then hide the bar and report failure.
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes are posted to the main thread because views can only be touched
                // there, not from the executor thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist from API 21; below that only the stream type set a few
                // lines down describes the audio.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try {
                    if (mp != null) {
                        // The URL string is parsed into a Uri and resolved with this activity as
                        // the context.
                        mp.setDataSource(Fart_Sound_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until enough of the network stream is ready; if it throws,
                        // mpPrepared stays false.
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
                // Runs after success or failure alike: the progress bar always hides, and the
                // toast appears only when preparation did not complete.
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

        // Custom Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list it
        // built.
        customList = getCustomList();

        // The adapter shows the seven timer entries, and their order sets the spinner positions
        // used by setSelection(0).
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // The spinner's first selection of position 0 reaches onItemSelected as "Off", which
            // only hides the time row.
            customSpinner.setOnItemSelectedListener(Fart_Sound_09.this);
        }

        // calling Variable Id's
        checkBox1 = findViewById(R.id.checkBox1);
        // Only the icon follows the checkbox at once; looping takes effect the next time playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView play_sound = findViewById(R.id.playSoundCard);
        CardView paused = findViewById(R.id.PauseCard);
        CardView stop = findViewById(R.id.StopCard);
        CardView reset = findViewById(R.id.ResetCard);

        ImageView ic_previous = findViewById(R.id.mediaPreviousIcon);
        ImageView ic_home = findViewById(R.id.homeIcon);
        ImageView ic_next = findViewById(R.id.mediaNextIcon);
        ImageView ic_previous_arrow = findViewById(R.id.previousIcon);
        ImageView ic_favourite = findViewById(R.id.favoriteIcon);


        // calling id's
        play_sound.setOnClickListener(this);
        paused.setOnClickListener(this);
        stop.setOnClickListener(this);
        reset.setOnClickListener(this);

        ic_previous_arrow.setOnClickListener(this);
        ic_favourite.setOnClickListener(this);
        ic_home.setOnClickListener(this);
        ic_previous.setOnClickListener(this);
        ic_next.setOnClickListener(this);

        //Drawer Layout Id
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view above the content so it receives touches when the drawer is
        // open.
        nav_view.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer; syncState after
        // addDrawerListener makes the icon match the current drawer state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        nav_view.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer menu.
        nav_view.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner ad and starts an asynchronous load; the ad view is built only when
     * onAdLoaded fires for this same ad object.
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
                // Ignore ads that are not the current one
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

        // load the ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Fills the native banner layout from the loaded ad's metadata and registers it for clicks;
     * the parameter shadows the field and is the ad passed from onAdLoaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // A new view is inflated and appended on each call; the container is found and filled
        // here, not in onCreate.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the choices container first so the options view sits alone at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back closes an open drawer first and leaves the screen only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        //close navigation drawer
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Home and About stop playback and reset the timer as the onClick navigation does; Share and
     * Rate leave playback alone; the drawer closes for every item and true marks the item as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(Fart_Sound_09.this, ActivityMain.class);
                startActivity(homeIntent);
                // Only a playing clip is stopped; it is re-prepared asynchronously so the flag
                // becomes true again if the user returns to this instance.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Moving the spinner to position 0 triggers onItemSelected as "Off", which
                    // hides the time row and nulls the timer field; if the spinner is already at 0
                    // no callback fires.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String message = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                // The chooser lets the user pick which app receives the plain-text subject and
                // message.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // A market: URI may have no handling app on the device; ActivityNotFoundException
                // is caught and shown as a toast instead of crashing.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Fart_Sound_09.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Fart_Sound_09.this, AboutApp.class);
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
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries; position 0 must stay "Off" because the reset paths call
     * setSelection(0), and the names must match the string checks in onItemSelected exactly.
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
     * Chooses a branch by the selected item's display name; each non-"Off" branch cancels any
     * running countdown, shows the time row and starts a new timer whose length is the nominal
     * time plus 100 ms.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads the item from the spinner's current selection rather than from the position
        // argument; both point to the same entry.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // "Off" cancels and forgets the countdown and hides the row; it is also reached through
        // setSelection(0) when a countdown finishes.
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
                // 15100 ms with 1000 ms ticks: the first tick reports about 15100 ms left and
                // shows 00:15; the extra 100 ms keeps ticks that arrive a few ms late, such as
                // 14095, on 00:14 instead of dropping a second.
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        // Minutes mod 60 and seconds mod 60, each padded to two digits; 15100 ms
                        // gives 0 minutes and 15 seconds, so "00:15".
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    // Resets the text, plays only if the player is prepared (looping when the box
                    // is ticked), then returns the spinner to "Off", which hides the row and
                    // clears the timer field.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Play the sound after the timer ends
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
                // Same pattern as the 15-second branch with 30100 ms, so the first tick shows
                // 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    // Same finish steps as every branch: reset the text, play only when prepared,
                    // then select "Off".
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Play the sound after the timer ends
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
                // 60100 ms: toMinutes gives 1 and toSeconds gives 60, and 60 mod 60 is 0, so the
                // first tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Play the sound after the timer ends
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
                // 120100 ms gives 2 minutes and 120 mod 60 = 0 seconds, so the display starts at
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Play the sound after the timer ends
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
                // 300100 ms gives 5 minutes and 300 mod 60 = 0 seconds, so "05:00"; 299000 ms left
                // later shows 04:59.
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Play the sound after the timer ends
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
                // 900100 ms gives 15 minutes, under the mod-60 minute limit, so the display starts
                // at 15:00 and counts down without wrapping.
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Play the sound after the timer ends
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
     * Nothing to do: a running countdown keeps going when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * One handler for all controls, matched by view id; the navigation cases stop a playing clip
     * and reset the timer before starting the next screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(Fart_Sound_09.this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            case R.id.playSoundCard:
                // A press before preparation finishes is ignored without a message; looping
                // follows the checkbox at the moment of starting.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing only applies to a playing clip; pressing play again resumes from the
                // paused position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Covers a playing clip and one paused mid-clip; a prepared player that has not
                // yet played is at position 0 and is left untouched.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // The loop checkbox is cleared only when something was actually playing or
                    // paused mid-clip.
                    checkBox1.setChecked(false);
                }
                // Cancels the countdown even when nothing was playing; setSelection(0) then hides
                // the row through the "Off" branch.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen by launching its own intent and finishing the current
                // instance, whose onDestroy then releases the player and ads.
                startActivity(getIntent());
                finish();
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
                // Goes to the previous sound screen after the same stop-and-reset steps.
                Intent previousSoundIntent = new Intent(Fart_Sound_09.this, Fart_Sound_08.class);
                startActivity(previousSoundIntent);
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
                Intent homeIntent = new Intent(Fart_Sound_09.this, ActivityMain.class);
                startActivity(homeIntent);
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

                // The interstitial is shown only if already loaded, then the next sound screen
                // starts either way.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                Intent nextSoundIntent = new Intent(Fart_Sound_09.this, Fart_Sound_10.class);
                startActivity(nextSoundIntent);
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
                // Returns to the category screen after the usual stop-and-reset steps.
                Intent categoryIntent = new Intent(Fart_Sound_09.this, Fart_Sound_Main.class);
                startActivity(categoryIntent);
                break;
        }
    }

    /**
     * Uses the checkbox's own state rather than the isChecked argument; both agree here since
     * checkBox1 is the only registered source.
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
     * Stops a playing clip before releasing the player, and cancels the countdown so its onFinish
     * cannot call start() on the released player; the ad objects are destroyed before
     * super.onDestroy().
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
