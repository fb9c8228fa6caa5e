/*
 * Plays one remote clapping-and-cheering clip on a screen that also holds a banner ad, a native
 * banner ad, a delay timer, a loop checkbox and a navigation drawer. onCreate starts the ads, then
 * downloads and prepares the MediaPlayer on a worker thread and sets mpPrepared once playback can
 * start; every start call checks that flag first. The spinner picks a countdown whose onFinish
 * plays the clip, looping if the checkbox is ticked, and then selects Off again. Stopping or
 * leaving the screen stops the player and calls prepareAsync, which clears mpPrepared until the
 * prepared listener sets it back; onDestroy releases the player and both ads.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, every card and icon click,
 * and the loop checkbox, so each callback tells its source apart by view id or item id.
 */
public class Clapping_Cheering_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ProgressBar myProgressBar;
    private MediaPlayer mp;
    /**
     * Written on the worker thread and in the player's prepared callback but read on the UI
     * thread, hence volatile; it is also false after each stop until prepareAsync completes.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote clip location, parsed to a Uri and handed to setDataSource on the worker thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/clapping%2Fclapping_cheering_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private Spinner customSpinner;
    /**
     * Holds the seven timer choices; onItemSelected matches them by label text, so a label renamed
     * in getCustomList must be renamed in onItemSelected too.
     */
    private ArrayList<CustomItem> customList;
    /**
     * At most one countdown exists at a time, because every spinner branch cancels and nulls the
     * old one before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    private DrawerLayout drawerlayout;
    private TextView timeView;
    private LinearLayout nativeAdView,LL_TimeView;
    private ImageView ic_loop;
    private CheckBox checkBox1;
    private AdView adView;
    private final String TAG = Clapping_Cheering_11.class.getSimpleName();
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before every findViewById below, which would otherwise find no
        // views.
        setContentView(R.layout.clapping_cheering_11);


        //banner view ads
        AudienceNetworkAds.initialize(this);
        // The ad SDK is initialized just above, before this AdView is built and loaded into the
        // banner container.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


        // The native banner loads asynchronously; its views are only built later by inflateAd,
        // from the loaded callback.
        loadNativeBanner();


        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created here on the UI thread but configured and prepared on the worker
        // below; the prepared listener serves the prepareAsync calls made after each stop.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor keeps the blocking network prepare off the UI thread; progress
        // bar changes are posted back with runOnUiThread because views may only be touched on the
        // UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);

                    }
                });


                // mp is prepared on the executor thread, so play and the timers start it only once
                // mpPrepared is set.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // AudioAttributes exist only from API 21, so older devices rely on the
                    // setAudioStreamType call below alone.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Clapping_Cheering_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // The synchronous prepare blocks this worker thread until the remote file
                        // is buffered or fails; on failure mp stays unprepared and later start
                        // calls are skipped.
                        mp.prepare();
                        // Set here as well as in the listener so play works as soon as the
                        // blocking prepare returns.
                        mpPrepared = true;

                    }
                } catch (IllegalStateException e) {
                    // Every catch only logs the stack trace; mpPrepared stays false, which makes
                    // the UI-thread block below show the connection toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // The Toast is shown through runOnUiThread below, not from the worker thread.
                    e.printStackTrace();
                }

                //to hide the progressbar

                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // mpPrepared is read after prepare has returned or thrown, so false here
                        // means the clip could not be loaded.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });

        //spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so customList and the adapter share one list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this,customList);

        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Once the listener is set, the spinner reports its initial position 0 after layout,
            // which runs the Off branch and hides LL_TimeView.
            customSpinner.setOnItemSelectedListener(this);

        }
        //declaring
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon; looping itself is read from the checkbox each
        // time a start happens.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView cardPlay =  findViewById(R.id.playSoundCard);
        CardView cardPause =  findViewById(R.id.PauseCard);
        CardView cardStop =  findViewById(R.id.StopCard);
        CardView cardReset =  findViewById(R.id.ResetCard);
        ImageView iconMediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView iconHome = findViewById(R.id.homeIcon);
        ImageView iconMediaNext = findViewById(R.id.mediaNextIcon);
        ImageView iconPrevious = findViewById(R.id.previousIcon);
        ImageView iconFavorite = findViewById(R.id.favoriteIcon);


        //setting onclick for cards and icons
        cardPlay.setOnClickListener(this);
        cardPause.setOnClickListener(this);
        cardStop.setOnClickListener(this);
        cardReset.setOnClickListener(this);
        iconPrevious.setOnClickListener(this);
        iconFavorite.setOnClickListener(this);
        iconHome.setOnClickListener(this);
        iconMediaPrevious.setOnClickListener(this);
        iconMediaNext.setOnClickListener(this);


        //navigation drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // bringToFront keeps the drawer drawn above the content so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer item.
        navigationView.setCheckedItem(R.id.nav_home);
    }


    /**
     * Builds the native banner request with a listener; only onAdLoaded does UI work, the other
     * callbacks just log.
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
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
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

    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // unregisterView detaches any views bound for an earlier load before new ones are
        // registered.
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
        // Clearing the container first means a repeated inflateAd still leaves a single options
        // view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to allow for user clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the MediaView is passed
        // as the ad icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first; only with the drawer closed does the activity handle
        // back normally.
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

                // Home and About start the next screen and then silence this one: a playing clip
                // is stopped and re-prepared, and a running timer is cancelled with the spinner
                // set back to Off.
                startActivity(new Intent(this, ActivityMain.class));

                // After stop the player must be prepared again before start; prepareAsync returns
                // at once, and mpPrepared stays false until the prepared listener sets it.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 runs the Off branch of onItemSelected, which nulls the
                    // timer and hides the time view.
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.nav_about:


                final Intent aboutIntent = new Intent(this, AboutApp.class);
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
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the app that receives the plain-text share
                // message.
                Intent chooser = Intent.createChooser(sendIntent, "Share with:");
                startActivity(chooser);

                break;
            case R.id.nav_rate:

                // If no installed app handles the market URI, startActivity throws
                // ActivityNotFoundException, which is turned into a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Every item closes the drawer; returning true marks the tapped item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    private ArrayList<CustomItem> getCustomList() {

        // Position 0 must stay Off, because every reset in this class calls setSelection(0) to
        // mean timer off.
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));
        return customList;
    }



    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The branches below compare the selected item's label exactly and case-sensitively;
        // labels are distinct, so at most one branch runs, and an unknown label does nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // Off cancels any running countdown without playing the clip and hides the countdown
        // display.
        if (clickedItem.getSpinnerItemName().equals("Off")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItem.getSpinnerItemName().equals("15sec")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // The total is 15100 ms with 1000 ms ticks: the first tick comes right after start
            // with about 15100 ms left, and toSeconds truncates that to 15, shown as 00:15;
            // without the extra 100 ms the first tick would fall just under 15000 and show 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60, so 15100 ms gives 0 minutes
                    // and 15 seconds.
                    String timeFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);

                }

                @Override
                public void onFinish() {
                    // When the countdown ends the display is reset, the clip plays only if
                    // prepared, looping according to the checkbox, and the spinner returns to Off.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // If the player is not prepared nothing plays, but the spinner is still reset
                    // below.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);

                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }


                    // Selecting Off here hides the time view and nulls the finished timer through
                    // onItemSelected.
                    customSpinner.setSelection(0);

                }
            };
            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("30sec")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // Same pattern as 15sec: 30100 ms makes the first tick read 30 seconds, shown as
            // 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);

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
            };
            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("1min")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so the first tick
            // shows 01:00 and the last full tick shows 00:01.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);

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
            };
            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("2min")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the display opens at 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);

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
            };
            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("5min")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the display opens at 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);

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
            };
            myCountDownTimer.start();
        }
        if (clickedItem.getSpinnerItemName().equals("15min")){

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives toMinutes 15 and toSeconds 900 % 60 = 0, shown as 15:00; the minutes
            // modulo 60 matters only at 60 minutes or more, which no choice reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);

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
            };
            myCountDownTimer.start();
        }
    }

    /**
     * Nothing-selected leaves the timer and player as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.previousIcon:

                // Before going to the list screen, the same stop-and-reset as the drawer items
                // runs so the clip and timer do not outlive this screen.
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


                startActivity(new Intent(this, Clapping_Cheering_Main.class));

                break;

            case R.id.playSoundCard:

                // Play does nothing until mpPrepared is true; after a pause, start resumes from
                // the paused position, and looping is reapplied from the checkbox on every press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:

                // Pause only acts on a playing clip; isPlaying is false afterwards, so the play
                // card resumes it.
                if (mp.isPlaying()) {

                    mp.pause();
                }
                break;

            case R.id.StopCard:

                // Looping and the checkbox are cleared only when the sound was actually playing or
                // paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // For example, a clip paused at 2300 ms has isPlaying false but position 2300
                    // > 0, so it is stopped; a prepared clip that never started sits at 0 and is
                    // skipped.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which swaps the loop icon back.
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:

                // Restarting with the same intent builds a fresh activity; finish leads to
                // onDestroy, which releases this player, and the new instance downloads and
                // prepares the clip again.
                startActivity(getIntent());
                finish();

                break;
            case R.id.favoriteIcon:
                // Favourites is opened without stopping playback or the timer, unlike the other
                // navigation icons.
                startActivity(new Intent(this, Favourites.class));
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

                // Next opens the Clapping_Cheering_01 screen after the usual stop-and-reset.
                startActivity(new Intent(this, Clapping_Cheering_01.class));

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

                // Previous opens the Clapping_Cheering_10 screen after the usual stop-and-reset.
                startActivity(new Intent(this, Clapping_Cheering_10.class));

                break;

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than isChecked; both hold the same value, and only the
        // icon changes here.
        if (checkBox1.isChecked()) {

            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released here.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            // Cancelling here keeps a pending onFinish from calling start on the player released
            // below.
            myCountDownTimer.cancel();
        }
        // After release the player can no longer be used, so it comes after the stop and the timer
        // cancel.
        mp.release();
        // Both ad objects are destroyed only if they were created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass teardown runs last, after the player and ads are released.
        super.onDestroy();
    }
}
