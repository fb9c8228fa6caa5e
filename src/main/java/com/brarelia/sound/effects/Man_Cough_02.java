/*
 * Plays one remote audio clip on a screen with play, pause, stop and reset controls, a loop
 * checkbox and a spinner-driven delay timer, plus a navigation drawer, a banner ad and a native
 * banner ad. onCreate prepares the MediaPlayer on a background thread and records readiness in
 * mpPrepared, which every start() call checks first. The stop and leave paths call stop() and then
 * prepareAsync(), and the prepared listener sets the flag again. A spinner choice replaces the
 * single myCountDownTimer, whose finish starts playback and resets the spinner to its first entry,
 * and onDestroy releases the player, the timer and both ads.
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

/**
 * The switch statements below use R.id values as case labels; this annotation silences the lint
 * warning that resource IDs may not be constant.
 */
@SuppressLint("NonConstantResourceId")
public class  Man_Cough_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener,CompoundButton.OnCheckedChangeListener {

    /**
     * Banner ad view, added to banner_container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * The native banner ad currently held; onAdLoaded compares the loaded ad against it, so only
     * this object gets inflated.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    private MediaPlayer mp;
    /**
     * Written by the background preparation thread and by the prepared listener, and read on the
     * UI thread, hence volatile. Every start() call is guarded by it, and every stop() path clears
     * it before prepareAsync().
     */
    private volatile boolean mpPrepared;
    private TextView timeView;
    private Spinner customSpinner;
    private ImageView ic_loop;
    /**
     * At most one countdown runs at a time; each spinner choice cancels and nulls the previous one
     * before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Spinner entries; position 0 is "Off", which the timer finish and the stop paths select to
     * return to the idle state.
     */
    private ArrayList<CustomItem> customList;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;

    /**
     * Remote audio source, passed to setDataSource on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/man-cough%2Fman_cough_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = Man_Cough_02.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_cough_02);

        // Initializes the ad SDK before the ad objects below are created and loaded.
        AudienceNetworkAds.initialize(this);

        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // MediaPlayer.prepare() blocks until the stream is ready, so preparation runs on this
        // single worker thread and the UI stays responsive.
        Executor myExecutor = Executors.newSingleThreadExecutor();

        mp = new MediaPlayer();
        // Fires after each prepareAsync() issued by the stop and navigation paths, restoring
        // mpPrepared so the play card works again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be changed on the UI thread, so the progress bar's visibility
                // change is posted there from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // setAudioAttributes exists only from API 21; older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Man_Cough_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare. If it throws, the flag stays false and the catch
                        // blocks below only log the error.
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
                    // Only exceptions not caught by the three handlers above reach this branch. It
                    // only logs them; the toast is shown on the UI thread below.
                    e.printStackTrace();
                }

                // Runs after the attempt whether it succeeded or not: it hides the progress bar
                // and, while mpPrepared is still false, tells the user the server could not be
                // reached.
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

        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList also assigns the field, so customList and the adapter share one list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(Man_Cough_02.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Registering this activity makes onItemSelected drive the countdown timer.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the checkbox only swaps the loop icon; looping itself is applied when playback
        // next starts.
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


        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        /////Navigation Drawer/////

        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in drawing order, so it is drawn and
        // touched on top of the content.
        navigationView.bringToFront();
        // Links the toolbar's navigation button to the drawer; syncState aligns the toggle icon
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the selected item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /*Facebook Native Banner Ad ads*/
    private void loadNativeBanner() {
        // The placement ID comes from a string resource. loadAd returns at once, and the result
        // arrives later in onAdLoaded or onError.
        nativeBannerAd = new NativeBannerAd(this,getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeBannerAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores a load for any ad object other than the one currently held, for example
                // after the field has been replaced or cleared.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeBannerAdListener)
                        .build());
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {

    // Drops any earlier view registration before the ad is bound to freshly inflated views.
    nativeBannerAd.unregisterView();

    nativeAdLayout = findViewById(R.id.native_banner_ad_container);
    LayoutInflater inflater = LayoutInflater.from(this);
    // Inflates with attachToRoot false and then adds the view explicitly, so it is attached
    // exactly once.
    nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
    nativeAdLayout.addView(nativeAdView);

    RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
    // Adds the AdChoices control. The container is cleared first, so a repeated inflation still
    // leaves a single control at index 0.
    AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adOptionsView, 0);

    TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
    TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
    TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
    MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
    Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

    nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
    // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no call to
    // action.
    nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

    nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
    nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
    sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


    // Only the title and the call-to-action button react to clicks; the rest of the inflated view
    // is registered as the ad view but is not clickable.
    List<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);

