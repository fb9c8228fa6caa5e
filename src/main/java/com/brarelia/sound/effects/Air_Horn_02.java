/*
 * Streams one remote sound clip into a MediaPlayer and lets the user play, pause, stop, loop or
 * delay it with a countdown, next to a banner ad, a native banner ad, a navigation drawer and a
 * bottom bar of navigation icons. onCreate starts both ad loads, then a single background thread
 * prepares the player synchronously and posts it back to the UI thread, which keeps it only if
 * preparation succeeded and the screen still exists. The fields mp and mpPrepared are the shared
 * playback state: every start() call is gated on mpPrepared, and stop paths clear it, call
 * prepareAsync and wait for the prepared listener to set it again. A spinner selection starts a
 * CountDownTimer whose onFinish plays the clip and resets the spinner to "Off", and onDestroy
 * releases the player, cancels the timer and destroys the ads.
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

public class Air_Horn_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Stays null until the background load succeeds and the UI thread adopts the player; set back
     * to null in onDestroy after release, so every use outside the play gate checks for null
     * first.
     */
    private MediaPlayer mp;
    /**
     * Set first thing in onDestroy and read by the UI-thread hand-off runnable, so a player that
     * finishes loading after the screen is gone gets released instead of adopted.
     */
    private boolean destroyed;
    /**
     * Gate for every start() call. It is true after adoption or once a later prepareAsync
     * completes, and false between a stop() and that completion, because a stopped player cannot
     * be started.
     */
    private boolean mpPrepared;
    /**
     * At most one timer is live: every spinner branch cancels the previous one before creating its
     * own, and the "Off" branch also sets this back to null.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    private AdView adView;

    private final String TAG = "Air_Horn_02";

    /**
     * Held as a field so onAdLoaded can compare identity with the ad it is called for, and so
     * onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;

    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Remote address passed to setDataSource on the background thread, so loading needs the
     * network; an unreachable address leaves the player unprepared and shows the connection toast.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/air-horn%2Fair_horn_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Order matters here: setContentView must run before any findViewById, and myProgressBar must
     * be assigned before the executor starts, because the first runnable it posts uses that field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_02);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // Create a Banner
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is created in code and attached to this container, so the layout only needs
        // to supply an empty LinearLayout.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Loads asynchronously; the native ad view is only inflated later from the listener's
        // onAdLoaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        //runs the blocking code in a new thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                //Start the loading animation:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Change something on the UI that you want to show as the task has started
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //import data to the MediaPlayer
                final MediaPlayer player = new MediaPlayer();
                // AudioAttributes exist only from API 21; on older devices the stream type set in
                // the try block is the only audio routing applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    player.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                // Stays false if any step below throws, which sends the UI runnable into the
                // release branch and shows the error toast.
                boolean prepared = false;
                try {
                    if (player != null) {
                        player.setDataSource(Air_Horn_02.this, Uri.parse(mpUrl));
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare, so once it returns without throwing the player can
                        // be started directly without waiting for a callback.
                        player.prepare();
                        prepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception ex){
                    ex.printStackTrace();
                }

                //Stop the loading animation:
                final boolean ready = prepared;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Change something on the UI thread again, after the task finishes
                        myProgressBar.setVisibility(View.GONE);
                        // The player is handed to the UI thread only once it is prepared and
                        // while this screen is still alive.
                        if (ready && !destroyed) {
                            // mp is only written on the UI thread, so click handlers and timer
                            // callbacks, which also run there, see either null or a fully prepared
                            // player.
                            mp = player;
                            mpPrepared = true;
                            // This player is already prepared, so the listener does not fire now;
                            // it fires after each later prepareAsync from the stop paths and
                            // re-opens the play gate.
                            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    mpPrepared = true;
                                }
                            });
                        } else {
                            // Frees the native player in both unused cases: preparation failed, or
                            // the screen was destroyed while the clip was loading.
                            player.release();
                            // A destroyed screen gets no toast even when loading failed, since its
                            // context is already finishing.
                            if (!ready && !destroyed) {
                                Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

        // Custom Spinner item list
        customSpinner = findViewById(R.id.customIconSpinner);
        // The list order fixes the spinner positions; position 0 must stay "Off" because every
        // reset path calls setSelection(0) to turn the timer off.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Only the spinner is null-checked; the other views below are used directly and must exist
        // in the layout.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Check if ( ) looping is checked or not:
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; the checked state is read again each
        // time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All four transport cards and the five navigation icons share onClick, which dispatches
        // on the view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // navigation drawer menu
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the drawer above sibling content so it is drawn on top and receives touches
        // before the views beneath it.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        // Add the listener
        drawerlayout.addDrawerListener(toggle);
        // Aligns the toolbar's drawer indicator with the drawer's current open or closed state
        // after the toggle is attached.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the home entry in the drawer menu; selecting it still goes through
        // onNavigationItemSelected.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Builds a native banner request with a listener and starts loading; nothing is shown until
     * onAdLoaded passes the identity check and calls inflateAd. Errors are only logged, leaving
     * the container empty.
     */
    private void loadNativeBanner() {
        // Create a native banner ad
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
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

                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Returning here leaves the native container as it was; only the request
                    // stored in nativeBannerAd is ever inflated.
                    return;
                }
                // Inflate Native Banner Ad into Container.
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad was clicked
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
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Inflates the native banner layout into its container and fills it from the ad's metadata.
     * unregisterView runs first so the ad is not bound to earlier views while new ones are
     * registered at the end.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view needs both the ad and the outer layout; the choices container is
        // cleared first so it holds just this one view.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Back first closes an open drawer; only when it is already closed does the default behaviour
     * finish this screen.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Home and About start the target screen, then stop playback and reset the timer; Rate opens
     * the store page; Share opens a chooser. Any id closes the drawer, and the method always
     * reports the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.nav_home:
                startActivity(new Intent(Air_Horn_02.this, ActivityMain.class));
                // A stopped MediaPlayer must be prepared again before start(), so stop() is
                // followed by prepareAsync and the play gate stays closed until the listener
                // fires; a paused player is not stopped here.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset CountDownTimer:
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(Air_Horn_02.this, AboutApp.class));
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset CountDownTimer:
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Opens the store through the market scheme; on a device with no handler startActivity
            // throws ActivityNotFoundException, which is turned into a toast.
            case R.id.nav_rate:
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                // Plain-text share whose subject and body are fixed strings; the chooser lets the
                // user pick any app that accepts text.
                Intent SharingIntent = new Intent(Intent.ACTION_SEND);
                SharingIntent.setType("text/plain");
                String body = "Funny Prank Sound Effects:\n";
                body += "Enjoy +250 realistic prank sounds, air horn, hair clipper, " +
                        "Sneeze, Scary.. to prank your friends. \n";
                body += " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                SharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                SharingIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(SharingIntent, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START); // close the drawer menu
        return true;
    }

    //Custom Spinner item list definition:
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

    //Code for the Spinner:
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        // "Off" also runs when a finished timer resets the spinner, which is what nulls that spent
        // timer and hides the countdown.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            // Cancel the Lefttimer if it exist
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedItem.getSpinnerItemName().equals("15sec"))
        {
            // Cancel the Lefttimer if it exist
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // Ticks every 1000 ms; each tick formats the remaining time as minutes and seconds,
            // each taken modulo 60, so 7100 ms shows "00:07".
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String timerString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timerString);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // When the clip is not ready the finish only resets the display and spinner;
                    // no playback is attempted.
                    if (!mpPrepared) {
                        // Nothing to play until the clip is loaded and prepared.
                    }
                    // Repeat the sound endless:
                    else if (checkBox1.isChecked()) {
                        // Looping is set right after start, following the checkbox state at the
                        // moment the countdown ends.
                        mp.start();
                        mp.setLooping(true);
                    }
                    // Play sound only one time:
                    else {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Reset Spinner:
                    customSpinner.setSelection(0);
                }
            }.start();


        }
        if (clickedItem.getSpinnerItemName().equals("30sec"))
        {
            // Cancel the Lefttimer if it exist
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms makes the first tick show "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String timerString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timerString);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Same gate as the play card: mp may be null or re-preparing after a stop.
                    if (!mpPrepared) {
                        // Nothing to play until the clip is loaded and prepared.
                    }
                    // Repeat the sound endless:
                    else if (checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    // Play sound only one time:
                    else {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Reset Spinner:
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("1min"))
        {
            // Cancel the Lefttimer if it exist
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms is 1 minute and 0 whole seconds, shown as "01:00" on the first tick.
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String timerString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timerString);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (!mpPrepared) {
                        // Nothing to play until the clip is loaded and prepared.
                    }
                    // Repeat the sound endless:
                    else if (checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    // Play sound only one time:
                    else {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Reset Spinner:
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("2min"))
        {
            // Cancel the Lefttimer if it exist
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms makes the first tick show "02:00"; the display counts down through "01:59"
            // as the seconds wrap modulo 60.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String timerString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timerString);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (!mpPrepared) {
                        // Nothing to play until the clip is loaded and prepared.
                    }
                    // Repeat the sound endless:
                    else if (checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    // Play sound only one time:
                    else {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Reset Spinner:
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("5min"))
        {
            // Cancel the Lefttimer if it exist
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms is 5 minutes and 0 seconds, so the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String timerString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timerString);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (!mpPrepared) {
                        // Nothing to play until the clip is loaded and prepared.
                    }
                    // Repeat the sound endless:
                    else if (checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    // Play sound only one time:
                    else {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Reset Spinner:
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("15min"))
        {
            // Cancel the Lefttimer if it exist
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms shows "15:00" first; since minutes are taken modulo 60, this format only
            // holds for durations under an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String timerString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timerString);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (!mpPrepared) {
                        // Nothing to play until the clip is loaded and prepared.
                    }
                    // Repeat the sound endless:
                    else if (checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    // Play sound only one time:
                    else {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Reset Spinner:
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * Required by the listener interface; a running timer keeps counting.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //nichts tun wir brauchen hier nichts zu tun
    }

    /**
     * Dispatches every registered card and icon by view id. Navigation icons other than Favourites
     * stop playback and reset the timer before starting their target screen.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            // Play the sound:
            case R.id.playSoundCard:
                // mp is null until the load succeeds and is unprepared between a stop and its
                // prepareAsync completing; both cases leave the press without effect.
                if (!mpPrepared) {
                    // Nothing to play until the clip is loaded and prepared.
                    break;
                }
                // start() on a paused player resumes from the paused position, and looping follows
                // the checkbox state at the moment of the press.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps the position, which lets the Stop case below recognise a paused clip
                // by a position greater than zero.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stop also turns looping off and clears the checkbox, but only if the sound was
                // playing or paused mid-clip at that moment.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    // After this, play stays blocked until the async prepare finishes and the
                    // prepared listener reopens the gate.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                //Reset CountDownTimer:
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one;
                // onDestroy releases the player and the new instance loads the clip again from the
                // network.
                startActivity(getIntent());
                finish();
                break;

            // Dashboard bottom navigation
            case R.id.previousIcon:
                // Stops only a playing clip; a paused clip keeps its position while the other
                // screen is shown.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset CountDownTimer:
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Air_Horn_02.this, Air_Horn_Main.class));
                break;
            case R.id.favoriteIcon:
                // Starts Favourites without stopping playback or cancelling the timer, so both
                // continue in this screen.
                startActivity(new Intent(Air_Horn_02.this, Favourites.class));
                break;
            case R.id.homeIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset CountDownTimer:
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Air_Horn_02.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset CountDownTimer:
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Previous and next icons open neighbouring clip screens after the same stop and
                // timer reset as the home icon.
                startActivity(new Intent(Air_Horn_02.this, Air_Horn_01.class));
                break;
            case R.id.mediaNextIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Reset CountDownTimer:
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Air_Horn_02.this, Air_Horn_03.class));
                break;
        }
    }

    //Repeat sound (settings for the checkBox1):
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * destroyed is set first so a background load that completes later releases its own player
     * instead of adopting it. The player is released and nulled, and the timer is cancelled so
     * onFinish cannot fire after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        // Stop the sound and free the player
        if (mp != null) {
            mp.release();
            mp = null;
        }
        //Reset CountDownTimer:
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after the player and both ads are freed.
        super.onDestroy();
    }
}
