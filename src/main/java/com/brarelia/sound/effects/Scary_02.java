/*
 * Plays one remotely hosted sound effect with play, pause, stop, delayed-start and loop controls,
 * next to a banner ad, a native banner ad and a navigation drawer. onCreate builds a MediaPlayer
 * and prepares it on a background thread, while the UI thread shows a progress bar and reports
 * failure. The volatile mpPrepared flag is the shared signal: both the play button and the
 * countdown finish check it before calling start. A spinner picks a countdown, and when the
 * CountDownTimer ends it starts playback, looping if the checkbox is ticked, then puts the spinner
 * back on its first entry. Going home, to the category list or to a neighbouring sound stops and
 * re-prepares the player and cancels any countdown, and onDestroy releases the player and both
 * ads.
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
 * Acts as its own listener for drawer items, spinner selection, every button click and the loop
 * checkbox, so each callback dispatches on the view or item id it receives.
 */
public class Scary_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Remote audio address handed to MediaPlayer.setDataSource on the background thread in
     * onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scary%2Fscary_2.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    private MediaPlayer mp;
    /**
     * True once mp may be started. It is written by the background preparation thread and by the
     * OnPreparedListener, and read on the UI thread, hence volatile. Each stop path sets it false
     * before prepareAsync, so play is refused until preparation completes again.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private DrawerLayout drawerlayout;
    /**
     * Current delayed-start timer, or null when none is running. Each new spinner choice cancels
     * the old one first, so only one countdown can trigger playback.
     */
    private CountDownTimer myCountDownTimer;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private CheckBox checkBox1;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private ProgressBar myProgressBar;
    /**
     * Log tag for the ad callbacks, set in the constructor to the class's simple name.
     */
    private final String TAG;

    public Scary_02() {
        TAG = Scary_02.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scary_02);
//        Meta banner ads
        AudienceNetworkAds.initialize(this);
        // The banner uses the fixed 50 dp height and is added to its container before loading, so
        // it fills in place once the ad arrives.
        adView =
                new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Meta native banner ad
        loadNativeBanner();
        //showing progress bar when media is loading
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread but given its source and prepared on the worker
        // below. The listener covers the later prepareAsync calls made after a stop, which is the
        // only way mpPrepared turns true again after it has been cleared.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() on a network source blocks until enough data is buffered, so it runs on a
        // single background thread. Progress bar changes are posted back with runOnUiThread
        // because views may only be touched on the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
