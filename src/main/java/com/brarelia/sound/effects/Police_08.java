/*
 * Plays one remote sound clip on a single screen, with play, pause, stop, loop and a delayed-start
 * countdown, next to a banner ad, a native banner ad and a navigation drawer. onCreate builds the
 * views and ads, then prepares a MediaPlayer on a background thread. The volatile mpPrepared flag
 * is what every play path checks before calling start. The countdown spinner keeps at most one
 * CountDownTimer in myCountDownTimer; when it finishes it starts playback and resets the spinner
 * to "Off", which cancels and clears the timer. Navigation that leaves the screen stops the
 * player, re-prepares it asynchronously and resets the timer, and onDestroy releases the player
 * and both ads.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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
 * The activity is its own listener for drawer items, spinner selection, button clicks and the loop
 * checkbox, so each callback below dispatches on the view or item id rather than using separate
 * listener objects.
 */
public class Police_08 extends AppCompatActivity implements

        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //        Initialize
    private CountDownTimer myCountDownTimer;
    /**
     * One player serves the whole activity lifetime; it is stopped and re-prepared rather than
     * recreated, and is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while the player is prepared and start may be called. It is written from the
     * background preparation thread and from the player's prepared callback and read on the UI
     * thread, hence volatile. Each stop path sets it false before prepareAsync, so no play path
     * starts a player that is still preparing.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    /**
     * Remote audio location handed to setDataSource; playback streams from it, so preparation
     * needs network access and falls into the error toast without it.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/police%2Fpolice_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Holds the most recent native ad request; onAdLoaded compares against it to skip callbacks
     * from any other ad object.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private AdView adView;
    private DrawerLayout drawerlayout;
    private NativeAdLayout nativeAdLayout;
    private TextView timeView;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    /**
     * Filled by getCustomList; its item names are the exact strings onItemSelected compares
     * against.
     */
    private ArrayList<CustomItem> customList;
    private final String TAG = "Police_08";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_08);

//        FB ADS BANNER
        //Banner
        AudienceNetworkAds.initialize(this);
        // The ads SDK is initialized before any ad object here is created, and the banner is
        // attached to its container before loadAd is called.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

