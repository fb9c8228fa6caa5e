/*
 * Plays one remote sound clip on a screen with play, pause, stop and reset controls, a loop
 * checkbox, a spinner-driven countdown that starts playback when it ends, a navigation drawer, and
 * banner, native and interstitial ads. onCreate starts the ads, then prepares the shared
 * MediaPlayer on a worker thread while the UI thread wires up the views. The volatile mpPrepared
 * flag links the two threads and gates each start() call. Stop, Home, About and the previous/next
 * icons reset the player with stop(), clear the flag and call prepareAsync(), whose listener sets
 * the flag again. Spinner choices keep at most one CountDownTimer alive, and each finishing timer
 * puts the spinner back on its first row, which clears the timer.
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
 * The activity is its own listener for the drawer menu, the timer spinner, every card and icon
 * click and the loop checkbox, so those callbacks below all share the fields declared here.
 */
public class Scary_09 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener

{
    /**
     * Remote audio address, assigned in the constructor and read once by the worker thread in
     * onCreate when it calls setDataSource.
     */
    String mpUrl;


    private DrawerLayout drawerlayout;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Single player for the whole screen; created in onCreate, reused across stop/prepareAsync
     * cycles and released in onDestroy, so nothing may touch it after that.
     */
    private MediaPlayer mp;
    /**
     * Set once mp is prepared and cleared just before each stop(); written by the worker thread
     * and the prepared listener, read on the UI thread, hence volatile.
     */
    private volatile boolean mpPrepared;
    /**
     * Loop option; it is read when playback starts, not when the box changes.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;

    private TextView timeView;
    /**
     * Active countdown, or null when the spinner is on Off; every spinner branch cancels the
     * previous one first, so at most one runs.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Row holding timeView; visible while a countdown runs and hidden again by the Off branch.
     */
    private LinearLayout LL_TimeView;

    /**
     * Shown while the worker thread prepares mp and hidden once it is done, whether or not
     * preparation succeeded.
     */
    private ProgressBar myProgressBar;

    // Ads section start
    private AdView adView;
    private LinearLayout nativeAdView;
    /**
     * Replaced on every loadNativeBanner call; its onAdLoaded compares against this field to drop
     * callbacks from an older request.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Loaded in onCreate and shown only from the next-sound icon, and only if it has finished
     * loading by then.
     */
    private InterstitialAd interstitialAd;

    /**
     * The address is fixed at construction, before onCreate hands it to setDataSource.
     */
    public Scary_09() {
        mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/scary%2Fscary_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    }

    /**
     * Log tag used by the ad callbacks.
     */
    private final String TAG = "Scary_09";

