/*
 * Plays one remote sound clip with play, pause, stop and loop controls, a countdown that starts
 * the clip when it runs out, and two ad slots. onCreate builds the ads, starts one background task
 * that prepares the MediaPlayer from a network address, and wires the views to the listener
 * methods this activity implements. The flag mpPrepared gates every start() call: it stays false
 * until a prepare finishes and is set false again whenever stop() forces a new asynchronous
 * prepare. Spinner choices keep at most one CountDownTimer alive, and returning the spinner to Off
 * drops it. onDestroy stops and releases the player and destroys both ads.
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

public class Fart_Sound_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{


    /*------------------ MediaPlayer ------------------*/
    private MediaPlayer mp;
    /**
     * Written by the background prepare task and by the prepared callback, and read on the UI
     * thread; volatile makes a write on one thread visible to the others. Only the start() paths
     * check it, so play taps and finishing timers do nothing while it is false.
     */
    private volatile boolean mpPrepared;
    /**
     * Parsed into a Uri and handed to setDataSource in the background task, so an unreachable
     * address shows up there as a caught exception followed by the error toast.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-sound%2Ffart_sound_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Mirrors checkBox1: onCheckedChanged swaps this icon's drawable whenever the box changes.
     */
    private ImageView ic_loop;
    /**
     * Loop choice, read only when playback starts, from the play card or a finishing timer; the
     * Stop card unticks it.
     */
    private CheckBox checkBox1;
    private ImageView previousIcon;
    private ImageView favoriteIcon;

    private DrawerLayout drawerlayout;

    /**
     * Holds timeView; made visible when a countdown is chosen and invisible when Off is chosen.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Every spinner branch cancels and nulls the previous timer before creating its own, so only
     * one countdown runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Spinner entries; onItemSelected matches on their names, so the names in getCustomList must
     * stay equal to the strings tested there.
     */
    private ArrayList<CustomItem> customList;
    private ImageView homeIcon;
    private ImageView mediaPreviousIcon, mediaNextIcon;
    private ProgressBar myProgressBar;

    /*--------------- Facebook ads ---------------*/
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad listener's messages.
     */
    private final String TAG = Fart_Sound_06.class.getSimpleName();

    /**
     * Kept as a field so onDestroy can destroy the banner.
     */
    private com.facebook.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_sound_06);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Banner unit id comes from string resources; the ad is added to banner_container and
        // loaded with no listener, so a failed load leaves the container empty.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner),
                AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        /*------------- Facebook native banner ad -------------*/
        loadNativeBanner();

        // Loading indicator; shown and hidden only from the background task's posts to the UI
        // thread.
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread but configured and prepared on the worker thread below.
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls made by Stop and the navigation handlers, which is
        // how play becomes possible again after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Runs the blocking network prepare once, off the UI thread, so onCreate returns without
        // waiting for the download.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {

                // Views may only be touched on the main thread, so each UI change from the task is
                // posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // show the loading indicator
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The AudioAttributes builder exists only from API 21, hence the version check;
                // the stream type call below runs on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    );
                }

                // Each exception is caught and printed so the task always reaches the post that
                // hides the progress bar; after any failure mpPrepared stays false.
                try {

                    if (mp != null) {
                        mp.setDataSource(Fart_Sound_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This is a synchronous prepare on the worker thread. Until it returns,
                        // mpPrepared is false, so play taps and timers do not call start().
                        mp.prepare();
                        // Reached only if prepare() returned normally; a throw skips it, which the
                        // UI post below turns into the error toast.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException ae) {
                    ae.printStackTrace();
                } catch (Exception e) {
                    // Unexpected exceptions are printed like the specific ones above. The progress
                    // bar below is hidden in every case, and the toast is shown there on failure.
                    e.printStackTrace();
                }

                // Runs after success and failure alike, since every exception above is caught.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // hide the loading indicator
                        myProgressBar.setVisibility(View.GONE);
                        // Still false here only when the setup above threw before prepare()
                        // completed.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // A Spinner reports its initial selection, position 0 (Off), through onItemSelected after
        // layout, which hides the time display at start.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // Only the spinner result is null-checked; the other findViewById results are used
        // directly.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Changes to the box only swap the loop icon; the looping flag itself is applied when
        // playback starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        homeIcon = findViewById(R.id.homeIcon);
        mediaNextIcon = findViewById(R.id.mediaNextIcon);

        previousIcon = findViewById(R.id.previousIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);


        // All nine views share this activity as listener, and onClick dispatches on the view id.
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
        // Draws the navigation view above its siblings in the drawer layout so its menu receives
        // touches.
        navigationView.bringToFront();

        // Links the toolbar's drawer icon to the drawer; syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights Home in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Creates the native banner ad and loads it asynchronously; its view is built only in
     * onAdLoaded through inflateAd, so a failed load only logs and leaves the container empty.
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

                // Ignores a load callback for any ad other than the one currently held in the
                // field.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // Inflate the native banner ad view into the layout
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

        // load the ad into the NativeBannerAd object.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view from the loaded ad's metadata and binds the ad to it for
     * impressions and clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view binding before the ad is registered with the newly inflated view.
        nativeBannerAd.unregisterView();

        // Add the Audience Network ad to the layout
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added explicitly, so the layout params come
        // from the container while the view is returned for lookups.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is tied to the ad and its layout; clearing the container first keeps a
        // single copy at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when there is no call to action.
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

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        // Every case ends at the drawer close below and returns true, so each menu item is
        // reported as handled.
        switch (menuItem.getItemId()) {

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));

                // Leaving for another screen stops a playing clip and starts an asynchronous
                // re-prepare; a paused clip is left as it is.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancels the countdown, resets its label and moves the spinner to Off, whose
                // onItemSelected path drops the timer and hides the time display.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                /*---------- CountDownTimer ------------*/
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;


            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the store app on this package; if no app handles it,
                    // startActivity throws ActivityNotFoundException and the toast is shown
                    // instead.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.nav_share:
                // Sends the plain-text subject and body through a system chooser so the user picks
                // the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubText = "Funny Prank Sound Effects | Free Download";
                String shareBodyText = "Funny Prank Sound Effects:" + "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /*------------------ Spinner Method -----------------------------*/
    private ArrayList<CustomItem> getCustomList() {
        // Rebuilds the field and returns it, and onCreate assigns the result back to the same
        // field; index 0 must stay Off because every setSelection(0) call relies on it.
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

        // Matches on the selected item's name rather than on position, so reordering entries does
        // not change which duration a name maps to.
        CustomItem clickItem = (CustomItem) adapterView.getSelectedItem();
        String clickItemName = clickItem.getSpinnerItemName();

        // Off cancels and drops any timer and hides the display; the branches below are exclusive
        // because each tests a different name.
        if (clickItemName.equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {

            if (clickItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 15100 ms formats as 00:15, since toSeconds truncates 15.1 to 15; the extra 100
                // ms keeps the first shown value at a whole 15 even if a few ms pass first. Ticks
                // arrive once per second.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        // Example: 75000 ms gives toMinutes 1 and toSeconds 75, and 75 % 60 = 15,
                        // so the label reads 01:15.
                        @SuppressLint("DefaultLocale") String time = String.format((Locale.getDefault()), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
                    }

                    // Resets the label and starts the clip only if it is prepared, looping per the
                    // box; otherwise the countdown ends silently. setSelection(0) then runs the
                    // Off path, which drops this finished timer.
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

            if (clickItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms first shows as 00:30; the rest matches the 15-second branch.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String time = String.format((Locale.getDefault()), "%02d:%02d",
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

            if (clickItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first label reads
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String time = String.format((Locale.getDefault()), "%02d:%02d",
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

            if (clickItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms first shows as 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String time = String.format((Locale.getDefault()), "%02d:%02d",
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

            if (clickItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms first shows as 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String time = String.format((Locale.getDefault()), "%02d:%02d",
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

            if (clickItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first label reads
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        @SuppressLint("DefaultLocale") String time = String.format((Locale.getDefault()), "%02d:%02d",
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
     * Required by the spinner listener interface; nothing needs resetting when the selection is
     * cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.previousIcon:

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                /*---------- CountDownTimer ------------*/
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // After stopping playback and clearing the countdown, opens the list screen for
                // this sound group.
                startActivity(new Intent(this, Fart_Sound_Main.class));
                break;

            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;

            // start() resumes a paused clip from its position or plays a freshly prepared one from
            // the start; the looping flag follows the box at this moment.
            case R.id.playSoundCard:

                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:

                // pause() keeps the playback position, which is what the Stop case's position
                // check detects.
                if (mp.isPlaying()) {
                    mp.pause();
                }

                break;

            case R.id.StopCard:

                // Stop re-prepares the player for the next play, clears looping and unticks the
                // loop box. All of this happens only if the clip is actually playing or paused
                // mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // Cleared before prepareAsync so play taps are ignored until the prepared
                    // listener set in onCreate marks the player ready again.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking fires onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, so
                // onDestroy releases this player and the new instance downloads and prepares
                // again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.homeIcon:

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                /*---------- CountDownTimer ------------*/
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.mediaPreviousIcon:

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                /*---------- CountDownTimer ------------*/
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Stops and resets like the other exits, then opens the previous clip's screen.
                startActivity(new Intent(this, Fart_Sound_05.class));
                break;

            case R.id.mediaNextIcon:

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                /*---------- CountDownTimer ------------*/
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Stops and resets like the other exits, then opens the next clip's screen.
                startActivity(new Intent(this, Fart_Sound_07.class));
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Reads the box directly, which equals the passed state; toggling does not change a clip
        // already playing, only the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled before release so its onFinish cannot call start() on a released
        // player.
        if (mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // After release the player cannot be used again; all cleanup happens before
        // super.onDestroy.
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
