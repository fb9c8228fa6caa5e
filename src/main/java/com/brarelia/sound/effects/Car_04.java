/*
 * Plays one remote car sound clip on a screen with play, pause, stop and reset controls, an
 * optional delayed start and a loop toggle, alongside a banner ad, a native banner ad and a
 * navigation drawer. onCreate starts a background task that sets the data source and synchronously
 * prepares the shared MediaPlayer, recording success in mpPrepared, while the UI thread wires up
 * every control. Play, the timer's finish callback and the loop checkbox together decide whether
 * the clip starts and whether it loops, always by reading mpPrepared and checkBox1. Stop and the
 * navigation paths stop the player, clear mpPrepared and call prepareAsync, so the prepared
 * listener can raise the flag again before the next play. onDestroy stops and releases the player,
 * cancels any timer and destroys both ads.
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
 * Serves as its own listener for drawer items, spinner selections, clicks and the loop checkbox;
 * onClick and onNavigationItemSelected tell their sources apart by id, while the spinner and
 * checkbox callbacks each have a single source.
 */
public class Car_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final String TAG = "Car_04";
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written on the preparing thread and by the prepared listener but read on the UI thread,
     * hence volatile. It is true only while the player may be started, and every stop path sets it
     * to false before re-preparing.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    /**
     * Holds the running delay timer or null. Every branch that starts a timer first cancels and
     * nulls the previous one, so at most one countdown runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private AdView adView;

    private Spinner customSpinner;
    /**
     * The timer options shown by the spinner; their display names are compared literally in
     * onItemSelected.
     */
    private ArrayList<CustomItem> customList;


    /**
     * Remote location of the clip, handed to setDataSource on the preparing thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/car%2Fcar_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Loop toggle, read each time playback starts to choose between setLooping(true) and
     * setLooping(false).
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_04);
        //banner
        AudienceNetworkAds.initialize(this);
        // A 50dp-high banner built from the unit id in resources; it is destroyed in onDestroy.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        //Native Banner
        loadNativeBanner();
        myProgressBar = findViewById(R.id.myProgressBar);
        // The single player owned by this activity; stop and prepareAsync cycles reuse it, and it
        // is released only in onDestroy.
        mp = new MediaPlayer();
        // Also fires when the prepareAsync calls made by Stop and the navigation handlers
        // complete, which is how the flag becomes true again after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Preparing blocks on the network, so it runs off the UI thread; views are touched only
        // through runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //Run an UI thread to show a ProgressBar
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Prepare the sound from the server

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Marks the clip as media audio on API 21 and above; the attributes are
                    // applied before setDataSource.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                // Any failure in this block leaves mpPrepared false, which keeps Play and the
                // timer from starting the clip and makes the UI step below show the error Toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Car_04.this, Uri.parse(mpUrl));
                        //Send sound through the speaker
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        //Prepare sound synchronously on this background thread
                        mp.prepare();
                        // Set as soon as the synchronous prepare returns without throwing.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This catch reaches only exceptions not caught above. The Toast is shown on
                    // the UI thread below.
                    e.printStackTrace();
                }
                //Hide the ProgressBar once preparing is done
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Runs after success or failure alike; the flag is still false here only
                        // if preparation did not complete.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Custom Spinner method
        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(Car_04.this, customList);
        // The spinner is wired only when the layout contains it.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //Initiate buttons
        checkBox1 = findViewById(R.id.checkBox1);
        // Registered so the loop icon follows the checkbox state.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);


        // The four cards and five icons below all route to onClick, which switches on the clicked
        // view's id.
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pause = findViewById(R.id.PauseCard);
        CardView stop = findViewById(R.id.StopCard);
        CardView reset = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previous = findViewById(R.id.previousIcon);
        ImageView favorite = findViewById(R.id.favoriteIcon);

        playSound.setOnClickListener(this);
        pause.setOnClickListener(this);
        stop.setOnClickListener(this);
        reset.setOnClickListener(this);

        previous.setOnClickListener(this);
        favorite.setOnClickListener(this);
        home.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Initiate navigation drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Moves the navigation view above its siblings in the drawer layout so it is drawn on top
        // of the page content.
        navigationView.bringToFront();
        // Links the toolbar's drawer button to the layout; syncState sets the button icon to match
        // whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Highlights Home as the current drawer entry.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests a native banner ad and defers all view work to the listener's onAdLoaded. The field
     * is replaced on each call, and onAdLoaded compares against it so that only the most recent
     * request is inflated.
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
                // Race condition, load() called again before last ad was displayed

                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // The ad in the callback must be the very object held in the field; any other
                    // result is dropped without inflating a view.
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
     * Inflates native_banner_ad_layout into the container, fills the title, social context,
     * sponsored label and call-to-action from the ad's metadata, then registers the view with the
     * ad so that only the title and the button respond to clicks.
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

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the slot first keeps a single options view in it even if this method runs
        // again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it fall through to
        // the default behaviour.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each branch acts, then the drawer is closed after the switch; returning true marks the item
     * as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                // Opens the home screen without finishing this activity, then stops and
                // re-prepares the player so the clip can play again if the user comes back.
                // Selecting position 0, the Off entry, lets onItemSelected null the cancelled
                // timer and hide the countdown.
                Intent intent_home = new Intent(this, ActivityMain.class);
                startActivity(intent_home);
                
                //Stop if user come back to home menu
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

            case R.id.nav_about:
                // Same stop-and-re-prepare sequence as Home, so leaving for the about screen also
                // silences the clip and resets any pending timer.
                Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);
                //Stop if user leaves for the about screen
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

            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market URI opens this package's store page; if no installed app handles
                    // it, startActivity throws ActivityNotFoundException and a Toast is shown
                    // instead.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.nav_share:
                // Sends a plain text subject and body through the system chooser, so the user
                // picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String aShareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. " +
                        "to prank your friends." + " \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, aShareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // Runs after every branch, including ids that match no case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // Builds the timer options for the spinner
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

    ////Custom Spinner method
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The selected item is read from the adapter view, and branching is done on its display
        // name only.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedCustomName = clickedItem.getSpinnerItemName();
        // do stuff at selected item
        if (clickedCustomName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {
            if (clickedCustomName.equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick read 00:15: about 15100 ms remain,
                // toSeconds gives 15, and 15 % 60 is 15 with 0 minutes; a plain 15000 would first
                // show 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60; for example 125000 ms
                        // gives toMinutes 2 and toSeconds 125, 125 % 60 = 5, so the text is
                        // "02:05".
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

                    }

                    // When the delay ends the clip starts only if it is prepared, looping
                    // according to the checkbox at that moment. setSelection(0) then returns the
                    // spinner to Off, whose branch hides the countdown and clears the timer field.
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
            if (clickedCustomName.equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern as the 15 second option; 30100 ms makes the first tick read 00:30.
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
            if (clickedCustomName.equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick reads
                // 01:00.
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
            if (clickedCustomName.equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick reads
                // 02:00.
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
            if (clickedCustomName.equals("5min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick reads
                // 05:00.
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
            if (clickedCustomName.equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The longest option: 900100 ms gives toMinutes 15 and 900 % 60 = 0, so the first
                // tick reads 15:00; the minutes modulo 60 only matters for delays of an hour or
                // more, which this list does not offer.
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
    }

    /**
     * Nothing to do; the spinner always keeps one entry selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //Buttons
    @SuppressLint({"NonConstantResourceId"})
    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            // play sound
            case R.id.playSoundCard:
                // start() plays from the beginning after a prepare or resumes from the paused
                // position. Looping is fixed here from the checkbox, so ticking the box during
                // playback changes only the icon until the next press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            // pause sound
            case R.id.PauseCard:
                //Pauses the audio playback
                if (mp.isPlaying()) {
                    // Pausing only while playing; a later Play resumes from this position.
                    mp.pause();
                }
                break;

            // stop sound
            case R.id.StopCard:
                // Stopping is done only while playing or paused mid-clip, so an idle player is left
                // as it is and its loop checkbox keeps its state.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop() the player cannot be started until it is prepared again;
                    // prepareAsync does that in the background and the prepared listener restores
                    // the flag. Unchecking the box also switches the loop icon back through
                    // onCheckedChanged.
                    mp.stop();
                    mpPrepared = false;
                    // Assures MediaPlayer can replay the audio.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancelling alone leaves the field set; selecting Off afterwards nulls it and
                // hides the countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // reset sound
            case R.id.ResetCard:
                //Restarts this activity
                startActivity(getIntent());
                // Relaunches this same intent and then finishes, so a new instance downloads and
                // prepares the clip from scratch while onDestroy releases this instance's player.
                finish();
                break;

            //home
            case R.id.homeIcon:
                //Stop if user come back to home menu
                if (mp.isPlaying()) {
                    // Stops and re-prepares before going home, since this activity is not finished
                    // and the clip could otherwise keep playing.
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
            //previous sound
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    // Silences the clip and resets any timer before opening Car_03.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentPrevious = new Intent(this, Car_03.class);
                startActivity(intentPrevious);
                break;

            //next sound
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    // Silences the clip and resets any timer before opening Car_05.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentNext = new Intent(this, Car_05.class);
                startActivity(intentNext);
                break;

            //back
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    // Silences the clip and resets any timer before opening Car_Main.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentBack = new Intent(this, Car_Main.class);
                startActivity(intentBack);
                break;

            //Open favourites
            case R.id.favoriteIcon:
                // Opens Favourites without stopping playback or a pending timer.
                Intent intentFav = new Intent(this, Favourites.class);
                startActivity(intentFav);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Swaps the loop icon between repeat-one and repeat; reading checkBox1 directly is
        // equivalent to isChecked because this listener is registered only on that checkbox.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped here and released once the timer is cancelled.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Reset the countdown text and cancel the timer
        if (myCountDownTimer != null) {
            // Cancelling here keeps onFinish from calling start on the player after it is released
            // below.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again; nothing in this activity touches it
        // after onDestroy.
        mp.release();
        // The null checks cover ad objects that were never created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
