/*
 * Plays one remote cough clip with play, pause, stop, reset, loop and a delayed-start timer, and
 * shows a banner ad and a native banner ad. onCreate wires the views, starts both ads and prepares
 * a shared MediaPlayer on a background executor thread. Readiness is recorded in the volatile
 * mpPrepared flag, and every call to start the player checks it first. A spinner choice starts a
 * CountDownTimer whose onFinish begins playback and sets the spinner back to "Off", which then
 * clears the timer through the same selection handler. Stopping or leaving stops the player,
 * clears the flag and prepares it again asynchronously; onDestroy releases the player and both
 * ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One activity serves as the listener for the drawer menu, the timer spinner, every button and
 * icon click, and the loop checkbox, so each callback switches on the view or item that fired it.
 */
public class Man_Cough_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
            ,AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote address of the clip, parsed into a Uri and handed to the player on the background
     * thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-cough%2Fman_cough_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * The single player for the activity's whole life; stop paths re-prepare it rather than create
     * a new one, and only onDestroy releases it.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the background thread writes it and the UI thread reads it; every start
     * call is guarded by it, so nothing plays until preparation has succeeded.
     */
    private volatile boolean mpPrepared;
    /**
     * Shown while the background preparation runs and hidden when it ends, whether it succeeded or
     * not.
     */
    private ProgressBar myProgressBar;

    private DrawerLayout drawerlayout;

    /**
     * Entries for the timer spinner, built by getCustomList; their labels are the strings that
     * onItemSelected matches on.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Loop switch, read each time playback starts to decide setLooping; StopCard also unchecks it.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    /**
     * Container for the countdown text; shown while a timer runs and hidden by the "Off" branch.
     */
    private LinearLayout LL_TimeView;

    /**
     * At most one live countdown: every branch that starts a timer cancels and nulls the previous
     * one first, so two countdowns never race to start playback.
     */
    private CountDownTimer myCountDownTimer;

    private AdView adView;

    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    /**
     * Log tag for the ad callbacks.
     */
    private final String TAG = Man_Cough_08.class.getSimpleName();


    /**
     * Builds the screen in a fixed order: ads first, then player preparation on a worker thread,
     * then the spinner, buttons and drawer. The click handlers read fields assigned here, so they
     * depend on this order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.man_cough_08);

        //Meta audience network sdk
        AudienceNetworkAds.initialize(this);

        // Banner Ad Started
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // The banner is added to its container before loadAd, so it appears once the request
        // completes.
        adView.loadAd();

        //Native Ad Started
        loadNativeBanner();

        // Looked up before the executor starts, because the worker's first UI post reads this
        // field.
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread so the field is set before any click can reach it; preparation
        // happens later on the worker.
        mp = new MediaPlayer();
        // Sets the flag for the prepareAsync calls on the stop and navigation paths, which
        // complete through this callback rather than inline.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker thread keeps the blocking network prepare off the UI thread. Spinner and
        // button setup below therefore runs before the clip is ready, which is why play is gated
        // on mpPrepared.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the UI thread, so the worker posts them back through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices fall through to the
                // stream type set inside the try block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);

                }

                // Any failure (bad URL, no network, wrong player state) is caught and printed,
                // which leaves mpPrepared false; the follow-up UI post then reports the error.
                try {
                    if (mp != null){
                        // Data source, then stream type, then prepare: MediaPlayer only accepts a
                        // data source in its idle state and must be prepared before start.
                        mp.setDataSource(Man_Cough_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks the worker thread until the remote clip is buffered enough to
                        // play, or throws.
                        mp.prepare();
                        // Reached only if prepare returned without throwing, so the flag means the
                        // player is ready.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                    
                }

                // Runs after the try block whatever its outcome, so the spinner always disappears;
                // the toast shows only when preparation did not succeed.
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

        // adding items to spinner using custom layout spinner/Timer
        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList assigns the field itself and also returns it, so this assignment stores
        // the same list again.
        customList = getCustomList();

        CustomAdapter mySpinAdapter = new CustomAdapter(this, customList);
        // The null check guards against a layout without the spinner; the adapter and listener are
        // attached only when it exists.
        if (customSpinner != null){
            customSpinner.setAdapter(mySpinAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //Loop
        checkBox1 = findViewById(R.id.checkBox1);
        // Holds the loop icon that onCheckedChanged swaps to reflect the checkbox.
        ic_loop = findViewById(R.id.ic_loop);
        checkBox1.setOnCheckedChangeListener(this);

        //Timer
        LL_TimeView = findViewById(R.id.LL_TimeView);
        // Receives the mm:ss text from the timer ticks and is reset to the default time string on
        // cancel or finish.
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        // ResetCard relaunches this activity; the other three cards control the player.
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //ButtonView Initialization
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        // All icons and cards share this activity's onClick, which tells them apart by view id.
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);

        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // navigation intent activity
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before the drawer toggle is built against it.
        setSupportActionBar(toolbar);

        // Raises the drawer above sibling views so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the current drawer entry on this screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }


    //Load Native Banner
    private void loadNativeBanner() {
        // Stored in a field so onAdLoaded can compare the loaded ad with the current request and
        // onDestroy can destroy it.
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

            // If a callback arrives for an ad that is no longer the current field, it is ignored,
            // so only the latest request is inflated.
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
        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Fills the native ad layout from the loaded ad's metadata. The parameter shadows the field of
     * the same name, but onAdLoaded passes that same field. It unregisters first, inflates a row
     * into the container, adds the AdChoices view, sets the texts and registers the title and
     * button as clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Man_Cough_08.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Man_Cough_08.this, nativeBannerAd, nativeAdLayout);
        // Cleared before adding so the options view sits alone at index 0.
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
        // When the ad has no call to action the button is INVISIBLE rather than GONE, so it keeps
        // its space in the row.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The SDK handles clicks on the listed views and impressions for the whole row; the icon
        // view receives the ad icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }


    /**
     * Back closes the open drawer first; only when it is closed does back leave the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Navigation_view_Itam_Activity
    @SuppressLint("IntentReset")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About start their screen, then stop and re-prepare a playing clip and cancel a
        // running timer. Share and Rate only launch external intents, and every case closes the
        // drawer and reports the item as handled.
        switch (item.getItemId()){
            case R.id.nav_home:

                Intent homeIntent = new Intent(this,ActivityMain.class);
                startActivity(homeIntent);

                // A stopped MediaPlayer cannot start again until it is prepared, so the flag is
                // cleared and prepareAsync is queued; onPrepared sets the flag back.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Choosing index 0 goes through onItemSelected's "Off" branch, which nulls the
                    // timer and hides the countdown.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:

                Intent aboutIntent = new Intent(this,AboutApp.class);
                startActivity(aboutIntent);

                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:

                // Plain-text send intent shown through a chooser, so the user picks the app that
                // receives the message.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n"+"Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. "
                        +"\n"+ " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // The store URI scheme may have no handler on the device; startActivity then
                // throws ActivityNotFoundException, which is turned into a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs for every item, including ids the switch does not match.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    //CustomIconSpinner (Timer)
    private ArrayList<CustomItem> getCustomList() {
        // Index 0 must stay "Off": timer finish and stop paths call setSelection(0) to return
        // here. Labels must match the strings compared in onItemSelected exactly, or that choice
        // starts no timer.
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

    //Play music when spinner timer finished
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The label of the chosen entry, not its position, decides the branch, so reordering the
        // list keeps the behaviour as long as labels are unchanged.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickTimer = clickedItem.getSpinnerItemName();

        // "Off" is reached by user choice and by setSelection(0) after a finish or stop, and it
        // tears down whatever countdown is left.
        if (clickTimer.equals("Off")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            // INVISIBLE keeps the countdown row's space reserved, so the layout does not shift
            // when a timer starts.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }else {
            // Other Choices... SPINNER Timer Start
            if (clickTimer.equals("15sec")){

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms makes the first tick read a full 15 seconds. With 15100 ms
                // left, toSeconds gives 15 and toMinutes gives 0, so the text is "00:15" rather
                // than "00:14", and ticks then come each 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60. For 65000 ms that gives 1
                        // and 5, shown as "01:05"; hours are dropped.
                        String time = (String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                        % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                        % 60));

                        timeView.setText(time);
                    }
                    // Playback starts only if preparation succeeded; otherwise the timer just
                    // resets its text and the spinner.
                    public void onFinish() {

                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Looping is read from the checkbox at the moment the timer ends, not when
                        // it was set.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);

                        } else if (mpPrepared) {

                            mp.start();
                            mp.setLooping(false);

                        }
                        //Default Spinner Off
                        customSpinner.setSelection(0);
                    }
                }.start();

            }

            // Same sequence as the 15-second branch with 30100 ms, so the first tick shows
            // "00:30".
            if (clickTimer.equals("30sec")){

                if (myCountDownTimer!= null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms gives toSeconds 30 and toMinutes 0 on the first tick.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = (String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                        % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                        % 60));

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

                        //Default Spinner Off
                        customSpinner.setSelection(0);
                    }
                }.start();

            }

            // Same sequence with a 60100 ms duration.
            if (clickTimer.equals("1min")){

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The first tick has 60100 ms left: toMinutes is 1 and 60 % 60 is 0, so it shows
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = (String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                        % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                        % 60));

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
                        //Default Spinner Off
                        customSpinner.setSelection(0);
                    }
                }.start();

            }

            // Same sequence with a 120100 ms duration.
            if (clickTimer.equals("2min")){

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick shows
                // "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = (String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                        % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                        % 60));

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
                        //Default Spinner Off
                        customSpinner.setSelection(0);
                    }
                }.start();

            }

            // Same sequence with a 300100 ms duration.
            if (clickTimer.equals("5min")){

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms gives 5 minutes and 0 seconds on the first tick, shown as "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = (String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                        % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                        % 60));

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
                        //Default Spinner Off
                        customSpinner.setSelection(0);
                    }
                }.start();

            }

            // Longest option; its first tick shows "15:00" for 900100 ms.
            if (clickTimer.equals("15min")){

                if (myCountDownTimer != null ){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms gives toMinutes 15 and 900 % 60 = 0, so the text is "15:00".
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = (String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                        % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                        % 60));

                        timeView.setText(time);
                    }
                    // The spinner reset at the end routes through "Off", which nulls this finished
                    // timer and hides the countdown row.
                    public void onFinish() {

                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);

                        } else if (mpPrepared) {

                            mp.start();
                            mp.setLooping(false);

                        }
                        //Default Spinner Off
                        customSpinner.setSelection(0);
                    }
                }.start();

            }
        }
    }

    /**
     * Required by the spinner listener interface; no selection needs no action.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //OnClick Pause(pause), Reset(restart), Stop(stop)
    @Override
    public void onClick(View v) {
        // One handler for every card and icon, chosen by view id.
        switch (v.getId()){
            case R.id.playSoundCard:

                // Playing while already playing only updates looping; with mpPrepared false the
                // tap does nothing.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);

                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the position, so a later play resumes from where it paused.
                if (mp.isPlaying()){
                    mp.pause();
                    //will resume as soon as you again press mp.start();
                }
                break;

            case R.id.ResetCard:

                // Restarts the screen by launching this activity's own intent and finishing the
                // current one, whose onDestroy releases its player, timer and ads.
                startActivity(getIntent());
                finish();
                break;

            case R.id.StopCard:

                // The second test also catches a paused clip: it is prepared and has advanced past
                // position 0 while isPlaying is false.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    //Stop and initialize
                    mp.stop();
                    mpPrepared = false;
                    // Re-prepares asynchronously after stop. Until onPrepared sets mpPrepared
                    // again, play taps are ignored.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which resets the loop icon.
                    checkBox1.setChecked(false);
                }

                // setSelection(0) goes through the "Off" branch, which nulls the cancelled timer.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Stops playback and the timer before opening the home screen; this activity is not
            // finished here.
            case R.id.homeIcon:

                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(Man_Cough_08.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            // Opens favourites without touching playback, so a playing clip keeps playing.
            case R.id.favoriteIcon:

                Intent favouriteIntent = new Intent(Man_Cough_08.this, Favourites.class);
                startActivity(favouriteIntent);
                break;

            // Same teardown as home, then opens the cough list screen.
            case R.id.previousIcon:

                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent previousIntent = new Intent(Man_Cough_08.this, Man_Cough_Main.class);
                startActivity(previousIntent);
                break;

            // Same teardown, then opens the previous clip's screen.
            case R.id.mediaPreviousIcon:

                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent mediaPreviousIntent = new Intent(Man_Cough_08.this, Man_Cough_07.class);
                startActivity(mediaPreviousIntent);
                break;

            // Same teardown, then opens the next clip's screen.
            case R.id.mediaNextIcon:

                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent mediaNextIntent = new Intent(Man_Cough_08.this, Man_Cough_09.class);
                startActivity(mediaNextIntent);
                break;
        }
    }

    //checkBox setOnCheckedChangeListener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only swaps the icon. The looping flag itself is applied from the checkbox each time
        // playback starts, so checking it mid-play leaves the current looping setting as it is.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops the player, cancels the timer, then releases the player before destroying both ads.
     * After release the player cannot be used, so nothing may touch mp after this point.
     */
    @Override
    protected void onDestroy() {
        // A player that is not playing is not stopped, only released below.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null){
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
        // Called last, after all owned resources have been freed.
        super.onDestroy();
    }

}
