/*
 * Plays one sound effect, streamed from a remote file, on a single screen with play, pause, stop
 * and reset controls, an optional loop, and a delayed start chosen from a spinner. onCreate loads
 * a banner ad and a native banner ad, prepares the shared MediaPlayer on a worker thread, and
 * registers the activity itself as the listener for clicks, spinner picks, the loop checkbox and
 * drawer items. The volatile mpPrepared flag gates every play path. Stop paths clear it and call
 * prepareAsync, whose listener sets it again. A countdown started from onItemSelected ends by
 * starting playback and returning the spinner to "Off", and most paths that open another screen
 * first stop the sound and cancel the countdown.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, view clicks and checkbox
 * changes, so each handler below dispatches on the id or item it receives.
 */
public class Laughing_07 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The current delay timer, or null; every branch of onItemSelected cancels an existing one
     * before creating another, so that path never leaves two counting down at once.
     */
    private CountDownTimer myCountDownTimer;

    /**
     * Spinner entries; their display names double as the keys onItemSelected compares against, so
     * a name changed in getCustomList without the matching branch leaves that entry doing nothing.
     */
    private ArrayList<CustomItem> customList;

    private Spinner customSpinner;

    /**
     * Row holding timeView; shown when a delay is picked and hidden again by the "Off" branch.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;

    /**
     * Icon beside the loop checkbox, swapped by onCheckedChanged.
     */
    private ImageView ic_loop;

    /**
     * Loop checkbox; its state is read only when playback starts, so ticking it while a sound
     * plays does not change that playback's looping.
     */
    private CheckBox checkBox1;

    /**
     * Handed to setDataSource on the worker thread, so the sound is fetched over the network each
     * time the screen is created.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/laughing%2Flaughing_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = "Laughing_07";
    private MediaPlayer mp;
    /**
     * True only while mp can be started: set after prepare succeeds on the worker thread or by the
     * prepared listener, and cleared wherever stop is called. Volatile because it is written on
     * the worker thread and read on the UI thread.
     */
    private volatile boolean mpPrepared;

    private DrawerLayout drawerlayout;

    private ProgressBar myProgressBar;

    /**
     * The ad objects below are created in onCreate and loadNativeBanner and destroyed in
     * onDestroy.
     */
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_07);


        // The ad library is initialized before any ad view is built from it.
        AudienceNetworkAds.initialize(Laughing_07.this);
        adView = new AdView(Laughing_07.this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();


        // The native banner loads asynchronously; its views are built only once onAdLoaded fires.
        loadNativeBanner();


        myProgressBar = findViewById(R.id.myProgressBar);
        // The listener is set before any preparation, so a later prepareAsync issued by a stop
        // path turns mpPrepared back on when it completes.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the stream is ready, so it runs off the UI thread; every view
        // change is posted back with runOnUiThread because views may only be touched on the UI
        // thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exists from API 21 on, hence the guard; older devices rely only
                // on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure, such as bad state, an unreachable server or a malformed URI, is
                // only printed, which leaves mpPrepared false so every play path below ignores
                // taps.
                try {
                    if (mp != null) {
                        mp.setDataSource(Laughing_07.this, Uri.parse(mpUrl));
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

                // Runs whether preparation worked or not: hides the progress bar and shows a toast
                // when mpPrepared is still false.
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

        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Without a spinner in the layout the delay menu is simply never wired; the views below
        // are used without such a check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox callback only swaps the loop icon; looping itself is applied when playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView CV_playSoundCard = findViewById(R.id.playSoundCard);
        CardView CV_PauseCard = findViewById(R.id.PauseCard);
        CardView CV_StopCard = findViewById(R.id.StopCard);
        CardView CV_ResetCard = findViewById(R.id.ResetCard);

        ImageView IC_mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView IC_homeIcon = findViewById(R.id.homeIcon);
        ImageView IC_mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView IC_previousIcon = findViewById(R.id.previousIcon);
        ImageView IC_favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine controls share onClick, which switches on the view id.
        CV_playSoundCard.setOnClickListener(this);
        CV_PauseCard.setOnClickListener(this);
        CV_StopCard.setOnClickListener(this);
        CV_ResetCard.setOnClickListener(this);
        IC_previousIcon.setOnClickListener(this);
        IC_favoriteIcon.setOnClickListener(this);
        IC_homeIcon.setOnClickListener(this);
        IC_mediaPreviousIcon.setOnClickListener(this);
        IC_mediaNextIcon.setOnClickListener(this);


        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Draws the navigation view above its sibling views so the content does not cover it.
        navigationView.bringToFront();

        // Links the toolbar's drawer icon to the drawer; syncState after addDrawerListener makes
        // the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the highlighted drawer item.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests a native banner whose listener logs each ad event and builds views only on a
     * successful load; a failed load is logged and leaves the container empty.
     */
    private void loadNativeBanner() {

        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));


        NativeAdListener nativeAdListener = new NativeAdListener() {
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

                // Ignores load callbacks for any ad object other than the one held in the field,
                // so only the current request can inflate views.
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


        // The listener has to travel in the load config; loadAd returns at once and results arrive
        // through the callbacks above.
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Inflates the native banner layout into its container, fills in the ad's texts and binds the
     * views to the ad so clicks and impressions are tracked.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any views it was registered with before binding it to the new ones.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Laughing_07.this);

        // Inflated with attachToRoot false so the container supplies layout params while the view
        // is added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Laughing_07.this, nativeBannerAd, nativeAdLayout);
        // Cleared first so an options view is never stacked on a previous one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks; the icon view is passed
        // separately as the media view.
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
        // Back first closes an open drawer; only with the drawer closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every case falls through to closing the drawer, and returning true marks the tapped item
        // as selected.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));

                // stop leaves the player unable to start until prepared again, so prepareAsync
                // re-prepares it and the listener turns mpPrepared back on. A paused player
                // reports isPlaying false and is left as it is.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // setSelection(0) routes through onItemSelected's "Off" branch when the selection
                // changes, which hides the time row and nulls the timer field.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share sent through a chooser, so the user picks the receiving app
                // every time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market scheme needs an installed store app; when none can handle it,
                // startActivity throws ActivityNotFoundException, turned into a toast here.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                // Same stop and cancel steps as the home item, so the sound does not keep playing
                // behind the about screen.
                startActivity(new Intent(this, AboutApp.class));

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

        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Builds the seven spinner entries; position 0 must stay "Off" because every reset path calls
     * setSelection(0) to mean no delay.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Reads the selected item and matches it by name; each name matches at most one of the
        // blocks below, and a name matching none changes nothing.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();

        // "Off" cancels and drops any timer and hides the countdown row; playback is left alone.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }


        if (clickedItem.getSpinnerItemName().equals("15sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // Each duration is 100 ms over its nominal value. The first tick comes right after
            // start with about 15100 ms left, toSeconds floors that to 15 and the label reads
            // "00:15"; with exactly 15000 ms, a few elapsed milliseconds would floor it to 14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each reduced mod 60; for example 74300 ms left gives
                    // 1 minute and 74 % 60 = 14 seconds, shown as "01:14".
                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                // Resets the label, starts playback if the player is prepared, with looping taken
                // from the checkbox, then returns the spinner to "Off", which hides the row and
                // clears the finished timer. If the player is not prepared, the countdown ends
                // silently.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Looping is set right after start, so a looped sound repeats from its end; a
                    // non-looped one plays once and stops.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);


                }

            };

            myCountDownTimer.start();

        }

        if (clickedItem.getSpinnerItemName().equals("30sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms: the first tick floors to 30 seconds, shown as "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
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

                    customSpinner.setSelection(0);


                }

            };

            myCountDownTimer.start();

        }

        if (clickedItem.getSpinnerItemName().equals("1min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: toMinutes gives 1 and 60 % 60 gives 0, so the first tick shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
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

                    customSpinner.setSelection(0);


                }

            };

            myCountDownTimer.start();
        }

        if (clickedItem.getSpinnerItemName().equals("2min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, shown as "02:00" on the first tick.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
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

                    customSpinner.setSelection(0);


                }

            };

            myCountDownTimer.start();
        }

        if (clickedItem.getSpinnerItemName().equals("5min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms: 5 minutes and 300 % 60 = 0, shown as "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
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

                    customSpinner.setSelection(0);


                }

            };

            myCountDownTimer.start();
        }

        if (clickedItem.getSpinnerItemName().equals("15min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms: 15 minutes and 900 % 60 = 0, shown as "15:00"; the % 60 on minutes
            // matters only from 60 minutes on, which no entry reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),
                            "%02d:%02d",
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

                    customSpinner.setSelection(0);


                }

            };

            myCountDownTimer.start();
        }

    }

    /**
     * A cleared selection does nothing, and any running timer keeps counting.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id; an id not listed here does nothing.
        switch (view.getId()) {

            case R.id.playSoundCard:
                // Taps before preparation completes are ignored with no message. On a paused
                // player start resumes from the kept position, and looping comes from the checkbox
                // at tap time.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause acts only while playing and keeps the position, so the next play resumes
                // there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second clause catches a paused player, which is prepared with a position
                // past 0 but not playing. A prepared player that was never started matches neither
                // clause and is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-prepares for the next play; clearing the checkbox also swaps the loop
                    // icon through onCheckedChanged.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // The timer is cancelled here but the field is cleared only by the "Off" branch
                // that setSelection(0) triggers when the selection changes.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current one; its
                // onDestroy stops and releases the player and cancels the timer, and the new
                // instance prepares a fresh player.
                startActivity(getIntent());
                finish();
                break;

            // Stops the sound and cancels any countdown before returning to the list screen.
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
                startActivity(new Intent(this, Laughing_Main.class));
                break;

            // Opens favourites without stopping playback or the countdown, unlike the other
            // navigation controls here.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));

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

            // Previous and next open the neighbouring sound screens, each after the same stop and
            // cancel steps.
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
                startActivity(new Intent(this, Laughing_06.class));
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
                startActivity(new Intent(this, Laughing_08.class));
                break;

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox itself rather than the passed flag; the two agree here because only
        // checkBox1 is registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {

        // Stops playback and cancels the countdown before release, so no tick or finish callback
        // reaches the player afterwards.
        if (mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // After release the player cannot be used again; the ads are then destroyed before the
        // activity finishes tearing down in super.onDestroy.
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
