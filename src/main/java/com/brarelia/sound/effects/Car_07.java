/*
 * Plays one remote car sound clip on a screen that also hosts a banner ad, a native banner ad and
 * a navigation drawer. onCreate starts both ads, then prepares a single MediaPlayer on a worker
 * thread while a progress bar shows, and records readiness in the volatile mpPrepared flag that
 * every play path checks before calling start. The clip starts either from the play card or when a
 * countdown picked in the icon spinner ends, and the loop checkbox decides whether that start
 * loops. Stop, the home, previous and next icons and the drawer's home and about items stop the
 * player, clear the flag, re-prepare asynchronously, cancel any countdown and reset the spinner to
 * its first item, while onDestroy releases the player and both ads.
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
 * Acts as its own listener for drawer items, spinner selections, view clicks and the loop
 * checkbox, so every callback below shares the same player, timer and flag fields.
 */
public class Car_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    /**
     * Remote address of the clip, given to setDataSource once inside the worker task, so playback
     * depends on the network answering during prepare.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/car%2Fcar_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * Written by the worker thread and by the prepared listener but read on the UI thread, hence
     * volatile; true means start() may be called, false covers initial buffering, a failed load
     * and the re-prepare after stop.
     */
    private volatile boolean mpPrepared;
    private ArrayList<CustomItem> customList;
    /**
     * Holds the single active countdown; each new timed spinner choice cancels and replaces it,
     * and choosing Off cancels it and sets it to null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Loop toggle, read only at the moment playback starts, so changing it while the clip plays
     * does not change looping until the next start.
     */
    private CheckBox checkBox1;
    /**
     * Row holding the countdown text; shown while a timed choice is running and hidden again by
     * the Off branch.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ImageView ic_loop;
    private Spinner customSpinner;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private ProgressBar myProgressBar;
    private final String TAG = "Car_07";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_07);

        //META Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //META Banner Ad Call
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // The banner loads independently of the player, so a failed ad does not block the sound.
        adView.loadAd();

        // META Native BANNER Ad Call
        loadNativeBanner();

        // Shown by the worker task for the whole blocking prepare and hidden when it ends,
        // successfully or not.
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread but configured and prepared on the worker thread, so the two
        // threads coordinate only through mpPrepared.
        mp = new MediaPlayer();
        // Sets the flag for prepares started with prepareAsync, which the stop paths use after
        // stop(); the synchronous prepare below sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor keeps the blocking prepare() off the UI thread; UI changes
        // inside the task go back through runOnUiThread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // The player is prepared on a background thread, so it may still be unprepared
                // when a button or the timer is used; those start it only once mpPrepared is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes exist only from API 21, so older devices rely on the stream
                    // type set just below.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Car_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // might take long! (for buffering, etc)
                        // Reached only when prepare returns without throwing, so any failure
                        // leaves the flag false.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException ed) {
                    ed.printStackTrace();
                }catch (IOException ec) {
                    ec.printStackTrace();
                } catch (IllegalArgumentException ew) {
                    ew.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Runs after the try block either way, so the progress bar always
                        // disappears and the error toast appears only when preparing failed.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        customSpinner = findViewById(R.id.customIconSpinner);

        // The list order defines spinner positions; position 0 is the Off item that every reset
        // selects.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Car_07.this, customList);

        // Without a spinner in the layout no listener is attached, so no countdown can be started.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Only checkBox1 is wired to onCheckedChanged, which swaps the loop icon to match the box.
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

        // All nine views share onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Brings the drawer panel to the front so its items receive touches instead of the views
        // beneath it.
        navigationView.bringToFront();

        // The toggle links the toolbar's hamburger button to the drawer; syncState below makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);

        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home item as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner ad and requests it; the listener only logs events, except
     * onAdLoaded, which builds the ad's views.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(Car_07.this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignores callbacks for any ad other than the one this activity holds, such as a
                // stale or already cleared request.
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Builds the ad's views from a layout, fills them with the ad's text and registers them; the
     * parameter shadows the field but refers to the same loaded ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Car_07.this);
        // Inflated with attachToRoot false so the inflated LinearLayout is returned and cast, then
        // added to the container explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Car_07.this, nativeBannerAd, nativeAdLayout);
        // Clearing the choices container first keeps exactly one options view in it.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately for the ad's own icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home and about stop the sound and countdown before leaving, while share and rate leave
        // both running.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Car_07.this, ActivityMain.class));
                // Stopped so the clip does not keep sounding behind the next screen; a stopped
                // player needs a new prepare, so the flag is cleared and prepareAsync restarts it,
                // with the prepared listener setting the flag again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The field is not set to null here; because a timer exists only while a non-Off
                // item is selected, setSelection(0) changes the selection and the Off branch of
                // onItemSelected cancels again and clears it.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share intent sent through a chooser so the user picks the app.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
            case R.id.nav_rate:
                // Opens the store page through a market URI; with no app to handle it the
                // exception is caught and a toast appears instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Car_07.this, AboutApp.class));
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
        // The drawer is closed whatever item was chosen, and returning true shows that item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Replaces the customList field and returns the same list; each name must equal a label tested
     * in onItemSelected, or choosing it does nothing.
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

    /**
     * Matches the selected item's name against fixed labels; each timed label cancels any earlier
     * countdown, shows the time row and starts a new timer whose finish plays the clip the way the
     * play card does, looping if the box is checked. The labels differ, so at most one branch
     * runs.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickedSpinnerItem = (CustomItem) parent.getSelectedItem();

        // Off cancels and clears any running countdown and hides the time row; it also runs when a
        // countdown finishes and resets the spinner to position 0.
        if (clickedSpinnerItem.getSpinnerItemName().equals("Off")) {
            if( myCountDownTimer!=null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedSpinnerItem.getSpinnerItemName().equals("15sec")) {
            if( myCountDownTimer!=null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Adds 100 ms to the length, so the first tick reports about 15100 ms, which truncates
            // to 15 whole seconds and shows 00:15, and later ticks near 14100 ms show 00:14 rather
            // than dropping a second early.
            myCountDownTimer = new CountDownTimer(15 * 1000 + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 to form mm:ss; a tick at 75000
                    // ms would give 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                    String time = String.format(Locale.getDefault()
                            , "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // If the player is still buffering when the countdown ends, nothing plays, but
                    // the display and spinner are still reset.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to Off runs the Off branch, which clears the finished
                    // timer and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedSpinnerItem.getSpinnerItemName().equals("30sec")) {
            if( myCountDownTimer!=null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15-second branch with 30100 ms, which first shows 00:30.
            myCountDownTimer = new CountDownTimer(30 * 1000 + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault()
                            , "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
        if (clickedSpinnerItem.getSpinnerItemName().equals("1min")) {
            if( myCountDownTimer!=null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: toMinutes gives 1 and toSeconds gives 60, and 60 % 60 = 0, so the first
            // tick shows 01:00.
            myCountDownTimer = new CountDownTimer(1*60 * 1000 + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault()
                            , "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
        if (clickedSpinnerItem.getSpinnerItemName().equals("2min")) {
            if( myCountDownTimer!=null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms first shows 02:00; a later tick near 119100 ms gives 1 minute and 119 % 60
            // = 59 seconds, shown as 01:59.
            myCountDownTimer = new CountDownTimer(2*60 * 1000 + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault()
                            , "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
        if (clickedSpinnerItem.getSpinnerItemName().equals("5min")) {
            if( myCountDownTimer!=null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms first shows 05:00.
            myCountDownTimer = new CountDownTimer(5*60 * 1000 + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault()
                            , "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
        if (clickedSpinnerItem.getSpinnerItemName().equals("15min")) {
            if( myCountDownTimer!=null ) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, shown as 15:00.
            myCountDownTimer = new CountDownTimer(15*60 * 1000 + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault()
                            , "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    /**
     * Dispatches on view id; the home, previous and next icons and the Stop card share the
     * stop-and-reset steps, while Pause, Reset, Favourites and Play each act alone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.homeIcon:
                // Stops playback and starts re-preparing before opening the main screen, as the
                // drawer's home item does.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if( myCountDownTimer!=null ) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Car_07.this, ActivityMain.class));
                break;

            case R.id.playSoundCard:
                // Does nothing while mpPrepared is false, such as during initial buffering or the
                // re-prepare after Stop; after Pause, start() resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.StopCard:
                // Stop resets looping and unchecks the checkbox only when something is playing or
                // paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which switches the loop icon back to its
                    // unchecked image.
                    checkBox1.setChecked(false);
                }
                // Stop cancels a pending countdown even when nothing is playing, so a timed start
                // no longer happens.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the player prepared and keeps its position, so Play resumes and
                // Stop still sees the clip as mid-play.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity with the same intent and finishes the current one, so
                // onDestroy releases this player and the new instance buffers the clip from
                // scratch.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;

            case R.id.mediaPreviousIcon:
                // Stops and resets like the home icon, then opens Car_06.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Car_07.this, Car_06.class));
                break;

            case R.id.mediaNextIcon:
                // Stops and resets like the home icon, then opens Car_08.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Car_07.this, Car_08.class));
                break;

            case R.id.favoriteIcon:
                // Opens Favourites without stopping, so any playing clip or running countdown
                // continues.
                startActivity(new Intent(this, Favourites.class));
                break;

            case R.id.previousIcon:
                // Stops and resets like the home icon, then opens Car_Main.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Car_07.this, Car_Main.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the box directly instead of the isChecked argument; since only checkBox1 uses this
        // listener, both agree, and the icon shows single-repeat when looping is on.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop is needed only when playing; release below frees the player in every state, after
        // which mp can no longer be used.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling stops a pending countdown from calling start on the released player.
        if( myCountDownTimer!=null ) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Both ad objects are destroyed along with the activity; the null checks cover ads that
        // were never created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
