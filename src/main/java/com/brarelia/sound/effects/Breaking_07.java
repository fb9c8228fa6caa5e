/*
 * Runs a one-clip sound player screen that streams a remote audio file, shows banner and native
 * ads, and offers play, pause, stop, loop and delayed-start controls. onCreate starts ad loading,
 * prepares the MediaPlayer on a worker thread and wires every view to this activity's listener
 * methods. The volatile mpPrepared flag is the shared gate: it is set once preparation finishes,
 * cleared before each stop-and-reprepare, and checked by every path that calls start. The timer
 * spinner creates a CountDownTimer whose finish starts playback and then sets the spinner back to
 * its first item, which lands in the Off branch and clears the timer. onDestroy stops and releases
 * the player and destroys both ads.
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
 * The activity registers itself as the listener for drawer items, spinner selections, view clicks
 * and the loop checkbox, so each of those callbacks below switches on the source view or value.
 */
public class Breaking_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private DrawerLayout drawerlayout;
    /**
     * Created once in onCreate and released only in onDestroy; after a stop it is reused through
     * prepareAsync rather than recreated.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the worker thread writes it after prepare() while the main thread reads it
     * in click and timer handlers. Play is ignored while it is false.
     */
    private volatile boolean mpPrepared;
    private AdView adView;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Holds the running delay timer; it is set back to null only in the Off branch of
     * onItemSelected, so the null checks elsewhere mean "a delayed start is pending or just
     * finished".
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private TextView timeView;

    private Spinner customSpinner;
    /**
     * Built by getCustomList; item labels are matched by exact string in onItemSelected, and index
     * 0 must stay "Off" because several paths reset with setSelection(0).
     */
    private ArrayList<CustomItem> customList;

    /**
     * Remote address of the clip; the worker thread passes it to setDataSource, so no audio is
     * bundled with the app for this screen.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/breaking%2Fbreaking_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    /**
     * Log tag taken from the class name, used by the native ad listener.
     */
    private final String TAG = Breaking_07.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breaking_07);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //Ad banner
        adView = new AdView(this, String.valueOf(getResources().getString(R.string.meta_banner)), AdSize.BANNER_HEIGHT_50);

        // The banner is added to its container before loadAd, so it appears in place as soon as
        // the fill arrives.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //Ad Native Banner
        loadNativeBanner();

        //Progressbar
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the main thread, but it is configured and prepared inside the
        // executor task below.
        mp = new MediaPlayer();
        // Called when preparation completes, which re-arms the play gate after the prepareAsync
        // calls made by the stop and navigation paths.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker thread keeps the blocking prepare() call off the UI thread.
        ExecutorService myExecutor = Executors.newSingleThreadExecutor();
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // The spinner is shown before the network work starts and hidden in the final
                // runOnUiThread block, whatever the outcome.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is prepared on the worker thread. The click and timer handlers on the main
                // thread start it only once mpPrepared is set.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Describes the stream as media music for API 21 and later; older devices rely
                    // only on the stream type set below.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }



                // Any failure in setDataSource or prepare is only printed; mpPrepared stays false,
                // which makes the play button do nothing and triggers the toast below.
                try {
                    if (mp!=null){
                        // setDataSource must come before prepare and is valid only while the
                        // player is still idle, which holds because this runs once on a fresh
                        // player.
                        mp.setDataSource(Breaking_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks the worker until enough of the remote file is buffered or an
                        // exception is thrown.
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

                // Back on the main thread after the attempt, so the view calls and the toast are
                // made from the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means preparation threw, so the user is told the clip
                        // could not be fetched.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this,customList);

        // The adapter and listener are attached only when the layout contains the spinner; the
        // timer feature is then silently absent.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox state is read at the moment playback starts, so ticking it during playback
        // changes only the icon, not the current looping.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        //CountDownTimer
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //findViewById of CardViews
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseSoundCard = findViewById(R.id.PauseCard);
        CardView StopSoundCard = findViewById(R.id.StopCard);
        CardView ResetSoundCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //OnClickListener of CardViews and icons
        playSoundCard.setOnClickListener(this);
        PauseSoundCard.setOnClickListener(this);
        StopSoundCard.setOnClickListener(this);
        ResetSoundCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        // The toolbar becomes the action bar so the drawer toggle can draw its hamburger icon in
        // it.
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the drawer above sibling views so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked on entry to this screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //NativeBanner Ad
    private void loadNativeBanner() {

        // The placement id comes from a string resource; the listener below does the work once the
        // ad arrives.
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
                // Ignores load callbacks for a different ad object or after the field was cleared,
                // so only the ad created here is inflated.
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

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    // NativeBanner inflate ad
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches any views registered earlier for this ad before the new layout is registered.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Breaking_07.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Each call adds a new inflated view to the container rather than replacing the previous
        // one.
        nativeAdLayout.addView(nativeAdView);

        // Put the AdOptionsView into the ad choices container
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad-choices control is placed first in its container after removing whatever was
        // there, so at most one copy is shown.
        AdOptionsView adOptionsView = new AdOptionsView(Breaking_07.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Find the ad views.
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
        // Only the title and the call-to-action button are made clickable; other text in the ad
        // view does not open the ad.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }

    //Navigation Drawer Item OnBackPress
    @Override
    public void onBackPressed() {
        // The first back press closes an open drawer; only a press with the drawer closed leaves
        // the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Navigation Drawer Item
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Leaving for another screen stops only a clip that is actually playing; a paused clip
        // keeps its state. Share and rate do not touch playback.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this,ActivityMain.class));
                // stop() moves the player out of the prepared state, so the flag is cleared first
                // and prepareAsync brings it back for a later play.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling a pending delayed start and resetting the spinner to Off keeps the
                // clip from starting after the user has left.
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share with a subject line for mail clients and the app's store link
                // as body, offered through a chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                //Intent.EXTRA_SUBJECT is for mail
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // The market scheme needs a store app installed; without one, startActivity throws
                // and a toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }

        // Every item closes the drawer; returning true marks the tapped item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Customized spinner with timer
    private ArrayList<CustomItem> getCustomList() {

        // Order matters: index 0 is Off, which setSelection(0) relies on, and each label must
        // match a string compared in onItemSelected.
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

    //Customized spinner onItemSelected
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // The label of the selected item decides the branch; the position argument is not used.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels any pending timer, drops the reference and hides the countdown row. This
        // branch also runs after each timer finishes, through setSelection(0).
        if ( clickedItemName.equals("Off")){

            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItemName.equals("15sec")) {

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 15 seconds plus 100 ms, so the first tick still reads 00:15: 15100 ms gives 15 whole
            // seconds and 0 minutes.
            myCountDownTimer = new CountDownTimer(15100L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Formats remaining time as mm:ss from whole minutes and seconds, each taken
                    // modulo 60. Example: 14050 ms gives 0 minutes and 14 seconds, shown as 00:14.
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                    timeView.setText(time);

                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Playback starts only if preparation has finished; with the loop box ticked
                    // the clip repeats, otherwise it plays once.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to Off goes through onItemSelected, which nulls the
                    // finished timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
            }.start();

        }

        if (clickedItemName.equals("30sec")) {

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 30 seconds plus 100 ms, so the first tick reads 00:30; the finish behaves as in the
            // 15-second case.
            myCountDownTimer = new CountDownTimer(30100L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                    timeView.setText(time);

                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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

        if (clickedItemName.equals("1min")) {

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives 1 minute and 0 seconds, so the display starts at 01:00 and counts
            // down across the minute boundary.
            myCountDownTimer = new CountDownTimer(60100L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                    timeView.setText(time);

                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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

        if (clickedItemName.equals("2min")) {

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms shows 02:00 first; the following tick shows about 01:59 because minutes
            // and seconds are both derived from the same remaining time.
            myCountDownTimer = new CountDownTimer(120100L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                    timeView.setText(time);

                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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

        if (clickedItemName.equals("5min")) {

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms shows 05:00 first; playback and spinner reset at the finish match the
            // shorter timers.
            myCountDownTimer = new CountDownTimer(300100L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                    timeView.setText(time);

                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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

        if (clickedItemName.equals("15min")) {

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms shows 15:00 first. The minutes modulo 60 is harmless here because all
            // durations stay under one hour.
            myCountDownTimer = new CountDownTimer(900100L, 1000L) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                    timeView.setText(time);

                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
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
     * Nothing to do: every real selection, including Off, is handled in onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //OnClickListener of CardViews and icons
    @Override
    public void onClick(View view) {
        // All cards and icons share this handler; the view id picks the action.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Play is ignored until the player is prepared; setLooping is applied just after
                // start, taking the checkbox value at that moment.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position, so the next play resumes from the same place.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // A playing clip, or one paused with a position past 0, is stopped and
                // re-prepared. An idle, just-prepared player is left as it is.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is cleared and the loop box unchecked only when something was
                    // playing or paused mid-clip. Stopping an idle player leaves the box as it was.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending delayed start and resets the countdown text and
                // spinner, even if nothing was playing.
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarting with the same intent and finishing this instance rebuilds the whole
                // screen; onDestroy of this instance releases the player and ads.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // The back-to-category path stops a playing clip and clears any delayed start
                // before opening the category screen.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // This activity is not finished here, so returning to it finds the player
                // re-preparing or still prepared.
                startActivity(new Intent(this,Breaking_Main.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.homeIcon:
                // Home mirrors the drawer's home item: stop if playing, cancel the timer, then
                // open the main screen.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,ActivityMain.class));

                break;
            case R.id.mediaPreviousIcon:
                // The previous-clip and next-clip icons clear playback and the timer the same way
                // before opening the neighbouring clip screens.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,Breaking_06.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,Breaking_08.class));
                break;
        }
    }

    //CheckBox loop OnCheckedChanged listener
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only swaps the loop icon; the looping itself is set when playback next starts. Stop
        // unchecks the box, which also lands here.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //onDestroy
    @Override
    protected void onDestroy() {

        // Stops before release so a playing clip ends at once; the timer is cancelled so onFinish
        // cannot call start on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer!=null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Releases the native player resources; the player must not be used after this, which is
        // why the timer is cancelled first.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after the player and both ads have been torn down.
        super.onDestroy();
    }
}
