/*
 * Streams one remote sound clip and lets the user play, pause, stop or loop it, or delay its start
 * with a countdown, alongside a banner ad, a native banner ad and a navigation drawer. onCreate
 * prepares the MediaPlayer on a background thread and sets the shared volatile flag mpPrepared
 * when that succeeds, and every start call in the class is guarded by that flag. Stop and leave
 * actions stop the player, clear the flag and call prepareAsync, and the OnPreparedListener sets
 * the flag again once the player is ready. A spinner choice starts a CountDownTimer whose onFinish
 * starts playback and moves the spinner back to "Off", which cancels the timer and hides the
 * countdown row. onDestroy releases the player and destroys both ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One screen acts as the listener for drawer items, spinner selections, all control clicks and the
 * loop checkbox, so each handler tells its sources apart by view id or by the spinner item's
 * label.
 */
public class Car_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * A single player lives for the whole screen, so its state decides which calls are legal:
     * after stop() it must be prepared again before start() will work.
     */
    private MediaPlayer mp;
    /**
     * Playback is allowed only while this is true. It is volatile because the background preparing
     * thread writes it and the UI thread reads it in the click and timer handlers.
     */
    private volatile boolean mpPrepared;
    /**
     * Filled by getCustomList. The spinner relies on its order, because the code resets the timer
     * by selecting position 0.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Holds at most one running countdown. Each new selection cancels the previous timer before
     * creating another, so two timers never start the clip.
     */
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    private ImageView ic_loop;
    /**
     * This remote audio address is handed to setDataSource on the background thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/car%2Fcar_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Used as the log tag by the native ad listener.
     */
    private final String TAG = "Car_02";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_02);

        // The ad SDK is initialized before the banner AdView is built and loaded into the banner
        // container.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the UI thread so the click handlers can use it at once, but it
        // is only started after mpPrepared becomes true.
        mp = new MediaPlayer();
        // This callback fires after each prepareAsync issued by the stop and navigation paths, and
        // it re-enables playback for them.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while it fetches the stream, so it runs on a worker thread. That thread
        // changes views only through runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Car_02.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21, so older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                // Any failure while setting the source or preparing is logged and swallowed, which
                // leaves mpPrepared false. The play button and timers then do nothing, and the UI
                // step below shows a toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Car_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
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

                // The progress bar is hidden whether preparing worked or not. The flag check then
                // decides if the user is told about the failure.
                Car_02.this.runOnUiThread(new Runnable() {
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
        // Android usually reports the initial selection (position 0, "Off") once layout is done,
        // and that call hides the countdown row at startup.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox only changes the loop icon here. The looping mode is applied to the player
        // the next time playback starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaHome = this.findViewById(R.id.homeIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);
        ImageView previous = findViewById(R.id.previousIcon);
        ImageView favourite = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previous.setOnClickListener(this);
        favourite.setOnClickListener(this);
        mediaHome.setOnClickListener(this);
        mediaPrevious.setOnClickListener(this);
        mediaNext.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        navigationView.bringToFront();
        // The toggle ties the toolbar's hamburger icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // The Home entry is shown as checked in the drawer.
        navigationView.setCheckedItem(R.id.nav_home);


    }

    // MetaAudienceNativeBanner
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Car_02.this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded does real work; the other callbacks just log.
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
                // Only the ad object this screen holds is rendered. A callback for any other Ad
                // instance, or one arriving after the field was cleared, is ignored.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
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

        // The listener is attached through the load config, and loading starts asynchronously;
        // inflateAd runs later from onAdLoaded.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner's views from the loaded ad's text fields and registers them with
     * the SDK so it can track clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Any earlier registration is cleared before the freshly inflated views are registered
        // below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Car_02.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout is inflated with attachToRoot false and added here explicitly, so
        // nativeAdView refers to the inflated LinearLayout and not to its parent.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is tied to this ad and to its NativeAdLayout.
        AdOptionsView adOptionsView = new AdOptionsView(Car_02.this, nativeBannerAd, nativeAdLayout);
        // The container is emptied first so repeated inflation does not stack several AdChoices
        // icons; the new one goes in at index 0.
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
        // When the ad has no call to action, INVISIBLE hides the button but keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable, so taps on the
        // social-context or sponsored texts are not handled as ad clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; it leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About start their activity and then stop a playing clip and reset any
        // countdown. Rate and Share only fire intents and leave playback alone.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // After stop() the player needs preparing again, so the flag is cleared and
                // prepareAsync is started; the OnPreparedListener restores playback if the user
                // returns.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Selecting position 0 ("Off") also hides the countdown row through
                // onItemSelected.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // The market: URI opens the store app. Without an app to handle it, startActivity
            // throws ActivityNotFoundException and a toast is shown.
            case R.id.nav_rate:
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            // The share text goes through a chooser, so the user picks the target app.
            case R.id.nav_share:
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intentShare.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:" + "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intentShare, "Share with:"));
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
        // The drawer is closed for every item, and returning true marks the item as handled so it
        // is shown as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The order sets the spinner positions, and "Off" must stay at index 0 because several paths
     * reset with setSelection(0). The labels must also match the strings compared in
     * onItemSelected exactly.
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
        // The selected label, not the position, picks the duration. A label with no matching
        // branch below does nothing beyond the "Off" check.
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();
        // "Off" cancels and forgets any running countdown without touching playback.
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (customItem.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms offsets tick lag against the truncation in toSeconds. For
                // example, the first tick gets 15100 → "00:15", and a slightly late second tick
                // still gets about 14090 → "00:14" rather than skipping to 13.
                myCountDownTimer = new CountDownTimer(15000 + 100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60. For example, 75000 ms
                        // gives 1 minute and 75 % 60 = 15 seconds → "01:15".
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the clip starts only if it is prepared, and
                        // looping follows the checkbox at that moment.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Going back to "Off" calls onItemSelected, which clears the finished
                        // timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (customItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The same pattern as the 15-second branch, with 30100 ms so the first tick shows
                // "00:30".
                myCountDownTimer = new CountDownTimer(30000 + 100, 1000) {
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
            if (customItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;

                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives a first tick of 1 minute and 60 % 60 = 0 seconds → "01:00".
                myCountDownTimer = new CountDownTimer(60000 + 100, 1000) {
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
            if (customItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms shows "02:00" on the first tick.
                myCountDownTimer = new CountDownTimer(120000 + 100, 1000) {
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
            if (customItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms shows "05:00" on the first tick.
                myCountDownTimer = new CountDownTimer(300000 + 100, 1000) {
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
            if (customItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms shows "15:00", the longest delay offered.
                myCountDownTimer = new CountDownTimer(900000 + 100, 1000) {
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
    }

    /**
     * Required by the interface; losing the selection changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // start() resumes from the paused position, and looping is set from the checkbox
                // on each press. Presses do nothing while mpPrepared is false (still loading,
                // failed, or re-preparing after a stop).
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // pause() is only called while playing, which keeps it out of states where the
                // player would reject it.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The position check also covers a paused clip, which reports not playing but has
                // moved past zero.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The player is re-prepared in the background so the next Play works once the
                    // OnPreparedListener sets the flag again.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also swaps the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing was playing, so Stop also aborts a
                // pending delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunching this screen's own intent and then finishing it runs onDestroy, which
                // releases the player. The new instance prepares the clip from scratch with
                // default settings.
                startActivity(getIntent());
                finish();
                break;
            case R.id.favoriteIcon:
                Intent intentFavourite = new Intent(this, Favourites.class);
                startActivity(intentFavourite);
                break;
            case R.id.mediaPreviousIcon:
                // The remaining navigation icons all stop a playing clip and reset the countdown
                // in the same way before starting their target screen.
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
                // The current player and timer are reset before leaving.
                Intent intentPrevious = new Intent(this, Car_01.class);
                startActivity(intentPrevious);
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
                Intent intentPreviousPage = new Intent(this, Car_Main.class);
                startActivity(intentPreviousPage);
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
                Intent intentHome = new Intent(this, ActivityMain.class);
                startActivity(intentHome);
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
                Intent intentNext = new Intent(this, Car_03.class);
                startActivity(intentNext);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checkbox's current state picks the icon. Because only checkBox1 registers this
        // listener, this matches the isChecked argument.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before release so that an onFinish cannot call start() on a
        // released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release() frees the player's native resources. mp must not be used after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Both ads are destroyed before the superclass call so they drop their resources along
        // with the screen.
        super.onDestroy();
    }
}
