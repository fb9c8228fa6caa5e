/*
 * Plays one remote hair dryer sound on an Android screen, with Play, Pause, Stop and Reset
 * controls, an optional loop checkbox and a countdown spinner that starts the sound when it
 * expires. onCreate sets up the banner and native ads, and prepares the MediaPlayer on a worker
 * thread while a progress bar shows. The shared flag mpPrepared gates every start of playback: the
 * worker thread sets it, and so does the prepared listener after each stop-and-reprepare. A
 * navigation drawer and several icons lead to other screens, and stop the sound and cancel any
 * countdown before leaving.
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
 * Acts as its own listener for drawer items, spinner selection, button clicks and checkbox
 * changes, so every user event in this screen is routed to the overridden methods below.
 */
public class Hair_Dryer_05 extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Banner ad created in onCreate and destroyed in onDestroy; the null check there covers
     * teardown before it was assigned.
     */
    private AdView adView;
    private CheckBox checkBox1;
    /**
     * The single countdown in flight, or null; each new spinner choice cancels the previous one
     * first, so at most one timer drives the time display.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * One player for the screen's lifetime, released only in onDestroy; after release none of the
     * handlers may touch it.
     */
    private MediaPlayer mp;
    /**
     * Written from the worker thread and read on the UI thread, hence volatile; true means start()
     * may be called, false while (re)preparing or after a failed load.
     */
    private volatile boolean mpPrepared;
    /**
     * Spinner rows; index 0 must stay "Off" because every reset path calls setSelection(0) to
     * clear the timer.
     */
    private ArrayList<CustomItem> customList;

    /**
     * Remote MP3 streamed through setDataSource, so playback depends on the network being
     * reachable when the screen opens.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-dryer%2Fhair_dryer_5.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    private ImageView ic_loop;

    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "Hair_Dryer_05";

    //Variables for native ads
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private DrawerLayout drawerlayout;


    /**
     * Order matters: the layout must be set before any findViewById, and the listeners are wired
     * only after the views they use (timeView, checkBox1, customSpinner) have been looked up,
     * since the spinner can report a selection as soon as it is laid out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_dryer_05);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView object.
        adView = new AdView(this,getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer =findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        //NATIVE BANNER
        loadNativeBanner();

        // Looked up before the worker thread starts, because that thread toggles its visibility.
        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // Restores the flag after the prepareAsync calls in the stop and navigation paths, so Play
        // works again once the player has rebuffered.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the sound off the UI thread, showing the progress bar meanwhile
        Executor executor = Executors.newSingleThreadExecutor();
        // prepare() blocks until enough of the remote file has buffered, so it runs on this single
        // background thread instead of the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the UI thread, so both progress bar updates are
                // posted back via runOnUiThread.
                Hair_Dryer_05.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices fall back to the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                // Every catch only prints the failure, and the player then stays unprepared. The
                // toast is shown on the UI thread below.
                try {
                    if (mp != null) {
                        mp.setDataSource(Hair_Dryer_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; if it throws, the next line is skipped and
                        // mpPrepared stays false, which the UI block below turns into a toast.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception ex){
                    ex.printStackTrace();
                }


                // Runs after the prepare attempt finishes either way, so the progress bar is
                // always hidden.
                Hair_Dryer_05.this.runOnUiThread(new Runnable() {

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
        // getCustomList also assigns the field itself; this reassignment simply keeps the same
        // list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The adapter is attached before the listener, and Spinner reports the initial position 0
        // ("Off") at first layout, which hides the time view through onItemSelected.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        checkBox1 = findViewById(R.id.checkBox1);
        // Only changes the loop icon; the actual looping flag is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);

        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);

        timeView = findViewById(R.id.timeView);


        CardView playCard, pauseCard, stopCard, resetCard;

        playCard = findViewById(R.id.playSoundCard);
        pauseCard = findViewById(R.id.PauseCard);
        stopCard = findViewById(R.id.StopCard);
        resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon, mediaNextIcon, previousIcon, homeIcon, favoriteIcon;

        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        homeIcon = findViewById(R.id.homeIcon);
        mediaNextIcon = findViewById(R.id.mediaNextIcon);
        previousIcon = findViewById(R.id.previousIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);


        // All nine clickable views share onClick, which dispatches on the view id.
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //NavigationDrawer Code_____________________________________________
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the drawer toggle is built, so the
        // toggle can draw its icon there.
        setSupportActionBar(toolbar);
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // syncState aligns the hamburger icon with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner asynchronously; the listener inflates it only when the loaded ad
     * is the one held in nativeBannerAd, so a stale callback is ignored.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignore ads other than the current one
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
     * Builds the ad's view from native_banner_ad_layout, fills it from the ad metadata and
     * registers it for clicks; the SDK then tracks impressions and clicks on those views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration before binding this ad to new views.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflated row is added to the container; each call adds one more child, so it should
        // run once per loaded ad.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the choices container so only one AdOptionsView sits at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to taps; the icon is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * Back first closes an open drawer; only when it is closed does the default behaviour leave
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Home and About stop the sound and countdown before opening their screens; Share and Rate
     * leave playback running. Every branch ends by closing the drawer and returning true so the
     * item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch(id){
            case R.id.nav_home:
                startActivity(new Intent(Hair_Dryer_05.this, ActivityMain.class));
                // stop() leaves the player unusable until prepared again, so the flag is cleared
                // and prepareAsync starts rebuffering; the prepared listener sets the flag back.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 runs onItemSelected with "Off", which nulls the timer
                    // field and hides the time view.
                    customSpinner.setSelection(0);
                }
                break;

            // Shares a plain-text app description through the system chooser.
            case R.id.nav_share:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody ="Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;

            case R.id.nav_about:
                startActivity(new Intent(Hair_Dryer_05.this, AboutApp.class));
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
                break;

            case R.id.nav_rate:
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                }catch (ActivityNotFoundException exception){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * Entry order defines spinner positions: position 0 is "Off", and the labels must match the
     * strings compared in onItemSelected exactly, or that choice does nothing.
     */
    private ArrayList<CustomItem> getCustomList() {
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

    /**
     * Chooses the timer by comparing the selected label with each known string; every branch other
     * than "Off" cancels any running countdown, shows the time view and starts a new timer whose
     * onFinish plays the sound and resets the spinner.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem item = (CustomItem) parent.getSelectedItem();

        // "Off" cancels and nulls the timer and hides the time view; stop and navigation paths
        // reach this branch through setSelection(0).
        if (item.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (item.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms instead of 15000 keeps the first tick, which arrives a few ms after start,
            // at a full count: 15095 ms gives 15 s, shown as 00:15, where 14995 ms would already
            // show 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into mm:ss; for 75 s left, toMinutes is 1 and
                    // toSeconds is 75, and 75 % 60 is 15, giving 01:15. The % 60 on minutes wraps
                    // only past an hour, which no choice reaches.
                    timeView.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Plays only if the player is prepared; otherwise the timer ends silently.
                    // Looping follows the checkbox at this moment.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returns the spinner to "Off", which nulls the finished timer and hides the
                    // time view.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same pattern as 15 s: 30100 ms shows 00:30 on the first tick.
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                public void onTick(long millisUntilFinished) {
                    timeView.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: first tick about 60095 ms gives toMinutes 1 and 60 % 60 = 0, shown as
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                public void onTick(long millisUntilFinished) {
                    timeView.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms shows 02:00 on the first tick.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                public void onTick(long millisUntilFinished) {
                    timeView.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms shows 05:00 on the first tick.
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                public void onTick(long millisUntilFinished) {
                    timeView.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: toMinutes gives 15 and 900 % 60 = 0, shown as 15:00.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {
                    timeView.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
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
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Dispatches every control in the screen by view id; the navigation icons stop the sound and
     * countdown first, but this screen is not finished, so it stays on the back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.playSoundCard:
                // start() resumes from the paused position, or from the start after a stop; the
                // looping flag is set from the checkbox each time.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps mpPrepared true, so Play continues from the same position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second condition catches a paused player, which is not playing but has moved
                // past position 0; a prepared player that never started is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Rebuffers in the background; Play clicks do nothing until the prepared
                    // listener sets the flag again.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which switches the icon back to plain
                    // repeat.
                    checkBox1.setChecked(false);
                }
                // Clears the countdown even when nothing was playing; setSelection(0) then nulls
                // the timer through the "Off" branch.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one, whose
                // onDestroy releases the player; the new instance loads the sound again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.favoriteIcon:
                startActivity(new Intent(Hair_Dryer_05.this, Favourites.class));
                break;

            case R.id.previousIcon:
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
                // Opens Hair_Dryer_Main after sound and timer are stopped.
                startActivity(new Intent(Hair_Dryer_05.this, Hair_Dryer_Main.class));
                break;

            case R.id.homeIcon:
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
                startActivity(new Intent(Hair_Dryer_05.this, ActivityMain.class));
                break;

            case R.id.mediaPreviousIcon:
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
                // Opens Hair_Dryer_04 after sound and timer are stopped.
                startActivity(new Intent(Hair_Dryer_05.this, Hair_Dryer_04.class));
                break;

            case R.id.mediaNextIcon:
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
                // Opens Hair_Dryer_06 after sound and timer are stopped.
                startActivity(new Intent(Hair_Dryer_05.this, Hair_Dryer_06.class));
                break;
        }
    }

    /**
     * Only swaps the loop icon; a sound already playing keeps its looping state until Play or a
     * finished timer calls setLooping again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    // Stop the sound and cancel the timer when the activity is destroyed.
    @Override
    protected void onDestroy() {
        // Stops active playback, then the timer is cancelled so its onFinish cannot call start()
        // on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release() frees the player's native resources; the player cannot be used afterwards.
        mp.release();
        // Both ad objects are destroyed here, before super.onDestroy, so the SDK stops work tied
        // to this screen.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
