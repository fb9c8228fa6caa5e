/*
 * A single sound-effect screen that streams one remote clip through a MediaPlayer and lets the
 * user play, pause, stop, loop it, or delay its start with a countdown picked from a spinner.
 * onCreate prepares the player on a worker thread and sets the shared volatile mpPrepared flag.
 * Every play path checks that flag first. Stopping calls prepareAsync, whose listener sets the
 * flag again, so a stopped clip can replay. The same screen loads a banner ad and a native banner
 * ad, and offers drawer and icon navigation to other screens; leaving stops playback and cancels
 * the timer.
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
 * One activity handles drawer items, spinner selections, view clicks and the loop checkbox. Every
 * widget registers the activity itself as its listener, so each callback tells its sources apart
 * by menu or view id.
 */
public class Breaking_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Parsed into a Uri only inside the background task in onCreate. If the address cannot be
     * reached, prepare fails and the user sees the connection toast.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET.appspot.com/o/breaking%2Fbreaking_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Created in onCreate, prepared once on the worker thread, and after each stop put back
     * through prepareAsync. It is released only in onDestroy, so it must not be used after that
     * point.
     */
    private MediaPlayer mp;
    /**
     * Written from the worker thread and from the prepared callback, and read on the UI thread,
     * hence volatile. Each start call is guarded by this flag, because starting an unprepared
     * MediaPlayer throws IllegalStateException.
     */
    private volatile boolean mpPrepared;
    private TextView timeView;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    /**
     * Holds at most one running countdown. Each spinner branch cancels and nulls the old one
     * before creating a new one, so two timers never fire together.
     */
    private CountDownTimer myCountDownTimer;
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private Spinner customSpinner;
    /**
     * The list order fixes the spinner positions: index 0 is "Off", which is why setSelection(0)
     * is used to reset the timer.
     */
    private ArrayList<CustomItem> customList;

    //META
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private com.facebook.ads.AdView adView;
    private ProgressBar myProgressBar;
    /**
     * Log tag used only by the native ad callbacks.
     */
    private final String TAG = Breaking_10.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breaking_10);

        //META
        AudienceNetworkAds.initialize(this);
        // The banner ad is created with the ad unit id from string resources, placed into
        // banner_container, and loaded at once. It is destroyed in onDestroy.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Starts the native banner request. The ad appears only later, when onAdLoaded calls
        // inflateAd.
        loadNativeBanner();

        /* Getting the reference of ProgressBar */
        myProgressBar = findViewById(R.id.myProgressBar);

        /* Initialising the ExecutorService
           newSingleThreadExecutor method will create one worker thread
           and will be used to execute runnables
         */
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        // The player is created on the UI thread before the task is queued, so the field is set
        // before the worker or any click handler reads it.
        mp = new MediaPlayer();
        // This listener fires after each prepareAsync issued by the stop and navigation paths. It
        // marks the player startable again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Thread Executor
        executorService.execute(new Runnable() {
            // Runs on the single worker thread, so the blocking prepare below does not freeze the
            // UI. Views are touched only through runOnUiThread.
            @Override
            public void run() {
                /* Setting the visibility of the progress bar of the UI thread */
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is shown while the stream loads and is hidden again in the
                        // second runOnUiThread block.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //region
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//API 21
                    // Audio attributes have to be set before the player is prepared, so this step
                    // comes ahead of setDataSource and prepare.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }

                try {
                    if (mp != null) {
                        // The stream URL comes from mpUrl. If setDataSource or prepare throws, the
                        // player stays unprepared and mpPrepared stays false, so the later start
                        // calls are skipped.
                        mp.setDataSource(Breaking_10.this, Uri.parse(mpUrl));
                        // Also sets the stream type to music, matching the attributes above.
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This is a synchronous prepare. The worker thread waits here until the
                        // stream is ready or an exception is thrown.
                        mp.prepare();                   // might take long! (for buffering, etc)
                        // Set directly after the blocking prepare returns, so the UI can start
                        // playback as soon as the progress bar is hidden.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();

                } catch (IOException e) {
                    e.printStackTrace();

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    // Any other exception also leaves mpPrepared false. The only user-visible
                    // result is the toast below.
                    e.printStackTrace();
                }
                //endregion

                /* Stopping the progress bar on UI thread */
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the load attempt whether it succeeded or failed.
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means the load failed, because nothing else clears the
                        // flag before this point.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Declare
        customSpinner = findViewById(R.id.customIconSpinner);
        // Builds the seven timer choices. Their labels are the exact strings that onItemSelected
        // compares against.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Breaking_10.this, customList);
        // Setting the adapter and listener ties spinner changes to onItemSelected, and through it
        // to the countdown timers.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox holds the loop choice. It is read each time playback starts, and its change
        // listener only swaps the loop icon.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Declare CardViews
        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //Declare ImageViews (Bottom)
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //Click Listener
        playCard.setOnClickListener(this);
        // All nine views share one click listener. onClick dispatches by view id, so a new button
        // needs both a registration here and a case there.
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Declare
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //region Setup navigation drawer
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to the drawer. The two strings are
        // accessibility descriptions for opening and closing it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Draws the toggle icon to match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer item on this screen.
        navigationView.setCheckedItem(R.id.nav_home);
        //endregion
    }

    //region META LOAD AD

    //Native Banner
    private void loadNativeBanner() {

        //ANDROID FACEBOOK META - NATIVE BANNER
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded changes the UI. The other callbacks just log.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignore a missing ad or one that is not the current request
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view from the loaded ad's fields and registers its title and button
     * for clicks. Views must be found inside nativeAdView, the freshly inflated layout, and not in
     * the activity.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Breaking_10.this);
        // Inflate the Ad view
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Each call adds one more inflated layout to the container. This screen calls it once per
        // successful load.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Breaking_10.this, nativeBannerAd, nativeAdLayout);
        // The choices container is emptied first, so only one options view sits at index 0.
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
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the views in clickableViews respond as ad clicks. The icon is passed separately as
        // the media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    //endregion


    //region //Navigation Drawer Menu | OnNavigationItemSelectedListener
    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it. Otherwise the activity's default back
        // handling runs.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Home and About stop playback and reset the timer before leaving. Share and Rate leave
        // playback running, since they open other apps on top.
        switch (menuItem.getItemId()) {

            case R.id.nav_home:
                startActivity(new Intent(Breaking_10.this, ActivityMain.class));
                // After stop the player must be prepared again before it can replay. The flag
                // stays false until the prepared listener fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Returning the spinner to position 0 selects "Off", which hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                //Share Sound Effects Menu
                Intent iShare = new Intent(Intent.ACTION_SEND);
                iShare.setType("text/plain");
                iShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                iShare.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(iShare, "Share with:"));
                break;

            case R.id.nav_rate:
                //Rate Sound Effects Menu
                try {
                    Intent iRate = new Intent(Intent.ACTION_VIEW);
                    // Opens the store app's page for this package. If no app handles the market
                    // scheme, the catch below shows a toast and nothing else happens.
                    iRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(iRate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                //About App Menu
                startActivity(new Intent(Breaking_10.this, AboutApp.class));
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

        // Runs for every item, including ids not listed in the switch, and always reports the item
        // as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    //endregion

    //region //Scrolling Spinner - Icon Spinner (Custom Adapter)
    private ArrayList<CustomItem> getCustomList() {

        // Reassigns the customList field itself, so the field and the returned list are the same
        // object.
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
        // The choice is read from the spinner's selected item label, not from position. Renaming a
        // label in getCustomList without renaming it here disables that branch.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();

        //Off
        if (clickItem.getSpinnerItemName().equals("Off")) {
            // Cancelling and nulling the timer stops a pending delayed start, so choosing Off
            // never plays the clip.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the time row's space, so the layout does not jump when a timer
            // starts.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        //15sec
        if (clickItem.getSpinnerItemName().equals("15sec")) {
            // Every branch below follows the same sequence: cancel any running timer, show the
            // time row, start a new one-second timer, and on finish reset the text, start
            // playback, and return to Off.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            //count first added .1 seconds
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // toSeconds rounds down, so with 15100 ms a remaining 15099 ms shows "00:15".
                    // Without the extra 100 ms the same moment would read 14999 ms and show
                    // "00:14", one second short.
                    @SuppressLint("DefaultLocale")
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                @Override
                public void onFinish() {
                    // On finish, the readout goes back to its default text and the spinner returns
                    // to index 0. That reselects Off, which clears the timer field and hides the
                    // row.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // If the player is not prepared, for example while a prepareAsync is still
                    // running, the countdown ends silently.
                    if (mpPrepared && checkBox1.isChecked()) {
                        // Start comes before setLooping, so looping takes effect on the running
                        // playback. This branch runs only once the player has been prepared by the
                        // background task in onCreate.
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //Send it back to first selection index 0, when count down to zero timer
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //30sec
        if (clickItem.getSpinnerItemName().equals("30sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            // The row becomes visible before the first tick writes to timeView.
            LL_TimeView.setVisibility(View.VISIBLE);
            //count first added .1 seconds
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For 30100 ms, toMinutes gives 0 and toSeconds gives 30 % 60 = 30, so the
                    // first readout is "00:30".
                    @SuppressLint("DefaultLocale")
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Same start logic as the Play card: the loop choice is read at the moment the
                    // countdown ends, not when it was set.
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //Send it back to first selection index 0, when count down to zero timer
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //1min
        if (clickItem.getSpinnerItemName().equals("1min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            //count first added .1 seconds
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For 60100 ms, toMinutes gives 1 and toSeconds gives 60 % 60 = 0, so the
                    // readout starts at "01:00".
                    @SuppressLint("DefaultLocale")
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //Send it back to first selection index 0, when count down to zero timer
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //2min
        if (clickItem.getSpinnerItemName().equals("2min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            //count first added .1 seconds
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For 120100 ms, the readout starts at "02:00". The seconds field wraps, so
                    // 119000 ms shows "01:59".
                    @SuppressLint("DefaultLocale")
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //Send it back to first selection index 0, when count down to zero timer
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //5min
        if (clickItem.getSpinnerItemName().equals("5min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            //count first added .1 seconds
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For 300100 ms, toMinutes gives 5 and toSeconds gives 300 % 60 = 0, so the
                    // readout starts at "05:00".
                    @SuppressLint("DefaultLocale")
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //Send it back to first selection index 0, when count down to zero timer
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //15min
        if (clickItem.getSpinnerItemName().equals("15min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            //count first added .1 seconds
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For 900100 ms, the readout starts at "15:00". The % 60 on minutes only
                    // matters past an hour, which none of the choices reach.
                    @SuppressLint("DefaultLocale")
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //Send it back to first selection index 0, when count down to zero timer
                    customSpinner.setSelection(0);
                }
            }.start();
        }

    }

    /**
     * Required by the interface. Nothing needs to change when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    //endregion

    //OnClick v (Cards + ImageView)
    @Override
    public void onClick(View v) {

        // Each case matches one of the nine views registered in onCreate.
        switch (v.getId()) {
            /*Cards*/
            case R.id.playSoundCard:

                // Loop is applied from the checkbox on each press. Pressing Play while the clip is
                // paused resumes it from the same spot.
                if (mpPrepared && checkBox1.isChecked())
                {
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the player prepared, so mpPrepared stays true and Play resumes the
                // clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The loop flag and checkbox are cleared only when something was playing or paused
                // mid-clip. A stopped player keeps the user's loop choice.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop, the player must go through prepare again. prepareAsync returns
                    // at once, and Play is ignored until the prepared listener sets the flag.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing is playing, so Stop also aborts a
                // pending delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one.
                // onDestroy then releases the player, and the new instance loads the clip from
                // scratch.
                startActivity(getIntent());
                finish();
                break;

            /*ImageViews*/
            case R.id.previousIcon:
                // Playback and the timer are stopped before leaving for the category list, so the
                // clip does not keep playing behind the new screen.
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
                startActivity(new Intent(Breaking_10.this, Breaking_Main.class));
                break;

            case R.id.favoriteIcon:
                // Unlike the other navigation icons, Favourites leaves playback and any running
                // timer untouched.
                startActivity(new Intent(Breaking_10.this, Favourites.class));
                break;

            case R.id.homeIcon:
                // Same stop-and-reset sequence as the drawer's Home item, followed by opening the
                // main screen.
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
                startActivity(new Intent(Breaking_10.this, ActivityMain.class));
                break;

            case R.id.mediaPreviousIcon:

                // Stops this clip before opening the neighbouring screen, so two clips do not play
                // at once.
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
                startActivity(new Intent(Breaking_10.this, Breaking_09.class));

                break;

            case R.id.mediaNextIcon:

                // Same as the previous-clip case, but opens the following screen.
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
                startActivity(new Intent(Breaking_10.this, Breaking_11.class));
                break;
        }
    }

    //Loop one & Repeat btn_ic change
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        // Reads the checkbox directly rather than the isChecked argument. It only swaps the icon;
        // a clip that is already playing keeps its looping setting until the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {

        // The player is stopped if still playing before it is released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // After release the player cannot be used again. Every other method that touches mp must
        // run before this point.
        mp.release();
        // Both ad objects are destroyed here so their views and loads do not outlive the activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this screen's own resources are freed.
        super.onDestroy();
    }
}
