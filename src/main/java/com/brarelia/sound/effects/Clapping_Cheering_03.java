/*
 * Plays one sound clip streamed from a remote address, with play, pause, stop, loop and an
 * optional delay timer, and shows banner, native banner and interstitial ads around it. onCreate
 * starts the ad loads, prepares a MediaPlayer on a background thread while a progress bar is
 * shown, then routes the spinner, checkbox, cards, icons and navigation drawer to this activity as
 * their one listener. The flag mpPrepared is checked before every start: it is set once preparing
 * finishes and cleared whenever playback is stopped and re-prepared. A non-Off spinner choice
 * starts a CountDownTimer whose finish plays the clip with the loop setting read at that moment.
 * Navigation actions stop the sound and timer before leaving, and onDestroy releases the player
 * and the ads.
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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

public class Clapping_Cheering_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    //Ads
    private final String TAG = "Clapping_Cheering_03";
    /**
     * Shown only from the next-clip icon and only if it has loaded by then; destroyed in
     * onDestroy.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept as a field so the load callback can compare the ad it receives against the current
     * instance, and so onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Both layout fields are filled only by inflateAd, so they stay null until a native banner has
     * loaded.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private AdView adView;
    //timer spinner and loop controls
    private Spinner customSpinner;
    /**
     * Built by getCustomList; index 0 is "Off", and the code resets the spinner by selecting that
     * index.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Read at the moment playback starts, so changing it affects only the next start, not a clip
     * already playing.
     */
    private CheckBox checkBox1;
    /**
     * Holds the countdown display; visible while a timed choice is running and hidden by the Off
     * branch.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    //Count down timer
    private CountDownTimer myCountDownTimer;
    //loop icon
    private ImageView ic_loop;
    //app bar
    private DrawerLayout drawerlayout;
    //media player
    private MediaPlayer mp;
    /**
     * Written on the loader thread and by the player's prepared callback, but read on the UI
     * thread, so it is volatile to make each write visible across threads. Every start path checks
     * it, so a play tap or a timer finishing before loading completes does nothing.
     */
    private volatile boolean mpPrepared;
    //ProgressBar
    private ProgressBar myProgressBar;

    /**
     * Handed to setDataSource on the loader thread; if the stream cannot be reached, preparing
     * fails and a toast is shown.
     */
    String mpUrl =
            "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/" +
                    "clapping%2Fclapping_cheering_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clapping_cheering_03);

        //initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //banner
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner container must exist in this layout; addView is called on it without a null
        // check.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        //native_banner
        loadNativeBanner();
        //interstitial
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // The callbacks only log. Whether to show the ad is decided later in onClick by calling
        // isAdLoaded, not from these events.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // Loading starts at creation so the ad has time to be ready by the time the user moves to
        // the next clip.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread but configured and prepared on the worker thread below; the UI
        // thread touches it only after mpPrepared is true or through isPlaying checks.
        mp = new MediaPlayer();
        // Fires after each prepareAsync issued by the stop paths, which lets the clip be played
        // again after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //load the sound in a background thread while the progress bar is shown
        Executor executor = Executors.newSingleThreadExecutor();
        // The whole load runs as one task on a single worker thread, so the blocking prepare never
        // stalls the UI.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the UI thread, so showing the bar is posted there
                // from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The AudioAttributes API exists only from API 21, so older devices skip it and
                // rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any failure in setting the source or preparing falls through to the catch blocks
                // and leaves mpPrepared false, which the final UI step turns into an error toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Clapping_Cheering_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // loads the media and blocks this thread until ready
                        // Set directly once the synchronous prepare returns, so the flag is
                        // already true when the UI step below reads it.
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

                // Runs after success or failure alike, so the progress bar is always hidden; the
                // toast appears only when preparing did not finish.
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

        //timer spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // The item labels built here also act as keys in onItemSelected, so the two must stay in
        // step.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            // Attaching the listener makes the spinner report its first selection at layout, so
            // the Off branch runs once at startup and hides the time view.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Wired before the icon and time views are looked up; the icon is only changed on a later
        // check change, so the startup order is harmless.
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

        // Every card and icon shares onClick, which tells them apart by view id, so each new
        // control needs a matching case there.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //app bar
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before the drawer toggle is built on it.
        setSupportActionBar(toolbar);
        // Raises the navigation view to the top of its parent's drawing order so it is drawn above
        // the content and receives touches first.
        navigationView.bringToFront();
        // Ties the drawer to the toolbar's menu button; syncState then makes the button icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle
                (this, drawerlayout, toolbar,
                        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the selected item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //load native_banner ad
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded does real work; the other callbacks just log.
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
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // only the current ad is inflated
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

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration on this ad before it is bound to a freshly inflated
        // view.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The parent is passed to inflate only for layout parameters; with attachToRoot false the
        // view is attached by this explicit addView.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView into the ad choices container.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // removeAllViews before adding at index 0 leaves exactly one ad-options view in the
        // choices container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // The call-to-action text is set in every case; when the ad has none the button becomes
        // INVISIBLE, which keeps its space in the layout.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Ad view and clickable view with the native ad instance
        // which will trigger ad click events
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the icon is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // From here the SDK binds the ad to these views, so it handles clicks and impressions on
        // them.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    //Back closes the Navigation Drawer first
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Navigation Drawer item handling
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About start the next screen first and then stop the sound and timer; Rate and
        // Share leave playback as it is. For every item the drawer closes, and returning true
        // marks the item as handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Clapping_Cheering_03.this, ActivityMain.class));
                // A stopped MediaPlayer cannot start again until it is prepared again, so stop is
                // followed by prepareAsync and the flag stays false until the prepared callback
                // sets it. The same stop pattern appears in the onClick cases.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // setSelection(0) fires onItemSelected with Off only if the selection actually
                // changes; a timer that already finished has set index 0 itself, so no second
                // callback follows.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Clapping_Cheering_03.this, AboutApp.class));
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
                // ActivityNotFoundException is thrown when no installed app handles the market
                // scheme, and that case is turned into a toast.
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // A plain-text send intent wrapped in a chooser, so the user picks the receiving
                // app each time.
                Intent Share = new Intent(Intent.ACTION_SEND);
                Share.setType("text/plain");
                Share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String ShareSub = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                Share.putExtra(Intent.EXTRA_TEXT, ShareSub);
                startActivity(Intent.createChooser(Share, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //spinner
    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field as well as returning it, so onCreate's assignment sets the same list
        // twice. The spinner shows the items in this order, with Off at index 0.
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The choice is matched by the item's label, not by position, so a label changed here or
        // in getCustomList must be changed in both.
        CustomItem spinnerItem = (CustomItem) parent.getSelectedItem();
        if (spinnerItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE rather than GONE keeps the layout from shifting when the timer turns on or
            // off.
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch has the same shape: cancel any running timer, show the time
            // view, then start a new timer that ticks every 1000 ms.
            if (spinnerItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick read 15100 ms, and toSeconds truncates
                // that to 15, showing 00:15 rather than 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60; for example 125000 ms
                        // gives 2 minutes and 125 % 60 = 5 seconds, shown as 02:05.
                        String timer_text_h = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timer_text_h);
                    }

                    @Override
                    public void onFinish() {
                        // Resets the display, starts the clip only if prepared, with looping taken
                        // from the checkbox at this moment, then setSelection(0) triggers the Off
                        // branch, which clears the timer field and hides the time view.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //check loop is true or false
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //set spinner item 'off'
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (spinnerItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first tick of 30 seconds, shown as 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timer_text_h = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timer_text_h);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //check loop is true or false
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //set spinner item 'off'
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (spinnerItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick shows
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timer_text_h = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timer_text_h);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //check loop is true or false
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //set spinner item 'off'
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (spinnerItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, shown as 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timer_text_h = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timer_text_h);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //check loop is true or false
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //set spinner item 'off'
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (spinnerItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives a first tick of 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timer_text_h = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timer_text_h);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //check loop is true or false
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //set spinner item 'off'
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (spinnerItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives a first tick of 15:00; the minutes modulo 60 matters only for
                // hours, which no choice reaches.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timer_text_h = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timer_text_h);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //check loop is true or false
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //set spinner item 'off'
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.playSoundCard:
                //check loop is true or false
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps the playback position, and a later play tap calls start, which
                // resumes from that point.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second test catches a clip that is paused partway through: it is not
                // playing, but it is prepared and past position 0. The prepared check comes first,
                // so getCurrentPosition is only called on a prepared player.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // This runs only when the sound was playing or paused mid-clip. If the sound
                    // was idle, the loop checkbox keeps its state.
                    checkBox1.setChecked(false);
                }
                // The timer is cleaned up whether or not sound was playing, so Stop also cancels a
                // pending delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                //refresh the activity
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // This activity is not finished when leaving, so it stays on the back stack, with
                // its player re-preparing if it was playing.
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
                startActivity(new Intent(Clapping_Cheering_03.this, Clapping_Cheering_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping the sound or the timer, so both carry on
                // behind the new screen.
                startActivity(new Intent(Clapping_Cheering_03.this, Favourites.class));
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
                startActivity(new Intent(Clapping_Cheering_03.this, Clapping_Cheering_02.class));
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
                // When the ad is ready it is shown, and the next clip's activity is started
                // straight after without waiting for the ad to be dismissed.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                startActivity(new Intent(Clapping_Cheering_03.this, Clapping_Cheering_04.class));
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
                startActivity(new Intent(Clapping_Cheering_03.this, ActivityMain.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself instead of the isChecked argument; both agree because only
        // checkBox1 uses this listener. The icon is the only thing updated here, since looping is
        // applied at the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //destroy
    @Override
    protected void onDestroy() {
        // Cancelling the timer before release keeps its onFinish from calling start on a released
        // player; after release the player must not be used again.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Each ad is destroyed only if it was created, and super.onDestroy runs last, after all
        // cleanup.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
