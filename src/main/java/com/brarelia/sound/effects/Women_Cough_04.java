/*
 * Plays one remote sound clip with play, pause, stop, loop and delayed-start controls, and also
 * shows a banner ad, a native banner ad and a navigation drawer. onCreate builds the views, starts
 * both ad loads and prepares the shared MediaPlayer on a worker thread. The volatile mpPrepared
 * flag links three places: the worker and the onPrepared callback set it, handlers that stop the
 * player clear it, and every start checks it. A spinner choice starts a CountDownTimer whose
 * onFinish starts the clip. Stop and the navigation handlers stop playback, re-prepare
 * asynchronously and cancel the timer, and onDestroy releases the player and the ads.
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
 * One activity instance serves as drawer, spinner, click and checkbox listener, and each callback
 * dispatches on the item or view id it receives.
 */
public class Women_Cough_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote address of the clip; the worker started in onCreate parses it once and hands it to
     * setDataSource.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/women-cough%2Fwomen_cough_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ProgressBar myProgressBar;
    /**
     * The single player for this screen, created in onCreate and released in onDestroy; handlers
     * reuse it by stopping and re-preparing it rather than creating a new one.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the worker thread writes it while UI-thread handlers read it; true only
     * after a prepare succeeds, false from each stop until onPrepared runs again.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Spinner entries in display order; position 0 is "Off", which is what every setSelection(0)
     * targets.
     */
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * The pending delayed-start timer; a new selection cancels and replaces it, and the Off branch
     * sets it to null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Loop switch read at the moment of each start, so toggling it does not alter a clip that is
     * already playing.
     */
    private CheckBox checkBox1;
    /**
     * Icon that mirrors checkBox1, swapped in onCheckedChanged.
     */
    private ImageView ic_loop;

    // BANNER ADS
    private AdView adView;

    // NATIVE ADS
    private NativeBannerAd nativeBannerAd;
    /**
     * Container found and filled in inflateAd once a native ad has loaded.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Root of the inflated native ad layout, whose child views receive the ad text and click
     * registration.
     */
    private LinearLayout nativeAdView;
    /**
     * Log tag for the native ad callbacks.
     */
    private final String TAG = Women_Cough_04.class.getSimpleName();

    /**
     * Order matters here: the ad SDK is initialized before any ad object is created, and mp gets
     * its listener before the worker can reach prepare.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_cough_04);


        // INITIALIZE FACEBOOK AUDIENCE NETWORK SDK
        AudienceNetworkAds.initialize(this);
        // The banner container must exist in R.layout.women_cough_04; the banner is a fixed
        // 50dp-high unit appended to it and loaded right away.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        {
            adView = new AdView(this,  getResources().getString(R.string.meta_banner) , AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }

        // NATIVE ADS
        loadNativeBanner();


        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before any listener is attached, so mp is non-null by the time
        // a click or spinner callback can reach it.
        mp = new MediaPlayer();
        // Also runs after each prepareAsync issued by Stop and the navigation handlers, which is
        // the only path that sets the flag back to true after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The MediaPlayer is prepared on this worker so the blocking prepare() of a network
        // stream does not hold the UI thread; until it finishes, mpPrepared stays false and taps
        // on play do not start mp.
        Executor executor = Executors.newSingleThreadExecutor();
        // The worker shows the progress bar, configures and prepares mp, and then hides the bar,
        // reporting a failure through a toast.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                //Background tasks
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be touched on the UI thread, so the worker posts
                        // visibility changes through runOnUiThread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Preparing the Sound.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and up the stream is tagged as media music, so it plays at media
                    // volume.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                try {
                    if (mp != null) {
                        // The MediaPlayer state order is required: a data source moves it from
                        // Idle to Initialized, and only then may prepare run.
                        mp.setDataSource(Women_Cough_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker until enough of the stream is available or an error
                        // is thrown; any exception skips the next line, so the flag stays false.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Every failure path only prints the stack trace; the flag stays false, which
                    // makes the final UI step show the connection toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This branch runs on the worker thread, not the UI thread, so it only logs.
                    e.printStackTrace();
                }

                //UI Thread
                runOnUiThread(new Runnable() {
                    // Runs after prepare has either succeeded or failed, so the bar is hidden in
                    // both cases and the toast appears only on failure.
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(Women_Cough_04.this.getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        // The list is built first and then wrapped by CustomAdapter, so spinner positions match
        // customList indexes.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Women_Cough_04.this, customList);

        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // The spinner reports its initial selection, position 0 ("Off"), to this listener,
            // which runs the Off branch and hides LL_TimeView.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Registered before any check happens, so each change of the loop box updates ic_loop.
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

        // All nine targets share onClick, which tells them apart by view id.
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

        NavigationView nav_view = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Raises the drawer above the content so its items get touches instead of the views
        // underneath.
        nav_view.bringToFront();
        // Links the toolbar's drawer icon to the DrawerLayout, and syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        nav_view.setNavigationItemSelectedListener(this);
        // Marks Home as the current entry in the drawer menu.
        nav_view.setCheckedItem(R.id.nav_home);
    }


    /**
     * Sends one native banner request; the listener only logs, except when an ad arrives, in which
     * case it builds the ad view.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this,  getResources().getString(R.string.meta_native_banner_ad) );

        // All callbacks arrive with the Ad they concern, which onAdLoaded compares by reference
        // with the current field.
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
     * Shows a loaded native ad by inflating its layout into the container, adding the ad options
     * control, filling in the text and registering the click targets.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Found here rather than in onCreate because it is only needed once an ad has loaded.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Women_Cough_04.this);
        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so the cast gets the
        // inflated LinearLayout itself and not the container.
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options control is tied to both the ad and its layout so it can act on that specific
        // ad.
        AdOptionsView adOptionsView = new AdOptionsView(Women_Cough_04.this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the choices container holds exactly one options view at index 0.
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
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the icon is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Back first closes an open drawer and only leaves the screen when the drawer is already
     * closed.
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
     * Home and About stop playback and cancel the timer before leaving; Rate and Share only open
     * other apps. The drawer is closed for every item, and returning true marks the item as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Women_Cough_04.this, ActivityMain.class);
                startActivity(intent);
                // Only a clip that is playing is stopped here; a paused clip is not playing, so it
                // is left as it is.
                if (mp.isPlaying()) {
                    // Stop audio if it is playing
                    mp.stop();
                    // Prepare again so the sound can be replayed.
                    mpPrepared = false;
                    // A stopped player may not start until it is prepared again; the flag is
                    // cleared first so play taps are ignored until onPrepared sets it.
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // A running timer means the spinner is on a non-zero entry, so moving it to 0
                    // fires onItemSelected and the Off branch nulls the timer and hides the
                    // countdown row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market: link needs an app that can open it; if none exists, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Women_Cough_04.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Women_Cough_04.this, AboutApp.class);
                startActivity(aboutIntent);
                if (mp.isPlaying()) {
                    // Stop audio if it is playing
                    mp.stop();
                    // Prepare again so the sound can be replayed.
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
        // Runs after every case, including ids that no case matches.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Also assigns the field as well as returning the list. The labels must match the strings
     * compared in onItemSelected exactly, or a choice silently does nothing.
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
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The adapter is the CustomAdapter built from customList, so the selected object is a
        // CustomItem.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Off only cancels and hides; it also runs after each timer's onFinish resets the spinner
        // to position 0.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(15000 + 100/*Timer milliseconds*/, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Worked example for 15sec: 15100 ms left gives 0 minutes and 15 % 60 = 15
                    // seconds, shown as "00:15"; the next tick at about 14100 ms shows "00:14".
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(sDuration);
                }

                // Resets the display and starts the clip if it is prepared, looping when the box
                // is checked; if preparation has not finished, nothing plays. Resetting the
                // spinner then runs the Off branch.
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
        } else if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms; the first tick shows "00:30".
            myCountDownTimer = new CountDownTimer(30000 + 100/*Timer milliseconds*/, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(sDuration);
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
        } else if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: toMinutes gives 1 and 60 % 60 = 0 seconds, so the first tick shows
            // "01:00".
            myCountDownTimer = new CountDownTimer(60000 + 100/*Timer milliseconds*/, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(sDuration);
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
        } else if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms; the first tick shows "02:00", and the one about a second later, at 119100
            // ms, shows 1 minute and 119 % 60 = 59 seconds, "01:59".
            myCountDownTimer = new CountDownTimer(120000 + 100/*Timer milliseconds*/, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(sDuration);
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
        } else if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms, so 5 minutes and 300 % 60 = 0 seconds, first shown as "05:00".
            myCountDownTimer = new CountDownTimer(300000 + 100/*Timer milliseconds*/, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(sDuration);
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
        } else if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms; the first tick shows "15:00", and the next, at about 899100 ms, shows 14
            // minutes and 899 % 60 = 59 seconds, "14:59".
            myCountDownTimer = new CountDownTimer(900000 + 100/*Timer milliseconds*/, 1000) {
                public void onTick(long millisUntilFinished) {
                    String sDuration = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(sDuration);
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

    /**
     * No action; timer state changes only through onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Playback buttons act on mp directly, while navigation buttons stop playback and cancel the
     * timer before starting another screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // start resumes a paused clip from its current position; a tap before preparation
                // finishes is ignored.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing is only valid while playing, so a tap at any other time does nothing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Stop only acts while sound is playing or paused mid-clip.
                    mp.stop();
                    // The flag is cleared before prepareAsync so play stays blocked until
                    // onPrepared sets it. Unchecking the box also swaps ic_loop through
                    // onCheckedChanged.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancelled even when nothing was playing, so Stop also aborts a pending delayed
                // start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Starts a fresh copy of this screen from the same intent and finishes this one;
                // the new instance prepares its own player, and this one's onDestroy releases mp.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.favoriteIcon:
                // Playback and any timer keep running, since this case neither stops mp nor
                // cancels the timer.
                Intent saved = new Intent(Women_Cough_04.this, Favourites.class);
                startActivity(saved);
                break;

            case R.id.homeIcon:
                // Same cleanup as the drawer's Home item, followed by the main screen.
                if (mp.isPlaying()) {
                    // Stop audio if it is playing
                    mp.stop();
                    // Prepare again so the sound can be replayed.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent main = new Intent(Women_Cough_04.this, ActivityMain.class);
                startActivity(main);
                break;

            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    // Stop audio if it is playing
                    mp.stop();
                    // Prepare again so the sound can be replayed.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // This activity is not finished here, so its onDestroy and player release run only
                // when the system destroys it later.
                Intent categoryIntent = new Intent(Women_Cough_04.this, Women_Cough_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    // Stop audio if it is playing
                    mp.stop();
                    // Prepare again so the sound can be replayed.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the next sound screen in the sequence after the same cleanup.
                Intent nextSoundIntent = new Intent(Women_Cough_04.this, Women_Cough_05.class);
                startActivity(nextSoundIntent);
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    // Stop audio if it is playing
                    mp.stop();
                    // Prepare again so the sound can be replayed.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the previous sound screen in the sequence after the same cleanup.
                Intent previousSoundIntent = new Intent(Women_Cough_04.this, Women_Cough_03.class);
                startActivity(previousSoundIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 directly; this listener is registered only on checkBox1, so the value
        // equals isChecked. Only the icon changes here; looping is applied at the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops and cancels first, then releases the player's native resources; after release mp must
     * not be used. The ads are destroyed next, and super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        // Runs during teardown: the player is stopped if playing, then released below.
        if (mp.isPlaying()) {
            // Stop audio if it is playing
            mp.stop();
        }
        if (myCountDownTimer != null) {
            // Restores the default time text before the timer is cancelled.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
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
