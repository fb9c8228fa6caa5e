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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Air_Horn_04 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private LinearLayout nativeAdView;

    //Spinner and timer
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CountDownTimer myCountDownTimer;

    private TextView timeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;

    private LinearLayout LL_TimeView;

    String mpUrl =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/air-horn%2Fair_horn_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    // for loading streaming audio
    private ProgressBar myProgressBar;
    private MediaPlayer mp;
    private volatile boolean mpPrepared;

    private AdView adView;/*Meta adView variable*/
    private NativeBannerAd nativeBannerAd;/*Meta variable to load native ads*/
    private NativeAdLayout nativeAdLayout;/*Meta variable to load native ads*/
    private final String TAG = "Air_Horn_04";/*for debugging*/

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_04);

        //Meta Audience network
        AudienceNetworkAds.initialize(this);
        //Loading meta placement id 1
        adView = new AdView(this,
                getResources().getString(R.string.meta_banner),
                AdSize.BANNER_HEIGHT_50);
        LinearLayout linearLayout = findViewById(R.id.banner_container);/*Adding banner to container*/
        linearLayout.addView(adView);
        adView.loadAd();//Loading ad

        //Meta Native Ads
        loadNativeBanner();
        /*Finish loading ad ad meta*/

        // Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Loading in the background
        final ExecutorService backgroundThreadExecutor = Executors.newSingleThreadExecutor();
        // The player is prepared on a single background thread because prepare() blocks
        // until the stream at mpUrl is buffered; the UI thread stays free, and the progress bar
        // shows during that wait.
        backgroundThreadExecutor.execute(() -> {
            // Show the progress bar on the UI thread
            runOnUiThread(() ->
                    myProgressBar.setVisibility(View.VISIBLE));

            // write everything in background thread

            // Audio attributes exist only on Lollipop and above; older devices rely on the stream
            // type set below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();
                mp.setAudioAttributes(audioAttributes);
            }

            // Any failure here leaves mp created but not prepared, so mpPrepared stays false and
            // play does nothing.
            try {
                if (mp != null) {
                    mp.setDataSource(this, Uri.parse(mpUrl));
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.prepare();
                    mpPrepared = true;
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Hiding the progress bar must go through the UI thread because this lambda runs on
            // the executor.
            runOnUiThread(() -> {

                    // Updating the progressbar again to be invisible
                    myProgressBar.setVisibility(View.GONE);
                    if (!mpPrepared) {
                        Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                    }
            });
        });

        //Spinner implementation
        customSpinner = findViewById(R.id.customIconSpinner);
        // The order of this list fixes the spinner positions; position 0 is "Off", which every
        // reset uses through setSelection(0).
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);

            //click listener
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        //Layout
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView previousMediaIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView backBtn = findViewById(R.id.previousIcon);
        ImageView fav_btn = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        fav_btn.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        previousMediaIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Hooks
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);/*Adding custom navigation hooks*/
        Toolbar toolbar = findViewById(R.id.toolbar);

        //Tool bar
        setSupportActionBar(toolbar);
        //Navigation Drawer Menu
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner ad; the listener inflates it into the layout only when it
     * finishes loading.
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
                // Only inflate the ad that is currently requested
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
     * Builds the native banner view from the loaded ad's fields and registers the title and
     * call-to-action button as the clickable parts.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the view can be added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps a single AdChoices icon if the ad is inflated again.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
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
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each navigation choice opens its screen; home and about also stop playback and the timer,
     * and the drawer closes afterwards in every case.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        //Tab switching
        switch (item.getItemId()) {
            case R.id.nav_about:
                final Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);

                //Stops all from playing
                if (mp.isPlaying()) {
                    // A stopped MediaPlayer has to be prepared again before start() works, so
                    // prepareAsync() puts it back into a playable state.
                    mp.stop();/*This ensures no audio is playing*/
                    mpPrepared = false;
                    mp.prepareAsync();/*prepare player for playback asynchronously*/
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();/*Cancel time if necessary*/
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
                break;
            case R.id.nav_home:
                final Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                //Stops all from playing
                if (mp.isPlaying()) {
                    mp.stop();/*This ensures no audio is playing*/
                    mpPrepared = false;
                    mp.prepareAsync();/*prepare player for playback asynchronously*/
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();/*Cancel time if necessary*/
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
                break;

            case R.id.nav_rate:
                try {
                    final Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    rateApp.setData(Uri
                            .parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                final Intent shareApp = new Intent(Intent.ACTION_SEND);
                shareApp.setType("text/plain");
                shareApp.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = "Funny Prank Sound Effects:" +
                        "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n ";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareApp.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareApp, "Share with:"));
                break;
        }

        //close navigation bar after selection
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;

    }

    /**
     * Spinner labels are matched by exact string in onItemSelected, so renaming an item here means
     * changing that comparison too.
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

    //Spinner Implemented
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the spinner itself, not from position, so it matches what the
        // adapter returned.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        //noinspection IfStatementWithTooManyBranches
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
            //Logic for 15 seconds
        } else if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // The extra 100 ms makes the first tick show 00:15 instead of 00:14, since
            // CountDownTimer ticks at once and integer division drops partial seconds: 15100 ms
            // gives 15 s, while 15000 minus a few ms of delay gives 14 s.
            final long sec_15 = 15100;//required to start immediately with 15 seconds and not 14seconds
            LL_TimeView.setVisibility(View.VISIBLE);/*making count down visible*/
            myCountDownTimer = new CountDownTimer(sec_15, 1000) {

                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    // The minute part is taken modulo 60 and the second part modulo 60, so 90100
                    // ms shows as 01:30; anything of an hour or more would wrap, but the longest
                    // choice here is 15 minutes.
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),/*60 minutes equals 1 hour*/
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));/*60 seconds equals 1 minute*/
                    timeView.setText(hms);/*set time*/
                }

                //Play loop or no loop will execute when finished.
                public void onFinish() {
                    // When the countdown ends the sound plays once, or loops if the checkbox is
                    // ticked, and the spinner returns to "Off".
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Selecting position 0 calls onItemSelected again, which hides the countdown
                    // row.
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
            }.start();
            //logic for 30 seconds
        } else if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // Same 100 ms margin as the 15 second case, so the first tick shows 00:30.
            final long sec_30 = 30100;//required to start immediately with 30 seconds and not 29seconds
            LL_TimeView.setVisibility(View.VISIBLE);/*making count down visible*/
            myCountDownTimer = new CountDownTimer(sec_30, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),/*60 minutes equals 1 hour*/
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));/*60 seconds equals 1 minute*/
                    timeView.setText(hms);
                }

                //Play loop or no loop will execute when finished.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
            }.start();

        } else if (clickedItem.getSpinnerItemName().equals("1min")) {/*Logic for 1 minute*/
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //One minute timer
            final long min_1 = 60100;//required to start immediately with 1 min and not 59 seconds
            LL_TimeView.setVisibility(View.VISIBLE);/*making count down visible*/
            myCountDownTimer = new CountDownTimer(min_1, 1000) {//one second passes on each tick

                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),/*60 minutes equals 1 hour*/
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));/*60 seconds equals 1 minute*/
                    timeView.setText(hms); //set text
                }

                //Play loop or no loop will execute when finished.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset timer*/
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
            }.start();


            //logic for 2 minutes
        } else if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //Two minute timer
            final long mins_2 = 120100;//required to start immediately with 2 min and not 1:59
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(mins_2, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),/*60 minutes equals 1 hour*/
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));/*60 seconds equals 1 minute*/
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
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
            }.start();

            //logic for 5 minutes
        } else if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //Five minute timer
            final long mins_5 = 300100;//required to start immediately with 5 min and not 4:59
            LL_TimeView.setVisibility(View.VISIBLE);/*making count down visible*/
            myCountDownTimer = new CountDownTimer(mins_5, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
            }.start();

            //logic for 15 min
        } else if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //Fifteen minute timer
            final long mins_15 = 900100;//required to start immediately with 15 min and not 14:59
            LL_TimeView.setVisibility(View.VISIBLE);/*making count down visible*/
            myCountDownTimer = new CountDownTimer(mins_15, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
            }.start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Playback buttons act on mp directly; navigation buttons stop the sound and cancel the timer
     * before moving to the next screen.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.playSoundCard:

                //if checkbox is checked loop sound until finished.
                if (mpPrepared && checkBox1.isChecked()) {
                    // start() comes before setLooping, so looping applies to the playback already
                    // under way.
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }


                break;

            case R.id.PauseCard:

                // pause() is only called while playing, so a paused player is not paused again.
                if (mp.isPlaying()) {
                    mp.pause();
                }

                break;

            case R.id.StopCard:

                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();/*This ensures no audio is playing*/
                    mpPrepared = false;
                    mp.prepareAsync();/*prepare player for playback asynchronously*/
                    // Looping and the checkbox are cleared only when the sound was actually
                    // playing or paused mid-clip.
                    mp.setLooping(false);/*stop loop on user clicking stop*/
                    checkBox1.setChecked(false);/*uncheck checkbox*/
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();/*Cancel time if necessary*/
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }

                break;

            case R.id.ResetCard:
                // Starting the same intent and then finishing gives a fresh instance, which
                // reloads the stream and clears the timer.
                startActivity(getIntent());/*Restart current activity*/
                finish();

                break;

            case R.id.previousIcon:
                //Stops all from playing
                if (mp.isPlaying()) {
                    mp.stop();/*This ensures no audio is playing*/
                    mpPrepared = false;
                    mp.prepareAsync();/*prepare player for playback asynchronously*/
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();/*Cancel time if necessary*/
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                    customSpinner.setSelection(0);/*reset spinner to default menu*/
                }
                final Intent categoryIntent = new Intent(this, Air_Horn_Main.class);
                startActivity(categoryIntent);
                break;

        case R.id.favoriteIcon:
            final Intent favouritesIntent = new Intent(this, Favourites.class);
            startActivity(favouritesIntent);
            break;

        case R.id.mediaPreviousIcon:
            //Stops all from playing
            if (mp.isPlaying()) {
                mp.stop();/*This ensures no audio is playing*/
                mpPrepared = false;
                mp.prepareAsync();/*prepare player for playback asynchronously*/
            }
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();/*Cancel time if necessary*/
                timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                customSpinner.setSelection(0);/*reset spinner to default menu*/
            }
            final Intent previousSoundIntent = new Intent(this, Air_Horn_03.class);
            startActivity(previousSoundIntent);
            break;

        case R.id.mediaNextIcon:
            //Stops all from playing
            if (mp.isPlaying()) {
                mp.stop();/*This ensures no audio is playing*/
                mpPrepared = false;
                mp.prepareAsync();/*prepare player for playback asynchronously*/
            }
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();/*Cancel time if necessary*/
                timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                customSpinner.setSelection(0);/*reset spinner to default menu*/
            }
            final Intent nextSoundIntent = new Intent(this, Air_Horn_05.class);
            startActivity(nextSoundIntent);
            break;

        case R.id.homeIcon:
            //Stops all from playing
            if (mp.isPlaying()) {
                mp.stop();/*This ensures no audio is playing*/
                mpPrepared = false;
                mp.prepareAsync();/*prepare player for playback asynchronously*/
            }
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();/*Cancel time if necessary*/
                timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
                customSpinner.setSelection(0);/*reset spinner to default menu*/
            }
            final Intent homeIntent = new Intent(this, ActivityMain.class);
            startActivity(homeIntent);
            break;
        }

    }


    /**
     * Only the loop icon changes here; the looping flag itself is read from the checkbox when
     * playback starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup stops sound and cancels the timer so neither keeps running after the screen is
        // gone.
        if (mp != null) {
            mp.release();/*This ensures no audio is playing and frees the player*/
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));/*reset time*/
            myCountDownTimer.cancel();/*cancel timer*/
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
