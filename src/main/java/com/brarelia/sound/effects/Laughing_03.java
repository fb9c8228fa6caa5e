/*
 * Plays one laughing sound from the address in mpUrl, in an activity that also shows banner,
 * native-banner and interstitial ads and a navigation drawer. onCreate wires the views, starts the
 * ad loads, and prepares the single MediaPlayer on a background executor while a progress bar is
 * visible. The volatile mpPrepared flag gates every start() call. Play, pause and stop cards drive
 * the player directly, and the spinner starts a CountDownTimer whose onFinish plays the sound and
 * resets the spinner to position 0. Each stop outside onDestroy clears the flag and calls
 * prepareAsync, whose prepared listener sets it again; onDestroy cancels the timer, releases the
 * player and destroys the ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One activity object is the listener for navigation items, spinner selections, clicks on every
 * card and icon, and the loop checkbox, so each callback switches on the view id or item id to
 * decide what to do.
 */
public class Laughing_03 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Used by onBackPressed and onNavigationItemSelected to close the start-side drawer.
     */
    private DrawerLayout drawerlayout;
    /**
     * Created once in onCreate and kept for the activity's lifetime; it is stopped and re-prepared
     * in place rather than replaced, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written on the executor thread after prepare() and from the prepared listener, and read on
     * the UI thread by play, stop and timer code, so it is volatile to make those writes visible
     * across threads.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private LinearLayout nativeAdView;
    /**
     * Holds the running countdown; the "Off" spinner branch cancels it and sets it back to null,
     * and each new duration cancels the previous timer before replacing it.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Filled by getCustomList; its order fixes the spinner positions, and position 0 must stay
     * "Off" because setSelection(0) is used as the reset.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;

    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;

    //Building the Interstitial Ad Object
    private InterstitialAd interstitialAd;

    //URL of the current laughing sound effect
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/laughing%2Flaughing_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Log tag taken from the class name, used by the ad listeners.
     */
    private final String TAG = Laughing_03.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView, and every findViewById below depends on
        // the laying out done by setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_03);

        //Building the Banner Ad Object
        AudienceNetworkAds.initialize(this);
        // The SDK is initialized on the line above before any ad object is created; the banner is
        // added to its container first and only then asked to load.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Building the Native Ad Object
        loadNativeBanner();

        // ########################### Building the Interstitial Ad Object ##############################

        // The placement ID
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            // All six interstitial callbacks only log; showing the ad happens later in onClick for
            // the next-sound icon, and only if isAdLoaded() reports true by then.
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

        // The interstitial starts loading at creation so it has had time to load before the user
        // taps the next-sound icon.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        /********************** Progress Bar will be displayed on the screen ***************************/

        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the UI thread before the background task starts, so click
        // handlers never see a null mp even while preparation is still running.
        mp = new MediaPlayer();
        // This listener matters after the stop paths: they clear mpPrepared and call prepareAsync,
        // and only this callback sets the flag back to true so play works again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Runs on the thread that owns the player's callbacks; the field is volatile so
                // the UI thread sees the update.
                mpPrepared = true;
            }
        });
        // Prepare the sound off the main thread while the progress bar is shown
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A single-thread executor runs the blocking network preparation so the UI thread is not
        // held while the sound is fetched.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be changed on the main thread, so showing the progress bar is
                // posted back from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Progressbar will be shown when this code will be called
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, hence the version check; older devices
                // rely on the stream type set inside the try block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any failure in setDataSource or prepare leaves mpPrepared false, so the play
                // button stays inert and the final UI step shows the connection toast.
                try {

                    if (mp != null) {
                        // The string in mpUrl is parsed into a Uri and read through this
                        // activity's context; prepare() below blocks this worker until the data
                        // source is ready or throws.
                        mp.setDataSource(Laughing_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set directly here because the synchronous prepare() has already returned
                        // successfully at this point.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    // Printed only; mpPrepared stays false and the toast below reports the
                    // failure.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    // Exception types not caught above reach this branch; like the specific types
                    // above, they are only logged.
                    e.printStackTrace();
                }



                // When code will finish/execute then progressbar will not be displayed
                runOnUiThread(new Runnable() {
                    // Runs after the try block whether or not preparation succeeded, so the
                    // progress bar is always hidden.
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means prepare() threw or mp was null, so the toast is
                        // the only sign to the user that the sound cannot play.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        /****************************** Custom Timer Spinner with countDown Timer *******************************/


        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList also assigns the customList field itself, so this assignment stores the
        // same list again.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The null check guards against a layout that lacks the spinner; without it, setAdapter
        // would throw and the timers could never be chosen.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        /****************************** CheckBox ic_loop and TextView for Timer *******************************/

        //initialize the CheckBox ic_loop
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon via onCheckedChanged; its checked state is read
        // when playback starts, not when it changes.
        checkBox1.setOnCheckedChangeListener(this);

        //initialize the ic_loop ImageView
        ic_loop = findViewById(R.id.ic_loop);

        //initialize the LinearLayout for Timer
        LL_TimeView = findViewById(R.id.LL_TimeView);

        //initialize the TextView for Timer
        timeView = findViewById(R.id.timeView);

        /****************************** CardViews *******************************/


        //initialize the image CardView play
        CardView playSoundCard = findViewById(R.id.playSoundCard);

        //initialize the image CardView pause sound
        CardView pauseCard = findViewById(R.id.PauseCard);

        //initialize the image CardView stop
        CardView stopCard = findViewById(R.id.StopCard);

        //initialize the image CardView reset
        CardView resetCard = findViewById(R.id.ResetCard);

        /****************************** ImageViews *******************************/

        //initialize the image mediaPreviousIcon
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);

        //initialize the image homeIcon
        ImageView homeIcon = findViewById(R.id.homeIcon);

        //initialize the image nextMediaIcon
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        //initialize the image previousIcon
        ImageView previousIcon = findViewById(R.id.previousIcon);

        //initialize the image favoriteIcon
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        /****************************** Add Clicklistener *******************************/

        playSoundCard.setOnClickListener(this);
        // Every card and icon shares this activity as click listener, and onClick tells them apart
        // by view id.
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        /****************************** Drawer Toggle and Navigation View  *******************************/

        // Hooks
        drawerlayout = findViewById(R.id.drawer_layout);
        // The drawer, navigation view and toolbar must all exist in the layout, because they are
        // used below without null checks.
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // ToolBar
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings so it is drawn on top and its items
        // receive touches.
        navigationView.bringToFront();

        //Navigation Drawer Menu
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener lets it animate the toolbar icon while the
        // drawer opens and closes.
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar icon to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    // #################### Creating the Native Ad ###############################

    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Set a listener to get notified on changes or when the user interact with the ad.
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
                // Only a matching, non-null current ad reaches inflateAd; other callbacks return
                // early.
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignore a callback for an ad other than the current one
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

        // Request an ad for the native banner
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field itself. It
     * unregisters old views, inflates a fresh layout into the container, fills it from the ad's
     * metadata, then registers it for clicks, and registration must come last because the views
     * must exist first.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        // The layout is inflated against the container with attachToRoot false so its layout
        // params come from the container, then added explicitly on the next lines.
        LayoutInflater inflater = LayoutInflater.from(Laughing_03.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is inserted at index 0 after removeAllViews so the choices container
        // holds exactly one such view.
        AdOptionsView adOptionsView = new AdOptionsView(Laughing_03.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        // Each id must exist in the inflated native banner layout; a missing one returns null and
        // the setters below would throw.
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title view shows the advertiser name, not a headline.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clics.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button become clickable; the icon is passed separately
        // as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * A back press with the drawer open only closes the drawer; otherwise the default back
     * behaviour finishes or navigates as usual.
     */
    @Override
    public void onBackPressed() {

        // Closing the Navigation Drawer if it is open
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Home and About stop playback and reset the timer before leaving, while share and rate leave
     * both running. Every branch, including unknown ids, ends by closing the drawer and returning
     * true to mark the item handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:

                // The new activity is started before stopping playback; both happen in the same
                // call, so the order does not affect the result.
                Intent intent = new Intent(Laughing_03.this, ActivityMain.class);
                this.startActivity(intent);

                // A stopped MediaPlayer must be prepared again before start() can work, so
                // prepareAsync follows every stop in this class until onDestroy releases it.
                if (this.mp.isPlaying()) {
                    this.mp.stop();
                    // Play taps are ignored from here until the prepared listener fires for the
                    // prepareAsync call below.
                    this.mpPrepared = false;
                    this.mp.prepareAsync();
                }

                // setSelection(0) selects the "Off" item, so onItemSelected hides the time view
                // and clears the timer field.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.nav_share:

                // The chooser lets the user pick any app that accepts plain text; the subject and
                // body are carried as standard extras.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // If no app handles the market: scheme, startActivity throws
                // ActivityNotFoundException, which is turned into a toast instead of a crash.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Laughing_03.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.nav_about:

                // Same cleanup as the home item: stop and re-prepare, then reset the timer through
                // the spinner.
                Intent aboutIntent = new Intent(Laughing_03.this, AboutApp.class);
                this.startActivity(aboutIntent);

                if (this.mp.isPlaying()) {
                    this.mp.stop();
                    this.mpPrepared = false;
                    this.mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

        }

        // Reached by every case, so the drawer closes even after starting another activity.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the spinner items in position order. The labels are matched by exact string in
     * onItemSelected, so renaming one here silently disables its timer unless the matching branch
     * changes too.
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

        // The item is read back from the spinner rather than by position, so it works from the
        // label alone.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // The branches are separate ifs, but labels are distinct, so at most one runs; a label
        // with no branch does nothing. "Off" is also what setSelection(0) routes to after a timer
        // ends or is cancelled.
        if (clickedItem.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }


        // Each timed branch follows the same steps: cancel any running timer, show the time view,
        // then start a new timer with 100 ms added to the nominal length.
        if (clickedItem.getSpinnerItemName().equals("15sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // With 15100 ms the first tick computes 15100 ms as 0 minutes and 15 seconds, shown as
            // "00:15", and ticks follow every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each taken modulo 60; with the longest option,
                    // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so "15:00".
                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeLeft);
                }

                // When the countdown ends, the display is reset and the sound starts only if the
                // player is prepared, looping when the checkbox is ticked; otherwise nothing
                // plays. The spinner then returns to "Off".
                public void onFinish() {
                    timeView.setText(Laughing_03.this.getResources().getString(R.string.txt_default_time_en));

                    // setLooping is applied right after start, so the checkbox state at this
                    // moment decides whether the clip repeats.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Moving from this item back to position 0 fires onItemSelected with "Off",
                    // which nulls the finished timer and hides the time view.
                    customSpinner.setSelection(0);
                }
            }.start();
        }


        if (clickedItem.getSpinnerItemName().equals("30sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms gives a first display of 30 seconds, "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeLeft);
                }

                // Same finish steps as the 15-second timer: reset text, start if prepared with
                // looping from the checkbox, then return to "Off".
                public void onFinish() {
                    timeView.setText(Laughing_03.this.getResources().getString(R.string.txt_default_time_en));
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

            // 60100 ms gives 1 minute and 60 % 60 = 0 seconds on the first tick, "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeLeft);
                }

                // Same finish steps as the shorter timers.
                public void onFinish() {
                    timeView.setText(Laughing_03.this.getResources().getString(R.string.txt_default_time_en));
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

            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeLeft);
                }

                // Same finish steps as the shorter timers.
                public void onFinish() {
                    timeView.setText(Laughing_03.this.getResources().getString(R.string.txt_default_time_en));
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

            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeLeft);
                }

                // Same finish steps as the shorter timers.
                public void onFinish() {
                    timeView.setText(Laughing_03.this.getResources().getString(R.string.txt_default_time_en));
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

            // 900100 ms gives 15 minutes and 0 seconds, "15:00"; this is the longest option.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {

                    String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeLeft);
                }

                // Same finish steps as the shorter timers.
                public void onFinish() {
                    timeView.setText(Laughing_03.this.getResources().getString(R.string.txt_default_time_en));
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
     * Left empty, so a cleared selection keeps any running timer.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Stop, previous, next, back-to-category and home all stop the player and re-prepare it
     * asynchronously, then cancel the timer and reset the spinner. Play and pause only act on the
     * player, favourite only navigates, and reset relaunches the activity.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Relaunching with this activity's own intent and then finishing gives a fresh
            // instance; onDestroy releases the current player and the new one prepares the sound
            // again.
            case R.id.ResetCard:
                startActivity(getIntent());
                finish();
                break;

            case R.id.playSoundCard:
                // start() is called only once mpPrepared is set, so a tap before the background
                // task has prepared the player does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    // A clip that has run to the end can be started again, and it plays from the
                    // beginning.
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.StopCard:
                // The loop checkbox is cleared only when something was playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // stop() requires prepareAsync before the next start(), so mpPrepared is
                    // cleared until the prepared listener fires again.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // The cancel is followed by setSelection(0), which passes through the "Off" branch
                // to hide the time view and null the timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.PauseCard:
                // pause keeps the position, so the next play tap resumes and stop's
                // getCurrentPosition() > 0 test sees the paused clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // Playback is stopped and the timer reset before opening the previous sound, so this
            // sound does not keep playing behind the next screen.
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

                // This activity is not finished here, so it stays on the back stack with a
                // re-preparing player.
                Intent previousSoundIntent = new Intent(Laughing_03.this, Laughing_02.class);
                startActivity(previousSoundIntent);

                break;

            // Same cleanup as the previous-sound icon, followed by the interstitial if it has
            // loaded.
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

                // Show the ad if it has been loaded successfully
                if (interstitialAd.isAdLoaded()) {
                    // The next-sound activity is started right after show(), whether or not the ad
                    // is displayed.
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                Intent nextSoundIntent = new Intent(Laughing_03.this, Laughing_04.class);
                startActivity(nextSoundIntent);
                break;

            // Same cleanup as the other navigation icons before returning to the category screen.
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
                Intent categoryIntent = new Intent(Laughing_03.this, Laughing_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                // Opens favourites without touching playback or the timer, so a playing sound
                // keeps playing.
                startActivity(new Intent(Laughing_03.this, Favourites.class));
                break;

            // Same cleanup as the drawer's home item, triggered from the toolbar icon instead.
            case R.id.homeIcon:

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent intent = new Intent(this, ActivityMain.class);
                this.startActivity(intent);

                break;
        }
    }

    /**
     * Only updates the loop icon; looping itself is applied at the next start(), so toggling
     * during playback does not change the current run.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    @Override
    protected void onDestroy() {
        // Stop, the timer cancel and release all happen before the ads are destroyed and
        // super.onDestroy runs; release frees the player, so no use of mp may come after it.
        if (this.mp.isPlaying()) {
            this.mp.stop();
        }
        // The timer is cancelled so its onFinish cannot call start() on the released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        this.mp.release();
        // Each ad is null-checked because a failure earlier in onCreate can leave its field unset.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The superclass call comes last, after this activity's own resources are freed.
        super.onDestroy();
    }
}
