/*
 * Plays one prank sound streamed from a remote URL, with play, pause, stop and reset controls, an
 * optional loop, and a spinner that delays playback by a chosen countdown. onCreate requests
 * banner, native banner and interstitial ads, then prepares the MediaPlayer on a background thread
 * while a progress bar shows, and wires up the spinner, loop checkbox, cards, bottom icons and
 * navigation drawer. The shared flag mpPrepared gates every start. It turns true after preparation
 * and false whenever the player is stopped, and stays false until the prepared listener sets it
 * again. Most paths that open another screen stop the sound and cancel any countdown first, and
 * onDestroy releases the player and the ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * It enables to play prank sounds, optionally in infinite loops or after a
 * countdown.
 * </p>
 */
public class Women_Sneeze_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Log tag used by the ad listeners below.
     */
    private final String TAG = "Women_Sneeze_03";
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Single player for the whole screen. It is created in onCreate, prepared on the executor
     * thread and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp may be started. It is written by the background loader and the prepared
     * listener and read on the UI thread, so volatile makes those writes visible across threads.
     */
    private volatile boolean mpPrepared;
    /**
     * Current countdown, or null after "Off" is chosen. Each new choice cancels the old timer
     * first, so only one runs at a time.
     */
    private CountDownTimer myCountDownTimer;

    /**
     * Remote address of the sound. setDataSource streams from it, so playback needs a network
     * connection.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/women-sneeze%2Fwomen_sneeze_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private Spinner customSpinner;
    /**
     * Spinner rows. Their labels must match the strings onItemSelected compares against, with
     * "Off" at index 0, because several paths reset with setSelection(0).
     */
    private ArrayList<CustomItem> customList;

    ///Facebook Ads_--
    private LinearLayout nativeAdView;
    /**
     * Replaced on every loadNativeBanner call; onAdLoaded compares against it and onDestroy
     * destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;
    /**
     * Loaded in onCreate and shown only from mediaNextIcon, and only once it has finished loading.
     */
    private InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_sneeze_03);


        /*** Facebook Banner Ads------------------------------------------------------------**/
        // Create an ad view
        AudienceNetworkAds.initialize(this);
        // Banner of 50 dp height; the SDK is initialised on the line above, before any ad is
        // built.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        final LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        //----------------------------------------------------------------------------------------------------------------
        //--Native Ad Load --------------------------------------------------------------------------
        loadNativeBanner();

        // Each call creates a new NativeBannerAd and replaces the field, so only the latest
        // request's ad passes the check in onAdLoaded.
        loadNativeBanner();
        //------------------------------------------------------------------------------------------//
        // Request an interstitial ad
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the Interstitial Ad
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

        // Loading is asynchronous and the listener only logs; readiness is checked later with
        // isAdLoaded.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