    // Ads section end

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scary_09);

        // The ad library is initialized before any AdView or ad object below is created.
        AudienceNetworkAds.initialize(this);

        // Banner 50dp high with the placement id from string resources; it is added to
        // banner_container and loaded straight away.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Native Ad setup section start
        loadNativeBanner();
        loadNativeBanner();

        // Native Ad setup section end

        // Interstitial Ad set Up start

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // These callbacks only log; showing the interstitial is driven by the isAdLoaded check in
        // onClick, not by onAdLoaded.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // Loading starts now so the ad has time to be ready before the user taps the next-sound
        // icon.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // Interstitial Ad set Up end

        myProgressBar = findViewById(R.id.myProgressBar);

        // The prepared listener is what makes mp playable again after the stop and navigation
        // paths call prepareAsync, without another trip through the worker thread.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                // Restores the flag those paths cleared right before prepareAsync.
                mpPrepared = true;
            }
        });
        // The MediaPlayer is prepared on this background thread because the synchronous
        // prepare() on a remote stream blocks until enough audio has been buffered. Doing it on
        // the UI thread would freeze the screen.
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        // Views may only be touched from the main thread, so the worker posts the progress bar
        // changes and the error toast through runOnUiThread.
        executorService.execute(new Runnable()
        {
            @Override
            public void run()
            {

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist from API 21 on; they are set while mp is still idle,
                // before setDataSource and prepare.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                try
                {
                    if (mp != null)
                    {
                        mp.setDataSource(Scary_09.this, Uri.parse(mpUrl));
                        // The stream type is set on every API level, so devices below 21 still
                        // route the clip as music.
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Once prepare() returns, the player is in the prepared state. Every play
                        // button and timer path later calls start() without preparing again, so
                        // they all check the mpPrepared flag set here.
                        mp.prepare();
                        // If prepare() throws, this line is skipped and the flag stays false,
                        // which the final UI runnable turns into the error toast.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e)
                {
                    e.printStackTrace();
                } catch (IOException e)
                {
                    e.printStackTrace();
                } catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                } catch (Exception e)
                {
                    // This branch only catches exceptions other than the three listed above it.
                    // All four only print a stack trace; the user is told below.
                    e.printStackTrace();
                }

                // Runs after every outcome of the try block, so the progress bar never stays on
                // screen.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared)
                        {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", (Toast.LENGTH_SHORT)).show();
                        }
                    }
                });
            }
        });

        // The spinner rows come from getCustomList and selections go to this activity's
        // onItemSelected.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(Scary_09.this, customList);

        if (customSpinner != null)
        {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Scary_09.this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Only this checkbox is registered, so onCheckedChanged can read checkBox1 directly.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // CardView ids binding here
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        // ImageView ids binding here
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // OnClickListeners binding and Initialising CardViews
        playSoundCard.setOnClickListener(Scary_09.this);
        PauseCard.setOnClickListener(Scary_09.this);
        StopCard.setOnClickListener(Scary_09.this);
        ResetCard.setOnClickListener(Scary_09.this);

        // OnClickListeners binding and Initialising ImageViews
        previousIcon.setOnClickListener(Scary_09.this);
        favoriteIcon.setOnClickListener(Scary_09.this);
        homeIcon.setOnClickListener(Scary_09.this);
        mediaPreviousIcon.setOnClickListener(Scary_09.this);
        mediaNextIcon.setOnClickListener(Scary_09.this);


        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // bringToFront keeps the navigation panel above the content so its items receive touches.
        navigationView.bringToFront();

        // The toggle ties the toolbar's menu button to opening and closing the drawer; syncState
        // draws the icon for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Scary_09.this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(Scary_09.this);
        // Marks Home as the current entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    // The code below is used for native Banner Ads
    private void loadNativeBanner()
    {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Scary_09.this, getResources().getString(R.string.meta_native_banner_ad));


        // Only onAdLoaded does real work; the other callbacks only log, so a failed load leaves
        // the native container empty.
        NativeAdListener nativeAdListener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad)
                {
                    // A callback for an ad object no longer held in nativeBannerAd stops here, so
                    // only the latest request is inflated.
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // The listener travels in the load config; loading is asynchronous and results arrive in
        // the callbacks above.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner from native_banner_ad_layout, fills it from the ad's metadata and
     * registers it for taps. Each call adds one more inflated view to native_banner_ad_container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd)
    {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Scary_09.this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot false so the container's layout params apply,
        // then added here by hand.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Scary_09.this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps a single AdChoices view in it, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the texts do not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action button react to taps; the icon view is passed
        // separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the ad views for interaction.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }
    // Native Ad section End

    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer; only a press with the drawer shut leaves the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else
        {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer items, then always closes the drawer and returns true so the tapped item is
     * shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem)
    {

        switch (menuItem.getItemId())
        {
            case R.id.nav_home:
                Intent intentHome = new Intent(Scary_09.this, ActivityMain.class);
                startActivity(intentHome);
                // Leaving stops the sound. start() is not allowed on a stopped player until it is
                // prepared again, so the flag is cleared and prepareAsync queued, and the listener
                // makes mp playable if the user comes back.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancelling stops onFinish from playing on a screen the user has left;
                // setSelection(0) then runs the Off branch, which hides the time row and nulls the
                // field.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.nav_share:
            {
                // Plain-text share sent through a chooser so the user picks the target app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, "
                        + "air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                startActivity(Intent.createChooser(intent, "Share with:"));
                break;

            }
            case R.id.nav_rate:
            {
                try
                {
                    // The market scheme opens the store app directly; if no app handles it,
                    // startActivity throws ActivityNotFoundException and the toast below is shown
                    // instead.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e)
                {
                    Toast.makeText(Scary_09.this,
                            "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case R.id.nav_about:
                Intent intentAbout = new Intent(Scary_09.this, AboutApp.class);
                startActivity(intentAbout);
                // Same player and timer reset as the Home item, here for the About screen.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null)
                {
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
     * Builds the spinner rows in display order and stores them in customList as well as returning
     * them. Position 0 must stay Off, because the timer and stop paths call setSelection(0) to end
     * a countdown. The labels are also the keys onItemSelected compares, so a renamed label no
     * longer starts its timer.
     */
    private ArrayList<CustomItem> getCustomList()
    {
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
     * Dispatches on the selected row's label, not its position. Off cancels any timer; every other
     * label replaces the running timer with a new one of its length plus 100 ms. The checks are
     * separate ifs, but the labels differ, so one branch matches at most.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {

        // The cast relies on customList holding CustomItem rows.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();

        if (clickedItem.getSpinnerItemName().equals("Off"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                // A null field means no countdown is active, which the stop and navigation paths
                // test before cancelling.
                myCountDownTimer = null;
            }

            // INVISIBLE keeps the space in the layout so the UI stays intact.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

            // Every timer branch has the same shape: cancel the old timer, show the time row,
            // start a new one whose onFinish plays the sound.
            if (clickedItem.getSpinnerItemName().equals("15sec"))
            {
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 15100 ms rather than 15000: the first tick comes a few milliseconds after start
                // and seconds are truncated, so 15000 would first show 00:14 while 15100 shows
                // 00:15.
                myCountDownTimer = new CountDownTimer(15100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        // Worked example: with 14087 ms left, toMinutes gives 0 and toSeconds
                        // gives 14, so the label reads 00:14. The modulo 60 keeps the seconds
                        // field below 60 on the longer timers.
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish()
                    {

                        // The label goes back to its default, then playback starts only if mp is
                        // prepared; if preparation failed or is still pending, the timer ends
                        // silently.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The checkbox is read at this moment, so ticking it during the countdown
                        // still takes effect.
                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning the spinner to Off runs the Off branch, which hides the time
                        // row and nulls myCountDownTimer.
                        customSpinner.setSelection(0);

                    }
                };

                myCountDownTimer.start();
            }

            if (clickedItem.getSpinnerItemName().equals("30sec"))
            {
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms: the first tick gives toSeconds 30, 30 % 60 = 30, shown as 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);

                    }
                };

                myCountDownTimer.start();

            }
            if (clickedItem.getSpinnerItemName().equals("1min"))
            {
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms: toMinutes gives 1 and toSeconds gives 60, which modulo 60 is 0, so the
                // first tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };

                myCountDownTimer.start();

            }
            if (clickedItem.getSpinnerItemName().equals("2min"))
            {
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, so the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish()
                    {

                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();

            }

            if (clickedItem.getSpinnerItemName().equals("5min"))
            {
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms: the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };

                myCountDownTimer.start();

            }
            if (clickedItem.getSpinnerItemName().equals("15min"))
            {
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: the first tick shows 15:00. Minutes are taken modulo 60, so this
                // format only suits timers under an hour, as all of these are.
                myCountDownTimer = new CountDownTimer(900100, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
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
     * Nothing to do here; the Off row already covers the no-timer case.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Pause acts only while playing; a paused player keeps its position and mpPrepared
            // stays true, so the play card resumes from there.
            case R.id.PauseCard:
                if (mp.isPlaying())
                {
                    mp.pause();
                }
                break;

            case R.id.ResetCard:
                // Reset relaunches this activity with its own intent and finishes the current one;
                // onDestroy then releases the player and ads, and the new instance downloads and
                // prepares the clip again.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.StopCard:
                // The second test catches a paused clip, which is not playing but has a position
                // past 0; short-circuiting on mpPrepared keeps getCurrentPosition off a player
                // that is not prepared yet.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is turned off and the checkbox cleared, which also swaps the loop
                    // icon through onCheckedChanged.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // cancel() alone would leave the field set; setSelection(0) lets the Off branch
                // null it and hide the time row.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.mediaPreviousIcon:
                // The reset runs before startActivity, so nothing keeps playing behind the
                // previous sound's screen.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scary_09.this, Scary_08.class));
                break;
            case R.id.homeIcon:
                // Same reset before going to the main screen.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scary_09.this, ActivityMain.class));
                break;

            case R.id.mediaNextIcon:
                // Same reset before moving on to the next sound.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Now we need to make sure the ad is loaded and then display it :)
                if (interstitialAd.isAdLoaded())
                {
                    interstitialAd.show();
                } else
                {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                // Scary_10 starts whether or not the ad was shown.
                startActivity(new Intent(Scary_09.this, Scary_10.class));
                break;
            case R.id.previousIcon:
                // Same reset before returning to the category list.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scary_09.this, Scary_Main.class));
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping the sound or the timer, unlike the other
                // navigation icons.
                startActivity(new Intent(Scary_09.this, Favourites.class));
                break;

            case R.id.playSoundCard:

                // Play needs a prepared player, so a tap during the download or after a failed
                // prepare does nothing. start() on a paused player resumes it, and setLooping
                // applies the checkbox value current at the tap.
                if (mpPrepared && checkBox1.isChecked())
                {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared)
                {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

        }
    }

    /**
     * Only swaps the loop icon; looping changes the next time the play card or a timer calls
     * start().
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);


        } else
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    /**
     * Tears down in order: stop the sound, cancel the timer so its onFinish cannot call start() on
     * a released player, release mp, then free the three ad objects before the superclass call.
     */
    @Override
    protected void onDestroy()
    {
        if (mp.isPlaying())
        {
            mp.stop();
        }
        if (myCountDownTimer != null)
        {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        if (adView != null)
        {
            adView.destroy();
        }
        if (nativeBannerAd != null)
        {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null)
        {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
