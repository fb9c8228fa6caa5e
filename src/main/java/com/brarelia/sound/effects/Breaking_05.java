/*
 * Plays one remote sound clip with play, pause, stop and loop controls, an optional countdown that
 * starts the clip when it runs out, and links to neighbouring sound screens, alongside a banner ad
 * and a native banner ad. onCreate loads the ads and starts a worker thread that prepares the
 * shared MediaPlayer from mpUrl. It then registers this activity as the single click, check,
 * spinner and drawer listener. The volatile mpPrepared flag is the shared state: the play card and
 * timer finishes check it, the stop and navigation paths clear it and call prepareAsync, and the
 * prepared callback sets it again. onDestroy stops the player, cancels the timer and releases the
 * player.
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

public class Breaking_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Audio source passed to setDataSource on the worker thread; the clip is streamed from this
     * address each time the activity is created, so the screen has nothing to play if the request
     * fails.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/breaking%2Fbreaking_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    /**
     * Holds the active countdown, or null once the spinner is back on Off; every new selection
     * cancels the previous timer before creating another, so at most one runs.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;

    private MediaPlayer mp;
    /**
     * Written by the worker thread and by the prepared callback, but read on the UI thread by the
     * play card and the timers, hence volatile. It is true only between a completed prepare and
     * the next stop; while it is false, play requests do nothing.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;

    private NativeBannerAd nativeBannerAd;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = Breaking_05.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breaking_05);

        //**********start Facebook ads*******
        AudienceNetworkAds.initialize(this);
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(adView);
        adView.loadAd();// for show the advertisement
        /////////NativeBanner//////////
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // One player serves the whole screen: the stop and navigation paths re-prepare this same
        // instance rather than creating a new one, and onDestroy releases it.
        mp = new MediaPlayer();
        // Fires when a prepareAsync issued by the stop or navigation paths completes, so play
        // becomes possible again once the clip is buffered.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the player off the main thread, showing the progress bar meanwhile
        ExecutorService executors = Executors.newSingleThreadExecutor();
        // MediaPlayer.prepare() blocks until the remote file is buffered, so it runs on a worker
        // thread to keep the UI responsive; play buttons pressed before it finishes do nothing.
        executors.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the bar is shown through
                // runOnUiThread; it stays visible until the second runOnUiThread block below hides
                // it.
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The attributes call is skipped below API 21, where AudioAttributes is not
                // available.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes
                            .Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Breaking_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // start() is only legal after preparation, so mpPrepared is set as soon as
                        // this blocking call returns and does not rely on the listener above.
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
                    // This catch is reached only by exceptions the three catches above do not
                    // cover. Any failure leaves mpPrepared false, so the message below is shown.
                    e.printStackTrace();
                }
                // Runs whether or not preparation succeeded: the bar is hidden either way, and the
                // error message appears only when mpPrepared is still false.
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        customSpinner = findViewById(R.id.customIconSpinner);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playLyt = findViewById(R.id.playSoundCard);
        CardView pauseLyt = findViewById(R.id.PauseCard);
        CardView stopLyt = findViewById(R.id.StopCard);
        CardView resetLyt = findViewById(R.id.ResetCard);
        ImageView prev = findViewById(R.id.mediaPreviousIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView next = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // The four control cards and five icons all use this activity as their click listener, so
        // the switch on view id in onClick is the one handler for them.
        playLyt.setOnClickListener(this);
        pauseLyt.setOnClickListener(this);
        stopLyt.setOnClickListener(this);
        resetLyt.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        home.setOnClickListener(this);
        prev.setOnClickListener(this);
        next.setOnClickListener(this);

        // getCustomList also assigns the customList field, so the field and the adapter hold the
        // same list.
        customList = getCustomList();
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view above the drawer's other children so it is drawn on top and
        // receives touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Starts an asynchronous native banner load; the listener renders the result through inflateAd
     * only when onAdLoaded reports the instance still stored in nativeBannerAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Set a listener to get notified on changes or when the native ad is clicked.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed.
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked.
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // load a native banner ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner view from the ad's metadata and hands the views to the ad for click
     * handling. The parameter shadows the field of the same name, so every nativeBannerAd in this
     * method is the argument passed from onAdLoaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Breaking_05.this, nativeBannerAd, nativeAdLayout);
        // The container is cleared first so it holds only the AdChoices view added next, at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are registered as clickable; the icon is passed
        // as the ad's icon view and nativeAdView as the container.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer, and only a press with the drawer closed leaves
        // the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(Breaking_05.this, ActivityMain.class);
                startActivity(homeIntent);
                // After stop() the player cannot start again until it is prepared, so mpPrepared
                // is cleared and prepareAsync issued; the prepared callback sets the flag again
                // once buffering finishes.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel() halts the timer without calling onFinish, so the clip will not start
                // later; setSelection(0) puts the spinner back on Off.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Breaking_05.this, AboutApp.class);
                startActivity(aboutIntent);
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
                    // Opens the store listing through the market scheme; when no app handles it,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";

                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // createChooser shows the app picker on every share instead of going straight to a
                // default target.
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
        }
        // The drawer closes after every item, including ids that match no case, and returning true
        // marks the tapped item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the timer choices in display order. Index 0 must stay Off because the stop,
     * navigation and timer-finish paths reset the spinner with setSelection(0). The labels are
     * also the keys that onItemSelected compares, so renaming one means changing its equals check
     * too.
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
        // The choice is read from parent.getSelectedItem() and matched by its label text, not by
        // position.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Off cancels any running timer without playing the clip and hides the time row; it is
        // also the only place where a timer is set back to null after another path resets the
        // spinner.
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
                // Each duration runs 100 ms past its label so that the first tick, which
                // CountDownTimer delivers right after start, shows the full time. 15100 ms gives
                // toSeconds 15 and toMinutes 0, printed as 00:15, and each 1000 ms tick then
                // lowers the display by one second.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myTimeFormat = "%02d:%02d";
                        // Minutes modulo 60 and seconds modulo 60 give mm:ss, and truncation keeps
                        // the extra 100 ms out of view: for example, 15099 ms still shows 00:15.
                        String currentDuration = String.format(Locale.getDefault(), myTimeFormat,
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(currentDuration);
                    }

                    // When the countdown ends, the clip starts only if the player is prepared,
                    // looping when the checkbox is ticked. The spinner then returns to Off, whose
                    // branch nulls this timer and hides the time row.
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
            // The following blocks repeat the 15sec pattern with longer durations of 30100, 60100,
            // 120100, 300100 and 900100 ms, each 100 ms over its label.
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myTimeFormat = "%02d:%02d";
                        String currentDuration = String.format(Locale.getDefault(), myTimeFormat,
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(currentDuration);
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
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myTimeFormat = "%02d:%02d";
                        String currentDuration = String.format(Locale.getDefault(), myTimeFormat,
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(currentDuration);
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
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Here the first tick shows 120 / 60 = 2 minutes and 120 % 60 = 0 seconds, so
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myTimeFormat = "%02d:%02d";
                        String currentDuration = String.format(Locale.getDefault(), myTimeFormat,
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(currentDuration);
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
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myTimeFormat = "%02d:%02d";
                        String currentDuration = String.format(Locale.getDefault(), myTimeFormat,
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(currentDuration);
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
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // For 900100 ms the first tick shows 15 minutes and 900 % 60 = 0 seconds, so
                // 15:00; minutes are also reduced modulo 60, though no choice reaches an hour.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myTimeFormat = "%02d:%02d";
                        String currentDuration = String.format(Locale.getDefault(), myTimeFormat,
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(currentDuration);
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

    /**
     * Nothing changes here; the timer only changes when an actual item is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // start() resumes from the paused position, or restarts a clip that finished
                // without looping; the looping flag is taken from the checkbox on each press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // The isPlaying check limits pause() to a clip that is currently playing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition covers a paused clip, which isPlaying reports as false,
                // while a prepared clip still at position 0 is left alone. Stopping also clears
                // looping and unticks the checkbox, and the untick swaps the loop icon through
                // onCheckedChanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts the screen by launching this activity's own intent and finishing the
                // current instance. Its onDestroy stops and releases the player and cancels the
                // timer, and the new instance prepares a fresh player.
                startActivity(getIntent());
                finish();
                break;
            // Previous, home, back and next repeat the drawer items' stop-and-reset steps before
            // opening their target; the favourites icon leaves playback and the timer running.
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
                startActivity(new Intent(Breaking_05.this, Breaking_04.class));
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
                startActivity(new Intent(Breaking_05.this, ActivityMain.class));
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
                startActivity(new Intent(Breaking_05.this, Breaking_Main.class));
                break;
            case R.id.favoriteIcon:
                Intent intentFavourite = new Intent(Breaking_05.this, Favourites.class);
                startActivity(intentFavourite);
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
                startActivity(new Intent(Breaking_05.this, Breaking_06.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the loop icon changes here; the looping flag reaches the player the next time
        // playback starts from the play card or a timer, and Stop clears it.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and the timer cancelled before release, so a later onFinish cannot
        // call start() on a released player; after release() the player must not be used again.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Both ad objects are destroyed to free their resources; the null checks cover an ad that
        // was never created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
