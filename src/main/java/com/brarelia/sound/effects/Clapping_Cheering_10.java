/*
 * Streams one remote clapping-and-cheering clip on a screen with play, pause, stop, reset, a loop
 * toggle and a delayed-start timer, next to a navigation drawer and Audience Network banner and
 * native-banner ads. onCreate builds the ads and views, then prepares the shared MediaPlayer on a
 * background thread. The volatile mpPrepared flag gates every start call; it is cleared when
 * playback is stopped and set again once the player is prepared. The spinner drives one
 * CountDownTimer at a time, whose finish starts the clip and returns the spinner to "Off", which
 * in turn hides the countdown. Most navigation paths stop the clip and cancel the timer before
 * opening the next screen, and onDestroy releases the player and both ads.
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
 * One object serves as listener for the drawer, the timer spinner, every button and the loop
 * checkbox, so each callback has to tell its sources apart by menu item id, view id or spinner
 * item name.
 */
public class Clapping_Cheering_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CheckBox.OnCheckedChangeListener {


    private NativeAdLayout nativeAdLayout;
    private android.widget.LinearLayout nativeAdView;
    private DrawerLayout drawerlayout;
    /**
     * Passed to setDataSource once per onCreate, so every new instance of this screen, including
     * the one Reset starts, fetches the clip over the network again; if the fetch fails, prepare
     * throws and the connection toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/clapping%2Fclapping_cheering_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Holds the only live countdown: every timed branch of onItemSelected cancels and nulls it
     * before creating a new one, so two countdowns never run together, and "Off" leaves it null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Index 0 must stay "Off", because every reset path calls setSelection(0) to return the
     * spinner to it.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private TextView timeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private ProgressBar myProgressBar;
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the executor thread after prepare and in the prepared
     * callback, and read on the main thread by play, the timers and the toast check.
     */
    private volatile boolean mpPrepared;
    /**
     * Kept as a field so onAdLoaded can match the loaded ad against it and onDestroy can destroy
     * it.
     */
    private NativeBannerAd nativeBannerAd;
    private AdView adView;
    private final String TAG = Clapping_Cheering_10.class.getSimpleName();

