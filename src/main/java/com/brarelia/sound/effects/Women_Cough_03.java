/*
 * Plays one remote sound clip with play, pause, stop, loop and delayed-start controls, alongside
 * banner, native banner and interstitial ads and a navigation drawer. onCreate builds the ads,
 * starts a background thread that prepares a MediaPlayer from the stream address, and wires the
 * views to this activity, which is the listener for clicks, spinner selections, the loop checkbox
 * and drawer items. The shared flag mpPrepared gates each playback start: it becomes true once the
 * player is prepared, and each stop clears it until prepareAsync reports ready again. Picking a
 * delay in the spinner runs a CountDownTimer that shows the remaining time, starts playback when
 * it finishes, and then puts the spinner back on Off. The navigation buttons stop the sound and
 * the timer before leaving, and onDestroy releases the player and the ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity registers itself as the listener for drawer items, spinner selections, view clicks
 * and the loop checkbox, so all of that user input is routed through the methods of this one
 * object.
 */
public class Women_Cough_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private AdView adView;
    private final String TAG = "Women_Cough_03";
    private DrawerLayout drawerlayout;
    /**
     * Holds the delay timer that is currently running, or null. Each spinner branch cancels and
     * replaces it, so at most one delayed start is pending at a time.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Filled by getCustomList; its order decides spinner positions, and position 0 must stay the
     * Off entry because other code resets the spinner with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private Spinner customSpinner;
    private ImageView ic_loop;
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;
    private MediaPlayer mp;
    /**
     * Written by the preparing background thread and by the prepared callback, and read on the UI
     * thread before every start call; volatile makes a write on one thread visible to reads on the
     * other.
     */
    private volatile boolean mpPrepared;
    /**
     * Parsed into a Uri and handed to the MediaPlayer as its data source on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/women-cough%2Fwomen_cough_3.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    /**
     * Loaded in onCreate and shown only when the next-sound button is pressed and the ad has
     * finished loading.
     */
    private InterstitialAd interstitialAd;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    /**
     * Order matters in onCreate: the ad SDK is initialized before any ad object is built, the
     * player is created and its listener set before the background thread uses it, and the views
     * that the listeners touch are looked up before input can reach them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_cough_03);

        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


        //load native ad
        loadNativeBanner();
        // Each call replaces nativeBannerAd, so only the ad from this second request passes the
        // identity check in onAdLoaded and gets inflated.
        loadNativeBanner();

        // The listener below only logs; whether the ad is ready is checked later with isAdLoaded
        // when the next-sound button is pressed.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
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

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        myProgressBar = findViewById(R.id.myProgressBar);
        // A single player serves the whole activity; stop, prepareAsync, start and release all act
        // on this same instance.
        mp = new MediaPlayer();
        // Runs after prepareAsync, which the stop paths call so that a later Play press can start
        // the sound again once this callback sets the flag.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Preparation runs off the UI thread because prepare() blocks while the network stream is
        // opened and buffered.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so showing the progress bar is
                // posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes and setAudioAttributes exist only from API 21, so older devices
                // skip this block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Women_Cough_03.this, Uri.parse(mpUrl));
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
                    // This branch runs on the background thread, so it only logs; the Toast is
                    // shown on the UI thread below. The three catches above already take the
                    // common prepare failures.
                    e.printStackTrace();
                }
                // Posted after the try block, so it runs whether preparation succeeded or failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The flag is false here only when preparation failed, so the toast
                        // reports a connection problem instead of leaving a silent screen.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter gets the same list the field holds, so spinner positions line up with the
        // list indexes.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        // When the spinner is missing from the layout, setup goes on without it, but the timer
        // code later calls customSpinner.setSelection without a null check.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        // Registering the checkbox listener only keeps the loop icon in step; the looping mode
        // itself is applied at the next start call.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // navigation drawer menu
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be set as the action bar before the drawer toggle is built on it, and
        // syncState then sets the hamburger icon to match the drawer's open or closed state.
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as checked in the drawer menu when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);


    }

    /**
     * Builds a fresh NativeBannerAd, stores it in the field, and asks for an ad; the view is only
     * inflated later in the listener's onAdLoaded.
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
                // Only the ad object the field currently holds is inflated; a callback for an
                // older request, or one that arrives after the field is cleared, returns here.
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

    /**
     * Inflates the native banner layout into its container, fills the text from the ad's data, and
     * registers the title and call-to-action button so taps on them are sent to the ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflated view is added to the container by hand because inflate was called with
        // attachToRoot false.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is rebuilt for this ad; clearing the holder first keeps only one
        // options icon in it.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only these two views react to taps; the social context text and the sponsored label stay
        // inert.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    @Override
    public void onBackPressed() {
        // A back press closes an open drawer first, and only leaves the screen when the drawer is
        // already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop playback and the timer before moving on; Rate and Share leave the
        // sound and timer running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // After stop the player needs a new prepare before start can work, so prepareAsync
                // is called, and the flag stays false until onPrepared sets it.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled and its display reset so a pending delay cannot start the
                // sound after the user has moved to another screen.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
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
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The market URI needs a store app to handle it; without one startActivity throws
                // ActivityNotFoundException and a toast appears.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // Every branch, including item ids that match no case, ends by closing the drawer, and
        // returning true marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Rebuilds the list on each call, stores it in the field, and returns it. The names are also
     * the keys onItemSelected compares, so renaming one stops its branch from ever matching.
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
     * Spinners report a selection once they are first laid out and again after each setSelection
     * to a new position, so passing position 0 (Off) here is also how a finished or cancelled
     * delay hides the time display.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from getSelectedItem, not from the position argument, and is matched by
        // its display name.
        CustomItem item = (CustomItem) parent.getSelectedItem();
        // Off cancels any pending delay and hides the countdown row without touching the player,
        // so a sound that is already playing keeps going.
        if (item.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else if (item.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick show the full time: 15100 ms gives toSeconds
            // 15 and toMinutes 0, so the display reads 00:15 rather than 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds both come from the same remaining time; for example
                    // 75000 ms gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }

                public void onFinish() {
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    // Playback starts only if the player is prepared; otherwise the delay runs out
                    // with no sound and the spinner still resets. The checkbox state read here
                    // decides looping.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Sending the spinner back to Off makes onItemSelected run the Off branch,
                    // which hides the countdown row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        // Each duration branch repeats the same pattern: cancel the old timer, show the row, then
        // start a timer 100 ms longer than the label.
        if (item.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms gives a first tick of 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }

                public void onFinish() {
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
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
        if (item.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick reads 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }

                public void onFinish() {
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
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
        if (item.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives a first tick of 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }

                public void onFinish() {
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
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
        if (item.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives a first tick of 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }

                public void onFinish() {
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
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
        if (item.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives toMinutes 15, so the first tick reads 15:00; the minutes stay under
            // 60, so the % 60 never wraps here.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }

                public void onFinish() {
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Shared click handler for the playback cards and the navigation icons, which the switch tells
     * apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previousIcon:
                // Same stop-and-reprepare step as in the drawer handler, so the player is ready
                // again if this activity is shown once more.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Women_Cough_Main.class));
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Women_Cough_02.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                // The interstitial shows only if it has loaded; either way the next sound's screen
                // is started right after.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                startActivity(new Intent(this, Women_Cough_04.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            // Favourites is opened without stopping the sound or the timer.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;

            case R.id.playSoundCard:
                // start on a paused player resumes from where it stopped, so Play also serves as
                // resume after Pause. Looping is set from the checkbox at each press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            // Pause keeps the position and mpPrepared, so a later Play continues from the same
            // point.
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // A position above zero with the flag still set means the clip was paused partway
            // through, so Stop also resets a paused sound, not only a playing one.
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // stop() and the uncheck of the loop box only happen while the sound is playing
                    // or paused mid-clip.
                    mp.stop();
                    // Cleared before prepareAsync so Play stays off until the prepared callback
                    // sets the flag again.
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping and the checkbox are both reset, and unchecking the box also
                    // switches the loop icon back through onCheckedChanged.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // Stop also drops any pending delay, so a timer cannot restart the sound after the
                // user stopped it.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                break;

            // Relaunching with this activity's own intent and finishing the current instance
            // rebuilds the screen from scratch; onDestroy releases the old player and the new
            // instance loads the sound again.
            case R.id.ResetCard:
                startActivity(getIntent());
                finish();
                break;
        }
    }


    /**
     * Only checkBox1 is registered with this listener, so reading its state gives the same value
     * as isChecked. A change does not affect looping of a sound already playing; it applies from
     * the next start.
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
     * Releases the player and the ad objects before handing off to the superclass; after release
     * the player cannot be used again.
     */
    @Override
    protected void onDestroy() {
        // mp is created in onCreate, so it needs no null check here; it is released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling stops the pending onFinish from starting the released player.
        if (myCountDownTimer != null) {
            String defaultTime = getResources().getString(R.string.txt_default_time_en);
            timeView.setText(defaultTime);
            myCountDownTimer.cancel();
        }
        // release frees the player's native resources, and it runs after stop so a playing clip
        // ends first.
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
