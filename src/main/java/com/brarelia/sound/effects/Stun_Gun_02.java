/*
 * Plays one remote sound effect with play, pause, stop, reset and a loop switch, plus an optional
 * delay picked from a spinner, on a screen with a navigation drawer and two ads. onCreate builds
 * the views and starts preparing the MediaPlayer on a single background thread. The volatile
 * mpPrepared flag is the shared gate that every start path checks before calling start. Stop and
 * the navigation actions stop the player, clear mpPrepared and call prepareAsync, so the prepared
 * listener set in onCreate is what opens the gate again. A chosen delay creates a CountDownTimer
 * whose onFinish plays the sound and returns the spinner to its first item, and onDestroy cancels
 * that timer before releasing the player and the ad objects.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Activity that is its own listener for drawer items, spinner selections, button clicks and the
 * loop checkbox, so each handler below dispatches on view or item ids or on the selected item's
 * label.
 */
@SuppressWarnings("ALL")
public class Stun_Gun_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote source passed to setDataSource; the player streams it, so preparation depends on
     * network access at the moment it runs.
     */
    String mpUrl =
            "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/stun-gun%2Fstun_gun_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * Written by the background preparation thread and by the prepared callback, and read on the
     * UI thread; volatile makes the write visible across those threads. It is true only from a
     * finished prepare until the next stop.
     */
    private volatile boolean mpPrepared;
    /**
     * Timer choices shown in the spinner; onItemSelected matches on their labels, so a label
     * changed in getCustomList must also be changed there.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private AdView adView;
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds at most one pending countdown; each new selection cancels the previous timer before
     * replacing it, and null means no delay is pending.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    private final String TAG = "Stun_Gun_02";
    private LinearLayout nativeAdView;
    /**
     * Kept so the load callback can compare the returned ad against the current request, and so
     * onDestroy can release it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stun_gun_02);

        //Banner Ad
        AudienceNetworkAds.initialize(this);
        // The banner is created after the SDK initialization call and added to its container
        // before loadAd, so it already has a place in the layout when content arrives.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //Native Banner Ad
        loadNativeBanner();


        myProgressBar = findViewById(R.id.myProgressBar);


        // Created here and shared by all handlers. The prepared listener matters after each stop:
        // prepareAsync finishes on its own, and this callback is what sets mpPrepared true again.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Music player
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The player is prepared on a background thread because prepare() on a remote URL
                // blocks until enough of the stream is buffered. Doing that on the UI thread would
                // freeze the screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Marks the stream as media music so volume keys and audio routing treat it
                    // like ordinary media playback.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any exception leaves mpPrepared false, which makes the UI step below show the
                // connection-error toast and leaves every play path inert.
                try {
                    if (mp != null) {
                        mp.setDataSource(Stun_Gun_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set here as well as in the listener because prepare() returns only once
                        // the player is ready.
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

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Runs after the try block whatever the outcome, so the progress bar
                        // always disappears; the toast appears only when preparation failed.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Android reports the spinner's initial selection of item 0 through onItemSelected, which
        // takes the "Off" branch and hides the countdown row.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }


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


        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Drawer Navigation
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();

        // The toggle links the toolbar's drawer button to the drawer; syncState sets its icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                                                                 R.string.navigation_drawer_open,
                                                                 R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //Facebook Native Banner Ad
    private void loadNativeBanner ( ) {
        // A new ad object is built on each call, with its placement id read from a string
        // resource.
        nativeBannerAd = new NativeBannerAd(Stun_Gun_02.this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded (Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError (Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded (Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked (Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression (Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };


        // Loading is asynchronous. On success, onAdLoaded calls inflateAd later; a failure is only
        // logged and leaves the container empty.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    private void inflateAd (NativeBannerAd nativeBannerAd) {

        // Clears any views bound to this ad before new ones are registered below.
        nativeBannerAd.unregisterView();

        nativeAdLayout=findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater=LayoutInflater.from(Stun_Gun_02.this);
        // Inflated with attachToRoot false so the layout params come from the container, while
        // addView on the next line performs the single attach.
        nativeAdView=(LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout,false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer=nativeAdView.findViewById(R.id.ad_choices_container);

        // The container is emptied before the ad-options view is added, so only one copy is shown.
        AdOptionsView adOptionsView=new AdOptionsView(Stun_Gun_02.this,nativeBannerAd,nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView,0);

        TextView nativeAdTitle=nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext=nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsorLabel=nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView=nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction=nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsorLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to clicks; the icon is passed
        // separately as the media view.
        List<View > clickableViews=new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }

    @Override
    public void onBackPressed ( ) {

        // Back closes an open drawer first; only when the drawer is closed does the default back
        // behavior leave the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);

        }
        else {

            super.onBackPressed();

        }
    }

    @Override
    public boolean onNavigationItemSelected (@NonNull MenuItem item) {

        // The home and about items stop playback and clear the timer the same way as the bottom
        // navigation buttons, but they start the next screen first. Share and rate leave playback
        // and the timer untouched.
        switch (item.getItemId()) {

            case R.id.nav_home: {
                startActivity(new Intent(this, ActivityMain.class));
                // After stop the player cannot start again until it is prepared, so mpPrepared is
                // cleared and prepareAsync restores it through the listener set in onCreate.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Resetting the spinner to item 0 routes control through the "Off" branch of
                    // onItemSelected, which hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_about: {
                startActivity(new Intent(this, AboutApp.class));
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
            case R.id.nav_share: {
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.setType("text/plain");
                share_intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share_intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=" + "com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(share_intent, "Share with:"));
                break;
            }
            case R.id.nav_rate: {
                Intent rate_intent = new Intent(Intent.ACTION_VIEW);
                // The market scheme opens the store app directly. If no app handles it,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try {
                    rate_intent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rate_intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Stun_Gun_02.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();

                }
                break;
            }

        }

        // Every item, handled or not, closes the drawer and reports the selection as consumed.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private ArrayList<CustomItem> getCustomList ( ) {

        // Rebuilt on each call. The order sets the spinner positions, and "Off" must stay first
        // because several handlers reset the spinner with setSelection(0).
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
    public void onItemSelected (AdapterView<?> adapterView, View view, int position, long id) {


        // The item is read from the adapter rather than from position. The label comparisons below
        // pick at most one branch, and an unknown label leaves the current timer running.
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();

        // "Off" cancels any pending delay and hides the countdown row without touching a sound
        // that is already playing.
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (customItem.getSpinnerItemName().equals("15sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The total is 100 ms above the nominal 15 s so the first tick, delivered right after
            // start, shows the full value. For 15100 ms, toSeconds gives 15 and toMinutes gives 0,
            // printed as "00:15"; later ticks follow about once a second.
            myCountDownTimer = new CountDownTimer(15100l, 1000l) {
                @Override
                public void onTick (long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 and zero-padded, so 125000 ms
                    // left reads "02:05".
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish ( ) {

                    // On expiry the display returns to the default text. The sound starts only if
                    // the player is ready, with looping taken from the checkbox at this moment
                    // rather than when the delay was chosen.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Returning to item 0 runs the "Off" branch, which nulls the finished timer
                    // and hides the countdown row.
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
            // Same flow as the 15 s case; 30100 ms first displays "00:30".
            myCountDownTimer = new CountDownTimer(30100l, 1000l) {
                @Override
                public void onTick (long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish ( ) {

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
        if (customItem.getSpinnerItemName().equals("1min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // For 60100 ms, toMinutes gives 1 and toSeconds gives 60 % 60 = 0, so the first
            // display is "01:00".
            myCountDownTimer = new CountDownTimer(60100l, 1000l) {
                @Override
                public void onTick (long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish ( ) {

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
        if (customItem.getSpinnerItemName().equals("2min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms first displays "02:00".
            myCountDownTimer = new CountDownTimer(120100l, 1000l) {
                @Override
                public void onTick (long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish ( ) {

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
        if (customItem.getSpinnerItemName().equals("5min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms first displays "05:00".
            myCountDownTimer = new CountDownTimer(300100l, 1000l) {
                @Override
                public void onTick (long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish ( ) {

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
        if (customItem.getSpinnerItemName().equals("15min")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // For 900100 ms, toMinutes gives 15 and toSeconds gives 900 % 60 = 0, so the first
            // display is "15:00".
            myCountDownTimer = new CountDownTimer(900100l, 1000l) {
                @Override
                public void onTick (long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish ( ) {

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

    /**
     * Empty because losing the selection needs no action here.
     */
    @Override
    public void onNothingSelected (AdapterView<?> adapterView) {

    }

    //CardView Previous Favorite Home Next Button
    @SuppressWarnings("deprecation")
    @Override
    public void onClick (View v) {

        // The cases that navigate away first stop playback and cancel the timer, so the sound does
        // not keep playing under the next screen. Favorites leaves both running.
        switch (v.getId()) {

            case R.id.PauseCard: {
                // Pause keeps mpPrepared true and keeps the position, so a later play resumes from
                // where it paused.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            }
            case R.id.ResetCard: {
                // Relaunches this screen with its own intent and finishes the current one.
                // onDestroy then releases the player and the ads, and the new instance prepares
                // the sound again from scratch.
                startActivity(getIntent());
                finish();
                break;
            }
            case R.id.StopCard: {
                // The position check also catches a paused sound, which isPlaying reports as
                // false. A prepared player that never started is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping and the checkbox are reset so the next play is a single run.
                    // Unchecking also triggers onCheckedChanged, which swaps the loop icon back.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.mediaPreviousIcon: {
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
                startActivity(new Intent(this, Stun_Gun_01.class));
                break;
            }
            case R.id.homeIcon: {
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
                startActivity(new Intent(this, ActivityMain.class));
                break;
            }
            case R.id.mediaNextIcon: {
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
                startActivity(new Intent(this, Stun_Gun_03.class));
                break;
            }
            case R.id.favoriteIcon: {
                startActivity(new Intent(this, Favourites.class));
                break;
            }
            case R.id.previousIcon: {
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
                startActivity(new Intent(this, Stun_Gun_Main.class));
                break;
            }
            case R.id.playSoundCard: {
                // Does nothing while mpPrepared is false, for example during the first load or
                // after a stop until prepareAsync completes. Looping is set from the checkbox on
                // each press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
            }
            break;

        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCheckedChanged (CompoundButton compoundButton, boolean b) {

        // Only the icon changes here; the player's looping flag is applied on the next play press
        // or timer expiry.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }


    @Override
    protected void onDestroy ( ) {

        // The timer is cancelled before release so its onFinish cannot call start on a released
        // player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();

        }
        // After release the MediaPlayer cannot be reused; the ad objects are destroyed next, and
        // super.onDestroy runs last.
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
