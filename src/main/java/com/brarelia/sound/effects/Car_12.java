/*
 * Streams one sound clip from a remote URL and lets the user play, pause, stop, loop or delay it,
 * while showing a banner ad and a native banner ad. onCreate loads the ads, prepares the shared
 * MediaPlayer on a background thread, and wires the spinner, checkbox, cards, icons and drawer to
 * this activity as their listener. The volatile mpPrepared flag guards every start call: it turns
 * true when preparation completes and false whenever a stop forces a fresh prepareAsync().
 * Choosing a delay in the spinner runs a CountDownTimer whose onFinish starts playback the way the
 * play card does, then resets the spinner to Off. onDestroy stops playback, cancels the timer,
 * releases the player and destroys both ads.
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
 * The activity is itself the listener for drawer items, spinner selection, view clicks and
 * checkbox changes, so every UI callback lands in the methods below and shares the player, flag
 * and timer fields.
 */
public class Car_12 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Single player for the clip: created in onCreate, prepared off the UI thread, re-prepared
     * asynchronously after each stop, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written by the loader thread and the prepared callback, and read on the UI thread, hence
     * volatile; every start() call sits behind a check of this flag.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    /**
     * Holds at most one delay timer; each spinner choice cancels the previous one before creating
     * another.
     */
    private CountDownTimer myCountDownTimer;
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    /**
     * Row holding the countdown text; visible only while a delay other than Off is selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private DrawerLayout drawerlayout;
    private AdView adView;
	private final String TAG = "Car_12"; //found on logCat for debugging
    /**
     * Remote location of the clip, parsed into a Uri and handed to setDataSource on the loader
     * thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/car%2Fcar_12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**Meta (Facebook)*/
    private NativeBannerAd nativeBannerAd;
    /**
     * Container in the layout that receives the inflated native ad view; assigned only once an ad
     * has loaded.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
	
	/** Called when the activity is first created. */ 
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_12);

        /**Meta (Facebook)*/
        //Banner Ads
        AudienceNetworkAds.initialize(this);
        // The banner uses the 50dp-high size and the placement id from string resources; the SDK
        // is initialized just before the banner is built and loaded.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        //Native Ads
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The listener sets the flag back to true when an asynchronous prepareAsync(), started by
        // stop or by navigation, completes.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Fetching audio from URL on a background thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // show progress bar while the audio is loading
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21; older devices rely on the legacy stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // API 21+
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }

                // Data source, stream type and prepare must come in this order; prepare() blocks
                // until the remote clip is ready, which is why this runs off the UI thread. Any
                // exception leaves mpPrepared false, and the UI step below turns that into an
                // error toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Car_12.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // Can be time-consuming
                        // Set right after prepare() returns, so the UI step below sees the result
                        // without waiting for a callback.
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

                // Runs after the load whether it succeeded or not: it hides the progress bar and,
                // if preparation failed, shows a connection error; the controls then do nothing
                // because they all check mpPrepared.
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

//----------------------------------------------------------------------------------------------------------------------------------------------------//
        customSpinner = findViewById(R.id.customIconSpinner);
        // Spinner positions follow the list order, so position 0 is Off; the rest of the class
        // relies on setSelection(0) meaning Off.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Car_12.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
//----------------------------------------------------------------------------------------------------------------------------------------------------//
        checkBox1 = findViewById(R.id.checkBox1);
        // Checkbox changes only swap the loop icon; the looping flag itself is applied when
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
//----------------------------------------------------------------------------------------------------------------------------------------------------//
        //Find the CardView by its id
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);

        //Set an OnClickListener on the CardView
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

//----------------------------------------------------------------------------------------------------------------------------------------------------//
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the NavigationView above the other children of the drawer layout so it gets
        // touches.
        navView.bringToFront();
        // The toggle links the toolbar's drawer button to the drawer; syncState sets the icon to
        // match whether the drawer is open.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navView.setNavigationItemSelectedListener(Car_12.this);
        // Marks the home item as the current entry in the drawer menu.
        navView.setCheckedItem(R.id.nav_home);


