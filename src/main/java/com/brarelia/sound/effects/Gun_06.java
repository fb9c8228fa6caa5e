/*
 * Plays one sound clip, streamed from a URL, with play, pause, stop, an optional loop and a
 * countdown that starts the sound when it runs out. onCreate loads a banner ad and a native banner
 * ad. It then prepares a MediaPlayer on a worker thread while a progress bar shows, and connects
 * the timer spinner, the loop checkbox, the control cards and the navigation drawer. The volatile
 * mpPrepared flag is the shared gate between threads: preparation sets it, and the stop paths
 * clear it before calling prepareAsync. Play and the timer's onFinish both check it before start.
 * Handlers that leave the screen stop the sound and cancel the timer first, and onDestroy releases
 * the player and both ads.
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
 * One instance is the listener for four things: drawer item selection, the timer spinner, clicks
 * on all nine control views, and the loop checkbox.
 */
public class Gun_06 extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener,AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /*Initializing Toolbar, AdView, NativeBanner, CardView & AudioUrl */
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private MediaPlayer mp;
    /**
     * Volatile because the worker thread and the prepared listener write it, while click and timer
     * handlers read it on the UI thread; false means mp must not be started.
     */
    private volatile boolean mpPrepared;
    /**
     * The countdown now running, or null. Selecting a new spinner entry cancels the old timer and
     * nulls it before building a new one, so only one timer is live at a time.
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;

    // Replace file url
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/gun%2Fgun_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = "Gun_06";
    private CheckBox checkBox1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below comes from this layout, so the layout must be set before any
        // findViewById call.
        setContentView(R.layout.gun_06);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Calling AdView Facebook Ads
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Call loadNativeBanner()
        loadNativeBanner();
        // Initialize the custom progress Bar & sound url from the layout
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created here on the UI thread but is configured and prepared on the worker
        // thread below, so touching it now is not ready for playback.
        mp = new MediaPlayer();
        // Also fires when a prepareAsync started by the stop and navigation paths finishes, which
        // sets the flag true again so the play card works after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Initialize the mediaPlayer for backgroundAudio
        ExecutorService executor= Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must run on the UI thread, so the progress bar is shown through
                // runOnUiThread before the slow prepare starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Shows Progress bar
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is prepared on the worker thread; the click and timer handlers check
                // mpPrepared later on the UI thread.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    // Audio attributes have to be set before prepare, so they are applied ahead of
                    // the data source on API 21 and later.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure here leaves mpPrepared false. The final UI step uses that to show
                // the connection error, and play clicks stay ignored.
                try {
                    // Prepare playback from the stored sound URL
                    if (mp != null) {    //check if MediaPlayer exists
                        mp.setDataSource(Gun_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);       //using music
                        mp.prepare();       //prepare to start playing it
                        // Set directly after the blocking prepare() returns, so a successful load
                        // does not depend on the listener.
                        mpPrepared = true;
                    }
                }
                catch(IllegalStateException | IOException | IllegalArgumentException e){
                    e.printStackTrace();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                // Runs after both success and failure, so the progress bar is always hidden
                // whatever the outcome.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Hides Progress bar
                        myProgressBar.setVisibility(View.GONE);
                        // For example, if setDataSource throws an IOException because the server
                        // did not answer, the flag is still false and the toast appears.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Find spinner object
        customSpinner = findViewById(R.id.customIconSpinner);
        //Calling Method in the main thread
        customList = getCustomList();

        // The adapter shows the list in order. Position 0 must stay the Off entry, because every
        // reset path calls setSelection(0) to stop the timer.
        CustomAdapter customAdapter = new CustomAdapter(this,customList);
        //Setting spinner
        if (customSpinner!=null){
            //Set adapter and select listener
            customSpinner.setAdapter(customAdapter);
            // A Spinner usually reports its first selection (position 0, Off) once it is laid out,
            // and that call hides the time row at start.
            customSpinner.setOnItemSelectedListener(this);
        }

        // Initialize checkbox, CardView, ImageView
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon; whether the sound loops is read from the checkbox
        // each time playback starts.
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

        //Initiate setOnListener
        playSoundCard.setOnClickListener(this);
        // All nine controls share one onClick, which tells them apart by view id.
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        /* Drawer Layout and navigation Drawer*/
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar replaces the action bar, so the drawer toggle can be attached to it.
        setSupportActionBar(toolbar);                   //show toolbar in place of actionbar
        navigationView.bringToFront();                  //use for clicking on navigation items
        // The toggle links the toolbar's hamburger button to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        //sync toggle from state
        navigationView.setNavigationItemSelectedListener(this);         //use for clicking on navigation items
        // Marks Home as the checked item whenever this screen is created.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //Load native banner ad in the loadNativeBannerAd container.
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

            // Fills the native ad views only if the callback is for the ad this activity is still
            // holding.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores a callback from an ad object that has since been replaced or
                    // cleared, so stale ad data never fills the views.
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

        // load a new ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * unregisterView detaches any earlier click registration before new views are bound to the
     * same ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Gun_06.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflated view is added to the container before child lookups, and its layout params
        // come from the container because inflate was called with attachToRoot false.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Gun_06.this, nativeBannerAd, nativeAdLayout);
        // Clearing first means only one AdChoices view sits in the container, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the MediaView shows the
        // ad icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    /*If drawer layout is open,close using back click*/
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a closed drawer lets the press reach the default
        // handling.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);              //check if open, close drawer
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About first start the new screen and then stop the sound and the timer. Share
        // and Rate leave both running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intentHome = new Intent(Gun_06.this, ActivityMain.class);
                startActivity(intentHome);
                // After stop the player needs preparing again, so the flag is cleared and
                // prepareAsync runs. The prepared listener sets the flag back when it finishes.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Reset text and spinner to Off; if the spinner was not already on Off, that
                // change runs the Off branch, which also nulls the timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // A plain text send intent shown through a chooser, so the user picks the app that
                // shares it.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);                              // share intent
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent,"Share with:"));
                break;
            case R.id.nav_rate:
                // A market: URI needs an installed app that handles it. If none exists,
                // startActivity throws ActivityNotFoundException and a toast is shown.
                try {
                    Intent intentGoogle = new Intent(Intent.ACTION_VIEW);
                    intentGoogle.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentGoogle);
                } catch (ActivityNotFoundException m){
                    Toast.makeText(Gun_06.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent intentAbout = new Intent(Gun_06.this, AboutApp.class);
                startActivity(intentAbout);
                if (mp.isPlaying()){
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
        }
        // The drawer closes after any item, including ids that match no case, and true marks the
        // selection as handled.
        drawerlayout.closeDrawer(GravityCompat.START);             // close the drawer after a click
        return true;
    }

    /**
     * Also assigns the field. onItemSelected matches entries by these exact label strings, so
     * renaming a label here also needs the same change in the matching branch there.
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
        // Reads the item from the spinner rather than from the position argument, then runs at
        // most one branch, since each label matches only one string.
        CustomItem item = ( CustomItem)parent.getSelectedItem();
        // Off cancels any running countdown and hides the time row; playback that is already
        // running is not touched.
        if (item.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(item.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // The time row is shown before the new timer starts, so the first tick can be seen at
            // once.
            LL_TimeView.setVisibility(View.VISIBLE);
            //Timer
            //First value = Total amount of time to set this timer.
            //Second value = interval between onTick() calls.
            myCountDownTimer = new CountDownTimer(15100,1000) {
                // The total is 100 ms more than 15 s. The first tick arrives with slightly under
                // 15100 ms left, and toSeconds truncates that to 15, so the row shows 00:15
                // instead of 00:14.
                @Override
                public void onTick(long millisUntilFinished) {
                    // set the value of timeView
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    // A format example: 7400 ms left gives 0 minutes and 7 seconds, shown as
                    // 00:07.
                    timeView.setText(text);
                }
                @Override
                public void onFinish() {
                    // When the countdown ends, the text resets and the clip starts if prepared,
                    // looping only when the checkbox is ticked. If the clip is not ready, nothing
                    // plays and no message is shown.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Moving back to Off runs the Off branch, which nulls the finished timer and
                    // hides the time row.
                    customSpinner.setSelection(0);
                }
            };
            // CountDownTimer posts its callbacks through a Handler, so onTick and onFinish run on
            // the UI thread and can update views directly.
            myCountDownTimer.start();
        }
        if(item.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            //Timer
            //First value = Total amount of time to set this timer.
            //Second value = interval between onTick() calls.
            myCountDownTimer = new CountDownTimer(30100,1000) {
                // Same rule as the 15-second timer: 30100 ms starts the display at 00:30.
                @Override
                public void onTick(long millisUntilFinished) {
                    // set the value of timeView
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Looping is decided now, when the timer ends, so ticking the checkbox during
                    // the countdown still takes effect.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
        if(item.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // For 60100 ms the first tick gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so
            // the row shows 01:00.
            LL_TimeView.setVisibility(View.VISIBLE);
            //Timer
            //First value = Total amount of time to set this timer.
            //Second value = interval between onTick() calls.
            myCountDownTimer = new CountDownTimer(60100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Show the remaining time
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);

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
                    // Returning to Off here stops a finished timer from being reused.
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
        if(item.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // With 120100 ms the display starts at 02:00 and ticks down every 1000 ms.
            LL_TimeView.setVisibility(View.VISIBLE);
            //Timer
            //First value = Total amount of time to set this timer.
            //Second value = interval between onTick() calls.
            myCountDownTimer = new CountDownTimer(120100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Show the remaining time
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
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
            };

            myCountDownTimer.start();
        }
        if(item.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // With 300100 ms the first tick gives 5 minutes and 300 % 60 = 0 seconds, shown as
            // 05:00.
            LL_TimeView.setVisibility(View.VISIBLE);
            //Timer
            //First value = Total amount of time to set this timer.
            //Second value = interval between onTick() calls.
            myCountDownTimer = new CountDownTimer(300100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Show the remaining time
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);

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
            };
            myCountDownTimer.start();
        }
        if(item.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer!= null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // With 900100 ms the display starts at 15:00; the minutes % 60 never changes this
            // value, since it stays below one hour.
            LL_TimeView.setVisibility(View.VISIBLE);
            //Timer
            //First value = Total amount of time to set this timer.
            //Second value = interval between onTick() calls.
            myCountDownTimer = new CountDownTimer(900100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Show the remaining time
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);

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
            };
            myCountDownTimer.start();
        }
    }
    /**
     * Nothing to do: any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Every case that leaves the screen, except Favourites, stops the sound and the timer
        // before starting the next activity.
        switch (v.getId()){
            case R.id.mediaPreviousIcon:
                // Stopping and then preparing again means the player is ready once more if this
                // activity is resumed.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The media previous button opens Gun_05; this activity stays on the back stack.
                Intent previousSoundIntent = new Intent(Gun_06.this,Gun_05.class);
                startActivity(previousSoundIntent);
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The media next button opens Gun_07.
                Intent nextSoundIntent = new Intent(Gun_06.this,Gun_07.class);
                startActivity(nextSoundIntent);
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The previous icon goes to Gun_Main, not to the previous clip.
                Intent intentPrevious = new Intent(Gun_06.this,Gun_Main.class);
                startActivity(intentPrevious);
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentHome = new Intent(Gun_06.this,ActivityMain.class);
                startActivity(intentHome);
                break;
            // Unlike the other ways out, Favourites leaves the sound and the countdown running.
            case R.id.favoriteIcon:
                Intent intentFavorite = new Intent(Gun_06.this,Favourites.class);
                startActivity(intentFavorite);
                break;
            case R.id.playSoundCard:
                // start resumes from the paused position. If preparation has not finished, the
                // click is ignored without any message.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.StopCard:
                // The loop setting and checkbox are cleared only when something was playing or
                // paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // A paused clip has a position above zero, so it is also stopped and prepared
                    // again. Unchecking the box fires onCheckedChanged, which puts the plain loop
                    // icon back.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending countdown, so the delayed start no longer fires.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.PauseCard:
                // The pause check avoids calling pause when the clip is not playing; the play card
                // resumes from the same point.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.ResetCard:
                // The same activity is started again from its own intent and this one is finished,
                // so onDestroy releases the player and the new instance reloads the clip from the
                // start.
                Intent restartIntent =getIntent();                   //for open the same activity page
                startActivity(restartIntent);
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // Reads the field rather than the callback arguments; this gives the same result because
        // checkBox1 is the only view registered with this listener.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    @Override
    protected void onDestroy() {
        // Playback is stopped and the timer cancelled before release, so no timer callback calls
        // start on a released player.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; the ads are destroyed only if they were
        // created.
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
