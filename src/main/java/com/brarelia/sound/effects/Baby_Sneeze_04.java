/*
 * Plays one sound clip fetched from a remote URL, on a screen that also shows a banner ad, a
 * native banner ad, a navigation drawer, a loop checkbox and a delay spinner. onCreate builds a
 * single MediaPlayer and prepares it on a background executor, and the volatile mpPrepared flag is
 * the gate that every playback start checks first. Picking a spinner entry other than Off starts a
 * CountDownTimer that shows mm:ss, starts the clip when it ends, then sets the spinner back to
 * Off. The stop and navigation paths stop the player, clear the flag and call prepareAsync, so the
 * onPrepared listener can mark the player ready again. onDestroy releases the player and both ads.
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
 * The activity is its own listener for drawer items, spinner selections, clicks and checkbox
 * changes, so each of those events lands in one of the override methods below.
 */
public class Baby_Sneeze_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    /**
     * At most one timer is meant to be live: each spinner case cancels the old one before making a
     * new one. The Off branch cancels and nulls it, but the stop and navigation paths only cancel
     * it and leave the reference set.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    private TextView timeView;
    private CheckBox checkBox1;
    /**
     * Filled by getCustomList, whose order fixes the spinner positions; position 0 must stay the
     * Off entry because every reset path calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;

    /**
     * The one player for this screen, created in onCreate and released in onDestroy; no player
     * method may be called after that release.
     */
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the executor thread and on the player's prepared callback,
     * and read on the UI thread. True is the only state in which start is called.
     */
    private volatile boolean mpPrepared;
    /**
     * Parsed into a Uri and handed to setDataSource, so the network fetch happens inside prepare
     * on the worker thread, not on the UI thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/baby-sneeze%2Fbaby_sneeze_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private AdView adView;

    /**
     * Holds the ad being loaded; onAdLoaded compares the callback's ad with this field to drop
     * results from older loads, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = Baby_Sneeze_04.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.baby_sneeze_04);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Create an AdView.
        adView = new AdView(this,getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        // The container must hold the AdView before loadAd so the loaded banner has somewhere to
        // size itself.
        bannerContainer.addView(adView);
        // Initiate a request to load an ad.
        adView.loadAd();

        // Returns at once; the native ad is inflated later from the listener's onAdLoaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread before the worker starts, so the worker, the click handlers and
        // the timers all share this instance.
        mp = new MediaPlayer();
        // Sets the flag again when the prepareAsync calls made by the stop and navigation paths
        // finish, making the play button and the timers work again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the sound in the background while showing the progress bar
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the worker posts the visibility
                // change instead of setting it directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is prepared on the worker thread. Button handlers start it only once
                // mpPrepared is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Attributes are applied before setDataSource and prepare, since the player
                    // takes them only in its idle or initialized state.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    if(mp !=null) {
                        mp.setDataSource(Baby_Sneeze_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker until the clip can be played; the flag is set only if
                        // prepare returns without throwing.
                        mp.prepare();
                        mpPrepared = true;

                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Runs whether or not preparation succeeded, so the progress bar is always hidden
                // when the worker ends.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // With mpPrepared still false, the toast is the only sign to the user that
                        // the clip did not load.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter myCustomAdapter = new CustomAdapter(this, customList);
        // The guard keeps onCreate from throwing if the layout has no spinner; without it the
        // timer feature is simply absent.
        if (customSpinner != null) {
            customSpinner.setAdapter(myCustomAdapter);
            // A Spinner usually reports its starting selection too, which goes through the Off
            // branch and only hides the time row.
            customSpinner.setOnItemSelectedListener(this);
        }

        // assignment
        //CheckBox
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon; whether to loop is read from the checkbox again
        // each time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        //LinearLayout
        LL_TimeView = findViewById(R.id.LL_TimeView);

        // TextView
        timeView = findViewById(R.id.timeView);

        //CardView
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseSoundCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        // ImageView
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //OnClickListener

        playSoundCard.setOnClickListener(this);
        pauseSoundCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // code for app drawer navigation sideBar

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);

        // Raises the drawer above the sibling content so its menu items get touches rather than
        // the views under it.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer indicator with whether the drawer is open.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer menu when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);



    }

    /**
     * Creates the ad object and its listener, then requests a load; nothing is drawn until
     * onAdLoaded passes the stale-ad check and calls inflateAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this,getResources().getString(R.string.meta_native_banner_ad));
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
     * Builds the native ad view from the loaded ad's data; the parameter shadows the field of the
     * same name, so every call below uses the ad passed in.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

// Unregister last ad
        nativeBannerAd.unregisterView();

// Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflated with attachToRoot false and then added by hand, so the inflater only borrows
        // the container's layout params.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);



// Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first means a second inflation does not leave two AdChoices icons
        // side by side.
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
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

// Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon is
        // passed as the media view the ad draws into.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


        // Each case launches its target; the home and about cases also stop playback and reset the
        // timer, while rate and share leave playback running.
        switch (item.getItemId()) {
            case R.id.nav_home: {
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
                if (mp.isPlaying()) {

                    mp.stop();
                    mpPrepared = false;
                    // stop leaves the player unable to start until it is prepared again;
                    // prepareAsync does that in the background and onPrepared sets the flag back
                    // to true.
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Position 0 is Off, so a change of selection here runs the Off branch, which
                    // nulls the timer and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_rate: {
                // ActivityNotFoundException is thrown when no installed app handles the market
                // scheme; the catch turns that into a toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case R.id.nav_share: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareSub = "Funny Prank Sound Effects | Free Download";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts plain-text sends.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            }
            case R.id.nav_about: {
                Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);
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
        }
        // Runs after every item, including ids no case matches; returning true marks the item as
        // handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The labels must match the strings compared in onItemSelected character for character, or
     * that entry starts no timer. It also assigns the field besides returning the list.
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

    /**
     * Reads the selected CustomItem from the adapter and matches its label, so position numbers
     * are never used. Each timer case first cancels any running timer, shows the time row and
     * starts a new timer with a 1000 ms tick. Each duration carries 100 ms extra: the first onTick
     * comes almost at once, and toSeconds rounds down, so 15100 ms shows 00:15 where 15000 ms
     * would show 00:14.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {

                // Off cancels the pending countdown and nulls the reference, so the remaining
                // cases cannot see a stale timer.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            // custom spinner Off is selected: hide the countdown
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else
        {
            // use when condition when 15 second is selected
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For example, 75000 ms left
                        // gives toMinutes 1 and toSeconds 75 % 60 = 15, shown as 01:15.
                        String myNewTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myNewTime);
                    }

                    // Resets the display and starts the clip, looping if the checkbox is ticked.
                    // If the clip never prepared, nothing plays. setSelection(0) then runs the Off
                    // branch to hide the row and drop the timer.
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
            // use when condition when 30 second is selected
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern as the 15-second case; 30100 ms makes the first tick show 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myNewTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myNewTime);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // The loop flag is read at finish time, so ticking the checkbox during the
                        // countdown still takes effect.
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

            // use when condition when 1min is selected

            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0 on the first tick, shown as
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myNewTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myNewTime);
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
            // use when condition when 2min is selected

            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms first shows 02:00, then counts down through 01:59 and so on to 00:01.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myNewTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myNewTime);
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
            // use when condition when 5min is selected
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms first shows 05:00; the minutes field stays two digits for every
                // duration in the list.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myNewTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myNewTime);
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

            // use when condition when 15min is selected
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms first shows 15:00; the modulo 60 on minutes only matters for durations
                // of an hour or more, which the list does not offer.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String myNewTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(myNewTime);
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
                        // As in every case, returning to Off when the timer ends both hides the
                        // countdown and clears the reference for the next selection.
                        customSpinner.setSelection(0);

                    }
                }.start();
            }
        }
    }

    /**
     * Nothing to undo here; the timer keeps whatever state the last selection gave it.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.playSoundCard:
            // start also resumes a paused clip from where it stopped. The looping setting follows
            // the checkbox on each press, and presses before preparation finishes are ignored.
            if (mpPrepared && checkBox1.isChecked()) {

                mp.start();
                mp.setLooping(true);
            } else if (mpPrepared) {
                mp.start();
                mp.setLooping(false);
            }
            break;
        case R.id.PauseCard:
            if (mp.isPlaying()) {
                mp.pause();
            }
            break;
        case R.id.StopCard:
            // The second test covers a paused clip, which is not playing but has moved past the
            // start. stop is followed by prepareAsync so a later play works once onPrepared sets
            // the flag again.
            if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                mp.stop();
                mpPrepared = false;
                mp.prepareAsync();
                mp.setLooping(false);
                // Unchecking fires onCheckedChanged, which sets the loop icon back to the
                // single-play image.
                checkBox1.setChecked(false);

            }
            if (myCountDownTimer != null) {

                myCountDownTimer.cancel();
                timeView.setText(getResources().getString(R.string.txt_default_time_en));
                // A canceled timer never reaches onFinish, so the display and the spinner are
                // reset here instead.
                customSpinner.setSelection(0);
            }
            break;
        case R.id.ResetCard:
            // Relaunches this same screen and finishes the current one; the new instance builds
            // and prepares a fresh player, while onDestroy here releases the old one.
            startActivity(getIntent());
            finish();
            break;

        // Each navigation icon stops playback and resets the timer before leaving, except
        // favourites, which leaves both running.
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
            // Opens the list screen for this group of sounds without finishing the current
            // activity.
            Intent intent = new Intent(this, Baby_Sneeze_Main.class);
            startActivity(intent);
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
            // Opens the previous clip's screen in this series.
            Intent myPrevIntent = new Intent(this, Baby_Sneeze_03.class);
            startActivity(myPrevIntent);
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
            // Opens the next clip's screen in this series.
            Intent myNextIntent = new Intent(this, Baby_Sneeze_05.class);
            startActivity(myNextIntent);
            break;

        case R.id.favoriteIcon:
            Intent intentFav = new Intent(this, Favourites.class);
            startActivity(intentFav);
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
            Intent ic_home_intent = new Intent(this, ActivityMain.class);
            startActivity(ic_home_intent);
            break;
    }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument; both agree because checkBox1 is the
        // only view registered with this listener.
        if(checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback and the timer are stopped first so no timer callback runs against the player
        // once release has been called below.
        if (mp.isPlaying()) {

            mp.stop();
        }
        if (myCountDownTimer != null) {

            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }


        // After release the player must not be used again; a relaunch creates a new one in
        // onCreate.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this screen's own player, timer and ads are
        // cleaned up.
        super.onDestroy();

    }
}
