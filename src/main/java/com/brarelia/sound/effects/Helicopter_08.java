/*
 * An activity that streams one remote helicopter sound clip into a MediaPlayer and lets the user
 * play, pause, stop or loop it, or start it after a countdown picked in a spinner. onCreate shows
 * a banner ad, requests a native banner ad, prepares the player on a background thread, and routes
 * every card, icon, check box, spinner and drawer event back to this object's own listener
 * methods. The volatile mpPrepared flag is shared by the loader thread, the prepared callback and
 * the UI handlers. Playback starts only while it is true, and each stop path clears it before
 * calling prepareAsync so the callback can set it again. At most one countdown lives in
 * myCountDownTimer, and Stop and most navigation handlers cancel it and reset the display.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Implementing four listener interfaces sends all click, check, spinner and drawer events into
 * this one object, so every handler works on the same player, flag and timer fields.
 */
public class Helicopter_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in onCreate with the banner placement id and destroyed in onDestroy.
     */
    private AdView adView;

    //ProgressBars
    private ProgressBar myProgressBar;
    //ImageViews
    private ImageView ic_loop;
    //Linear Layout
    private LinearLayout LL_TimeView;
    //TextView
    private TextView timeView;
    //Spinner
    private Spinner customSpinner;
    //CheckBox
    private CheckBox checkBox1;
    // MediaPlayer
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the loader thread and read on the UI thread. True means mp
     * may be started; it is cleared before every prepareAsync and set again by the prepared
     * listener.
     */
    private volatile boolean mpPrepared;
    //ArrayList
    private ArrayList<CustomItem> customList;
    //Countdown timer
    private CountDownTimer myCountDownTimer;
    //NavigationDrawer
    private DrawerLayout drawerlayout;

    /**
     * Held as a field so onAdLoaded can check that a callback belongs to the current ad, and so
     * onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag taken from the class's simple name.
     */
    private final String TAG = Helicopter_08.class.getSimpleName();


    /**
     * Remote location of the clip; the loader thread parses it into a Uri and passes it to
     * setDataSource.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/helicopter%2Fhelicopter_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.helicopter_08);

        //initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // A 50dp-high banner whose placement id comes from string resources; it is added to
        // banner_container and loaded right away.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Only the request is sent here; the native ad's views are built later in onAdLoaded, once
        // the SDK reports a loaded ad.
        loadNativeBanner();

        //Views id
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player and its prepared listener are created on the UI thread before the loader
        // starts, so mp is non-null for every click handler and the listener is in place for the
        // prepareAsync calls made after a stop.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Runs when an asynchronous preparation started by Stop or a navigation handler
                // completes, making the clip playable again.
                mpPrepared = true;
            }
        });
        //Load the sound from the url with MediaPlayer
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be changed on the main thread, so the progress bar is shown
                // through runOnUiThread.
                runOnUiThread(new Runnable() { // show progressBar while the sound is loading
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Set audio attributes
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and above the player is tagged as media and music before the data
                    // source is set; older versions rely only on the stream type set below.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Every catch only prints the trace and leaves mpPrepared false; the UI runnable
                // at the end then turns that into a toast.
                try {
                    //In case existing
                    if (mp != null) {
                        //Set media source on player
                        mp.setDataSource(Helicopter_08.this, Uri.parse(mpUrl));
                        //Set audio stream type
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        //Prepare player
                        mp.prepare();
                        // Set directly because prepare() is synchronous, and reaching this line
                        // means it returned without throwing.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    //Handle illegal state exception
                    e.printStackTrace();

                } catch (IOException e) {
                    //Handle IO exception
                    e.printStackTrace();

                } catch (IllegalArgumentException e) {
                    //Handle illegal argument exception
                    e.printStackTrace();
                } catch (Exception e) {
                    //Handle remaining exception
                    e.printStackTrace();
                }

                // Posted after the try block, so it runs whether preparation succeeded or failed,
                // and the progress bar is hidden in both cases.
                runOnUiThread(new Runnable() {// hide progressBar once the sound is loaded
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Still false only when one of the catches above ran, or when mp was null.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        });


        //Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        //ArrayList creating
        customList = getCustomList();
        //Spinner custom Adapter
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        //if spinner exists..
        if (customSpinner != null) {
            //Adapter assigned
            customSpinner.setAdapter(customAdapter);
            //listener assigned
            customSpinner.setOnItemSelectedListener(this);
        }

        //Views id
        checkBox1 = findViewById(R.id.checkBox1);
        // Checking or unchecking calls onCheckedChanged, which swaps the loop icon; the checked
        // state is read again whenever playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //CardViews id
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        // The pause, stop and reset cards, like the play card, send their clicks to onClick, which
        // tells them apart by view id.
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        //Media bar icons views
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        // The home icon and the two media arrows take the user to other screens; onClick stops
        // playback and any countdown first.
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        //Toolbar
        ImageView previousIcon = findViewById(R.id.previousIcon);// back arrow icon
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //CardViews Listener
        playSoundCard.setOnClickListener(this);
        // All card clicks reach the same onClick, so every new card also needs a case in its
        // switch.
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        //previous arrow listener
        previousIcon.setOnClickListener(this);
        //favorite icon listener
        favoriteIcon.setOnClickListener(this);

        //MediaBar icons listener
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // navigation drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        // The navigation view's menu items are handled in onNavigationItemSelected.
        NavigationView navView = findViewById(R.id.nav_view);

        // The toolbar must become the action bar before the drawer toggle is bound to it below.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Moves the navigation view to the top of its parent's drawing order so it is drawn above
        // the content when opened.
        navView.bringToFront();
        // The toggle links the toolbar's navigation icon to the drawer; the two string resources
        // are its accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is currently open or closed.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked item in the drawer menu.
        navView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Builds a listener, then requests a native banner ad. The result comes back on the listener,
     * and only onAdLoaded goes on to build views, through inflateAd.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Apart from onAdLoaded, the callbacks here only log.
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
                    // A callback for any ad other than the one held in nativeBannerAd is ignored,
                    // so views are built only for the current request.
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

    /**
     * Inflates native_banner_ad_layout into the native banner container, fills it with the ad's
     * text, and registers its views so the SDK handles impressions and clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Emptying the choices container first keeps exactly one options view in it, placed at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        // Only the title and the call-to-action button are clickable. The MediaView is passed as
        // the ad's icon view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Back closes an open drawer first; only a closed drawer lets the default back behaviour run.
     */
    @Override
    public void onBackPressed() {
        // close drawer when back key pressed
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {

            drawerlayout.closeDrawer(GravityCompat.START);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop playback and the countdown after starting the next screen; Share and
        // Rate leave both running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));

                // stop() moves the player out of the prepared state, so mpPrepared is cleared and
                // prepareAsync is called; the prepared listener sets the flag again and the clip
                // can play if the user comes back.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Resetting the spinner to index 0 ("Off") also runs the Off branch of
                // onItemSelected when the selection actually changes, and that branch hides the
                // time view and clears the timer reference.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(myDefaultTime);
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // A plain-text ACTION_SEND with subject and body, shown through a chooser so the
                // user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String app_des = "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String title = "Share with:";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, app_des);
                startActivity(Intent.createChooser(shareIntent, title));
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(myDefaultTime);
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market scheme opens the store's page for this package; when no installed app
                // handles it, ActivityNotFoundException is caught and a toast is shown instead.
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // The drawer is closed for every item, and returning true marks the item as handled so it
        // is shown as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    //add items into spinner dynamically
    private ArrayList<CustomItem> getCustomList() {
        // Order matters: index 0 must stay "Off" because every reset path calls setSelection(0) to
        // mean "no timer".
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

    // Spinner OnSelect using CountDown Timer
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        //Get Selected item from spinner
        CustomItem selectedItem = (CustomItem) parent.getSelectedItem();

        // Branches are chosen by display name, so each label tested here must match a name in
        // getCustomList exactly. A name that matches no branch changes nothing.
        if (selectedItem.getSpinnerItemName().equals("Off")) {

            //if custom time not none -> cancel
            if (myCountDownTimer != null) {
                // Nulling the reference after cancel lets later handlers tell, by their null
                // checks, whether a countdown is still running.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);//hide time view

        } else {
            // The duration branches below are independent if statements; since names are unique,
            // at most one of them runs for a given selection.
            if (selectedItem.getSpinnerItemName().equals("15sec")) {

                //if custom time not none -> cancel
                if (myCountDownTimer != null) {
                    // Any earlier countdown is cancelled first so that only one timer can ever
                    // reach onFinish and start the clip.
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);//show time view


                //call CountDown Timer
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For example, 14100 ms left
                        // gives toMinutes 0 and toSeconds 14, so "00:14".
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        // The display goes back to the default time text before the clip is
                        // started.
                        String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(myDefaultTime);

                        //start media player if check box checked or unchecked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Returning the spinner to "Off" runs its branch, which hides the time
                        // view and nulls the timer reference.
                        customSpinner.setSelection(0);//set selection to default
                    }
                };
                myCountDownTimer.start();//start count
            }

            if (selectedItem.getSpinnerItemName().equals("30sec")) {

                //if custom time not none -> cancel
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);//show time view


                // 30100 ms: the first tick shows 00:30, for the same reason as the 15-second case.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(myDefaultTime);

                        //start media player if check box checked or unchecked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);//set selection to default
                    }
                };
                myCountDownTimer.start();//start count
            }

            if (selectedItem.getSpinnerItemName().equals("1min")) {

                //if custom time not none -> cancel
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);//show time view


                //call CountDown Timer
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(myDefaultTime);

                        //start media player if check box checked or unchecked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);//set selection to default
                    }
                };
                myCountDownTimer.start();//start count
            }

            if (selectedItem.getSpinnerItemName().equals("2min")) {

                //if custom time not none -> cancel
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);//show time view


                //call CountDown Timer
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(myDefaultTime);

                        //start media player if check box checked or unchecked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);//set selection to default
                    }
                };
                myCountDownTimer.start();//start count
            }

            if (selectedItem.getSpinnerItemName().equals("5min")) {

                //if custom time not none -> cancel
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);//show time view


                //call CountDown Timer
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(myDefaultTime);

                        //start media player if check box checked or unchecked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);//set selection to default
                    }
                };
                myCountDownTimer.start();//start count
            }

            if (selectedItem.getSpinnerItemName().equals("15min")) {

                //if custom time not none -> cancel
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);//show time view


                //call CountDown Timer
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(myDefaultTime);

                        //start media player if check box checked or unchecked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);//set selection to default
                    }
                };
                myCountDownTimer.start();//start count
            }

        }
    }

    /**
     * Required by the interface; the spinner is reset only through explicit setSelection(0) calls.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every listener set in onCreate lands here.
        switch (v.getId()) {

            case R.id.playSoundCard:

                //start media player if check box is checked or unchecked
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:
                // pause() keeps the position and the prepared state, so a later Play resumes from
                // the same point.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // The loop flag and the check box are reset only when something was playing or paused
            // mid-clip. The timer is cleared whether or not sound was playing.
            case R.id.StopCard:
                // getCurrentPosition is read only while prepared; a position above zero means the
                // clip was paused partway through.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The player is prepared again in the background; until the prepared listener
                    // fires, Play does nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);// reset loop to default

                    checkBox1.setChecked(false);// reset custom checkBox to default state
                }
                // Cancelled without nulling the field; the spinner reset that follows runs the Off
                // branch, which nulls it.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(myDefaultTime);
                    customSpinner.setSelection(0);//set spinner to default
                }
                break;

            case R.id.ResetCard:
                // Starts a fresh copy of this screen from its own intent and finishes this one, so
                // onDestroy releases the player and a new player, timer and ads are created.
                startActivity(getIntent());
                finish();
                break;

            // Unlike the other navigation icons, this leaves playback and any countdown as they
            // are.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;

            case R.id.previousIcon:
                // The same stop, clear and re-prepare steps as in the drawer handlers, so the flag
                // stays false until preparation completes again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(myDefaultTime);
                    customSpinner.setSelection(0);
                }
                // The back arrow opens Helicopter_Main.
                startActivity(new Intent(this, Helicopter_Main.class));
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(myDefaultTime);
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;

            // The next and previous media icons open Helicopter_01 and Helicopter_07, after
            // stopping playback and the countdown.
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(myDefaultTime);
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Helicopter_01.class));
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(myDefaultTime);
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Helicopter_07.class));
                break;
        }

    }

    // swap the loop icon when the check box is checked or unchecked
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the check box itself rather than the isChecked argument; for this single listener
        // both hold the same value.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops playback and the countdown, releases the player, destroys both ads, and calls super
     * last.
     */
    @Override
    protected void onDestroy() {
        //stop MediaPlayer on Destroy
        if (mp.isPlaying()) {
            // stop() runs only while playing, because release() below frees the player in any
            // state.
            mp.stop();
        }
        // cancel CountDowntime when Destroyed and set to default
        if (myCountDownTimer != null) {
            String myDefaultTime = getResources().getString(R.string.txt_default_time_en);
            timeView.setText(myDefaultTime);
            // The time text is reset before cancel; the cancelled timer then calls no further
            // onTick or onFinish.
            myCountDownTimer.cancel();
        }
        // release() frees the player's native resources, so mp must not be used after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // The native ad is destroyed only if loadNativeBanner created it.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
