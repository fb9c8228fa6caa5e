/*
 * Streams one remote animal sound and lets the user play, pause, stop or loop it, or start it
 * after a chosen countdown, alongside banner, native banner and interstitial ads and a navigation
 * drawer. onCreate sets up the ads, the player, the timer spinner and the buttons. A single
 * background thread prepares the player from the URL and sets the shared volatile mpPrepared flag,
 * which both paths that start playback check first. Stop and navigation paths stop the player and
 * call prepareAsync, whose onPrepared listener sets the flag again, so the same player can be
 * replayed without rebuilding it. Timer choices go through onItemSelected, which keeps at most one
 * CountDownTimer, and each timer ends by resetting the spinner to its first entry; onDestroy stops
 * and releases the player, cancels the timer and destroys the ads.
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
 * The activity is itself the listener for drawer items, spinner selections, button clicks and the
 * loop checkbox, so each callback below switches on the item, view or label it receives.
 */
public class Animal_Sound_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag built from the class name; the ad callbacks log through it.
     */
    private final String TAG = Animal_Sound_03.class.getSimpleName();

    private DrawerLayout drawerlayout;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;
    private CheckBox checkBox1;
    /**
     * Single player reused for the whole life of the screen; it is stopped and re-prepared rather
     * than recreated, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is prepared and may be started. It is volatile because the background
     * prepare thread writes it and UI callbacks read it; it is cleared before each prepareAsync
     * and set again by the onPrepared listener.
     */
    private volatile boolean mpPrepared;
    /**
     * The countdown currently running, or null; onItemSelected cancels the old one before creating
     * another, so at most one runs.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;

    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private InterstitialAd interstitialAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private Spinner customSpinner;
    /**
     * Spinner entries built by getCustomList; position 0 must be the Off entry because several
     * paths reset the spinner with setSelection(0).
     */
    private ArrayList<CustomItem> customList;

    /**
     * Remote audio source handed to setDataSource on the background thread; if it cannot be
     * reached, mpPrepared stays false and playback never starts.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/animal-sounds%2Fanimal_sounds_3.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_sound_03);

        // The ad SDK is initialized before any ad object below is created or loaded.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is added to its container first and then loaded, so it appears in place
        // once the request completes.
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads asynchronously and is drawn only from its onAdLoaded callback.
        loadNativeBanner();

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // These callbacks only log; whether the interstitial is shown is decided later by the
        // isAdLoaded check in the next-sound click.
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
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };
        // Loading starts here, well before the next-sound click that checks isAdLoaded and shows
        // the ad.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Runs after each prepareAsync issued by the stop and navigation paths, so the flag comes
        // back true once the player is ready again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // AudioAttributes exist only from API 21 (Lollipop). Older devices get only the
        // legacy stream type set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build();
            mp.setAudioAttributes(audioAttributes);
        }
        // Prepare the remote sound off the main thread while the progress bar is shown
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // View changes are posted to the UI thread because this code runs on the executor
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                try {
                    // The data source and stream type must be set while the player is idle, before
                    // prepare().
                    if (mp != null) {
                        mp.setDataSource(Animal_Sound_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set here as well as in the listener, so the flag is true as soon as the
                        // synchronous prepare returns.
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

                // Runs after success or failure. It hides the progress bar and, when preparation
                // did not succeed, reports the connection problem.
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
        // onItemSelected matches selections by label text, so the adapter's order and labels come
        // straight from getCustomList.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Once the listener is set, the spinner reports its initial selection, position 0
            // (Off), which hides the time display on start.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Checkbox changes only swap the loop icon; looping itself is applied each time playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine clickable views share onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its sibling views inside the drawer layout.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer indicator to the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner and starts its load. Every listener event only logs except
     * onAdLoaded, which hands the ad to inflateAd.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for any ad other than the one held in nativeBannerAd, and
                // does nothing if that field is null.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner's view each time it is called. It inflates the layout into the
     * container, fills the text fields from the ad and registers the views for interaction.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration before the views are rebuilt and registered again at
        // the end.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false, so layout parameters come from the container, and then
        // added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is emptied first, so it holds only the one options view, inserted
        // at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately as the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does back leave the
        // screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About stop playback and cancel the countdown after launching the next screen,
        // because this activity stays behind it. Rate and Share leave playback untouched. The
        // drawer is closed for every item, and returning true marks the selection as handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Animal_Sound_03.this, ActivityMain.class));
                // A stopped player cannot start again until it is re-prepared, so the flag is
                // cleared and prepareAsync is issued; the onPrepared listener sets the flag back.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Resetting the spinner to position 0 runs the Off branch of onItemSelected,
                    // which nulls the timer field and hides the time display.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // ACTION_VIEW on a market URI opens the store app; when no app can handle it, the
                // ActivityNotFoundException is caught and a toast is shown.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // createChooser makes the system show the app picker even when a default share
                // target exists.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;

            case R.id.nav_about:
                startActivity(new Intent(Animal_Sound_03.this, AboutApp.class));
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
     * Builds the seven timer entries in display order and also stores them in the customList
     * field. Position 0 must stay Off, and each label must match a string tested in
     * onItemSelected, or that choice does nothing.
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

        // The item is read from the parent rather than from position. Its label picks one of the
        // branches below, and a label with no branch is ignored.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();

        // Off cancels any running countdown and hides the time display. This branch also runs when
        // a finished or cancelled timer resets the spinner to position 0.
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (customItem.getSpinnerItemName().equals("15sec")) {
            // Cancelling the previous countdown first means only one timer can reach onFinish and
            // start the sound.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Each duration carries an extra 100 ms. For 15100, the first tick arrives with just
            // under 15100 ms left, so toMinutes gives 0 and toSeconds gives 15, shown as 00:15;
            // further ticks follow every 1000 ms until onFinish.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 and zero-padded to two digits,
                    // so 9 seconds left shows as 00:09.
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }

                // When the countdown ends, the display is reset and the sound starts only if
                // prepared, looping when the checkbox is ticked. setSelection(0) then runs the Off
                // branch, which clears the timer field and hides the display.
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

        if (customItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same pattern as the 15-second branch with 30100 ms; the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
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

        if (customItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 60100 ms, the first tick has 60 whole seconds left, so toMinutes gives 1 and 60
            // % 60 gives 0, displayed as 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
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

        if (customItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 120100 ms, the first tick reads 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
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

        if (customItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 300100 ms, the first tick reads 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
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

        if (customItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // With 900100 ms, toMinutes gives 15 and toSeconds gives 900, and 900 % 60 = 0, so the
            // first tick reads 15:00.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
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
     * Nothing happens when the selection is cleared, and any running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Paths that leave for another sound, the sound list or home first stop playback and
        // cancel the countdown, as the drawer does. Favourites leaves both running.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play does nothing until the player is prepared, including while a prepareAsync
                // issued by Stop is still pending.
                if (!mpPrepared) break;
                // Looping follows the checkbox each time Play is pressed; ticking the box during
                // playback takes effect only on the next press.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps the position, and a later Play resumes from it because start
                // continues a paused player.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second condition also catches a paused player, which is not playing but has
                // moved past position 0.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box fires onCheckedChanged, which switches back to the plain
                    // loop icon.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current instance,
                // whose onDestroy releases the player; the new instance prepares the sound from
                // scratch.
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
                startActivity(new Intent(Animal_Sound_03.this, Animal_Sounds_Main.class));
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
                startActivity(new Intent(Animal_Sound_03.this, Animal_Sound_02.class));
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
                // The interstitial is shown only if it has already loaded; the next sound screen
                // is started either way.
                if (interstitialAd.isAdLoaded()) interstitialAd.show();
                else Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                startActivity(new Intent(Animal_Sound_03.this, Animal_Sound_04.class));
                break;

            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the countdown.
                startActivity(new Intent(Animal_Sound_03.this, Favourites.class));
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
                startActivity(new Intent(Animal_Sound_03.this, ActivityMain.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; the player's looping flag is updated the next time playback
        // starts.
        if (checkBox1.isChecked()) ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        else ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player, then cancels the timer and destroys the three ads; after
        // release, mp must not be used again.
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();
        // Cancelling the countdown keeps its onFinish from calling start on the released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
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
