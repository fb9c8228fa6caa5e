/*
 * Plays one remotely stored sound effect on a screen with play, pause, stop, loop and
 * delayed-start controls, alongside a banner ad, a native banner ad and a navigation drawer.
 * onCreate prepares a single MediaPlayer from mpUrl on a background thread, and the volatile
 * mpPrepared flag gates every call to start. The click and drawer stop handlers call prepareAsync
 * and clear the flag, and the prepared listener sets it again. The timer spinner starts a
 * CountDownTimer that shows the remaining time and, on finish, plays the sound and reselects the
 * first entry, whose Off branch clears the timer. onDestroy stops and releases the player and
 * destroys both ads.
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
import androidx.annotation.RequiresApi;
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
 * The activity is its own listener for drawer items, spinner selections, clicks on the cards and
 * footer icons, and the loop checkbox, so each callback works out its source from the item id,
 * view id or selected item.
 */
public class Helicopter_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Meta Audience Network Ad initialize
    private NativeBannerAd nativeBannerAd;
    /**
     * Banner created and loaded in onCreate and destroyed in onDestroy.
     */
    private com.facebook.ads.AdView adView;
    /**
     * Container that receives the native ad; set only in inflateAd, so it stays null until a
     * native ad has loaded.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private final String TAG = "Helicopter_07";
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    /**
     * The single player used for the whole screen. It is created in onCreate and released in
     * onDestroy, so nothing may touch it after onDestroy has run.
     */
    private MediaPlayer mp;
    /**
     * Written on the executor thread and in onPrepared, and read on the UI thread, hence volatile.
     * It is true only between a finished prepare and the next stop.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private CheckBox checkBox1;
    /**
     * Source handed to setDataSource on the background thread; if fetching or preparing it fails,
     * mpPrepared stays false and the connection toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/helicopter%2Fhelicopter_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Entry order matters: index 0 must stay "Off" because every reset path calls setSelection(0)
     * to cancel the timer.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Holds at most one countdown, because each new spinner selection cancels the previous one
     * before it creates another.
     */
    private CountDownTimer myCountDownTimer;

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helicopter_07);

        // Meta-Audience Network initialization
        AudienceNetworkAds.initialize(Helicopter_07.this);
        // The placement id comes from string resources; the view is added to banner_container
        // before loadAd so the ad has a place to draw when it arrives.
        adView = new com.facebook.ads.AdView(Helicopter_07.this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // load Native banner
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread. The listener is attached before any prepareAsync call, so
        // asynchronous re-preparation after a stop re-enables playback.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Lets the prepareAsync calls in the stop handlers flip the flag back once the
                // player is ready again; until then play taps are ignored.
                mpPrepared = true;
            }
        });
        // prepare() on a network source blocks until enough data is buffered, so it runs on this
        // single worker thread instead of the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views belong to the UI thread, so the progress bar is shown and hidden through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        // setDataSource followed by a synchronous prepare. If either throws,
                        // execution jumps to the catches and mpPrepared keeps its false value.
                        mp.setDataSource(Helicopter_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set directly after the synchronous prepare returns, so a successful
                        // first load does not depend on the listener.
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
                // Runs whether preparation succeeded or failed: the spinner is always hidden, and
                // the toast appears only when the flag is still false.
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

        // Timer View/ Custom Icon Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so both references point to the same
        // seven-entry list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the box only swaps the loop icon; the looping flag is applied to the player
        // when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // card button
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetSound = findViewById(R.id.ResetCard);

        // footer icon button
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favorite = findViewById(R.id.favoriteIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);

        // click listener for card view
        playSound.setOnClickListener(this);
        pauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        resetSound.setOnClickListener(this);

        // click listener for footer icons
        previousIcon.setOnClickListener(this);
        favorite.setOnClickListener(this);
        home.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);

        // bringing view to front
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();

        // showing drawer screen icon at toolbar and click to open drawer listener
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );

        drawerlayout.addDrawerListener(toggle);
        // syncState draws the toolbar's drawer icon to match whether the drawer is currently open.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry as the current item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Builds the native banner request with a listener and starts loading. The result arrives
     * later in onAdLoaded, which hands the ad to inflateAd; errors are only logged.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native  ad finished downloading all assets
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
                // Only show the ad that is currently requested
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
     * Inflates a fresh ad layout on each call and appends it to the container, then binds the ad's
     * text, icon and click targets to it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the cast to LinearLayout gets the ad row itself,
        // which is then added to the container explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared first so repeated inflation leaves a single options
        // view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata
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
        // Only the title and the call-to-action button become click targets; the icon is passed
        // separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                // The next screen starts before cleanup runs, and this activity is not finished,
                // so it stays on the back stack with its player prepared again.
                startActivity(new Intent(Helicopter_07.this, ActivityMain.class));
                // stop() leaves the player unusable until it is prepared again, so the flag is
                // cleared and prepareAsync reloads the source; the listener sets the flag back.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling stops onFinish from starting the sound later. setSelection(0) then
                // selects "Off", whose branch nulls the timer and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getApplicationContext().getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share with a fixed subject and body; the chooser lets the user pick
                // the receiving app.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String extraText = "" + "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_TEXT, extraText);
                this.startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market scheme needs an app that handles it; without one startActivity throws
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
                // Same cleanup as the home entry: playback is stopped and re-prepared, and any
                // countdown is cancelled and reset.
                startActivity(new Intent(Helicopter_07.this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getApplicationContext().getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Reached for every item, including unknown ids; returning true shows the item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the spinner entries; each label must match a string compared in onItemSelected, or
     * selecting that entry does nothing.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        // Position 0 is the reset target used by every setSelection(0) call.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the entry through getSelectedItem and branches on its label text, so the position
        // argument is not used.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // "Off" cancels and forgets any running countdown and hides the time row; choosing it with
        // no timer running only hides the row.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // 15sec start Here
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                // Cancelling first keeps a single countdown alive. For example, picking 15sec in
                // the middle of a 30sec count restarts the display from 00:15.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms with 1000 ms ticks means ticks arrive near 15100, 14100 … 1100 ms, and
                // toSeconds truncates them to 15, 14 … 1, so the display starts at 00:15.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        //java.lang.String.format method
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    // Resets the display, then plays only if the player is prepared; otherwise the
                    // countdown ends silently.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The loop checkbox is read at finish time, so ticking it during the
                        // countdown still makes the delayed sound loop.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Selecting "Off" makes onItemSelected clear this finished timer and hide
                        // the time row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            // 30sec start Here
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first tick near 30100, truncated to 30 seconds, so the display
                // starts at 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        //java.lang.String.format method
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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

            // 1min Start Here
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes gives 1 and toSeconds gives 60, 60 % 60 = 0, so the first
                // display is 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        //java.lang.String.format method
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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

            // 2min Start
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, so the first display is 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        //java.lang.String.format method
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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

            // 5min Start
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms: 5 minutes and 300 % 60 = 0 seconds, so the first display is 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        //java.lang.String.format method
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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

            // 15min Start
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: 15 minutes and 900 % 60 = 0 seconds, so the first display is 15:00.
                // The minutes value stays under 60, so % 60 leaves it unchanged.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        //java.lang.String.format method
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the card or footer icon that was tapped; ids not listed are
        // ignored.
        switch (v.getId()) {
            case R.id.PauseCard:
                // pause keeps the position and leaves mpPrepared true, so the play card resumes
                // from the same point.
                if ((mp.isPlaying())) {
                    mp.pause();
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current instance.
                // onDestroy then releases the player, and the new instance loads the sound again.
                startActivity(getIntent());
                finish();
                break;
            case R.id.StopCard:
                // Also matches a paused player, which is not playing but has a position greater
                // than 0, so stop also works after pause.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The player must be prepared again after stop. Until the listener fires, play
                    // taps do nothing because the flag is false.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also fires onCheckedChanged, which restores the plain
                    // loop icon.
                    checkBox1.setChecked(false);
                }
                // The display is reset and setSelection(0) runs the Off branch, which nulls the
                // timer and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getApplicationContext().getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.playSoundCard:
                // Applies the checkbox state at the moment of starting. With the flag false, for
                // example while the first load or a re-preparation is in progress, the tap is
                // ignored.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.homeIcon:
                // Same stop and re-prepare sequence as the drawer's home entry, so the sound does
                // not continue on the next screen.
                if ((mp.isPlaying())) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getApplicationContext().getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(Helicopter_07.this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or cancelling the countdown.
                Intent favouritesIntent = new Intent(Helicopter_07.this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            case R.id.mediaNextIcon:
                if ((mp.isPlaying())) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getApplicationContext().getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the next sound's screen after stopping playback and resetting any
                // timer.
                Intent nextSound = new Intent(Helicopter_07.this, Helicopter_08.class);
                startActivity(nextSound);
                break;
            case R.id.mediaPreviousIcon:
                if ((mp.isPlaying())) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getApplicationContext().getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the previous sound's screen after the same cleanup.
                Intent previousSound = new Intent(Helicopter_07.this, Helicopter_06.class);
                startActivity(previousSound);
                break;
            // Footer Main Activity
            case R.id.previousIcon:
                if ((mp.isPlaying())) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getApplicationContext().getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Returns to the category's main screen after the same cleanup.
                Intent helicopterMain = new Intent(Helicopter_07.this, Helicopter_Main.class);
                startActivity(helicopterMain);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly; this matches the isChecked argument, since the box is the
        // only view with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops audible playback before the player is released below.
        if ((mp.isPlaying())) {
            mp.stop();
        }
        // Cancelling here keeps onFinish from calling start on the player after it has been
        // released.
        if (myCountDownTimer != null) {
            timeView.setText(getApplicationContext().getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player's native resources; any later call on mp is invalid.
        mp.release();
        // Both ad objects are destroyed so they stop their work once the screen is gone.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
