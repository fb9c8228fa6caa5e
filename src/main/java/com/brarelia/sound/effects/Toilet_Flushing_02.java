/*
 * Plays one remote sound clip on a screen with play, pause, stop, reset, loop and delayed-start
 * controls, plus a navigation drawer and two ad banners. onCreate creates one MediaPlayer and
 * prepares it from the URL on a worker thread while a progress bar shows. It then routes every
 * view's events to this activity as the single listener. The volatile mpPrepared flag gates
 * playback: the play button and each timer's finish start mp only when it is true. The stop,
 * navigation and screen-change paths set it false, call prepareAsync, and the prepared listener
 * sets it true again. A spinner choice runs one CountDownTimer that shows the remaining time, then
 * plays the clip like the play button and resets the spinner to "Off"; onDestroy releases the
 * player and the ads.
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
 * Acts as the listener for navigation items, spinner selection, every clickable card and icon, and
 * the loop checkbox, so each callback below switches on which view or item fired it.
 */
public class Toilet_Flushing_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener,CompoundButton.OnCheckedChangeListener{

    // Facebook Banner Ad
    private AdView adView;
    // Facebook Ads Declaration
    private NativeAdLayout nativeAdLayout;
    /**
     * Row inflated from the native banner layout; it is created only when an ad loads, inside
     * inflateAd.
     */
    private LinearLayout adView_Fb;
    /**
     * Current native banner request. onAdLoaded compares each loaded ad against this field, and
     * onDestroy destroys it if it was created.
     */
    private NativeBannerAd nativeBannerAd;

    // Widget Declaration
    private CardView playSoundCard;
    private CardView PauseCard;
    private CardView StopCard;
    private CardView ResetCard;
    /**
     * Its checked state is read only at the moment playback starts, so toggling it while the clip
     * plays does not change the clip already running.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Entries are told apart in onItemSelected by their name text, not by position, except that
     * resets select position 0.
     */
    private Spinner customSpinner;
    private TextView timeView;
    /**
     * Holds the countdown text; it is shown while a timer entry is chosen and hidden by the "Off"
     * entry.
     */
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    private ImageView previousIcon, homeIcon, favoriteIcon, mediaPreviousIcon, mediaNextIcon;

    // Array List for Spinner Items
    private ArrayList<CustomItem> customList;

    // Media Player Declaration
    private MediaPlayer mp;
    /**
     * True only while mp can be started. It is written by the worker thread and the prepared
     * listener and read on the UI thread, which is why it is volatile.
     */
    private volatile boolean mpPrepared;
    /**
     * Parsed into a Uri and streamed by mp, so playback depends on reaching this remote address.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/toilet-flushing%2Ftoilet_flushing_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    // CountDown Timer Declaration
    private CountDownTimer myCountDownTimer;

    // Log Cat Tag
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Order matters here: the layout must be set before any findViewById, and myProgressBar must
     * be looked up before the worker task posts to it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toilet_flushing_02);

        // Facebook Ads Initialization
        AudienceNetworkAds.initialize(this);

        // Facebook AdView Banner
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner view is built in code and added into this container from the layout.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Native Banner
        loadNativeBanner();

        // activate ProgressBar
        myProgressBar = findViewById(R.id.myProgressBar);

        // One player serves the whole activity. Stop paths reuse it by preparing it again rather
        // than making a new one.
        mp = new MediaPlayer();
        // Fires when asynchronous preparation finishes, after the prepareAsync calls in the stop
        // and navigation paths, and reopens the gate those paths closed.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the media player off the UI thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The progress bar is a view, so it is shown through runOnUiThread rather than
                // from this worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21. Older devices get only the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    // mp is created in onCreate before this task runs, so this check always passes.
                    if (mp != null) {
                        // prepare() blocks while the remote file is opened, which is why this runs
                        // off the UI thread. Setting the flag right after it returns makes Play
                        // usable as soon as this task ends.
                        mp.setDataSource(Toilet_Flushing_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Any failure leaves mpPrepared false, so Play and every timer finish do
                    // nothing, and the toast below reports the error.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try block whether preparation worked or not, so the progress bar
                // is hidden in both cases.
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

        // Spinner Setup Work
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field, and the adapter receives that same
        // list.
        customList = getCustomList();
        CustomAdapter mCustomAdapter = new CustomAdapter(Toilet_Flushing_02.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(mCustomAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // CheckBox Setup
        checkBox1 = findViewById(R.id.checkBox1);
        // onCheckedChanged only swaps the loop icon; looping itself is applied when playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        // Countdown Timer widget Setup
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Initialize CardViews for Media Buttons
        playSoundCard = findViewById(R.id.playSoundCard);
        PauseCard = findViewById(R.id.PauseCard);
        StopCard = findViewById(R.id.StopCard);
        ResetCard = findViewById(R.id.ResetCard);

        // ImageViews
        previousIcon = findViewById(R.id.previousIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);
        homeIcon = findViewById(R.id.homeIcon);
        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        mediaNextIcon = findViewById(R.id.mediaNextIcon);

        // Setup Clickable Listener for Media Buttons
        playSoundCard.setOnClickListener(this);
        // Every card and icon goes to onClick, which switches on the view id.
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Navigation Menu Code Start
        drawerlayout =  findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raising the navigation view above its siblings lets its items receive touches over the
        // content.
        navigationView.bringToFront();
        // The toggle links the toolbar's menu button to the drawer. syncState draws the icon for
        // the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the selected item each time this screen is created.
        navigationView.setCheckedItem(R.id.nav_home);
        // Navigation Menu Code End
    }

    /**
     * Facebook Native Banner
     * **/

