/*
 * Plays one remote air-horn clip on a screen with play, pause, stop and reset controls, a loop
 * checkbox and a countdown that starts the clip when it runs out. onCreate builds the MediaPlayer
 * on the main thread, then prepares it from mpUrl on a worker thread while a progress bar is
 * shown. The volatile mpPrepared flag is the shared state that every play path checks before
 * calling start. Stop and navigation paths stop the player, clear the flag and call prepareAsync,
 * whose prepared listener sets the flag again. The spinner picks a countdown whose timer shows
 * mm:ss, plays the clip when it finishes and moves the spinner back to Off, while the screen also
 * hosts two ads, a navigation drawer and links to nearby sound screens.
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
 * The activity is its own listener for drawer items, spinner selection, every button click and the
 * loop checkbox, so each callback below tells its sources apart by item or view id.
 */
public class Air_Horn_12 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Becomes true once the player is prepared, either from the worker thread's synchronous
     * prepare or from the listener after prepareAsync. It is volatile because it is written off
     * the main thread and read by click and timer handlers on it. It is cleared before each
     * prepareAsync so no start call lands on a player that is still preparing.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private TextView timeView;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;

    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    /**
     * At most one countdown is live at a time, because every spinner branch cancels and nulls the
     * previous timer before it creates a new one.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Spinner entries in display order; position 0 is Off, the entry that every reset with
     * setSelection(0) returns to.
     */
    private ArrayList<CustomItem> customList;

    /**
     * Remote clip given to the player as a Uri; it is read only by the worker thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/air-horn%2Fair_horn_12.mp3?alt=media&token=YOUR_STORAGE_TOKEN";



    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "Air_Horn_12";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_12);

        // Show Banner Ad from Facebook Audience Network
        AudienceNetworkAds.initialize(this);
        // Banner of 50 dp height whose placement id comes from a string resource; it is added to
        // banner_container and then asked to load.
        adView = new AdView(this, this.getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Show Native Banner Ad from Facebook Audience Network
        loadNativeBanner();

        // Progressbar
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the main thread and used by the click and timer handlers here.
        mp = new MediaPlayer();
        // AudioAttributes exists only from API 21. On older devices the player relies on
        // the stream type set on the worker thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();
            mp.setAudioAttributes(audioAttributes);
        }
        // Handles the prepareAsync calls that follow each stop, setting the flag again once the
        // player can start; the first preparation happens synchronously on the worker thread.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });

        // A single background thread runs the blocking prepare, so fetching the remote stream does
        // not stall the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // next Thread
                // Anything inside this block is like doInBackground()

                // onPreExecute() like line below
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });


                // setDataSource, then the stream type, then prepare must run in this order;
                // prepare blocks until the remote clip can play or throws.
                try {
                    if (mp != null) {
                        mp.setDataSource(Air_Horn_12.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set only after prepare returns normally, so any failure below leaves the
                        // flag false and Play and every timer finish do nothing.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Illegal-state, I/O and bad-argument failures each print the trace and show
                    // the same toast through showConnectionError.
                    e.printStackTrace();
                    showConnectionError();
                } catch (IOException e) {
                    e.printStackTrace();
                    showConnectionError();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    showConnectionError();
                } catch (Exception e) {
                    // Toasts must be shown from the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any other exception shows the same message but prints no stack
                            // trace.
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // onPostExecute() like line below
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs after the try block on success and on every caught failure, so
                        // the progress bar is hidden either way.
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        //---------------- Spinner -------------------
        customSpinner = findViewById(R.id.customIconSpinner);
        // The entry names built here are matched as exact strings in onItemSelected.
        customList = getCustomList();

        CustomAdapter mAdapter = new CustomAdapter(this, customList);

        // The adapter and listener are attached only when the layout has the spinner; after that
        // each selection reaches onItemSelected.
        if (customSpinner != null) {
            //noinspection ConstantConditions
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox is read only when playback starts, to choose looping; its listener just
        // swaps the loop icon.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // All four cards and five icons share the single onClick below.
        CardView PlayCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Set OnClick listener
        PlayCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //------------Navigation Drawer Menu code ----------------
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view above its siblings in drawing order.
        navigationView.bringToFront();

        // The toggle links the drawer to the toolbar's menu button; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked drawer item.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Called from the worker thread, so the toast is posted to the main thread.
     */
    private void showConnectionError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Show Native Banner Ad from Facebook Audience Network
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Air_Horn_12.this, this.getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignore ads other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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

    // Native Ad Container
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The ad layout is inflated with attachToRoot false and then added by hand, so each call
        // appends one ad view to the container.
        LayoutInflater inflater = LayoutInflater.from(Air_Horn_12.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view goes into ad_choices_container, which is emptied first so it holds this
        // single options view.
        AdOptionsView adOptionsView = new AdOptionsView(Air_Horn_12.this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon is
        // passed as the ad's MediaView.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer and only leaves the screen when the drawer is
        // already shut.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market URI is opened by a store app; when no app handles it,
                    // ActivityNotFoundException is caught and a toast is shown.
                    intent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException w) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share intent with a fixed subject and body, sent through a chooser so
                // the user picks the target app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." +
                        " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Air_Horn_12.this, AboutApp.class);
                startActivity(aboutIntent);
                // A stopped player cannot start until it is prepared again, so the flag is cleared
                // and an async prepare begins; this screen stays in the back stack behind the new
                // activity.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel alone keeps the object. If the spinner was on another entry, resetting it
                // to Off goes through onItemSelected, which nulls the timer and hides the time
                // row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//position of offtimer
                }
                break;
            case R.id.nav_home:
                Intent homeIntent = new Intent(Air_Horn_12.this, ActivityMain.class);
                startActivity(homeIntent);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//position of offtimer
                }
                break;
        }
        // Every handled or unhandled item closes the drawer, and returning true shows the item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The list is assigned to the customList field and also returned; the names must stay exactly
     * as onItemSelected compares them.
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
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The entry is taken from the spinner's current selection rather than from position, and
        // only its name decides which branch runs.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        String clickSpinnerItemName = clickItem.getSpinnerItemName();

        // Off only cancels and forgets any running timer and hides the time row, leaving playback
        // alone.
        if (clickSpinnerItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickSpinnerItemName.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms keeps the first tick reading 00:15; a start at 15000 ms could tick
            // at 14998 ms, which truncates to 00:14. Ticks then come about every second.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Whole minutes and the remaining seconds, each with two digits: for example
                    // 125000 ms gives 2 and 125 % 60 = 5, so "02:05".
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // When the countdown ends it plays only if the player is prepared, looping
                    // when the checkbox is ticked; otherwise the clip stays silent.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Returning to Off re-enters onItemSelected, which nulls this finished timer
                    // and hides the time row.
                    customSpinner.setSelection(0);//position of offtimer
                }
            }.start();
        }

        if (clickSpinnerItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // Same steps as the 15-second branch; 30100 ms makes the first tick read 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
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

                    customSpinner.setSelection(0);//position of offtimer
                }
            }.start();
        }

        if (clickSpinnerItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms makes the first tick 1 minute and 0 seconds, shown as 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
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

                    customSpinner.setSelection(0);//position of offtimer
                }
            }.start();
        }

        if (clickSpinnerItemName.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 and 120 % 60 = 0 on the first tick, so 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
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

                    customSpinner.setSelection(0);//position of offtimer
                }
            }.start();
        }

        if (clickSpinnerItemName.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms first reads 05:00 and counts down to 00:00 before onFinish.
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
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

                    customSpinner.setSelection(0);//position of offtimer
                }
            }.start();
        }

        if (clickSpinnerItemName.equals("15min")) {

            if (myCountDownTimer != null) {

                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 and 900 % 60 = 0, so 15:00; the minute field is taken modulo 60,
            // so this format would wrap only above an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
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

                    customSpinner.setSelection(0);//position of offtimer
                }
            }.start();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.playSoundCard:
                // Clicks that come before preparation has finished, or after it failed, are
                // ignored.
                if (!mpPrepared) {
                    break;
                }
                // Looping is set right after start from the checkbox's state at this moment, so
                // ticking the box later does not change a clip that is already playing.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // pause keeps the position, so a later Play resumes the clip from that point.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stop acts when the clip is playing or is paused mid-clip on a prepared player.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Looping and the checkbox are cleared only when something was playing or
                    // paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Unticking the checkbox fires onCheckedChanged, which puts the plain loop
                    // icon back.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled even when nothing was playing, and the spinner goes
                // back to Off.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//position of offtimer
                }
                break;
            case R.id.ResetCard:

                // Relaunching the same intent and finishing this instance gives a fresh screen
                // that builds a new player and fetches the clip again, while this instance's
                // onDestroy releases the old one.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.homeIcon:

                // Before going home, any playing clip is stopped and reprepared, and any countdown
                // is cancelled and reset.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//position of offtimer
                }
                Intent homeIntent = new Intent(Air_Horn_12.this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            case R.id.favoriteIcon:

                // Unlike the other navigation paths, this one leaves playback and any running
                // countdown as they are.
                Intent favouritesIntent = new Intent(Air_Horn_12.this, Favourites.class);
                startActivity(favouritesIntent);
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
                    customSpinner.setSelection(0);//position of offtimer
                }
                // Same stop-and-reset steps as home, then opens the previous air-horn screen.
                Intent previousSoundIntent = new Intent(Air_Horn_12.this, Air_Horn_11.class);
                startActivity(previousSoundIntent);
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
                    customSpinner.setSelection(0);//position of offtimer
                }
                // Opens the air-horn category screen after the same stop-and-reset steps.
                Intent categoryIntent = new Intent(Air_Horn_12.this, Air_Horn_Main.class);
                startActivity(categoryIntent);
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
                    customSpinner.setSelection(0);//position of offtimer
                }
                // Opens the next air-horn screen after the same stop-and-reset steps.
                Intent nextSoundIntent = new Intent(Air_Horn_12.this, Air_Horn_13.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checkBox1 is registered with this listener, so its state equals isChecked here; the
        // icon shows whether the next play will loop.
        if (checkBox1.isChecked())
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        else
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    @Override
    protected void onDestroy() {
        // Any sound is stopped before the activity goes away. A running timer is cancelled so its
        // onFinish cannot start playback after the screen is gone. The player is then released.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Clearing the flag before release means no later play path can see a prepared player once
        // it is released.
        mpPrepared = false;
        mp.release();
        if (myCountDownTimer != null) {
            // The time text is reset before the timer is cancelled.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // Both ads are destroyed before super.onDestroy to release their resources along with the
        // screen.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
