/*
 * Plays a single remote sound clip on one screen, with play, pause, stop, loop and a delayed-start
 * timer, alongside a navigation drawer and two ad slots. onCreate builds the ads and a
 * MediaPlayer, then prepares the clip on a background thread and records success in the shared
 * prepared flag. Every handler that starts the player checks that flag first, and every path that
 * stops the player clears it and calls prepareAsync so the player can start again. A spinner
 * choice runs a CountDownTimer whose finish starts playback, looping if the checkbox is ticked at
 * that moment. onDestroy stops the timer and releases the player and ads.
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
 * The activity is itself the listener for drawer items, the timer spinner, every clickable card
 * and icon, and the loop checkbox, so each handler switches on the view or item id.
 */
public class Air_Horn_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    /**
     * Remote audio source handed to setDataSource on the worker thread; playback depends on the
     * device reaching it.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/air-horn%2Fair_horn_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * True only while mp can be started. It is set by the worker after a synchronous prepare, or
     * by the prepared listener after prepareAsync, and cleared by every stop path. It is volatile
     * because the worker thread writes it and the UI thread reads it.
     */
    private volatile boolean prepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    /**
     * At most one timer is kept here: each spinner choice cancels the previous one before creating
     * another, and the Off branch clears the field.
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ProgressBar myProgressBar;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = Air_Horn_11.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_11);

        // Meta Audience Network banner
        AudienceNetworkAds.initialize(this);
        // The banner takes its unit id from string resources and is added to the container before
        // loadAd is called.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Native Banner Ad Code
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // One player instance serves the whole activity; it is reset with stop and prepareAsync
        // rather than recreated, and released only in onDestroy.
        mp = new MediaPlayer();
        // This listener matters after the stop paths call prepareAsync: it sets prepared back to
        // true once the player can start again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                prepared = true;
            }
        });

        // Prepare the remote sound off the UI thread
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // prepare() blocks until the remote stream is ready, so it runs on a single worker thread;
        // the progress bar changes are posted back with runOnUiThread because views may only be
        // touched on the UI thread.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Air_Horn_11.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exists only from API 21, so older devices skip this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                // Any exception is printed and leaves prepared false, which the final UI runnable
                // reports with a toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Air_Horn_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        prepared = true;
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

                Air_Horn_11.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Example: with no network, prepare throws, prepared stays false and this
                        // toast shows; later play taps are then ignored.
                        if (!prepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Setting the listener makes onItemSelected run for the initial item, Off, which hides the
        // countdown view.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Air_Horn_11.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Air_Horn_11.this);
        }

        // The checkbox only records whether the next start should loop; onCheckedChanged swaps the
        // icon to match.
        checkBox1 = findViewById(R.id.checkBox1);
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

        // All nine views share onClick, which dispatches on the view id.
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
        // bringToFront keeps the drawer above the content so its items receive touches.
        navigationView.bringToFront();

        // The toggle links the toolbar button to the drawer, and syncState draws its icon to match
        // the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests a native banner and hands it to inflateAd when it loads; the other callbacks only
     * log.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native Download Success
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native Ad Failed to Load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native Ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Ignores a callback for an ad other than the one held in the field, or one that
                // arrives after the field has been cleared.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // Inflate Native Banner Ad
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native Ad Clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native Ad Impression logged
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // load the ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner UI inside its container: it inflates the layout, adds the ad
     * choices view, fills the texts from the ad and registers the clickable views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister Last Ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Air_Horn_11.this);

        // Ad View
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout is inflated with attachToRoot false so that the container's layout params
        // apply, then added here explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOption View
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Air_Horn_11.this, nativeBannerAd, nativeAdLayout);
        // The ad choices container is emptied before the options view is inserted at index 0, so
        // it holds only that view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create Native UI View
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // With no call to action the button is made INVISIBLE, which keeps its space in the layout
        // rather than collapsing it.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews=new ArrayList<>();
        // Only the title and the button are clickable; the icon view is passed separately to
        // registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Back first closes an open drawer; only when the drawer is already closed does the activity
     * handle back normally.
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
     * Returning true keeps the tapped item shown as selected, and the drawer closes after every
     * choice.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Air_Horn_11.this, ActivityMain.class));
                // Before leaving, a playing clip is stopped and re-prepared so it can start again
                // once prepareAsync completes; a paused player is left as it is.
                if (mp.isPlaying()) {
                    mp.stop();
                    prepared = false;
                    mp.prepareAsync();
                }
                // Cancelling alone leaves the field set; selecting position 0 routes through the
                // Off branch of onItemSelected, which hides the countdown and clears the field.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The market URI opens the store app. If none is installed, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(Air_Horn_11.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Air_Horn_11.this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    prepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Shares a plain-text promotional message through the system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //    CountDown Timer
    private ArrayList<CustomItem> getCustomList() {
        // The labels here must match the strings compared in onItemSelected exactly, and Off must
        // stay at index 0 because every reset path calls setSelection(0). This method also assigns
        // the field, and onCreate assigns the result to it again.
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

        // The selected item's label, not its position, picks the branch, and each branch cancels
        // any running timer first so only one countdown exists.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else if (customItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick, which fires right at start, show the full
            // time: 15100 ms gives toSeconds 15, shown as 00:15, and ticks every 1000 ms count
            // down from there.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each taken modulo 60 and zero-padded; the longest
                    // choice is 15 minutes, so nothing is lost.
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Playback starts only if the player is prepared, and looping follows the
                    // checkbox at the moment the timer ends; otherwise the timer ends silently.
                    if (prepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (prepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Resetting the spinner to Off hides the countdown view and clears the
                    // finished timer through onItemSelected.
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
            // 30100 ms: the first tick reads 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (prepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (prepared) {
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
            // 60100 ms: toMinutes gives 1 and the seconds are 60 % 60 = 0, so the first tick reads
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (prepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (prepared) {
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
            // 120100 ms: the first tick reads 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (prepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (prepared) {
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
            // 300100 ms: the first tick reads 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (prepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (prepared) {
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
            // 900100 ms: toMinutes gives 15 and 900 % 60 = 0, so the first tick reads 15:00; the
            // tick, finish and reset steps match the other durations.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (prepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (prepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    /**
     * Nothing happens when the selection is cleared, and any running timer continues.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.playSoundCard:
                // Taps made before preparation finishes are ignored silently. start resumes from
                // the paused position if the player was paused, and looping is set from the
                // checkbox right after starting.
                if (!prepared) {
                    break;
                }
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position, so the next play continues from it.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Resets a player that is playing or paused partway through the clip: stop, then
                // prepareAsync so it can start again, with prepared false until the listener
                // fires. Looping and the checkbox are cleared too. A prepared player that has
                // never been started is not touched.
                if (mp.isPlaying() || (prepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    prepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Same timer reset as in the drawer handler: setSelection(0) leads to the Off
                // branch, which clears the field.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current instance,
                // whose onDestroy releases the player; the new instance prepares the sound from
                // scratch.
                startActivity(getIntent());
                finish();
                break;
            // Previous and next open the neighbouring sound screens after stopping playback and
            // the timer; this activity is not finished, so it stays on the back stack.
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    prepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Air_Horn_10.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    prepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Air_Horn_12.class));
                break;
            case R.id.homeIcon:
                // Home and the toolbar back icon follow the same stop-then-navigate steps as
                // previous and next.
                if (mp.isPlaying()) {
                    mp.stop();
                    prepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    prepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Air_Horn_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping the sound or the timer.
                startActivity(new Intent(this, Favourites.class));
                break;
        }
    }

    /**
     * Only updates the loop icon; a clip that is already playing keeps its looping setting until
     * the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the timer cancelled so that its onFinish cannot call start on
        // the released player. The player is then released and both ads destroyed before the
        // superclass call.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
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
