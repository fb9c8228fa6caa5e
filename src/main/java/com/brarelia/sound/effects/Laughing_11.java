/*
 * Streams one remote sound clip with play, pause, stop and an optional loop, plus a countdown that
 * starts playback when it runs out, alongside a navigation drawer and two ad slots. onCreate
 * prepares the MediaPlayer on a background thread and then sets the volatile mpPrepared flag,
 * which every play path checks first. The stop and navigation paths call stop() and then
 * prepareAsync(), and the OnPreparedListener sets the flag again once the clip is ready. The
 * spinner keeps at most one CountDownTimer. When that timer finishes it selects "Off", which
 * clears the timer, and onDestroy releases the player and both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is itself the listener for the drawer menu, the timer spinner, every button and
 * icon click, and the loop checkbox, so all UI events arrive in the overrides below and share the
 * fields declared here.
 */
public class Laughing_11 extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote audio source passed to MediaPlayer.setDataSource in onCreate; the player streams from
     * it, so with no network preparation fails and the error toast appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/sound-bucket.example/o/laughing%2Flaughing_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private MediaPlayer mp;
    /**
     * Written by the background preparing thread and by the OnPreparedListener, and read on the UI
     * thread by every play path; volatile makes each write visible across those threads. Play, and
     * playback at the end of a countdown, do nothing while it is false.
     */
    private volatile boolean mpPrepared;
    private AdView adView;
    private DrawerLayout drawerlayout;

    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * LL_TimeView wraps the countdown display and is shown only while a duration other than "Off"
     * is chosen; nativeAdView is the inflated native banner row.
     */
    private LinearLayout LL_TimeView,nativeAdView;
    /**
     * Holds the single running countdown. Each duration choice cancels and nulls the previous one
     * before creating a new one, so two timers never write into timeView at once.
     */
    private CountDownTimer myCountDownTimer;

    private ProgressBar myProgressBar;

    /**
     * Kept as a field so the load listener can compare the loaded ad with the current request and
     * so onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    private final String TAG = Laughing_11.class.getSimpleName();

    /**
     * Builds the screen in a fixed order: ads first, then the player and its background
     * preparation, then the spinner, controls and drawer. The preparation thread touches only mp,
     * mpPrepared and the progress bar, so the later view setup can run while the clip downloads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_11);

        //Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //Banner Ads
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //Load Native Banner Ads
        loadNativeBanner();

        //Show ProgressBar while audio-file is prepare to play
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread before the executor starts, so mp is already assigned when the
        // background task or any click handler reads it.
        mp = new MediaPlayer();
        // Fires when a prepareAsync() call finishes, which is the call the stop and navigation
        // paths make after mp.stop(); this is what re-enables Play after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker thread runs the blocking prepare() so the download does not freeze the
        // UI; views are touched only through runOnUiThread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // To Do in background Process

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // To Do on UI Thread
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Until prepare() returns, mpPrepared stays false, so a Play press does not start
                // the player.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes exist only from API 21; on older devices the stream type
                    // set below routes the clip to the media volume.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                // Every failure type is only logged, which leaves mpPrepared false; the UI-thread
                // block below then reports it to the user.
                try {
                    if (mp != null) {
                        mp.setDataSource(Laughing_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker until the clip is ready or fails; setDataSource has
                        // to come first, because prepare() on a player with no source throws
                        // IllegalStateException.
                        mp.prepare(); // or mp.prepareAsync() for ASNC mode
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

                // Runs after the try whether preparation succeeded or not, so the progress bar is
                // hidden in both cases.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // To Do on UI Thread
                        myProgressBar.setVisibility(View.GONE);
                        // Example: with no network, setDataSource or prepare throws, mpPrepared is
                        // still false when this runs, and the toast is shown.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }

        });


        // The adapter shows CustomItem names with icons; position 0 is "Off", which the stop and
        // navigation paths select to end any countdown.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this,customList);

        if(customSpinner!=null){
            customSpinner.setAdapter(customAdapter);
            // Without this listener, choosing a duration would start no timer.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling only swaps the loop icon; the loop choice itself is read from checkBox1 each
        // time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Play Sound Card
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        // All nine controls share this activity's onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //-------------------------------------------------------------
        drawerlayout =  findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Draws the navigation view above its siblings inside the drawer layout, so it receives
        // touches while open.
        navigationView.bringToFront();

        // The toggle ties the toolbar's menu icon to the drawer; adding it as a drawer listener
        // and calling syncState keeps the icon matched to the open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }


    /**
     * Requests one native banner; the ad is displayed only from the listener's onAdLoaded, so this
     * method returns before any ad view exists.
     */
    private  void loadNativeBanner(){

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Laughing_11.this,
                getResources().getString(R.string.meta_native_banner_ad));


        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // Load failures are only logged; the native container stays empty.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // The identity check ignores a callback for any ad object other than the one stored in
            // nativeBannerAd, so only the current request is inflated.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Only show the ad that belongs to the current request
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

        // The listener is attached through the load config; its callbacks arrive later, after the
        // request completes.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    //Native Banner Ad Inflate View

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier registration on this ad before its views are registered again at the
        // end of the method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout =  findViewById(R.id.native_banner_ad_container);
        // The row is inflated with attachToRoot false and then added explicitly, so each call
        // appends another row to the container.
        LayoutInflater inflater = LayoutInflater.from(Laughing_11.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer =  nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices control is built from the ad and its layout; clearing the container first
        // and inserting at index 0 leaves exactly one such control.
        AdOptionsView adOptionsView = new AdOptionsView(Laughing_11.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.

        TextView nativeAdTitle =  nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext =  nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel =  nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView =  nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction =  nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action, so the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks; the icon is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }


    //---------------------------------------Drawer Menu-----------------------------------
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; the normal back behaviour runs only when the drawer is
        // already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Handles the drawer items. Every branch falls through to one exit that closes the drawer and
     * returns true, which shows the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Laughing_11.this, ActivityMain.class));

                // Playback is stopped only if it is running, so a paused clip stays paused. stop()
                // followed by prepareAsync() reloads the source so the player is ready again if
                // the user returns; mpPrepared stays false until the OnPreparedListener fires.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // The timer is cancelled but not nulled here; setSelection(0) reaches the "Off"
                // branch of onItemSelected when the spinner was on a duration, and that branch
                // clears the field and hides the time row.
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            // The market scheme needs an installed app that handles it; without one startActivity
            // throws ActivityNotFoundException, which is caught to show a toast instead.
            case R.id.nav_rate:
                //Rate Me

                try {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(viewIntent);

                } catch(ActivityNotFoundException e) {
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;

            // Sends plain text through the system chooser, which lists every app that accepts
            // ACTION_SEND.
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 " +
                        "realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank " +
                        "your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                startActivity(Intent.createChooser(sendIntent,"Share with:"));
                break;

            case R.id.nav_about:
                // Same cleanup as the home entry, run after the about screen is started.
                startActivity(new Intent(Laughing_11.this, AboutApp.class));

                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

        }

        // Runs for every item, including ids that match no case.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }


    //---------------------------Spinner------------------------------------------------
    private ArrayList<CustomItem> getCustomList(){

        // Rebuilds the field as well as returning it. The names here must match the equals checks
        // in onItemSelected exactly, because the timer is chosen by name and not by position.
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));

        return customList;

    }


    /**
     * Picks the timer by item name; each name matches exactly one branch. A duration branch
     * cancels any running timer, shows the time row and starts a new timer that ticks every
     * second. In onFinish it plays the clip if it is prepared, looping when the box is ticked, and
     * then selects "Off", which re-enters this method and hides the row. Choosing "Off" directly
     * cancels and hides without playing.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();

        // Also reached from every onFinish and from the stop and navigation paths through
        // setSelection(0).
        if(customItem.getSpinnerItemName().equals("Off")){

            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        }



        if(customItem.getSpinnerItemName().equals("15sec")){

            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 15 s plus 100 ms: the first onTick comes right away with about 15100 ms left, and
            // toSeconds gives 15, so the display starts at "00:15"; with exactly 15000 ms it would
            // read about 14999 and start at "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Worked example: with 75000 ms left, minutes are 1 % 60 = 1 and seconds are
                    // 75 % 60 = 15, giving "01:15".
                    String time =  String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Play Audio-File when Countdown activate !!!
                    if (mpPrepared && checkBox1.isChecked()) {
                        // setLooping after start still applies to the current playback, so a
                        // ticked box repeats the clip until Stop.
                        mp.start();
                        mp.setLooping(true);

                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Moving the spinner back to "Off" runs the "Off" branch of onItemSelected,
                    // which nulls this finished timer and hides the countdown row.
                    customSpinner.setSelection(0);

                }
            }.start();

        }

        if(customItem.getSpinnerItemName().equals("30sec")){

            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }


            LL_TimeView.setVisibility(View.VISIBLE);


            // 30100 ms: the first tick has 30 s left, so the display starts at "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time =  String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    // The finish steps match the 15-second branch: reset the text, play if
                    // prepared, then return to "Off".
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Play Audio-File when Countdown activate !!!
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


        if(customItem.getSpinnerItemName().equals("1min")){

            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: the first tick has 60 s left, so minutes are 1 and seconds 60 % 60 = 0,
            // giving "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time =  String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Play Audio-File when Countdown activate !!!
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

        if(customItem.getSpinnerItemName().equals("2min")){

            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms: the first tick shows "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time =  String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Play Audio-File when Countdown activate !!!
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

        if(customItem.getSpinnerItemName().equals("5min")){

            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms: the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time =  String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Play Audio-File when Countdown activate !!!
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

        if(customItem.getSpinnerItemName().equals("15min")){

            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms: 900 s gives minutes 15 and seconds 900 % 60 = 0, so the first tick shows
            // "15:00".
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    String time =  String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Play Audio-File when Countdown activate !!!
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
     * Left empty: losing the selection changes no timer.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Dispatches on the clicked view id. The playback cards act on the shared player. The home and
     * the three arrow icons stop playback and any countdown before opening the next screen. The
     * favourites icon opens its screen without either step.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            //Play Sound Card
            case R.id.playSoundCard:
                // Play does nothing until preparation has succeeded; the loop setting is taken
                // from the checkbox at the moment of the press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            //Pause Card
            case R.id.PauseCard:
                // Pause keeps the current position, so the next Play continues from there.
                if(mp.isPlaying()) {
                    mp.pause();
                }

                break;

            //Stop Card
            case R.id.StopCard:
                // A paused clip has a position above zero, so Stop also resets it; a prepared
                // player that was never started is left as it is.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    //Load Url async To play again
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Stop also clears the loop choice. This happens only when something was
                    // playing or paused mid-clip.
                    checkBox1.setChecked(false);
                }

                // The countdown is cancelled even when nothing was playing, so Stop also ends a
                // pending timer.
                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            //Reset Sound Effect Card
            case R.id.ResetCard:
                // Restarts this screen with the same intent. This instance's onDestroy releases
                // the player, and the new instance downloads and prepares the clip again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // The back icon applies the same stop-and-reload and countdown cleanup, then opens
                // Laughing_Main.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(Laughing_11.this, Laughing_Main.class));
                break;

            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // The previous-clip arrow opens Laughing_10.
                startActivity(new Intent(Laughing_11.this, Laughing_10.class));
                break;

            case R.id.mediaNextIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // The next-clip arrow opens Laughing_01.
                startActivity(new Intent(Laughing_11.this, Laughing_01.class));
                break;

            case R.id.favoriteIcon:
                // Opened without stopping the player, so audio and any countdown keep running
                // behind the favourites screen.
                startActivity(new Intent(Laughing_11.this, Favourites.class));
                break;

            case R.id.homeIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(Laughing_11.this, ActivityMain.class));
                break;

        }

    }

    /**
     * Only updates the loop icon; changing the box while a clip plays leaves its looping unchanged
     * until the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }


    /**
     * The timer is cancelled before mp.release(), so no later onFinish calls start on a released
     * player; after release() this player can no longer be used. Both ad objects are destroyed
     * before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if(mp.isPlaying()) {
            mp.stop();
        }

        if(myCountDownTimer!=null) {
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
