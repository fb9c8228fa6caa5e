/*
 * Streams one remote sound into a single MediaPlayer and lets the user play, pause, stop or reset
 * it, with an optional loop and a delayed start picked from a timer spinner. The player is
 * prepared on a worker thread, and the mpPrepared flag guards every start, whether from the play
 * card or a finished countdown. Outside onDestroy, every stop clears that flag and calls
 * prepareAsync, so the prepared listener is what re-arms playback. At most one countdown is kept
 * in myCountDownTimer, and each spinner change cancels the old one before starting another. A
 * navigation drawer, icons leading to neighbouring sound screens, and two ad units surround these
 * controls.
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

public class Burp_12 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Remote source handed to setDataSource on the worker thread; the sound plays over the
     * network, so a failed fetch leaves mpPrepared false and shows the error toast.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/burp%2Fburp_12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Single player reused for the activity's whole life: stopped players are re-prepared, not
     * replaced, and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written on the worker thread and by the prepared listener, read on the UI thread by click
     * handlers and timers; volatile makes a write on one thread visible on the other.
     */
    private volatile boolean mpPrepared;
    /**
     * Visible only while the worker thread is preparing the player.
     */
    private ProgressBar myProgressBar;
    /**
     * Its position 0 is "Off"; setSelection(0) is how timers and stop paths return to the idle
     * state.
     */
    private Spinner customSpinner;
    private TextView timeView;
    private CheckBox checkBox1;
    /**
     * Labels here drive onItemSelected by exact string match, so renaming an entry silently
     * disables its timer.
     */
    private ArrayList<CustomItem> customList;
    private ImageView ic_loop;
    /**
     * Holds the one pending delayed start, or null after "Off" is chosen; other paths cancel it
     * but leave the reference set.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Row holding timeView, shown for any timer choice and hidden for "Off".
     */
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;

    // Native banner ad layout
    private NativeBannerAd nativeBannerAd;
    /**
     * Container that inflateAd fills with the native banner view.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Inflated native banner row; its child views receive the ad's text and click registration.
     */
    private LinearLayout nativeAdView;

    //Facebook Banner Ad
    private AdView adView;
    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = Burp_12.class.getSimpleName();
    /**
     * Builds the ads, starts background preparation of the sound, then wires the spinner,
     * checkbox, cards, icons and drawer. Preparation runs concurrently with the rest of the setup,
     * so the player may become ready before or after the UI is wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_12);

        // Facebook Banner Ad
        AudienceNetworkAds.initialize(this);

        // The ad SDK is initialised just above, before this banner is created; the banner is 50 dp
        // high and uses the placement id from resources.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        //Facebook Native-Banner Ad
        loadNativeBanner();

        // Looked up before the executor starts, because the worker's first UI task reads this
        // field.
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread, so its listener is registered before preparation can complete.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Also runs after each prepareAsync issued by the stop paths, which is the only
                // way playback is re-enabled after a stop.
                mpPrepared = true;
            }
        });
        // Prepare the online sound in the background while showing the progress bar
        Executor executor = Executors.newSingleThreadExecutor();
        // A single background thread runs the blocking prepare(), keeping network work off the UI
        // thread; view changes are posted back with runOnUiThread.
        executor.execute(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);

                    }
                });

                // The player is prepared on the worker thread, while click handlers and timers use
                // it from the UI thread; pressing play before preparation completes does nothing.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Attributes mark the stream as media music on API 21 and later; older devices
                    // rely on the stream type set below.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any failure is only logged, so mpPrepared stays false and the UI thread shows
                // the error toast below.
                try {
                    if (mp != null) {
                        mp.setDataSource(Burp_12.this,Uri.parse(mpUrl));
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
                }catch (Exception e) {
                    e.printStackTrace();

                }

                // Posted after prepare returns or fails, so the spinner hides in both cases.
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means preparation threw before the flag was set.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        });

        ///******** Spinner **********************
        customSpinner = findViewById(R.id.customIconSpinner);
        // The same list instance backs the adapter and the customList field.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        // Wiring is skipped when the layout has no spinner view.
        if (customSpinner != null){
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //****** End Spinner ******************

        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon; looping itself is applied when play or a timer
        // next starts the sound.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView =  findViewById(R.id.timeView);

        //CardView set on Click
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        //ImageView Set on Click
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // All cards and icons share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        //Navigation-Drawer And toolbar and navigation item
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();

        //Toggle
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle keeps the toolbar's drawer icon in step with open and close events; syncState
        // sets its initial look.
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the checked drawer entry, even though this screen is a sound page.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //Load Native Banner Ad
    private void loadNativeBanner() {

        // Placement id comes from resources; the ad is kept in a field so onAdLoaded can check
        // identity and onDestroy can free it.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Only onAdLoaded changes the UI; the other callbacks just log.
        NativeAdListener nativeBannerAdListener = new NativeAdListener() {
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
                    // Ignores callbacks for any ad object other than the one held in the field.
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

        // request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeBannerAdListener).build());
    }

    /**
     * Fills the native banner container from the loaded ad's metadata and registers the view for
     * ad clicks. It first unregisters any earlier view, then inflates the row into the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // The row is inflated with attachToRoot false and then added explicitly, so each call
        // appends one child to this container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add the Audience Network ad to this container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Children are looked up inside nativeAdView, not the activity, because the ids live in
        // the inflated row.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built against the ad layout so the ad-choices control belongs to
        // this ad.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the options view is always the container's first and only child.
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
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the rest of the row is
        // registered but not listed here.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view passed here receives the ad's icon image.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Back first closes an open drawer; only when it is closed does the normal back action run.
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
     * Handles drawer taps. Home and About also stop the sound and reset a pending timer before
     * leaving. Every branch ends by closing the drawer and returning true, so the tapped item is
     * shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(getApplicationContext(), ActivityMain.class);
                startActivity(intent);

                //Sound stop functionality on item navigation and reset timer
                if (mp.isPlaying()) {
                    // After stop the player cannot start again until prepared, so the flag is
                    // cleared and an async prepare re-arms it through the listener.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // setSelection(0) picks "Off", so onItemSelected also hides the time row once the
                // spinner reports the change.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // The new activity is started but this one is not finished, so it stays on the
                // back stack with its player.
                break;

            case R.id.nav_share:
                // Subject and body are plain text for any app that accepts ACTION_SEND, offered
                // through a chooser.
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                Intent ShareApp = new Intent(Intent.ACTION_SEND);
                ShareApp.setType("text/plain");
                ShareApp.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                ShareApp.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(ShareApp, "Share with:"));
                break;

            // Opens the store listing through a market: URI; devices without a handler for it get
            // a toast instead of a crash.
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Burp_12.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same stop and timer reset as the home entry, so no sound keeps playing behind the
            // About screen.
            case R.id.nav_about:
                Intent about = new Intent(getApplicationContext(), AboutApp.class);
                startActivity(about);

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

            default:
                break;
        }
        // Closing runs after every branch, including unmatched ids.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Custom ***** Spinner ***********START****************
    private ArrayList<CustomItem> getCustomList() {
        // Order matters: "Off" must stay at index 0 because the reset paths select position 0.
        customList = new ArrayList<CustomItem>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return customList;
    }

    /*Start a countdown timer for the selected spinner item*/
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //*************  Start Item Name timer*********************************************************
        CustomItem customItem = (CustomItem) parent.getSelectedItem();

        // Only cancels and hides the time row; unlike the other choices, it starts nothing.
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the row's space, so the layout does not shift when a timer is later
            // shown.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        //........15sec........
        if (customItem.getSpinnerItemName().equals("15sec")) {
            // Each timer choice cancels any running countdown first, so switching from 5min to
            // 15sec leaves only the 15 second timer.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            //myCountDownTimer
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                // Ticks come every 1000 ms; the first one fires at once with 15100 left, which
                // shows "00:15".
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are truncated, so 14095 ms becomes 0 and 14, giving
                    // "00:14"; the extra 100 ms in the start value keeps slightly late ticks from
                    // dropping a second early.
                    String sDuration = (String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    timeView.setText(sDuration);
                }

                // When the countdown ends the sound starts, looping only if the checkbox is ticked
                // at that moment; if the player is not prepared, nothing plays and only the
                // display resets.
                @SuppressLint("DefaultLocale")
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Returning to "Off" hides the time row and clears the timer reference through
                    // onItemSelected.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //........30sec........
        if (customItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            //myCountDownTimer
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = (String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    timeView.setText(sDuration);
                }

                @SuppressLint("DefaultLocale")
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
        //........1min........
        if (customItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            //myCountDownTimer
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                // Starting from 60100 ms the first tick reads minutes 1 and seconds 60 % 60 = 0,
                // so "01:00".
                public void onTick(long millisUntilFinished) {
                    String sDuration = (String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    timeView.setText(sDuration);
                }

                @SuppressLint("DefaultLocale")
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
        //........2min........
        if (customItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            //myCountDownTimer
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = (String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    timeView.setText(sDuration);
                }

                @SuppressLint("DefaultLocale")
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
        //........5min........
        if (customItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            //myCountDownTimer
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                // Starting from 300100 ms the first tick shows "05:00", because 300 seconds is 5
                // minutes and 300 % 60 = 0.
                public void onTick(long millisUntilFinished) {
                    String sDuration = (String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    timeView.setText(sDuration);
                }

                @SuppressLint("DefaultLocale")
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
        //........15min........
        if (customItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            //myCountDownTimer
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                // Starting from 900100 ms the first tick shows "15:00"; the % 60 on minutes means
                // durations of an hour or more would wrap, but the longest choice here is 15
                // minutes.
                public void onTick(long millisUntilFinished) {
                    String sDuration = (String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                    timeView.setText(sDuration);
                }

                @SuppressLint("DefaultLocale")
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
        //************** End Item Name timer ****************************************************
    }
    /**
     * Required by the listener interface; nothing happens when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //***** Spinner ***************END ******************

    @Override
    public void onClick(View view) {
        // Every branch looks up the view by id; views that are wired here but have no matching
        // case do nothing.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // With the loop box ticked the sound repeats until paused or stopped; otherwise it
                // plays once. Playing again after a pause resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the prepared state and position, so the play card resumes rather
                // than restarting.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second test also covers a paused player, which reports not playing but has
                // moved past position 0.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The stop also unticks the loop box, which triggers onCheckedChanged and
                    // restores the plain loop icon.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled but the reference is kept; selecting position 0 then lets
                // onItemSelected clear it.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one, so
                // onDestroy releases the player and the new instance downloads the sound again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // The same stop-and-reprepare and timer reset used by the other navigation icons,
                // run before leaving, so the page left behind is silent.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the burp category list; this activity is not finished and stays on the
                // back stack.
                Intent categoryIntent = new Intent(getApplicationContext(), Burp_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Previous and next icons link to the neighbouring sound pages in the numbered
                // sequence.
                Intent previousSoundIntent = new Intent(getApplicationContext(), Burp_11.class);
                startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent nextSoundIntent = new Intent(getApplicationContext(), Burp_13.class);
                startActivity(nextSoundIntent);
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
                Intent homeIntent = new Intent(getApplicationContext(),ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.favoriteIcon:
                // Only this icon leaves without stopping the sound or the timer.
                Intent favorite = new Intent(getApplicationContext(),Favourites.class);
                startActivity(favorite);
                break;

        }
    }

    /**
     * The ticked state is read from checkBox1 rather than the argument; both describe the same
     * box, since only checkBox1 uses this listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops and releases the player, cancels any timer, and destroys both ad units before the
     * superclass call. Release comes last among the player calls, because the player cannot be
     * used after it.
     */
    @Override
    protected void onDestroy() {
        if (mp.isPlaying()) {
            mp.stop();
        }

        // Cancelling here keeps a pending timer from firing onFinish and calling start on a
        // released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Superclass teardown runs after the player and ads are freed.
        super.onDestroy();
    }
}
