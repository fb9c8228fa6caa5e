/*
 * Plays one clip fetched from a remote URL on a screen that also carries banner, native banner and
 * interstitial ads, a navigation drawer and links to other screens. onCreate builds the ads,
 * creates the MediaPlayer and prepares it on a single background thread, then wires the spinner,
 * checkbox, cards and icons to this activity, which acts as their listener. The shared flag
 * mpPrepared gates every call that starts the clip: it is set once preparation finishes and
 * cleared whenever playback is stopped and re-prepared with prepareAsync. The spinner arms a
 * CountDownTimer that starts the clip when it ends, following the loop checkbox, and most exits
 * stop the clip and cancel that timer first. onDestroy releases the player and the ad objects.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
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
 * Implements the four listener interfaces itself, so one onClick dispatches on view id and one
 * onItemSelected dispatches on item label, instead of using separate listener objects.
 */
public class Police_09 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds at most one running countdown: every duration branch in onItemSelected cancels and
     * nulls the previous timer before it creates a new one, and the Off branch clears it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Shows the remaining time as mm:ss while a countdown runs, and is reset to the default time
     * string when the countdown ends or is cancelled.
     */
    private TextView timeView;
    /**
     * Row that holds timeView; it is made visible when a timer is armed and hidden by the Off
     * selection.
     */
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    /**
     * The player is created in onCreate and prepared on a background thread. Calls on the UI
     * thread start it only once mpPrepared is set.
     */
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the background preparation thread and in the prepared
     * callback, and read on the UI thread before each start; false means the player must not be
     * started yet.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    private InterstitialAd interstitialAd;
    /**
     * Timer choices shown by the spinner; index 0 is Off, which the stop and navigation paths
     * select to reset the countdown.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    /**
     * Passed as a Uri to setDataSource on the background thread; if the read fails during prepare,
     * mpPrepared stays false and an error toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/" +
            "police%2Fpolice_9.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    /**
     * Log tag taken from the runtime class's simple name.
     */
    private final String TAG = Police_09.this.getClass().getSimpleName();
    /**
     * The most recently requested native banner; onAdLoaded compares the loaded ad with this
     * reference before it inflates anything.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Kept in a field so onDestroy can destroy it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_09);


        // code for banner ad
        AudienceNetworkAds.initialize(this);
        // The placement id comes from string resources; the view is added to banner_container
        // before loadAd, so a loaded banner already has a place in the layout.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();


        // code for native banner ad
        loadNativeBanner();


        loadNativeBanner();


        // load interstitial ad
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Each callback only logs; the ad is shown later from the next-clip icon in onClick, which
        // checks isAdLoaded first.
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

        // The listener is attached through the load config, so it has to exist before this call.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        // audio responsible code


        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread, so the field is already set when the background task and the
        // click handlers use it.
        mp = new MediaPlayer();
        // Re-enables playback once a prepareAsync started by the stop and navigation paths
        // completes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs the blocking prepare() off the UI thread, so the screen
        // keeps responding while the clip is fetched.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the progress bar is shown through
                // runOnUiThread before the slow work begins.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        myProgressBar.setVisibility(View.VISIBLE);

                    }
                });


                // Audio attributes exist only from Lollipop on; older devices rely on the stream
                // type set below.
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
                        mp.setDataSource(Police_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the source is ready or throws, so the flag on the
                        // next line is set only when it returns normally.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each failure here is only logged; mpPrepared stays false, which the UI step
                    // below turns into an error toast and which makes play taps do nothing.
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Posted after the try block, so the progress bar is hidden whether preparation
                // succeeded or failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        myProgressBar.setVisibility(View.GONE);
                        // By this point prepare has returned or thrown, so false here means
                        // preparation failed.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


            }
        });


        // custom spinner code
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns customList, so the field and the adapter's data are the same
        // list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {

            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        // spinner custom code  end

        checkBox1 = findViewById(R.id.checkBox1);
        // Checkbox changes go to onCheckedChanged, which only swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);


        // cards or buttons

        CardView playSound = findViewById(R.id.playSoundCard);
        // Every card and icon shares onClick, which dispatches on the clicked view's id, so each
        // new control needs a branch there.
        playSound.setOnClickListener(this);

        CardView pauseSound = findViewById(R.id.PauseCard);
        pauseSound.setOnClickListener(this);

        CardView stopSound = findViewById(R.id.StopCard);
        stopSound.setOnClickListener(this);

        CardView resetSound = findViewById(R.id.ResetCard);
        resetSound.setOnClickListener(this);

        ImageView prevImgBtn = findViewById(R.id.previousIcon);
        prevImgBtn.setOnClickListener(this);

        ImageView favImgBtn = findViewById(R.id.favoriteIcon);
        favImgBtn.setOnClickListener(this);

        ImageView homeIcon = findViewById(R.id.homeIcon);
        homeIcon.setOnClickListener(this);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        mediaPreviousIcon.setOnClickListener(this);

        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        mediaNextIcon.setOnClickListener(this);

        // navigation drawer code
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Moved to the front of its parent so the drawer draws and receives touches above its
        // sibling views.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer icon to drawerlayout; calling syncState after
        // adding it as a listener makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer item on this screen.
        navigationView.setCheckedItem(R.id.nav_home);


    }


    /**
     * Creates a native banner with the placement id from resources, attaches a listener whose
     * callbacks log, and starts the load; the view itself is built later by inflateAd, called from
     * onAdLoaded.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object. Here, placement_id is a
        // string containing the Audience Network placement ID for
        // this ad.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeBannerAdListener =
                new NativeAdListener() {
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
                        // Only inflate the most recently requested ad
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            // Drops a late result from an older request, because by then the field
                            // points to a newer ad object.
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
                        .withAdListener(nativeBannerAdListener)
                        .build());

    }

    /**
     * Builds the native banner view from the loaded ad's metadata inside
     * native_banner_ad_container and registers it with the ad library so that clicks on it go to
     * the ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Police_09.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view was inflated with the container as layout parent but not attached, so its
        // layout params fit the container, and it is added here explicitly.
        nativeAdLayout.addView(nativeAdView);
        // Create native UI using the ad metadata.

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built for this ad and placed first in ad_choices_container, which is
        // cleared first so the container holds only this view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the MediaView
        // is passed separately as the ad's icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }


    // navigation bar responsible code
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and leaves the screen only when the drawer is already
        // shut.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Dispatches on the menu item id; each branch ends at the shared closeDrawer below, and
        // returning true marks the item as selected.
        int itemId = item.getItemId();
        if (itemId == R.id.nav_home) {

            // The next activity is started before the clip is stopped; stop followed by
            // prepareAsync keeps the player reusable, with mpPrepared false until onPrepared sets
            // it again.
            Intent intent = new Intent(Police_09.this, ActivityMain.class);
            startActivity(intent);
            if (mp.isPlaying()) {
                mp.stop();
                mpPrepared = false;
                mp.prepareAsync();
            }
            // Cancelling keeps the timer from starting the clip later; moving the spinner back to
            // Off lets its handler clear the timer and hide the countdown row when the selection
            // changes.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                timeView.setText(getResources().getString(R.string.txt_default_time_en));
                customSpinner.setSelection(0);
            }

        }

        else if (itemId == R.id.nav_share) {

            // A plain-text share intent is shown through a chooser, so the user picks the
            // receiving app.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String shareSubject = "Funny Prank Sound Effects | Free Download";
            String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, " +
                    "Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, "Share with:"));

        }
        else if (itemId == R.id.nav_rate) {

            // The market URI needs a store app to handle it; without one, startActivity throws
            // ActivityNotFoundException, which this code turns into a toast.
            try {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                startActivity(rateIntent);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(Police_09.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
            }


        } else if (itemId == R.id.nav_about) {


            // Same stop-and-reset steps as Home, so the clip and the timer do not keep running
            // behind the about screen.
            Intent intent = new Intent(Police_09.this, AboutApp.class);
            startActivity(intent);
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

        }


        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // spinner custom code
    private ArrayList<CustomItem> getCustomList() {

        // Builds a fresh list on each call; the labels also act as keys, because onItemSelected
        // compares them as strings to pick a duration, so a renamed label needs its matching
        // branch changed too.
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

        // The item is read from the spinner's current selection, not looked up by position.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();


        // Off cancels and clears any timer and hides the countdown row; it is also reached when
        // the stop and navigation paths reset the spinner to index 0.
        if (clickedItem.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {


            // Each duration branch repeats the same steps: cancel any previous timer, show the
            // countdown row, and start a new timer that ticks every 1000 ms.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {


                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick show the full duration: 15100 ms gives 0
                // minutes and 15 seconds, shown as 00:15, while a value just under 15000 would
                // round down to 14 seconds.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        // Both parts are truncated and then taken modulo 60; for example, 14870 ms
                        // remaining gives 0 minutes and 14 seconds, shown as 00:14.
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    // On completion the clip starts only if preparation has finished, with looping
                    // taken from the checkbox at this moment; the spinner then returns to Off,
                    // which hides the row and clears the timer.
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
            if (clickedItem.getSpinnerItemName().equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms shows 00:30 on the first tick.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
            if (clickedItem.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so the first tick
                // shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
            if (clickedItem.getSpinnerItemName().equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms shows 02:00 on the first tick.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
            if (clickedItem.getSpinnerItemName().equals("5min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms shows 05:00 on the first tick.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
            if (clickedItem.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms shows 15:00 on the first tick; the minutes field wraps at 60, which
                // none of these choices reaches.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
    }

    /**
     * Left empty; no state changes when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // The single dispatch point for every card and icon registered in onCreate.
        int id = v.getId();
        if (id == R.id.playSoundCard) {

            // Taps made before preparation finishes are ignored; looping is set right after start
            // from the checkbox's current state, so each tap chooses between repeat and play-once.
            if (mpPrepared && checkBox1.isChecked()) {
                mp.start();
                mp.setLooping(true);
            } else if (mpPrepared) {
                mp.start();
                mp.setLooping(false);
            }


        } else if (id == R.id.PauseCard) {

            // Pauses only while playing; a later play tap resumes from the paused position.
            if (mp.isPlaying()) {

                mp.pause();
            }


        } else if (id == R.id.StopCard) {

            // Stop also clears the loop checkbox, but only when the clip was actually playing or
            // paused mid-clip at the time.
            if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                // stop() leaves the player unable to start again until it is re-prepared, so
                // mpPrepared is cleared before prepareAsync and play taps wait for onPrepared.
                mp.stop();
                mpPrepared = false;
                mp.prepareAsync();
                mp.setLooping(false);
                checkBox1.setChecked(false);
            }

            // The timer is cancelled whether or not the clip was playing, so a pending countdown
            // cannot start the clip after Stop.
            if (myCountDownTimer != null) {

                myCountDownTimer.cancel();
                timeView.setText(getResources().getString(R.string.txt_default_time_en));
                customSpinner.setSelection(0);

            }


        } else if (id == R.id.ResetCard) {

            // Restarts the screen by launching its own intent and finishing this instance;
            // onDestroy then releases this player, and the new instance prepares the clip again
            // from the start.
            startActivity(getIntent());
            finish();


        } else if (id == R.id.previousIcon) {

            // Before opening the list screen, stops and re-prepares the clip and cancels the
            // timer, as the drawer's Home branch does.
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

            Intent intent = new Intent(Police_09.this, Police_Main.class);
            startActivity(intent);

        } else if (id == R.id.favoriteIcon) {

            // Unlike the other exits, this branch leaves the clip and the timer running.
            Intent intent = new Intent(Police_09.this, Favourites.class);
            startActivity(intent);

        } else if (id == R.id.homeIcon) {

            // Same stop-and-reset steps before the main screen opens.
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

            Intent intent = new Intent(Police_09.this, ActivityMain.class);
            startActivity(intent);


        } else if (id == R.id.mediaPreviousIcon) {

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

            // Opens Police_08 after the same stop-and-reset steps.
            Intent intent = new Intent(Police_09.this, Police_08.class);
            startActivity(intent);


        } else if (id == R.id.mediaNextIcon) {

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


            // Show the interstitial ad when available
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                // Ad wasn't loaded yet
                Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
            }

            // Started whether or not the interstitial was shown.
            Intent intent = new Intent(Police_09.this, Police_10.class);
            startActivity(intent);


        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads the checkbox itself, which matches isChecked; this also runs when Stop unchecks
        // the box, restoring the plain loop icon, and the player's looping is set from the box
        // only at the next start.
        if (checkBox1.isChecked()) {

            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else ic_loop.setImageResource(R.drawable.ic_loop_repeat);

    }


    @Override
    protected void onDestroy() {

        if (mp.isPlaying()) {
            mp.stop();
        }
        // The timer is cancelled before mp.release, so its onFinish cannot call start on a
        // released player.
        if (myCountDownTimer != null) {

            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();

        }

        // After release this player must not be used again; Reset gets a new player through a new
        // instance.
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
        // super.onDestroy runs last, after the player and the three ad objects are freed.
        super.onDestroy();
    }

}
