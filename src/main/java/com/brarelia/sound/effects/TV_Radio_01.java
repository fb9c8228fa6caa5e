/*
 * Drives one sound screen: a player built on a background thread from a bundled clip, play, pause
 * and stop cards, a loop checkbox, and a spinner of delays that starts playback when a countdown
 * ends. The shared player and its ready flag are read by the click, timer and navigation paths.
 * Each stop re-prepares the player asynchronously, and the prepared listener sets the flag again.
 * At most one countdown runs, because each spinner choice cancels the last, and returning the
 * spinner to its first item hides the countdown display. A banner and a native banner ad from the
 * Audience Network library load in onCreate and are destroyed with the player in onDestroy.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for the drawer menu, the delay spinner, every card and icon
 * click and the loop checkbox, so each handler below tells sources apart by view or menu id.
 */
public class TV_Radio_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Written on the background thread in onCreate and read on the UI thread, so it is volatile
     * and the UI thread sees the write. It stays null until the bundled clip has been created, so
     * each direct use is guarded by a null check or by mpPrepared.
     */
    private volatile MediaPlayer mp;
    /**
     * True while mp may be started. It is set right after creation and by the prepared callback,
     * and cleared each time the player is stopped and re-prepared with prepareAsync. Play paths
     * check only this flag, so it must not become true while mp is null.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    /**
     * The single active countdown, or null; replaced on each spinner choice and cancelled by stop,
     * navigation and onDestroy.
     */
    private CountDownTimer myCountDownTimer;

    private DrawerLayout drawerlayout;
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/tv-radio-noise%2Ftv_radio_1.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    /**
     * Loop toggle; its state is read only when playback starts, so changing it mid-play does not
     * alter the current run.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Shows the countdown as mm:ss and goes back to the default time string whenever a timer is
     * cancelled or ends.
     */
    private TextView timeView;
    /**
     * Container of the countdown text, hidden when "Off" is chosen and shown for any delay.
     */
    private LinearLayout LL_TimeView;

    private Spinner customSpinner;
    /**
     * Delay options backing the spinner; item 0 must stay "Off", since every reset calls
     * setSelection(0) and relies on the Off branch.
     */
    private ArrayList<CustomItem> customList;

    private final String TAG = TV_Radio_01.class.getSimpleName();
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_radio_01);

        // The ad library is initialized before the first ad object is built and loaded.
        AudienceNetworkAds.initialize(this);
        // The 50dp banner is placed in its container before loadAd, so it already has a slot in
        // the layout when content arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads on its own and is inflated into a separate container once its
        // load callback fires.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created off the main thread, and the progress bar is shown around that
        // work. Until create returns, mp is null and mpPrepared is false, so play, pause, stop
        // and navigation actions in that window leave the player alone.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //Background work here
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //UI Thread work here
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // MediaPlayer.create returns a player already prepared for the raw resource, which
                // is why mpPrepared is set right after it rather than waiting for the listener.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.tv_radio_1);
                // Not needed for the first preparation; it restores mpPrepared after each later
                // stop followed by prepareAsync.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set only after mp has been assigned, so a play press that sees the flag also
                // sees a non-null player.
                mpPrepared = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so this assignment stores the same list.
        customList = getCustomList();

        CustomAdapter mAdapter = new CustomAdapter(TV_Radio_01.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            // The spinner also reports its initial "Off" selection to onItemSelected, which hides
            // the countdown display at start.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; looping itself is applied when playback
        // starts.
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

        // All cards and icons share onClick, which dispatches on the view id.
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

        // Keeps the navigation view drawn above the content so its items receive touches.
        navigationView.bringToFront();
        // The toggle ties the toolbar's menu button to the drawer; syncState sets the icon to
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);


    }


    /**
     * Builds a native banner request for the configured placement, attaches a listener that logs
     * each event and renders on a successful load, and starts the load. Rendering happens later in
     * inflateAd. The field is overwritten by each call, so loads of earlier requests are then
     * ignored by the identity check.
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
        // Load the Native Ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Renders a loaded native banner: inflates the ad row into its container, fills the ad choices
     * slot, texts and call-to-action from the ad, then registers the row with the library for
     * interaction. Each call adds another inflated row to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration of this ad before it is bound to a freshly inflated
        // layout.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TV_Radio_01.this);
        // With attachToRoot false the inflated row itself is returned, so it can be cast and
        // searched, and it is then added to the container explicitly.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);


        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(TV_Radio_01.this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves exactly one options view in the slot.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView adUnitTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView iconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button adCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        adCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        adCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adUnitTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are registered as clickable views.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adUnitTitle);
        clickableViews.add(adCallToAction);

        nativeBannerAd.registerViewForInteraction(
                nativeAdView, iconView, clickableViews);
    }


    /**
     * Back first closes an open drawer; only when the drawer is closed does it leave the screen.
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
     * Handles drawer items, then closes the drawer and reports the item as handled. Home and About
     * stop playback and reset a countdown as the screen is left; Rate and Share leave playback and
     * timers running.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.nav_home: {
                Intent intent = new Intent(TV_Radio_01.this, ActivityMain.class);
                startActivity(intent);
                // A stopped MediaPlayer cannot start until it is prepared again, so mpPrepared is
                // cleared and prepareAsync re-prepares it; the prepared listener sets the flag
                // back.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel stops the callbacks but leaves the field set; setSelection(0) then moves
                // off the delay item and triggers onItemSelected with "Off", which nulls the field
                // and hides the countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_rate: {

                // A market link needs a store app to handle it; without one startActivity throws
                // and a toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(TV_Radio_01.this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.nav_share: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String subject = "Funny Prank Sound Effects | Free Download";
                String body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                // The chooser lets the user pick the sharing app each time.
                startActivity(Intent.createChooser(intent, "Share with:"));

                break;
            }
            case R.id.nav_about: {
                Intent intent = new Intent(TV_Radio_01.this, AboutApp.class);
                startActivity(intent);
                // Same stop and re-prepare as the Home item.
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
                break;
            }
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven delay options in display order. The labels double as keys: onItemSelected
     * matches them by exact string, so renaming one here needs the same change there.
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
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // The selected item is read from the spinner, so pos is not used; each label below is
        // tested separately and at most one can match.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Off cancels and drops any countdown and hides its display; sound already playing is not
        // touched.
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
            // 15100 ms: the extra 100 ms makes the first tick, fired right after start, show 00:15
            // rather than 00:14. Ticks come once per second.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    // Minutes mod 60 and seconds mod 60: at 15100 ms this gives 0 and 15, so
                    // "00:15"; for the 15min choice at 900100 ms it gives 15 and 0, so "15:00".
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
                }

                // When the delay ends the clip starts if the player is ready, looping per the
                // checkbox at that moment; if it is still re-preparing, nothing plays. Returning
                // to item 0 then hides the countdown through the Off branch.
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

        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms makes the first tick show 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
                }

                // Same end-of-delay handling as the 15-second timer.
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
            // 60100 ms makes the first tick show 01:00: one minute, zero seconds.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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

        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms makes the first tick show 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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

        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms makes the first tick show 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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

        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms makes the first tick show 15:00, the longest delay offered.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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
     * Left empty; a running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * Dispatches every card and icon click by view id. The icons that open the previous list, home
     * and neighbouring sound screens first stop playback and reset the countdown; Favourites opens
     * with sound and timer still running.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard: {
                // Starting a paused player resumes from its position, and the loop setting is
                // applied on each press. Nothing happens while the player is still being created
                // or re-prepared.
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
                // Pausing keeps the playback position, which lets StopCard still detect a paused,
                // mid-clip player.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            }
            // The loop flag and checkbox are reset only if the sound was actually playing or paused
            // mid-clip.
            case R.id.StopCard: {
                // The position check runs only while mpPrepared is true, so a player that is still
                // re-preparing is left alone.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    // Playback is re-enabled later by the prepared listener, not by this call
                    // returning.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which swaps the loop icon back.
                    checkBox1.setChecked(false);
                }
                // The countdown is reset whether or not sound was playing.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.ResetCard: {
                // Restart this screen
                Intent intent = getIntent();
                // The relaunched copy gets a fresh player and timer; finish then leads to
                // onDestroy here, which releases this copy's player.
                startActivity(intent);
                finish();
                break;
            }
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
                // Leaves for the previous list screen after stopping sound and countdown; this
                // screen is not finished.
                startActivity(new Intent(TV_Radio_01.this, TV_Radio_Main.class));
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping the sound or countdown.
                startActivity(new Intent(TV_Radio_01.this, Favourites.class));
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
                startActivity(new Intent(TV_Radio_01.this, ActivityMain.class));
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
                // Goes to the previous sound screen, after the same stop and reset.
                startActivity(new Intent(TV_Radio_01.this, TV_Radio_11.class));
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
                // Goes to the next sound screen, after the same stop and reset.
                startActivity(new Intent(TV_Radio_01.this, TV_Radio_02.class));
                break;
        }

    }

    /**
     * Only swaps the loop icon to match the checkbox; the player's looping changes at the next
     * start.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops playback and cancels the countdown, then frees the player and both ads. mp is
     * null-checked because the background creation may not have finished.
     */
    @Override
    protected void onDestroy() {
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (mp != null) {
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
