/*
 * Streams one remote sound clip on a screen with play, pause, stop, loop and a delayed start, plus
 * banner, native banner and interstitial ads and a navigation drawer. onCreate starts the ad
 * requests, then prepares a MediaPlayer on a background thread while a progress bar is shown. The
 * volatile mpPrepared flag is set once preparation succeeds, and every start call checks it first.
 * Picking a delay in the spinner starts a CountDownTimer whose finish starts playback and returns
 * the spinner to "Off". Leaving by navigation stops playback, clears mpPrepared and calls
 * prepareAsync, and the OnPreparedListener sets the flag again.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, every button click and the
 * loop check box, so each callback works out its action from the item or view id it receives.
 */
public class Screaming_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Parsed into a Uri and passed to setDataSource on the background thread, so the audio is
     * streamed rather than bundled; if it cannot be reached, prepare throws, mpPrepared stays
     * false and the connection toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/screaming%2Fscreaming_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = Screaming_03.class.getSimpleName();
    /**
     * Spinner entries; onItemSelected matches their names as exact strings, so renaming an entry
     * also needs the matching branch there changed.
     */
    private ArrayList<CustomItem> customList;
    // ad view
    private AdView adView;
    /**
     * Requested once in onCreate and shown only from the next-clip button, and then only if it has
     * finished loading by that time.
     */
    private InterstitialAd interstitialAd;
    //Media Player
    private MediaPlayer mp;
    /**
     * Written from the executor thread and from UI callbacks, read on the UI thread; volatile
     * makes the background write visible to the UI thread, and every start call checks it because
     * MediaPlayer.start in an unprepared state throws IllegalStateException.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    /**
     * Replaced on each loadNativeBanner call; onAdLoaded compares the loaded ad against this field
     * so only the most recent request is inflated.
     */
    private com.facebook.ads.NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * The inflated native banner row, created inside inflateAd and added as a child of
     * nativeAdLayout.
     */
    private LinearLayout nativeAdView;
    //check box
    private CheckBox checkBox1;
    //Icon Loop
    private ImageView ic_loop;

    //Count down timer
    private CountDownTimer myCountDownTimer;

    /**
     * Ads are requested first, then the player is prepared off the UI thread, and only then are
     * the spinner, buttons and drawer wired, all within one call on the UI thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById below, which would otherwise return null for every id.
        setContentView(R.layout.screaming_03);

        // Facebook Ads implementation:
        // initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Each call builds a new NativeBannerAd and overwrites the field, so a load callback for
        // an ad the field no longer holds returns early in onAdLoaded.
        loadNativeBanner();
        loadNativeBanner();

        // Instantiate an InterstitialAd object
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // Create the interstitial listener
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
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

            // Only logged; isAdLoaded then stays false, so the next-clip button skips the
            // interstitial and just logs.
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

        // Loading is asynchronous; the listener is attached through the load config rather than
        // set on the ad object, and the outcome only reaches the log.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        //Progress bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before the executor runs, so the field is already non-null for
        // the background task and for any early click.
        mp = new MediaPlayer();
        // Restores mpPrepared after the prepareAsync calls issued when stopping or navigating
        // away, since those return before the player is ready.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare blocks while the remote clip is fetched, so it runs on a worker thread; every
        // view change is posted back with runOnUiThread because views may only be touched on the
        // UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Posted before preparation starts; both posts run in order on the UI
                        // thread, so the bar is shown before the later post hides it.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // setAudioAttributes exists only from API 21, so older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                try {
                    // The field is already set in onCreate before this task is queued; the check
                    // only guards against a null player.
                    if (mp != null) {
                        mp.setDataSource(Screaming_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the player is ready or throws; any
                        // exception below is printed and skipped, which leaves mpPrepared false.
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
                // Runs after preparation has finished or failed; a false flag at this point means
                // the clip is unavailable, so the user is told instead of later taps doing
                // nothing.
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
        ///////////// Spinner Function //////////////
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so the field and the adapter's list refer
        // to the same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Once the listener is set, the spinner reports its initial "Off" selection, which only
        // hides the time view and cancels no timer because none exists yet.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //check Box
        checkBox1 = findViewById(R.id.checkBox1);
        // The check box only swaps the loop icon; looping itself is applied each time playback is
        // started.
        checkBox1.setOnCheckedChangeListener(this);
        //Icon Loop
        ic_loop = findViewById(R.id.ic_loop);
        //Time loop Hours, minutes or seconds
        LL_TimeView = findViewById(R.id.LL_TimeView);
        // Shows the countdown text; LL_TimeView is its container, shown while a timer runs and
        // hidden on "Off".
        timeView = findViewById(R.id.timeView);
        //Buttons
        CardView PlayCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView previousIcon, homeIcon, mediaPreviousIcon, mediaNextIcon, favoriteIcon;
        previousIcon = findViewById(R.id.previousIcon);
        homeIcon = findViewById(R.id.homeIcon);
        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        mediaNextIcon = findViewById(R.id.mediaNextIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);
        // All click targets share onClick, which tells them apart by view id.
        PlayCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        /// Navigation Drawer //////
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be the action bar before the toggle is built, so the toggle can drive
        // its navigation icon.
        setSupportActionBar(toolbar);
        // Raises the drawer above the content so its menu items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the hamburger icon to the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the highlighted drawer item for this screen.
        navigationView.setCheckedItem(R.id.nav_home);

    }
    /**
     * Builds a fresh native banner request and its listener; the ad is inflated only when the load
     * succeeds and it is still the ad held in the field.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new com.facebook.ads.NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // set a listener to be notified on native ad events.
        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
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

                // Skips any callback whose ad was replaced by a later loadNativeBanner call, so
                // only the current ad is inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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

        // Request an ad.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Inflates the native banner layout into its container, fills the text from the ad's metadata
     * and registers the views for click tracking.
     */
    private void inflateAd(com.facebook.ads.NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd .unregisterView();

        // Add the Ad view into the Ad Container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        //Inflate the ad view
        LayoutInflater inflater = LayoutInflater.from(Screaming_03.this);
        // attachToRoot is false so the inflated row is returned, not the parent, and the cast to
        // LinearLayout works; the explicit addView then attaches it.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the Adchoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is built from the ad and its layout, and the container is emptied
        // first so it holds only this single view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(Screaming_03.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext =  nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel =  nativeAdView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIcon =  nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction =  nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks; the icon view is passed to
        // registerViewForInteraction as the icon, not in this list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIcon, clickableViews);
    }

    //Navigation Drawer Function
    private DrawerLayout drawerlayout;

    /**
     * Back first closes an open drawer, and only a second back press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Home and About stop playback and any timer before switching screens; Rate and Share open
     * external apps and leave playback running.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.nav_about:
                intent = new Intent(Screaming_03.this, AboutApp.class);
                startActivity(intent);
                // After stop the player has to be prepared again before another start;
                // prepareAsync returns at once and OnPreparedListener sets mpPrepared true later.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel stops the ticks, and setSelection(0) makes the spinner report "Off",
                // whose branch sets the timer field to null and hides the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Spinner to default value
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                intent = new Intent(Screaming_03.this, ActivityMain.class);
                startActivity(intent);
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Spinner to default value
                    customSpinner.setSelection(0);
                }
                break;
            // The market scheme needs a store app; without one startActivity throws
            // ActivityNotFoundException, which is caught and shown as a toast.
            case R.id.nav_rate:
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            // A plain-text send intent wrapped in a chooser, so the user picks the app that
            // receives the subject and body.
            case R.id.nav_share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }
        // Runs for every item, including ones that match no case, and returning true marks the
        // item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }



    //Time Loop
    private LinearLayout LL_TimeView;
    /**
     * Reset to the default time text whenever a timer ends or is cancelled.
     */
    private TextView timeView;




    /////// Spinner Function ////////
    private Spinner customSpinner;


    /**
     * Index 0 must stay "Off", because each reset path calls setSelection(0) to return to it; the
     * other names must match the branches in onItemSelected.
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
     * Each branch first cancels any running timer, so at most one countdown exists; each duration
     * gets 100 ms extra so the first tick shows the full time, for example 15100 ms gives 15 whole
     * seconds and shows 00:15 instead of 00:14.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the selected item from the adapter rather than using position, so matching relies
        // on the item's name.
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();
        // The branches are separate ifs, but the names are distinct, so exactly one branch matches
        // each entry.
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (customItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15 * 1000 + 100 = 15100 ms, ticking every 1000 ms; the first tick shows 00:15 and
            // the count falls from there.
            myCountDownTimer = new CountDownTimer(15 * 1000 + 100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    //Format String
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
                }

                @Override
                public void onFinish() {
                    // Puts the default text back because the last tick leaves a non-default value
                    // on screen.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Starts only if preparation has finished; looping follows the check box at
                    // this moment, and if the player is not prepared nothing plays but the spinner
                    // is still reset.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Spinner to default value
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (customItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30 * 1000 + 100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    //Format String
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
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
                    //Spinner to default value
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (customItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives 1 minute and 0 seconds, shown as 01:00 on the first tick.
            myCountDownTimer = new CountDownTimer(60 * 1000 + 100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    //Format String
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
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
                    //Spinner to default value
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (customItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms, first shown as 02:00.
            myCountDownTimer = new CountDownTimer(120 * 1000 + 100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    //Format String
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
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
                    //Spinner to default value
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (customItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms, first shown as 05:00.
            myCountDownTimer = new CountDownTimer(300 * 1000 + 100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    //Format String
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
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
                    //Spinner to default value
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (customItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: toMinutes gives 15 and toSeconds 900 % 60 gives 0, so it first shows
            // 15:00; the % 60 on minutes never takes effect for any listed duration.
            myCountDownTimer = new CountDownTimer(900 * 1000 + 100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    //Format String
                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeLeftFormatted);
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
                    //Spinner to default value
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * Left empty; a running timer keeps going if the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //Buttons
    @Override
    public void onClick(View v) {
        Intent intent;
        // Cases are matched on view ids, and the cards and icons wired in onCreate each have one
        // case.
        switch (v.getId()) {
            case R.id.playSoundCard://Play the media player
                // start resumes from the paused position or begins a prepared player; looping is
                // set right after from the check box, so changing the box mid-play has no effect
                // until the next start.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position and mpPrepared, so the next Play resumes rather than
                // restarting.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard://Stop the media player
                // Also catches a paused player, which is not playing but has moved past position
                // 0; a prepared player that never started is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();  //stop the media player
                    mpPrepared = false;
                    // Re-prepares right away so Play works again once OnPreparedListener sets
                    // mpPrepared; looping is turned off and the box unticked, which also resets
                    // the loop icon.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // A running timer is cancelled and the spinner returned to "Off", so a pending
                // delayed start cannot fire after Stop.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Spinner to default value
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Starts this same activity again with its current intent and finishes this
                // instance, so the clip is fetched and prepared from scratch.
                intent = getIntent();
                startActivity(intent);
                finish();
                break;
            // Playback and any timer are stopped before going back to the category list, so the
            // sound does not continue on the next screen.
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Spinner to default value
                    customSpinner.setSelection(0);
                }
                intent = new Intent(Screaming_03.this, Screaming_Main.class);
                startActivity(intent);
                break;
            // Opens favourites without stopping playback or the timer, so the sound can keep
            // playing behind the new screen.
            case R.id.favoriteIcon:
                intent = new Intent(Screaming_03.this, Favourites.class);
                startActivity(intent);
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
                    // Spinner to default value
                    customSpinner.setSelection(0);
                }
                intent = new Intent(Screaming_03.this, ActivityMain.class);
                startActivity(intent);
                break;
            // Same stop-and-reset steps as the other navigation cases, then the previous clip's
            // screen opens.
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Spinner to default value
                    customSpinner.setSelection(0);
                }
                intent = new Intent(Screaming_03.this, Screaming_02.class);
                startActivity(intent);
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
                    // Spinner to default value
                    customSpinner.setSelection(0);
                }
                // Shown only if loaded; the next clip's activity is started right after either
                // way, so a missing ad never blocks navigation.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                intent = new Intent(Screaming_03.this, Screaming_04.class);
                startActivity(intent);
                break;
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the check box directly instead of the isChecked argument; the two agree for this
        // single box, and only the icon changes here.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    /**
     * Stops and releases the player and destroys the three ads before super.onDestroy; after
     * release the player must not be touched again.
     */
    @Override
    protected void onDestroy() {
        // Stops only a playing player; release below frees it in any state.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling stops further ticks and the onFinish call that would otherwise reach the
        // released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Null checks cover ad objects that were never created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }



}
