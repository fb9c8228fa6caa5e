/*
 * Plays one hair-clipper sound that is streamed from a remote URL, and lets the user play, pause,
 * stop or loop it, or start it after a countdown chosen in a spinner. onCreate builds the screen,
 * loads a banner ad and a native banner ad, and prepares the MediaPlayer on a worker thread. The
 * volatile mpPrepared flag is what every play path checks before calling start: the worker thread
 * sets it, and so does the prepared listener after each prepareAsync. Before starting another
 * activity from the drawer or the media icons, the screen stops playback, re-prepares the player
 * and cancels any countdown. onDestroy releases the player and both ads.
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
 * One activity is the listener for the drawer menu, the timer spinner, every card and icon click,
 * and the loop checkbox, so onClick and onNavigationItemSelected tell the sources apart by view or
 * menu id.
 */
public class Hair_Clipper_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * A single player instance serves the whole screen; after stop it is re-prepared rather than
     * recreated, and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * This flag is written on the worker thread and on the main thread and read on the main
     * thread, so it is volatile; play requests are ignored while it is false.
     */
    private volatile boolean mpPrepared;
    private AdView adView;
    /**
     * At most one countdown is active, because every spinner choice cancels and clears the
     * previous timer before it builds a new one.
     */
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    /**
     * The spinner entries are in a fixed order, and the code depends on index 0 being "Off"
     * because it calls setSelection(0) to reset the timer.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private TextView timeView;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    /**
     * The player streams this remote address directly, so preparing needs network access and can
     * fail, and that failure is reported in the toast below.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-clipper%2Fhair_clipper_8.mp3?alt=media&token=<FIREBASE_DOWNLOAD_TOKEN>";
    private ProgressBar myProgressBar;
    // Native ads for meta
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "Hair_Clipper_08";
    /**
     * The countdown row is visible only while a timer option other than "Off" is chosen.
     */
    private LinearLayout LL_TimeView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_clipper_08);

        //Meta sdk
        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // The native ad loads asynchronously and fills its container from the listener callback,
        // so the rest of onCreate does not wait for it.
        loadNativeBanner();


        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // mpPrepared is set here as well as after the synchronous prepare, because later stops
        // call prepareAsync, and this callback is the only thing that marks the player playable
        // again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote stream is ready, so it runs on a background thread;
        // views are touched only through runOnUiThread, because they may be changed only on the
        // main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // execute a task in a worker thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Update UI elements on the main/UI thread.
                Hair_Clipper_08.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // This is the code that runs on the worker thread.
                // opening the sound file
                // Set the data source and prepare the player synchronously on this worker thread

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes are applied only on API 21 and above, where the
                    // AudioAttributes API exists.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Hair_Clipper_08.this, Uri.parse(mpUrl) );
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // If setDataSource or prepare throws, the line below is skipped and
                        // mpPrepared stays false, so play requests do nothing and the toast is
                        // shown.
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
                    e.printStackTrace();
                }
                // Update UI elements on the main/UI thread.
                Hair_Clipper_08.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The flag is read after prepare has either returned or thrown, so false
                        // here means loading failed rather than that it is still in progress.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),
                                    "Connection error server not responding",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // When an adapter is attached with a listener, a selection callback can reach
        // onItemSelected, and there the "Off" entry hides the countdown row.
        if(customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon when it changes; the looping mode is applied when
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

        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Navigation view
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        //make the menu bar appear in front
        navigationView.bringToFront();

        // The toggle connects the toolbar's hamburger button to the drawer, and syncState makes
        // the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * The ad is kept in a field so that onAdLoaded can check that the callback belongs to it and
     * so that onDestroy can destroy it.
     */
    private void loadNativeBanner (){
        // Instantiate a NativeBannerAd object.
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
                // Ignore callbacks for any ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for an old ad or after the field is cleared returns before
                    // anything is inflated.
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
    // Native Banner Ads code for meta
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // returned view is the ad row itself and can be cast to LinearLayout.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps exactly one AdOptionsView inside it, placed at index
        // 0.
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
        // INVISIBLE rather than GONE keeps the row layout the same when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as click targets; the icon
        // is passed separately as the MediaView.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registering a touch zone
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back closes an open drawer first, and it leaves the activity only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Home and About stop audio and reset the timer before they navigate; Rate and Share leave
        // playback and any countdown running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent mainIntent = new Intent(this, ActivityMain.class);
                startActivity(mainIntent);
                // MediaPlayer cannot start again after stop() until it is prepared once more.
                // prepareAsync puts it back in a playable state without blocking the UI thread.
                // The same stop-then-prepare pair is used at every place that leaves playback,
                // except onDestroy, which releases the player.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel does not clear the field; setSelection(0) selects "Off", and
                // onItemSelected then nulls the field and hides the countdown row.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent aboutAppIntent = new Intent(this, AboutApp.class);
                startActivity(aboutAppIntent);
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
            case R.id.nav_rate:
                try {
                    // To start Play Store with this app
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the store app; if no app handles it, startActivity
                    // throws ActivityNotFoundException, and the catch shows a toast.
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // ACTION_SEND with text/plain lets any app that accepts plain text receive the
                // subject and message, and the chooser lets the user pick one every time.
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareTxt = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n"
                        + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_TEXT, shareTxt);
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;
        }

        // The drawer is closed and true is returned for every item, including ids that match no
        // case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Besides returning the list, the method assigns the customList field; the names are compared
     * as strings in onItemSelected, so any change to a label here must be made there as well.
     */
    private ArrayList<CustomItem> getCustomList(){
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The item is matched by its display name, not by position, and each name check below is
        // independent, so exactly one branch runs for a known label and none for an unknown one.
        CustomItem clickedItem = (CustomItem)parent.getSelectedItem();
        if(clickedItem.getSpinnerItemName().equals("Off")){

            // Cancelling and nulling here means choosing "Off", whether by hand or through
            // setSelection(0), stops any pending countdown without playing the sound.
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        // 15 sec
        if(clickedItem.getSpinnerItemName().equals("15sec")){

            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms gives headroom so that the first tick, fired at start with about
            // 15100 ms left, shows 00:15 instead of dropping to 00:14; ticks then come roughly
            // once a second.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 and padded to two digits, so
                    // 125000 ms becomes 2 minutes and 125 % 60 = 5 seconds, shown as "02:05".
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // When the timer ends the sound starts only if the player is prepared, and it
                    // loops if the checkbox is ticked at that moment; otherwise it plays once.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Resetting to index 0 fires the "Off" branch, which hides the countdown row
                    // and clears the finished timer.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        // 30 sec
        if(clickedItem.getSpinnerItemName().equals("30sec")){

            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // CountDownTimer Method
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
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

        // 1minute
        if(clickedItem.getSpinnerItemName().equals("1min")){

            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // The timers differ only in length: 60100 ms gives a first tick of 60 s, and 60 s
            // formats as 1 minute and 0 seconds, "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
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

        // 2min
        if(clickedItem.getSpinnerItemName().equals("2min")){

            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms shows "02:00" on the first tick and counts down to "00:00" before onFinish
            // plays the sound.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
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

        // 5min
        if(clickedItem.getSpinnerItemName().equals("5min")){

            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // CountDownTimer Method
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                // With about 300100 ms left, toMinutes gives 5 and 300 % 60 gives 0, so the
                // display starts at "05:00".
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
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

        // 15minutes
        if(clickedItem.getSpinnerItemName().equals("15min")){

            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms starts the display at "15:00"; the minute part is taken modulo 60, so only
            // durations under an hour display correctly.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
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

    /**
     * There is nothing to do when the selection is cleared, because the timer state changes only
     * through explicit choices.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {

        // Each navigation case stops playback and resets any countdown before starting the next
        // activity, so no sound or timer carries over to another screen.
        switch (v.getId()) {

            case R.id.favoriteIcon:
                Intent intentFV = new Intent(this, Favourites.class);
                startActivity(intentFV);
                break;
            case R.id.homeIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(this, ActivityMain .class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentHCPrev = new Intent(this, Hair_Clipper_07.class );
                startActivity(intentHCPrev);
                break;
            case R.id.previousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentHCM = new Intent(this, Hair_Clipper_Main.class);
                startActivity(intentHCM);
                break;

            case R.id.mediaNextIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentHCNext = new Intent(this, Hair_Clipper_09.class);
                startActivity(intentHCNext);
                break;
            case R.id.playSoundCard:
                // Looping is set when playback starts; if the player is not prepared yet, the tap
                // does nothing and shows no message.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause acts only while sound is playing, and stop only while it plays or is
                // paused mid-clip, so repeated taps while idle do nothing.
                if(mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition covers a clip that is paused mid-way: it is not playing but
                // has a position greater than 0, and it still needs stopping and re-preparing.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also triggers onCheckedChanged, which puts back the
                    // non-repeat loop icon, so the icon and the looping state stay in step.
                    checkBox1.setChecked(false);
                }
                // The countdown is reset even when nothing was playing, so Stop also cancels a
                // pending delayed start.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // The activity relaunches itself with the same intent and then finishes, so
                // onDestroy releases the old player and a new instance loads the sound from
                // scratch.
                startActivity(getIntent());
                finish();
                break;
        }
    }

    // Swaps the loop icon when the loop checkbox changes
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The icon is updated from the checkbox state, and looping takes effect on the next start.
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the timer cancelled before release, so a finishing countdown
        // cannot call start on a released player.
        if(mp.isPlaying()) {
            mp.stop();
        }
        if(myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again, which is why this happens only here, once
        // the activity is being destroyed.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after the player and both ads have been cleaned up.
        super.onDestroy();
    }

}
