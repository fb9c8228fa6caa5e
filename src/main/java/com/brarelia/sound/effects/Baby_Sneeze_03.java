/*
 * Runs one sound-effect screen. It streams a single audio clip into a MediaPlayer, lets the user
 * play, pause, stop or loop it, or delay the start with a countdown picked from a spinner, and
 * moves to neighbouring sound screens. onCreate loads a banner, a native banner and an
 * interstitial ad, prepares the player on a background thread, and registers this activity as the
 * listener for the views, spinner, checkbox and drawer. The volatile flag mpPrepared is the gate
 * shared between threads: it is set when preparation finishes, cleared whenever the player is
 * stopped, and checked before every start() call. Paths that leave the screen stop and re-prepare
 * the player and cancel the countdown first, and onDestroy releases the player and the ads.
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
 * Implements four listener interfaces so that drawer items, spinner choices, button clicks and the
 * loop checkbox all dispatch into this one object, which owns the player and timer state they
 * share.
 */
public class Baby_Sneeze_03  extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final String TAG = Baby_Sneeze_03.class.getSimpleName();
    private AdView adView;
    private ProgressBar myProgressBar;
    private InterstitialAd interstitialAd;
    private MediaPlayer mp;
    /**
     * Written on the preparation thread and in the prepared listener, and read by UI-thread
     * handlers. Being volatile makes a true written off the UI thread visible to the play button
     * and the timers without locking. False means the player must not be started: before the first
     * prepare finishes, after it fails, and between any stop() and the completion of the
     * prepareAsync() that follows it.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private TextView timeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    /**
     * Holds the countdown that is currently running, or null. Each new spinner choice cancels the
     * previous timer first, so at most one timer can reach onFinish and start playback.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * The spinner's rows, in display order. onItemSelected matches each row by its label text, not
     * by its position.
     */
    private ArrayList<CustomItem> customList;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_sneeze_03);

        // The SDK is initialized before the banner, native banner and interstitial below are
        // built. The banner is added to its container before loadAd is called.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        loadNativeBanner();


        // The interstitial is only loaded here. It is shown later, when the next-sound icon is
        // tapped, and only if loading has finished by then. Its listener just logs each event.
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



        //region Sound method
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread, but its data source and its blocking prepare()
        // run on the executor below, so the UI keeps responding while the clip downloads.
        mp = new MediaPlayer();
        // Fires when a prepareAsync() started by a stop path completes. It reopens the mpPrepared
        // gate so the same player can be started again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A new single-thread executor runs the one preparation task. The progress bar is shown
        // and hidden through runOnUiThread because views may only be touched from the UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                Baby_Sneeze_03.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The player is prepared here, off the UI thread. The play and timer handlers
                // below start it only once mpPrepared is set.
                // Audio attributes only exist from API 21. They must be set before prepare() to
                // take effect for this playback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                try {
                    if (mp != null) {
                        // setDataSource has to come before prepare(), as MediaPlayer's state
                        // machine requires. prepare() blocks this worker thread until the stream
                        // is ready or it throws.
                        mp.setDataSource(Baby_Sneeze_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reached only when prepare() returns normally. An exception caught by any
                        // of the branches below leaves the flag false.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }

                Baby_Sneeze_03.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back on the UI thread, the progress bar is hidden whatever the outcome.
                        // A false flag here means preparation threw, so a toast reports it and the
                        // play button and timers stay inert.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
        //endregion

        //Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so the field and the adapter hold the same list
        // object.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            // Attaching the adapter makes the spinner select row 0, "Off". That selection reaches
            // onItemSelected, which only hides the countdown row.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        checkBox1 = findViewById(R.id.checkBox1);
        // Only checkBox1 is registered for checked-state changes, so onCheckedChanged can read it
        // directly.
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

        // All nine clickable views share this activity as their listener, and onClick dispatches
        // on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //region navigation drawer menu
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Keeps the navigation view above the content so its items get touches. syncState then
        // draws the toggle icon to match the drawer's current state.
        navigationView.bringToFront();
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
        //endregion
    }

    /**
     * Creates a fresh native banner, stores it in the field that onAdLoaded compares against, and
     * starts loading it. inflateAd runs only from that callback.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(Baby_Sneeze_03.this, getResources().getString(R.string.meta_native_banner_ad));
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

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Builds the native banner's view each time a matching ad loads. unregisterView first detaches
     * the ad from any views it was bound to. The layout is then inflated without attaching and
     * added by hand, the options view is placed at index 0 of a cleared container, and the text
     * fields are filled from the ad. Last, the ad is bound to the root view, the icon view and the
     * clickable list. Each call adds one more child to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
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
        // When the ad has no call to action, the button is INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                //stop mp.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset the timer and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                //stop mp.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset the timer and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. " +
                        "to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The stream location passed to setDataSource on the preparation thread. As an instance field
     * initializer it is set when the activity is constructed, so it already holds its value when
     * onCreate starts the task.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/baby-sneeze%2Fbaby_sneeze_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    //region Timer Method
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

        // Reads the row from the spinner's current selection. Every branch first cancels any
        // running countdown, then either hides the countdown row (Off) or shows it and starts a
        // new timer whose length matches the label. A label that matches no branch changes
        // nothing.
        CustomItem clicked = (CustomItem)parent.getSelectedItem();
        if (clicked.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else if (clicked.getSpinnerItemName().equals("15sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // Each length is the labelled time plus 100 ms. The first tick arrives at once with
            // about 15100 ms left, and toSeconds floors that to 15, so the display starts at 00:15
            // rather than 00:14. Later ticks show 00:14, 00:13 and so on.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes mod 60 and seconds mod 60 give mm:ss. For example, 125100 ms is 2
                    // minutes and 125 mod 60 = 5 seconds, shown as 02:05.
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(sDuration);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Playback starts only if preparation has finished; otherwise the countdown
                    // ends silently. Looping follows the checkbox at this moment, not its state
                    // when the timer was chosen.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                   // Returning to Off triggers onItemSelected, which nulls the timer field and
                   // hides the countdown row.
                   customSpinner.setSelection(0);
                }
            }.start();

        }
        else if (clicked.getSpinnerItemName().equals("30sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            myCountDownTimer = new CountDownTimer(30100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
        else if (clicked.getSpinnerItemName().equals("1min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
        else if (clicked.getSpinnerItemName().equals("2min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
        else if (clicked.getSpinnerItemName().equals("5min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms first displays 05:00: 5 minutes, and 300 mod 60 = 0 seconds.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
        else if (clicked.getSpinnerItemName().equals("15min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);


            // 900100 ms first displays 15:00: 15 minutes mod 60 = 15, and 900 seconds mod 60 = 0.
            // Because minutes are taken mod 60, this format covers lengths under one hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}



    //endregion

    @Override
    public void onClick(View v) {

        // The four paths that leave the screen stop and re-prepare the player and reset the timer,
        // then start the target screen without finishing this one. Play, pause and stop act on the
        // player in place. Reset relaunches this screen, and the favourites icon opens its screen
        // without touching the sound.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Looping is set right after start, from the checkbox's current state. While
                // mpPrepared is false, such as during the re-prepare after a stop, the tap does
                // nothing. On a paused player, start resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
               break;

            case R.id.mediaPreviousIcon:
                //stop mp.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset the timer and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //start another activity.
                startActivity(new Intent(this, Baby_Sneeze_02.class));
                break;

            case R.id.homeIcon:
                //stop mp.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset the timer and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //start another activity.
                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.mediaNextIcon:
                //stop mp.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset the timer and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // The interstitial is shown only if it has loaded. The next screen is started
                // either way, right after the show request.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                //start another activity.
                startActivity(new Intent(this, Baby_Sneeze_04.class));
                break;

            case R.id.previousIcon:
                //stop mp.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset the timer and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //start another activity.
                startActivity(new Intent(this, Baby_Sneeze_Main.class));
                break;

            case R.id.PauseCard:
                // Pausing leaves mpPrepared true, so play resumes from the same position, and the
                // countdown keeps running.
                if(mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // stops the playback of the audio and prepares the player to
                // start the playback again at 0:00.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also fires onCheckedChanged, which switches the loop icon
                    // back.
                    checkBox1.setChecked(false);
                }
                //Reset the timer and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes this instance. onDestroy
                // then releases the current player and ads, and the new instance prepares the clip
                // again from scratch.
                startActivity(getIntent());
                finish();
                break;

            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here. The looping flag on the player is applied the next time
        // playback starts, from the play button or a timer's onFinish.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the countdown cancelled before release(), so no pending onFinish
        // can call start() on a released player. Each ad is destroyed only if it was created.
        if(mp.isPlaying()){
            mp.stop();
        }

        if(myCountDownTimer !=null){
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