//                check SDK version API >= 21
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                // Every failure here (bad state, I/O, a bad URI or anything else) is only printed.
                // mpPrepared then stays false, and the toast below tells the user the sound could
                // not be loaded.
                try {
                    if (mp != null) {
                        mp.setDataSource(Scary_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set directly because prepare() is synchronous and returns only when the
                        // player is ready.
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
                // Runs whether or not preparation succeeded, so the progress bar is always hidden
                // once the attempt ends.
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
        // The spinner is filled from initList. Position 0 must stay the "Off" entry because every
        // reset in this class calls setSelection(0).
        customSpinner = findViewById(R.id.customIconSpinner);
        initList();
        CustomAdapter customAdapter = new CustomAdapter(Scary_02.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        // The checkbox listener only swaps the loop icon. Looping itself is read from the checkbox
        // when playback starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView PauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
//        onClick listener
        playSound.setOnClickListener(this);
        PauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
//        navigation drawer layout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //    Meta native banner ad show here in ui
    private void loadNativeBanner() {
        // Requests one native banner ad by placement id. Its view is built only when onAdLoaded
        // reports this same instance.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Create listeners for the Native Banner Ad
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
                // Ignores callbacks for any ad other than the one currently held, or when none is
                // held.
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
        // Load ad into Native Banner Ad settings
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // Meta native banner ad view setup
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The layout is inflated with attachToRoot false so the container's layout params apply,
        // and is then added to the container explicitly.
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Adding the Ad Choices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is placed first in its container after clearing it, so a repeat
        // inflation leaves only one icon there.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // The call-to-action button is hidden, but keeps its space, when the ad has no action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action are registered as click targets. The icon
        // MediaView is passed separately for the SDK to fill.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    //    handle navigation drawer layout on back press
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // shut.
        if (drawerlayout.isDrawerOpen (GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    //    handle ui events of navigation drawer layout
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every item falls through to closing the drawer and returns true so the item shows as
        // selected.
        switch(item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
                // Stopping takes the player out of its prepared state, so it is re-prepared
                // asynchronously. mpPrepared stays false until onPrepared fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling the countdown, resetting the label and moving the spinner to "Off"
                // leaves no delayed start to fire while the other screen is shown. The "Off"
                // selection also nulls the timer through onItemSelected.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share sent through a system chooser, with a subject line and the
                // store listing text.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects" );
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // Opens the store listing through the market scheme. If no app handles it, the
                // ActivityNotFoundException is caught and a toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(Scary_02.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
                // Same stop, re-prepare and countdown reset as the home item, done after the About
                // screen is launched.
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
//    custom list for spinner
    private ArrayList<CustomItem> initList () {
        // Builds a fresh list on each call. The labels double as the keys matched in
        // onItemSelected, so a renamed label must be changed there too, and "Off" must stay first.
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
    //    custom listener handle
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the chosen item from the spinner and matches its label. The "Off" branch also runs
        // whenever setSelection(0) moves the selection back, cancelling and nulling the timer and
        // hiding the time view.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else {
            // Each duration branch cancels any running timer first, so two countdowns never both
            // start playback.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms with a 1000 ms interval. A tick near the start sees about 15100 ms,
                // which is 0 minutes and 15 seconds, shown as 00:15, and the extra 100 ms keeps
                // later ticks on whole seconds (14100 ms shows 00:14).
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into whole minutes modulo 60 and whole seconds
                        // modulo 60. For 75000 ms that is 1 and 15, printed as 01:15.
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // On expiry the label resets and playback starts only if preparation has
                        // finished, looping if the checkbox is ticked. The spinner then returns to
                        // "Off", which runs the Off branch and nulls this timer.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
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
                // Same pattern for 30 seconds: 30100 ms is first shown as 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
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
                // 60100 ms is 60 whole seconds: 1 minute and 0 seconds, shown as 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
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
                // 120100 ms is 120 whole seconds, 2 minutes and 0 seconds, shown as 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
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
                // 300100 ms is 300 whole seconds, 5 minutes and 0 seconds, shown as 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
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
                // 900100 ms is 900 whole seconds, 15 minutes and 0 seconds, shown as 15:00. The
                // minute field would only wrap past 60 minutes, which no choice reaches.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }
//    nothing to do when the selection is cleared
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
//    Buttons click listeners
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.playSoundCard:
                // start() resumes from a paused position or begins from the top, and the loop flag
                // is set from the checkbox on every press. Without mpPrepared nothing happens,
                // because a player that is not prepared cannot be started.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position and the prepared state, so a later play resumes from
                // there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stops when playing, or when paused part-way (prepared with a position past 0). A
                // player stopped this way needs prepareAsync before it can start again, and the
                // loop checkbox is cleared with it.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled here but left non-null. Moving the spinner to "Off" nulls
                // it through onItemSelected.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current one, whose
                // onDestroy releases the player. The new instance loads the sound again from the
                // start.
                Intent activityIntent = getIntent();
                startActivity(activityIntent);
                finish();
                break;
            case R.id.previousIcon:
                // Stops and re-prepares the player and resets any countdown before opening the
                // category list.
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
                Intent scaryMain = new Intent(this, Scary_Main.class);
                startActivity(scaryMain);
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or the countdown.
                Intent favouriteIntent = new Intent(this, Favourites.class);
                startActivity(favouriteIntent);
                break;
            case R.id.homeIcon:
                // Same stop and countdown reset before going to the main screen.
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
                Intent mainActivity = new Intent(this, ActivityMain.class);
                startActivity(mainActivity);
                break;
            case R.id.mediaPreviousIcon:
                // Same stop and countdown reset before opening the previous sound's screen.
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
                Intent scary01 = new Intent(this, Scary_01.class);
                startActivity(scary01);
                break;
            case R.id.mediaNextIcon:
                // Same stop and countdown reset before opening the next sound's screen.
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
                Intent scary03 = new Intent(this, Scary_03.class);
                startActivity(scary03);
                break;
        }
    }
//    checkbox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only swaps the loop icon. A change reaches the player the next time play or a finished
        // countdown starts it.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
//    destroying activity
    @Override
    protected void onDestroy() {
        // The player is stopped and then released.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling the timer keeps onFinish from calling start on the player released below.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release, mp must not be used again. Both ad objects are destroyed before handing
        // back to the superclass.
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
