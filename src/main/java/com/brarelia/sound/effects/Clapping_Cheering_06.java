/*
 * Plays one streamed sound effect with play, pause, stop and loop controls, plus a countdown that
 * starts playback when it runs out. onCreate builds one MediaPlayer and prepares it on a worker
 * thread. The volatile mpPrepared flag gates every start call, so taps made before preparation do
 * nothing. Every stop outside onDestroy clears the flag and calls prepareAsync, and the
 * OnPreparedListener sets the flag again. Each non-Off spinner choice replaces any running
 * CountDownTimer; its onFinish starts playback and resets the spinner to Off. Navigation stops
 * playback and cancels the timer before opening another screen, and onDestroy releases the player
 * and both ads.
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
 * The activity is its own listener for drawer items, spinner selections, clicks on all control
 * views and the loop checkbox, so each callback branches on the view or item id.
 */
public class Clapping_Cheering_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Row holding the countdown text. It is shown while a timer is chosen and hidden when the
     * spinner returns to Off.
     */
    private LinearLayout LL_TimeView;
    /**
     * Shows the remaining time as mm:ss while counting, and the default time string once a timer
     * ends or is cancelled.
     */
    private TextView timeView;
    /**
     * Loop choice. It is read only at the moment playback starts, where it decides setLooping, so
     * toggling it mid-play does not change the current looping.
     */
    private CheckBox checkBox1;
    /**
     * Single player for this screen, created in onCreate and released in onDestroy. After a stop
     * it is re-prepared with prepareAsync rather than recreated.
     */
    private MediaPlayer mp;
    /**
     * True only while mp may be started. It is written from the worker thread and from the
     * prepared callback and read on the UI thread, hence volatile.
     */
    private volatile boolean mpPrepared;
    /**
     * Timer choices, filled from getCustomList. Position 0 is the Off entry that the stop,
     * navigation and finish paths reset to.
     */
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    /**
     * At most one countdown runs at a time; each new choice cancels the previous one before
     * replacing it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Icon mirroring the loop checkbox, swapped in onCheckedChanged.
     */
    private ImageView ic_loop;


    //..................NavigationView drawerlayout................................
    private DrawerLayout drawerlayout;
    //..................Progressbar
    private ProgressBar myProgressBar;

    //...............................meta..........................
    private AdView adView;
    /**
     * Current native banner request. onAdLoaded compares the delivered ad against it and ignores
     * any other.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Inflated native ad row, added to nativeAdLayout in inflateAd.
     */
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;


    //......................
    String mpUrl = "https://media.example/o/clapping%2Fclapping_cheering_6.mp3?alt=media&token=TOKEN_PLACEHOLDER";


    /**
     * Log tag for the native ad listener messages.
     */
    private final String TAG = "Clapping_Cheering_06";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.clapping_cheering_06);

        //....................Meta.....................

        AudienceNetworkAds.initialize(this);
        // 1. Add AdView
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner view is placed in its container before loadAd, so the ad fills that spot when
        // it arrives.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // 2. Load the ad
        adView.loadAd();

        //2. Native Banner Ad initialize
        loadNativeBanner();


        //Progress bar
        myProgressBar = findViewById(R.id.myProgressBar);


        // Created on the UI thread but configured and prepared on the worker thread below.
        mp = new MediaPlayer();
        // Fires when prepareAsync completes after a stop, which makes start allowed again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the player off the main thread, showing the progress bar meanwhile
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // The worker blocks in prepare() while the remote source loads, so the UI thread stays
            // responsive.
            public void run() {
                // View changes must happen on the UI thread, so the progress bar is shown through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The player is prepared here on the worker thread. The buttons can be tapped
                // before prepare() finishes, so play does nothing until mpPrepared is set.
                // AudioAttributes exists only from API 21. Older devices rely on the stream type
                // set further down.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes attributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(attributes);

                }

                try {
                    if (mp != null) {
                        //Below line is used for url
                        mp.setDataSource(Clapping_Cheering_06.this, Uri.parse(mpUrl));

                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        // Synchronous prepare blocks until the stream is ready. If it throws,
                        // mpPrepared stays false and the catch blocks only print the trace.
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

                // Runs after preparation has succeeded or failed. It hides the progress bar either
                // way and uses mpPrepared to decide whether to show the error toast.
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // False here means an exception was caught above, so play stays a no-op
                        // and the user is told why.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Setting the adapter and listener also causes an initial onItemSelected for position
            // 0, the Off item, which hides the countdown row.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // With this activity registered, onCheckedChanged runs both for user taps and for
        // setChecked(false) in the Stop handler.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //...........................PlaySound, Pause, Stop.............................................
        CardView btnPlay_sound = findViewById(R.id.playSoundCard);
        CardView btnPause_sound = findViewById(R.id.PauseCard);
        CardView btnStop = findViewById(R.id.StopCard);
        CardView btnReset = findViewById(R.id.ResetCard);

        ImageView btnPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView prevIcon = findViewById(R.id.previousIcon);
        ImageView favorites = findViewById(R.id.favoriteIcon);

        // All control views share onClick, which branches on view id.
        btnPlay_sound.setOnClickListener(this);
        btnPause_sound.setOnClickListener(this);
        btnStop.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        favorites.setOnClickListener(this);
        home.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Navigation View
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar must become the support action bar before the drawer toggle is built on it.
        setSupportActionBar(toolbar);

// bring the navigation view in front of the drawer content
        navigationView.bringToFront();

//  Navigation Drawer toggle tied to this activity, the drawer layout and the toolbar
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // As a drawer listener the toggle animates the menu icon while the drawer slides.
        // syncState then matches the icon to the drawer's current open or closed state.
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //........................Load and inflate the ad..........................
    private void loadNativeBanner() {
        // 1) Construct the NativeBannerAd
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // 2) Define the AdListener
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // Load errors are only logged; the native container then stays empty.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Inflates only when the delivered ad is still the one held in nativeBannerAd.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A stale or cleared ad is dropped here, so an old response never fills the
                    // container.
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

        // 3) Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Builds the native banner row: it adds the AdChoices view, fills text from the ad's fields
     * and registers the clickable views. It must run only after the ad has loaded, since it reads
     * those fields.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the layout params come from the container, then
        // added explicitly.
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves exactly one AdOptionsView in the container even when the row is
        // built again.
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
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks. The MediaView is passed as
        // the ad's icon target.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    //.................for back navigationview.......................
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    // After stop(), prepareAsync() prepares the player again so it can be restarted later.
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Home and About stop playback and reset the timer after starting their screen. Rate and
        // Share leave playback and the timer untouched.
        switch (menuItem.getItemId()) {

            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // Only a playing player is stopped here. mpPrepared is cleared before
                // prepareAsync, so play stays disabled until onPrepared sets it again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling does not null myCountDownTimer. setSelection(0) then runs
                // onItemSelected with Off, which nulls the timer and hides the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;


            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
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
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A market: URI is handled by the Play Store app. Without a handler,
                    // startActivity throws ActivityNotFoundException, which is caught below and
                    // shown as a toast.
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();

                }
                break;


            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }
        // Runs for every item, including ids with no matching case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;

    }


    /**
     * Labels must match the strings compared in onItemSelected. Off must stay at position 0,
     * because the stop and finish paths reset the spinner with setSelection(0). The method also
     * stores the list in the customList field as it builds it.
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
    public void onItemSelected(final AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the adapter's current selection, not from position, and each
        // branch below matches on its label.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        // Off cancels and nulls any timer, so a later choice starts fresh, and hides the countdown
        // row.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); // if already running
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                // The extra 100 ms puts the first tick just above the full count. 15100 ms gives
                // toSeconds 15, shown as 00:15, whereas a few milliseconds of delay on plain 15000
                // would show 00:14.
                long millisInFuture = TimeUnit.SECONDS.toMillis(15) + 100;
                long countDownInterval = TimeUnit.SECONDS.toMillis(1);
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); // if already running
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // onTick receives the remaining milliseconds about once a second. onFinish fires
                // once at the end unless the timer is cancelled first.
                myCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are both taken modulo 60. For example, 75100 ms
                        // gives 1 and 75 % 60 = 15, shown as 01:15. The minute modulo only matters
                        // at an hour or more, which none of these choices reach.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        // Restores the default time text before playback starts.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Starts only if the player is prepared; after a failed prepare, or while
                        // a re-prepare is pending, the timer ends silently. The checkbox state at
                        // this moment decides looping.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to Off runs onItemSelected again, which nulls myCountDownTimer
                        // and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            //30..................................................................
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                // Same pattern as 15sec: 30100 ms, so the first tick reads 00:30.
                long millisInFuture = TimeUnit.SECONDS.toMillis(30) + 100;
                long countDownInterval = TimeUnit.SECONDS.toMillis(1);
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); // if already running
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

//........................................................................
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                // 60100 ms gives 1 minute and 60 % 60 = 0 seconds on the first tick, shown as
                // 01:00.
                long millisInFuture = TimeUnit.MINUTES.toMillis(1) + 100;
                long countDownInterval = TimeUnit.SECONDS.toMillis(1);
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); // if already running
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            //................................................................................................
            if (clickedItem.getSpinnerItemName().equals("2min")) {
//................Time in minutes converted to ms...........................................
                long millisInFuture = TimeUnit.MINUTES.toMillis(2) + 100;
                // Paired with 120100 ms, so the first tick shows 02:00.
                long countDownInterval = TimeUnit.SECONDS.toMillis(1);
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); // if already running
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

//................Time in minutes converted to ms...........................................
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                // 300100 ms, so the first tick shows 05:00.
                long millisInFuture = TimeUnit.MINUTES.toMillis(5) + 100;
                long countDownInterval = TimeUnit.SECONDS.toMillis(1);
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); // if already running
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

//................Time in minutes converted to ms...........................................
            if (clickedItem.getSpinnerItemName().equals("15min")) {

                // 900100 ms yields 15 minutes and 0 seconds on the first tick, shown as 15:00.
                long millisInFuture = TimeUnit.MINUTES.toMillis(15) + 100; // Total number of millis for the timer
                long countDownInterval = TimeUnit.SECONDS.toMillis(1); // interval to decrement the time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); // if already running
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    /**
     * Nothing selected leaves the current timer as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    //............Play sound, pause, stop, reset ...............................................
    @Override
    public void onClick(View view) {
        // Every control view registered in onCreate is dispatched here by its id.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // A tap before preparation finishes, or after a failed prepare, does nothing.
                // Looping follows the checkbox at the moment of the tap.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position and the prepared state, so a later Play resumes from
                // that point.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition also covers a paused player: not playing, but prepared with
                // a position past 0. A player that was never started is skipped.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // Cleared before prepareAsync so play stays disabled until onPrepared sets it
                    // again. Unchecking the box also resets the loop icon through
                    // onCheckedChanged.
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
                // Relaunches this screen with its own intent and finishes this one, so onDestroy
                // releases this player and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;

            //................................Right bottom menu............................

            case R.id.previousIcon:
                // Same stop, re-prepare and timer reset as the drawer items, done before opening
                // the category screen.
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
                Intent categoryIntent = new Intent(this, Clapping_Cheering_Main.class);
                startActivity(categoryIntent);
                break;

            // Opens favourites without touching playback or the timer.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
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
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            //..............................previous / next sound..............................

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
                // Sound screens are linked by class: the previous one is 05 and the next one is
                // 07.
                Intent previousSoundIntent = new Intent(this, Clapping_Cheering_05.class);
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
                Intent nextSoundIntent = new Intent(this, Clapping_Cheering_07.class);
                startActivity(nextSoundIntent);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox itself rather than the b argument. Only the icon changes here;
        // looping is applied when playback starts.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    @Override
    protected void onDestroy() {
        // stop is called only while playing, but release below runs in every state.
        if (mp.isPlaying()) {
            mp.stop();
        }

        // Cancelling here keeps onFinish from calling start on a player that is about to be
        // released.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // The player must not be used after this call.
        mp.release();
        // Both ads are destroyed along with the activity to free their resources.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
