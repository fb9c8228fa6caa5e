/*
 * Plays one bundled clapping-and-cheering clip in a single screen, with play, pause, stop and
 * reset controls, a "Repeat One" loop checkbox, and a countdown spinner that starts playback when
 * its time runs out. A background thread loads the clip into a MediaPlayer and raises the shared
 * mpPrepared flag, and every play path checks that flag first. The countdown, the stop controls
 * and each navigation action share the same player and timer fields, so leaving the screen stops a
 * playing sound and resets the spinner to "Off". A banner ad and a native banner ad load
 * alongside, and onDestroy releases the player and both ads.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity itself is the listener for drawer items, spinner selection, card and icon clicks,
 * and the loop checkbox, so each callback below switches on the source view or item.
 */
public class Clapping_Cheering_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    String mpUrl ="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/clapping%2Fclapping_cheering_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Written on the loader thread and read on the UI thread, hence volatile; stays null until the
     * background load has run.
     */
    private volatile MediaPlayer mp;
    /**
     * Gate for every start() call: true only while the player is in a state where start() is
     * valid. It drops to false on each stop() and rises again when onPrepared fires after
     * prepareAsync().
     */
    private volatile boolean mpPrepared;

    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Kept as a field so onAdLoaded can check that the ad reporting back is still the current
     * request, and so onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;

    private DrawerLayout drawerlayout;
    /**
     * Backing list for the spinner; index 0 must stay "Off" because every reset path calls
     * setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * At most one countdown runs at a time: each spinner choice cancels and nulls the previous
     * timer before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;

    private final String TAG = Clapping_Cheering_01.class.getSimpleName();


    /**
     * Builds the screen, starts both ads, and loads the clip on a worker thread. All listeners are
     * wired here, so none of the controls respond until this has run.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clapping_cheering_01);

        //region Facebook Audience Network Ads
        AudienceNetworkAds.initialize(this);

        //Load Banner Ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner view is attached to its container before loadAd(), so the ad has somewhere to
        // render when it arrives.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //Load Native Banner Ad
        loadNativeBanner();
        //endregion

        //Load Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);
        // A single worker thread keeps MediaPlayer.create, which prepares the clip synchronously,
        // off the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //Show progress bar before loading sound media
                runOnUiThread(new Runnable() {
                    public void run() {
                        // View changes must run on the UI thread, so the worker posts them back
                        // through runOnUiThread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                //Load Media
                mp = MediaPlayer.create(getApplicationContext(), R.raw.clapping_cheering_1);
                // MediaPlayer.create has already prepared the player, so this listener only
                // matters later, when stop() followed by prepareAsync() re-prepares it and it must
                // set the flag back to true.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set only after mp is assigned. Because both fields are volatile, a UI thread
                // that sees true also sees the non-null player.
                mpPrepared = true;
                //Hide progress bar after loading sound media
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Hidden once loading finishes, whether or not the clip is actually
                        // playable yet.
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        // The list is built and bound before the listener is set; the spinner's selection callback
        // relies on these item names.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        // Only the spinner is null-checked. The other findViewById results below are used
        // directly, so their ids must exist in the layout.
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the checkbox swaps the loop icon through onCheckedChanged; the player's looping
        // flag is only applied at the next start().
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView PlaySoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        // All four control cards share onClick, which tells them apart by view id.
        PlaySoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);


        //region Bottom Navigation
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);
        ImageView clapping_cheering_Icon = findViewById(R.id.previousIcon);
        ImageView favouritesIcon = findViewById(R.id.favoriteIcon);

        // The icon with id previousIcon leads back to the clapping category list, not to the
        // previous clip; mediaPreviousIcon and mediaNextIcon move between clips.
        clapping_cheering_Icon.setOnClickListener(this);
        favouritesIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        //endregion


        //Side Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the toggle is built, so the toggle can draw
        // its drawer icon in it.
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings so it receives touches while open.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Syncs the toggle's icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //region Load Native Banner Ad
    private void loadNativeBanner() {
        // Creates a fresh native banner request and replaces the field with it; the listener only
        // renders an ad that still matches this field.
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
                // Skips rendering when the field has been cleared or replaced by a newer request,
                // so a late callback from an older ad does not inflate a stale view.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    //Inflate Native Banner Ad into Container
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The native ad view is added to the layout container found by id, which must exist in
        // this screen's layout.
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the parent's layout params apply, then added
        // explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView (AdChoice)
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is tied to the ad and its layout container; clearing the holder first
        // keeps exactly one options view in it.
        AdOptionsView adOptionsView = new AdOptionsView(Clapping_Cheering_01.this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift for
        // ads without a call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button take clicks; the icon is passed separately
        // as the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    //endregion

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it, and a second press leaves the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer items. Home and About open their screen and then stop playback and the
     * countdown. Share and Rate leave both running. Every item closes the drawer.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));

                //Stop Media Player
                if (mp != null && mp.isPlaying()) {
                    // Only a playing player is stopped. After stop(), start() is invalid until the
                    // player is prepared again, so the flag drops and prepareAsync() restores it
                    // through onPrepared.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                //Stop Time View
                if (myCountDownTimer != null) {
                    // setSelection(0) moves the spinner to "Off", whose branch in onItemSelected
                    // nulls the timer and hides the time row.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // Plain-text share sent through the system chooser, so the user picks the app.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(share, "Share with:"));
                break;

            case R.id.nav_rate:
                // The market: link needs an app that handles it; without one startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                // Same cleanup as Home, after opening the about screen.
                startActivity(new Intent(this, AboutApp.class));

                //Stop Media Player
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                //Stop Time View
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs for every item, including ids matched by no case, and true marks the item as
        // handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Timer options for the custom spinner
    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field as well as returning it. The names are matched literally in
        // onItemSelected, so renaming one here disables that timer option.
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
     * Cancels and clears any running countdown and, for a duration choice, starts a new one that
     * plays the clip when it finishes. The branches test separate ifs, but the names are distinct,
     * so at most one branch runs.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's selected item is the same entry as the position argument, cast to
        // CustomItem.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String spinnerItemName = clickedItem.getSpinnerItemName();

        // "Off" is also the state every reset returns to via setSelection(0); it only hides the
        // time row, leaving the text as set elsewhere.
        if (spinnerItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (spinnerItemName.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick show the full time: 15100 ms gives toSeconds
            // 15, so "00:15", while 15000 minus a few ms would already read "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are both taken modulo 60, so durations of an hour or
                    // more would wrap; the longest option, 15 min, stays within range.
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    // Resets the display before playback, since onTick stops firing once the timer
                    // finishes.
                    timeView.setText(Clapping_Cheering_01.this.getResources().getString(R.string.txt_default_time_en));

                    //When "Repeat One" is checked, loop the sound
                    if (mpPrepared && checkBox1.isChecked()) {
                        // Same play rule as the Play card: nothing happens while the player is not
                        // prepared. setLooping after start() applies to the playback that is
                        // already running.
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returns the spinner to "Off", which runs the "Off" branch and hides the time
                    // row. The finished timer is cancelled and nulled there.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (spinnerItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms gives a first tick of 30 s, shown as "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(Clapping_Cheering_01.this.getResources().getString(R.string.txt_default_time_en));

                    //When "Repeat One" is checked, loop the sound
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

        if (spinnerItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so the first tick
            // reads "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(Clapping_Cheering_01.this.getResources().getString(R.string.txt_default_time_en));
                    //When "Repeat One" is checked, loop the sound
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

        if (spinnerItemName.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, shown as "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(Clapping_Cheering_01.this.getResources().getString(R.string.txt_default_time_en));
                    //When "Repeat One" is checked, loop the sound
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

        if (spinnerItemName.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 % 60 = 0, shown as "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(Clapping_Cheering_01.this.getResources().getString(R.string.txt_default_time_en));
                    //When "Repeat One" is checked, loop the sound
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

        if (spinnerItemName.equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0, shown as "15:00".
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(Clapping_Cheering_01.this.getResources().getString(R.string.txt_default_time_en));
                    //When "Repeat One" is checked, loop the sound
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
     * Required by the listener interface; nothing needs undoing when the selection clears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * One handler for the four control cards and the five bottom icons. Most navigation cases stop
     * a playing sound and cancel the countdown before opening the next screen.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                //When "Repeat One" is checked, loop the sound
                if (mpPrepared && checkBox1.isChecked()) {
                    // A tap while the player is still loading or re-preparing does nothing,
                    // because mpPrepared is false then. The checkbox state is read at each start.
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps the position, so the next Play resumes mid-clip. mpPrepared stays
                // true, since start() is valid from the paused state.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // Stopping also clears looping and unchecks "Repeat One", so the next Play starts as a
            // single play. Those resets only happen when the sound was actually playing or paused
            // mid-clip.
            case R.id.StopCard:
                // A paused player is not playing but has a position above zero, so this second
                // test lets Stop reset a paused clip too. A prepared player at position zero is
                // left as is.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);
                }
                // Stop also ends any countdown, so the clip cannot start later on its own.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes this instance; onDestroy
                // then releases the player and ads, and the new instance loads everything again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // Only a playing player is stopped here; a paused one is left paused while the
                // next screen opens.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the clapping category list.
                startActivity(new Intent(this, Clapping_Cheering_Main.class));
                break;

            // The homeIcon opens ActivityMain.
            case R.id.homeIcon:
                // Same stop-and-reset sequence as the other navigation icons, before opening
                // ActivityMain.
                if (mp != null && mp.isPlaying()) {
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

            case R.id.mediaPreviousIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the previous clip in the category, which wraps from 01 to 11.
                startActivity(new Intent(this, Clapping_Cheering_11.class));
                break;

            // Opens favourites without stopping the sound or the countdown.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;

            case R.id.mediaNextIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the next clip in the category.
                startActivity(new Intent(this, Clapping_Cheering_02.class));
                break;
        }
    }

    //Update the loop icon to match the "Repeat One" checkbox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener is registered only on checkBox1, so reading the checkbox matches the
        // isChecked argument.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops and releases the player, cancels the countdown, and destroys both ads before the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        //Stop Media Player
        if (mp != null && mp.isPlaying()) {
            // The player is stopped only if it is currently playing. It is released below either
            // way.
            mp.stop();
        }
        //Stop Timer
        if (myCountDownTimer != null) {
            // Only the timer is cancelled and the label reset here; the spinner is left as it is.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (mp != null) {
            // Released even when it was not playing, so a paused or idle player's resources are
            // freed too. The field still refers to the released player afterward.
            mp.release();
        }
        if (adView != null) {
            // Each ad is null-checked because an early failure in onCreate could leave it unset.
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
