/*
 * Runs a screen that plays one sound clip. onCreate builds the MediaPlayer and starts preparing
 * the remote clip in the background, then wires the buttons, the timer spinner, the loop checkbox
 * and the drawer to this activity as their listener. mpPrepared is the shared gate: the prepare
 * thread and the onPrepared callback set it, the stop-and-reprepare paths clear it before
 * prepareAsync, and every start call checks it first. A spinner choice creates one CountDownTimer
 * whose onFinish starts playback and resets the spinner to position 0, which runs the "Off"
 * branch. Leaving through the drawer or the navigation icons stops playback and cancels the
 * countdown, and onDestroy cancels the countdown before releasing the player and both ads.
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
 * Screen for one police sound. It streams a single remote clip into a MediaPlayer, plays it now or
 * after a countdown chosen in a spinner, and can loop it when checkBox1 is ticked. It also shows a
 * banner ad, a native banner ad and a navigation drawer. mp is created in onCreate and prepared in
 * the background; playback starts only once mpPrepared is set.
 */
public class Police_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener , CompoundButton.OnCheckedChangeListener {
    /**
     * Drawer that the toolbar toggle opens and that onBackPressed and onNavigationItemSelected
     * close.
     */
    private DrawerLayout drawerlayout;
    /**
     * Single player for the whole screen, created in onCreate and released in onDestroy; after
     * release no other method may touch it.
     */
    private MediaPlayer mp;
    /**
     * Written by the preparation thread and the onPrepared callback, and read on the main thread
     * by every start path; volatile makes the background write visible there. Stop paths set it
     * false before prepareAsync, so no start call reaches the player while it is preparing again.
     */
    private volatile boolean mpPrepared;
    /**
     * Banner ad added to banner_container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * Current native banner request; onAdLoaded compares the loaded ad with this field and ignores
     * any other ad.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Remote address of the clip, parsed into a Uri and passed to setDataSource on the preparation
     * thread.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/police%2Fpolice_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    private ImageView ic_loop;
    private TextView timeView;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;
    /**
     * Timer choices built by getCustomList; the list order is the order of spinner positions.
     */
    private ArrayList<CustomItem> customList;
    /**
     * The running countdown, or null when none has been started or the "Off" choice has cleared
     * it; a new choice cancels it before replacing it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = Police_02.class.getSimpleName();


    /**
     * Builds the screen in this order: ads, player and its background preparation, spinner, loop
     * checkbox, buttons, then drawer. The player and its onPrepared listener exist before the
     * preparation task is submitted.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_02);

        // Initializes the ad SDK before the first ad object on this screen is created.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Only requests the native banner; its views are filled in later by inflateAd, once the
        // listener reports the ad loaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls made by the stop paths; setting mpPrepared here is
        // what lets Play work again after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // preparation runs off the UI thread because prepare() blocks until the remote stream can
        // be read. mpPrepared is set once it succeeds. The progress bar is shown and hidden through
        // runOnUiThread, since views may only be touched on the main thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Shows the progress bar on the main thread before the blocking prepare begins.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // setAudioAttributes exists only from API 21, so older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try {
                    // mp is assigned in onCreate before this task is submitted and is never set to
                    // null, so this check passes here.
                    if (mp!= null) {
                        mp.setDataSource(Police_02.this, Uri.parse(mpUrl));
                        // below line is use to set the audio stream type for our media player.
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        //below line is use to prepare our media player.
                        mp.prepare();
                        // Reached only when prepare returns normally; any exception below skips it
                        // and leaves mpPrepared false.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // The catches only print the trace; the user learns of the failure through the
                    // mpPrepared check that follows.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
                // Runs on the main thread whether or not preparation succeeded, so the progress
                // bar is hidden in both cases.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // False here means prepare threw, so the connection toast is shown; Play
                        // stays inert because every start call checks mpPrepared.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                        // UI Thread work here
                    }
                });
            }
        });

        //Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field, so the field and the adapter hold the
        // same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // With this listener set, the spinner's first reported selection runs the "Off" branch
            // of onItemSelected and hides the time row.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1=findViewById(R.id.checkBox1);
        // Only this checkbox is registered, so onCheckedChanged can read checkBox1 directly.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop=findViewById(R.id.ic_loop);
        LL_TimeView=findViewById(R.id.LL_TimeView);
        timeView=findViewById(R.id.timeView);

        // Playback buttons
        CardView playButton = findViewById(R.id.playSoundCard);
        CardView pauseButton = findViewById(R.id.PauseCard);
        CardView stopButton = findViewById(R.id.StopCard);
        CardView resetButton = findViewById(R.id.ResetCard);

        ImageView skipBackButton = findViewById(R.id.mediaPreviousIcon);
        ImageView fastForwardButton = findViewById(R.id.mediaNextIcon);
        ImageView previousButton = findViewById(R.id.previousIcon);
        ImageView favoriteButton = findViewById(R.id.favoriteIcon);
        ImageView homeButton = findViewById(R.id.homeIcon);

        // All nine views share onClick, which tells them apart by view id.
        playButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        skipBackButton.setOnClickListener(this);
        fastForwardButton.setOnClickListener(this);

        // Bar
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navView.bringToFront();
        // The toggle links the toolbar's navigation icon to the drawer; syncState makes the icon
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner request with the placement id from resources. Its listener hands
     * the loaded ad to inflateAd, and the other callbacks only log.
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
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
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
     * Builds the native banner UI: it drops the previous registration, inflates
     * native_banner_ad_layout into the container, adds the AdChoices view, fills the text from the
     * ad and registers the views for interaction. Each call adds one more inflated view to the
     * container.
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

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // removeAllViews followed by an insert at index 0 leaves exactly one AdOptionsView in the
        // container.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Back closes an open drawer first and leaves the screen only when the drawer is already
     * closed.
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
     * Home and About start their activity, then stop playback and reset the countdown; Rate and
     * Share only launch intents. The drawer is closed for every item, and returning true marks the
     * item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));

                // The stop is followed by prepareAsync so the player is ready again if the user
                // comes back; the onPrepared listener sets mpPrepared back to true.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel leaves myCountDownTimer set. setSelection(0) then runs the "Off" branch
                // of onItemSelected, which nulls it and hides the time row, when the spinner was
                // not already at position 0.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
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
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The market scheme is handled by the store app; when no app handles it,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:" + "\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + "\n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // createChooser makes the system show the app picker each time instead of reusing
                // a default target.
                Intent chooser = Intent.createChooser(sendIntent, "Share with:");
                startActivity(chooser);
                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Seven timer choices. "Off" must stay at position 0 because every reset calls
     * setSelection(0), and each label must match a string tested in onItemSelected.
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
        // Reads the item from parent.getSelectedItem rather than from position; a label with no
        // matching branch below does nothing.
        @SuppressLint("ResourceType") CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedSpinnerItem = clickedItem.getSpinnerItemName();

        // "Off" cancels and forgets any countdown and hides the time row; every setSelection(0)
        // reset ends up here.
        if (clickedSpinnerItem.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedSpinnerItem.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms with 1000 ms ticks. The first onTick comes just under 15100, which formats
            // as 0 minutes and 15 seconds, "00:15". Without the extra 100 ms it would land just
            // under 15000 and show "00:14".
            myCountDownTimer = new CountDownTimer(15100L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60, so 125000 ms becomes 2 and 5
                    // and shows "02:05".
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Starts playback only if the player is prepared, with looping taken from the
                    // checkbox at this moment; otherwise the countdown ends without sound.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //repeat loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returns the spinner to "Off", which hides the time row and clears
                    // myCountDownTimer.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedSpinnerItem.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // Same pattern with 30 s plus 100 ms, so the first tick shows "00:30".
            myCountDownTimer = new CountDownTimer(30100L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //repeat loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedSpinnerItem.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms is 1 minute and 0 seconds on the first tick, so it shows "01:00".
            myCountDownTimer = new CountDownTimer(60100L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //repeat loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedSpinnerItem.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms shows "02:00" on the first tick.
            myCountDownTimer = new CountDownTimer(120100L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //repeat loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedSpinnerItem.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so it shows "05:00".
            myCountDownTimer = new CountDownTimer(300100L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //repeat loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedSpinnerItem.equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms shows "15:00"; the minute modulo of 60 never wraps for any of these
            // choices.
            myCountDownTimer = new CountDownTimer(900100L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //repeat loop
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
     * Nothing to do; an empty selection leaves any running countdown alone.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches on view id. Most navigation cases stop playback and reset the countdown before
     * starting the next screen, and Reset restarts this screen with a new player.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play after Pause resumes from the paused position; looping is set from the
                // checkbox each time Play is pressed.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    //repeat loop
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps the playback position, which the Stop case detects through
                // getCurrentPosition.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Covers a clip that is playing or paused partway; a prepared player still at
                // position 0 was never started, so nothing is stopped.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // This is the same stop-then-prepareAsync pairing, and it also turns looping
                    // off. The loop box is cleared only when something was actually playing or
                    // paused mid-clip.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Runs even when nothing was playing, so Stop also aborts a pending countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Starts a new instance with the same intent and finishes this one; onDestroy then
                // releases this player, and the new instance prepares its own.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.favoriteIcon:
                // Opens Favourites without stopping playback or the countdown, unlike the other
                // navigation cases.
                startActivity(new Intent(this, Favourites.class));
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
                // Starts home only after playback and the countdown are stopped; this activity is
                // not finished.
                startActivity(new Intent(this, ActivityMain.class));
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
                // Same stop-and-reset sequence, then opens the police list screen.
                startActivity(new Intent(this, Police_Main.class));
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
                // Same stop-and-reset sequence, then opens the previous police sound.
                startActivity(new Intent(this, Police_01.class));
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
                // Same stop-and-reset sequence, then opens the next police sound.
                startActivity(new Intent(this, Police_03.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 instead of isChecked and only swaps the icon; looping takes effect at
        // the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * The countdown is cancelled before release, so onFinish can no longer call start on a
     * released player. The ads are destroyed after that, and super runs last.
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
        // From here mp stays non-null but can no longer be used.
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
