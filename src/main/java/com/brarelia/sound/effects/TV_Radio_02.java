/*
 * Streams one remote sound clip and lets the user play, pause, stop, loop it or delay its start
 * with a countdown, beside a banner ad, a native banner ad and a navigation drawer. onCreate
 * builds the MediaPlayer and prepares it on a background thread. The volatile mpPrepared flag
 * gates every start call; stop paths clear it and call prepareAsync, whose listener sets it again.
 * Picking a delay in the spinner runs one CountDownTimer held in myCountDownTimer. When that timer
 * finishes it starts playback and resets the spinner to item 0, which routes back through
 * onItemSelected's Off branch to drop the timer.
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
 * Acts as its own listener for drawer items, spinner selection, clicks and the loop checkbox, so
 * each callback below dispatches on the view, item id or item label it receives.
 */
public class TV_Radio_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Remote audio file the player streams from; it is parsed into a Uri only on the loading
     * thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/tv-radio-noise%2Ftv_radio_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * Written on the loading thread and by the prepared listener, read on the UI thread, hence
     * volatile; it is true from the end of a prepare until the next stop, and every start call
     * checks it first.
     */
    private volatile boolean mpPrepared;
    /**
     * At most one delay timer is live: each spinner branch cancels the old one before replacing
     * it, and the Off branch sets this back to null.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    private AdView adView;
    private DrawerLayout drawerlayout;

    private Spinner customSpinner;
    /**
     * Spinner entries in display order; index 0 must stay "Off" because several paths reset the
     * spinner with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ImageView ic_loop;
    private CheckBox checkBox1;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = TV_Radio_02.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tv_radio_02);

        //Meta Banner Ad
        AudienceNetworkAds.initialize(this);
        // The banner is created in code, added to the layout container, then loaded; onDestroy
        // destroys it.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        loadNativeBanner();

        // create media player
        myProgressBar = findViewById(R.id.myProgressBar);
        // One player serves the activity's whole life; every path reuses it and only onDestroy
        // releases it.
        mp = new MediaPlayer();
        // Fires after each prepareAsync started by a stop path, re-arming playback once the stream
        // is ready again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote stream is ready, so it runs on this worker thread
        // instead of the UI thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the main thread, so the spinner visibility is
                // posted there before the blocking prepare.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21 on; older devices get only the stream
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
                    // mp was created in onCreate before this task ran, so this check always passes.
                    if (mp != null) {
                        mp.setDataSource(TV_Radio_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // prepare() returns only once the player is ready, so the flag can be set
                        // here directly.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException m) {
                    // On any failure the stack trace is logged and mpPrepared stays false, which
                    // the UI callback below turns into a toast.
                    m.printStackTrace();
                } catch (IOException m) {
                    m.printStackTrace();
                } catch (IllegalArgumentException m) {
                    m.printStackTrace();
                } catch (Exception m) {
                    m.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Reached after the prepare attempt either way; a false flag here means
                        // the source could not be loaded.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Spinner implements
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList fills the field itself and returns it, so this stores the same list again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        //other view implements
        checkBox1 = findViewById(R.id.checkBox1);
        // Checking or unchecking only swaps the loop icon; looping is applied the next time
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        //Click listeners declare
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //nav_drawer menu and action bar
        drawerlayout = findViewById(R.id.drawer_layout);
        final NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above sibling content in the drawer layout so it draws and
        // takes touches on top.
        nav_view.bringToFront();
        // The toggle ties the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);
        // Marks the home entry as the selected drawer item when the screen opens.
        nav_view.setCheckedItem(R.id.nav_home);
    }

    //Load Native_Meta_Banner_Ad
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this,  getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded acts on the ad; the other callbacks just log.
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
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Callbacks for any ad object other than the current field are ignored, so an
                    // earlier request never gets inflated.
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
     * Builds the native ad's view from a layout, fills it with the ad's text and registers it; the
     * parameter shadows the field of the same name.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Emptying the container first keeps exactly one options view even if the layout already
        // held something there.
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
        // When the ad has no call to action the button stays INVISIBLE, not GONE, so the row keeps
        // its size.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button take clicks; the icon view is passed
        // separately for the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Navigation Menu Get ClickListener
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Shared by the rate and share cases.
        Intent intent;
        switch (menuItem.getItemId()) {

            // Home and About open their screen first, then stop playback and the timer so nothing
            // keeps sounding behind it.
            case R.id.nav_home:
                Intent activity = new Intent(this, ActivityMain.class);
                startActivity(activity);

                //stop playback if playing
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // After stop() the player must be prepared again before start() works; until
                    // the listener fires, mpPrepared stays false and play clicks do nothing.
                    mp.prepareAsync();
                }
                //if timer running cancel and set default time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Resetting to item 0 runs the Off branch of onItemSelected, which nulls the
                    // timer and hides the time row.
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_about:
                Intent aboutActivity = new Intent(this, AboutApp.class);
                startActivity(aboutActivity);

                //stop playback if playing
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //if timer running cancel and set default time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_rate:
                // The market intent has no handler on devices without the store app, so that case
                // shows a toast instead of crashing.
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }
        // Every item, even an unmatched id, closes the drawer; returning true marks the item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //spinner get list iconWithText
    private ArrayList<CustomItem> getCustomList() {
        // Labels here must match the strings compared in onItemSelected exactly, or the matching
        // branch never runs.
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


    //Spinner selection: start or cancel the playback timer
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The branch is chosen by the selected item's label text, not by position, so renaming a
        // label changes which timer runs.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        //when off spinner clicked
        if (clickedItem.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            //when 15sec spinner clicked
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                // Cancelling before replacing keeps a previous timer from finishing later and
                // starting playback on its own.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // Each duration gets 100 ms extra: CountDownTimer ticks once right at start, and
                // 15100 ms (or slightly less) gives toSeconds 15, so the first reading is 00:15
                // rather than 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds come from the remaining milliseconds; for example
                        // 75000 ms gives toMinutes 1 and toSeconds 75, 75 % 60 = 15, so "01:15".
                        String parsedTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(parsedTime);
                    }

                    @Override
                    public void onFinish() {
                        // The default time text replaces the last tick, which shows 00:01 because
                        // ticks come every 1000 ms.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Playback starts only if the player is ready; the loop checkbox is read
                        // now, at finish time, not when the timer was chosen.
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Finishing sends the spinner back to Off, and that branch nulls the timer
                        // field and hides the countdown.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            //when 30sec spinner clicked
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms makes the first tick read 00:30 for the same reason as the 15 second
                // case.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String parsedTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(parsedTime);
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

            //when 1min spinner clicked
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms yields toMinutes 1 and toSeconds 60, 60 % 60 = 0, so the first tick
                // reads 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String parsedTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(parsedTime);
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

            //when 2min spinner clicked
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms first displays 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String parsedTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(parsedTime);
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

            //when 5min spinner clicked
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms first displays 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String parsedTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(parsedTime);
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

            //when 15min spinner clicked
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms first displays 15:00; the % 60 on minutes has no effect below an hour.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String parsedTime = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(parsedTime);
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
        // Navigation cases stop playback and the timer before starting the next screen; this
        // activity is not finished, so it stays in the back stack.
        switch (v.getId()) {
            //play click
            case R.id.playSoundCard:
                //play right away, looping if the loop box is checked
                if (mpPrepared && checkBox1.isChecked()){
                    // start() resumes from the paused position when the clip was paused; looping
                    // is set right after starting, from the checkbox state at this moment.
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps the player prepared and its position, so a later play resumes from
                // there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // getCurrentPosition is read only when mpPrepared is true, since &&
                // short-circuits; a prepared clip still at position 0 counts as nothing to stop.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-preparing right after stop lets play work again once the prepared
                    // listener restores the flag.
                    mp.prepareAsync();
                    // Stop also turns looping off and unchecks the loop box, but only when
                    // something was playing or paused mid-clip.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                //if timer running cancel and set default time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The timer field is not nulled here; the reset to item 0 does that through
                    // the Off branch.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                //restart this activity to reset its state
                Intent intent = getIntent();
                // Relaunching with the same intent creates a fresh instance that prepares the clip
                // again, while finish() destroys this one and onDestroy releases its player.
                startActivity(intent);
                finish();
                break;

            case R.id.mediaNextIcon:
                //stop playback if playing
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //if timer running cancel and set default time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Forward arrow goes to the next clip's screen after silencing this one.
                Intent mediaNextActivity = new Intent(this, TV_Radio_03.class);
                startActivity(mediaNextActivity);
                break;

            case R.id.mediaPreviousIcon:
                //stop playback if playing
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //if timer running cancel and set default time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Back arrow goes to the previous clip's screen after silencing this one.
                Intent mediaPreviousActivity = new Intent(this, TV_Radio_01.class);
                startActivity(mediaPreviousActivity);
                break;


            case R.id.previousIcon:
                //stop playback if playing
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //if timer running cancel and set default time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Returns to the category list screen.
                Intent previousLayout = new Intent(this, TV_Radio_Main.class);
                startActivity(previousLayout);
                break;

            case R.id.homeIcon:
                //stop playback if playing
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //if timer running cancel and set default time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent activity = new Intent(this, ActivityMain.class);
                startActivity(activity);
                break;

            // Favourites opens without stopping playback or the timer, unlike the other navigation
            // targets.
            case R.id.favoriteIcon:
                Intent fav = new Intent(this, Favourites.class);
                startActivity(fav);
                break;

            default:
                break;
        }
    }

    //checkbox checkedChangeListener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads checkBox1 instead of the isChecked argument; they agree because checkBox1 is the
        // only view this listener is set on.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {

        // stop() is called only while playing; release() below runs either way.
        if (mp.isPlaying()) {
            mp.stop();
        }

        //if timer running cancel and set default time
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            // Cancelling keeps a pending onFinish from calling start() on the player after
            // release().
            myCountDownTimer.cancel();
        }
        // Frees the player's native resources; the player must not be used after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Both ads are destroyed before the activity finishes tearing down so they stop holding
        // this context.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
