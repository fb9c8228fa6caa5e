/*
 * Plays one remote gun sound clip through a single MediaPlayer, with play, pause, stop, an
 * optional loop and an optional delayed start, inside a navigation drawer with two Audience
 * Network ad slots. onCreate starts the ads, then gives the player to a one-off worker thread that
 * sets its source and prepares it while a progress bar shows. The volatile mpPrepared flag is the
 * gate that every start path checks. A spinner choice starts a CountDownTimer whose onFinish
 * starts the clip with the loop setting read from checkBox1 at that moment and then selects "Off"
 * to clear the timer. Handlers that open another screen from the drawer or the arrow icons first
 * stop a playing clip, re-prepare it asynchronously and cancel the timer.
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
 * Acts as its own listener for the drawer menu, the timer spinner, every card and icon click and
 * the loop checkbox, so the click and menu handlers branch on the view or item id.
 */
public class Gun_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private ImageView ic_loop;
    /**
     * The one player for the clip: created in onCreate, prepared on the worker thread, re-prepared
     * with prepareAsync after each stop, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Checked before every mp.start() in this class. It is volatile because the worker thread
     * writes it and UI-thread handlers read it. The stop paths clear it just before prepareAsync,
     * so taps made during re-preparation do nothing.
     */
    private volatile boolean mpPrepared;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds the loop choice. It is read only when a clip starts, so toggling it while sound plays
     * just swaps the loop icon.
     */
    private CheckBox checkBox1;
    //Banner Ad
    private AdView adView;
    //FaceBook Ad
    private LinearLayout nativeAdView;
    /**
     * The current native ad. onAdLoaded compares the callback's ad with this field to drop stale
     * loads, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    //---------Progress Bar-------------------
    private ProgressBar myProgressBar;
    //------countdown timer-----//
    private CountDownTimer myCountDownTimer;

    /**
     * Passed to setDataSource on the worker thread. If that fetch or the prepare fails, mpPrepared
     * stays false and the connection toast appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/gun%2Fgun_10.mp3?alt=media&token=YOUR_TOKEN";
    /**
     * Tag for the native ad listener's log messages.
     */
    private final String TAG = "Gun_10"; //Logcat

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gun_10);
        //Load Facebook Ads--
        AudienceNetworkAds.initialize(this);
        //BannerAd
        adView = new AdView(this,
                getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // The native banner loads on its own, and its listener inflates it into the layout when it
        // arrives.
        loadNativeBanner();
        //------initializing ProgressBar----------
        myProgressBar = findViewById(R.id.myProgressBar);
        // mp exists before any click listener is attached, so the handlers call it without null
        // checks. Until the worker finishes, it is not yet prepared.
        mp = new MediaPlayer();
        // Runs after each prepareAsync issued by the stop and navigation handlers and sets
        // mpPrepared again, so the play card and timers work once re-preparation ends.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //-------ProgressBar END------------------
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the worker posts the visibility
                // change back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress Bar VISIBLE during MP3 Loading //
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is prepared on the worker thread and read by click handlers on the UI thread;
                // a tap before prepare() returns finds mpPrepared false and does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes exist only from API 21, hence the version guard. On older
                    // devices only the stream type set below applies.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // On any failure here mp stays in the idle or initialized state and mpPrepared
                // stays false, so the play card and timers do not call start().
                try {
                    if (mp!=null){
                        // The MediaPlayer state machine needs this order: data source, then stream
                        // type, then prepare. Calling prepare before a source is set throws
                        // IllegalStateException, which lands in the first catch.
                        mp.setDataSource(Gun_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until the clip can play or throws. mpPrepared is set only after
                        // it returns normally.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException ex){
                    ex.printStackTrace();
                } catch (IOException ex){
                    ex.printStackTrace();
                } catch (IllegalArgumentException ex){
                    ex.printStackTrace();
                } catch (Exception ex){
                    // Only exceptions not caught above reach this branch; the Toast is shown on
                    // the UI thread below.
                    ex.printStackTrace();
                }
                // Runs after success and after every caught failure, so the progress bar is hidden
                // either way, and the toast appears only when mpPrepared is still false.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       // When MP3 loading has finished PB Gone //
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        //Select Timer
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns customList, so the field and the adapter share one seven-item
        // list. Its first entry, "Off", is the position 0 that every setSelection(0) returns to.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Checkbox changes go to onCheckedChanged, which only swaps the loop icon.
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

        // All nine clickable views share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Moves the navigation view to the top of its siblings' z-order, so it is drawn and
        // touched above the main content.
        navigationView.bringToFront();
        //shows the slide button//
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toggle's hamburger icon to the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights home as the checked drawer item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }
    //-------------------------------------------------------//
    ///////// FaceBook Native Banner Ad ///////////
    //-------------------------------------------------------//
    //Load Facebook Ad method--
    private void loadNativeBanner(){
        // The placement id comes from a string resource. Only the listener's onAdLoaded puts the
        // ad on screen, while the other callbacks only log.
        nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets."); // Native ad finished downloading all assets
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
                // Drops a loaded callback for any ad other than the one in the field, or one
                // arriving after the field became null, so only the latest request is shown.
                if(nativeBannerAd == null || nativeBannerAd != ad){  // Ignore ads other than the current one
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
                        .withAdListener(listener)
                        .build());
    }
    //inflateAd method
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The view is inflated with attachToRoot false and then added explicitly, so each call
        // appends one more ad view to the container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is bound to this ad and container. Clearing its holder first leaves
        // exactly one options icon, at index 0.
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
        // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and Call to Action to the ad
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button respond to taps. The MediaView is passed as the
        // ad's icon view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
    //Close the drawer on back press if it is open//
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //-----Navigation Menu Items------//
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Share and rate leave playback and the timer untouched. Home and about start the new
        // screen, then stop a playing clip and cancel the timer.
        switch (item.getItemId()) {
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // createChooser makes the system show a picker of apps that accept plain text.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                //-------Navigation Item Home "If" MP is playing//
                if (mp.isPlaying()) {
                    // stop() takes the player out of the prepared state. So mpPrepared is cleared
                    // before prepareAsync and restored by the onPrepared listener, and start() is
                    // blocked in between.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //---------Count down timer cancel process//////
                if (myCountDownTimer != null) {
                    // reset text view and cancel the count down timer
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 makes the spinner report "Off". onItemSelected then
                    // nulls myCountDownTimer and hides the time view, which is why this branch
                    // only cancels the timer and resets the text.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                //------- When Navigation Item AboutApp Clicked---------------//
                if (mp.isPlaying()) {
                    // Same stop and re-prepare sequence as the home item, run after the about
                    // screen has been started.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //---------Count down timer cancel process//////
                if (myCountDownTimer != null) {
                    // reset text view and cancel the count down timer
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // The drawer closes for every item, including ids with no case. Returning true marks the
        // selection as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    //----Spinner Code with Custom List//
    private ArrayList<CustomItem> getCustomList() {

        // Rebuilds the field on each call. onItemSelected matches these names by exact string, so
        // renaming an entry here needs the same change there.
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
        // The item is taken from the spinner's current selection, not from position, and its
        // display name picks the branch below.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        String clickItemName = clickItem.getSpinnerItemName();
        //countdown timer or cancel timer Off From Here onItemSelected//
        if (clickItemName.equals("Off")) {
            //-------------Count Down Timer-----------------
            if (null != myCountDownTimer) {
                // Cancelling and nulling here is how the other handlers clear the timer too, since
                // they end with setSelection(0), which lands in this branch.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //Hide timer_Card_view LinearLayout
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch cancels any running timer before creating its own, so at most
            // one countdown runs. Only one name can match, so the separate ifs act as one chain.
            if (clickItemName.equals("15sec")) {
                //-------------Count Down Timer-----------------
                if (null != myCountDownTimer) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                //show LinearLayout Time_Card_View
                LL_TimeView.setVisibility(View.VISIBLE);
                //adding 100ms to fix countdown time
                myCountDownTimer = new CountDownTimer(15100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //Convert milliseconds into minutes and seconds//
                        String timerText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timerText);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Starts the clip only if preparation has finished. With the box checked
                        // it loops until stopped, otherwise it plays once. If the player is still
                        // preparing, the countdown ends with no sound.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning the spinner to "Off" reruns onItemSelected, which nulls this
                        // finished timer and hides the time view.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            //-------Countdown timer 30sec-------------------
            if (clickItemName.equals("30sec")) {
                //-------------Count Down Timer-----------------
                if (null != myCountDownTimer) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                //show LinearLayout Time_Card_View
                LL_TimeView.setVisibility(View.VISIBLE);
                //adding 100ms to fix countdown time
                myCountDownTimer = new CountDownTimer(30100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //Convert milliseconds into minutes and seconds//
                        String timerText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timerText);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            //--- Countdown timer 1min-----------------
            if (clickItemName.equals("1min")) {
                //-------------Count Down Timer-----------------
                if (null != myCountDownTimer) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                //show LinearLayout Time_Card_View
                LL_TimeView.setVisibility(View.VISIBLE);
                //adding 100ms to fix countdown time
                myCountDownTimer = new CountDownTimer(60100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //Convert milliseconds into minutes and seconds//
                        String timerText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timerText);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            //--- Countdown timer 2min-----------------
            if (clickItemName.equals("2min")) {
                //-------------Count Down Timer-----------------
                if (null != myCountDownTimer) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                //show LinearLayout Time_Card_View
                LL_TimeView.setVisibility(View.VISIBLE);
                //adding 100ms to fix countdown time
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //Convert milliseconds into minutes and seconds//
                        String timerText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timerText);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            //-- Countdown timer 5min-----------------//
            if (clickItemName.equals("5min")) {
                //-------------Count Down Timer-----------------
                if (null != myCountDownTimer) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                //show LinearLayout Time_Card_View
                LL_TimeView.setVisibility(View.VISIBLE);
                //adding 100ms to fix countdown time
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //Convert milliseconds into minutes and seconds//
                        String timerText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timerText);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            //-- Countdown timer 15min-----------------//
            if (clickItemName.equals("15min")) {
                //-------------Count Down Timer-----------------
                if (null != myCountDownTimer) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                //show LinearLayout Time_Card_View
                LL_TimeView.setVisibility(View.VISIBLE);
                //adding 100ms to fix countdown time
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        //Convert milliseconds into minutes and seconds//
                        String timerText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timerText);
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
                        customSpinner.setSelection(0);
                    }
                }.start();
            } //------ 15min END---------------//
        }
    }
    /**
     * Nothing happens when the selection is cleared, and any running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
    //----All Media on click perform here----------------------//
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.playSoundCard:
                // The loop flag is set right after start from the checkbox's current state.
                // Tapping again while playing calls start() on a started player, which simply
                // keeps playing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            //--------PauseCard on click perform here-----------------//
            case R.id.PauseCard:
                // Pauses only a playing clip. mpPrepared stays true, so the next play tap resumes
                // from the paused position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            //--------StopCard on click perform here-----------------//
            case R.id.StopCard:
                // Looping and the checkbox are cleared only when sound was playing or paused
                // mid-clip; a stop while idle keeps the loop choice.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-preparation runs in the background. The onPrepared listener sets
                    // mpPrepared again, and play taps in between do nothing.
                    mp.prepareAsync();
                    //Add ------looping stop----------
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which switches the icon back to the plain
                    // loop image.
                    checkBox1.setChecked(false);
                }
                //---------Count down timer cancel process//////
                if (myCountDownTimer != null) {
                    // reset text view and cancel the count down timer
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The "Off" selection that follows makes onItemSelected drop the timer
                    // reference and hide the countdown row.
                    customSpinner.setSelection(0);
                }
                break;
            //--------ResetCard on click perform here-----------------//
            case R.id.ResetCard:
                //-Restart this activity--//
                startActivity(this.getIntent());
                // Finishing after starting this screen's own intent recreates it. onDestroy on
                // this instance stops and releases the player and cancels the timer, and the new
                // instance prepares a fresh player.
                this.finish();
                break;
            //--------favoriteIcon on click perform here-----------------//
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(this, Favourites.class));
                break;
            //--------mediaPreviousIcon on click perform here-----------------//
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //---------Count down timer cancel process//////
                if (myCountDownTimer != null) {
                    // reset text view and cancel the count down timer
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Gun_09 is started only after the clip is stopped and the countdown cancelled, so
                // neither keeps running behind it.
                startActivity(new Intent(this, Gun_09.class));
                break;
            //--------mediaNextIcon on click perform here--------------//
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //---------Count down timer cancel process//////
                if (myCountDownTimer != null) {
                    // reset text view and cancel the count down timer
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same clean-up as the previous arrow before Gun_11 is started.
                startActivity(new Intent(this, Gun_11.class));
                break;
            //-----previousIcon on click perform here-----------------//
            case R.id.previousIcon:
                //-------Previous Button Handle Process here---MP stop & countdownTimer Cancel-//
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //---------Count down timer cancel process//////
                if (myCountDownTimer != null) {
                    // reset text view and cancel the count down timer
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Resetting the spinner here also hides the time view through the "Off" branch
                    // before Gun_Main opens.
                    customSpinner.setSelection(0);
                }
                // Start parent activity (Gun_Main)Activity---//
                startActivity(new Intent(this, Gun_Main.class));
                break;
            //-----homeIcon on click perform here---------------------//
            case R.id.homeIcon:
                //when process stop the mp & countdownTimer cancel by process//
                //---Stop the mp music-------------//
                if (mp.isPlaying()) {
                    // Same stop and re-prepare sequence as the other navigation paths, run before
                    // ActivityMain is started.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                //Countdown timer cancel process//
                if (myCountDownTimer != null) {
                    // reset text view and cancel the count down timer
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //go back to ActivityMain.class when homeIcon Clicked//
                startActivity(new Intent(this, ActivityMain.class));
                break;
        }
    }
    /**
     * Reads checkBox1 instead of the isChecked argument. Both describe the same box, the only view
     * registered with this listener here. Only the icon changes, and the loop flag takes effect at
     * the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //----Button Effect//
        if (checkBox1.isChecked()) {
            //loop_repeat_one//
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            //loop_repeat//
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops a playing clip, then cancels any countdown so its onFinish cannot call start() on a
     * released player. It then releases the player and destroys both ads before calling the
     * superclass.
     */
    @Override
    protected void onDestroy() {
        // Only a playing player is stopped here; the player is released at the end of this method.
        if (mp.isPlaying()) {
            mp.stop();
        }
        //Cancel Currently running timer
        if (myCountDownTimer != null) {
            //Cancel Currently running timer
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release() frees the player's resources. Nothing in this instance uses mp after this
        // point.
        mp.release();
        // Each ad is destroyed only if its object was created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
