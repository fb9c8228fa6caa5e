/*
 * Shows one sound clip streamed from a URL and lets the user play, pause, stop or loop it, start
 * it after a countdown, and move to other screens, with Audience Network banner ads around it.
 * onCreate builds the MediaPlayer and prepares it on a background thread. The volatile flag
 * mpPrepared gates every start: each stop clears it and calls prepareAsync, and the prepared
 * listener sets it again. Picking a spinner entry starts a CountDownTimer whose onFinish plays the
 * clip and selects entry 0 ("Off"). onItemSelected then cancels that timer and hides the
 * countdown. onDestroy stops playback, cancels the timer, releases the player and destroys both
 * ads.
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

public class Helicopter_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in onCreate and prepared on a background thread. The click, timer and navigation
     * handlers run on the UI thread and read it after that.
     */
    private MediaPlayer mp;
    /**
     * Written on the preparing thread and in the prepared listener, and read on the UI thread, so
     * it is volatile. While it is false no start() is issued. That covers both the window before
     * the first prepare finishes and each window between a stop and the matching prepareAsync
     * completing.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    /**
     * Data source handed to the MediaPlayer in the background task. If the server cannot be
     * reached, prepare throws, the flag stays false and the user gets the connection-error toast.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/helicopter%2Fhelicopter_6.mp3?alt=media&token=YOUR_TOKEN";

    private static final String TAG = Helicopter_06.class.getSimpleName();
    private DrawerLayout drawerlayout;

    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    /**
     * Holds at most one running countdown. Every spinner branch cancels and nulls the previous
     * timer before creating a new one, so two timers cannot both finish and start the clip twice.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;

    /**
     * Read at the moment playback starts (Play tap or timer finish) to decide setLooping. Ticking
     * it mid-playback only swaps the loop icon.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;

    //Facebook Banner And Native Banner
    private NativeBannerAd nativeBannerAd;
    /**
     * The 50dp banner and the native banner ad are both kept as fields so onDestroy can destroy
     * them.
     */
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Order matters: the layout must be set before any findViewById, and the player and its
     * prepared listener must exist before the background task touches mp. The spinner, buttons and
     * drawer are wired after preparation has been queued, so the UI becomes usable while the clip
     * is still loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helicopter_06);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        //Facebook Banner
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        loadNativeBanner();

        //Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);
        // The prepared listener is what sets the flag after each prepareAsync issued by the stop
        // and navigation paths. The background task below handles only the first, synchronous
        // prepare.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the stream is ready, so it runs on this single worker thread
        // instead of the UI thread. Every view change from that task goes through runOnUiThread.
        Executor executor = Executors.newSingleThreadExecutor();
        // Creating new thread for my task, In this case, it's MediaPlayer
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The progress bar may only be changed on the UI thread, so showing it is posted
                // there before the blocking work starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Until prepare() returns, mpPrepared stays false, so a tap on Play or a timer
                // finishing does not start the player.
                // Checking the SDK version to avoid Deprecation warnings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Try and catch block in case our device can't connect to internet
                // or our external server gives an error
                try {
                    // Checking if our MediaPlayer instance is not null
                    if (mp != null) {
                        // Preparing our MediaPlayer to get our music file from the link
                        mp.setDataSource(Helicopter_06.this, Uri.parse(mpUrl));
                        // set the audio stream type
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // *Preparing* our MediaPlayer
                        mp.prepare();
                        // Set immediately after prepare returns, so the UI runnable queued below
                        // sees true and shows no error toast.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether preparation succeeded or failed, so the progress bar is hidden in
                // both cases. The error toast depends only on the flag.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // initialize the Spinner's ID
        customSpinner = findViewById(R.id.customIconSpinner);

        // initialize the ArrayList that contains information about the items displayed
        // in the spinner (name of the icon and icon image).
        customList = getCustomList();

        // The adapter shows each timer option with its icon in the Spinner
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The Spinner is wired only if the layout contains it. Without it the timer feature is
        // simply absent.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //PlayStop CheckBox
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon. Looping itself is applied at the next start.
        checkBox1.setOnCheckedChangeListener(this);
        //ImageView
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        //Media controls and navigation icons
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //mediaPlayerSoundClick
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the toolbar's hamburger icon to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked entry in the navigation menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //Facebook Native Button Media
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded has an effect beyond logging: it builds the ad's views. Errors, clicks
        // and impressions are only logged.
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
                // Ignore an ad that is not the current one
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

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Builds the native banner from the loaded ad. It detaches any earlier view binding, inflates
     * native_banner_ad_layout into the container, adds the ad-choices control and fills in the
     * text. It then registers the title and call-to-action button as the only clickable views,
     * with the icon shown in the MediaView.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Helicopter_06.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Helicopter_06.this, nativeBannerAd, nativeAdLayout);
        // The ad-choices container is cleared first, so exactly one AdOptionsView sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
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
                nativeIconView,
                clickableViews);
    }

    //Navigation View
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and About stop the clip and reset the timer before leaving. Rate opens the store
        // page and shows a toast if no app can handle the market URI. Share opens a chooser with
        // fixed text. The drawer is closed for every item, and true marks the item as handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CountDownTimer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 ("Off") makes onItemSelected, when the selection
                    // changes, null the timer and hide the countdown row.
                    customSpinner.setSelection(0);
                }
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
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
                //MediaPlayer
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CountDownTimer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Button Timer
    private ArrayList<CustomItem> getCustomList() {
        // Position 0 must stay "Off", because the stop, navigation and timer-finish paths call
        // setSelection(0) to clear the timer. onItemSelected matches these exact name strings, so
        // renaming an entry here requires the same change there.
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
        // The branch is chosen by the selected item's name, not by position. Every non-Off branch
        // cancels any running timer, shows the countdown row and starts a new one-second-interval
        // timer.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();

        //Off
        if (customItem.getSpinnerItemName().equals("Off")) {

            // "Off" cancels and nulls the timer and hides the countdown row. This branch is also
            // reached when a finished or stopped timer resets the spinner to position 0.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            //Timer 15sec
            if (customItem.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms instead of 15000 lets the first tick, which runs right after start()
                // with about 15100 ms left, display 00:15. toMinutes(15100) % 60 = 0 and
                // toSeconds(15100) % 60 = 15. Without the extra 100 ms, the first tick can land
                // just under 15000 and show 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    // Resets the display, then starts the clip only if it is prepared, looping if
                    // the checkbox is ticked. If the clip is still loading or failed, nothing
                    // plays. Finally it returns the spinner to "Off".
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //PlayAndStop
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

            //30Sec
            if (customItem.getSpinnerItemName().equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first display of 00:30, because toSeconds(30100) = 30 and 30 %
                // 60 = 30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //PlayAndStop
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

            //1minTime
            if (customItem.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms displays 01:00: toMinutes(60100) = 1, and toSeconds(60100) = 60, which
                // % 60 gives 0.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //PlayAndStop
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
            //2minTimeView
            if (customItem.getSpinnerItemName().equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms displays 02:00: toMinutes gives 2 and toSeconds gives 120, which % 60
                // gives 0.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //PlayAndStop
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

            //5minTime
            if (customItem.getSpinnerItemName().equals("5min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms displays 05:00: toMinutes gives 5 and toSeconds gives 300, which % 60
                // gives 0.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //PlayAndStop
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
            //15Min
            if (customItem.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms displays 15:00: toMinutes gives 15 and toSeconds gives 900, which % 60
                // gives 0. The minutes % 60 wrap never matters here, since no option reaches an
                // hour.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //PlayAndStop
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
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //mediaPlayer
    @Override
    public void onClick(View v) {
        // Every view registered in onCreate is dispatched here by id. Paths that leave for another
        // sound or category stop the clip and clear the timer first. The Favourites path does
        // neither.
        switch (v.getId()) {
            case R.id.playSoundCard:
                //PlayAndStop
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // pause keeps the current position. The Stop branch uses that position to
                // recognise a paused clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Matches a playing clip, or a paused one (prepared with position above 0). The
                // flag check comes first, so getCurrentPosition is only queried on a prepared
                // player.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // After stop, playback is prepared again, looping is cleared and the loop
                    // checkbox is unticked. This runs only while audio is playing or paused
                    // mid-clip.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                //CountDownTimer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this same activity with its original intent and finishes the current
                // one. onDestroy then releases the player, and the new instance streams and
                // prepares the clip from scratch.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.previousIcon:
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CountDownTimer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Opens the category list after playback and timer are cleared.
                Intent categoryIntent = new Intent(this, Helicopter_Main.class);
                startActivity(categoryIntent);
                break;
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            case R.id.homeIcon:
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CountDownTimer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);

                break;
            case R.id.mediaNextIcon:
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CountDownTimer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Moves to the next clip's screen. The current player is stopped first so two
                // clips do not overlap.
                Intent nextSoundIntent = new Intent(this, Helicopter_07.class);
                startActivity(nextSoundIntent);
                break;

            case R.id.mediaPreviousIcon:
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CountDownTimer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Moves to the previous clip's screen, after stopping this clip and clearing its
                // timer.
                Intent previousSoundIntent = new Intent(this, Helicopter_05.class);
                startActivity(previousSoundIntent);
                break;
        }
    }

    //Checkbox PlayAndStopListener
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the loop icon changes here. A clip already playing keeps its current looping
        // setting until the next start.
        if (checkBox1.isChecked() == true) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    //onDestroyMediaPlayerAndTimer
    @Override
    protected void onDestroy() {
        // Stop and timer cancel come before release, so a countdown cannot reach onFinish and call
        // start on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        //CountDownTimer
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player's native resources. After this, mp must not be used.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Ad objects are destroyed before super.onDestroy so they stop holding this activity.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
