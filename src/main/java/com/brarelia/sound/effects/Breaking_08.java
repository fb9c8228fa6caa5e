/*
 * Plays one streamed sound effect on a screen with play, pause, stop, reset, loop and
 * delayed-start controls, alongside a banner ad, a native banner ad and a navigation drawer.
 * onCreate loads the ads and starts preparing a MediaPlayer from a remote URL on a worker thread.
 * It then wires the views to this activity, which is the single listener for clicks, spinner
 * selections, the loop checkbox and drawer items. The volatile mpPrepared flag is the shared
 * state: it is set when preparation finishes, cleared whenever the player is stopped and
 * re-prepared with prepareAsync, and checked before every start() call. Picking a delay in the
 * spinner runs a CountDownTimer that shows the remaining time and starts playback when it ends,
 * looping if the checkbox is ticked.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Implements all four listener interfaces itself, so onClick tells its sources apart by view ID,
 * and onItemSelected tells choices apart by the label of the selected spinner item.
 */
public class Breaking_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the seven delay choices. Index 0 is "Off", which every finished or cancelled timer
     * reselects to return the screen to its idle state.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Created once in onCreate and reused for the whole activity. Stop paths bring it back with
     * prepareAsync instead of creating a new player, and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the worker thread and in the prepared callback, and read
     * by click, timer and drawer handlers on the UI thread.
     */
    private volatile boolean mpPrepared;
    /**
     * Parsed into a Uri and set as the data source on the worker thread, so an unreachable address
     * shows up there as an exception rather than on the UI thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/breaking%2Fbreaking_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private CheckBox checkBox1;
    /**
     * Null when no delay is pending. Only the "Off" branch of onItemSelected sets it back to null.
     * Other cancel sites leave it set until the spinner reset reaches that branch.
     */
    private CountDownTimer myCountDownTimer;
    private ImageView ic_loop;
    /**
     * Row that shows the countdown. It is made visible when a delay starts and made INVISIBLE on
     * "Off", so it keeps its space in the layout.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ProgressBar myProgressBar;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;
    private DrawerLayout drawerlayout;

    /**
     * Tag for the native ad log lines in loadNativeBanner.
     */
    private final String TAG = Breaking_08.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.breaking_08);

        //Meta/Facebook Ads
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Load the native banner ad
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player and its listener exist before the worker thread starts, so the listener is in
        // place before any preparation can finish.
        mp = new MediaPlayer();
        // Restores the flag after the asynchronous re-preparation that stop paths start with
        // prepareAsync. Without it, the play button and timers would never start the sound again
        // after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the streamed sound off the UI thread
        Executor executor = Executors.newSingleThreadExecutor();
        // The blocking prepare() runs here on a single background thread. The progress bar is
        // switched on and off through runOnUiThread because views may only be changed on the UI
        // thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is prepared on the worker thread while the UI thread uses it in click,
                // drawer and timer handlers, which start it only once mpPrepared is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mp.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .build());
                // If preparation fails, mp stays in an unprepared state and mpPrepared stays
                // false, so play and the timers leave it alone.
                try {
                    // mp is assigned in onCreate before this task is submitted, so this check only
                    // guards a null that the shown code never sets.
                    if (mp != null) {
                        mp.setDataSource(Breaking_08.this,Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until enough of the stream is ready to play, which is why this
                        // runs off the UI thread. On success, the flag is set directly on the next
                        // line.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    // Like the three catch blocks above, this only prints the error. The user is
                    // told on the UI thread below.
                    e.printStackTrace();
                }
                // Posted after the try block, so the progress bar is hidden on both success and
                // failure. The toast appears only when preparation never set the flag.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Without the spinner, the delay feature is skipped, but the rest of the screen still
        // works.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox listener only swaps the loop icon. Looping itself is read from the checkbox
        // each time the sound is started.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView ic_playSound = findViewById(R.id.playSoundCard);
        CardView ic_pause = findViewById(R.id.PauseCard);
        CardView ic_stop = findViewById(R.id.StopCard);
        CardView ic_reset = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView HomeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favourites = findViewById(R.id.favoriteIcon);

        // All nine views report to onClick, which picks the action from the view ID.
        ic_playSound.setOnClickListener(this);
        ic_pause.setOnClickListener(this);
        ic_stop.setOnClickListener(this);
        ic_reset.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favourites.setOnClickListener(this);
        HomeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //Navigation Drawer Code
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar must become the action bar before the drawer toggle is attached to it.
        setSupportActionBar(toolbar);

        // Raises the navigation view to the top of its parent's drawing order, so it draws and
        // receives touches above the other children of the drawer layout.
        navigationView.bringToFront();
        // Ties the toolbar's hamburger icon to the drawer. syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the highlighted drawer entry while this screen is shown.
        navigationView.setCheckedItem(R.id.nav_home);

        //Navigation Drawer End code
    }

    //Meta/Facebook Ads
    private void loadNativeBanner(){

        // The placement ID comes from a string resource. The object is kept in a field so
        // onAdLoaded can compare against it and onDestroy can destroy it.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG,"Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG,"Native ad failed to load: "+adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG,"Native ad is loaded and ready to be displayed!");

                // Ignores callbacks for any ad other than the current one, so a stale load cannot
                // fill the container.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG,"Native ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG,"Native ad impression logged!");
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // Inflate content of Native Banner ad
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Runs only from onAdLoaded. Each call adds another child to nativeAdLayout, because the
        // inflated view is added without clearing the container first.
        LayoutInflater inflater = LayoutInflater.from(Breaking_08.this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Breaking_08.this, nativeBannerAd, nativeAdLayout);
        // Cleared first, so the choices container holds only this one options view.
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
        // INVISIBLE rather than GONE, so the row keeps its layout when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button react to taps. The MediaView is passed
        // separately as the ad's icon view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    // Navigation Drawer Code here

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. It leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Only Home and About stop the sound and the timer. Rate and Share leave playback running.
        // Every item closes the drawer afterwards, and returning true marks it as handled.
        switch (item.getItemId())
        {
            case R.id.nav_home:
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
                // After stop() the player cannot start again until it is prepared, so the flag is
                // cleared here. The OnPreparedListener sets it again once prepareAsync completes.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                // Cancelling stops onFinish from starting the sound later. Selecting position 0
                // runs the "Off" branch, which nulls the timer and hides the time row.
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme is opened by a store app. If no installed app handles it,
                    // startActivity throws ActivityNotFoundException and the toast is shown.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }
                catch (ActivityNotFoundException e){
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String ShareSub = "Funny Prank Sound Effects | Free Download";
                String ShareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,ShareSub);
                shareIntent.putExtra(Intent.EXTRA_TEXT,ShareBody);
                // The chooser lets the user pick the target app each time instead of using a saved
                // default.
                startActivity(Intent.createChooser(shareIntent,"Share with:"));

                break;
            case R.id.nav_about:
                Intent intentAbout_App = new Intent(this, AboutApp.class);
                startActivity(intentAbout_App);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    // Navigation Drawer Code End here

    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field as a side effect and returns the same list. Order matters, because
        // index 0 must stay "Off" for the reset calls elsewhere.
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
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
        // Choices are matched by label, not position. Renaming a label in getCustomList without
        // changing the matching string below makes that choice silently do nothing.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();

        // Also reached through setSelection(0) after a timer finishes or is cancelled. That is
        // where the timer reference is nulled and the time row is hidden.
        if (clickItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else {
            // The six delay branches differ only in duration. Each cancels any running timer
            // first, so at most one countdown is ever pending.
            if (clickItem.getSpinnerItemName().equals("15sec")) {
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick read 00:15: 15100 ms gives toSeconds 15,
                // while an exact 15000 ms minus a few elapsed milliseconds would give 14 and show
                // 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For example, 120100 ms
                        // gives 2 minutes and 120 % 60 = 0, shown as "02:00", and a second later
                        // 119xxx ms gives "01:59".
                        @SuppressLint("DefaultLocale") String Time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time);

                    }
                    @Override
                    public void onFinish() {
                       // Resets the display before playing, so the time row shows the default text
                       // rather than the last tick.
                       timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // If the stream never finished preparing, the countdown ends silently. The
                        // spinner is still reset below.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returns the spinner to "Off", which hides the time row and clears the
                        // finished timer reference.
                        customSpinner.setSelection(0);
                        }
                }.start();
            }
            if (clickItem.getSpinnerItemName().equals("30sec")) {
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first tick of 30 s, shown as "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String Time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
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
            if (clickItem.getSpinnerItemName().equals("1min")) {
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives 1 minute and 60 % 60 = 0 seconds, so the first tick shows
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String Time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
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
            if (clickItem.getSpinnerItemName().equals("2min")) {
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(120100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String Time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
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
            if (clickItem.getSpinnerItemName().equals("5min")) {
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives a first tick of "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String Time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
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
            if (clickItem.getSpinnerItemName().equals("15min")) {
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives a first tick of "15:00". The minutes modulo 60 would only wrap
                // for delays of an hour or more, and no choice is that long.
                myCountDownTimer = new CountDownTimer(900100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String Time = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(Time);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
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

    }

    /**
     * Left empty, so a pending countdown keeps running if the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            // start() is called only once preparation has finished. Until then a tap does
            // nothing.
            case R.id.playSoundCard:
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    // Looping is set from the checkbox at the moment of the tap. Ticking the box
                    // later only changes the icon until play is pressed again.
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Only pauses while the sound is playing. A later play tap calls start() on the
                // paused player, which resumes from the current position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stop resets the player and clears the loop checkbox, but only when the sound is
                // actually playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Both looping and the checkbox are cleared, so the next play runs once unless
                    // the box is ticked again.
                    mp.setLooping(false);
                    // Changing the checkbox fires onCheckedChanged, which switches the loop icon
                    // back.
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing is playing, so a pending delayed start
                // is dropped by Stop as well.
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current one. The
                // new instance prepares a fresh player, and this instance's onDestroy releases the
                // old one.
                startActivity(getIntent());
                finish();

                break;

            case R.id.previousIcon:
                // This activity is not finished when moving to another screen, so it stays on the
                // back stack with its player re-preparing.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_previous = new Intent(this, Breaking_Main.class);
                startActivity(intent_previous);
                break;
            case R.id.favoriteIcon:
                // Favourites does not stop the sound or the timer, so playback continues on the
                // next screen.
                Intent intent_favourites = new Intent(this, Favourites.class);
                startActivity(intent_favourites);
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_HomeIcon = new Intent(this, ActivityMain.class);
                startActivity(intent_HomeIcon);
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The media previous and next icons open the neighbouring sound screens, after
                // stopping this one's sound and timer.
                Intent intent_previousMedia= new Intent(this, Breaking_07.class);
                startActivity(intent_previousMedia);
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if(myCountDownTimer !=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_NextMedia = new Intent(this, Breaking_09.class);
                startActivity(intent_NextMedia);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked parameter. This gives the same result because
        // checkBox1 is the only view registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    @Override
    protected void onDestroy() {

        // The player is stopped here and released once the timer is cancelled.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling here stops a pending onFinish from calling start() on the player after it is
        // released below.
        if(myCountDownTimer !=null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again. Nothing in this activity calls it past
        // this point.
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
