/*
 * Plays one remote sound clip with play, pause, stop and reset controls, an optional loop, and a
 * countdown that starts the clip when it runs out, alongside a banner ad, a native banner ad and a
 * navigation drawer. onCreate wires the views, starts both ads loading, and hands the blocking
 * preparation of the single shared MediaPlayer to a worker thread. The volatile mpPrepared flag is
 * the gate that every call to mp.start() checks. Each stop path calls stop, clears the flag and
 * re-prepares asynchronously, and the prepared listener raises the flag again. The spinner's Off
 * entry at position 0 is the reset target: other code calls setSelection(0) so that onItemSelected
 * cancels the timer and hides its display.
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
 * One instance receives drawer menu picks, spinner picks, view clicks and checkbox changes, and
 * each callback branches on the view or item it is handed.
 */
public class Burp_11 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read by onBackPressed and onNavigationItemSelected to test for and close the open drawer.
     */
    private DrawerLayout drawerlayout;
    /**
     * Spinner entries in display order; index 0 must stay "Off" because every timer reset selects
     * position 0.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Remote address handed to setDataSource on the worker thread; the clip is streamed, not
     * bundled.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/burp%2Fburp_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * One player for the activity's whole life, reused across every stop and re-prepare cycle and
     * released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written by the worker thread, the prepared listener and the stop paths, and read on the UI
     * thread, hence volatile. True only from a finished prepare until the next stop.
     */
    private volatile boolean mpPrepared;
    /**
     * At most one timer is live; onItemSelected cancels the old one before making a new one, and
     * the Off branch sets it to null.
     */
    private android.os.CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    private TextView timeView;
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    /**
     * The loop choice is read only when playback starts, in the play click and in each timer's
     * onFinish.
     */
    private CheckBox checkBox1;
    /**
     * Holds the countdown text; it is visible only while a timer other than Off is chosen.
     */
    private LinearLayout LL_TimeView;
    //Intial Meta Native Banner Ads
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    //Meta Java Banner Ads
    private AdView adView;
    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = Burp_11.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_11);
        //Meta Banner Ads
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is placed in its container first, then asked to load; it fills in once
        // the request returns.
        adContainer.addView(adView);
        adView.loadAd();
        //Meta Native Banner Ads
        loadNativeBanner();
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Fires after each prepareAsync queued by the stop and navigation paths, so play works
        // again once the re-prepare completes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single background thread runs the one-off preparation job so the blocking network read
        // stays off the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //Set ProgressBar to visible
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // The player is prepared on the worker thread. Until this block finishes, play and
                // the timers do not start it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes( new AudioAttributes.Builder().setContentType ( AudioAttributes.CONTENT_TYPE_MUSIC).setUsage (AudioAttributes. USAGE_MEDIA) .build());
                }
                try {
                    // Any exception from setDataSource or prepare skips the flag assignment,
                    // leaving mpPrepared false so the clip cannot be started.
                    if (mp != null) {
                        mp.setDataSource(Burp_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Reaching this point with the flag still false means preparation failed,
                        // and the toast tells the user the clip did not load.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this,customList);
        // When the spinner is absent from the layout, the timer feature is skipped rather than
        // crashing.
        if(customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);}
        //Initialise checkbox , loop icon, timerview
        checkBox1 =  findViewById(R.id.checkBox1);
        // Ticking or unticking the box only swaps the loop icon through onCheckedChanged.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        //Collapse Toolbar Header features
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetSound = findViewById(R.id.ResetCard);
        //Footer features , previous,home,next icon and favourites icon
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);
        // onClick treats the previousIcon id as the link to Burp_Main.
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favourites = findViewById(R.id.favoriteIcon);
        //Click features in Collapse Toolbar and Footer layout
        playSound.setOnClickListener(this);
        pauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        resetSound.setOnClickListener(this);
        previousIcon .setOnClickListener(this);
        favourites.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        //Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the toolbar's menu button to the drawer, and syncState draws the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the current drawer entry.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //loadNative Banner Ads
    private void loadNativeBanner() {
        // Builds the native banner ad and its listener and requests a load; of the listener's
        // callbacks only onAdLoaded touches the UI.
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
                // Ignores a load callback that does not belong to the ad object currently held in
                // the field.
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
        //Request Native Banner Ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Binds a loaded native banner ad to a freshly inflated layout inside the native ad container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration so the ad can be bound to the new layout.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Burp_11.this);
        // Inflated with attachToRoot false so the layout parameters come from the container, then
        // added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout,false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Burp_11.this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first leaves exactly one AdChoices view even if this method runs
        // again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIcon = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the button respond to taps; the icon is passed separately as the ad's
        // media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the title and call-to-action button as clickable ad views
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeIcon, clickableViews);
    }

    //Navigation Drawer override backpressed
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when it is closed does back leave the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Navigation Drawer Menu Selection features
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Burp_11.this,ActivityMain.class);
                startActivity(intent);
                // After stop() the player must be prepared again before start(), so the flag is
                // cleared until the prepared listener fires. A paused clip is not playing, so it
                // is left as it is.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The Off selection makes onItemSelected null the timer and hide the countdown;
                // the text is reset here directly as well.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // ActivityNotFoundException is thrown when no installed app handles the market
                // scheme, and the toast reports it instead of crashing.
                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    rateApp.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException a) {
                    Toast.makeText(Burp_11.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share sent through a chooser so the user picks the receiving app.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends."+
                        " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                share.putExtra(Intent.EXTRA_TEXT,shareBody);
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
            case R.id.nav_about:
                Intent intent_about = new Intent(Burp_11.this,AboutApp.class);
                startActivity(intent_about);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // The drawer closes after every item, including unknown ids, and returning true marks the
        // item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Create spinner clock icon and initialise different timing
    private ArrayList<CustomItem> getCustomList(){
        // Replaces the field and also returns the list, which onCreate assigns to the same field.
        // The labels here must match the strings that onItemSelected compares.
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

    //Spinner Item Selection Features
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The chosen entry is read from the spinner itself, and the branches below match on its
        // label, not on position.
        CustomItem selectedItem = (CustomItem) parent.getSelectedItem();
        // Off stops and drops any running timer and hides the countdown. The same path runs when
        // other code resets the spinner to position 0.
        if(selectedItem.getSpinnerItemName().equals("Off")){
            if(myCountDownTimer !=null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else {
            // Each timed branch cancels the previous timer, shows the countdown and starts a new
            // timer that ticks once a second. A label with no branch leaves the old timer running.
            if (selectedItem.getSpinnerItemName().equals("15sec"))
            {
                if(myCountDownTimer !=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;}
                LL_TimeView.setVisibility(View.VISIBLE);
                // Each duration carries an extra 100 ms so that a tick arriving a few milliseconds
                // late still truncates to the whole second: 15100 gives a first tick of "00:15",
                // not "00:14".
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished ) {
                        // Minutes modulo 60 and seconds modulo 60 give mm:ss. For example, 14100
                        // ms gives 0 minutes and 14 seconds, shown as "00:14".
                        @SuppressLint("DefaultLocale") String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // When the countdown ends, the clip starts only if it is prepared, looping
                        // as the box says; otherwise nothing plays. Selecting position 0 then runs
                        // the Off branch, which hides the countdown and clears the timer field.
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
            if (selectedItem.getSpinnerItemName().equals("30sec"))
            {
                if(myCountDownTimer !=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;}
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30 seconds plus the same 100 ms padding, so the first tick reads "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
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
            if (selectedItem.getSpinnerItemName().equals("1min"))
            {
                if(myCountDownTimer !=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;}
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 % 60 = 1 and toSeconds 60 % 60 = 0, so the first tick
                // reads "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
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
            if (selectedItem.getSpinnerItemName().equals("2min"))
            {
                if(myCountDownTimer !=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;}
                LL_TimeView.setVisibility(View.VISIBLE);
                // Two minutes plus padding; 120100 ms first shows "02:00", and 59100 ms later
                // shows "00:59".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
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
            if (selectedItem.getSpinnerItemName().equals("5min"))
            {
                if(myCountDownTimer !=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;}
                LL_TimeView.setVisibility(View.VISIBLE);
                // Five minutes plus padding; 300100 ms first shows "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %TimeUnit.MINUTES.toSeconds(1)) ;
                        timeView.setText(hms);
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
            if (selectedItem.getSpinnerItemName().equals("15min"))
            {
                if(myCountDownTimer !=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;}
                LL_TimeView.setVisibility(View.VISIBLE);
                // Fifteen minutes plus padding; 900100 ms first shows "15:00". The hour-level
                // modulo on minutes never takes effect at this length.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %TimeUnit.MINUTES.toSeconds(1)) ;
                        timeView.setText(hms);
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

    //Unselect spinner item
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //Click Listener Start, Pause,Stop,Reset Clicked and Footer section click features
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed do nothing.
        switch(v.getId()) {
            case R.id.playSoundCard:
                // Looping is set at every start from the checkbox, so changing the box during
                // playback only takes effect on the next play.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the player prepared and at its position, so a later play resumes
                // from there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stop, re-prepare, clearing the loop and unticking the box happen only while
                // playing or paused mid-clip. Pressing stop when idle leaves the loop setting as it
                // was.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking fires onCheckedChanged, which switches the loop icon back.
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled whether or not anything was playing.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);}
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes this instance; onDestroy
                // then releases this player, and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The category screen opens without finishing this one, so this activity stays on
                // the back stack with its player re-preparing.
                Intent categoryIntent = new Intent(Burp_11.this,Burp_Main.class);
                startActivity(categoryIntent);
                break;
            // Each navigation case below repeats the same stop, re-prepare and timer reset before
            // opening its target screen.
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the next clip's screen, Burp_12.
                Intent nextSoundIntent = new Intent(Burp_11.this,Burp_12.class);
                startActivity(nextSoundIntent);
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(Burp_11.this,ActivityMain.class);
                startActivity(homeIntent);
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);}
                // Opens the previous clip's screen, Burp_10.
                Intent previousSoundIntent = new Intent(Burp_11.this,Burp_10.class);
                startActivity(previousSoundIntent);
                break;
            case R.id.favoriteIcon:
                // Opens favourites without touching playback or the timer, so both keep running.
                Intent favorite = new Intent(Burp_11.this,Favourites.class);
                startActivity(favorite);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the icon follows the box here; the player's loop flag is applied when playback
            // next starts.
            if (checkBox1.isChecked()) {
                ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
            } else {
                ic_loop.setImageResource(R.drawable.ic_loop_repeat);
            }
    }

    //Stop playback and cancel the timer
    @Override
    protected void onDestroy() {
        // Playback is stopped and the player released when the activity is destroyed.
        if (mp.isPlaying()) {
            // The timer is cancelled before release so its onFinish can no longer call start on a
            // released player.
            mp.stop();
        }
        if(myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();}
        // The player is released on every destroy, including a reset, and is not used again by
        // this instance.
        mp.release();
        // Both ad objects are destroyed if they were created, before the superclass finishes the
        // teardown.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
