/*
 * Runs one sound-effect screen: a bundled cough clip is loaded into a MediaPlayer on a background
 * thread, and the user can play, pause, stop or loop it, or play it after a delay picked from a
 * spinner. The shared player mp and the flag mpPrepared are the core state. Both play paths check
 * mpPrepared, and the stop paths clear it and call prepareAsync so the prepared listener set in
 * onCreate can raise it again. The delay spinner drives one CountDownTimer; its onFinish starts
 * playback and resets the spinner to its first entry, which re-enters onItemSelected and clears
 * the timer. Around this sit a banner ad, a native banner ad, a navigation drawer and icons that
 * stop sound and timer before opening other screens, and onDestroy cancels the timer before
 * releasing the player.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selection, every card and icon click, and the
 * loop checkbox, so a single onClick switch tells the controls apart by view id.
 */
public class Man_Cough_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;

    private ImageView ic_loop;

    private Spinner customSpinner;

    /**
     * Delay choices shown in the spinner. Their order matters: index 0 is "Off", the entry every
     * setSelection(0) call returns to.
     */
    private ArrayList<CustomItem> customList;

    /**
     * At most one countdown runs at a time: each spinner branch cancels and nulls the old timer
     * before it creates a new one.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;

    /**
     * Written on the loader thread started in onCreate and read on the UI thread, hence volatile.
     * It stays null until that thread's create call returns, so code that can run earlier
     * null-checks it.
     */
    private volatile MediaPlayer mp;
    /**
     * Gate for starting playback: true once the clip is ready, false between a stop and the
     * following onPrepared callback. It is written after mp on the loader thread, so with both
     * fields volatile, a reader that sees true also sees the assigned player.
     */
    private volatile boolean mpPrepared;

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/man-cough%2Fman_cough_1.mp3?alt=media&token=YOUR_TOKEN";

    private ProgressBar myProgressBar;

    // Meta - AdView Ad
    private AdView adView;

    // Meta - Native Banner Ad
    private NativeBannerAd nativeBannerAd;
    private static final String TAG = Man_Cough_01.class.getSimpleName();
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_cough_01);

        /**
         * Facebook - AdView
         */
        AudienceNetworkAds.initialize(this);
        // The banner is placed in its container and then loaded; it is destroyed again in
        // onDestroy.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        /**
         * Facebook - Native Banner Ad
         */
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // Builds the player off the main thread, so opening the screen does not wait on the
        // synchronous prepare inside MediaPlayer.create. The progress bar is toggled through
        // runOnUiThread because views may only be changed on the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // MediaPlayer.create returns a player that is already prepared, so no prepare call
                // follows here.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.man_cough_1);
                // This listener does not fire for the create call above. It fires after each later
                // prepareAsync issued by a stop path, which makes Play work again.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly because the created player is already prepared. Until this line
                // runs, Play and delayed starts do nothing.
                mpPrepared = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        /**
         * Timeset during Playing of Sound Item
         */
        customSpinner = findViewById(R.id.customIconSpinner);

        // Fills the field and returns the same list, which the adapter below puts into the
        // spinner.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        /**
         * Repeat Sound
         */
        checkBox1 = findViewById(R.id.checkBox1);
        // Changing the checkbox only swaps the loop icon. The looping flag itself is applied the
        // next time playback starts, so ticking it while the clip plays does not change the
        // current run.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        /**
         * Time view when playing Sound Item
         */
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        /**
         * Begin
         */
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine controls share this activity's onClick.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        /**
         * Side Navigation
         */
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer layout.
        nav_view.bringToFront();

        // The toggle ties the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);

        /**
         * navigation view
         */
        nav_view.setCheckedItem(R.id.nav_home);
    }

    /**
     * Facebook Ads - Native Banner
     */
    private void loadNativeBanner() {
        // Requests the native banner. The listener below only logs, except in onAdLoaded, which
        // fills the layout.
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
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Skips callbacks for an ad that is not the one held in nativeBannerAd, so
                    // only the current request is ever rendered.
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
     * Renders a loaded native banner. It inflates the ad layout into its container, adds the ad
     * choices view, fills the text fields from the ad metadata and registers views for clicks. The
     * parameter shadows the field of the same name, so everything here works on the ad passed in.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Man_Cough_01.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the container supplies layout parameters, then
        // attached explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Man_Cough_01.this, nativeBannerAd, nativeAdLayout);
        // The old options view is removed first, so the container holds exactly one, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks; the icon view goes to the
        // SDK as the media view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Main Side Navigation
     */
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop sound and countdown after launching the new screen, while Share and
        // Rate leave playback running. The drawer is closed afterwards in every case.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent mainIntent = new Intent(this, ActivityMain.class);
                startActivity(mainIntent);
                if (mp != null && mp.isPlaying()) {
                    // After stop() a MediaPlayer cannot start() again until it is prepared.
                    // prepareAsync brings it back so the next Play works. This pattern repeats at
                    // every stop in this class except onDestroy, which releases the player.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Cancelling alone leaves the field set. Selecting entry 0 re-enters
                    // onItemSelected, whose Off branch nulls the timer and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Sends plain text through the system chooser, so the user picks the receiving
                // app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market scheme needs a store app. Without one, startActivity throws
                // ActivityNotFoundException, which is shown as a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Man_Cough_01.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Same reset as the Home case: the Off selection clears the timer and hides
                    // the time row.
                    customSpinner.setSelection(0);
                }
                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Timeset during Playing of Sound Item
     */
    private ArrayList<CustomItem> getCustomList() {
        // List order is spinner order. The display names also serve as keys in onItemSelected, so
        // renaming an entry here needs the same change there.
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
     * Maps the chosen entry to a countdown length and starts it. The timer counts down on the UI
     * thread and, when it ends, starts the clip with the loop setting of that moment. Selecting a
     * new delay replaces the running countdown rather than adding a second one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // Off is also the entry selected after each countdown ends or is stopped, so this branch
        // is where the timer field is cleared and the time row hidden.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms is 15 s plus a 100 ms margin. The first onTick arrives at once with just
            // under the total, for example 15090 ms, which still truncates to 15 s and shows
            // 00:15. With exactly 15000, a one-millisecond delay would give 14999 and show 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds of the remaining time, each taken mod 60: 75000 ms gives
                    // 1 min and 75 s, shown as 01:15.
                    String timeFormat = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Starts the clip only if it is ready; otherwise the countdown ends silently.
                    // The checkbox state at finish time decides looping.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to Off re-enters onItemSelected, which nulls the finished timer
                    // and hides the time row.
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
            // 30100 ms: the same 100 ms margin makes the first tick show 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);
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
            // 60100 ms: 1 min and 60 s mod 60 give 0 s, so the first tick shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);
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
            // 120100 ms: the first tick shows 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);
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
            // 300100 ms: the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);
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
            // 900100 ms: the first tick shows 15:00. Minutes mod 60 would only wrap at an hour or
            // more, which no entry reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeFormat);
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

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * Begin
             */
            case R.id.playSoundCard:
                // Ignored until the clip is ready, and again between a stop and its onPrepared
                // callback. After a pause, start resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps mpPrepared true, so the next Play resumes rather than restarts. A
                // running countdown keeps going.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Also catches a paused player, which is not playing but has a position past zero.
                // A freshly prepared player at position 0 is left alone.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also swaps the loop icon through onCheckedChanged, so
                    // Stop fully resets the repeat setting.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarts this screen by launching its own intent and finishing. The old
                // instance's onDestroy releases its player and ads, and the new instance loads
                // everything again.
                startActivity(getIntent());
                finish();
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
                // Each navigation icon stops sound and countdown first, so audio does not carry
                // over to the next screen. This one opens Man_Cough_11.
                Intent previousIntent = new Intent(this, Man_Cough_11.class);
                startActivity(previousIntent);
                break;

            case R.id.homeIcon:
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
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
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
                // Opens Man_Cough_02 after the same stop.
                Intent nextIntent = new Intent(this, Man_Cough_02.class);
                startActivity(nextIntent);
                break;

            case R.id.previousIcon:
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
                // Opens Man_Cough_Main after the same stop.
                Intent categoryIntent = new Intent(this, Man_Cough_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                // Unlike the other navigation icons, this one leaves playback and countdown
                // running.
                startActivity(new Intent(this, Favourites.class));
                break;

        }
    }

    /**
     * Repeat Sound
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only updates the loop icon. Both a user tap and StopCard's setChecked(false) land here.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops before release. The countdown is then cancelled, so a pending onFinish cannot call
        // start on the released player.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (mp != null) {
            // Frees the native resources held by the player; the countdown that could still call
            // start has already been cancelled above.
            mp.release();
        }
        // Both ad objects are torn down together with the screen that hosts their views.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The parent call comes last, after the player, timer and ads are shut down.
        super.onDestroy();
    }

}
