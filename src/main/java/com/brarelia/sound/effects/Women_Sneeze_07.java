package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Screen for one sound clip. It streams the clip into a MediaPlayer, plays it now or after a
 * countdown chosen from the spinner, optionally loops it, and shows banner and native banner ads.
 */
public class Women_Sneeze_07 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener{

    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private MediaPlayer mp;
    private volatile boolean mpPrepared;
    private LinearLayout LL_TimeView;
    private ProgressBar myProgressBar;

    private ImageView ic_loop;
    private CheckBox checkBox1;
    private TextView timeView;
    private Spinner customSpinner;
    private ArrayList<CustomItem>customList;
    private CountDownTimer myCountDownTimer;

    //navigation drawer parent container
    private DrawerLayout drawerlayout;

    /**
     * Log tag for the ad listener messages.
     */
    private final String TAG = Women_Sneeze_07.class.getSimpleName();


    /**
     * Remote audio source handed to the MediaPlayer on the background thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/women-sneeze%2Fwomen_sneeze_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.women_sneeze_07);

        //initialize audience network ads
        AudienceNetworkAds.initialize(this);

        //Initiate the banner ad layout
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ads container from the layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to our banner ad container
        adContainer.addView(adView);
        //Initialize and request ad
        adView.loadAd();


        //load the native banner ad
        loadNativeBanner();


        //Access the progressBar
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Use Executor to run task on another thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // Preparing a network stream with prepare() blocks until enough data is buffered, so
            // it runs off the main thread to keep the UI responsive.
            @Override
            public void run() {
                // Views may only be touched on the main thread, so visibility changes are posted
                // back with runOnUiThread.
                Women_Sneeze_07.this.runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes and setAudioAttributes exist only from API level 21, so older
                // devices skip this and rely on the stream type set below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Women_Sneeze_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare. When it returns without an exception, the player is
                        // in the Prepared state and start() can be called from the buttons or the
                        // timer.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e1) { //for mediaPlayer method if state is not executable
                    e1.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace(); //set dataSource
                } catch (IllegalArgumentException e3) {
                    e3.printStackTrace();
                } catch (Exception e4) {
                    // Catches any other exception type not listed above; it is only logged here,
                    // and the toast is shown on the main thread below.
                    e4.printStackTrace();
                }

                // This runs after the try/catch whether or not preparation succeeded, so the
                // progress bar is always hidden once the attempt ends.
                Women_Sneeze_07.this.runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //***********************spinner(dropdown menu)start************************
        customSpinner = findViewById(R.id.customIconSpinner);
        // The spinner order comes from getCustomList. Position 0 must stay "Off", because the stop
        // paths reset the timer by selecting position 0.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The adapter and listener are attached only when the layout actually contains the spinner
        // view.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //***********************spinner(dropdown menu)end**************************

        checkBox1 = findViewById(R.id.checkBox1);
        // Every change of the loop checkbox swaps the loop icon in onCheckedChanged.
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

        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        /*********Navigation drawer code**************/
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the drawer toggle can draw its icon in it.
        setSupportActionBar(toolbar);

        //Keep the navigation view above the other views
        navigationView.bringToFront();

        ActionBarDrawerToggle Toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(Toggle);
        // Syncs the hamburger icon with the drawer's current open or closed state.
        Toggle.syncState();
        /************End Navigation drawer*****************/

        //it is to set onclicklistener that is defined in onNavigationItemSelected below
        navigationView.setNavigationItemSelectedListener(this);

