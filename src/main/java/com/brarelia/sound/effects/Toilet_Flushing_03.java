/*
 * Plays one remote sound effect on a screen that also hosts a banner ad, a native banner ad and an
 * interstitial ad. onCreate builds the ads and starts a background thread that downloads and
 * prepares the MediaPlayer. It then routes the cards, icons, loop checkbox, timer spinner and side
 * drawer to this single activity as their listener. Playback state is shared through mp and the
 * volatile mpPrepared flag: play, the timers and stop all check it, and each stop in the click and
 * drawer handlers is followed by prepareAsync, whose listener sets the flag again. The spinner
 * drives at most one CountDownTimer, which starts the sound when it ends and then resets the
 * spinner to Off, and onDestroy releases the player and the ads.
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
 * One activity instance is the listener for the drawer menu, the spinner, every card and icon
 * click and the loop checkbox, so each callback below tells its sources apart by view or item id.
 */
public class Toilet_Flushing_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote MP3 location passed straight to setDataSource, so playback needs network access and
     * nothing plays until the download and prepare succeed.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/toilet-flushing%2Ftoilet_flushing_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = "Toilet_Flushing_03";
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    private InterstitialAd interstitialAd;
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the executor thread during the first prepare and read on
     * the UI thread. It is true only while start() may be called: set after prepare() or by the
     * OnPreparedListener, and cleared before every prepareAsync.
     */
    private volatile boolean mpPrepared;

    private NativeBannerAd nativeBannerAd;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toilet_flushing_03);
        //..................Meta Banner.......................


        AudienceNetworkAds.initialize(this);
        // The banner's placement id comes from string resources. AudienceNetworkAds.initialize
        // runs first so the SDK is set up before any ad object is built.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner) , AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //.....................Native Banner................................

        loadNativeBanner();

        loadNativeBanner();
        //.....................Interstitial.................................


        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // The listener callbacks only log. The ad is shown on demand from the next-sound icon in
        // onClick, which checks isAdLoaded before calling show.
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


        // The interstitial is loaded only here, so once it has been shown, no code in this
        // activity loads another.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread but configured and prepared on the executor
        // thread below. Click handlers must therefore check mpPrepared rather than assume the
        // player is ready.
        mp = new MediaPlayer();
        // This listener is what re-arms mpPrepared after the prepareAsync calls made by the stop
        // and navigation handlers. Until it fires, play presses and timer endings do nothing.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single background thread keeps the blocking network prepare() off the UI thread, which
        // would otherwise freeze the screen while the MP3 buffers.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                //Background work here

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // View changes must run on the UI thread, hence the hop through
                        // runOnUiThread; the bar stays visible until the second hop below hides
                        // it.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });


                // AudioAttributes exist only from API 21, so older devices skip this block and
                // rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }

                try {
                    {
                        if (mp != null) {

                            // Uses the context overload so the Uri is resolved against this
                            // activity.
                            mp.setDataSource(Toilet_Flushing_03.this, Uri.parse(mpUrl));
                            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // prepare() blocks this background thread until enough of the stream
                            // is available or an error is thrown; on an exception, the next line
                            // is skipped.
                            mp.prepare();
                            // Set directly because this line runs only when prepare() returned
                            // normally.
                            mpPrepared = true;
                        }
                    }
                } catch (IllegalStateException e) {
                    // On any caught failure the player stays unprepared, so mpPrepared stays false
                    // and the play card and timers do not call start().
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This branch runs on the executor thread, not the UI thread, so it only logs;
                    // the Toast is shown on the UI thread below.
                    e.printStackTrace();
                }

                // Runs after the try block whether preparation succeeded or failed, so the
                // progress bar is always hidden once the attempt ends.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // mpPrepared is read here on the UI thread; a false value means prepare()
                        // threw, so a connection error toast replaces silent failure.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        });




        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, and the adapter receives the same list, so spinner
        // position 0 is the "Off" item that the reset calls setSelection(0) rely on.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // The adapter and listener are attached only when the layout contains the spinner; without
        // it, no timer can be chosen.
        if (customSpinner != null ) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //Initializing Views
        checkBox1 = findViewById(R.id.checkBox1);
        // Only checkBox1 is registered, so onCheckedChanged fires for this box alone.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView MediaPrevIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView MediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView PrevIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //Set listener

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        PrevIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        MediaPrevIcon.setOnClickListener(this);
        MediaNextIcon.setOnClickListener(this);


        //Side Navigation Drawer

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the drawer toggle below can put its hamburger icon
        // on it.
        setSupportActionBar(toolbar);

        //To display the menu_toggle above any views that opened the drawer
        navigationView.bringToFront();
        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and closes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        //To add the listener and add the toggle view
        drawerlayout.addDrawerListener(toggle);

        //To write the functionality of Drawer Toggle
        toggle.syncState();

        //set Listener
        navigationView.setNavigationItemSelectedListener(Toilet_Flushing_03.this);

        // set menu_toggle item checked
        navigationView.setCheckedItem(R.id.nav_home);


    }


    /**
     * Each call makes a new NativeBannerAd and stores it in the field. The field is what the
     * onAdLoaded guard compares against, so only the most recently requested ad is inflated.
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
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // An ad object replaced by a later load can still report loaded; returning
                    // here leaves it unrendered, so the views show only the ad held in the field.
                    return;
                }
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

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }

    /**
     * Builds the native banner views from the ad's metadata and hands them to the SDK. It must run
     * on a loaded ad, since it reads the call-to-action, advertiser name and social context.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflating with attachToRoot false returns the inflated LinearLayout itself, which is
        // then added explicitly on the next line.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Each call adds another inflated view to the container; nothing here removes earlier
        // ones.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is cleared and inserted at index 0 so the ad-choices container holds
        // exactly this one options view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action, so the other views do not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are registered as clickable; the icon is passed
        // as the ad's media view, and the rest of the layout is the tracked container.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);


    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The switch uses R.id values, which lint flags as non-constant; the annotation silences that
     * warning.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_home:
                // The home screen is started before playback is stopped, but both happen in the
                // same UI-thread callback, so the sound ends as the user leaves.
                startActivity(new Intent(this, ActivityMain.class));
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    // After stop() the player must be prepared again; prepareAsync returns at once
                    // and the OnPreparedListener sets mpPrepared back to true later.
                    mp.prepareAsync();
                }
                // The timer is cancelled but left non-null here; setSelection(0) then fires
                // onItemSelected with "Off", which nulls it and hides the time row if the spinner
                // was on another position.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // Both branches open the about screen; the playing branch also stops the sound and
            // starts re-preparation so it can be replayed on return.
            case R.id.nav_about:
                if (mp.isPlaying()){
                    startActivity(new Intent(this, AboutApp.class));
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                } else {
                    startActivity(new Intent(this, AboutApp.class));
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // Opens the store listing through a market: URI. When no installed app handles
                // that scheme, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage ="Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                // createChooser lets the user pick the app that receives the plain-text subject
                // and message.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));

                break;
        }
        // The drawer is closed for every item, including ids that match no case, and returning
        // true marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Labels must match the strings tested in onItemSelected exactly; a label without a matching
     * branch would be selectable but start no timer. Position 0 must stay "Off" because every
     * reset path selects index 0.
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
        // The item is read through getSelectedItem rather than position, and its label picks the
        // branch. Because the labels are distinct, exactly one of the independent if blocks below
        // runs per selection.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();


        // "Off" only cancels any running timer and hides the countdown row; it does not touch
        // playback.
        if (clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        // Every timer branch cancels and nulls the previous timer first, so at most one countdown
        // is ever running.
        if (clickedItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms with 1000 ms ticks: the first tick sees about 15100 ms, giving 0 minutes
            // and 15 seconds, shown as "00:15". The extra 100 ms means a tick that fires a little
            // late still truncates to the intended whole second rather than one lower.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    {
                        // Minutes and seconds are each taken modulo 60 and zero-padded, e.g. 74000
                        // ms gives 1 and 14, shown as "01:14". Hours are not displayed, which is
                        // fine for the longest 15 minute option.
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(hms);

                    }
                }

                // When the countdown ends, the sound starts only if the player is prepared,
                // looping according to the checkbox at this moment. setSelection(0) then fires the
                // "Off" branch, which nulls the finished timer and hides the countdown row.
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

        if (clickedItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15 second branch; 30100 ms shows "00:30" on the first tick.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(hms);

                    }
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
        if (clickedItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives 1 minute and 0 seconds on the first tick, shown as "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(hms);

                    }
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
        if (clickedItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms first shows "02:00"; the rest matches the other timer branches.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(hms);

                    }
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
        if (clickedItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms first shows "05:00"; the rest matches the other timer branches.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(hms);

                    }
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
        if (clickedItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 0 seconds, shown as "15:00"; minutes modulo 60 stays
            // correct because this is below an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(hms);

                    }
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

    /**
     * Nothing to do: a spinner always keeps a selection, and "Off" is handled in onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.playSoundCard:
                // Looping is read from the checkbox only when play is pressed, so toggling the box
                // during playback changes only the icon until the next play. While the player is
                // unprepared, the press is ignored.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // pause() keeps the position, so a later play press resumes from there; mpPrepared
                // stays true.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Covers both playing audio and audio paused mid-clip, e.g. paused at 2000 ms
                // gives a position above 0. A player still re-preparing after an earlier stop
                // fails both tests and is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // After stop() the player must be prepared again before start() works;
                    // prepareAsync returns at once, so mpPrepared is cleared and play waits until
                    // preparation completes.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is cleared so the next play, if the checkbox is left unchecked, runs
                    // once.
                    mp.setLooping(false);
                    // Unchecking the loop box only happens when audio was playing or paused
                    // mid-clip; a stop while idle keeps the loop choice.
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending countdown even when no audio is playing, then resets
                // the label and sets the spinner back to Off.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // For Reset pressed
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // Each navigation icon below, except favorites, stops the sound, restarts
                // preparation and cancels the timer before leaving, so audio and a later onFinish
                // do not run behind the next screen.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Toilet_Flushing_Main.class));
                break;
            case R.id.favoriteIcon:
                // Favorites opens without stopping audio or the timer, so a playing sound keeps
                // playing.
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Toilet_Flushing_02.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Show the interstitial only if it has finished loading
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                startActivity(new Intent(this, Toilet_Flushing_04.class));
                break;


        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than isChecked; both match since only checkBox1 uses
        // this listener. Only the loop icon changes here.
        if ( checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and then released, since its activity is being destroyed.
        if (mp.isPlaying()){
            // Stops audible playback before the player is released a few lines below.
            mp.stop();
        }
        // Cancelling here keeps a pending onFinish from calling start() on the player that is
        // released next.
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release this player cannot be used again; only a new activity instance creates
        // another.
        mp.release();
        // Each ad is destroyed only if it was created, freeing its SDK resources with the
        // activity.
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
