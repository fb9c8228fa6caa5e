/*
 * Plays one remote sound clip on a screen with play, pause, stop and reset cards, a loop checkbox,
 * and a spinner that delays playback by a countdown. onCreate builds the MediaPlayer and prepares
 * it from a URL on a background thread. Preparing sets the shared volatile mpPrepared flag, which
 * every play path checks before calling start. Stop and the navigation exits stop the player,
 * clear the flag and call prepareAsync, so the prepared listener can set it again. One
 * CountDownTimer field holds the active delay; its onFinish starts playback and moves the spinner
 * back to Off, which clears the field. Banner and native ads load alongside, and onDestroy stops
 * the timer, releases the player and destroys both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity implements four listener interfaces itself, so onCreate registers this one instance
 * for drawer items, spinner selection, card and icon clicks, and the loop checkbox.
 */
public class Hair_Clipper_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Read by onBackPressed, and closed after every drawer item is handled.
     */
    private DrawerLayout drawerlayout;

    /**
     * Row that holds timeView. It is shown by every spinner branch except Off, and hidden again by
     * the Off branch.
     */
    private LinearLayout LL_TimeView;
    /**
     * Shows mm:ss while a countdown runs, and the default-time string once the timer finishes or
     * is cancelled.
     */
    private TextView timeView;
    /**
     * The one active delay timer, or null. Every branch that starts a timer first cancels and
     * nulls the previous one, so two countdowns never run at once.
     */
    private CountDownTimer myCountDownTimer;

    private Spinner customSpinner;
    /**
     * Rows built by getCustomList. onItemSelected compares the selected row's name against these
     * exact labels.
     */
    private ArrayList<CustomItem> customList;

    /**
     * Read only when playback starts. If it is checked at that moment, looping is turned on for
     * that playback.
     */
    private CheckBox checkBox1;
    /**
     * Icon that onCheckedChanged swaps to match the checkbox.
     */
    private ImageView ic_loop;

    /**
     * Banner ad view added to banner_container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * Visible only while the worker thread is preparing the clip.
     */
    private ProgressBar myProgressBar;
    /**
     * The player is created in onCreate and prepared on the worker thread. Every button and timer
     * callback afterwards uses this same instance.
     */
    private MediaPlayer mp;
    /**
     * Written on the worker thread and by the prepared listener, and read on the UI thread, hence
     * volatile. True means start may be called. It is cleared before each prepareAsync, so no play
     * path starts a player that is still preparing.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote audio source. The clip is streamed, so if prepare fails the flag stays false and the
     * error Toast appears.
     */
    String mpUrl ="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-clipper%2Fhair_clipper_10.mp3?alt=media&token=YOUR_STORAGE_TOKEN";


    // Native ads
    private NativeBannerAd nativeBannerAd;
    /**
     * Tag for the native ad log lines.
     */
    private final String TAG = "Hair_Clipper_10";
    /**
     * Container found in inflateAd; the inflated native layout is added to it.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Inflated native_banner_ad_layout that holds the ad's title, label, icon and call-to-action.
     */
    private LinearLayout adView_Native;
    // End Native Ads


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hair_clipper_10);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Banner Ads
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50); // Instantiate an AdView object.

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // End Banner Ads

        loadNativeBanner();


        // Found before the worker starts, because the worker's first step makes it visible.
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls in the stop and navigation paths. That is how the
        // flag returns to true after those paths cleared it.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single background thread runs the blocking prepare, so the UI thread is not held while
        // the clip downloads. Both progress bar changes are posted back with runOnUiThread,
        // because views may only be touched on the UI thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Show the progress bar on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Prepare the sound in the background
                // setAudioAttributes exists only from API 21 onward, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                try {
                    if (mp != null) {
                        // The data source must be set before prepare. The synchronous prepare then
                        // blocks this worker thread until the stream is ready or fails.
                        mp.setDataSource(Hair_Clipper_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set directly because the synchronous prepare returned without throwing.
                        // Any exception above skips this line and leaves the flag false.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // The exception is only logged. The Toast is shown on the UI thread below.
                    e.printStackTrace();
                }

                // Hide the progress bar on the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The flag is still false only when preparing failed, so the Toast reports
                        // a load failure rather than a slow one.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // The spinner offers the delay choices. Its listener is this activity's onItemSelected.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Toggling the checkbox only swaps the loop icon. The loop setting is read later, when
        // playback starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // Card View
        CardView cvPlay = findViewById(R.id.playSoundCard);
        CardView cvPause = findViewById(R.id.PauseCard);
        CardView cvStop = findViewById(R.id.StopCard);
        CardView cvReset = findViewById(R.id.ResetCard);

        // Image View
        ImageView cvPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView cvHome = findViewById(R.id.homeIcon);
        ImageView cvNext = findViewById(R.id.mediaNextIcon);
        ImageView cvPrevList = findViewById(R.id.previousIcon);
        ImageView cvFav = findViewById(R.id.favoriteIcon);


        // All nine views route to onClick, which switches on the view id.
        cvPlay.setOnClickListener(this);
        cvPause.setOnClickListener(this);
        cvStop.setOnClickListener(this);
        cvReset.setOnClickListener(this);
        cvPrevList.setOnClickListener(this);
        cvFav.setOnClickListener(this);
        cvHome.setOnClickListener(this);
        cvPrevious.setOnClickListener(this);
        cvNext.setOnClickListener(this);

        // Start of Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the drawer toggle can attach its icon to it.
        setSupportActionBar(toolbar);

        // Keeps the navigation view above the content so it receives touches when open.
        navigationView.bringToFront();

        // Links the toolbar's menu icon to the drawer. syncState then sets the icon to match the
        // drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // Marks the home item as the current one in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates a native banner ad for the placement id in resources and requests it. The ad is
     * shown only from the listener's onAdLoaded, which passes it to inflateAd.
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
     * Builds the native banner view, fills its text from the ad's metadata, and registers it for
     * clicks. It is called only from onAdLoaded, with the current ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Hair_Clipper_10.this);
        // Inflate the Ad view.
        adView_Native = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView_Native);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView_Native.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Hair_Clipper_10.this, nativeBannerAd, nativeAdLayout);
        // Cleared first, so repeated inflation leaves exactly one options view in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView_Native.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView_Native.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView_Native.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = adView_Native.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView_Native.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call-to-action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole layout is the ad container and the MediaView shows the icon. Only the title
        // and the call-to-action button trigger the ad's click.
        nativeBannerAd.registerViewForInteraction(
                adView_Native,
                nativeIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. The activity goes back only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About leave the screen, so they stop playback and the timer. Rate and Share
        // keep both running.
        switch (item.getItemId()) {
            case R.id.nav_home: {
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
                // Only a clip that is playing is stopped; a paused clip is left as is. stop
                // followed by prepareAsync returns the player to a prepared state, with the flag
                // false until the listener fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel does not null the field. setSelection(0) moves the spinner to Off, and
                // that branch of onItemSelected nulls the field and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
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

            case R.id.nav_rate: {
                // Opens the store page through the market scheme. If no installed app handles it,
                // startActivity throws ActivityNotFoundException and a Toast is shown instead.
                try {
                    Intent rateApp = new Intent(Intent.ACTION_VIEW);
                    rateApp.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateApp);
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.nav_share: {
                // Sends a plain-text subject and body through the system chooser, so the user
                // picks the target app.
                Intent shareApp = new Intent(Intent.ACTION_SEND);
                shareApp.setType("text/plain");
                String shareLink = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " + shareLink;
                shareApp.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                shareApp.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareApp, "Share with:"));
                break;
            }

        }
        // Runs for every item, including ids the switch does not match. Returning true marks the
        // item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Index 0 must stay Off, because the stop, navigation and timer-finish paths call
     * setSelection(0) to mean no delay. This method also reassigns the customList field.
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

        // Reads the selected row from the adapter view rather than by position. The name then
        // chooses the branch.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Cancels any countdown and hides the time row. The field becomes null, so later stop and
        // navigation paths skip their timer cleanup.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch below has the same shape and differs only in its length in
            // milliseconds.
            if (clickedItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick, at about 15100 ms, format as 00:15.
                // toSeconds truncates, so a start of exactly 15000 would show 00:14 once a few
                // milliseconds have passed.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // %02d pads each field to two digits. The % 60 keeps seconds in 0–59 for
                        // longer delays: 90000 ms gives 1 minute and 90 % 60 = 30 seconds, shown
                        // as 01:30.
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        // Playback starts only if the clip is prepared, with looping set from the
                        // checkbox. If it is not prepared, the countdown ends without sound.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // The spinner is on a duration row here, so moving it to Off triggers the
                        // Off branch, which nulls the finished timer and hides the time row.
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
                // 30100 ms gives 0 minutes and 30 seconds on the first tick, so 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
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

            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 = 0, so the first tick
                // shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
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

            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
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

            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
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

            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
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
    }

    /**
     * Leaves any running timer untouched.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Play and Pause act on the shared player. Stop also resets the loop and the timer. Reset
        // restarts the screen, and the icon cases navigate elsewhere.
        switch (v.getId()) {
            case R.id.playSoundCard: {
                // setLooping after start still applies to the current playback. When the flag is
                // false the tap does nothing: this covers the initial load and the gap after a
                // stop while prepareAsync is pending.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            }

            case R.id.PauseCard: {
                // A paused clip resumes from the same position on the next Play, because start
                // continues from the pause point.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            }

            case R.id.StopCard: {
                // The second clause catches a paused clip, which is no longer playing but has a
                // position past zero. A prepared clip that was never started has position 0 and is
                // left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // The loop is turned off and the checkbox unchecked, so the next Play is
                    // single-shot. Unchecking also swaps the icon through onCheckedChanged.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }

            case R.id.ResetCard: {
                // Relaunches the activity with its own intent. finish leads to onDestroy, which
                // releases the player, and the new instance downloads and prepares the clip again.
                startActivity(getIntent());
                finish();
                break;
            }

            // Stops a playing clip and the timer before opening the category list. finish is not
            // called, so this instance stays in the back stack.
            case R.id.previousIcon: {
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
                Intent categoryIntent = new Intent(this, Hair_Clipper_Main.class);
                startActivity(categoryIntent);
                break;
            }

            case R.id.mediaPreviousIcon: {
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
                // Opens the screen for Hair_Clipper_09 after the same stop and timer cleanup.
                Intent previousSoundIntent = new Intent(this, Hair_Clipper_09.class);
                startActivity(previousSoundIntent);
                break;
            }


            case R.id.mediaNextIcon: {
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
                // Opens the screen for Hair_Clipper_01 after the same stop and timer cleanup.
                Intent nextSoundIntent = new Intent(this, Hair_Clipper_01.class);
                startActivity(nextSoundIntent);
                break;
            }

            // Unlike the other icons, this leaves playback and any countdown running.
            case R.id.favoriteIcon: {
                Intent favouritesIntent = new Intent(Hair_Clipper_10.this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            }

            case R.id.homeIcon: {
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
                Intent homeIntent = new Intent(Hair_Clipper_10.this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument, which here is the same value. Only
        // the icon changes; the loop takes effect at the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a playing clip before the timer is cancelled and the player released.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // The timer is cancelled before release, so its onFinish cannot call start on a released
        // player.
        if(myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player's resources. No method may use mp after this line.
        mp.release();
        // Both ads are destroyed only if they were created, which the null checks guard.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