//----------------------------------------------------------------------------------------------------------------

        /*** Play Sound from URL------------------------------------------------------------**/
        // use progress bar to show the user, that data is loading
        myProgressBar = findViewById(R.id.myProgressBar);
        // Prepare the sound off the UI thread

        ExecutorService executor = Executors.newSingleThreadExecutor();


        // The player is built on the UI thread before the task runs, so the click handlers never
        // see it null.
        mp = new MediaPlayer();
        // Fires after prepareAsync, which the stop paths call right after stop; it sets the flag
        // back so Play works again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The single-thread executor runs the blocking load once; UI changes made inside it are
        // posted back with runOnUiThread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The progress bar is shown before the blocking load begins.
                runOnUiThread(new Runnable() {
                    public void run() { //This method runs in the same thread as the UI.
                        //Set visible the progressbar
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21 onward; older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    if (mp != null) {
                        // Uses the Context form of setDataSource with the URL parsed into a Uri.
                        mp.setDataSource(Women_Sneeze_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks until enough data is buffered, which is why this runs off
                        // the UI thread; on success the flag is set directly here.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Any failure leaves mpPrepared false. The exception is only printed, and the
                    // UI reacts after the try.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                //After background process is done loading the new sound, set gone progressbar
                runOnUiThread(new Runnable() {
                    // Posted once the try has finished, whether loading succeeded or not.
                    public void run() { //This method runs in the same thread as the UI.
                        //Set gone the progressbar
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means loading failed. The user sees a toast, and Play
                        // and the timers will not start the sound.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


//---------------------------------------------------------------------------------------------------------------

        //--Setup Spinner for time Countdown---------------------------------------------------------
        // Load Spinner data for reset time countdown
        customSpinner = findViewById(R.id.customIconSpinner);

        // Builds the seven timer rows and also assigns the customList field.
        customList = getCustomList();
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        // If the layout has no spinner, the adapter and listener are skipped and no countdown can
        // be chosen.
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //Loop checkbox and its icon
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox state is read each time playback starts; changing it only swaps the loop
        // icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        //Loop time LINEAR View
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // CardView-----------------------------------------------------------------------------------//
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //Bottom Navigation View-------------------------------------------------------------------//
        ImageView ic_previous_02 = findViewById(R.id.mediaPreviousIcon);
        ImageView ic_home = findViewById(R.id.homeIcon);
        ImageView ic_next_04 = findViewById(R.id.mediaNextIcon);
        ImageView ic_go_back = findViewById(R.id.previousIcon);
        ImageView ic_favourite = findViewById(R.id.favoriteIcon);


        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        ic_go_back.setOnClickListener(this);
        ic_favourite.setOnClickListener(this);
        ic_home.setOnClickListener(this);
        ic_previous_02.setOnClickListener(this);
        ic_next_04.setOnClickListener(this);
//-----------------------------------------------------------------------------------------------------------------

        //--Navigation Drawer Setup---------------------------------------------------------------------------------//
        //Init the drawer layouts
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        //Use the toolbar as the action bar
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings so its items receive touches.
        navigationView.bringToFront();


        //create a ActionBarDrawerToggle OBJECT
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Women_Sneeze_03.this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        //set the toggle
        drawerlayout.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();
        //set NavigationItemSelectedListener to the navigation choice
        navigationView.setNavigationItemSelectedListener(this);
        //check the home menu item
        navigationView.setCheckedItem(R.id.nav_home);


    } //onCreate()----------------------------------------------------------------//


    /**
     * Creates a fresh NativeBannerAd, attaches a listener and starts an asynchronous load. The
     * view is built only in onAdLoaded, through inflateAd.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignores callbacks for an ad that is no longer the current field, such as one
                // from an earlier request.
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

        // Load an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }


    /**
     * Builds the native banner UI from the loaded ad's metadata and registers it for clicks. It
     * runs on each accepted onAdLoaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration for this ad before a new one is made.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Women_Sneeze_03.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot false so that it can be added explicitly here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Women_Sneeze_03.this, nativeBannerAd, nativeAdLayout);
        // The container is emptied first, so only one options view sits at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action are clickable; the icon is passed separately as
        // the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }  ///inflateAd()------------------------------------------------


    //------------------------------------------------------------------------------------------//
    //-- Navigation Drawer and bottom navigation------------------------------------------------------------------------------------------//

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();
    }

    /**
     * Handles drawer items. The drawer is closed after every item, and the method returns true.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


        //switch choice
        switch (item.getItemId()) {
            //if the menu item id is about
            case R.id.nav_about: {
                // The new screen starts first, then the sound and timer are halted so nothing
                // keeps playing behind it.
                startActivity(new Intent(this, AboutApp.class));

                //Stop Music and timer
                if (mp.isPlaying()) {
                    // A stopped player cannot start again until it is prepared, so the flag drops
                    // and prepareAsync reloads it. A paused player is not playing and is left as
                    // is.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // Resetting the spinner to "Off" also goes through onItemSelected, which drops
                    // the timer and hides the time view.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_home:

            {

                // Same stop-and-reset steps as the About item, taken after opening the main
                // screen.
                startActivity(new Intent(this, ActivityMain.class));

                //Stop Music and timer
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
            case R.id.nav_rate:
                //Rate Button----------------------------------------------
                //Open Google Play Store

                try {
                    // Opens the app's store page through a market URI. Without an app to handle
                    // it, startActivity throws, and the catch turns that into a toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);

                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }


                break;
            // Shares a text message through the system chooser; as the last case it needs no
            // break.
            case R.id.nav_share:
                //Share Intent Button
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareSubText = "Funny Prank Sound Effects | Free Download";
                // The body combines the description with the store web link.
                String shareBodyText = "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(myIntent, "Share with:"));

        }

        //close navigation drawer
        drawerlayout.closeDrawer(GravityCompat.START);

        // true tells the NavigationView the selection was handled, so the item is shown as
        // selected.
        return true;

    }

    //---------------------------------------------------------------------------//
    //Setup minute spinner values------------------------------------------------//
    private ArrayList<CustomItem> getCustomList() {
        // Returns the seven timer choices with "Off" first; each label here must match a string in
        // onItemSelected exactly.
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

    //setup minute spinner values---------------------------------------------//
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selection is read from the parent rather than by position, and its label picks the
        // branch.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // "Off" cancels and forgets any running timer and hides the countdown display; no sound
        // starts.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);//invisible time view
        }
        // Each timed branch cancels any running timer first, so switching choices restarts the
        // countdown instead of stacking timers.
        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);//show time view
            // time count down for 15 sec, with 1 sec interval
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60. For 15100 ms, toMinutes gives
                    // 0 and toSeconds gives 15, so the text is 00:15.
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Playback starts only from a prepared player. If loading failed in the
                    // background task, mpPrepared is false and nothing starts.
                    if (mpPrepared && checkBox1.isChecked()) {
                        //loop sound
                        mp.start();
                        // setLooping after start still makes the current run repeat until Stop.
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Setting the spinner back to index 0 runs the "Off" branch, which nulls the
                    // finished timer and hides the time view.
                    customSpinner.setSelection(0);// return back to zero item on the spinner
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);//show time view
            // time count down for 30 sec, with 1 sec interval
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Same playback rule as the Play card: start only when prepared, looping if
                    // the checkbox is checked.
                    if (mpPrepared && checkBox1.isChecked()) {
                        //loop sound
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);// return back to zero item on the spinner
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);//show time view
            // time count down for 1 min, with 1 sec interval
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
                        //loop sound
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);// return back to zero item on the spinner
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);//show time view
            // time count down for 2 min, with 1 sec interval
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // If loading failed, the countdown ends silently and only the spinner resets.
                    if (mpPrepared && checkBox1.isChecked()) {
                        //loop sound
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);// return back to zero item on the spinner
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);//show time view
            // time count down for 5 min, with 1 sec interval
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        //loop sound
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);// return back to zero item on the spinner
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);//show time view
            // time count down for 15 min, with 1 sec interval
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
                        //loop sound
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);// return back to zero item on the spinner
                }
            }.start();
        }
    }

    /**
     * Nothing happens when the selection clears; the current timer keeps running.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //---------------------------------------------------------------------------------------------------//

    //---------------------------------------------------------------------------------------------------//
    @Override
    public void onClick(View view) {
        // Every card and bottom icon shares this handler, dispatched by view id.
        switch (view.getId()) {
            case R.id.ResetCard:
                // Restarts the screen. The new instance loads the sound again, while finish leads
                // to onDestroy here, which releases this player and the ads.
                startActivity(getIntent());
                finish();

                break;
            case R.id.StopCard:
                // Acts when the sound is playing or paused mid-sound (prepared, with a position
                // above zero); a player that was never started stays prepared.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is turned off and the checkbox cleared, so the next Play is a single
                    // run unless it is checked again. Unchecking also swaps the loop icon through
                    // onCheckedChanged.
                    mp.setLooping(false);

                    checkBox1.setChecked(false);//un check checkbox
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position and leaves mpPrepared true, so a later Play resumes
                // from there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.playSoundCard:
                // start is called only while the flag is set; when it is false, nothing happens.
                if (mpPrepared && checkBox1.isChecked()) {
                    //loop sound
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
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
                    customSpinner.setSelection(0);
                }
                // Sound and timer are stopped before the previous sound's screen opens.
                startActivity(new Intent(this, Women_Sneeze_02.class));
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
                //Show Ads
                if (interstitialAd.isAdLoaded()) {
                    // The interstitial shows only if it has already loaded; either way the next
                    // screen starts right after.
                    interstitialAd.show();
                } else Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                //Jump to Next Activity
                startActivity(new Intent(this, Women_Sneeze_04.class));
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
                // Returns to this category's list screen after the same stop-and-reset steps.
                startActivity(new Intent(this, Women_Sneeze_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping the sound or the timer.
                startActivity(new Intent(this, Favourites.class));
                break;

        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the icon follows the checkbox; looping itself is applied when playback next starts.
        if (checkBox1.isChecked()) ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        else ic_loop.setImageResource(R.drawable.ic_loop_repeat);

    }


    /**
     * Cleanup runs in order: stop, cancel the timer, release the player, then destroy each ad that
     * exists.
     */
    @Override
    protected void onDestroy() {
        //Stop sound and cancel timer----------------------------------
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release frees the player's native resources; the instance must not be used after this.
        mp.release();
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