    /**
     * The background prepare starts before the buttons and spinner are wired, so the user can tap
     * while the clip is still loading; the play paths check mpPrepared and do nothing to the
     * player until it is true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clapping_cheering_10);
        //FaceBook Banner Ads
        AudienceNetworkAds.initialize(this);
        // The placement id comes from a string resource and the banner has a fixed 50dp height;
        // the view is added to banner_container before loadAd, so it shows there once an ad is
        // filled.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        //FaceBook Native_Banner Ads
        loadNativeBanner();

//Progress Bar----------------------

        myProgressBar = findViewById(R.id.myProgressBar);

        // The prepared listener sets the flag whenever a prepare finishes, which is how mpPrepared
        // comes back to true after the prepareAsync calls that follow each stop.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote file is ready, so it runs on a single background
        // thread to keep the UI responsive; views may only be touched on the main thread, hence
        // the runOnUiThread wrappers around the progress bar.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //background work

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes exist only from API 21, so older devices rely on the stream
                    // type set below; both are set before prepare.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        // setDataSource must precede prepare; any exception from either is only
                        // printed and leaves mpPrepared false.
                        mp.setDataSource(Clapping_Cheering_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set right after the blocking prepare returns; the volatile write makes
                        // it visible to the main thread.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception exe) {
                    exe.printStackTrace();
                }

                // The progress bar is hidden whether or not preparation worked; the toast appears
                // only when the flag is still false, for example when the device is offline.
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


        //Custom Spinner Timer---------
        customSpinner = findViewById(R.id.customIconSpinner);
        // This list feeds the adapter and also fixes the exact names that onItemSelected compares
        // against.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {

            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the box only swaps the loop icon; the loop setting reaches the player when
        // playback next starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetSound = findViewById(R.id.ResetCard);


        ImageView media_previous_btn = findViewById(R.id.mediaPreviousIcon);
        ImageView home_btn = findViewById(R.id.homeIcon);
        ImageView media_next_btn = findViewById(R.id.mediaNextIcon);
        ImageView menu_btn = findViewById(R.id.previousIcon);
        ImageView favorite_btn = findViewById(R.id.favoriteIcon);


        // All nine views share onClick, which dispatches on the view id.
        playSound.setOnClickListener(this);
        pauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        resetSound.setOnClickListener(this);

        menu_btn.setOnClickListener(this);
        favorite_btn.setOnClickListener(this);

        home_btn.setOnClickListener(this);
        media_previous_btn.setOnClickListener(this);
        media_next_btn.setOnClickListener(this);


//Drawer Menu Navigation-------------------------------
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // syncState after adding the listener makes the toolbar icon match the drawer's current
        // open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the current drawer item.
        navigationView.setCheckedItem(R.id.nav_home);


    }

    //FaceBook NativeBanner Ads method
    private void loadNativeBanner() {

        // Of the listener callbacks, only onAdLoaded changes the screen; the others just log.
        nativeBannerAd = new NativeBannerAd(Clapping_Cheering_10.this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for any ad other than the one held in the field, so an ad
                // object that has since been replaced is never inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // load the ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    //FaceBook native_banner_ad method
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // unregisterView runs first so the same ad is not bound to two views; the layout is
        // inflated with attachToRoot false and then added to the container by hand.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (android.widget.LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices container is emptied before the options view goes in at index 0, so only
        // one options view is shown.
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
        // Only the title and the call-to-action button receive clicks; the icon is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back closes an open drawer first and only leaves the screen when the drawer is already shut.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();
    }


    /**
     * Home and About open their screen, then stop the clip and cancel the timer; this activity is
     * not finished, so it stays in the back stack. Every item, including one with no case, closes
     * the drawer and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // stop is followed by prepareAsync so the player is ready again if the user comes
                // back; mpPrepared stays false in between, which blocks play until the prepared
                // callback fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel does not null the field; setSelection(0) does that indirectly, because
                // moving the spinner to "Off" runs onItemSelected, which nulls the timer and hides
                // the countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;


            case R.id.nav_rate:
                try {
                    // The market scheme needs an installed store app; without one, startActivity
                    // throws and a toast is shown instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException exe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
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


            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain-text shares.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Assigns the field as well as returning it; the order of items sets the spinner positions.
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
     * Branches match the selected item's name, not its position, and at most one matches because
     * the names differ. A Spinner also reports its first selection after the adapter is set, so
     * the "Off" branch runs at startup and hides the countdown.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem clickedCustom = (CustomItem) parent.getSelectedItem();
        if (clickedCustom.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        }
        if (clickedCustom.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms matters for the first tick, which CountDownTimer delivers right at
            // start: 15100 ms truncates to 15 seconds and shows "00:15", whereas 15000 minus a few
            // elapsed milliseconds would truncate to 14 and show "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {


                    // Whole minutes and leftover seconds, both truncated: 75000 ms gives toMinutes
                    // 1 and toSeconds 75, 75 % 60 = 15, so "01:15". The minutes % 60 only wraps
                    // above an hour, which no option here reaches.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                // Loop state is read from the checkbox at the moment the timer ends. If the clip
                // is not prepared, nothing plays, but the spinner still resets.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {

                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Moving back to position 0 fires onItemSelected for "Off", which hides the
                    // countdown and nulls this timer.
                    customSpinner.setSelection(0);
                }
            }.start();


        }
        if (clickedCustom.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms makes the first tick show "00:30"; the rest of this branch works like the
            // 15-second one.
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
        if (clickedCustom.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows
            // "01:00".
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
        if (clickedCustom.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms makes the first tick show "02:00".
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
        if (clickedCustom.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms makes the first tick show "05:00".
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
        if (clickedCustom.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms gives toMinutes 15, so the first tick shows "15:00", the longest value
            // this display reaches.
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dispatches on the clicked view's id; playback actions only call into the player when it is
     * playing or mpPrepared is true.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.playSoundCard:
                // start on a paused player resumes from the paused position; looping follows the
                // checkbox as it is at the moment of the tap.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:
                // Only pauses a playing clip; the kept position is what lets Stop below treat a
                // paused clip as started.
                if (mp.isPlaying()) {

                    mp.pause();
                }

                break;

            case R.id.StopCard:

                // Stop also clears looping and unchecks the loop box, but only if the sound was
                // playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop the player must be prepared again before it can start;
                    // prepareAsync does that, and the prepared callback restores the flag.
                    // Unchecking the box also resets the loop icon through onCheckedChanged.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing was playing, and the spinner reset then
                // hides the countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one, so the
                // new instance gets a fresh player, timer and ads while onDestroy releases the old
                // ones.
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
                // Opens the clapping-cheering list screen after stopping playback; this screen is
                // not finished.
                Intent previousIntent = new Intent(Clapping_Cheering_10.this, Clapping_Cheering_Main.class);
                startActivity(previousIntent);

                break;

            case R.id.favoriteIcon:
                // Unlike the other navigation targets, Favourites leaves the clip and the timer
                // running.
                Intent favouritesIntent = new Intent(Clapping_Cheering_10.this, Favourites.class);
                startActivity(favouritesIntent);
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

                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);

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
                // Clapping_Cheering_09 is the neighbour before this clip; playback and timer are
                // stopped first, as for Next below.
                Intent previousSoundIntent = new Intent(Clapping_Cheering_10.this, Clapping_Cheering_09.class);
                startActivity(previousSoundIntent);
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
                // Clapping_Cheering_11 is the neighbour after this clip.
                Intent nextSoundIntent = new Intent(Clapping_Cheering_10.this, Clapping_Cheering_11.class);
                startActivity(nextSoundIntent);
                break;


        }


    }

    /**
     * Only the icon changes here; a clip that is already playing keeps its current looping until
     * Play or a timer calls start again.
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
     * The player is stopped if playing and then released, and a running countdown is cancelled so
     * its onFinish cannot reach the player afterwards; both ads are destroyed before the
     * superclass call.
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
        super.onDestroy();
    }
}
