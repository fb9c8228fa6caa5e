/*
 * Plays one remote door-bell sound on a screen with play, pause, stop, reset, a loop checkbox and
 * a delayed-start timer, and shows a banner ad and a native banner ad. onCreate builds a single
 * MediaPlayer, prepares it on a background thread and records readiness in mpPrepared, which every
 * start path checks first. The stop card and the handlers that leave for another screen stop the
 * player, clear mpPrepared and call prepareAsync, so the OnPreparedListener sets the flag again
 * and play works without a new player. A timer entry in the spinner creates a CountDownTimer whose
 * finish starts playback and puts the spinner back on its first entry. onDestroy cancels the timer
 * and releases the player and both ads.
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
 * one onClick switch on view ids routes the cards and icons registered in onCreate.
 */
public class Door_Bell_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in onCreate and prepared on a background thread. Handlers on the UI thread start it
     * only once mpPrepared is set.
     */
    private MediaPlayer mp;
    /**
     * Written by the preparing thread and by the prepared listener, and read by UI handlers;
     * volatile makes a write from the background thread visible on the main thread. While it is
     * false, no handler calls start().
     */
    private volatile boolean mpPrepared;
    /**
     * Shown while the background prepare runs and hidden again when it ends, whether or not
     * prepare succeeded.
     */
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;
    /**
     * Loop choice, read each time playback starts: checked means setLooping(true).
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;

    /**
     * Remote audio source given to setDataSource; nothing can play unless this can be fetched and
     * prepared.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Holds the running delay timer or null; each timer entry cancels it before replacing it, so
     * only one countdown runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * timeView shows the mm:ss left on the countdown; LL_TimeView wraps it and is hidden when the
     * spinner is on Off.
     */
    private TextView timeView;private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    /**
     * Spinner rows from getCustomList; onItemSelected matches on each row's name string, so the
     * names there and in getCustomList must agree.
     */
    private ArrayList<CustomItem> customList;

    //Banner ads
    private AdView adView;
    /**
     * Current native banner request; onAdLoaded compares the loaded ad against this field to
     * ignore results from any other request.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "Door_Bell_05";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_bell_05);

        //Banner ads
        AudienceNetworkAds.initialize(this);
        // The banner is built from the placement id in resources and added to its container before
        // loading, so it appears there once filled.
        adView = new AdView(this,
                getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //Show native banner ad
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // One player for the screen's lifetime; after a stop it is reused by preparing it again,
        // and it is released only in onDestroy.
        mp = new MediaPlayer();
        // Fires when the prepareAsync called after a stop completes, which makes the player
        // startable again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the remote file is fetched, so it runs on a single worker thread
        // to keep the main thread responsive; view changes go back through runOnUiThread.
        ExecutorService executor= Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exists from API 21 on, and the player accepts it only before it
                // is prepared, which is why it is set ahead of setDataSource and prepare.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any failure here leaves mp created but not prepared. mpPrepared stays false, so
                // later start() calls are skipped.
                try {
                    // Only a prepare that returns without throwing reaches the line that sets
                    // mpPrepared.
                    if (mp != null) {
                        mp.setDataSource(Door_Bell_05.this, Uri.parse(mpUrl));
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
                // Runs after the try whatever happened, so the progress bar is hidden on success
                // and failure alike; the toast shows only when prepare did not succeed.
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

        //Timer
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The null check only decides whether the adapter and selection listener are attached.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //On-Off Loop, CheckBox
        checkBox1 = findViewById(R.id.checkBox1);
        // Checkbox changes only swap the loop icon; the loop flag itself is applied to the player
        // at the next start.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Card
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetSound = findViewById(R.id.ResetCard);

        //Drawer Layout
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //Media Players
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        // All cards and icons share onClick, which tells them apart by view id.
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        playSound.setOnClickListener(this);
        pauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        resetSound.setOnClickListener(this);

        //Bottom Buttons
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);

        // The toolbar becomes the action bar before the toggle is built, so the toggle's drawer
        // icon shows on it.
        setSupportActionBar(toolbar);
        navigationView.bringToFront();

        // Links drawer open and close to the toolbar icon; syncState sets the icon to match the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The home entry is marked as the current drawer item.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //Show native banner ad
    private void loadNativeBanner() {

        // The ad object is kept in a field and the listener is attached through the load config;
        // loading is asynchronous, so inflateAd runs later from onAdLoaded.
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
     * Builds the native banner layout inside its container and binds the ad's text and icon to it;
     * unregisterView first clears any views from an earlier registration of this ad before new
     * ones are bound.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Door_Bell_05.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout is inflated without attaching and then added, so each call adds one more
        // child to the container.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad choices control; its container is cleared before adding so only one control
        // appears.
        AdOptionsView adOptionsView = new AdOptionsView(Door_Bell_05.this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add((nativeAdCallToAction));

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }

    //Additional controls
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Navigation Menu
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);

                // A stopped player must be prepared again before it can start; clearing mpPrepared
                // first blocks every start path until the prepared listener fires.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled so its onFinish cannot start sound after leaving; setting
                // the spinner to Off also hides the time view through onItemSelected.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // Plain-text share sent through a chooser so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n"
                        + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n"
                        + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // A market URI needs a store app; without one startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent intentAbout = new Intent(this, AboutApp.class);
                startActivity(intentAbout);

                // Same stop, re-prepare and timer reset as the home entry.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            default:
                break;
        }
        // The drawer closes for every item, and returning true marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Spinner
    private ArrayList<CustomItem> getCustomList() {
        // Row names double as keys in onItemSelected; index 0 must stay Off because the handlers
        // reset the spinner with setSelection(0).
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
    //Spinner item timer
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the selected row through the adapter and compares its name; each timer entry
        // cancels any running countdown before creating a new one, so picking another entry
        // restarts the countdown rather than adding a second.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        if(customItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // Off hides the countdown display, and the cancelled timer is dropped so later null
            // checks see no timer.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(customItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            //15seconds = 15100, 1second = 1000, count down interval = 1second
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                // CountDownTimer calls onTick once right at start and then about every second.
                // With 15100 ms the first call sees about 15100 left: toMinutes gives 0 and
                // toSeconds gives 15, printed as 00:15; the extra 100 ms keeps that first value
                // from reading 00:14 after the few milliseconds spent starting.
                @Override
                public void onTick(long millis) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(millis) % 60,TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(time);
                }
                // The display returns to the default time; playback starts only if the player is
                // prepared, with looping taken from the checkbox, and setSelection(0) puts the
                // spinner back on Off, which runs onItemSelected and hides the time view.
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //Set loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //Set loop
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if(customItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            //30seconds = 30100, 1second = 1000, count down interval = 1second
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                // Same pattern with 30100 ms, so the first tick reads 00:30.
                @Override
                public void onTick(long millis) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(millis) % 60,TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(time);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //Set loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //Set loop
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if(customItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            //1minute = 60100, 1second = 1000, count down interval = 1second
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so the first tick
                // reads 01:00.
                @Override
                public void onTick(long millis) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(millis) % 60,TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(time);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //Set loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //Set loop
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if(customItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            //2minutes = 120100, 1second = 1000, count down interval = 1second
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                // 120100 ms gives a first tick of 02:00, then counts down one second per tick.
                @Override
                public void onTick(long millis) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(millis) % 60,TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(time);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //Set loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //Set loop
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if(customItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            //5minutes = 300100, 1second = 1000, count down interval = 1second
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                // 300100 ms gives a first tick of 05:00.
                @Override
                public void onTick(long millis) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(millis) % 60,TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(time);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //Set loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //Set loop
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if(customItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            //15minutes = 900100, 1second = 1000, count down interval = 1second
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                // 900100 ms gives toMinutes 15, so the first tick reads 15:00; the % 60 on minutes
                // would only change the output past an hour, which no entry reaches.
                @Override
                public void onTick(long millis) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",TimeUnit.MILLISECONDS.toMinutes(millis) % 60,TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView.setText(time);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        //Set loop
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        //Set loop
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }
    /**
     * No action; a countdown already running keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //Media Players
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.PauseCard:
                // Pause keeps the position and the prepared state, so pressing play resumes from
                // there.
                if (mp.isPlaying()){
                    mp.pause();

                }
                break;
            case R.id.StopCard:
                // Stop acts when playing or when paused mid-sound, that is prepared with a
                // position past 0. After stop the player is prepared again asynchronously, looping
                // is cleared, and the checkbox is unchecked, which also swaps the loop icon
                // through onCheckedChanged.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);

                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.playSoundCard:
                // Play works only once prepared; a click before then does nothing. The checkbox
                // decides looping each time play is pressed.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    //Loop
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    //Set loop
                    mp.setLooping(false);
                }
                break;
            case R.id.ResetCard:
                // Reset relaunches this screen with its own intent and finishes the current one,
                // so onDestroy releases this player and the new instance fetches and prepares the
                // sound again.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.previousIcon:
                // Before the category screen opens, sound and timer are stopped and reset as in
                // the drawer's home entry.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent categoryIntent = new Intent(this, Door_Bell_Main.class);
                startActivity(categoryIntent);
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping the sound or the timer.
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            case R.id.homeIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            case R.id.mediaPreviousIcon:
                // Previous and next open the neighbouring door-bell screens after the same stop,
                // re-prepare and timer reset.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent previousSoundIntent = new Intent(this, Door_Bell_04.class);
                startActivity(previousSoundIntent);
                break;
            case R.id.mediaNextIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent nextSoundIntent = new Intent(this, Door_Bell_06.class);
                startActivity(nextSoundIntent);
                break;
            default:
                break;
        }}

    //OnCheckedChangeListener CheckBox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon follows the checkbox here; a sound already playing keeps its looping
        // setting until play or a timer finish applies the new one.
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {

        // stop is called only while playing; release runs in every case and leaves mp unusable, so
        // no handler may touch it afterwards.
        if(mp.isPlaying()) {
            mp.stop();
        }
        // The timer is cancelled so its onFinish cannot call start on the released player.
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Each ad object is destroyed if it exists, before the activity finishes tearing down.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();

    }

}
