/*
 * Plays one door bell sound streamed from a remote source, with play, pause, stop, loop and a
 * countdown that starts the sound when it ends, on a drawer-based screen that also shows a banner
 * ad and a native banner ad. onCreate prepares the shared MediaPlayer on a background thread and
 * sets the volatile mpPrepared flag, which every play path checks before calling start. The timer
 * spinner, the buttons and the drawer all drive the same player and the single myCountDownTimer.
 * Most navigation paths stop a playing sound, re-prepare it with prepareAsync and reset the timer
 * before opening another screen, and onDestroy releases the player and both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for the drawer menu, the timer spinner, every button click and the loop
 * checkbox, so each callback tells its sources apart by view or item id.
 */
public class Door_Bell_15 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private AdView adView;
    private LinearLayout LL_TimeView;
    /**
     * At most one countdown is kept here; each new duration cancels and replaces it, and null
     * means none was started or the Off choice cleared it.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private final String TAG = "Door_Bell_15";

    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;

    /**
     * Remote audio source handed to setDataSource on the worker thread; the player streams it, so
     * preparation depends on network access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_15.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private Spinner customSpinner;
    /**
     * Spinner entries whose names onItemSelected matches by exact string, so a renamed entry here
     * no longer matches any branch there.
     */
    private ArrayList<CustomItem> customList;
    private MediaPlayer mp;
    /**
     * Written on the worker thread and by the prepared listener, read on the UI thread, hence
     * volatile; it is false while the player is stopped or re-preparing, and every start call is
     * guarded by it.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.door_bell_15);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // The banner is added to its container before loadAd, so the view is already in the layout
        // when the ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Request a native banner ad
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // Besides the first preparation, this listener is how the flag returns to true after each
        // prepareAsync issued by the stop and navigation paths.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker thread runs the blocking prepare so the network fetch does not stall the
        // UI thread; only this one task is submitted to it.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // View changes must run on the UI thread, so the progress bar is shown here and
                // hidden later through runOnUiThread.
                runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {

                                      myProgressBar.setVisibility(View.VISIBLE);

                                  }
                              }
                );

                // Audio attributes exist from API 21 and are set before the player is prepared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    if (mp != null) {
                        // prepare blocks until the stream is ready or fails; any exception leaves
                        // mpPrepared false, which the UI step below reports with a toast.
                        mp.setDataSource(Door_Bell_15.this, Uri.parse(mpUrl));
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

                runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {

                                      myProgressBar.setVisibility(View.GONE);
                                      // When preparation failed, Play and every timer do nothing
                                      // because mpPrepared stays false; this toast is the only
                                      // signal to the user.
                                      if (!mpPrepared) {
                                          Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                                      }
                                  }
                              }
                );
            }
        };

        executorService.execute(runnable);

        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList assigns the field itself and returns that same list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {

            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Its state is read only when playback starts, so ticking it during playback changes the
        // icon but not the looping of the sound already playing.
        checkBox1 = findViewById(R.id.checkBox1);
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

        // All nine views share onClick, which switches on their ids.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        nav.bringToFront();

        // The toggle ties the toolbar's navigation button to the drawer; syncState makes its icon
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        nav.setNavigationItemSelectedListener(this);
        // Marks Home as the checked entry in the drawer menu.
        nav.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a Native Banner Ad; it is shown by inflateAd once loaded.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded acts on the ad; the other callbacks just log.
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

                // Only inflate the ad this listener was requested for
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd);
                }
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
     * Insert the Native Banner Ad data into the view
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view registration so the ad can be bound to the freshly inflated
        // layout below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Door_Bell_15.this);

        // Inflate the Ad view.

        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflating with attachToRoot false takes layout params from the container, and the view
        // is then added explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Door_Bell_15.this, nativeBannerAd, nativeAdLayout);
        // The container is emptied first, so the options view ends up as its only child.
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
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action respond to clicks; the icon view is passed separately
        // as the ad's media view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {

            drawerlayout.closeDrawer(GravityCompat.START);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Each case opens its target without finishing this activity; About and Home also stop a
        // playing sound and reset the countdown, while Rate and Share leave both running.
        switch (item.getItemId()) {

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                // Only a playing sound is stopped; stop followed by prepareAsync brings the player
                // back to prepared through the listener from onCreate, with mpPrepared false until
                // then.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // After cancelling, moving the spinner back to position 0 from a timer entry
                // reaches the Off branch of onItemSelected, which nulls the timer and hides the
                // countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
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
                    Intent playstoreIntent = new Intent(Intent.ACTION_VIEW);
                    // The market URI opens the store app; with no app to handle it, startActivity
                    // throws ActivityNotFoundException, caught here to show a toast.
                    playstoreIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(playstoreIntent);
                } catch (ActivityNotFoundException ana) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                // The chooser lets the user pick the receiving app on each share.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
        }
        // The drawer closes for every item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven timer choices in display order; position 0 must stay Off because several
     * paths call setSelection(0) to clear the countdown.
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
     * Off cancels and hides the countdown; every duration first cancels any running countdown so
     * only one is live, shows the time view and starts a new timer. A Spinner also reports its
     * initial selection, which lands in the Off branch.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms keeps the first displayed value at 00:15 even if a few
                // milliseconds pass before the first tick: 15100 ms gives 0 minutes and 15
                // seconds, then 00:14 and onward once per second.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds, each modulo 60, form mm:ss; with the longest choice
                        // at 15 minutes the minute field never wraps.
                        @SuppressLint("DefaultLocale") String timeLeft = String.format(Locale.getDefault(),
                                "%02d:%02d",

                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeft);
                    }

                    @Override
                    public void onFinish() {
                        // On finish the display is reset and the sound starts, looping only if the
                        // checkbox is ticked at that moment; nothing plays if preparation has not
                        // completed.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Returning to position 0 runs the Off branch of onItemSelected, which
                        // nulls the finished timer and hides the time view.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            // Each duration has its own if rather than else-if; the names are distinct, so one
            // selection creates at most one timer.
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow as the 15 second timer; 30100 ms shows 00:30 at the first tick.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String timeLeft = String.format(Locale.getDefault(),
                                "%02d:%02d",

                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeft);
                    }

                    @Override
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

            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms is 1 minute and 0 seconds, so the first tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String timeLeft = String.format(Locale.getDefault(),
                                "%02d:%02d",

                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeft);
                    }

                    @Override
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

            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms is 2 minutes and 0 seconds, so the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String timeLeft = String.format(Locale.getDefault(),
                                "%02d:%02d",

                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeft);
                    }

                    @Override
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

            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms is 5 minutes and 0 seconds, so the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String timeLeft = String.format(Locale.getDefault(),
                                "%02d:%02d",

                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeft);
                    }

                    @Override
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

            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms is 15 minutes and 0 seconds, so the first tick shows 15:00, the
                // longest choice.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String timeLeft = String.format(Locale.getDefault(),
                                "%02d:%02d",

                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeft);
                    }

                    @Override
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

    /**
     * Left empty; the current countdown is neither started nor cancelled here.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // start resumes from the paused position or restarts a finished sound; looping is
            // taken from the checkbox at each press.
            case R.id.playSoundCard:
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            // Relaunching with this activity's own intent and finishing gives a fresh screen; this
            // instance's onDestroy releases the player and the new one prepares the sound again.
            case R.id.ResetCard:
                startActivity(getIntent());
                finish();
                break;

            // Pause keeps the position and the prepared state, so mpPrepared stays true and Play
            // continues from there.
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // A paused or finished sound is not playing, so the position check covers those
                // cases too; prepareAsync after stop lets Play work again once the listener sets
                // mpPrepared. Unticking the checkbox also resets the loop icon through
                // onCheckedChanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Same countdown reset as the navigation paths: cancel, show the default time,
                // then return the spinner to Off.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Leaves for the door bell list after stopping a playing sound and resetting the
            // countdown.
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
                startActivity(new Intent(this, Door_Bell_Main.class));
                break;

            // The previous button opens Door_Bell_14, with the same stop and reset beforehand.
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
                startActivity(new Intent(this, Door_Bell_14.class));
                break;

            // The next button opens Door_Bell_01, with the same stop and reset beforehand.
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
                startActivity(new Intent(this, Door_Bell_01.class));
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
                startActivity(new Intent(this, ActivityMain.class));
                break;

            // Favourites opens without stopping the sound or the countdown, unlike the other
            // navigation buttons.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;
        }
    }

    /**
     * Only checkBox1 registers this listener, so reading it matches isChecked; the repeat-one icon
     * shows that looping will apply at the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops the sound, cancels the countdown, releases the player and destroys both ads before the
     * superclass call; a released player cannot be reused, so a relaunched screen builds a new one
     * in onCreate.
     */
    @Override
    protected void onDestroy() {

        if (mp.isPlaying()) {
            mp.stop();
        }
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
        super.onDestroy();
    }
}
