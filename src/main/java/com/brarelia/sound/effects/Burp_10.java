/*
 * Plays one remote burp sound on a screen that also holds a banner ad, a native banner ad, a
 * navigation drawer and a delay spinner. onCreate starts loading both ads, prepares the
 * MediaPlayer on a background thread, then wires the cards, icons, spinner, loop checkbox and
 * drawer to this activity, which is the listener for all of them. The volatile mpPrepared flag is
 * shared by the preparing thread, the prepared callback and the main-thread handlers, and every
 * start of playback is gated on it. A chosen delay runs a CountDownTimer whose finish starts
 * playback and puts the spinner back to Off, while stop and navigation actions cancel the timer
 * and re-prepare a stopped player.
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
 * The activity is its own listener for drawer items, spinner selections, clicks and the loop
 * checkbox, so each handler below switches on the item or view id it receives.
 */
public class Burp_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Loop toggle. Its state is read only at the moment playback starts, where it chooses
     * setLooping(true) or setLooping(false).
     */
    private CheckBox checkBox1;
    private DrawerLayout drawerlayout;

    /**
     * The one player for the whole screen. It is created in onCreate and released in onDestroy,
     * and the handlers call it without null checks.
     */
    private MediaPlayer mp;
    /**
     * Written by the preparing thread and by the prepared callback, read by main-thread handlers;
     * volatile makes the background write visible to them. It is false after every stop until
     * preparation completes again.
     */
    private volatile boolean mpPrepared;
    /**
     * Held in a field so onAdLoaded can compare it with the ad passed to the callback and
     * onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private AdView adView;

    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * At most one delay timer is referenced here; each new spinner choice cancels and nulls the
     * previous one before starting another.
     */
    private CountDownTimer myCountDownTimer;

    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    /**
     * Spinner entries in display order; position 0 must stay Off because setSelection(0) is used
     * elsewhere to clear the delay.
     */
    private ArrayList<CustomItem> customList;
    // Media Player url
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/burp%2Fburp_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "Burp_10";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_10);

        // Facebook Ad
        AudienceNetworkAds.initialize(Burp_10.this);
        // The banner is created after the SDK initialize call and added to banner_container before
        // loadAd, so it renders in place once the ad arrives.
        adView = new AdView(Burp_10.this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Loads asynchronously; the native ad view is only inflated later, from onAdLoaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

//--------------------Play Audio ---------> Using BackGround Thread
        mp = new MediaPlayer();
        // Fires when prepareAsync completes, which is how the player is re-prepared after each
        // stop. The first background preparation sets the flag itself after prepare returns.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs the one preparation task defined below.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // prepare() blocks while the remote file is fetched, so the player is prepared on a
        // background thread. Views may only be touched on the main thread, which is why the
        // progress bar is shown and hidden through runOnUiThread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // code to playback remote audio url
                // Audio attributes exist only from API 21, so this call is guarded. Older devices
                // rely on setAudioStreamType below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new android.media.AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any exception here leaves mpPrepared false, which the UI step below reports as a
                // toast; the play button and the timer then do nothing until a preparation
                // succeeds.
                try {
                    if (mp != null) {
                        mp.setDataSource(Burp_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set directly because prepare returned synchronously on this thread.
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
                // Posted after the try block whether or not preparation failed, so the progress
                // bar is hidden in both cases.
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
        };
        // Returns at once, so the screen stays usable while preparation runs; a tap on play before
        // it finishes is ignored by the mpPrepared check.
        executorService.execute(runnable);
// -------------End audio and Thread------------------------------

        customSpinner = findViewById(R.id.customIconSpinner);
        // Also assigns the field. The labels built here are matched by exact string in
        // onItemSelected.
        customList = getCustomList();
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        // Guards only the spinner; the other views below are used without null checks.
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon; looping itself is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // get the reference of CardView
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        // get the reference of the navigation icons
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Register OnClickListener with View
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
        // Keeps the navigation view above sibling views so its items receive taps.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the highlighted drawer entry on this screen.
        navigationView.setCheckedItem(R.id.nav_home);

    }
    /**
     * Builds the native banner ad and requests it; the listener logs each event and hands a loaded
     * ad to inflateAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this,  getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignores a callback for any ad other than the one currently held in the field,
                // including when the field is null.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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
     * Fills native_banner_ad_container with a freshly inflated ad layout, sets its texts from the
     * ad's metadata and registers the title and call-to-action for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration for this ad before registering the new views below.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the Ad Container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Empties the choices container first so a repeated inflate does not stack a second
        // options view.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks; the icon view is passed as
        // the ad's media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    /**
     * The back key first closes an open drawer and only leaves the screen when the drawer is
     * already closed.
     */
    @Override     //for open and close Navigation drawerlayout if back button is pressed
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override // method for Navigation drawerlayout open and close
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About stop sound and delay before leaving; Rate and Share open external apps
        // and leave playback untouched.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Burp_10.this, ActivityMain.class));
                // Only a playing player is stopped; prepareAsync with the flag cleared lets the
                // prepared callback re-enable playback if the user returns.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                // cancel alone leaves the field set; setSelection(0) then reports Off when the
                // selection changes, and that branch nulls the timer and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Burp_10.this, AboutApp.class));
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
                // Opens the store page through a market URI; a device with no app for that URI
                // throws ActivityNotFoundException, which is shown as a toast instead of a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Burp_10.this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // A plain-text ACTION_SEND wrapped in a chooser so the user picks the target app
                // each time.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
        }
        // Runs for every item, and returning true marks the item as handled so it is shown as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Renaming a label here without changing the matching string in onItemSelected stops that
     * option's timer branch from running.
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
    public void onNothingSelected(AdapterView<?> parent) {
    }
    /**
     * Dispatches on the item label, not the position. Off cancels and hides; each timed branch
     * cancels any running timer, shows the time row and starts a new CountDownTimer whose finish
     * starts playback.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();
        // Also runs for the initial Off selection the spinner reports, which hides the time row on
        // first display.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms keeps each tick just above a whole second, so truncating to
                // seconds shows 00:15, 00:14 and so on down to 00:01; the last 100 ms is shorter
                // than the interval, so onFinish follows without a 00:00 tick.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds each wrap at 60; for example 75000 ms remaining
                        // gives toMinutes 1 and toSeconds 75 % 60 = 15, shown as 01:15.
                        String timeViewString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeViewString);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The loop box is read when the delay ends, so toggling it during the
                        // countdown still counts. If preparation has not finished, nothing plays,
                        // but the spinner is still reset.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);

                        }
                        // Moving back to position 0 reports Off, which nulls this timer and hides
                        // the time row.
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

                // 30100 ms first shows 00:30, since toSeconds gives 30 and toMinutes 0.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeViewString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeViewString);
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
                        // Same reset as the other branches: Off clears the timer field and the
                        // time row.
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

                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick reads
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeViewString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeViewString);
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

                // 120100 ms first reads 02:00: two minutes, and 120 % 60 leaves 0 seconds.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeViewString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeViewString);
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

                // 300100 ms first reads 05:00, then 04:59 a second later as the seconds wrap below
                // 300.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeViewString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeViewString);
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

                // 900100 ms first reads 15:00; toMinutes stays below 60 for every choice here, so
                // the % 60 on minutes never changes the value.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeViewString = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeViewString);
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
                        // As in the shorter delays, the reset comes after playback starts, so the
                        // sound keeps playing after the spinner returns to Off.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

        }

    }
    /**
     * One handler for all cards and icons, chosen by view id; the navigation icons other than
     * favourites stop sound and delay before starting the next screen.
     */
    @Override
    public void onClick(View view) {
        // method to control the operations that will
        // happen when user clicks on the view
        switch (view.getId()) {

            case R.id.playSoundCard:
                // start resumes from the paused position when the player was paused; looping is
                // set from the checkbox each time play is pressed.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);

                }
                break;
            case R.id.PauseCard:
                // Pause keeps mpPrepared true and the position, so Play resumes and Stop still
                // sees a position above zero.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Covers both a playing and a paused player, since a paused one is prepared with
                // position above zero. Stopping requires re-preparation, so prepareAsync runs and
                // the prepared callback restores the flag.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Fires onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes this one, so onDestroy
                // releases the player and the new instance prepares it again from scratch.
                startActivity(getIntent());
                finish();
                break;
            case R.id.mediaPreviousIcon:
                // Only a playing player is stopped here; a paused one is left as it is while the
                // next screen opens.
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
                // This screen is not finished, so it stays in the back stack under the previous
                // sound's screen.
                startActivity(new Intent(Burp_10.this, Burp_09.class));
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
                startActivity(new Intent(Burp_10.this, ActivityMain.class));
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
                // The next sound's screen opens on top of this one in the same way as the previous
                // one.
                startActivity(new Intent(Burp_10.this, Burp_11.class));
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
                startActivity(new Intent(Burp_10.this, Burp_Main.class));
                break;
            // Unlike the other navigation icons, this leaves playback and any running delay
            // untouched.
            case R.id.favoriteIcon:
                // load new Activity
                startActivity(new Intent(Burp_10.this, Favourites.class));
                break;
        }
    }
    /**
     * Reads checkBox1 rather than the b argument; both reflect the same new state. Only the icon
     * changes here; a sound already playing keeps its current looping flag until it is started
     * again.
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
        // Playback is stopped and the timer cancelled before release, so a pending onFinish cannot
        // call start on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // Frees the player's native resources; mp must not be used after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after all player and ad cleanup above.
        super.onDestroy();
    }
}
