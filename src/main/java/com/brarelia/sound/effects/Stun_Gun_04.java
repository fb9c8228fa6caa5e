/*
 * An activity screen that streams one sound from a remote address and lets the user play it at
 * once or after a countdown, loop it, pause it or stop it, while showing a banner ad and a native
 * banner ad and offering drawer and icon navigation to other screens. The MediaPlayer and the
 * volatile mpPrepared flag form the shared state: the flag turns true after preparation on a
 * background thread or after a later prepareAsync completes, every play path checks it, and every
 * stop path clears it before preparing again. At most one CountDownTimer is kept in
 * myCountDownTimer; when it finishes it plays the sound and puts the spinner back on "Off", which
 * cancels and hides the timer.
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
 * The activity is its own listener for drawer items, spinner selection, button clicks and the loop
 * checkbox, so each of those callbacks below dispatches on the view or item id it receives.
 */
public class Stun_Gun_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written on the executor thread and by the prepared callback, but read on the UI thread by
     * the play and timer code; volatile makes a write on one thread visible to reads on the
     * others.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    /**
     * Spinner rows built by getCustomList; their names are the exact strings onItemSelected
     * compares against, so renaming a row means changing both places.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    /**
     * Holds the single active delayed-play timer, or null when the spinner is on "Off"; each new
     * selection cancels the previous timer before replacing it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Its checked state is read at the moment of playing, so ticking it after playback has started
     * does not change looping until the next start.
     */
    private CheckBox checkBox1;
    /**
     * Container for the countdown text, hidden for "Off" and shown for every timed choice.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ImageView ic_loop;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    //Url
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/stun-gun%2Fstun_gun_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Log tag for the native ad callbacks.
     */
    private final String TAG = "Stun_Gun_04";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stun_gun_04);

        //Facebook Ads
        AudienceNetworkAds.initialize(this);

        //load First Banner Ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //call Method Native Banner
        loadNativeBanner();

        // prepare() blocks while the stream is fetched over the network, so the player is
        // prepared on a single background thread rather than the UI thread. The progress bar
        // is shown before that work and hidden after it, whether or not preparation succeeded.
        myProgressBar = findViewById(R.id.myProgressBar);
        Executor executor = Executors.newSingleThreadExecutor();

        // The player is created on the UI thread before the background task starts, so the field
        // is never null when the task or any click handler reads it.
        mp = new MediaPlayer();
        // Fires when an asynchronous preparation finishes, which is how the stop and navigation
        // paths get the player ready again after their prepareAsync calls.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        executor.execute(() -> {
            //Do in background
            runOnUiThread(() -> {
                myProgressBar.setVisibility(View.VISIBLE);
            });

            // Audio attributes exist only from API 21, so older devices rely on the legacy stream
            // type set below.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
            }

            try {
                if (mp!=null){
                    mp.setDataSource(this, Uri.parse(mpUrl));
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Blocking call; if it throws, the flag stays false and every play button and
                    // timer finish does nothing until the player is prepared.
                    mp.prepare();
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
            runOnUiThread(() -> {
                myProgressBar.setVisibility(View.GONE);
                // The flag is the only failure signal that reaches the UI, because each caught
                // exception is just printed; one short toast is the user's sole notice that the
                // stream could not be loaded.
                if (!mpPrepared) {
                    Toast.makeText(getApplicationContext(), "Connection error server not responding",Toast.LENGTH_SHORT).show();
                }

            });
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list.
        customList = getCustomList();

        /*===========================Spinner======================*/
        CustomAdapter customAdapter = new CustomAdapter(Stun_Gun_04.this, customList);
        // The adapter and listener are attached only when the layout contains the spinner.
        if (customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox reports its changes to onCheckedChanged, which swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        /*=========================Time View=======================*/
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        /*========================Card View=========================*/
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetBtn = findViewById(R.id.ResetCard);
        /*========================Imageview Click=====================*/
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);
        ImageView prevIcon = findViewById(R.id.previousIcon);
        ImageView favIcon = findViewById(R.id.favoriteIcon);


        // All nine views share one click handler, onClick, which tells them apart by view id.
        playSound.setOnClickListener(this);
        pauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        favIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);

        /*===========================Drawer Setup======================*/
        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);

        //Set Toolbar as action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Brings the navigation view to the top of the drawer's children.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout,toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Syncs the toolbar's drawer indicator with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //Native Banner Ad Facebook
    private void loadNativeBanner(){
        // The ad field is assigned before loading so that onAdLoaded can compare the returned ad
        // against it.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener  = new NativeAdListener() {
            public void onMediaDownloaded(Ad ad){
                //Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError){
                //Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad){
                //Native ad is loaded and ready to used
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                //Only inflate the ad this listener was built for
                if (nativeBannerAd == null || nativeBannerAd != ad){
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            public void onAdClicked(Ad ad){
                //Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad){
                //Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }

        };

        // Loading is asynchronous; the views are built later in onAdLoaded, not here.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Fills the native banner container from the loaded ad's metadata and registers the title and
     * call-to-action as its click targets.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd){

        // Drops any earlier view registration for this ad before new views are registered for it
        // below.
        nativeBannerAd.unregisterView();

        //Find the native ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        //Inflate the ad from its XML layout
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps only one AdChoices icon in the container.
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
        // When the ad has no call-to-action the button stays INVISIBLE rather than GONE, so the
        // row keeps its layout space.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the two views in the list respond to taps; the whole ad view and the icon view are
        // passed for impression and icon handling.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);

        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()){

            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // The player is stopped and prepared again rather than released, since this
                // activity stays alive behind the new screen and may be returned to.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Setting the spinner to position 0 fires onItemSelected with "Off", which also
                // nulls the timer and hides the countdown view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_rate:
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    // The market scheme needs an installed store app; with none, startActivity
                    // throws and the catch shows a toast instead.
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this,"Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String bodyText = "Funny Prank Sound Effects:" + "\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + "\n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                share.putExtra(Intent.EXTRA_TEXT, bodyText);

                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;

            case R.id.nav_about:
                Intent aboutUs = new Intent(this, AboutApp.class);
                startActivity(aboutUs);
                // Same stop-and-reset steps as the home item, so returning here leaves no sound
                // playing and no timer running.
                if (mp.isPlaying()){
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
     * Position 0 must stay "Off", because every reset path selects index 0 to cancel a timer.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return customList;
    }

    /**
     * Reads the selected row itself rather than the position, so each branch matches on the row
     * name; exactly one branch applies per call, and a name matching none leaves state untouched.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();

        if (clickedItem.getSpinnerItemName().equals("Off")){

            // Cancelling and nulling here stops a running countdown from firing later and marks
            // that no timer is active.
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        }

        if (clickedItem.getSpinnerItemName().equals("15sec")){

            // Every timed branch cancels the old timer first, so switching from one duration to
            // another never leaves two countdowns running.
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms keeps whole seconds on screen: 15100 ms truncates to 15 seconds and
            // shows "00:15", where a start at exactly 15000 ms could read 14999 after a small
            // delay and show "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each taken modulo 60; for 75000 ms remaining,
                    // toMinutes gives 1 and toSeconds gives 75, and 75 % 60 is 15, so the text
                    // reads "01:15".
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(sDuration);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The loop flag is set from the checkbox at the moment the timer fires; if
                    // preparation has not finished, the countdown ends silently.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to "Off" runs the "Off" branch, which hides the
                    // countdown view and clears the finished timer.
                    customSpinner.setSelection(0);

                }
            }.start();

        }

        if (clickedItem.getSpinnerItemName().equals("30sec")){

            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms shows "00:30" on the first tick and counts down one second per tick.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(sDuration);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();

        }

        if (clickedItem.getSpinnerItemName().equals("1min")){

            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms gives 60 seconds, and 60 % 60 is 0 with one minute, so the first tick reads
            // "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);

                }
            }.start();

        }

        if (clickedItem.getSpinnerItemName().equals("2min")){

            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms first reads "02:00", since toMinutes gives 2 and toSeconds gives 120,
            // whose remainder by 60 is 0.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();

        }

        if (clickedItem.getSpinnerItemName().equals("5min")){

            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms first reads "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);

                }
            }.start();

        }

        if (clickedItem.getSpinnerItemName().equals("15min")){

            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms gives 15 minutes and 900 seconds, and 900 % 60 is 0, so the first tick
            // reads "15:00"; the minutes modulo would only wrap past 59 minutes, which no row
            // reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();

        }

    }

    /**
     * Nothing needs resetting when the spinner loses its selection, because onItemSelected already
     * handles every state change.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // Play does nothing until preparation has succeeded; starting a paused player resumes
            // it from the paused position.
            case R.id.playSoundCard:
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.StopCard:
                // Stops a playing sound or one that was paused partway, since paused audio is
                // prepared with a position past zero; stop then prepareAsync is needed because a
                // stopped MediaPlayer cannot start again until it is prepared.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box runs onCheckedChanged, which puts the non-looping icon
                    // back.
                    checkBox1.setChecked(false);
                }
                // The cancelled timer is not nulled here; setting the spinner to "Off" does that
                // through onItemSelected.
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.PauseCard:
                // Pause only applies while playing, and it keeps mpPrepared true so Play resumes
                // from the same point.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, so
                // onDestroy releases this player and the new instance streams the sound afresh.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.previousIcon:
                // Leaving for the category screen first silences playback and cancels any pending
                // timer, so nothing plays in the background after the switch.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent prev = new Intent(Stun_Gun_04.this, Stun_Gun_Main.class);
                startActivity(prev);
                break;

            case R.id.favoriteIcon:
                // Opening favourites leaves playback and any running timer untouched.
                Intent fav = new Intent(Stun_Gun_04.this, Favourites.class);
                startActivity(fav);
                break;

            case R.id.homeIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent home = new Intent(Stun_Gun_04.this, ActivityMain.class);
                startActivity(home);
                break;

            case R.id.mediaPreviousIcon:
                // Moves to the previous sound's screen after the same stop-and-reset steps used by
                // the other navigation icons.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent previousSoundIntent = new Intent(Stun_Gun_04.this, Stun_Gun_03.class);
                startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
                // Moves to the first sound's screen, wrapping around the sequence, after the same
                // stop-and-reset steps.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent next = new Intent(Stun_Gun_04.this, Stun_Gun_01.class);
                startActivity(next);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox field rather than the passed flag; both reflect the same box here, so
        // the icon tracks its current state.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {

        // Stops playback before release, and the timer is cancelled before release so its onFinish
        // cannot call start on a released player.
        if(mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Release frees the player's native resources; the field must not be used after this
        // point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Both ad objects are destroyed so their loads and callbacks end with the activity.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
