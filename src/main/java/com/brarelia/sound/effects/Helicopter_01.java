/*
 * Plays one bundled sound clip on a screen with play, pause, stop and reset controls, a delayed
 * start chosen from a spinner, a loop checkbox, two ad slots and a navigation drawer. onCreate
 * builds the player on a background executor thread while a progress bar shows, and routes every
 * control to this activity's listener methods. The shared player mp and the flag mpPrepared gate
 * every start: a stop sends the player back through prepareAsync, and the flag stays false until
 * onPrepared fires. A chosen delay runs a CountDownTimer kept in myCountDownTimer that shows the
 * time left each second, starts playback when it ends and then sets the spinner back to Off.
 * Leaving through most buttons and drawer items stops playback and cancels the timer first, and
 * onDestroy releases the player and both ads.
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

public class Helicopter_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Shown only while the background thread creates the player, then hidden again.
     */
    private ProgressBar myProgressBar;
    private final String TAG = "Helicopter_01";

    //Firebase Storage
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/helicopter%2Fhelicopter_1.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    private DrawerLayout drawerlayout;
    /**
     * Assigned on the executor thread in onCreate and read on the UI thread, hence volatile; it
     * stays null until that thread has called create.
     */
    private volatile MediaPlayer mp;
    /**
     * True when mp may be started. It is set once create returns and again by onPrepared after
     * each stop and prepareAsync, and set false at every stop, so play taps in that gap do
     * nothing.
     */
    private volatile boolean mpPrepared;
    /**
     * Spinner entries; onItemSelected matches their names as exact strings, so renaming a label
     * here means changing that method too.
     */
    private ArrayList<CustomItem> customList;
    /**
     * The single running delay timer. Only the Off branch of onItemSelected sets it to null, so
     * other code may still hold a cancelled or finished timer here until that branch runs.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;

    /**
     * Holds the countdown display: made visible when a delay is picked and invisible on Off.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;

    /**
     * Shows the loop state; onCheckedChanged swaps its image whenever checkBox1 changes.
     */
    private ImageView ic_loop;
    /**
     * Read each time playback starts to choose whether the clip loops.
     */
    private CheckBox checkBox1;

    private AdView adView;
    /**
     * Kept so onAdLoaded can ignore callbacks for any other ad object and onDestroy can destroy
     * it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helicopter_01);

        // The ad library is initialised before any ad object is built below.
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView view
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Only starts an asynchronous load; the views are built later in onAdLoaded.
        loadNativeBanner();

        //Progress Bar indication
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created off the UI thread; until this task finishes mp is null and
        // mpPrepared false, so play, pause and stop taps do nothing.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // run executes on the executor thread, so visibility changes are posted back to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // create loads the raw clip and returns a player that is already prepared, so no
                // prepare call follows it.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.helicopter_1);
                // create has already prepared the player before this listener is attached, so it
                // only fires after the prepareAsync calls that follow each stop.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set here directly because the player from create is ready; from this point play
                // taps start the clip.
                mpPrepared = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        // CountDown Custom Timer
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // Guard against a layout without the spinner; the views found after it are used without
        // such a check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Every checkbox change goes to onCheckedChanged, which only updates the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Navigation Drawer XML Connections
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        //Action Bar XML Connections
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Navigation Drawer
        navigationView.bringToFront();
        // Links the toolbar's drawer button to drawerlayout; syncState below makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        // Drawer item taps go to onNavigationItemSelected, and the home item is shown as the
        // current one.
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a native banner ad; when it arrives, the listener passes it to inflateAd, and load
     * failures are only logged.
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
                // Ignore a missing or stale ad
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for an ad other than the one held in the field is dropped without
                    // building views.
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

        // load a native banner ad by using loadAd(loadAdConfig).
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native ad views from the loaded ad's data and registers them for clicks. Each
     * call inflates one more layout into the container. The parameter shadows the field of the
     * same name.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration for this ad before the new views are registered at
        // the end.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Helicopter_01.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Attached here with attachToRoot false in the inflate call, so the view is added to the
        // container exactly once.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Helicopter_01.this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the container holds only the one options view added next, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the icon view is passed
        // separately to the registration call.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    //Close Drawer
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

    //Navigation Drawer List
    @SuppressLint("NonConstantResourceId")
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                // The new screen is started first; playback and the timer are then reset in the
                // same call.
                startActivity(new Intent(this, ActivityMain.class));
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // A stopped player must be prepared again before start works; mpPrepared stays
                    // false until onPrepared sets it.
                    mp.prepareAsync();
                }
                // Cancelling leaves the field non-null; setSelection(0) then picks Off, whose
                // branch in onItemSelected nulls the timer and hides the display.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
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
            case R.id.nav_rate:
                // If no installed app handles the store URI, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share sent through a chooser, so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\n";
                shareBody = shareBody + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

        }
        // The drawer closes after every item, including ids not handled above, and returning true
        // marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //CustomTimer
    private ArrayList<CustomItem>  getCustomList() {
        // Also assigns the field. Order matters: position 0 must stay Off, because every reset
        // path calls setSelection(0) to clear the timer.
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
        // An entry whose name matches none of the strings below falls into the else branch without
        // changing anything, so a running timer keeps going.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedName = clickedItem.getSpinnerItemName();

        if (clickedName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {
            // Each branch cancels any earlier timer before starting its own, so at most one counts
            // down.
            if (clickedName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The first tick comes right away with about 15100 ms left; toSeconds gives 15, so
                // the display starts at 00:15 rather than 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Example: 75000 ms gives 1 minute and 75 % 60 = 15 seconds, shown as
                        // 01:15. The minutes modulo only matters at 60 minutes or more, which no
                        // entry reaches.
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                        timeView.setText(timeLeftFormatted);
                    }

                    // When the delay ends, the display is reset and the clip starts if prepared,
                    // looping per the checkbox; if a stop is still re-preparing it, the timer ends
                    // silently.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Picking Off here runs the Off branch, which nulls this finished timer
                        // and hides the countdown.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern with 30100 ms, so the first tick reads 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                        timeView.setText(timeLeftFormatted);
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
            if (clickedName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes gives 1 and seconds 60 % 60 = 0, so the display starts at
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                        timeView.setText(timeLeftFormatted);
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
            if (clickedName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms starts the display at 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                        timeView.setText(timeLeftFormatted);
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
            if (clickedName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms starts the display at 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                        timeView.setText(timeLeftFormatted);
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
            if (clickedName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 0 seconds, so the display starts at 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
                        timeView.setText(timeLeftFormatted);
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
     * Left empty, so losing the selection leaves any running timer as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //Button Player IDs
    @SuppressLint({"NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Taps are ignored until the player is prepared. start resumes a paused clip from
                // its position, and looping is applied right after the start call.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // The isPlaying check means a pause tap while idle or paused does nothing.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            // Playback and the timer are reset before leaving, so sound does not continue behind
            // the next screen.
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
                startActivity(new Intent(this, Helicopter_08.class));
                break;
            case R.id.StopCard:
                // Also stops a paused clip. Example: paused 3 s in, isPlaying is false but the
                // position is above 0, so the clip is stopped and re-prepared from the start.
                // mpPrepared is checked first, so the position is only read on a prepared player.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                    // Looping is cleared and the checkbox unticked only when something was
                    // playing or paused mid-clip. Stopping while idle leaves the loop setting as it
                    // was.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels any delay, so a pending timer cannot start the clip
                // afterwards.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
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
                // Same reset as the other exits, then the next clip's screen opens.
                startActivity(new Intent(this, Helicopter_02.class));
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one;
                // onDestroy then releases the player and cancels the timer, and the new instance
                // starts fresh.
                startActivity(getIntent());
                finish();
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
                startActivity(new Intent(this, Helicopter_Main.class));
                break;
            case R.id.favoriteIcon:
                // Unlike the other screen changes, this one leaves playback and any timer running.
                startActivity(new Intent(this, Favourites.class));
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
                startActivity(new Intent(this, ActivityMain.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument; these match since only checkBox1
        // uses this listener. A clip already playing keeps its looping setting until the next
        // start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //Media & Timer destroy on exit the app
    @Override
    protected void onDestroy() {
        // Stopped only while playing; release below frees the player in every state.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        // Cancelled so onFinish can never call start on the player released below.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (mp != null) {
            mp.release();
        }
        // Both ads are destroyed before super.onDestroy, which runs last.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
