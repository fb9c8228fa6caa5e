/*
 * Plays one remote hair dryer sound on a screen with play, pause, stop and reset controls, a loop
 * checkbox, a countdown timer that starts playback when it runs out, a navigation drawer and two
 * ad slots. A single MediaPlayer is prepared from a URL on a background thread, and the volatile
 * mpPrepared flag gates every start. That flag is set by the background thread or by the prepared
 * listener. Every stop clears the flag and calls prepareAsync so the player can start again later.
 * The spinner's chosen delay replaces myCountDownTimer; when it finishes, playback starts with the
 * checkbox's loop setting and the spinner goes back to Off. The home, about and track-switching
 * actions stop the sound and cancel the timer, and onDestroy releases the player and both ads.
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

/**
 * The activity is its own listener for drawer items, spinner choices, control clicks and the loop
 * checkbox, so each callback below dispatches on an item or view id.
 */
public class Hair_Dryer_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,  View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private LinearLayout LL_TimeView;

    private CheckBox checkBox1;
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    private TextView timeView;
    /**
     * Null when no countdown has been set or after the Off choice cancels it; other paths only
     * cancel it and rely on the spinner reset to null it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Remote source given to the player in onCreate; if it cannot be reached, prepare fails and
     * mpPrepared stays false, so no play request starts the player.
     */
    String mpUrl = "https://media.example/hair-dryer/hair_dryer_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * Written on the executor thread and in the prepared listener but read on the UI thread, so
     * volatile makes each write visible there; true only between a finished prepare and the next
     * stop.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;
    private final String TAG ="Hair_Dryer_02";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_dryer_02);
        // The ad network is initialised before either ad object below is created and loaded.
        AudienceNetworkAds.initialize(this);
        // Banner ad built from the string resource id at the 50-high banner size, then attached to
        // its container and loaded.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
// Add the ad view to your activity layout
        adContainer.addView(adView);