    private void loadNativeBanner(){
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // The request is asynchronous: only onAdLoaded renders the ad, through inflateAd, and the
        // other callbacks only log.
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
                // Skips a callback for any ad other than the current request, and any callback
                // after the field has been cleared.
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
     * Each call adds a new row to the container. The layout is inflated with attachToRoot false,
     * so the explicit addView is what places it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout =  findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView_Fb = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView_Fb);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer =  adView_Fb.findViewById(R.id.ad_choices_container);
        // The AdChoices view is built from this ad and placed first in its container after any
        // earlier content is removed.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle =  adView_Fb.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext =  adView_Fb.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel =  adView_Fb.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView =  adView_Fb.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction =  adView_Fb.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button respond to clicks. The icon view is passed
        // separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView_Fb, nativeAdIconView, clickableViews);
    }

    // Method for Navigation Menu Drawer
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; it leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    // Method for Navigation Menu Drawer
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and About open their screen and then stop playback and the timer. Share and Rate
        // open outside apps and leave both running. Every item closes the drawer and returns true,
        // so the item shows as selected.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Toilet_Flushing_02.this, ActivityMain.class);
                startActivity(intent);

                // Media Player
                if (mp.isPlaying()) {
                    // After stop() the player must be prepared again before start. The flag is
                    // cleared first, so Play does nothing until the prepared listener runs.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Timer
                if (myCountDownTimer != null) {
                    // Cancelling keeps onFinish from starting the clip after leaving.
                    // setSelection(0) then reaches onItemSelected's "Off" branch, which clears the
                    // timer field and hides the countdown.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // Plain-text share sent through a chooser, so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // The market: scheme needs an app that handles it. Without one, startActivity
                // throws ActivityNotFoundException, and a toast is shown instead of a crash.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Toilet_Flushing_02.this, AboutApp.class);
                startActivity(aboutIntent);

                // Media Player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs for every item, including ids not listed in the switch.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /*
     * Builds the timer options shown in the spinner.
     * */
    private ArrayList<CustomItem> getCustomList() {
        // Order is part of the contract: position 0 must be "Off" because every reset calls
        // setSelection(0), and each label must match the strings onItemSelected compares.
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

    /*
     * Starts a countdown for the selected duration and plays the sound
     * when it finishes; "Off" cancels any running countdown.
     * */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A name matching no label does nothing. Each timer branch cancels and clears any running
        // timer before creating its own, so at most one countdown is live.
        CustomItem item = (CustomItem) adapterView.getSelectedItem();

        // This branch also runs after each timer finish or reset sets position 0, and it hides the
        // countdown row.
        if(item.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        // Timer for 15sec
        if(item.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 100 ms is added to the label's value. The first tick then sees just under 15100 ms,
            // toSeconds gives 15, and the display reads 00:15. With exactly 15000 it would read
            // just under 15000 and show 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each wrapped to 0–59. At 61000 ms left, toMinutes
                    // gives 1 and toSeconds 61 % 60 gives 1, so it shows "01:01".
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // Uses the same start rule as the play button: nothing plays unless the clip is
                // prepared, and the checkbox decides looping at this moment. The reset to "Off"
                // runs either way.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Reset Spinner To Default Value i.e. "Off"
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        // Timer for 30sec
        if(item.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms: the first tick is just over 30 s, so toSeconds gives 30 and the display
            // reads "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Same minute and second formatting as the 15-second branch.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // Same finish sequence as the 15-second branch: conditional start, then reset to
                // "Off".
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Reset Spinner To Default Value i.e. "Off"
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        // Timer for 1min
        if(item.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: toMinutes gives 1 and toSeconds 60 % 60 gives 0, so the display starts at
            // "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // Same finish sequence: start only when prepared, looping per the checkbox, then
                // reset the spinner.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Reset Spinner To Default Value i.e. "Off"
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        // Timer for 2min
        if(item.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, so the display starts at "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
                    // Reset Spinner To Default Value i.e. "Off"
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        // Timer for 5min
        if(item.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms: 5 minutes and 300 % 60 = 0 seconds, so the display starts at "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
                    // Reset Spinner To Default Value i.e. "Off"
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        // Timer for 15min
        if(item.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: toMinutes gives 15 and 900 % 60 gives 0, so the display starts at
            // "15:00". The % 60 on minutes leaves values under an hour unchanged.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
                    // Reset Spinner To Default Value i.e. "Off"
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * No action; any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Setup Clickable Listener for Media Buttons
     * **/

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Play starts mp only once background preparation has finished.
        switch (v.getId()) {
            // start() resumes a paused clip from its position. The looping flag is set right after
            // start on each press, following the checkbox.
            case R.id.playSoundCard:
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps the position and leaves mpPrepared true, so the next Play resumes
                // from there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second condition catches a paused clip, which is not playing but has moved
                // past the start. Stopping puts the player back through preparation and clears
                // looping and the checkbox, so the next play runs once.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending countdown, even when no sound was playing.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restart this activity by relaunching its own intent
                Intent intent = getIntent();
                startActivity(intent);
                finish();  //call the activity finish()
                break;

            case R.id.previousIcon:
                // Same stop-and-reprepare and timer reset as the Stop card before opening the
                // category screen.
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
                Intent categoryIntent = new Intent(Toilet_Flushing_02.this, Toilet_Flushing_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                // Opening favourites leaves playback and any countdown running.
                Intent favouritesIntent = new Intent(Toilet_Flushing_02.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                // Same stop and timer reset as the other leaving paths before returning to the
                // main screen.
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
                Intent homeIntent = new Intent(Toilet_Flushing_02.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                // Same stop and timer reset before opening the neighbouring sound screens, here
                // and in the next case.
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
                Intent previousSoundIntent = new Intent(Toilet_Flushing_02.this, Toilet_Flushing_01.class);
                startActivity(previousSoundIntent);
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
                Intent nextSoundIntent = new Intent(Toilet_Flushing_02.this, Toilet_Flushing_03.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox rather than the argument; both hold the new state here. Only the icon
        // changes.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    // Stop playback and the timer when the activity is destroyed
    @Override
    protected void onDestroy() {
        // Stops only when playing, but release runs in every case, so no handler may use mp after
        // this. Cancelling the timer keeps its onFinish from starting a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Each ad object is destroyed only if it was created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
