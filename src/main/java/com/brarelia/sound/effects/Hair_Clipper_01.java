/*
 * Drives one sound-effect screen that plays a bundled clip, once or looping depending on the
 * checkbox, either on a tap or when a chosen countdown ends, and also shows two ad units and a
 * navigation drawer. onCreate loads the player on a background thread while a progress bar is
 * shown, then registers this activity as the single listener for the spinner, cards, icons,
 * checkbox and drawer. The shared state is mp together with the mpPrepared flag, which every start
 * call checks first, plus myCountDownTimer, which each spinner choice replaces. The stop card, the
 * home, previous and next icons, and the home and about drawer items stop a playing clip and
 * cancel the countdown, and onDestroy releases the player and both ads.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Hair_Clipper_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Made visible by the loader task before the clip is created and hidden again once creation
     * returns.
     */
    private ProgressBar myProgressBar;

    /**
     * Both fields are volatile because the executor thread writes them and UI callbacks read them.
     * mpPrepared is true only while mp may be started: it is cleared before each prepareAsync and
     * set back by the OnPreparedListener.
     */
    private volatile MediaPlayer mp;
    private volatile boolean mpPrepared;

    private DrawerLayout drawerlayout;

    /**
     * Spinner rows in display order. Position 0 is "Off", the row that onFinish and the leave
     * paths select to reset the countdown.
     */
    private ArrayList<CustomItem> customList;

    private Spinner customSpinner;

    /**
     * Read at each start to decide looping. Toggling it while a clip plays changes only the icon,
     * not the current playback.
     */
    private CheckBox checkBox1;

    private ImageView ic_loop;

    /**
     * Holds timeView. It is shown while a countdown runs and hidden by the "Off" branch of
     * onItemSelected.
     */
    private LinearLayout LL_TimeView;

    private TextView timeView;

    /**
     * At most one countdown exists at a time. Some paths cancel it without setting it to null, so
     * a non-null value does not prove it is still running.
     */
    private CountDownTimer myCountDownTimer;

    private AdView adView; //fb banner

    /**
     * Compared by identity in onAdLoaded so that only the most recently requested native ad is
     * inflated.
     */
    private NativeBannerAd nativeBannerAd; //fb
    private LinearLayout nativeAdView;

    private NativeAdLayout nativeAdLayout;

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-clipper%2Fhair_clipper_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_clipper_01);

        //........... fb banner ad ..............//
        AudienceNetworkAds.initialize(this);
        // The Audience Network SDK is initialized on the line above, before this banner is built
        // from the placement id stored in resources.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Loading is asynchronous, so the container stays empty until the banner arrives.
        adView.loadAd();

        //........... fb native banner ad ..............//
        loadNativeBanner();

        //..... load sound in background while showing progress ................//
        myProgressBar = findViewById(R.id.myProgressBar);
        // The single worker runs only the loading task, keeping the blocking MediaPlayer.create
        // call off the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes are posted to the UI thread because this code runs on the worker
                // thread.
                runOnUiThread(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // MediaPlayer.create returns a player that is already prepared, or null if it
                // fails. It runs on the executor thread, so mp stays null until the task ends.
                // Handlers check mp for null and start it only once mpPrepared is set.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.hair_clipper_1);
                // MediaPlayer.create has already prepared the player, so this listener fires only
                // for the prepareAsync calls made after a stop, and that is what sets mpPrepared
                // back to true.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Because the listener above misses the first preparation, the flag is set
                // directly here. Without this line the first play tap would do nothing.
                mpPrepared = true;

                runOnUiThread(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        //************************* spinner *................//
        customSpinner = findViewById(R.id.customIconSpinner);
        // timer options with names & icons
        customList = getCustomList();
        // The adapter shows customList; the spinner reports positions in the same order
        // getCustomList adds the rows.
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //************************ Medial player class *********************************
        //declare objects
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);

        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        //setOnclickListener
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //**************************** navgraion bar ************************************
        //declare objects
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //method
        setSupportActionBar(toolbar);
        // Raises the drawer above sibling views so its menu items receive touches.
        navigationView.bringToFront();

        // The toggle links the toolbar's drawer icon to the open and close state of drawerlayout.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);


        drawerlayout.addDrawerListener(toggle);
        // Makes the icon match the drawer's current state once the toggle is attached.
        toggle.syncState();


        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry whenever this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }// oncreate-----------------------------------------------------------------------------

    //........... methods ............//
    //............. fb native banner ad.................//
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.meta_native_banner_ad));
        // Each callback only logs, except onAdLoaded, which hands the ad to inflateAd.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets. Indicates that Media is Downloaded.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Race condition, load() called again before last ad was displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // A callback for an ad other than the current nativeBannerAd is ignored, so an
                // older request cannot inflate its views over the newer one.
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
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner views inside the container, fills them from the ad's metadata, and
     * registers which views are clickable. The parameter shadows the field, so every call here
     * acts on the ad passed in.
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
        // Clearing the container first ensures it holds only the single AdOptionsView added at
        // index 0.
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
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action, so
        // the other views do not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to taps; nativeAdIconView receives
        // the ad icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    //********** navigation bar methods ******************
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and about start the next screen and then stop sound and countdown. Rate and share
        // start their intents and leave playback running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));

                //.............. stop mp when leaving .............//
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //..........reset countdown timer.............//
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market scheme opens the store app. Devices without one throw
                // ActivityNotFoundException, which is turned into a toast here.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(Hair_Clipper_01.this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:

                // Sends plain text through a system chooser, so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));

                //.............. stop mp when leaving .............//
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //..........reset countdown timer.............//
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs for every item, including ids that match no case.
        drawerlayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    //************************* spinner........................................//
    private ArrayList<CustomItem> getCustomList() {

        //------ create new ArrayList -------//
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
     * Looks at the chosen row's label and runs the one branch whose literal matches. Every branch
     * first cancels and clears any running timer, so a new choice replaces the old countdown.
     * "Off" only hides the time view. Each other branch shows it and starts a timer that lasts the
     * labelled time plus 100 ms and ticks every second. The spinner also reports its initial
     * position 0 after setup, which runs the "Off" branch and hides the time view at start.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        //...! OFF() !....//
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            //..cancel timer ...//
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //...set visability ..//
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        //...! 15() !....//
        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            //..cancel timer ...//
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //...set visability ..//
            LL_TimeView.setVisibility(View.VISIBLE);
            //...new obj() and start() ..//
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The minutes % 60 has no effect here because every duration is under an hour;
                    // the seconds % 60 drops the whole minutes, for example 75100 ms becomes
                    // "01:15".
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);

                }

                @Override
                public void onFinish() {

                    //.... reset time ..//
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //......fire !...//
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //.. set spinner to OFF again..//
                    customSpinner.setSelection(0);

                }
            }.start();
        }

        //...! 30() !....//
        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms gives a first tick of "00:30". The onFinish below behaves exactly like the
            // 15-second branch.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {
                    //.... reset time ..//
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //......fire !...//
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //.. set spinner to OFF again..//
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //...! 1min(60000) !....//
        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms is 1 minute and 0 seconds, so the first tick shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {

                    //.... reset time ..//
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //......fire !...//
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //.. set spinner to OFF again..//
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //...! 2min() !....//
        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick shows "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {

                    //.... reset time ..//
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //......fire !...//
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //.. set spinner to OFF again..//
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //...! 5min() !....//
        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives a first tick of "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {

                    //.... reset time ..//
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //......fire !...//
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //.. set spinner to OFF again..//
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //...! 15min() !....//
        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows
            // "15:00".
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(hms);
                }

                @Override
                public void onFinish() {

                    //.... reset time ..//
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //......fire !...//
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //.. set spinner to OFF again..//
                    customSpinner.setSelection(0);

                }
            }.start();
        }

    }

    /**
     * Empty, so a running countdown is kept when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //********************* Medial player *******************////
    @Override
    public void onClick(View v) {
        // Each card and icon shares this handler and is told apart by view id.
        switch (v.getId()) {

            //........................ click sound card ......................//
            case R.id.playSoundCard:
                //............ check box .............................//
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            // Pausing keeps the position, which the stop condition below checks through
            // getCurrentPosition.
            case R.id.PauseCard:
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Looping and the checkbox are cleared only when a sound was playing or paused
                // mid-clip. A stop click while idle leaves the loop choice unchanged.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    // The flag stays false until the OnPreparedListener fires, so play taps are
                    // ignored during re-preparation.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                //................cancel countdown...........//
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current instance,
                // whose onDestroy releases the player, timer and ads.
                startActivity(getIntent());
                finish();
                break;

            /// ---- media buttons ------
            case R.id.previousIcon:
                //.............. stop mp when leaving .............//
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //..........reset countdown timer.............//
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Hair_Clipper_Main.class));
                break;

            case R.id.favoriteIcon:
                // This path leaves the player and the countdown as they are.
                startActivity(new Intent(this, Favourites.class));
                break;

            case R.id.homeIcon:
                //.............. stop mp when leaving .............//
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //..........reset countdown timer.............//
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.mediaPreviousIcon:
                //.............. stop mp when leaving .............//
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //..........reset countdown timer.............//
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Hair_Clipper_10.class));
                break;

            case R.id.mediaNextIcon:
                //.............. stop mp when leaving .............//
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //..........reset countdown timer.............//
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Hair_Clipper_02.class));
                break;

        }
    }

    //..........................check box ...................//
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // checkBox1 is the only view registered with this listener, so reading it matches
        // isChecked. Only the icon changes here; looping is applied at the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //************************ destroy() *****************//
    @Override
    protected void onDestroy() {

        // Stops a playing clip and cancels the countdown before the player is released.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (mp != null) {
            // Release comes after stop and frees the player's native resources; mp must not be
            // used after this.
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        // Destroying both ads releases the SDK's hold on this activity's views.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * An instance field, initialized before any listener callback can run, that tags the native ad
     * log messages.
     */
    private final String TAG = "Hair_Clipper_01";
}
