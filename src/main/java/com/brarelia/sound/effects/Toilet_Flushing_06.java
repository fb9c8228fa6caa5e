/*
 * Drives one sound-effect screen: a MediaPlayer streams a single remote clip, and cards, a delay
 * spinner and a loop checkbox control it. onCreate places the ads, starts a worker thread that
 * sets the data source and blocks in prepare(), then wires the spinner, cards and navigation
 * drawer to this activity as their one listener. The volatile mpPrepared flag is shared by the
 * worker thread, the prepared callback and both play paths, which start playback only while it is
 * true; the card and navigation stop handlers clear it and re-prepare asynchronously. A spinner
 * choice runs a CountDownTimer whose onFinish plays the clip and resets the spinner to Off, and
 * onDestroy releases the player and ads.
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
 * Acts as the listener for drawer items, spinner selection, clicks on the cards and icons, and the
 * loop checkbox, so onClick and the other callbacks switch on view or item ids.
 */
public class Toilet_Flushing_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener{
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "Toilet_Flushing_06";

    private DrawerLayout drawerlayout;
    //Media Player
    private MediaPlayer mp;
    /**
     * Written on the worker thread after prepare() and by the prepared callback, read on the UI
     * thread before each start(); volatile makes those writes visible across threads. It is false
     * until preparation finishes, and again between each stop handler's stop() and the next
     * prepared callback.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Holds at most one running delay timer: each spinner branch cancels and nulls the old one
     * before creating a new one, and the Off branch leaves it null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Remote audio source, handed to setDataSource once, on the worker thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/audio-bucket.example/o/toilet-flushing%2Ftoilet_flushing_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ProgressBar myProgressBar;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Spinner rows built by getCustomList; their names are the exact strings onItemSelected
     * compares against.
     */
    private ArrayList<CustomItem> customList;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toilet_flushing_06);

        //Meta/Facebook Ads
        AudienceNetworkAds.initialize(this);
        // The banner unit id comes from a string resource; the view is attached to
        // banner_container before loadAd so a loaded ad has a place to show.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // Loading is asynchronous; the native banner is only placed on screen later, from the
        // onAdLoaded callback.
        loadNativeBanner();

        // Set up progress bar
        myProgressBar = this.findViewById(R.id.myProgressBar);

        // Created on the UI thread here, so later handlers use mp without a null check; it stays
        // unprepared until the worker below finishes.
        mp = new MediaPlayer();
        // Sets the flag after each prepareAsync() issued by the stop handlers, which is what
        // re-enables the play card after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker runs the one blocking preparation, so the UI thread is free to wire up
        // the views below while the download proceeds.
        ExecutorService myExecutorService = Executors.newSingleThreadExecutor();
        myExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the progress bar is shown and
                // hidden through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // The player is prepared on the worker thread because prepare() blocks while the
                // remote file is fetched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Marks the stream as media music on API 21 and above; older releases rely on
                    // the setAudioStreamType call below.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Try to play music/audio from url address
                try {
                    if (mp != null) {
                        // The source is fetched over the network on each launch of this screen,
                        // and nothing is cached. If prepare() throws, mp stays in a non-prepared
                        // state, and later start() calls are skipped.
                        mp.setDataSource(Toilet_Flushing_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reached only when prepare() returned normally; any exception skips it,
                        // leaving the flag false for the toast check below.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This catch only sees exceptions other than the three types handled above. It
                    // runs on the worker thread, not the UI thread, so it only logs; the toast is
                    // shown on the UI thread below.
                    e.printStackTrace();
                }
                // Runs after preparation either succeeded or failed, so the progress bar is always
                // hidden; the flag alone decides whether the error toast appears.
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



        //Custom selector Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns customList itself, so this assignment stores the same list.
        customList = getCustomList();

        CustomAdapter myAdapter = new CustomAdapter(this, customList);

        // Wiring is skipped if the spinner view is absent, unlike the cards and checkbox below,
        // which are used without a check.
        if(customSpinner != null){
            customSpinner.setAdapter(myAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Changing the box only swaps the loop icon; looping is applied the next time playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Find the card views by their IDs
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Set OnClickListeners on each card view
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        //Setting my own tool bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //To bringing forward the navigation view
        navigationView.bringToFront();

        //Creating the ActionbarToggle
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();

        //Adding navigation drawer onclick event to be handled
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

   //Meta/Facebook nativeBannerAd
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Callbacks arrive asynchronously after loadAd below; only onAdLoaded changes the screen,
        // and the others just log.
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

        // load config
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Binds a freshly loaded ad: inflates native_banner_ad_layout into native_banner_ad_container,
     * then fills its text, icon and AdChoices view. It is called only from onAdLoaded, with the
     * current ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout was inflated with attachToRoot false, so it is added to the container
        // explicitly here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves exactly one AdChoices view in the container, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable; the icon view goes
        // in as the media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * A back press first closes an open drawer; only with the drawer closed does back leave the
     * screen as usual.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //To handle click events in navigation item
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch falls through to closing the drawer and returning true, so each item counts
        // as handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                // The player is stopped only when it is actually playing, so a paused clip stays
                // paused at its position.
                startActivity(new Intent(this, ActivityMain.class));
                //stop the mp media player
                if (mp.isPlaying()) {
                    mp.stop();
                    // Cleared between stop() and the prepared callback, so play requests in that
                    // window are ignored; prepareAsync then re-arms the player.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //countdwon timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // A running timer exists only after a non-Off row was chosen, so selecting
                    // position 0 changes the row and runs onItemSelected's Off branch, which nulls
                    // the timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_rate:
                // Opens the store listing through a market URI; if no app handles it, the
                // ActivityNotFoundException becomes a toast.
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                myIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                myIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lists the apps that accept a plain-text ACTION_SEND.
                startActivity(Intent.createChooser(myIntent, "Share with:"));
                break;

            case R.id.nav_about:
                // Same stop-and-reset steps as the home entry, run after launching the about
                // screen.
                startActivity(new Intent(this, AboutApp.class));
                //stop the mp media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //countdwon timer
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

    //Empty method//Spinner custom Icon
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //Spinner custom Icon
    private ArrayList<CustomItem> getCustomList() {
        // Row order fixes spinner positions: Off is position 0, which every reset through
        // setSelection(0) relies on.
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

    //Spinner custom Icon
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The row's name picks at most one branch below; inside the else, a name that matches no
        // branch changes nothing.
        CustomItem myItems = (CustomItem) parent.getSelectedItem();
        // Off cancels any pending delay without playing anything.
        if (myItems.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            if (myItems.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15 s plus a 100 ms margin, with 1-second ticks. The first tick arrives with
                // about 15100 ms left, and toSeconds truncates that to 15, so the view shows 00:15
                // rather than starting at 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into minutes and seconds; for example 75400 ms
                        // gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        //media player
                        if (mpPrepared && checkBox1.isChecked() == true) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Resetting to position 0 re-enters onItemSelected through the Off branch,
                        // which clears myCountDownTimer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (myItems.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms: the extra 100 ms makes the first tick read 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        //media player
                        if (mpPrepared && checkBox1.isChecked() == true) {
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

            if (myItems.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: the first tick shows 01:00, since 60 s is one minute and zero seconds.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //media player
                        if (mpPrepared && checkBox1.isChecked() == true) {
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

            if (myItems.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        //media player
                        if (mpPrepared && checkBox1.isChecked() == true) {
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

            if (myItems.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms: the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        //media player
                        if (mpPrepared && checkBox1.isChecked() == true) {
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

            if (myItems.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: 900 s is 15 minutes, so the first tick shows 15:00; the % 60 on
                // minutes never wraps for durations this short.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        //media player
                        if (mpPrepared && checkBox1.isChecked() == true) {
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
        }//end of else
    }

    /**
     * Dispatches on the clicked view's id; the home, previous and next icons stop playback and the
     * timer before starting their screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.playSoundCard:
                // start() also resumes a paused clip from its position; looping follows the
                // checkbox state at the moment of the press.
                if (mpPrepared && checkBox1.isChecked() == true) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // The isPlaying guard means pause is only called on a player that is playing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            // Stop resets looping and unchecks the checkbox, but only if the sound was playing or
            // paused mid-clip.
            case R.id.StopCard:
                // The second half catches a paused clip; a prepared player that never started has
                // position 0 and is left untouched.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once; until the prepared callback fires, the play
                    // card does nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which resets the loop icon.
                    checkBox1.setChecked(false);
                }
                //countdwon timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunching with the same intent builds a new instance that fetches and prepares
                // the clip again, while finish() sends this one through onDestroy, which releases
                // its player.
                startActivity(getIntent());
                finish();
                break;
            case R.id.favoriteIcon:
                // Unlike the other navigation icons, this one leaves playback and the timer
                // running.
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.homeIcon:
                //stop the mp media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //countdwon timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.previousIcon:
                //stop the mp media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //countdwon timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Toilet_Flushing_Main.class));
                break;
            case R.id.mediaPreviousIcon:
                //stop the mp media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //countdwon timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Toilet_Flushing_05.class));
                break;
            case R.id.mediaNextIcon:
                //stop the mp media player
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //countdwon timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Toilet_Flushing_07.class));
                break;
        }
    }

    //To use checkbox in order to switch between 1 and infinity mode for loop
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly rather than the isChecked argument; they agree because
        // checkBox1 is the only box registered with this listener.
        if (checkBox1.isChecked() == true) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //Lifecycle
    @Override
    protected void onDestroy() {
        // mp is created in onCreate, so it needs no null check here, and it is released below. The
        // timer is cancelled so onFinish cannot call start() after the screen is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
         if (myCountDownTimer != null){
             timeView.setText(getResources().getString(R.string.txt_default_time_en)); myCountDownTimer.cancel();
        }
        // Released after stopping; mp must not be used after this call.
        mp.release();
        // Frees the banner and native ad objects before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass teardown runs last, after every resource this screen owns has been freed.
        super.onDestroy();
    }
}