//----------------------------------------------------------------------------------------------------------------------------------------------------//

    }
	

    /**Meta (Facebook)*/
    //Loading Native Ads
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded does real work; the other callbacks just log, so when a load fails the
        // native container stays empty.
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
                // Ignore ads other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Skips the callback when the field is null or refers to a different ad object
                    // than the one that just loaded.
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
     * Builds the native ad row inside its container: inflates the layout, adds the AdChoices view,
     * fills title, social context, call to action and sponsored label from the ad, then registers
     * the title and button as tap targets with the icon MediaView. unregisterView first detaches
     * any views registered earlier for this ad object.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The AdChoices slot is cleared before the options view goes in at index 0, so it holds
        // only that one view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        // With no call to action the button becomes INVISIBLE rather than GONE, so it keeps its
        // space in the row.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to taps; the social context and
        // sponsored label are shown but not registered.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }

    /**
     * Back first closes an open drawer; only when the drawer is closed does it fall through to the
     * default behaviour.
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
     * Drawer actions. Home and about stop a playing clip, re-prepare it and cancel a pending
     * delay; rate opens the store listing; share opens a text chooser. The drawer closes after
     * every item, and returning true marks the item as handled.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Car_12.this, ActivityMain.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    // The flag is cleared before prepareAsync() so play and timer callbacks won't
                    // call start() until the prepared listener sets it again.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Resetting the spinner to position 0 fires onItemSelected with Off when the
                // selection actually changes, and that hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // A market: intent needs an app that can handle it; with none installed the
                // ActivityNotFoundException is caught and a toast is shown.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // Wrapping the send intent in a chooser lets the user pick the target app each
                // time.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_about:
                startActivity(new Intent(Car_12.this, AboutApp.class));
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
     * Builds the seven timer choices and stores them in the field as well as returning them.
     * onItemSelected matches on these exact label strings, so a label renamed here must be renamed
     * there too.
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
     * Each branch compares the selected label; every choice other than Off cancels any running
     * timer, shows the time row and starts a new CountDownTimer ticking once a second. Each
     * duration has an extra 100 ms: with 15100 ms the first tick arrives at once with about 15100
     * ms left, toSeconds gives 15, and the display starts at 00:15 rather than 00:14.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        final CustomItem selectedItem = (CustomItem) adapterView.getSelectedItem();
        // Off cancels and drops the timer and hides the row; this also runs when the code itself
        // resets the spinner to 0.
        if (selectedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (selectedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Every onFinish below also sets the spinner back to 0, and that re-enters this method
            // through the Off branch.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 and zero-padded; for example
                    // 900100 ms gives toMinutes 15 and toSeconds 900 % 60 = 0, shown as 15:00.
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // When the delay runs out the display returns to its default text and playback
                // starts as it does from the play card, but only if the player is prepared; the
                // spinner returns to Off either way.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Looping follows the checkbox state at the moment the timer finishes, not
                    // when the delay was chosen.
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

        if (selectedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same steps as the 15sec branch with 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // On expiry: default text, start with the checkbox's looping if prepared, spinner
                // back to Off.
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

        if (selectedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: the first tick has toMinutes 1 and toSeconds 60 % 60 = 0, so the display
            // starts at 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // On expiry: default text, start with the checkbox's looping if prepared, spinner
                // back to Off.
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

        if (selectedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms: first tick toMinutes 2, toSeconds 120 % 60 = 0, shown as 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // On expiry: default text, start with the checkbox's looping if prepared, spinner
                // back to Off.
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

        if (selectedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms: first tick toMinutes 5, toSeconds 300 % 60 = 0, shown as 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // On expiry: default text, start with the checkbox's looping if prepared, spinner
                // back to Off.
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

        if (selectedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: first tick toMinutes 15, toSeconds 900 % 60 = 0, shown as 15:00.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // On expiry: default text, start with the checkbox's looping if prepared, spinner
                // back to Off.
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
     * Left empty, so any running timer keeps going when the spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Dispatches by view id. Play starts only when prepared, with looping taken from the checkbox;
     * pause acts only while playing; stop re-prepares the player; reset relaunches this activity;
     * the navigation icons stop a playing clip and cancel a pending delay before opening another
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // start() runs before setLooping in both branches, so a clip already playing keeps
                // going and only its looping flag changes.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // A paused clip counts when it is prepared and its position is past 0, for example
                // paused at 1200 ms; a prepared clip that has never played is at 0 and is left as
                // it is.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Stop also clears looping and the loop checkbox, but only when the sound is
                    // playing or paused mid-clip.
                    mp.stop();
                    // The flag is cleared before prepareAsync() so that nothing calls start()
                    // until the prepared listener reports the player ready again.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which sets the loop icon back to the
                    // repeat image.
                    checkBox1.setChecked(false);
                }
                // A pending delay is cancelled even when nothing was playing, and the spinner
                // returns to Off.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches with this activity's own intent and finishes the current instance, so
                // onDestroy releases the player and the new instance loads the clip from scratch.
                startActivity(getIntent());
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
                Intent categoryIntent = new Intent(Car_12.this, Car_Main.class);
                startActivity(categoryIntent);
                break;
            // Unlike the other icons, favourites leaves playback and any running timer untouched.
            case R.id.favoriteIcon:
                startActivity(new Intent(Car_12.this, Favourites.class));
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
                startActivity(new Intent(Car_12.this, ActivityMain.class));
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
                Intent nextIntent = new Intent(Car_12.this, Car_13.class);
                startActivity(nextIntent);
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
                Intent previousIntent = new Intent(Car_12.this, Car_11.class);
                startActivity(previousIntent);
                break;
        }
    }

    /**
     * Only swaps the loop icon between the repeat-one and repeat images; the looping setting
     * reaches the player at the next start from the play card or a timer.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Called when activity is destroyed
     * */
    @Override
    protected void onDestroy() {
        // Stops a playing clip and cancels any timer, then releases the player; release comes
        // after the isPlaying check because a released player can no longer be queried. Both ads
        // are destroyed before super.onDestroy().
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
        super.onDestroy();
    }
}
