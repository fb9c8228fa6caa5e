/*
 * Plays one sneeze clip streamed from a remote file, with an optional delayed start, a loop toggle
 * and navigation to neighbouring clips, under banner and native-banner ads. onCreate prepares the
 * shared MediaPlayer on a background thread, and the volatile mpPrepared flag gates every play
 * request, both from the play card and from the countdown. Choosing a delay in the spinner starts
 * a CountDownTimer whose onFinish plays the clip and sets the spinner back to "Off". Each way of
 * leaving the screen stops playback, re-prepares the player asynchronously, cancels the timer and
 * resets the spinner, and onDestroy releases the player and both ads.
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
 * One instance listens for drawer menu picks, spinner selections, clicks on all media cards and
 * icons, and loop checkbox changes, so each callback switches on the view or item id.
 */
public class Man_Sneeze_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener ,AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Shared by the play, pause, stop and navigation handlers and the timer callbacks; after any
     * stop() it must be prepared again before start() is legal, which is why mpPrepared is cleared
     * alongside each stop.
     */
    private MediaPlayer mp;
    /**
     * Written by the background prepare task and by the OnPreparedListener, read on the UI thread;
     * volatile makes a write on one thread visible to the other without locking.
     */
    private volatile boolean mpPrepared;
    /**
     * Shown while the first network prepare runs and hidden when it ends, whether it worked or
     * not.
     */
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Filled by getCustomList; its order fixes spinner positions, and position 0 must stay the
     * "Off" item because every reset calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * Non-null only while a delay is counting down; the "Off" branch of onItemSelected sets it
     * back to null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Read at play time to choose looping; ticking it does not change a clip that is already
     * playing.
     */
    private CheckBox checkBox1;
    private TextView timeView;
    /**
     * Row holding the countdown text; visible only while a delay other than "Off" is selected.
     */
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Log tag used only by the native ad listener.
     */
    private final String TAG = Man_Sneeze_05.class.getSimpleName();

    /**
     * Remote audio the player streams; parsed into a Uri inside the background prepare task.
     */
    String mpUrl ="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_05);

        //Banner Ad
        AudienceNetworkAds.initialize(this);
        // The banner must exist before it is added to the container and loaded; initialize is
        // called just before so the SDK is set up first.
        adView = new AdView(this, getResources().getString(R.string.meta_banner),AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer =findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();


        //facebook native banner add
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread so click handlers can use it at once, but only start() calls
        // guarded by mpPrepared are made before preparation finishes.
        mp = new MediaPlayer();
        // Fires after each prepareAsync() issued by the stop and navigation paths, turning
        // playback back on once the stream is ready again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Preparing a stream over the network blocks, so the player is prepared on a single
        // background thread. Only the progress bar changes are posted back to the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must run on the UI thread, so the progress bar is shown through
                // runOnUiThread even though this code runs on the executor thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);

                    }
                });

                // AudioAttributes exists only from API 21, so older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );

                }
                try {
                    if ( mp != null) {
                        // The data source must be set before prepare(); the activity is passed as
                        // the Context used to resolve the Uri.
                        mp.setDataSource(Man_Sneeze_05.this,Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocking prepare over the network, which is why this runs off the UI
                        // thread; any failure jumps to the catch blocks and leaves mpPrepared
                        // false.
                        mp.prepare();
                        // Set directly as well as in the listener, so the flag is true as soon as
                        // prepare() returns, before the UI runnable below reads it.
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

                // Posted after the try block in every case, so the progress bar is always hidden,
                // and the error toast shows only when preparation failed and mpPrepared is still
                // false.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        // The adapter draws each item's label and icon; the null check below leaves the timer
        // feature off if the layout has no spinner.
        CustomAdapter customAdapter = new CustomAdapter(this,customList);
        if (customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            // Setting the listener after the adapter means the spinner's first layout reports
            // position 0 ("Off"), which hides the time row at start.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 =findViewById(R.id.checkBox1);
        // Only the loop icon reacts to this listener; the looping flag is applied at the next
        // play.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop =findViewById(R.id.ic_loop);

        LL_TimeView =findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetSound = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon =findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon =findViewById(R.id.homeIcon);
        ImageView mediaNextIcon =findViewById(R.id.mediaNextIcon);
        ImageView previousIcon =findViewById(R.id.previousIcon);
        ImageView favoriteIcon =findViewById(R.id.favoriteIcon);

        // Every card and icon shares this activity's onClick, which tells them apart by view id.
        playSound.setOnClickListener(this);
        pauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        resetSound.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //drawer
        drawerlayout =findViewById(R.id.drawer_layout);
        NavigationView navigationView =findViewById(R.id.nav_view);
        Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in z-order so it draws on top and gets
        // touches when opened.
        navigationView.bringToFront();

        // Links the toolbar's hamburger icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle =new ActionBarDrawerToggle(Man_Sneeze_05.this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry on every screen of this kind.
        navigationView.setCheckedItem(R.id.nav_home);

    }
    /**
     * Asks for a native banner ad; nothing is drawn until onAdLoaded calls inflateAd, so the
     * container stays empty if loading fails.
     */
    private void loadNativeBanner() {


        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded changes the UI; the other callbacks just log.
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
                // Only inflate the ad this listener was requested for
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
     * Fills the native ad container from a loaded ad: inflates the row layout, adds the ad choices
     * view, copies the ad's text into the views and registers the clickable parts.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the cast to LinearLayout applies to the row itself,
        // then added to the container explicitly.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad choices view is built against the outer NativeAdLayout; clearing the holder first
        // keeps a single copy at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button respond to taps; the icon view is passed
        // separately for the ad's icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back first closes an open drawer; only when it is closed does the default back behaviour
     * run.
     */
    @Override
    public void onBackPressed() {

        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true for every item, so the tapped entry is shown as selected, and closes the drawer
     * after any choice.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_about:
                // This activity is not finished, so it stays on the back stack; playback and the
                // timer are stopped so the sound does not keep going behind the new screen.
                startActivity(new Intent(this, AboutApp.class) );
                // A paused clip is not playing, so this check leaves it paused and prepared.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // setSelection(0) makes onItemSelected run its "Off" branch, which nulls the timer
                // field and hides the time row.
                if (myCountDownTimer!=null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class) );
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer!=null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            // Share and rate leave playback and the timer running, as they only open another app.
            case R.id.nav_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
            // Opens a market: URI; if no installed app handles that scheme startActivity throws
            // ActivityNotFoundException and a toast is shown.
            case R.id.nav_rate:
                Intent intent = new Intent (Intent.ACTION_VIEW);
                try {
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs for every item, including ids with no case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds the seven delay choices in spinner order; the labels are matched by exact string in
     * onItemSelected, so renaming one here silently disables its delay.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        // Position 0; the nav, stop and timer-finish paths reset to it with setSelection(0).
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
     * Each branch cancels any running timer before starting a new one, so at most one countdown is
     * ever live; choosing a new delay mid-countdown restarts from the new length.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the spinner rather than from position, then compares its label; a
        // label with no matching branch does nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            // INVISIBLE keeps the row's space so the controls below do not jump when the countdown
            // appears or disappears.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }else {
            if (clickedItem.getSpinnerItemName().equals("15sec")){
                // Cancel-then-null repeats in every branch so the old timer's onFinish can never
                // fire after a new delay is chosen.
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first display full: the first tick reports about
                // 15100 ms, toSeconds gives 15, so the view shows "00:15", then "00:14" one second
                // later.
                myCountDownTimer = new CountDownTimer(15100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes modulo 60 and seconds modulo 60 give mm:ss; for example 75100 ms
                        // gives 1 minute and 75 % 60 = 15 seconds, "01:15".
                        String formatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
                        timeView.setText(formatted);
                    }

                    @Override
                    public void onFinish() {
                        // Shows the default time text, then plays the clip only if the player is
                        // prepared; if it is not, the countdown ends silently.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Looping is set from the checkbox at the moment the delay ends, not when
                        // it was chosen.
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Sets the spinner back to "Off", which through onItemSelected nulls the
                        // finished timer and hides the time row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("30sec")){
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms first shows "00:30"; every branch follows the same pattern as the
                // 15-second case.
                myCountDownTimer = new CountDownTimer(30100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String formatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
                        timeView.setText(formatted);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("1min")){
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms: toMinutes gives 1 and 60 % 60 = 0, so the first display reads "01:00".
                myCountDownTimer = new CountDownTimer(60100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
                        timeView.setText(formatted);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("2min")){
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                myCountDownTimer = new CountDownTimer(120100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
                        timeView.setText(formatted);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("5min")){
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                myCountDownTimer = new CountDownTimer(300100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
                        timeView.setText(formatted);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("15min")){
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms: toMinutes gives 15 and 900 % 60 = 0, so the countdown starts at
                // "15:00".
                myCountDownTimer = new CountDownTimer(900100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
                        timeView.setText(formatted);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Play, pause, stop and reset act on this screen; previousIcon, the media arrows and home
        // stop playback and the timer before opening another activity; favorites opens its screen
        // without stopping anything.
        switch (v.getId()){
            case R.id.playSoundCard:
                // Taps before preparation finishes, or while a re-prepare is pending after a stop,
                // do nothing because mpPrepared is false.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Only a playing clip is paused; start() later resumes from the paused position,
                // since no stop() ran.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            // The leave-screen branches share the same order: stop and re-prepare the player,
            // cancel the timer and reset the spinner, then start the target activity.
            case R.id.previousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // This screen is not finished, so returning from the target shows it again with a
                // re-prepared player.
                startActivity(new Intent(Man_Sneeze_05.this, Man_Sneeze_Main.class));

                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Man_Sneeze_05.this, Man_Sneeze_04.class));

                break;

            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer!=null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(Man_Sneeze_05.this,ActivityMain.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Man_Sneeze_05.this, Man_Sneeze_06.class));

                break;
            // Playback and the timer are left running when favourites is opened.
            case R.id.favoriteIcon:
                startActivity(new Intent(Man_Sneeze_05.this, Favourites.class));
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one, whose
                // onDestroy releases the player, so the new instance streams and prepares from
                // scratch.
                startActivity(getIntent());
                finish();
                break;
            case R.id.StopCard:
                // Stop also clears looping and unticks the checkbox, so the next play runs once
                // unless the user ticks it again. These resets happen only when something was
                // playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // Runs when the clip is playing, or when it is prepared and paused partway
                    // (position above 0); a prepared clip at position 0 is left as is.
                    mp.stop();
                    mpPrepared = false;
                    // After stop() the player must be prepared again; the OnPreparedListener sets
                    // mpPrepared back to true when the stream is ready.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking also triggers onCheckedChanged, which switches the loop icon back.
                    checkBox1.setChecked(false);
                }

                // Cancelling here works even when nothing was playing, so stop also clears a
                // pending delayed start.
                if (myCountDownTimer!=null ){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
        }
    }

    /**
     * Only swaps the loop icon; looping itself is read from the checkbox at the next play.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads the checkbox field rather than isChecked, which is the same here because only
        // checkBox1 uses this listener.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    /**
     * Stops playback and the timer, then releases the player and destroys both ads before handing
     * off to the superclass.
     */
    @Override
    protected void onDestroy() {

        // Stopping only when playing; release below frees the player either way.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer!=null ){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; this is why reset builds a fresh
        // activity.
        mp.release();
        // Both ad objects are null-checked before destroy.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call runs last, after this screen's own cleanup.
        super.onDestroy();
    }


}
