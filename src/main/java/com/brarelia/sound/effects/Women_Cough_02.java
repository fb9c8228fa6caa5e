/*
 * Plays one cough sound streamed from a remote URL, with play, pause, stop, loop and delayed-start
 * controls, alongside banner and native banner ads and a navigation drawer. onCreate sets up the
 * ads and then prepares the MediaPlayer on a single background thread while a progress bar shows;
 * mpPrepared records whether playback may start. Each start path (the play card and every timer
 * finish) checks mpPrepared and takes the looping choice from checkBox1. Each stop path except
 * onDestroy follows stop() with prepareAsync(), so the player returns to the prepared state and
 * the prepared listener sets mpPrepared again. The spinner starts a countdown that plays the sound
 * when it ends and then resets the spinner to Off; navigation actions stop playback and cancel the
 * timer before opening another screen.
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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Women_Cough_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    // web link of the sound
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/women-cough%2Fwomen_cough_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    // media player and timer
    private MediaPlayer mp;
    /**
     * Written from the background preparing thread and the prepared listener, and read on the UI
     * thread before every start; volatile makes the worker's write visible to the UI thread. False
     * means mp must not be started.
     */
    private volatile boolean mpPrepared;
    /**
     * Holds the active delayed-start countdown, or null. A new countdown cancels any earlier one
     * first, so at most one runs at a time.
     */
    private CountDownTimer myCountDownTimer;

    // layouts and widgets
    private DrawerLayout drawerlayout;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    /**
     * Spinner entries in display order. Position 0 is "Off", which is what setSelection(0) returns
     * to after a countdown ends or is cancelled.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Loop toggle. Its state is read only when playback starts, so changing it mid-playback does
     * not change looping until the next start.
     */
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;
    private ImageView ic_loop;
    private AdView adView;

    /**
     * Container for the native banner, filled by inflateAd once an ad loads.
     */
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    /**
     * Log tag shared by the native ad listener callbacks.
     */
    private final String TAG = "Women_Cough_02";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_cough_02);

        // START : Meta Ads
        AudienceNetworkAds.initialize(this);
        // Banner placement id comes from resources; the SDK is initialized on the line before,
        // ahead of creating the ad.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // The banner loads asynchronously; onDestroy releases it through adView.destroy().
        adView.loadAd();

        loadNativeBanner();
        // END : Meta Ads


        // START : Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);
        // One player serves the whole screen. Every button, timer and navigation action works on
        // this instance until onDestroy releases it.
        mp = new MediaPlayer();
        // After stop(), the stop paths call prepareAsync(); this listener is what sets mpPrepared
        // back to true once that asynchronous preparation completes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() below blocks while the remote file is fetched, so it runs on a worker thread
        // to keep the UI responsive.
        Executor myExecutor = Executors.newSingleThreadExecutor();
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Background work
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Make the progress bar visible when the background work begins
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.
                            USAGE_MEDIA).build());
                }

                try {
                    if (mp != null) {
                        // The source is the remote URL, so a missing connection surfaces here or
                        // in prepare() as one of the exceptions caught below.
                        mp.setDataSource(Women_Cough_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; when it returns normally the player is ready and
                        // the flag is set directly on the next line.
                        mp.prepare(); // mediaPlayer can go to ready state
                        mpPrepared = true;
                    }
                }
                catch (IllegalStateException e) {
                    // On any failure mpPrepared stays false, which triggers the error toast below
                    // and keeps every start path from calling mp.start().
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    // Catch-all for anything not matched above, so the worker always reaches the
                    // UI update that hides the progress bar.
                    e.printStackTrace();
                }

                // UI thread is where you should update your UI elements
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hide the progress bar
                        myProgressBar.setVisibility(View.GONE);
                        // Reached after both success and failure; only a failed preparation leaves
                        // the flag false here.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // END : Progress Bar

        // timer spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so customList and the adapter share the same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Setting the adapter and listener makes the Spinner report its initial selection,
        // position 0 ("Off"), which hides the countdown display at start.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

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


        // All cards and icons share this activity's onClick, which dispatches on the view id.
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

        // Raised so the drawer draws above and receives touches over the other views in the
        // layout.
        navigationView.bringToFront();
        // The toggle links the toolbar's hamburger icon to the drawer; syncState matches the icon
        // to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the highlighted drawer entry.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    // START : Meta Ads

    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Callbacks for the native banner load; only onAdLoaded changes the UI, the others just
        // log.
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

                // Only show the ad that is currently requested
                if (nativeBannerAd == null || nativeBannerAd != ad) {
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

        // load ad into the ad view.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner UI from the ad's metadata and registers which views respond to
     * clicks. It runs only after onAdLoaded confirms the ad is current.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Setup the Native banner Ad view and load the ad into the Ad view.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Women_Cough_02.this);
        // Inflated with attachToRoot false so the layout parameters come from the container, then
        // attached explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Women_Cough_02.this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps one AdOptionsView in the container if this runs again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and ANY button to the native ad view
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view shows the ad icon; only the title and call-to-action button are registered
        // as clickable.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    // END : Meta Ads

    // START : Navigation drawer and menu bar
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a closed drawer lets back leave the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId())
        {
            // Opens the main screen and then stops any playback and countdown, since this activity
            // stays in the back stack.
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);

                // Only a playing player is stopped; stop() is followed by prepareAsync() so the
                // sound can play again on return, and the listener restores mpPrepared.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel() does not null the field; setSelection(0) selects "Off", whose branch in
                // onItemSelected cancels again and clears the field when the selection actually
                // changes.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }

                break;

            case R.id.nav_rate:
                try {
                    // The market: scheme is handled by the Play Store app; with no handler
                    // installed, startActivity throws and the catch shows a toast instead.
                    Intent ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(ratingIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the target app for the plain-text share.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            // Same stop-and-reset steps as the Home entry, here before showing the about screen.
            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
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
        // Runs for every item, including ones with no case; returning true marks the item as
        // handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // Store item into an arraylist
    private ArrayList<CustomItem> getCustomList() {
        // The order of these entries fixes the spinner positions, and their labels are the strings
        // onItemSelected compares against.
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

    // Timer options : Off, 15sec, 30sec, 1min, 2min, 5min, 15min
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each branch below compares against the labels given in getCustomList, so renaming an
        // entry there requires the same change here; a label matching no branch does nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        //Off
        if (clickedItem.getSpinnerItemName().equals("Off")){

            // check if the countdown is running or not, cancel it
            if (myCountDownTimer != null) {
                // Cancelling and clearing the field means later stop and navigation paths skip the
                // timer reset.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the countdown row's space in the layout while hiding it.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }


        //15sec
        if (clickedItem.getSpinnerItemName().equals("15sec")){

            // check if the countdown is running or not, cancel it
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 15100 ms with 1000 ms ticks: the extra 100 ms makes the first tick see about 15100
            // ms, so toSeconds gives 15 and the display reads "00:15" rather than starting at
            // "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds, each modulo 60, zero-padded. For example 75000 ms gives
                    // 1 minute and 75 % 60 = 15 seconds, shown as "01:15".
                    @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeString);
                }

                // Same start logic as the play card, then selecting "Off" hides the countdown row
                // and clears the finished timer through onItemSelected.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Starts only when prepared; if preparation failed or a prepareAsync is still
                    // pending, the countdown ends silently.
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


        //30sec
        if (clickedItem.getSpinnerItemName().equals("30sec")){

            // check if the countdown is running or not, cancel it
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms: the first tick sees about 30 seconds and shows "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeString);
                }

                // Resets the display, plays according to the loop box, and returns the spinner to
                // Off, as in the 15 second branch.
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

        //1min
        if (clickedItem.getSpinnerItemName().equals("1min")){

            // check if the countdown is running or not, cancel it
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: toMinutes gives 1 and toSeconds gives 60 % 60 = 0, so the first tick shows
            // "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeString);
                }

                // Same finish behaviour as the shorter options.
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

        //2min
        if (clickedItem.getSpinnerItemName().equals("2min")){

            // check if the countdown is running or not, cancel it
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms: the first tick shows "02:00", since 120 seconds % 60 is 0.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeString);
                }

                // Same finish behaviour as the shorter options.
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

        //5min
        if (clickedItem.getSpinnerItemName().equals("5min")){

            // check if the countdown is running or not, cancel it
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms: the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeString);
                }

                // Same finish behaviour as the shorter options.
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

        //15min
        if (clickedItem.getSpinnerItemName().equals("15min")){

            // check if the countdown is running or not, cancel it
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms: toMinutes gives 15 and the first tick shows "15:00"; the % 60 on minutes
            // only matters from an hour upward, which no option reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {

                    @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(timeString);
                }

                // Same finish behaviour as the shorter options.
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
     * Required by the listener interface; no action is needed when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.playSoundCard:
                // Looping is set right after start from the checkbox state. Pressing play while
                // already playing calls start() again on the running player.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing leaves the player prepared with a non-zero position, which the stop case
                // below also handles.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current instance, so
                // onDestroy releases the player and a fresh one is prepared.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.StopCard:
                // Also catches the paused state: not playing, but prepared and moved past position
                // 0. For a player that has never started, nothing is stopped.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Brings the stopped player back to prepared; mpPrepared stays false until the
                    // prepared listener fires, so an early play press does nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which switches the loop icon back.
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending delayed start and resets the display and spinner.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                break;

            // Bottom navigation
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
                Intent categoryIntent = new Intent(this, Women_Cough_Main.class);
                startActivity(categoryIntent);
                break;

            // Opens the previous sound's screen.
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
                Intent previousSoundIntent = new Intent(this, Women_Cough_01.class);
                startActivity(previousSoundIntent);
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
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            // Opens the next sound's screen.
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
                Intent nextSoundIntent = new Intent(this, Women_Cough_03.class);
                startActivity(nextSoundIntent);
                break;

            // Opens favourites without stopping playback or the countdown.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;

        }
    }

    // CheckBox: switch the loop icon
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly; since only checkBox1 registers this listener, that matches
        // the isChecked argument.
        if (checkBox1.isChecked())
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops only a playing player before release; release() also frees a paused or idle
        // player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling here keeps a pending onFinish from starting the player after it has been
        // released below.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After this call mp must not be used again; the activity is being torn down.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Called last, after the player, timer and ads are released.
        super.onDestroy();
    }
}
