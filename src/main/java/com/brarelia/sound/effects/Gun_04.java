/*
 * Plays one sound effect fetched from a remote address, with play, pause, stop, loop and a
 * delayed-start timer, on a screen that also has a drawer menu and two ad units. onCreate builds
 * the ads, prepares the shared MediaPlayer on a background thread and wires every button, the
 * spinner and the drawer to this activity as their one listener. Play paths check the volatile
 * mpPrepared flag first and read the loop checkbox to choose looping. Stop paths call stop then
 * prepareAsync, and the prepared listener sets the flag again; onDestroy releases the player and
 * ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner choices, clicks and the loop checkbox, so
 * each callback below switches on the view or item id to find its source.
 */
public class Gun_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    /**
     * Loop toggle read at the moment playback starts; its state decides whether setLooping gets
     * true or false.
     */
    private CheckBox checkBox1;
    /**
     * Icon that mirrors checkBox1, swapped in onCheckedChanged.
     */
    private ImageView ic_loop;
    /**
     * Container for the countdown text, shown while a timer option is chosen and hidden for Off.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Remote source handed to mp in the background setup inside onCreate; mp streams from it.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/gun%2Fgun_4.mp3?alt=media&token=YOUR_FIREBASE_STORAGE_TOKEN";
    /**
     * Shown while the background thread prepares mp and hidden when it finishes, whether or not
     * preparation worked.
     */
    private ProgressBar myProgressBar;
    /**
     * Single player for this screen, shared by the UI thread and the setup thread; released in
     * onDestroy, so no call on it is valid after that.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can be started. Volatile because the setup thread writes it and the UI
     * thread reads it. Stop paths clear it before prepareAsync, and the prepared listener sets it
     * again when that finishes.
     */
    private volatile boolean mpPrepared;
    //timer
    private Spinner customSpinner;
    /**
     * Timer choices backing the spinner; index 0 must stay Off because several paths reset with
     * setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * The one active countdown, or null. Each new timer choice cancels the old one first, so two
     * timers never run at once.
     */
    private CountDownTimer myCountDownTimer;
    // meta banner
    private AdView adView;

    /**
     * Container from the layout that receives the inflated native banner in inflateAd.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Held as a field so onAdLoaded can check the callback belongs to the current ad and onDestroy
     * can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private final String TAG = "Gun_04";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and any findViewById below, as the activity contract
        // needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gun_04);

        //meta adView
        AudienceNetworkAds.initialize(this);

        // The SDK is initialized just above so it is ready before this banner and the native
        // banner are created and loaded.
        adView = new AdView(this, getResources().getString(R.string.meta_banner),
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner must be in the view tree before loadAd so it has a place to render.
        adContainer.addView(adView);
        adView.loadAd();

        // meta native banner
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread so later UI callbacks never see a null player, even before the
        // background setup has run.
        mp = new MediaPlayer();
        // Fires after each prepareAsync from the stop paths, marking the player startable again;
        // the first preparation sets the flag directly after prepare instead.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare blocks while it reaches the remote source, so it runs on a separate thread to
        // keep the UI responsive; UI changes go back through runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            public void run() {
                Gun_04.this.runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Set Up MediaPlayer

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes exist only from Lollipop on, hence the version check; older
                    // devices rely on the stream type set below.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Gun_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare: the flag is set on the next line only if it returns
                        // without throwing, so any failure leaves mpPrepared false.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Every failure is only logged here; the UI step below reports it to the user
                    // through the unchanged flag.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag at this point means setup failed, so the user gets a toast
                        // and every play attempt stays ignored.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        // Custom Spinner start
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this,
                customList);
        // Guarded so a layout without the spinner skips the adapter and listener setup without a
        // crash.
        if (customSpinner != null) {

            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        // Custom Spinner end

        checkBox1 = findViewById(R.id.checkBox1);
        // Any change, from the user or from setChecked(false) in the Stop handler, updates the
        // loop icon through onCheckedChanged.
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

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Brought to the front so the drawer sits above the other views and takes the touches.
        navView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Syncs the toggle icon with the drawer's current open or closed state after setup.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer when the screen opens.
        navView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Creates the native banner and requests it; the listener inflates it into the layout once it
     * arrives. Failures are only logged, so the container stays empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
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
                // Ignores a callback for any ad other than the current field, for example after
                // the field is cleared or replaced.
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
     * Binds a loaded native banner to a freshly inflated layout: adds it to the container, places
     * the ad choices icon, fills the text from the ad and registers the title and button for
     * clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches any earlier registration before binding the ad to a new view.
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
        // Cleared first so repeated inflation leaves only one ad choices icon.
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
        // INVISIBLE, not GONE, keeps the button's space so the layout does not shift when the ad
        // has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the icon view shows the
        // ad image.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Home and About stop playback and the timer before leaving, while Share and Rate leave them
     * running. Returns true in all cases so the tapped item shows as selected, and closes the
     * drawer afterwards.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:

                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // After stop, prepareAsync returns the player to a startable state; the flag stays
                // false until the prepared listener runs.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Setting index 0 selects Off, which makes onItemSelected null the timer and
                    // hide the time view.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:

                Intent shareApp = new Intent(Intent.ACTION_SEND);
                shareApp.setType("text/plain");
                String ShareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareApp.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareApp.putExtra(android.content.Intent.EXTRA_TEXT, ShareBody);
                startActivity(Intent.createChooser(shareApp, "Share with:"));

                break;

            case R.id.nav_rate:

                // The market scheme needs a store app; without one startActivity throws and a
                // toast is shown.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details" + "?id=" + "com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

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
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the spinner entries in order. The labels are the keys onItemSelected compares, so a
     * renamed label here needs the same change there, or that choice does nothing.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The selected item is read from the adapter view rather than from position. Both refer
        // to the same entry in customList.
        CustomItem selectedItem = (CustomItem) adapterView.getSelectedItem();


        // Off cancels and nulls any timer and hides the countdown. The spinner also reports its
        // first selection, index 0, once laid out, so the countdown starts hidden.
        if (selectedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            // Every timer branch follows one pattern: cancel any old timer, show the countdown,
            // tick each second and start the sound on finish, then reset to Off.
            if (selectedItem.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;

                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms lets the first tick, which fires right at start, show 00:15
                // instead of 00:14: 15100 ms gives toSeconds 15 and minutes 0.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        // Formats mm:ss; for example 75000 ms gives 1 minute and 75 % 60 = 15
                        // seconds, so 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Plays only if mp is prepared, looping when the checkbox is ticked at the
                        // moment the timer ends; otherwise the timer ends silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);


                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);

                        }
                        // Returning to Off fires onItemSelected again, which hides the countdown
                        // and clears the finished timer field.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (selectedItem.getSpinnerItemName().equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;

                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms shows 00:30 on the first tick and 00:29 a second later.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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

            if (selectedItem.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;

                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms is 60 seconds, so toMinutes gives 1 and 60 % 60 gives 0, and the first
                // tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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

            if (selectedItem.getSpinnerItemName().equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;

                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 0 seconds, so the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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

            if (selectedItem.getSpinnerItemName().equals("5min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;

                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 0 seconds, so the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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

            if (selectedItem.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 0 seconds, so the first tick shows 15:00; the
                // minutes % 60 never takes effect at these lengths.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
    }

    /**
     * Dispatches every card and icon click by id. Navigation clicks, except Favourites, stop
     * playback and the timer before starting the next screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.playSoundCard:

                // start resumes a paused sound from its position or plays from the start; looping
                // follows the checkbox at this moment. Nothing happens until the player is
                // prepared.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);

                }
                break;

            case R.id.PauseCard:


                // Pausing keeps the position and the prepared state, so Play resumes from there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:


                // Also covers a paused player: not playing but prepared with a position above
                // zero. A player that never started is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync is needed because a stopped player cannot be started again;
                    // until the listener fires, mpPrepared stays false and Play is ignored.
                    mp.prepareAsync();

                    mp.setLooping(false);
                    // Unticking the box also resets the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting Off hides the countdown and nulls the cancelled timer through
                    // onItemSelected.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:

                // Restarts this screen with its own intent and finishes the current one, whose
                // onDestroy then releases the player and ads.
                Intent intent = getIntent();
                startActivity(intent);
                finish();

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
                // Moves to the previous sound's screen; this one is not finished, so it stays on
                // the back stack.
                Intent previousSoundIntent = new Intent(Gun_04.this, Gun_03.class);
                startActivity(previousSoundIntent);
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
                // Moves to the next sound's screen after stopping this one's playback and timer.
                Intent nextSoundIntent = new Intent(Gun_04.this, Gun_05.class);
                startActivity(nextSoundIntent);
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
                // Returns to the category screen for this group of sounds.
                Intent categoryIntent = new Intent(Gun_04.this, Gun_Main.class);
                startActivity(categoryIntent);
                break;

            // Opens favourites without stopping playback or the timer.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(Gun_04.this, Favourites.class);
                startActivity(favouritesIntent);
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

                Intent homeIntent = new Intent(Gun_04.this, ActivityMain.class);
                startActivity(homeIntent);

                break;

        }
    }

    /**
     * Only swaps the icon; looping of a sound already playing changes only when playback starts
     * again through a play path.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }
    }

    @Override
    protected void onDestroy() {
        // Stops a playing sound before release; release follows either way.
        if (mp.isPlaying()) {
            mp.stop();
        }

        // Cancels a pending timer so its onFinish cannot start mp after release.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player; after this no other method may touch mp.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Ads are destroyed before super.onDestroy so they free their resources while the activity
        // still exists.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Required by the listener interface; every choice is handled in onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
