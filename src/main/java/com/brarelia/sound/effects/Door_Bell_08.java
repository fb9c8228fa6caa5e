/*
 * Plays one remote door-bell clip on a screen with play, pause, stop, reset, loop and
 * delayed-start controls, plus a banner ad, a native banner ad and a side navigation drawer.
 * onCreate creates the shared MediaPlayer, prepares it on a worker thread and wires the views to
 * this activity, which handles clicks, spinner selections, check box changes and drawer items. The
 * volatile mpPrepared flag gates playback: play and each timer's finish call start() only while it
 * is true, and the stop and navigation handlers clear it before prepareAsync(), whose listener
 * sets it again. A spinner choice starts a CountDownTimer that plays the clip when it ends and
 * then sets the spinner back to "Off". onDestroy stops the player, cancels the timer, releases the
 * player and destroys the ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is the listener for all four callback interfaces, so onClick dispatches on the view
 * id and onItemSelected dispatches on the chosen item's name.
 */
public class Door_Bell_08 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener ,
        AdapterView.OnItemSelectedListener ,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    //**//////////////  MEDIA SOURCE  ///***** //////////////
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    //**//////////////  MEDIA SOURCE  ///***** //////////////


    private DrawerLayout drawerlayout;
    /**
     * The one player for this screen, shared by the worker thread that prepares it and the UI
     * handlers that start, pause and stop it; it is released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the worker thread and the prepared listener write it while UI handlers read
     * it; true means start() may be called.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    private TextView timeView;

    /**
     * The active delay timer; each new spinner choice cancels and nulls the previous one before
     * creating its own, and the "Off" branch also nulls it.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;

    /**
     * Spinner entries built by getCustomList; their display names double as the keys that
     * onItemSelected compares with equals().
     */
    private ArrayList<CustomItem> customList;

    /**
     * Loop check box, read at the moment playback starts rather than when it is toggled, so
     * toggling it does not change a clip that is already playing.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Holds the countdown text; visible while a timed choice runs and hidden again by the "Off"
     * branch.
     */
    private LinearLayout LL_TimeView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would find
        // no views.
        setContentView(R.layout.door_bell_08);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView object.
        adView =
                new AdView(
                        this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // The native banner loads asynchronously; its views are built later in inflateAd, called
        // from the listener's onAdLoaded.
        loadNativeBanner();

        // Prepare the sound in the background while showing the progress bar
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created here on the UI thread before the worker starts, so both threads use the same
        // player object and the prepared listener is in place before any prepare.
        mp = new MediaPlayer();
        // This listener serves the prepareAsync() calls made after a stop; the first, blocking
        // prepare() on the worker sets the flag directly as well.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A one-off background thread; it touches views only through runOnUiThread, because
        // Android views may only be changed on the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21; the stream type set below covers the
                // audio routing on older devices.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    // Always true here because mp is created in onCreate before this worker
                    // starts.
                    if (mp!=null) {
                        // The data source must be set before prepare(); Uri.parse turns the string
                        // field into the remote location the player streams from.
                        mp.setDataSource(Door_Bell_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the remote clip is buffered, which is why this
                        // runs off the UI thread; if it fails mpPrepared stays false and later
                        // start() calls are skipped.
                        mp.prepare();
                        mpPrepared = true;

                    }
                } catch (IllegalStateException e) {
                    // Each exception type is only printed; success or failure is reported solely
                    // through mpPrepared in the UI step below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Only logged here; the Toast is shown on the UI thread below.
                    e.printStackTrace();
                }




                // Runs after prepare() has returned or thrown, so the progress bar is hidden in
                // both cases and the error Toast appears only when preparation failed.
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



        //Spinner Customizations *****
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field itself, so this assignment stores the
        // same list again.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this,customList);
        if(customSpinner != null)
        {
            customSpinner.setAdapter(adapter);
            // Android spinners usually report their initial selection once laid out, which runs
            // the "Off" branch and just hides the time view.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // This listener only swaps the loop icon; whether the clip loops is decided when play is
        // pressed or a timer finishes.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon  = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon  = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon  = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon  = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // Every card and icon routes to onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
//Right Slider Navigation Customizations
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the drawer toggle is attached to it.
        setSupportActionBar(toolbar);
        // Keeps the navigation view drawn above the main content so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open or
        // closed.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);


    }


    //AD **************
    private AdView adView;
    /**
     * The most recent native ad request; onAdLoaded compares the loaded ad against it, and
     * onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private final String TAG = "Door_Bell_08";
    /**
     * Creates the native banner ad from the placement id in resources and attaches a listener that
     * logs each event and, on a successful load, builds the ad views through inflateAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Door_Bell_08.this, getResources().getString(R.string.meta_native_banner_ad));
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    /**
     * Builds the native banner's views from the loaded ad's metadata and registers them with the
     * SDK for clicks and impressions; it must run after the ad has loaded, because it reads the
     * ad's texts.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout =  findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Door_Bell_08.this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Door_Bell_08.this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared so the options view is its only child, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Binds the SDK's click and impression handling to the inflated view; unregisterView at
        // the top of this method undoes a previous binding.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
    //AD **************

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press, with the drawer closed, leaves
        // the screen.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About open another screen and also stop playback and reset any timer; Rate and
        // Share leave playback and timers running.
        switch (item.getItemId())
        {
            case R.id.nav_home:
                Intent IntentHome = new Intent(Door_Bell_08.this, ActivityMain.class);
                startActivity(IntentHome);
                // Stopping moves the player out of the prepared state, so prepareAsync() readies
                // it again for the next play; mpPrepared stays false until the prepared listener
                // runs.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();}
                // The timer is cancelled but the field keeps it; when the spinner is not already
                // on position 0, the selection change runs the "Off" branch, which nulls the field
                // and hides the time view.
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // A market: URI opens the app's store page; without an app to handle it,
                // startActivity throws ActivityNotFoundException and a Toast is shown instead.
                try {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(marketIntent);

                }
                catch(ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent intentAboutApp = new Intent(Door_Bell_08.this, AboutApp.class);
                startActivity(intentAboutApp);
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();}
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // An ACTION_SEND plain-text intent carrying a subject and message; createChooser
                // makes the system ask each time which app should share it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareTitle = "Funny Prank Sound Effects | Free Download";
                String shareMessage = "Funny Prank Sound Effects:"
                        + "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, "
                        + "Scary.. to prank your friends. \n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(sendIntent, "Share with:"));

                break;
        }
        // The drawer is closed for every item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Spinner Customizations *****
    private ArrayList<CustomItem> getCustomList(){
        // Position 0 must stay "Off", because the stop and navigation handlers and every timer's
        // onFinish reset with setSelection(0); the names are matched as exact strings in
        // onItemSelected, so renaming an entry means changing its equals() check too.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The item comes from parent.getSelectedItem(), so position and id are not needed.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if(clickedItem.getSpinnerItemName().equals("Off"))
        {
            // cancel the timer:
            if(myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else {
            // Each timed branch cancels any running timer, shows the countdown and starts a new
            // one whose length is the label plus 100 ms; with 15100 ms and a 1000 ms interval the
            // first tick, at about 15100 ms left, shows 00:15 rather than 00:14.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // For example, 65000 ms gives toMinutes 1 and toSeconds 65, and 65 % 60 is
                        // 5, so the text is "01:05"; the % 60 on minutes never applies, since the
                        // longest choice is 15 minutes.
                        String myMinSec = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myMinSec);
                    }

                    // On finish the display resets, the clip plays as the play button would, and
                    // setSelection(0) then runs the "Off" branch, which nulls the timer and hides
                    // the countdown.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Looping follows the check box as it is at the moment the timer ends, not
                        // when the timer was chosen.
                        if (mpPrepared && checkBox1.isChecked() == true) {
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
            // Same steps as the 15sec branch with 30100 ms, so the first tick shows 00:30.
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myMinSec = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myMinSec);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked() == true) {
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
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds at the first tick, so the
                // display starts at 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myMinSec = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myMinSec);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked() == true) {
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


            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms; the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myMinSec = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myMinSec);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked() == true) {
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
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms; the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myMinSec = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myMinSec);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked() == true) {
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
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms; the first tick shows 15:00, the longest countdown offered.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myMinSec = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myMinSec);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked() == true) {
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
     * Nothing to do here, because "Off" is an explicit item handled in onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.playSoundCard:
                // start() plays from the beginning after preparation and resumes from the paused
                // position after a pause; nothing happens while the player is unprepared or
                // re-preparing.
                if (mpPrepared && checkBox1.isChecked() == true) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause applies only while the clip is playing, so it leaves the position where it
                // stopped for the next play press.
                if(mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // Looping and the check box are reset only if the sound was playing or paused mid-clip.
            case R.id.StopCard:
                // isPlaying covers active playback, and a nonzero position with the flag set
                // covers a clip paused mid-way; a player that has never been started is left
                // alone.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which puts the plain loop icon back.
                    checkBox1.setChecked(false);
                }
                // The same timer reset as the navigation handlers: cancel, restore the default
                // text, and return the spinner to "Off".
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, so
                // onDestroy releases this player and a fresh onCreate prepares a new one with
                // every control reset.
                startActivity(getIntent());
                finish();
                break;

            case R.id.homeIcon:
                // Stops and re-prepares the player and resets the timer as the drawer's Home item
                // does, then opens the main screen without finishing this one.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();}
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Door_Bell_08.this,ActivityMain.class));
                break;
            case R.id.mediaNextIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();}
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same stop and reset steps, then opens the next door-bell screen.
                startActivity(new Intent(Door_Bell_08.this,Door_Bell_09.class));
                break;
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();}
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same stop and reset steps, then opens the previous door-bell screen.
                startActivity(new Intent(Door_Bell_08.this,Door_Bell_07.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or cancelling a running timer.
                startActivity(new Intent(Door_Bell_08.this,Favourites.class));
                break;
            case R.id.previousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();}
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same stop and reset steps, then opens the door-bell list screen.
                startActivity(new Intent(Door_Bell_08.this,Door_Bell_Main.class));
                break;
            default:
                break;
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the check box directly, which gives the same value as the isChecked argument.
        if(checkBox1.isChecked()) {
           ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    @Override
    protected void onDestroy() {
        // The player is stopped and then released, so it does not keep its resources after the
        // screen is gone.
        if(mp.isPlaying()){
            // Stopping is needed only while the clip is playing; release() below frees the player
            // in any state.
            mp.stop();
            }
        if(myCountDownTimer != null)
        {
            // The timer is cancelled here so that its onFinish cannot start the player after
            // release().
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release() the player must not be used again; a new one exists only after a fresh
        // onCreate.
        mp.release();
        if (adView != null) {
            // The banner and native ads are destroyed before super.onDestroy() so the SDK frees
            // their resources along with this screen.
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