    nativeBannerAd.registerViewForInteraction(
            nativeAdView,
            nativeAdIconView,
            clickableViews);
}


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the default back
        // behavior run.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home and About start their target activity and then stop playback and reset the timer,
        // so the sound does not go on behind them; Share and Rate only launch external intents.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
                // After stop() the player must be prepared again before another start(), so the
                // flag is cleared and prepareAsync restores it through the prepared listener.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling leaves the field set; selecting position 0 ("Off") lets
                // onItemSelected null it and hide the time display.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                intent = new Intent(this,AboutApp.class);
                startActivity(intent);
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
            case R.id.nav_share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n"+"Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n"+" https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the sharing app each time.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
             case R.id.nav_rate:
                // The market scheme resolves only when a store app is installed; otherwise
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Every item, including an unmatched one, closes the drawer and returns true, which
        // displays the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries. The labels must match the strings compared in
     * onItemSelected exactly, and position 0 must stay "Off" because several paths reset the timer
     * with setSelection(0).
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


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through getSelectedItem and dispatches on its label. The labels are
        // distinct, so at most one of the blocks below runs.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // "Off" cancels any countdown, clears the reference and hides the time display; playback
        // that has already started is not affected.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;

            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItemName.equals("15sec")) {
            // Each timed choice first cancels the running countdown, so two timers can never both
            // call start().
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The duration is the label plus 100 ms. onTick runs right after start(), and 15100 ms
            // truncated to whole seconds is 15, so the display opens at 00:15 even if a few
            // milliseconds have already passed.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each wrapped to 0..59; for example, 75000 ms
                    // remaining gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished ) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished ) % 60 );
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Playback starts only once preparation has completed, with looping taken from
                    // the checkbox at that moment; otherwise the countdown ends silently.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);

                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);

                    }
                    // Selecting "Off" re-enters onItemSelected, which nulls the finished timer and
                    // hides the time display.
                    customSpinner.setSelection(0);
                }
            }.start();
        }


        if (clickedItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms: the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished ) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished ) % 60 );
                    timeView.setText(time);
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

        if (clickedItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: toMinutes gives 1 and toSeconds gives 60 % 60 = 0, so the first tick shows
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished ) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished ) % 60 );
                    timeView.setText(time);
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
        if (clickedItemName.equals("2min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms: the first tick shows 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished ) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished ) % 60 );
                    timeView.setText(time);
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

        if (clickedItemName.equals("5min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms: the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished ) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished ) % 60 );
                    timeView.setText(time);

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

        if (clickedItemName.equals("15min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms: toMinutes gives 15 and 900 % 60 = 0, so the first tick shows 15:00. The
            // minute wrap would matter only for countdowns of an hour or more, which no entry
            // reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished ) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished ) % 60 );
                    timeView.setText(time);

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

    /**
     * Required by the interface; nothing happens when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID over the four control cards and five icons registered in onCreate.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Same guard as the timer finish: the click does nothing until the player is
                // prepared. start() on a paused player resumes from its current position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps mpPrepared true and keeps the position, so the play card resumes
                // from there.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Covers a clip that is playing and a paused one (prepared, with the position past
                // 0); a player that has never started is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // The flag is cleared before prepareAsync, so play clicks are ignored until
                    // the prepared listener sets it again.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also fires onCheckedChanged, which resets the loop icon.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                /*To refresh the  activity*/
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.favoriteIcon:
                intent = new Intent(this,Favourites.class);
                startActivity(intent);
                break;
            case R.id.homeIcon:
                // The same stop-and-reset sequence as the drawer's home item, run before the
                // target activity starts.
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
                intent = new Intent(this,ActivityMain.class);
                startActivity(intent);
                break;
            case R.id.mediaPreviousIcon:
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
                intent = new Intent(this,Man_Cough_01.class);
                startActivity(intent);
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
                intent = new Intent(this,Man_Cough_03.class);
                startActivity(intent);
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
                intent = new Intent(this,Man_Cough_Main.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 instead of the isChecked argument; they agree because checkBox1 is the
        // only view registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback only while it is running; the release below happens in every case.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            // Cancelling stops further callbacks, so onFinish cannot call start() on the released
            // player.
            myCountDownTimer.cancel();
        }
        // Frees the player's resources; it cannot be used again after this.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass is called last, after this activity's own resources have been released.
        super.onDestroy();
    }
}
