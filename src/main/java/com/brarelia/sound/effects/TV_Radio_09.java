/*
 * Plays one remote sound clip on a screen with play, pause, stop and reset controls, a loop
 * checkbox, and a countdown spinner that starts the clip when the count reaches zero. onCreate
 * loads banner, native banner and interstitial ads, then prepares the shared MediaPlayer on a
 * background thread and records readiness in mpPrepared; the play button and every timer expiry
 * check that flag before calling start. Stopping puts the player back through prepareAsync, whose
 * listener sets mpPrepared again. The spinner, timer, checkbox and player are shared between
 * onItemSelected, onClick and the drawer handlers, and most of those paths clear a countdown by
 * cancelling it and selecting spinner position 0. onDestroy stops the timer and releases the
 * player and ad objects.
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
 * Acts as its own listener for drawer items, spinner selection, view clicks and the loop checkbox,
 * so each handler tells its sources apart by item or view id.
 */
public class TV_Radio_09 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "TV_Radio_09";
    private DrawerLayout drawerlayout;

    /**
     * Single player for the whole screen; created once in onCreate, prepared again after each stop
     * via prepareAsync, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can accept start(): set by the background prepare and by the prepared
     * listener, and cleared before each prepareAsync. Volatile because the background thread
     * writes it and the UI thread reads it.
     */
    private volatile boolean mpPrepared;
    /**
     * Timer choices backing the spinner; index 0 must stay the Off entry because every reset calls
     * setSelection(0).
     */
    private ArrayList<CustomItem>customList;
    private Spinner customSpinner;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Countdown currently running, or null; at most one runs at a time because each new choice
     * cancels the previous one first.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Latest native banner request; replaced on each loadNativeBanner call, and load callbacks are
     * checked against it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private ProgressBar myProgressBar;

    /**
     * Remote clip address handed to setDataSource during the background prepare; playback streams
     * from it rather than from a bundled resource.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/tv-radio-noise%2Ftv_radio_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_radio_09);

        /////FACEBOOK BANNER ADS
        AudienceNetworkAds.initialize(this);
        // The banner uses the placement id from string resources at a fixed 50dp height, and
        // loadAd is called only after it is added to the container.
        adView = new AdView(this, getResources().getString(R.string.meta_banner),AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        ///////FACEBOOK BANNER NATIVE ADS
        loadNativeBanner();
        loadNativeBanner();

        ///////FACEBOOK INTERSTITIAL ADS
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // Listener only logs each stage; the ad is shown from the next-sound button, which checks
        // isAdLoaded itself.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // Loading starts here, but the ad is shown only from the mediaNextIcon click and only if
        // loading has finished by then.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        ///////PROGRESSBAR
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread before the background task is submitted, so every handler can
        // call it without a null check; it is never reassigned.
        mp = new MediaPlayer();
        // Fires after each prepareAsync that follows a stop and re-enables playback; the first
        // prepare is synchronous and sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // MediaPlayer.prepare() blocks until the remote file is buffered, so the player is
        // prepared on a single background thread. Only the progress bar changes are posted
        // back to the UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Shows the progress bar before the blocking prepare begins.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21; older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                try {
                    if (mp != null){
                        mp.setDataSource(TV_Radio_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until enough of the remote file is buffered;
                        // any exception skips the flag assignment, leaving mpPrepared false.
                        mp.prepare();//not async play when ready
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after prepare has returned or thrown, so reading mpPrepared here reflects
                // the outcome of this attempt.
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

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter mCustomAdapter = new CustomAdapter(this,customList);
        if (customSpinner != null){
            customSpinner.setAdapter(mCustomAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Loop state is read only when playback starts; toggling the box changes the icon, not a
        // clip already playing.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        /////NAVIGATION DRAWER MENU BAR
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Moved to the top of the drawer layout's child order so it draws over the content.
        navigationView.bringToFront();
        // The toggle links the toolbar's menu icon to the drawer; syncState afterward matches the
        // icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry while this screen is shown.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //////NATIVE BANNER ADS
    private void loadNativeBanner() {
        // Each call replaces the field, so only the most recent request can pass the check in
        // onAdLoaded and reach inflateAd.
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
                // Ignores load results for any ad object that is no longer the current field, for
                // example an earlier request finishing after a newer one replaced it.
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
     * Builds the native banner view for a loaded ad: clears the ad's previous view registration,
     * appends a newly inflated layout to the container, fills its text from the ad metadata, and
     * registers the title and button for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // addView appends, so each successful load adds another inflated layout to the container.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is tied to both the ad and the outer layout; its holder is emptied
        // first so it holds at most one options view.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button are clickable; the icon view is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /////DRAWER MENU BACK BUTTON
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // shut.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    ////MENU BAR OPTION CODE
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home and About launch their screen and then stop playback and the countdown here; Rate
        // and Share leave playback untouched.
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.nav_home:{
                Intent openMain = new Intent(this, ActivityMain.class);
                startActivity(openMain);

                // stop() leaves the player needing a fresh prepare before start(), so the flag
                // stays false until the prepared listener sets it again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel alone keeps the field non-null; selecting position 0 from a timer entry
                // runs the Off branch of onItemSelected, which nulls it and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;}

            case R.id.nav_about:{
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
                break;}

            case R.id.nav_rate:{
                // A device with no app for the market scheme throws ActivityNotFoundException,
                // which becomes a short toast.
                try {
                    Intent ratingAPP = new Intent(Intent.ACTION_VIEW);
                    ratingAPP.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(ratingAPP);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;}

            case R.id.nav_share:{
                Intent shareAPP = new Intent(Intent.ACTION_SEND);
                shareAPP.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                shareAPP.putExtra(Intent.EXTRA_SUBJECT,shareSubject);
                String shareBody = "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareAPP.putExtra(Intent.EXTRA_TEXT,shareBody);
                // The chooser lets the user pick any app that accepts plain-text sends.
                startActivity(Intent.createChooser(shareAPP, "Share with:"));
                break;}
        }

        // Every item closes the drawer and returns true, so the tapped item is shown as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    ///// CUSTOM TIMER SPINNER CODE
    private ArrayList<CustomItem> getCustomList() {
        // Rebuilds the field and returns it. The order sets spinner positions, with Off at 0
        // followed by rising durations, and these labels must match the strings compared in
        // onItemSelected.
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

        // Branches on the selected item's label, not its position, so a label that matches none of
        // the checks below does nothing and leaves any running timer alone.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        // Off cancels and drops any running timer and hides the countdown row.
        if (customItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }else{
            //15s
            if (customItem.getSpinnerItemName().equals("15sec")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms with 1000 ms ticks: the first tick sees about 15100 ms, toSeconds
                // truncates it to 15, and the row shows 00:15. With the extra 100 ms, a tick
                // arriving a few ms late still reads 00:15 rather than 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60, and every duration here is
                        // under an hour; for example, 75000 ms gives toMinutes 1 and 75 % 60 = 15,
                        // so the row shows 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // If the player is still preparing, the countdown ends without playing
                        // anything.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Position 0 is Off, so this re-enters onItemSelected, which clears the
                        // finished timer and hides the time row.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            //30s
            if (customItem.getSpinnerItemName().equals("30sec")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms makes the first tick read 00:30.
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
                        // Expiry is handled the same way as in the 15sec branch: reset the label,
                        // start only if prepared, take looping from the checkbox, then return to
                        // Off.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            //1min
            if (customItem.getSpinnerItemName().equals("1min")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick reads
                // 01:00.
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
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            //2min
            if (customItem.getSpinnerItemName().equals("2min")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms makes the first tick read 02:00.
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
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            //5min
            if (customItem.getSpinnerItemName().equals("5min")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms makes the first tick read 05:00.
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
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            //15min
            if (customItem.getSpinnerItemName().equals("15min")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives toMinutes 15 and 900 % 60 = 0, so the first tick reads 15:00.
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
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
        }
    }

    /**
     * No action when the selection empties; any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //// OnClick methods
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; a view whose id is not listed has no effect.
        switch (v.getId()) {
            case R.id.playSoundCard: {
                // start() resumes from a paused position or begins a freshly prepared clip.
                // Looping is reapplied from the checkbox on every press, and nothing happens while
                // the player is unprepared.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            }
            case R.id.PauseCard: {
                // Pause keeps the playback position, so a later play press resumes there; the
                // countdown is left running.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            }
            // The loop box is unchecked only when something was playing or paused mid-clip. If the
            // player is already idle, the box keeps its state.
            case R.id.StopCard: {
                // mpPrepared is false while a prepareAsync is still pending, so a repeat tap
                // during that time skips this block.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which switches the loop icon back.
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled even when nothing was playing.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }

            case R.id.ResetCard: {
                // Relaunches this screen with its own intent and finishes the current one, so
                // onDestroy releases this player and the new screen prepares the clip again.
                startActivity(getIntent());
                finish();
                break;
            }

            case R.id.previousIcon: {
                // Before opening the category list, playback and the countdown are reset the same
                // way the drawer's Home entry does it.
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

                Intent categoryIntent = new Intent(this, TV_Radio_Main.class);
                startActivity(categoryIntent);
                break;
            }

            // Favourites opens without stopping playback or the countdown.
            case R.id.favoriteIcon: {
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            }

            case R.id.homeIcon: {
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

                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            }
            case R.id.mediaPreviousIcon: {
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

                // The previous and next sound screens are fixed neighbours of this one.
                Intent previousSoundIntent = new Intent(this, TV_Radio_08.class);
                startActivity(previousSoundIntent);
                break;
            }

            case R.id.mediaNextIcon: {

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

                //FAN Interstitial
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                Intent nextSoundIntent = new Intent(this, TV_Radio_10.class);
                startActivity(nextSoundIntent);

                break;
            }
        }
    }

    //Loop Checkbox code
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only swaps the icon; looping takes effect at the next play press or timer expiry.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops only if playing before release; after release mp must not be used again.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling prevents a later onFinish from calling start on the released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Each ad object is destroyed if it was created; only the latest native banner is
        // reachable through its field.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
