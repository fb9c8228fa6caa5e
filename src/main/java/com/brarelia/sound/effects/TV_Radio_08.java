/*
 * Plays one remote sound clip with play, pause, stop, an optional loop and an optional countdown
 * that delays the start, and shows a banner ad and a native banner ad beside a navigation drawer.
 * onCreate loads the ads, prepares the MediaPlayer on a worker thread and wires the spinner,
 * checkbox, cards, icons and drawer to this activity's own listener methods. The player and the
 * volatile mpPrepared flag are shared by every handler: each start() is gated on the flag, and
 * each stop() clears it and calls prepareAsync so the prepared listener can set it again.
 * myCountDownTimer holds at most one pending delayed start; it is replaced on each timer choice
 * and cleared when the spinner returns to position 0. Handlers that open another screen first stop
 * playback and cancel the timer, and onDestroy cancels the timer and releases the player.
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
 * Registers itself as the listener for drawer items, spinner selections, view clicks and checkbox
 * changes, so each of those callbacks below branches on the view or item id it receives.
 */
public class TV_Radio_08 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote audio address handed to setDataSource on the worker thread; any change takes effect
     * only on the next onCreate, since the player is prepared once per activity instance.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/tv-radio-noise%2Ftv_radio_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * Volatile because the worker thread writes it after prepare() while the main thread reads it
     * in every play path; it is cleared before each prepareAsync and set back to true by the
     * prepared listener.
     */
    private volatile boolean mpPrepared;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * Holds the single countdown that starts playback when it finishes; a new timer choice cancels
     * it and builds a new one, and choosing Off cancels it and sets it to null.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    //banners
    private AdView adView;
    //native ads
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag taken from the simple class name, shared by the native ad listener callbacks.
     */
    private final String TAG = TV_Radio_08.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_radio_08);

        //facebook audience network
        AudienceNetworkAds.initialize(this);
        // The banner uses the fixed 50 dp height size and the placement id from string resources;
        // it is destroyed in onDestroy.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        //native banner
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // One player serves the whole activity life; it is never recreated, only stopped and
        // re-prepared, and finally released in onDestroy.
        mp = new MediaPlayer();
        // Only the asynchronous re-preparations started after a stop rely on this listener to turn
        // mpPrepared back on; the first preparation sets the flag directly after prepare()
        // returns.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The player is prepared off the main thread because prepare() blocks until the remote
        // stream is buffered; view changes inside the worker are posted back with runOnUiThread.
        Executor executor = Executors.newSingleThreadExecutor();
        // Everything in this Runnable runs on the executor's single worker thread, so the blocking
        // network buffering cannot freeze the UI.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The spinner is shown before the blocking setup begins, and the matching hide is
                // posted after it ends, whatever the outcome.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices skip this block and
                // rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Creating an Audio Attribute
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                try {
                    // This check is always true, as mp was created in onCreate; preparation is
                    // skipped only if an exception escapes setup.
                    if (mp != null) {
                        mp.setDataSource(TV_Radio_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // A failure here leaves the player unprepared, so mpPrepared stays false
                        // and later start() calls are skipped.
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
                    // This catch runs on the worker thread, not the main thread, so it only logs;
                    // the Toast is shown on the main thread below.
                    e.printStackTrace();
                }
                // Runs on the main thread once setup has ended, so the toast appears only when
                // preparation failed and the flag is still false.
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

        //TIMER
        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter shows the entries in list order, so position 0 is the Off entry that the
        // various resets select.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Guards against a layout without this spinner; the later setSelection(0) calls do not
        // repeat this check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Listening to the checkbox only swaps the loop icon; the loop mode itself is read at the
        // next start.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        //Ic loop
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
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Brings the drawer view above its siblings so its items receive touches.
        navigationView.bringToFront();
        // Links the toolbar hamburger icon to the drawer; syncState aligns the icon with the
        // drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /*
     * @desc: native banner
     */
    private void loadNativeBanner() {
        // Native banner placement id comes from string resources; the object is kept in a field so
        // onDestroy can destroy it and onAdLoaded can compare against it.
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
                // Ignores a load callback for any ad object other than the one currently held in
                // the field, so a stale or destroyed ad is never drawn.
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
     * Builds the ad's views from the loaded metadata and registers them with the ad for click and
     * impression tracking; it must run only after onAdLoaded.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout=findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflated view is added to the container, so each call adds one more ad view to it.
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the choices slot before inserting the options view at index 0, so a second
        // inflation shows one options icon, not two.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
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
        // Only the title and call to action button react to clicks; the icon view is passed as the
        // media view for the ad image.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    /*
     * @desc: close the drawer if open, otherwise go back
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /*
     * @desc: selected item navigation drawer
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        // Every branch falls through to the closing of the drawer and a true return, which marks
        // the tapped item as selected.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(TV_Radio_08.this, ActivityMain.class));
                // A playing clip is stopped and re-prepared before the other screen opens, so this
                // activity can play again if the user returns.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling alone leaves the field set; setSelection(0) then triggers
                // onItemSelected with Off, which sets the field to null and hides the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // Opens the store page through a market URI; on a device with no app handling it,
                // the exception is caught and a toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts plain text, instead of a
                // default handler.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_about:
                startActivity(new Intent(TV_Radio_08.this, AboutApp.class));
                // Same stop, re-prepare and timer reset as the home item, done after starting the
                // about screen.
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
        // Runs for every item, including ids this switch does not handle.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /*
     *@desc: set user choice time
     */
    private ArrayList<CustomItem> getCustomList() {

        // onItemSelected compares the selected name with these exact labels, so renaming an entry
        // without changing that method leaves it with no timer.
        customList = new ArrayList<CustomItem>();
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

        // The item comes from the spinner's current selection, not from the position argument.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();

        // Off cancels any pending countdown and hides the time display; this also runs when a
        // finished or cancelled timer resets the spinner to 0.
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each timed branch cancels the old countdown first, so switching choices never leaves
            // two timers that could both start the clip.
            if (customItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick show the full time: 15100 ms gives
                // toSeconds 15, so 00:15, where 15000 could already read 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60 from the remaining
                        // milliseconds; for example 75400 ms gives 1 minute and 75 % 60 = 15
                        // seconds, shown as 01:15.
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Playback starts only if preparation has finished; the loop mode follows
                        // the checkbox as it is when the timer ends, not when it was set.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Sets the spinner back to Off, whose handler clears the timer field and
                        // hides the countdown.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if (customItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms shows 00:30 on the first tick, then counts down once per second.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
            if (customItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
            if (customItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, first shown as 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
            if (customItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, first shown as 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
            if (customItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, first shown as 15:00; the
                // minutes modulo only matters past 59 minutes.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String formattedTime = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(formattedTime);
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
    }

    /**
     * Required by the spinner listener interface; there is nothing to undo when the selection is
     * cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /*
     * @desc: onClick listener
     */
    @Override
    public void onClick(View v) {
        // Play, pause, stop and reset act on this screen; the five icons leave it, and all except
        // favourites stop the clip and the timer first.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Before preparation finishes, tapping play does nothing, with no message; the
                // loop mode is taken from the checkbox at each start.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause applies only while playing, since pausing a player that is only prepared
                // or stopped is not a valid state change.
                if (mp.isPlaying()) mp.pause();
                break;
            case R.id.StopCard:
                // Stop resets looping and unchecks the box only if audio was playing or paused
                // mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // After stop() the player must be prepared again before start(); the flag is
                    // cleared so play taps are ignored until the prepared listener sets it back.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // As with the drawer items, the cancelled timer field is only set to null when
                // setSelection(0) reaches the Off branch.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own launch intent and finishes the current
                // instance, so onDestroy releases the player and the new instance downloads and
                // prepares the clip again.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(TV_Radio_08.this, Favourites.class));
                break;
            case R.id.homeIcon:
                // Only a playing clip is stopped here; a paused clip keeps its position.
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
                startActivity(new Intent(TV_Radio_08.this, ActivityMain.class));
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
                // Stops the clip and resets the timer before opening the previous sound's screen.
                startActivity(new Intent(TV_Radio_08.this, TV_Radio_07.class));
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
                // Stops the clip and resets the timer before opening the next sound's screen.
                startActivity(new Intent(TV_Radio_08.this, TV_Radio_09.class));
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
                // Last case in the switch, so it has no break; it opens the category screen after
                // the same stop and timer reset.
                startActivity(new Intent(TV_Radio_08.this, TV_Radio_Main.class));
        }
    }

    /*
     * @desc:on selected checkBox
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than the isChecked argument, which gives the same value
        // here; only the icon changes, and a clip already playing keeps its current loop mode.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }
    }

    /*
     * @desc: on Destroy() stop mp and timer
     */
    @Override
    protected void onDestroy() {
        // The player is stopped and then released, so its native resources are freed when the
        // activity is destroyed.
        if (mp.isPlaying()) {
            // Stops only if playing; release below frees the player in any state.
            mp.stop();
        }
        // The timer is cancelled before release so its onFinish can no longer call start() on a
        // released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Both ad objects are destroyed here, ending their loading and view registration with the
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