//        FB ADS Native Banner
        //Native Banner
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The listener is registered before any prepare call; it is what flips mpPrepared back to
        // true after every prepareAsync issued by the stop paths.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs the blocking prepare off the UI thread; the UI updates
        // inside it are posted back with runOnUiThread because views may only be touched on the
        // main thread.
        Executor myExecutor = Executors.newSingleThreadExecutor();
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();

                    mp.setAudioAttributes(audioAttributes);
                }

                try {

                    if (mp != null) {
                        mp.setDataSource(Police_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare blocks this worker thread until the stream is ready
                        // or fails; on success the flag is set here directly.
                        mp.prepare();
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    // Every failure (bad state, I/O, bad URI or anything else) is only logged.
                    // This leaves mpPrepared false, so the UI step below reports the error and
                    // play presses do nothing.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Runs once preparation has ended either way; a false flag here means
                        // preparation threw, and the toast is the only signal the user gets.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

//        Countdown Timer Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter mAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            // Attaching the listener leads to an initial onItemSelected for position 0, "Off",
            // which hides the countdown row.
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

//        xml initialize
        checkBox1 = findViewById(R.id.checkBox1);
        // Loop state lives only in the checkbox: play paths read isChecked when they start, and
        // this listener only swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSound = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine controls share onClick, which switches on the view id.
        playSound.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPrevious.setOnClickListener(this);
        mediaNext.setOnClickListener(this);

//        Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Raises the navigation view to the top of the drawer layout's z-order so it draws above,
        // and receives touches over, the content.
        navigationView.bringToFront();
        // The toggle links the toolbar's menu icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the highlighted drawer item on this screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //FB ADS - load native banner ads
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // These callbacks arrive after the loadAd call below; only onAdLoaded changes the UI, and
        // the others just log.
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
                // Only inflate the ad that was requested last
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A load result for an ad other than the latest request, or one arriving after
                    // the field is cleared, is dropped, so a stale ad never fills the container.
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

    //FB ADS - inflate native banner ad
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The inflated layout is created unattached (the false argument) and then added to the
        // container explicitly.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view needs both the ad and its NativeAdLayout; the choices container is
        // cleared first so exactly one options view sits at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button become clickable; the icon is passed
        // separately as the media view, and nativeAdView is the registered root.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }

    //close the drawer on back press when it is open
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //drawer menus actions
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Only home and about stop the sound; rating and sharing open another app over this screen
        // and leave playback and the timer running. Every path, including unknown ids, closes the
        // drawer and reports the item as handled.
        switch (item.getItemId()) {

            case R.id.nav_home:
                Intent intentHome = new Intent(this, ActivityMain.class);
                startActivity(intentHome);

                // A stopped MediaPlayer cannot start again until it is re-prepared, so stop is
                // followed by clearing the flag and calling prepareAsync; the prepared listener
                // sets the flag back once the player is ready.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancelling alone leaves the field set; selecting position 0 re-enters
                // onItemSelected with "Off", which nulls the field and hides the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_rate: {
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens a store app; if no app can handle it, startActivity
                    // throws ActivityNotFoundException, which is turned into a toast.
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.nav_share:
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;

            case R.id.nav_about: {
                Intent intentAbout = new Intent(this, AboutApp.class);
                startActivity(intentAbout);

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
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //    CUSTOM SPINNER
    private ArrayList<CustomItem> getCustomList() {
        // List order sets the spinner positions, and index 0 must stay "Off" because every reset
        // calls setSelection(0). Labels are matched by string in onItemSelected, so renaming one
        // here needs the same change there.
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

    //    Custom Spinner - item select counters
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The cast relies on the adapter's items being the CustomItem objects from customList; the
        // item is read from the spinner's current selection rather than from position.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // "Off" cancels and drops any running timer and hides the countdown row.
        if (clickedItemName.equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            // Each duration branch cancels any running timer first, so at most one countdown runs
            // at a time. A label matching no branch leaves both the timer and the row unchanged.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // Each duration carries an extra 100 ms so the first tick shows the full time. For
                // example, 15100 ms gives toSeconds 15 and displays "00:15"; later ticks, about
                // one per 1000 ms, count down toward 00:01 before onFinish.
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60 and zero-padded. For the
                        // 15-minute option, 900100 ms gives 15 minutes and 900 % 60 = 0 seconds,
                        // so "15:00"; hours never appear because no option reaches 60 minutes.
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    // On finish the display resets and playback starts only if the player is
                    // prepared, with looping taken from the checkbox. setSelection(0) then routes
                    // through the "Off" branch to clear the timer field and hide the row.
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
                // Same pattern as the 15-second branch; 30100 ms first shows "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            if (clickedItem.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first display is
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            if (clickedItem.getSpinnerItemName().equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms first shows "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            if (clickedItem.getSpinnerItemName().equals("5min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms first shows "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
            if (clickedItem.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // Longest option; its first display of "15:00" is worked through at the formatting
                // step above.
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    public void onTick(long millisUntilFinished) {

                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
    }

    /**
     * Nothing happens when the spinner loses its selection; timer state changes only through
     * onItemSelected.
     */
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.playSoundCard:

                // Play does nothing until the player is prepared. Pressing it while already
                // playing calls start again, which MediaPlayer allows, and re-applies the loop
                // flag from the checkbox.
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

                // Stop also acts on a paused player, which is not playing but is prepared with a
                // position past 0; a fresh or already stopped player is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which restores the non-repeat icon.
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarts the screen by launching its own intent and finishing this instance,
                // whose onDestroy releases the player and the ads.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:

                // Leaving for the list screen, home, or the previous or next clip uses the same
                // sequence as the drawer's home item (stop, re-prepare, reset the timer) before
                // the target activity starts.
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

                Intent previousAC = new Intent(this, Police_Main.class);
                startActivity(previousAC);
                break;

            case R.id.favoriteIcon:

                // Favourites opens without stopping playback or the timer.
                Intent favoriteAC = new Intent(this, Favourites.class);
                startActivity(favoriteAC);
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

                Intent homeAC = new Intent(this, ActivityMain.class);
                startActivity(homeAC);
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

                // The targets are fixed activities: Police_07 before this screen and Police_09
                // after it.
                Intent rewindAC = new Intent(this, Police_07.class);
                startActivity(rewindAC);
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

                Intent forwardAC = new Intent(this, Police_09.class);
                startActivity(forwardAC);
                break;
        }
    }

    //    loop checkbox
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Reads the checkbox itself rather than the b argument; both give the new state here. Only
        // the icon changes: a sound that is already playing keeps its looping setting until the
        // next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //    sound clean when it close
    @Override
    protected void onDestroy() {
        // The player is stopped only if it is playing. The timer is cancelled before release so
        // its onFinish cannot start a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player's resources; mp is not used again after this point.
        mp.release();
        // Each ad is destroyed only if it was created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