        //Highlight the home menu item
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //Native banner ad implementation
    private void loadNativeBanner() {
        // Create the Native Banner Ad.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create a listener to be notified of native ad events
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                //Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Log the error in case.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                //Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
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
     * Builds the native banner view inside native_banner_ad_container and wires it to the loaded
     * ad. Each call adds another inflated layout to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Set up the Layout.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so inflate returns the inflated LinearLayout itself, not the
        // parent. The parent is still passed so the layout params resolve; the view is then added
        // explicitly below.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the AdChoices container before adding, so only one options icon is ever present
        // in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the rest of
        // the ad view does not start the ad click.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the native ad view with the icon view and the clickable views.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }


    /*******The drawer navigation onclick listener onBackPressed when drawer is open.****/
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only a second press, with the drawer closed, leaves
        // the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    //OnClicklistener for item selected from the navigation drawer menu
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // Playback is stopped before leaving so the sound does not continue behind the
                // next screen.
                if (mp.isPlaying()) {
                    mp.stop();
                    // After stop() a MediaPlayer must be prepared again before start() works.
                    // prepareAsync returns at once and prepares in the background.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled but the field keeps the old object. Selecting position 0
                // then triggers onItemSelected for "Off", which also clears the field and hides
                // the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate: try{
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("market://details?id=" +
                        "com.brarelia.sound.effects"));
                startActivity(rateIntent);
            }catch (ActivityNotFoundException e) {
                Toast.makeText(this,"Google Play Store not found!", Toast.LENGTH_SHORT).show();
            }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // createChooser always shows the app picker, even if the user has set a default
                // handler for text sharing.
                startActivity(Intent.createChooser(sendIntent,"Share with:"));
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
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // The drawer is closed for every item, including ids that no case above handles.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Add custom items into the ArrayList
    private ArrayList<CustomItem>getCustomList(){
        // The display names here double as keys: onItemSelected compares them with string
        // literals, so a renamed entry also needs its matching branch renamed.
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

    //Spinner(dropdown menu) onItemSelected listener
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the adapter's current selection rather than by position; both
        // refer to the same entry here.
        CustomItem clickedItem = (CustomItem)adapterView.getSelectedItem();
        String SpinnerItemName = clickedItem.getSpinnerItemName();
        // Each branch first cancels any running timer, so at most one countdown is active at a
        // time.
        if(SpinnerItemName.equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the time row's space, so the layout does not jump when a timer is
            // picked.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(SpinnerItemName.equals("15sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The length is 100 ms longer than the label so the first tick still shows the full
            // time. For example, 15100 ms gives toSeconds 15 and displays "00:15"; exactly 15000
            // could tick at just under 15 s and show "00:14". Ticks come every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Shown as mm:ss. Minutes are taken modulo 60 and seconds modulo 60, so 90500
                    // ms shows "01:30".
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                // Called on the main thread when the countdown ends. It plays the clip with the
                // current loop setting, the same way the play button does.
                @Override
                public void onFinish() {
                    //reset the displayed time to the default text
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //call mediaPlayer on TimeFinish method
                    if (mpPrepared && checkBox1.isChecked()) { //if checkBox1 is checked
                        mp.start(); //start media and repeat
                        mp.setLooping(true);
                    } else if (mpPrepared) { //if checkBox is not checked
                        mp.start(); //play selected media
                        mp.setLooping(false);
                    }
                    //after timer finish set spinner custom item to OFF
                    customSpinner.setSelection(0);
                }
            }.start(); //must add .start
        }
        if(SpinnerItemName.equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms: 100 ms added so the first tick displays "00:30".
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
                    //reset the displayed time to the default text
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //call mediaPlayer on TimeFinish method
                    if (mpPrepared && checkBox1.isChecked()) { //if checkBox1 is checked
                        mp.start(); //start media and repeat
                        mp.setLooping(true);
                    } else if (mpPrepared) { //if checkBox is not checked
                        mp.start(); //play selected media
                        mp.setLooping(false);
                    }
                    //after timer finish set spinner custom item to OFF
                    customSpinner.setSelection(0);
                }
            }.start(); //must add .start
        }

        if(SpinnerItemName.equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: the first tick shows "01:00" (1 minute, 0 seconds).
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
                    //reset the displayed time to the default text
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //call mediaPlayer on TimeFinish method
                    if (mpPrepared && checkBox1.isChecked()) { //if checkBox1 is checked
                        mp.start(); //start media and repeat
                        mp.setLooping(true);
                    } else if (mpPrepared) { //if checkBox is not checked
                        mp.start(); //play selected media
                        mp.setLooping(false);
                    }
                    //after timer finish set spinner custom item to OFF
                    customSpinner.setSelection(0);
                }
            }.start(); //must add .start
        }
        if(SpinnerItemName.equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms: the first tick shows "02:00".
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
                    //reset the displayed time to the default text
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //call mediaPlayer on TimeFinish method
                    if (mpPrepared && checkBox1.isChecked()) { //if checkBox1 is checked
                        mp.start(); //start media and repeat
                        mp.setLooping(true);
                    } else if (mpPrepared) { //if checkBox is not checked
                        mp.start(); //play selected media
                        mp.setLooping(false);
                    }
                    //after timer finish set spinner custom item to OFF
                    customSpinner.setSelection(0);
                }
            }.start(); //must add .start
        }

        if(SpinnerItemName.equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms: the first tick shows "05:00".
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
                    //reset the displayed time to the default text
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //call mediaPlayer on TimeFinish method
                    if (mpPrepared && checkBox1.isChecked()) { //if checkBox1 is checked
                        mp.start(); //start media and repeat
                        mp.setLooping(true);
                    } else if (mpPrepared) { //if checkBox is not checked
                        mp.start(); //play selected media
                        mp.setLooping(false);
                    }
                    //after timer finish set spinner custom item to OFF
                    customSpinner.setSelection(0);
                }
            }.start(); //must add .start
        }
        if(SpinnerItemName.equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: the first tick shows "15:00". Under the modulo-60 display, values up to
            // 59:59 would show correctly.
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
                    //reset the displayed time to the default text
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //call mediaPlayer on TimeFinish method
                    if (mpPrepared && checkBox1.isChecked()) { //if checkBox1 is checked
                        mp.start(); //start media and repeat
                        mp.setLooping(true);
                    } else if (mpPrepared) { //if checkBox is not checked
                        mp.start(); //play selected media
                        mp.setLooping(false);
                    }
                    //after timer finish set spinner custom item to OFF
                    customSpinner.setSelection(0);
                }
            }.start(); //must add .start
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:
                // start() is called before setLooping. Both branches start playback; they differ
                // only in whether the clip repeats.
                if (mpPrepared && checkBox1.isChecked()) { //if checkBox1 is checked
                    mp.start(); //start media and repeat
                    mp.setLooping(true);
                } else if (mpPrepared) { //if checkBox is not checked
                    mp.start(); //play selected media
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only when playing; start() later resumes from the paused position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Stop and re-prepare so the next start() plays from the beginning.
                    mp.stop(); //stop here so that on replay play from start
                    mpPrepared = false;
                    mp.prepareAsync(); //prepare again for replay
                    mp.setLooping(false); //set no loop
                    // The loop checkbox is cleared only when something was actually playing or
                    // paused mid-clip; stopping while idle leaves it as is.
                    checkBox1.setChecked(false); //set checkbox to initial state i.e. unchecked
                }
                // Stop also cancels a pending countdown, so the clip will not play later on its
                // own.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                //it will reload activity and reinstantiate onCreate methods
                Women_Sneeze_07.this.startActivity(getIntent());
                Women_Sneeze_07.this.finish();
                break;
            //homeButton onclick listener
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop(); //stop here so that on replay play from start
                    mpPrepared = false;
                    mp.prepareAsync(); //if you implanted asynchronous you must use it and vis-a-versa
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The current screen is not finished, so it stays on the back stack under the new
                // one.
                Women_Sneeze_07.this.startActivity(new Intent(this, ActivityMain.class));
                break;
            //previousIcon onclick listener
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop(); //stop here so that on replay play from start
                    mpPrepared = false;
                    mp.prepareAsync(); //if you implanted asynchronous you must use it and vis-a-versa
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Women_Sneeze_07.this.startActivity(new Intent(this, Women_Sneeze_Main.class));
                break;
            //open the favourites screen
            case R.id.favoriteIcon:
                // Playback and any running timer continue while the favourites screen is open.
                Women_Sneeze_07.this.startActivity(new Intent (this,Favourites.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop(); //stop here so that on replay play from start
                    mpPrepared = false;
                    mp.prepareAsync(); //if you implanted asynchronous you must use it and vis-a-versa
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The next button after this clip wraps to Women_Sneeze_01.
                Women_Sneeze_07.this.startActivity(new Intent(this, Women_Sneeze_01.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop(); //stop here so that on replay play from start
                    mpPrepared = false;
                    mp.prepareAsync(); //if you implanted asynchronous you must use it and vis-a-versa
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Women_Sneeze_07.this.startActivity(new Intent(this, Women_Sneeze_06.class));
                break;
        }
    }

    //checkBox onCheckChangedListener to change the check box image into Loop icon
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox directly instead of the b argument; both hold the new checked state.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //Stop mediaPlayer onDestroy
    @Override
    protected void onDestroy() {
        // Stops sound that would otherwise keep playing after the screen is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling the timer prevents onFinish from starting playback after destruction.
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes after this screen's own cleanup.
        super.onDestroy();
    }

}
