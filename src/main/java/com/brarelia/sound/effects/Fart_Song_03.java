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
 * Screen for one song. It streams the track from mpUrl into a single MediaPlayer, offers a
 * delayed-start timer and a loop checkbox, and hosts a banner, a native banner and an interstitial
 * ad.
 */
public class Fart_Song_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private TextView timeView;
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private InterstitialAd interstitialAd;
    private AdView adView;
    private ProgressBar myProgressBar;
    /**
     * Created in onCreate and prepared on the background executor in prepareMp(), while every
     * control reads it on the UI thread.
     */
    private MediaPlayer mp;
    private volatile boolean mpPrepared;
    /**
     * Remote audio source. Playback needs network access, and prepareMp() blocks its worker thread
     * until the stream is ready or fails.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET" +
            ".appspot.com/o/fart-songs%2Ffart_song_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = "Fart_Song_03";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_song_03);

        //Meta RealTime Start
        // Meta or Facebook audience network ad initialise
        AudienceNetworkAds.initialize(this);

        //Facebook Start Banner Ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        //Facebook End Banner Ad


        //meta or facebook Start native banner ad
        loadNativeBanner();
        //meta or facebook End native banner ad

        //facebook interstitial ad start
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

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

        // load a new interstitial ad request
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        //facebook interstitial ad end

        //ProgressBar Start
        myProgressBar = findViewById(R.id.myProgressBar);
        // Single worker thread, so mp.prepare(), which blocks for a network stream, never runs on
        // the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // show the ProgressBar while the song is being prepared
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // View changes must go through runOnUiThread because this Runnable runs on
                        // the executor thread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // prepare the song in the background
                prepareMp();
                // update the UI after the song is prepared
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // hide the ProgressBar
                        setProgressBarGone();
                    }
                });
            }
        });
        // progressBar End

        // Timer spinner start
        customSpinner = findViewById(R.id.customIconSpinner);
        // Index 0 of this list must stay "Off". Several handlers reset the timer with
        // setSelection(0).
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // The spinner reports its initial item 0 ("Off") once laid out, which leaves the timer
            // view hidden at start.
            customSpinner.setOnItemSelectedListener(this);
        }
        // Timer spinner end

        // checkBox working start
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon. Looping is applied to mp the next time playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        // checkBox working end

        //Timer View in LinearLayout start
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        //Timer View in LinearLayout end

        //initialise cardView from xml file
        CardView playSoundCard=findViewById(R.id.playSoundCard);
        CardView pauseCard=findViewById(R.id.PauseCard);
        CardView stopCard=findViewById(R.id.StopCard);
        CardView resetCard=findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon=findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon=findViewById(R.id.homeIcon);
        ImageView nextIcon=findViewById(R.id.mediaNextIcon);
        ImageView backIcon=findViewById(R.id.previousIcon);
        ImageView favIcon=findViewById(R.id.favoriteIcon);

        //User-Interaction Touch Listener on cardView
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        favIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);

        //toolbar drawerLayout start
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Keeps the drawer above the content so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Draws the hamburger icon to match the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the current item every time this screen is opened.
        navigationView.setCheckedItem(R.id.nav_home);
        //toolbar drawerLayout end

    }

    //meta or facebook native banner Start method
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
         nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener = new NativeAdListener() {

            // The listener methods that only log are kept because the listener interface requires
            // every callback.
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
    //meta or facebook native banner end method

    //meta or facebook native banner Start method
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the container first, so repeated inflation shows one AdChoices icon rather than
        // stacking them.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and button are clickable. The rest of the row is registered for
        // impressions but does not open the ad.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }
    //meta or facebook native banner end method


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent mainIntent = new Intent(this, ActivityMain.class);
                startActivity(mainIntent);
                // After stop() a MediaPlayer must be prepared again before start(). prepareAsync()
                // returns at once and prepares in the background.
                if(mp.isPlaying())
                {
                    // to stop the sound
                    mp.stop();
                    // to reset the media player
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset spinner value start
                if (myCountDownTimer != null) {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                //reset spinner value end
                break;
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme opens the Play Store app directly. Devices without it
                    // throw ActivityNotFoundException, which is handled below.
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds," +
                        " air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareSub = "Funny Prank Sound Effects | Free Download";
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the receiving app each time instead of using a
                // saved default.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
                if(mp.isPlaying())
                {
                    // to stop the sound
                    mp.stop();
                    // to reset the media player
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset spinner value start
                if (myCountDownTimer != null) {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                //reset spinner value end
                break;
        }
        // Runs for every menu item, including the ones that start another activity.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do Nothing
    }

    /**
     * Labels are matched by exact string in onItemSelected, so renaming one here silently disables
     * its timer.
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
        // getSelectedItem() returns the item at position, the same one this callback was raised
        // for.
        CustomItem item = (CustomItem) parent.getSelectedItem();

        // "Off" cancels any running countdown and hides the timer row. Playback already in
        // progress is not affected.
        if (item.getSpinnerItemName().equals("Off")) {
            // Cancel the CountDownTimer if it's running
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (item.getSpinnerItemName().equals("15sec")) {
                // Cancel the CountDownTimer if it's running
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick fall just above 15 s. For example, 15100
                // ms gives toSeconds = 15, shown as "00:15" rather than "00:14".
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes are taken modulo 60 and seconds modulo 60, so 900100 ms shows
                        // "15:00". A duration of an hour or more would wrap.
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    // When the countdown ends, playback starts with looping set from the checkbox
                    // at that moment, not when the timer was chosen.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Check if the loop checkbox is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            // Set MediaPlayer to loop indefinitely
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            // Stop looping
                            mp.setLooping(false);
                        }

                        // Returns the spinner to "Off", which runs the "Off" branch and clears the
                        // finished timer field.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (item.getSpinnerItemName().equals("30sec")) {
                // Cancel the CountDownTimer if it's running
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30 s plus 100 ms, so the first tick reads "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Check if the loop checkbox is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            // Set MediaPlayer to loop indefinitely
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            // Stop looping
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (item.getSpinnerItemName().equals("1min")) {
                // Cancel the CountDownTimer if it's running
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60 s plus 100 ms. The first tick is 60 s, shown as "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Check if the loop checkbox is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            // Set MediaPlayer to loop indefinitely
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            // Stop looping
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (item.getSpinnerItemName().equals("2min")) {
                // Cancel the CountDownTimer if it's running
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120 s plus 100 ms, shown first as "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Check if the loop checkbox is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            // Set MediaPlayer to loop indefinitely
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            // Stop looping
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (item.getSpinnerItemName().equals("5min")) {
                // Cancel the CountDownTimer if it's running
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300 s plus 100 ms, shown first as "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Check if the loop checkbox is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            // Set MediaPlayer to loop indefinitely
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            // Stop looping
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (item.getSpinnerItemName().equals("15min")) {
                // Cancel the CountDownTimer if it's running
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900 s plus 100 ms, shown first as "15:00".
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeft);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Check if the loop checkbox is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            // Set MediaPlayer to loop indefinitely
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            // Stop looping
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
        }
    }
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Looping is set right after start(), from the checkbox's current state. Pressing
                // play while already playing keeps playing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    // Set MediaPlayer to loop indefinitely
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    // Stop looping
                    mp.setLooping(false);
                }
                break;
            case R.id.previousIcon:
                if(mp.isPlaying())
                {
                    // Stops playback and re-prepares the player in the background, so a return to
                    // this instance can call start() without an extra prepare.
                    mp.stop();
                    // to reset the media player
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset spinner value start
                if (myCountDownTimer != null) {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                //reset spinner value end
                startActivity(new Intent(this, Fart_Songs_Main.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(this,Favourites.class));
                break;
            case R.id.homeIcon:
                if(mp.isPlaying())
                {
                    mp.stop();
                    // to reset the media player
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset spinner value start
                if (myCountDownTimer != null) {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                //reset spinner value end
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying())
                {
                    mp.stop();
                    // to reset the media player
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset spinner value start
                if (myCountDownTimer != null) {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                //reset spinner value end
                startActivity(new Intent(this,Fart_Song_02.class));
                break;
            case R.id.mediaNextIcon:
                if(mp.isPlaying())
                {
                    mp.stop();
                    // to reset the media player
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //reset spinner value start
                if (myCountDownTimer != null) {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                //reset spinner value end

                //for meta full screen ad start
                // Check if interstitialAd has been loaded successfully
                if(interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }else{
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                // for meta full screen ad end
                startActivity(new Intent(this,Fart_Song_04.class));
                break;
            case R.id.PauseCard:
                // pause() keeps the playback position, so the next start() resumes from it. It is
                // guarded because pausing a player that is not playing has no purpose here.
                if(mp.isPlaying())
                {
                    // Pause the sound
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Unchecking the box also swaps the loop icon through onCheckedChanged. This
                // happens only when sound was actually playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {

                    // to stop the sound
                    mp.stop();
                    // to reset the media player
                    mpPrepared = false;
                    mp.prepareAsync();
                    // turn looping off
                    mp.setLooping(false);
                    checkBox1.setChecked(false);

                }
                //reset spinner value start
                if (myCountDownTimer != null) {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                //reset spinner value end
                break;
            case R.id.ResetCard:
                // Relaunches the same intent and finishes this instance. The new one gets a fresh
                // player, timer and ads.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the box state directly, which always equals isChecked here.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    /**
     * The timer is cancelled so onFinish cannot call mp.start() after the activity is gone. The
     * spinner is not reset because the screen is closing.
     */
    @Override
    protected void onDestroy() {
        // Stop the player if it is playing
        if (mp.isPlaying()) {
            // to stop the sound
            mp.stop();
        }
        //reset spinner value start
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        //reset spinner value end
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

    private void setProgressBarGone() {
        // Runs on the UI thread through runOnUiThread in onCreate.
        myProgressBar.setVisibility(View.GONE);
        if (!mpPrepared) {
            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
        }
    }

    //Prepare the song start
    private void prepareMp() {
        // If Build Version is Lollipop or Greater
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Set Audio Attributes
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
        }
        // Try Catch Block
        try {

            // Continue only if mp is available
            if (mp != null) {

                // Setting Source for the mp
                mp.setDataSource(this, Uri.parse(mpUrl ));
                // Setting Audio Stream Type
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparing mp
                mp.prepare();
                mpPrepared = true;

            }
        } catch (IllegalStateException se) {
            se.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (IllegalArgumentException ie){
            ie.printStackTrace();
        } catch (Exception e) {
            // Any other exception is also only printed; setProgressBarGone() then shows the toast.
            e.printStackTrace(); }

    }
    //Prepare the song End
}
