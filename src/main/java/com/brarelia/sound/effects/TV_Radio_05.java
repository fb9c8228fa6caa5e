/*
 * Plays one remote audio clip in a single screen, with play, pause, stop, a loop checkbox and a
 * countdown timer that starts playback when it runs out. onCreate starts a background task that
 * sets the MediaPlayer's source and runs the blocking prepare; the volatile flag mpPrepared gates
 * every start call, so Play does nothing until preparing succeeds. Stop and the navigation actions
 * call stop followed by prepareAsync, and the OnPreparedListener sets the flag again once the
 * player is ready. The spinner's selection picks the timer length, and resetting it to position 0
 * ("Off") is how other handlers clear the timer. A banner ad and a native banner ad from the
 * Audience Network library are loaded alongside and destroyed in onDestroy.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One activity acts as the listener for drawer items, spinner selections, clicks and the loop
 * checkbox, so each callback switches on which view or item fired it.
 */
public class TV_Radio_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LinearLayout LL_TimeView;
    private TextView timeView;
    private DrawerLayout drawerlayout;
    /**
     * Holds at most one running timer: every spinner branch cancels and nulls the old one before
     * creating another.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Built by getCustomList; the spinner positions follow its order, and index 0 must stay "Off"
     * because other handlers reset the timer with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private AdView adView;
    private MediaPlayer mp;
    /**
     * Written on the executor thread after prepare() and on the main thread by the prepared
     * listener and the stop paths, then read on the main thread, so it is volatile for
     * cross-thread visibility.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private NativeAdLayout nativeAdLayout;

    /**
     * Streamed with setDataSource in onCreate, so playback needs a network connection; if loading
     * fails, the flag stays false and a toast reports it.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/demo-bucket.example/o/tv-radio-noise%2Ftv_radio_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    /**
     * Wires up ads, the player, the spinner, the click targets and the drawer; the stream is
     * prepared asynchronously, so the controls exist before the audio is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_radio_05);


        //Meta Audience network BANNER
        AudienceNetworkAds.initialize(this);
        // The placement id comes from a string resource, and the banner is added to the container
        // before loadAd so it shows as soon as an ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // The native banner loads independently and is inflated later, in its onAdLoaded callback.
        loadNativeBanner();


        // Progress bar...
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the main thread but prepared on the executor thread below, so
        // the two threads share it through the mp field.
        mp = new MediaPlayer();
        // Needed for the prepareAsync calls made after a stop: only this callback sets the flag
        // back to true, so Play stays disabled until re-preparing ends.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Online streaming through mediaplayer...
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // prepare() blocks while buffering the remote file, so it runs on a single-thread
        // executor, and every view change is posted back with runOnUiThread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //setting progressBar visible while background processing
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });


                // Set the audio attributes for Android Lollipop and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes have to be set before the player is prepared, which is why
                    // this comes ahead of the try block.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }


                // Each failure is only logged and leaves mpPrepared false, so the toast posted
                // afterwards is the only sign to the user that loading failed.
                try {

                    if (mp != null) {
                        mp.setDataSource(TV_Radio_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // The flag is set right after this returns, because Play must work as soon
                        // as synchronous preparing finishes.
                        mp.prepare(); // might take long! (for buffering, etc)
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Only exceptions other than the three caught above reach this branch. Like
                    // those three, it is just logged, so the progress bar is hidden either way.
                    e.printStackTrace();
                }


                // Runs after the try block whether or not prepare succeeded, so the spinner shown
                // at the start is always hidden again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //disable/gone progressBar when medialPlayer.prepare() background processing is finished
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        // Custom Spinner...
        customSpinner = findViewById(R.id.customIconSpinner);
        // The spinner adapter gets the same list object that getCustomList stores in the field.
        customList = getCustomList();
        CustomAdapter myAdapter = new CustomAdapter(this, customList);
        // When a listener is attached, the spinner also reports its first selection, position 0
        // ("Off"), which only hides the time view.
        if (customSpinner != null) {
            customSpinner.setAdapter(myAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        // find Views by id...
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


        // set onClickListener...
        playSoundCard.setOnClickListener(this);
        // Every control shares the onClick handler below, which tells them apart by view id.
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // Navigation bar...
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before the drawer toggle is built on it, and
        // syncState makes the toggle icon match the drawer's current state.
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }



    //Load Native banner ad
    private static final String TAG = TV_Radio_05.class.getSimpleName();
    /**
     * Kept in a field so onAdLoaded can compare it with the ad it receives and onDestroy can free
     * it.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;

    /**
     * Starts an asynchronous native banner request; the listener's callbacks arrive later and only
     * onAdLoaded changes the screen.
     */
    private void loadNativeBanner(){
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Only the ad held in the field is inflated, so a callback for an older request
                // that has since been replaced is ignored.
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        // The listener is attached through the load config, so every callback above belongs to
        // this one request.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the ad's views from its layout resource, fills them from the ad's metadata and
     * registers them so the SDK tracks clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches any earlier view registration before the ad is bound to newly inflated views.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TV_Radio_05.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad-options view is inserted at index 0 after clearing the container, so it appears
        // once even if this runs again.
        AdOptionsView adOptionsView = new AdOptionsView(TV_Radio_05.this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the title row does not move when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are clickable; the icon is passed separately as
        // the ad's media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }



    /**
     * Back first closes an open drawer; only with the drawer closed does it leave the activity.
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
     * Handles drawer items; leaving for About or Home stops playback and clears the timer first,
     * and the drawer is closed for every item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // Asks the store app to open this package's page; with no app to handle the
                    // market link, the exception below shows a toast.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareSub = "Funny Prank Sound Effects | Free Download";
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // A chooser lets the user pick the app that receives the plain-text share.
                startActivity(Intent.createChooser(myIntent, "Share with:"));
                break;

            case R.id.nav_about:
                startActivity(new Intent(TV_Radio_05.this, AboutApp.class));  //Launch About page when clicked on About.

                // Stop is followed at once by prepareAsync, because a stopped player must be
                // prepared again before start works; the flag stays false until onPrepared fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // setSelection(0) leads to the "Off" branch of onItemSelected, which nulls the
                // timer and hides the time view, so this only cancels it and resets the text.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_home:
                startActivity(new Intent(TV_Radio_05.this, ActivityMain.class));   //Launch Home page when clicked on Home.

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
        // Returning true keeps the tapped item shown as selected in the drawer.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the timer options; onItemSelected matches these exact label strings, so renaming a
     * label here needs the same change there.
     */
    private ArrayList<CustomItem> getCustomList()   // Array list for custom spinner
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
     * Each label maps to a duration; at most one branch matches, and each cancels any running
     * timer before starting its own, so timers never overlap.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through getSelectedItem rather than the position, so the match depends on
        // the label text, not on the list order.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // "Off" also runs when other handlers call setSelection(0), so this branch is what nulls
        // the timer after a stop or after a countdown ends.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItemName.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms makes the first tick show the full length: with about 15100 ms
            // left, toSeconds gives 15, so the label reads "00:15" instead of "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60; with 75000 ms left, that gives
                    // 1 minute and 75 mod 60 = 15 seconds, so "01:15".
                    String myFormattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(myFormattedTime);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The checkbox is read only now, when playback starts, so ticking it while
                    // audio already plays does not change the looping until the next start.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Going back to "Off" hides the time view and nulls the finished timer through
                    // onItemSelected.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String myFormattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(myFormattedTime);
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

        if (clickedItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String myFormattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(myFormattedTime);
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


        if (clickedItemName.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String myFormattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(myFormattedTime);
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

        if (clickedItemName.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String myFormattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(myFormattedTime);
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

        if (clickedItemName.equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // For 900100 ms the first tick shows "15:00", as toMinutes gives 15 and 900 seconds
            // mod 60 leaves 0.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String myFormattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(myFormattedTime);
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
    }

    /**
     * Nothing needs doing here, because clearing the timer is handled by the "Off" selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Routes every button and icon by view id; the navigation icons stop audio and clear the timer
     * before starting the next screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ResetCard:
                // Restarts this screen with its own intent and ends this instance, whose onDestroy
                // releases the player; the new one streams the clip again from the start.
                startActivity(getIntent());
                finish();
                break;

            case R.id.StopCard:
                // The loop flag and the checkbox are reset only when something was playing or
                // paused mid-clip at the moment Stop was pressed.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // prepareAsync right after stop puts the player back into a startable state,
                    // and Play stays disabled until onPrepared sets the flag.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // Same timer reset as the drawer paths: the spinner's return to "Off" does the
                // nulling and hiding.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.playSoundCard:
                // Calling start on a paused player resumes from its current position, so Play also
                // serves as resume after Pause.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // The isPlaying check means Pause does nothing when audio is stopped or not yet
                // started.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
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
                // The target activity starts after the player is stopped, so audio from this
                // screen does not continue behind it.
                startActivity(new Intent(this, TV_Radio_Main.class));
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
                startActivity(new Intent(TV_Radio_05.this, TV_Radio_04.class));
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
                startActivity(new Intent(TV_Radio_05.this, TV_Radio_06.class));
                break;
        }

    }

    /**
     * The loop icon follows the checkbox state; the player's looping itself is set only when
     * playback starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops the player, cancels the timer and frees the player and ads before the activity goes
     * away.
     */
    @Override
    protected void onDestroy() {
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling matters because a timer that outlived the activity would call onFinish and
        // try to start the released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Release follows stop and the timer cancel, so no further calls reach the player after
        // this.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
