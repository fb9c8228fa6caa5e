/*
 * Drives one sound-clip screen: it streams a single remote audio clip into a MediaPlayer, lets the
 * user play, pause, stop, loop or schedule it with a countdown, and shows a banner ad and a native
 * banner ad. onCreate builds the ads and starts a one-shot background task that prepares the
 * player and shows a toast if that fails. It then wires the spinner, checkbox, cards, icons and
 * navigation drawer to this activity, which is the listener for all of them. The mpPrepared flag
 * is the shared gate: play requests and timer expiry start the clip only while it is true, and
 * each stop followed by prepareAsync clears it until preparation completes. Most ways of leaving
 * the screen halt the clip and countdown first, and onDestroy releases the player and both ads.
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
 * The activity is its own listener for drawer items, spinner selections, clicks and the loop
 * checkbox, so each callback below dispatches on a view id, an item id or a label.
 */
public class Scissors_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener ,
AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Closed by the back button when open, and closed after every drawer item is handled.
     */
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * True only while the player can accept start(). It is volatile because the background
     * preparation task writes it and the main thread reads it in the click and timer handlers.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    /**
     * The one live countdown, or null. Each timed spinner choice cancels the previous timer before
     * creating another, so at most one runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView,nativeAdView;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Spinner entries in display order. Position 0 must stay the Off entry because every reset
     * path calls setSelection(0) to return to it.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    private NativeAdLayout nativeAdLayout;

    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = Scissors_11.class.getSimpleName();

    /**
     * Remote location of the single clip this screen plays. It is parsed as a Uri and handed to
     * the player on the background thread, so playback needs network access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scissors%2Fscissors_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_11);

        //Banner Meta Adds
        AudienceNetworkAds.initialize(this);
        // Banner ad unit taken from a string resource, at the 50dp height. The field is kept so
        // that onDestroy can destroy it.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //Meta Native Banner Ad
        loadNativeBanner();

        // Shown and hidden only from the main thread by the preparation task below.
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created here on the main thread, but its data source and prepare() run on
        // the executor below.
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls in the stop paths, so it is what turns play back on
        // after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Prepare the sound from the network in the background
        Executor executor = Executors.newSingleThreadExecutor();
        // A single-thread executor runs this task once. Because of that, the blocking prepare()
        // does not stall the UI, and each progress bar change is posted back with runOnUiThread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Audio attributes exist only from API 21, hence the version check. The stream
                // type is also set below for the same player.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                // Any failure leaves mpPrepared false; the exceptions are only printed, and the
                // final UI step turns the false flag into a toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Scissors_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reached only when prepare() returned without throwing, so at this point
                        // the clip is ready to start.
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
                // Hides the progress bar whether preparation worked or not. Play taps made before
                // this point did nothing because the flag was still false.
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


        //Custom Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // Builds the seven timer options. The adapter renders each label with its icon.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this,customList);
        // During the first layout the spinner reports position 0, so onItemSelected runs the Off
        // branch and hides the time view.
        if (customSpinner!=null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //initalize widget
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox changes only the loop icon right away. The loop setting reaches the player
        // the next time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        // The four cards and the five icons below all route to onClick, which tells them apart by
        // view id.
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //set onClick Listener
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raising the navigation view keeps its items above the content, so taps on the drawer
        // reach it.
        navigationView.bringToFront();

        //create object ActionbarDrawerToggle
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // Registering the toggle and syncing its state keeps the toolbar drawer icon matched to
        // whether the drawer is open.
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        //set navigation item selected listener
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer item each time this screen is created.
        navigationView.setCheckedItem(R.id.nav_home);
    }


    /**
     * Requests one native banner ad. The listener only logs, except in onAdLoaded, which builds
     * the ad view, so a failed load leaves the container empty.
     */
    private  void loadNativeBanner(){
        //Load natvie Banner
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
                // Skip ads other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for an ad other than the one held in the field is ignored, so
                    // only the current request is shown.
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
     * Builds the native banner view from a loaded ad. It inflates the layout into the container,
     * fills the texts and call-to-action from the ad's metadata, and registers the views so the ad
     * library can track clicks and impressions. The parameter shadows the field of the same name.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The layout is inflated with attachToRoot false and then added by hand, so it takes its
        // layout params from the container without being attached twice.
        LayoutInflater inflater = LayoutInflater.from(Scissors_11.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices container is emptied before the options view is added, so it holds only
        // that one view.
        AdOptionsView adOptionsView = new AdOptionsView(Scissors_11.this, nativeBannerAd, nativeAdLayout);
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
        // ad has no call-to-action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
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

    /**
     * Back first closes an open drawer. Only when the drawer is closed does the default back
     * behavior run.
     */
    @Override
    public void onBackPressed() {
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else
            super.onBackPressed();
    }

    /**
     * Home and About halt playback and the countdown after starting the next screen, while Share
     * and Rate leave the clip playing. Every id, handled or not, closes the drawer and returns
     * true, so the item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){

            //Open Home Activity
            case R.id.nav_home:
                Intent HomeAct = new Intent(Scissors_11.this,ActivityMain.class);
                startActivity(HomeAct);
                // A paused clip is not playing, so it is left paused and still prepared here.
                if (mp.isPlaying()) {
                    // After stop(), a MediaPlayer must be prepared again before start() works.
                    // prepareAsync() re-prepares it in the background so the play card can start
                    // the clip later. The same stop-then-prepareAsync pair is repeated wherever
                    // playback is halted, except onDestroy, which releases the player.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }if(myCountDownTimer!=null) {
                    // A live timer means the spinner sits at a nonzero position. Moving it back to
                    // 0 therefore fires the Off branch of onItemSelected, which also nulls the
                    // timer and hides the time view.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            //Share the app
            case R.id.nav_share:
                // Plain-text share through a chooser, so the user picks the target app each time.
                Intent myShareIntent = new Intent(Intent.ACTION_SEND);
                myShareIntent.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                myShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,shareSub);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +" https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                myShareIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
                startActivity(Intent.createChooser(myShareIntent,"Share with:"));
                break;

            //Open the Play Store page to rate the app
            case R.id.nav_rate:
                // The market scheme needs an app that can handle it. Without one, startActivity
                // throws ActivityNotFoundException, which becomes a toast here instead of a crash.
                try{
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            //Open About Activity
            case R.id.nav_about:
                // Follows the same halt sequence as Home after opening the About screen.
                Intent AboutIntent = new Intent(Scissors_11.this,AboutApp.class);
                startActivity(AboutIntent);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

        }
        // Runs for every item, including share and rate, so the drawer never stays open after a
        // choice.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * Labels here must match the strings tested in onItemSelected exactly, because the timer is
     * chosen by name, not by position. A label with no matching test does nothing when chosen. The
     * method also replaces the customList field as it builds the list.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));

        return customList;
    }

    /**
     * Picks a branch by the selected item's label. Each timed branch cancels any running
     * countdown, shows the time view and starts a timer of the label's length plus 100 ms, ticking
     * each second. On expiry it restores the default text, starts the clip if prepared with
     * looping taken from the checkbox, and sets the spinner back to Off. For 15sec the length is
     * 15*1000+100 = 15100 ms, so the first tick floors to 15 seconds and shows 00:15.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickItem = (CustomItem)parent.getSelectedItem();
        // Off cancels and drops the timer and hides the countdown, but leaves a playing clip
        // untouched.
        if (clickItem.getSpinnerItemName().equals("Off")){
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Minutes and seconds are each reduced mod 60. Every option is under an hour, so the
            // minute value never wraps.
            myCountDownTimer = new CountDownTimer(15*1000+100,1000) {
                @Override
                public void onTick(long milliSeconds) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60 );
                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // If preparation has not finished, or failed, the countdown ends without
                    // sound.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to position 0 runs the Off branch, which nulls this finished timer
                    // and hides the time view.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30*1000+100 = 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30*1000+100,1000) {
                @Override
                public void onTick(long milliSeconds) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60 );
                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Same expiry rule as the other options: the checkbox state at expiry decides
                    // looping.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms is 1 minute and 60 seconds, and 60 mod 60 is 0, so the first tick shows
            // 01:00.
            myCountDownTimer = new CountDownTimer(60*1000+100,1000) {
                @Override
                public void onTick(long milliSeconds) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60 );
                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 mod 60 = 0 seconds, so the first tick shows 02:00.
            myCountDownTimer = new CountDownTimer((2*60*1000)+100,1000) {
                @Override
                public void onTick(long milliSeconds) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60 );
                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 mod 60 = 0 seconds, so the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer((5*60*1000)+100,1000) {
                @Override
                public void onTick(long milliSeconds) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60 );
                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 mod 60 = 0 seconds, so the first tick shows
            // 15:00.
            myCountDownTimer = new CountDownTimer((15*60*1000)+100,1000) {
                @Override
                public void onTick(long milliSeconds) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % 60 );
                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * Nothing happens when the selection is cleared, and a running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches on the clicked view id. Playing is gated by mpPrepared and pausing by isPlaying.
     * Each navigation icon except Favourites halts the clip and countdown before opening its
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.playSoundCard:
                // start() resumes from the paused position, since pause does not clear the flag.
                // Looping follows the checkbox at the moment of the click.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps mpPrepared true, so a later play resumes rather than starting
                // over.
                if(mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The loop checkbox is cleared only when something was actually playing or paused
                // mid-clip. Stopping an idle player leaves the user's loop choice unchanged.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is cleared along with the checkbox, so the next play runs once
                    // unless the box is ticked again.
                    mp.setLooping(false);
                    // Unticking fires onCheckedChanged, which swaps back to the plain loop icon.
                    checkBox1.setChecked(false);
                }if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current instance.
                // onDestroy then releases the player and timer, and the new instance streams and
                // prepares the clip from scratch.
                Intent intent =getIntent();
                startActivity(intent);
                finish();
                break;

            // Halts the clip and countdown, then opens Scissors_Main.
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent myIntent = new Intent(Scissors_11.this,Scissors_Main.class);
                startActivity(myIntent);
                break;

            // Same halt sequence, then opens ActivityMain.
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(Scissors_11.this,ActivityMain.class);
                startActivity(homeIntent);
                break;

            // The previous and next icons open Scissors_10 and Scissors_12, after the same halt as
            // the other navigation icons.
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent mediaPreviousIntent = new Intent(Scissors_11.this,Scissors_10.class);
                startActivity(mediaPreviousIntent);
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }if(myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent mediaNextIntent = new Intent(Scissors_11.this,Scissors_12.class);
                startActivity(mediaNextIntent);
                break;


            // Favourites opens without halting anything, so the clip and any countdown keep
            // running behind the new screen.
            case R.id.favoriteIcon:
                Intent favoriteIntent = new Intent(Scissors_11.this,Favourites.class);
                startActivity(favoriteIntent);
                break;

        }
    }

    /**
     * Reads the checkbox itself rather than the isChecked argument. Both agree because checkBox1
     * is the only view registered with this listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    /**
     * Stops a playing clip, cancels any countdown and releases the player, then destroys both ads
     * before calling the superclass. A released player cannot be used again, so release must stay
     * the last use of mp.
     */
    @Override
    protected void onDestroy() {
        if(mp.isPlaying()){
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