// Request an ad
        adView.loadAd();
        loadNativeBanner();
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread with its listener set before any prepareAsync call, so each
        // re-prepare after a stop sets mpPrepared back to true when it completes.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the remote file is fetched, so it runs on a single-thread
        // executor instead of the UI thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so showing the progress bar is
                // posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Audio attributes exist only from Lollipop on; they mark the sound as media
                // playback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null){
                        mp.setDataSource(Hair_Dryer_02.this, Uri.parse(mpUrl));
                        // The legacy stream type is also set, which is what devices below Lollipop
                        // go by.
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Returns only when the source is ready, after which the flag is set
                        // directly on this thread.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    // This branch runs on the executor thread, not the UI thread; like the
                    // catches above it only prints a stack trace, and the message is shown below.
                    e.printStackTrace();
                }
                // Runs whether prepare succeeded or threw: the progress bar is hidden either way
                // and the toast appears only when the flag was never set.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // Spinner entries come from getCustomList, and choosing one calls onItemSelected below.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        // The checkbox drives only the loop icon through onCheckedChanged; its checked state is
        // read again each time playback starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        // All nine controls share onClick, which switches on the clicked view's id.
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        /*Navigation bar View*/
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raised above its siblings so that taps on the open drawer reach the navigation view and
        // not the content beneath it.
        navView.bringToFront();
        // Links the toolbar's drawer icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the current drawer item.
        navView.setCheckedItem(R.id.nav_home);
    }
    /**
     * Requests a native banner whose listener only logs each event except a load, which passes the
     * ad to inflateAd; the field is assigned before loading so onAdLoaded can compare the loaded
     * ad against it.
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
                // Only show the ad this listener was registered for
                if (nativeBannerAd == null || nativeBannerAd != ad) {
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
    /**
     * Builds the native banner view from a loaded ad. It drops any earlier view registration,
     * inflates the layout into the container and adds the ad choices view. It then fills the texts
     * from the ad and registers the title and call-to-action as click targets.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
// Unregister last ad
        nativeBannerAd.unregisterView();
// Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
// Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the container's layout params apply, then added here
        // explicitly.
        nativeAdLayout.addView(nativeAdView);
// Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the ad choices container holds a single options view, placed at index
        // 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
// Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed separately for the SDK to fill with the ad icon; only the two
        // listed views respond to clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press; only with it closed does the activity handle
        // back normally.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        }else super.onBackPressed();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and About stop the sound and reset the timer, while Share and Rate leave both
        // running; every item then closes the drawer and returns true so it shows as selected.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // A stopped MediaPlayer cannot start until prepared again, so prepareAsync follows
                // and the flag stays false until the prepared listener runs.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel alone leaves the field set; setSelection(0) moves the spinner from a
                // timer entry to Off, and onItemSelected then nulls the field and hides the time
                // view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share intent sent through a chooser so the user picks the target app.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_rate:
                try {
                    // A market link needs a store app; without one startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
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
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Seven timer choices. Position 0 must stay Off because every reset path calls
     * setSelection(0), and each label must match exactly the string compared in onItemSelected.
     * The list is also stored in the field.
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
        // Dispatches on the selected item's label, not its position. Each timer branch first
        // cancels any running timer so that only one counts down, shows the time view, and starts
        // a new one-second-tick timer whose finish starts playback.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else if (customItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms keeps the first tick, which fires right after start, at 15100 minus
            // a few ms, shown as 00:15 instead of 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long milliSeconds) {
                    // Minutes and seconds are each taken modulo 60: 75000 ms gives 1 minute and 75
                    // % 60 = 15 seconds, shown as 01:15.
                    @SuppressLint("DefaultLocale") String
                            hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60);
                    timeView.setText(hms);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Playback starts only if the player is prepared, and the checkbox's state at
                    // this moment decides looping. The spinner is then reset to Off, which nulls
                    // the timer and hides the countdown.
                    if (mpPrepared && checkBox1.isChecked()){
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
            // The first tick has about 30100 ms left, which gives 0 minutes and 30 seconds, shown
            // as 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long milliSeconds) {
                    @SuppressLint("DefaultLocale") String
                            hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60);
                    timeView.setText(hms);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
            // The first tick has about 60100 ms left, which gives 1 minute and 60 % 60 = 0
            // seconds, shown as 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long milliSeconds) {
                    @SuppressLint("DefaultLocale") String
                            hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60);
                    timeView.setText(hms);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
            // The first tick has about 120100 ms left, which gives 2 minutes and 120 % 60 = 0
            // seconds, shown as 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long milliSeconds) {
                    @SuppressLint("DefaultLocale") String
                            hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60);
                    timeView.setText(hms);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
            // The first tick has about 300100 ms left, which gives 5 minutes and 300 % 60 = 0
            // seconds, shown as 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long milliSeconds) {
                    @SuppressLint("DefaultLocale") String
                            hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60);
                    timeView.setText(hms);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
            // The first tick has about 900100 ms left, which gives 15 minutes and 900 % 60 = 0
            // seconds, shown as 15:00; none of these durations brings the minute field near 60.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long milliSeconds) {
                    @SuppressLint("DefaultLocale") String
                            hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60);
                    timeView.setText(hms);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
    public void onNothingSelected(AdapterView<?> parent) { }
    @SuppressLint({"UseCompatLoadingForDrawables", "NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // A tap is ignored while the player is loading or re-preparing; a paused player
                // resumes from its position, and looping follows the checkbox at the moment of the
                // tap.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps the playback position, so the next play resumes from it instead of
                // starting over.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second test also catches a paused player, which is not playing but is
                // prepared with a position past zero; a player that was never started is left
                // alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-prepares so that play works again, and unchecks the loop box so the next
                    // start does not loop unless it is ticked again.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, so
                // onDestroy releases this player and the new instance prepares a fresh one.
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
                // This activity is not finished here, so it stays on the back stack with its
                // stopped player and cleared timer.
                Intent hairDryer = new Intent(Hair_Dryer_02.this, Hair_Dryer_Main.class);
                startActivity(hairDryer);
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping the sound or the timer, unlike the other
                // navigation controls.
                Intent mediaFav = new Intent(Hair_Dryer_02.this, Favourites.class);
                startActivity(mediaFav);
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
                Intent mainIntent = new Intent(this, ActivityMain.class);
                startActivity(mainIntent);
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
                Intent mediaPrevious = new Intent(Hair_Dryer_02.this, Hair_Dryer_01.class);
                startActivity(mediaPrevious);
                break;
            // Same stop and reset steps as the previous-track control, then the next track's
            // activity is opened.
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
                Intent mediaNext = new Intent(Hair_Dryer_02.this, Hair_Dryer_03.class);
                startActivity(mediaNext);
                break;
            default :break;
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only swaps the icon; looping is applied when playback starts, so a change made during
        // playback takes effect at the next start.
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    @Override
    protected void onDestroy() {
        // The player is stopped and the timer cancelled first so that its onFinish cannot start a
        // released player. The player is then released and both ads destroyed before the
        // superclass call.
        if(mp.isPlaying()){
            mp.stop();
        }
        if(myCountDownTimer != null){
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
