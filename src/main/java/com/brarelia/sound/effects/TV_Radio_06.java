/*
 * Runs one sound-effect screen: a clip is streamed from a remote address into a single
 * MediaPlayer, which is prepared on a background thread while a progress bar shows, and the
 * volatile mpPrepared flag tells the UI thread when Play may start it. A spinner picks an optional
 * countdown, and when it ends the clip starts, looping if the checkbox is ticked. Stop, drawer and
 * navigation actions stop the player, clear mpPrepared and call prepareAsync, so the same player
 * is reused once its OnPreparedListener sets the flag again. A banner ad and a native banner ad
 * are loaded into the layout, and onDestroy releases the player and both ads.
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
 * The activity is the listener for drawer items, spinner choices, card and icon clicks and the
 * loop checkbox, so every UI event on the screen ends up in one of its callbacks and acts on the
 * shared player and timer fields.
 */
public class TV_Radio_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;

    /**
     * Holds the countdown choices; index 0 must stay "Off", because the rest of the code calls
     * setSelection(0) to turn a countdown off.
     */
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;

    private ImageView ic_loop;
    private TextView timeView;
    /**
     * The countdown that is running, or null when none is; each new selection cancels the old one
     * first, so at most one timer fires into onFinish.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Row that shows the remaining time; the "Off" branch of onItemSelected hides it and each
     * timed branch shows it.
     */
    private LinearLayout LL_TimeView;

    private ProgressBar myProgressBar;
    /**
     * One player is used for the activity's whole life; it is re-prepared after each stop and
     * released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the background preparer writes it and UI-thread handlers read it; every
     * start call is guarded by it, and every stop clears it until preparation finishes again.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;

    /**
     * Remote clip address passed to setDataSource in the background job in onCreate; if it cannot
     * be reached, mpPrepared stays false and a toast reports the failure.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/tv-radio-noise%2Ftv_radio_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    // Meta Ad's
    private AdView adView;
    /**
     * Kept as a field so onAdLoaded can reject callbacks from any other ad instance and onDestroy
     * can destroy it.
     */
    private NativeBannerAd nativeBannerAd;

    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "TV_Radio_06";

    /**
     * Sets up ads, starts preparing the player off the UI thread, then wires the spinner,
     * checkbox, playback cards, navigation icons and drawer; Play does nothing until the
     * background preparation sets mpPrepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_radio_06);

        //Meta Banner AD's
        AudienceNetworkAds.initialize(this);
        // The ad library is initialized on the line above, before this banner is created; the
        // banner is added to its container before loadAd, so the ad has a place to show when it
        // arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.loadAd();

        // The native banner loads on its own; its views are built later, in inflateAd, once
        // onAdLoaded fires.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Sets mpPrepared after each prepareAsync started by Stop, the drawer or the navigation
        // icons, so Play works again once the player is ready.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the sound in the background while showing the progress bar
        Executor executor = Executors.newSingleThreadExecutor();
        // A single-thread executor runs the blocking prepare so the UI thread is not held while
        // the clip downloads; view changes are posted back with runOnUiThread because views may
        // only be touched from the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21 on, so older devices skip this step and
                // rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try {
                    if (mp != null) {
                        // The source is set before prepare, as MediaPlayer requires; a network
                        // failure here or in prepare throws and jumps to the catch blocks, leaving
                        // mpPrepared false.
                        mp.setDataSource(TV_Radio_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare blocks this worker thread until the stream is ready
                        // or fails.
                        mp.prepare();               // Prepare It
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs whether preparation succeeded or not: the spinner is always hidden, and the
                // error toast appears only when mpPrepared is still false.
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

        // Select Time Sound Loop
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so both the adapter and the field hold the same
        // list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The adapter and the selection listener are attached only when the spinner view is
        // present in the layout.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The loop icon follows the checkbox through onCheckedChanged; the play paths read the
        // checkbox again each time they start the clip.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        // countdown TimeView
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Playback Bottom Cards
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetSound = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine cards and icons share this activity as their click listener, and onClick tells
        // them apart by view id.
        playSound.setOnClickListener(TV_Radio_06.this);
        pauseSound.setOnClickListener(TV_Radio_06.this);
        stopSound.setOnClickListener(TV_Radio_06.this);
        resetSound.setOnClickListener(TV_Radio_06.this);
        previousIcon.setOnClickListener(TV_Radio_06.this);
        favoriteIcon.setOnClickListener(TV_Radio_06.this);
        homeIcon.setOnClickListener(TV_Radio_06.this);
        mediaPreviousIcon.setOnClickListener(TV_Radio_06.this);
        mediaNextIcon.setOnClickListener(TV_Radio_06.this);


        // Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);

        // Drawer setup: the toolbar becomes the action bar, and the toggle ties the hamburger icon
        // to the drawer's open and close state.
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view in the drawer's z-order, so it draws above the content and
        // receives touches when it is open.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Matches the toggle icon to the drawer's current state, and then again as the drawer
        // opens and closes.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as the checked entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Creates the native banner ad and requests it with a listener; only the success callback
     * builds any views, while errors and clicks are just logged.
     */
    private void loadNativeBanner() {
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
                // Ignores a load callback that belongs to any ad other than the one now stored in
                // the field, so views are only built for the current ad.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Builds the native ad's views inside the native container and registers them with the ad; the
     * parameter shadows the field of the same name, but onAdLoaded passes the same object.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(TV_Radio_06.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout is inflated with attachToRoot false and then added by hand, so nativeAdView
        // holds the inflated root rather than the container.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad-choices view is placed at index 0 of its cleared container, so there is only one
        // such view even when this runs more than once.
        AdOptionsView adOptionsView = new AdOptionsView(TV_Radio_06.this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the icon is passed as a
        // separate media view for the ad to fill.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    // Navigation Drawer
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second press, with the drawer closed, runs the
        // normal back handling.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer items; every path closes the drawer and returns true, so the tapped item is
     * shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // Leaving for another screen stops a playing clip and starts re-preparing it, so
                // Play works when the user returns to this activity.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancels a running countdown and resets the spinner; setSelection(0) runs the
                // "Off" branch of onItemSelected, which clears the timer field and hides the time
                // row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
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
            case R.id.nav_rate:
                // Opening the store page needs an app that handles market links; when none is
                // installed, the exception is caught and a toast is shown.
                try {
                    Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(appStoreIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects"); // text and link
                // The chooser lets the user pick which app sends the share text.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // Spinner
    private ArrayList<CustomItem> getCustomList() {
        // The order sets spinner positions: "Off" must stay at index 0 for setSelection(0), and
        // each label must match exactly a string tested in onItemSelected, or that choice does
        // nothing.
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
     * Each choice first cancels and clears any running countdown, then "Off" hides the time row,
     * while a timed label shows the row and starts a new timer; the spinner also reports its first
     * selection, which takes the "Off" path.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The selected item is read from the spinner rather than from the position, and its label
        // picks the branch below.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // CountDownTimer Off

        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // CountDownTimer 15s
            if (clickedItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 15100 ms rather than 15000: the first tick can arrive a few ms after the start,
                // and the spare 100 ms keeps it reading 00:15 instead of 00:14. Example: 15090 ms
                // gives toMinutes 0 and toSeconds 15, so "00:15".
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Convert milliseconds into minute and seconds
                        String stringTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTime);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the text is reset and the clip starts only if
                        // preparation has finished; if it has not, the timer just ends without
                        // playing.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Play Sound Check Repeat one time after Timer is finished
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Selection moves off a timed item here, so onItemSelected runs its "Off"
                        // branch, nulling the finished timer and hiding the time row.
                        customSpinner.setSelection(0);      // Spinner Off Item position
                    }
                }.start();
            }

            // CountDownTimer 30s
            if (clickedItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms makes the first tick show "00:30": 30100 ms is 30 whole seconds and 0
                // whole minutes.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Convert milliseconds into minute and seconds
                        String stringTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTime);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Play Sound Check Repeat one time after Timer is finished
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);      // Spinner Off Item position
                    }
                }.start();
            }

            // CountDownTimer 1min
            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms shows "01:00" first: toMinutes gives 1 and toSeconds gives 60, which %
                // 60 turns into 0.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Convert milliseconds into minute and seconds
                        String stringTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTime);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Play Sound Check Repeat one time after Timer is finished
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);      // Spinner Off Item position
                    }
                }.start();
            }

            // CountDownTimer 2min
            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms shows "02:00" first: 2 minutes, and 120 seconds % 60 is 0.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Convert milliseconds into minute and seconds
                        String stringTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(stringTime);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Play Sound Check Repeat one time after Timer is finished
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Same reset as in the other timers: it returns the spinner to "Off",
                        // which clears the timer field.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            // CountDownTimer 5min
            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms shows "05:00" first: 5 minutes, and 300 % 60 is 0; the minute field
                // wraps only at 60, which no choice here reaches.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Convert milliseconds into minute and seconds
                        String stringTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(stringTime);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Play Sound Check Repeat one time after Timer is finished
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);      // Spinner Off Item position
                    }
                }.start();
            }

            // CountDownTimer 15min
            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms shows "15:00" first: 15 minutes, and 900 % 60 is 0.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Convert milliseconds into minute and seconds
                        String stringTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(stringTime);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Play Sound Check Repeat one time after Timer is finished
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);      // Spinner Off Item position
                    }
                }.start();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // Playback Bottom Cards click event
    @Override
    public void onClick(View view) {
        // Play and Pause act on the player only; Stop and the navigation icons also stop the clip
        // and any countdown; Reset restarts the whole activity.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Start is skipped until mpPrepared is true, so taps during download or
                // re-preparation are ignored; the checkbox decides whether the clip loops.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only acts on a clip that is playing; a paused clip stays prepared, so the
                // next Play resumes it.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Reset happens only if the sound is playing or paused mid-clip at the moment.
                // Unticking the box also switches the loop icon back through onCheckedChanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop the player must be prepared again before it can start, so the
                    // flag is cleared and prepareAsync begins; the OnPreparedListener sets the
                    // flag when it finishes.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // A running countdown is cancelled even when nothing is playing, and the spinner
                // reset clears the timer field through the "Off" branch.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Starts the same intent again and finishes this instance; its onDestroy releases
                // the player, and the new instance downloads and prepares the clip again.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.homeIcon:
                // Same stop, re-prepare and timer reset as the other navigation icons, done before
                // the home screen is opened.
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
                // Moves to the next clip's screen after stopping this one.
                startActivity(new Intent(this, TV_Radio_07.class));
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
                // Opens the category's main screen after stopping playback and any countdown.
                startActivity(new Intent(this, TV_Radio_Main.class));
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
                // Moves to the previous clip's screen after stopping this one.
                startActivity(new Intent(this, TV_Radio_05.class));
                break;
            case R.id.favoriteIcon:
                // Opens the favourites screen without touching playback, so a clip or countdown
                // keeps running.
                startActivity(new Intent(this, Favourites.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself instead of the isChecked argument; the checkbox is the only
        // view using this listener, so both give the same value.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a playing clip and cancels any countdown, so onFinish cannot call start on the
        // player once it is released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again; every use of it sits in this activity's
        // callbacks.
        mp.release();
        // Both ads are destroyed only if they were created, then the superclass teardown runs
        // last.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
