/*
 * Plays one remotely hosted sound effect on a screen that also offers a countdown that starts
 * playback when it ends, a loop option, ad placements and navigation to other screens. onCreate
 * wires the layout and starts banner and native ad loads. It hands player preparation to a
 * background thread, which sets the shared mpPrepared flag once the stream is ready. The play card
 * and every countdown finish check mpPrepared first and read the loop checkbox to decide looping.
 * The stop card and most navigation handlers stop the player, clear mpPrepared and re-prepare it
 * asynchronously, then end any countdown by resetting the spinner to its Off entry.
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
import com.facebook.ads.NativeAdBase;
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
 * Acts as its own listener for the navigation drawer, the timer spinner, every clickable card and
 * icon, and the loop checkbox. All user interaction therefore funnels into
 * onNavigationItemSelected, onItemSelected, onClick and onCheckedChanged.
 */
public class TV_Radio_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Remote location of the sound, parsed into a Uri and passed to setDataSource on the worker
     * thread, so preparation depends on network access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/tv-radio-noise%2Ftv_radio_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Single player reused for the whole life of the screen; it is stopped and re-prepared rather
     * than recreated, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True once the player can start. It is written from the worker thread in onCreate and from
     * the prepared listener after each prepareAsync, and cleared on the UI thread before
     * re-preparing. It is volatile so UI-thread reads see the worker's write.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private ArrayList<CustomItem> customList;
    /**
     * Shown while the worker prepares the player and hidden when it is done, whether or not
     * preparation succeeded.
     */
    private ProgressBar myProgressBar;
    private AdView adView;
    /**
     * Kept in a field so onAdLoaded can compare the loaded ad by identity and onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    /**
     * Active countdown for a delayed start, or null. Selecting Off cancels and nulls it; other
     * stop paths cancel it and then reset the spinner, which routes back through the Off branch.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    /**
     * Row holding the countdown text, hidden when Off is selected and shown for every timed
     * choice.
     */
    private LinearLayout LL_TimeView;
    /**
     * Icon that mirrors the loop checkbox; it is swapped in onCheckedChanged.
     */
    private ImageView ic_loop;

    /**
     * Taken from the runtime class, so log entries carry its simple class name.
     */
    private final String TAG = TV_Radio_11.this.getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups would find no
        // views.
        setContentView(R.layout.tv_radio_11);

        //FACEBOOK ADS START
        AudienceNetworkAds.initialize(this);
        //BANNER
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is built in code, added to the container from the layout, and its load is
        // started.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        //NATIVE
        loadNativeBanner();

        // Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created here on the UI thread, but its data source and blocking prepare
        // are set up on the executor below.
        mp = new MediaPlayer();
        // Fires after each prepareAsync issued by the stop and navigation handlers, so mpPrepared
        // becomes true again once re-preparation finishes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker runs the blocking prepare so the UI thread is not held while the stream
        // is fetched. Progress-bar changes are posted back with runOnUiThread because views may
        // only be touched on the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // set the media player audio attributes
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // AudioAttributes exist only from API 21, hence the version check; every
                    // version also gets the stream type set below.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any exception leaves mpPrepared false, which the final UI post turns into an
                // error toast; the stack trace is only printed.
                try {
                    if (mp != null) {
                        mp.setDataSource(TV_Radio_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks this worker thread until the stream is ready or throws,
                        // so reaching the next line means the player can start.
                        mp.prepare();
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
                // Posted whichever way the try ended, so the progress bar is hidden in both cases;
                // the toast shows only when preparation did not complete.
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

        customSpinner = findViewById(R.id.customIconSpinner);


        // Create the instance of ArrayList to fill the data
        customList = getCustomList();
        // Create the object of CustomAdapter and set Adapter to Spinner
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            // Once the listener is attached, the spinner reports its initial Off selection, and
            // the Off branch hides the countdown row at start.
            customSpinner.setAdapter(customAdapter);

            // Set the ItemSelectedEvent
            customSpinner.setOnItemSelectedListener(this);

        }

        // Loop state is read from this box at each start; its listener only swaps the loop icon.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //card view start
        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        //NavBar Buttons
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Every card and icon shares one handler, onClick, which dispatches by view id.
        playCard.setOnClickListener(TV_Radio_11.this);
        pauseCard.setOnClickListener(TV_Radio_11.this);
        stopCard.setOnClickListener(TV_Radio_11.this);
        resetCard.setOnClickListener(TV_Radio_11.this);
        previousIcon.setOnClickListener(TV_Radio_11.this);
        favoriteIcon.setOnClickListener(TV_Radio_11.this);
        homeIcon.setOnClickListener(TV_Radio_11.this);
        mediaPreviousIcon.setOnClickListener(TV_Radio_11.this);
        mediaNextIcon.setOnClickListener(TV_Radio_11.this);

        //card view end
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raised above sibling views so the drawer's items receive touches rather than the content
        // beneath.
        navigationView.bringToFront();
        // The toggle links the toolbar's menu button to the drawer; syncState sets the button icon
        // to match the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(TV_Radio_11.this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(TV_Radio_11.this);
        navigationView.setCheckedItem(R.id.nav_home);

    } //ONCREATE

    /**
     * Starts an asynchronous native banner load. The listener inflates the result only if it is
     * still the ad held in nativeBannerAd; the other callbacks only log.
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

            // The ad passed in is compared by identity with the field, so a callback for any other
            // ad instance is ignored and only the current request is shown.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only inflate the ad that was requested last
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
        // The listener must be attached through the load config before loadAd, or load results
        // would not reach it.
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        nativeBannerAd.loadAd(loadAdConfig);
    }

    // Inflating our ad here
    private LinearLayout nativeAdView;
    /**
     * Builds the native banner view. It detaches the ad from earlier views, inflates the row
     * layout into the container, adds the AdChoices control, fills the text fields and registers
     * the title and call-to-action for clicks. It is called from onAdLoaded with the current ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregistering first drops any earlier view binding, so the registerViewForInteraction
        // call at the end starts fresh.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // INFLATE the native_banner_ad_layout.xml into nativeAdView
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the container supplies layout params without
        // attaching, then added explicitly.
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared so any child from the layout file is replaced and only the AdChoices control
        // remains, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Find the Native Ad Elements defined inside native_banner_ad_layout.xml
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Views in ClickableViews are made clickable.
        List<View> ClickableViews = new ArrayList<>();
        // Only the title and the button are made clickable; the icon view is passed separately as
        // the media view.
        ClickableViews.add(nativeAdTitle);
        ClickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                ClickableViews);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise leaves the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home and About start their screen, then stop playback and reset any countdown; Share and
        // Rate leave playback and timer untouched. Every branch ends with the drawer closed and
        // true returned, marking the item as handled.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(TV_Radio_11.this, ActivityMain.class);
                startActivity(intent);
                // Only a playing player is stopped. After stop the player must be prepared again
                // before start, so the flag is cleared and prepareAsync refills it through the
                // prepared listener.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Resetting to position 0 re-enters onItemSelected with Off, which cancels
                    // again, nulls the timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(TV_Radio_11.this, AboutApp.class);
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
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                // The store link is built from the package name, and the chooser lets the user
                // pick any app that handles plain-text sends.
                String shareMessage = "Funny Prank Sound Effects:" + "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n https://play.google.com/store/apps/details?id=" + "com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme needs an app that can open it; without one, startActivity
                    // throws ActivityNotFoundException, which is caught below with a toast.
                    rateIntent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // timer options for the spinner
    private ArrayList<CustomItem> getCustomList() {
        // Position 0 must stay Off, since every reset uses setSelection(0). The labels are also
        // the keys onItemSelected matches on, so renaming one means changing its branch there too.
        customList = new ArrayList<>();
        customList.add(new CustomItem(
                "Off", R.drawable.ic_round_timer_off
        ));
        customList.add(new CustomItem(
                "15sec", R.drawable.ic_round_timer
        ));
        customList.add(new CustomItem(
                "30sec", R.drawable.ic_round_timer
        ));
        customList.add(new CustomItem(
                "1min", R.drawable.ic_round_timer
        ));
        customList.add(new CustomItem(
                "2min", R.drawable.ic_round_timer
        ));
        customList.add(new CustomItem(
                "5min", R.drawable.ic_round_timer
        ));
        customList.add(new CustomItem(
                "15min", R.drawable.ic_round_timer
        ));
        return customList;
    }

    /**
     * Matches the selected label against each timer option. Every timed branch first cancels any
     * running timer so at most one countdown runs, then starts a new one whose finish starts
     * playback. The branches differ only in duration.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through getSelectedItem and casts it, which relies on the adapter holding
        // CustomItem entries.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the row's space, so the layout does not jump when a timer later
            // shows it.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Each duration is the option length plus 100 ms. The first tick fires as soon as the
            // timer starts; with 15100 ms it computes 15 whole seconds and shows 00:15, whereas
            // 15000 ms minus a few elapsed milliseconds would truncate to 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60; for example, 45300 ms gives 0
                    // minutes and 45 seconds, shown as 00:45.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,

                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    // The display resets first. Playback starts only if the player is ready, with
                    // looping taken from the checkbox; otherwise nothing plays. The spinner then
                    // returns to Off, which clears the timer and hides the row.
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
        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same scheme with 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,

                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives 60 seconds, which is 1 minute with 60 % 60 = 0 seconds, so the first
            // tick shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,

                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 120 seconds, 2 minutes and 0 seconds, so the display starts at
            // 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,

                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 300 seconds, 5 minutes and 0 seconds, so the display starts at
            // 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,

                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 900 seconds, which is 15 minutes with 900 % 60 = 0, so the display
            // starts at 15:00. The minutes modulo has no effect for any option listed, since none
            // reaches an hour.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches by view id. Play acts only when mpPrepared is true, so a tap before the first
     * preparation finishes, or during re-preparation after a stop, does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // start resumes a paused player from its position; looping is set from the
                // checkbox at each start.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing leaves mpPrepared true, so Play resumes and Stop still treats the paused
                // player as active through its position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second test catches a paused player, which is not playing but is prepared
                // and past position 0. Stop also clears looping and unticks the checkbox, so the
                // next play is unlooped unless the box is ticked again.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one.
                // onDestroy then releases this player, and the new instance's onCreate prepares
                // its own.
                startActivity(getIntent());
                finish();
                break;
            // Each navigation icon stops playback and resets the countdown before opening its
            // target, so no sound keeps playing from this screen.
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
                Intent intent = new Intent(TV_Radio_11.this, TV_Radio_Main.class);
                startActivity(intent);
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
                Intent homeIntent = new Intent(TV_Radio_11.this, ActivityMain.class);
                startActivity(homeIntent);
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
                Intent previousSoundIntent = new Intent(TV_Radio_11.this, TV_Radio_10.class);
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
                Intent nextSoundIntent = new Intent(TV_Radio_11.this, TV_Radio_01.class);
                startActivity(nextSoundIntent);
                break;
            // Favourites opens without touching playback or the timer.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(TV_Radio_11.this, Favourites.class);
                startActivity(favouritesIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here. A player that is already running keeps its current looping
        // until the next start reads the box.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }
    /**
     * Stops the player if it is playing and cancels the countdown so its onFinish cannot call into
     * a released player. It then releases the player and destroys both ads before calling super.
     */
    @Override
    protected void onDestroy() {
        // The player is stopped only if it is playing at teardown, and released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        //Cancel Countdown timer
        if(myCountDownTimer!=null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; a new instance of this screen creates its
        // own in onCreate.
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
