/*
 * Plays one remote cough sound on a screen with play, pause, stop and reset controls, a loop
 * checkbox and a countdown spinner whose timer starts playback when it runs out. onCreate loads
 * the ads, prepares the MediaPlayer on a background thread and wires every control to this
 * activity, which is the click, spinner, checkbox and drawer listener at once. The volatile
 * mpPrepared flag is the shared gate: the background prepare and the prepared listener set it,
 * stop paths clear it and re-prepare asynchronously, and both play paths check it first. Going
 * home, to about, or to the neighbouring or list screens stops a playing sound and cancels any
 * timer, and onDestroy releases the player and both ads.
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
 * A single activity instance handles drawer items, spinner selections, all button clicks and the
 * loop checkbox, so each shared callback branches on the view or item id.
 */
public class Man_Cough_06 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * One player serves the whole life of the screen. Stop paths re-prepare it rather than create
     * a new one, and onDestroy releases it, after which it must not be used again.
     */
    private MediaPlayer mp;
    /**
     * Written by the executor thread and by the prepared callback and read on the UI thread, hence
     * volatile. The play card and each timer finish call start() only while it is true.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    private Spinner customSpinner;
    /**
     * Holds the running countdown. The Off branch of onItemSelected is where it is cancelled and
     * set back to null; other paths reach that branch through setSelection(0).
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * Spinner entries whose names are compared as strings in onItemSelected, so the labels there
     * and in getCustomList must change together.
     */
    private ArrayList<CustomItem> customList;
    private ImageView ic_loop;
    private AdView adView;
    private final String TAG = Man_Cough_06.class.getSimpleName();
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Remote audio source passed to setDataSource. It is fetched over the network during the
     * blocking prepare on the executor thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-cough%2Fman_cough_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_cough_06);

        //As early as possible, it is recommended to initialize the SDK before loading ads.
        AudienceNetworkAds.initialize(this);

        // Facebook ads
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // The banner is already attached to its container when loading starts, so the loaded ad
        // appears in that container without further work.
        adView.loadAd();

        // Load native banner ad
        loadNativeBanner();

        //region ProgressBar
        myProgressBar = findViewById(R.id.myProgressBar);


        // Created on the UI thread with its prepared listener attached before any prepare call.
        // The listener matters for the later prepareAsync calls in the stop and navigation paths:
        // it sets mpPrepared back to true once the player is ready again.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the file is fetched, so the data source setup runs on a single
        // background thread rather than the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //region myProgressBar
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Views may only be changed on the UI thread, so each visibility change is
                        // posted back with runOnUiThread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                //endregion
                // Do background work here
                // Audio attributes exist only from API 21, so older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //For android 5
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                // Any failure here leaves mpPrepared false; the stack trace is only printed, and
                // the UI runnable below turns the false flag into a toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Man_Cough_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare. Once it returns the player is ready, so the flag is
                        // set here as well as in the listener.
                        mp.prepare();
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (IllegalArgumentException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Posted after the try block ends, so the bar is hidden after success and failure
                // alike.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI Thread work here
                        myProgressBar.setVisibility(View.GONE);
                        // With the flag still false, the play card and every timer finish do
                        // nothing until Reset recreates the activity and tries to prepare again.
                        if (!mpPrepared) {
                            Toast.makeText(Man_Cough_06.this.getApplicationContext(),
                                    "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
        //endregion


        //region Spinner Method Call
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so the returned list and customList are the
        // same object.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Man_Cough_06.this, customList);
        if (customSpinner != null) {
            // Once laid out, the spinner reports its initial entry, Off, which hides the time row
            // through onItemSelected.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //endregion

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon. Looping itself is applied when playback next
        // starts, from the play card or a timer finish.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Playsound -PauseSound - StopSound - ResetSound
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        // -- Bottom - Previous - Home - Next
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //region Button Id
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        //endregion

        //region Navigation View drawerlayout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // set toolbar under drawerlayout
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raising the navigation view above the drawer's other children keeps its items reachable
        // by touch.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
        //endregion
    }

    /**
     * Creates a native banner ad and loads it asynchronously. Nothing is shown here; display
     * happens only from onAdLoaded through inflateAd.
     */
    private void loadNativeBanner(){
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores callbacks for any ad other than the one now held in the field.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Runs each time the held ad loads. It clears the ad's earlier view registration, inflates a
     * fresh layout into the container, fills the layout from the ad's metadata and registers it
     * with the ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Man_Cough_06.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Man_Cough_06.this, nativeBannerAd, nativeAdLayout);
        // Cleared before adding, so the container holds exactly one options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button react to taps. The icon view is passed to the ad
        // separately as its media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    //region Back pressed method
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    //endregion

    //region Navigation item with Intents
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()){

            case R.id.nav_home:

                Intent homeIntent = new Intent(Man_Cough_06.this, ActivityMain.class);
                startActivity(homeIntent);

                // Only a playing sound is stopped. prepareAsync then brings the player back to the
                // prepared state, and mpPrepared stays false until the prepared listener fires.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancelling and resetting the spinner to Off lets onItemSelected hide the time
                // row and drop the timer reference.
                if(myCountDownTimer!= null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme opens the store app. If no app handles it, startActivity
                    // throws and the toast is shown instead.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(Man_Cough_06.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // A chooser shows the app picker on every share instead of reusing a default
                // target.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Man_Cough_06.this, AboutApp.class);
                startActivity(aboutIntent);
                // Same teardown as the home item: stop and re-prepare a playing sound, then clear
                // any timer.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!= null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

        }

        // Every item, including share and rate, closes the drawer. Returning true marks the tapped
        // item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    //endregion


    //region SpinnerAdapter
    private ArrayList<CustomItem> getCustomList(){

        // Position 0 must stay Off, because every stop path and every timer finish calls
        // setSelection(0) to clear the countdown.
        customList = new ArrayList<>();

        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off ));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer ));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer ));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer ));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer ));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer ));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer ));

        return customList;
    }

    /**
     * Branches on the selected item's name, not its position. A name that matches no entry changes
     * nothing. Each timed branch cancels any running countdown before starting its own, so only
     * one timer drives playback at a time.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();

        // Cancels and nulls the timer and hides the time row. This branch also runs when a
        // finished or stopped timer resets the selection.
        if(customItem.getSpinnerItemName().equals("Off")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {

            if(customItem.getSpinnerItemName().equals("15sec")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // Each duration carries an extra 100 ms. The first tick fires at once with about
                // 15100 ms left, shown as 00:15. Later ticks about 1000 ms apart show 00:14 and so
                // on down to roughly 00:01, and onFinish follows shortly after.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60. For example, 15100 ms
                        // gives 0 minutes and 15 seconds, shown as 00:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // The loop setting is read from the checkbox when the timer ends. If the
                        // player was never prepared, the timer ends without sound.
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);

                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Returns the spinner to Off, whose branch hides the time row and nulls
                        // the timer.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if(customItem.getSpinnerItemName().equals("30sec")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms, so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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

            if(customItem.getSpinnerItemName().equals("1min")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms: the first tick shows 01:00, since toMinutes gives 1 and 60 % 60 = 0.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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

            if(customItem.getSpinnerItemName().equals("2min")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms: the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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

            if(customItem.getSpinnerItemName().equals("5min")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms: the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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

            if(customItem.getSpinnerItemName().equals("15min")){
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms: the first tick shows 15:00 (900 seconds % 60 = 0). The % 60 on
                // minutes would only matter past an hour, which no entry reaches.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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
    }

    /**
     * No action: the countdown keeps whatever state it has.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    //endregion

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.playSoundCard:
                // start() resumes from a paused position, or replays from the start after a
                // finished non-looping play. Looping follows the checkbox at the moment of the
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

                // Pauses only while playing, so a pause tap on an idle or stopped player does
                // nothing. The kept position is where the play card resumes.
                if(mp.isPlaying()){
                    mp.pause();
                }

                break;

            case R.id.StopCard:

                // Also matches a paused player: a pause at 2 s leaves isPlaying false but the
                // position at 2000 > 0, so it is stopped too. After stop the player must be
                // prepared again before start, hence prepareAsync with mpPrepared cleared until
                // the listener fires. Looping and the checkbox are reset as well.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // cancel leaves the field set; setSelection(0) routes through the Off branch,
                // which nulls it.
                if(myCountDownTimer!= null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.ResetCard:

                // Relaunches this screen from its own intent and finishes the current one, so
                // onDestroy releases the old player and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;

            case R.id.mediaNextIcon:
                // Stops and re-prepares a playing sound and clears any timer, then opens the next
                // sound screen. The previous, home and list icons below follow the same steps.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Man_Cough_06.this, Man_Cough_07.class));
                break;

            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Man_Cough_06.this, Man_Cough_05.class));
                break;


            case R.id.homeIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Man_Cough_06.this, ActivityMain.class));
                break;

            case R.id.previousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!= null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Man_Cough_06.this, Man_Cough_Main.class));
                break;

            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(Man_Cough_06.this, Favourites.class));
                break;

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Reads the checkbox field rather than the isChecked argument. Both refer to checkBox1,
        // the only view registered with this listener.
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    /**
     * Stops and releases the player and destroys both ads before the superclass call.
     */
    @Override
    protected void onDestroy() {

        if(mp.isPlaying()){
            mp.stop();
        }

        // The timer is cancelled so that its onFinish cannot call start on the released player.
        if(myCountDownTimer!= null){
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
