/*
 * An activity that streams one gun sound effect from a remote URL and lets the user play, pause,
 * stop or loop it, or start it after a countdown, with a banner ad, a native banner ad and a
 * navigation drawer around it. onCreate prepares a MediaPlayer on a single background thread while
 * a progress bar shows, and the shared volatile flag mpPrepared gates every call to start.
 * Choosing a delay in the spinner replaces any running CountDownTimer. When that timer finishes it
 * plays the sound and sets the spinner back to its first entry, which hides the countdown.
 * Stopping calls stop and then prepareAsync, so a later play works only after the prepared
 * listener sets the flag again.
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
 * The activity is its own listener for drawer items, spinner selection, every clickable card and
 * icon, and the loop checkbox, so each callback below dispatches on the view id or the item name.
 */
public class Gun_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * The player is created once in onCreate and released only in onDestroy; every other method
     * assumes it is non-null.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the background executor writes it after prepare() while UI-thread callbacks
     * read it before calling start; false means start must not be called.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private Spinner customSpinner;
    /**
     * The spinner entries in display order; onItemSelected matches them by their text, and index 0
     * must stay the "Off" entry because the other methods reset the spinner with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * At most one countdown runs at a time: each new selection cancels and nulls the previous
     * timer before creating another.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;

    // Ad
    private com.facebook.ads.AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private final String TAG = "Gun_05";
    //Url
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/gun%2Fgun_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private ImageView ic_loop;

    /**
     * Sets up ads, starts preparing the audio off the main thread, then wires the spinner, the
     * checkbox, the cards, the navigation icons and the drawer. Play presses before preparation
     * finishes are ignored because mpPrepared is still false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gun_05);

        // The Audience Network SDK is initialized before the banner AdView is created and loaded
        // into banner_container.
        AudienceNetworkAds.initialize(this);
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads asynchronously; its view is added only later, from the
        // listener's onAdLoaded.
        loadNativeBanner();

        //Running on background thread
        myProgressBar = findViewById(R.id.myProgressBar);
        // A single-thread executor runs the blocking prepare(), which would otherwise freeze the
        // UI while the file downloads. It is used for this one task only.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        mp = new MediaPlayer();
        // prepareAsync is called after every stop elsewhere in this class, and this listener is
        // what sets mpPrepared back to true once that finishes, so it must be registered before
        // any stop can happen.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // View changes must go through runOnUiThread because this task runs on the executor
        // thread; the progress bar stays visible for the whole time prepare() blocks.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //Preparing media player with link from firestorage
                
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Audio attributes exist only from API 21, so older devices rely on the stream
                // type that is set next.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes
                                    .Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure here (bad URL, no network, wrong player state) is only logged and
                // leaves mpPrepared false, which the UI step below reports to the user.
                try{
                    if (mp != null) {
                        mp.setDataSource(Gun_05.this, Uri.parse(mpUrl));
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
                } catch (Exception e){
                    e.printStackTrace();
                }
                // This runs after prepare() returns or throws, so hiding the progress bar here
                // covers both success and failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The toast appears only when preparation failed; the screen stays usable,
                        // but play presses do nothing because the flag is false.
                        if (!mpPrepared) {
                            Toast.makeText(Gun_05.this.getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // The spinner gets its adapter and listener only if the view exists. A Spinner reports its
        // initial selection, position 0 "Off", once it is laid out, which just hides the time
        // view.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Only the loop icon reacts to the checkbox right away; its checked state is read again
        // each time playback starts, to choose looping.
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

        // Every card and icon shares the onClick dispatcher below, so each new clickable view
        // needs a case there keyed by its id.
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

        NavigationView navView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raised to the front so the drawer's items receive touches instead of the content laid
        // out above it.
        navView.bringToFront();

        // The toggle ties the toolbar's hamburger icon to the drawer; syncState makes the icon
        // match whether the drawer is currently open.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Home is marked as the checked item even though this screen is a sound page, so the
        // drawer opens with that entry highlighted.
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner ad with the placement id from resources and requests it with a
     * listener. Only a successful load leads to inflateAd; errors are only logged, and the
     * container then stays empty.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd =
                new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Most callbacks only log. onAdLoaded is the one that changes the UI.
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
                // Ignores a callback for a different or already cleared ad object, so only the
                // current field's ad is inflated.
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
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native ad view from native_banner_ad_layout inside native_banner_ad_container,
     * fills it with the ad's text and registers its clickable parts with the SDK.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Any earlier registration is cleared before the new view is registered for interaction at
        // the end of this method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The layout is inflated with attachToRoot false and then added explicitly, so it is
        // attached to the container exactly once.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is placed first in its container after removeAllViews, so repeated
        // inflation does not stack duplicate icons.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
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

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately to the registration call.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * With the drawer open, back only closes it; otherwise the default back handling runs.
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
     * Handles drawer items. The two items that open another app screen also stop the sound and
     * reset the timer, the rate and share items leave playback running, and the drawer is closed
     * for any item, including unmatched ids.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // After stop the player must be prepared again before it can start, so
                // prepareAsync is called and mpPrepared stays false until the prepared listener
                // runs.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // setSelection(0) picks "Off", which makes onItemSelected hide the countdown view
                // and null the timer.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // Opens the store page by package id; on a device with no app for that link the
            // exception is caught and a toast is shown instead.
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            // Builds a plain-text share intent and always shows the system chooser rather than a
            // default target.
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven timer choices. The names must match the literals checked in onItemSelected
     * exactly, since unknown names start no timer.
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
     * Maps the selected entry's text to a delay. "Off" cancels any timer and hides the countdown.
     * Each other known name cancels the old timer, shows the countdown and starts a new
     * CountDownTimer that ticks each second. Its onFinish plays the sound the same way the play
     * card does.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the selection from the adapter view rather than using position, so the item's own
        // name drives the choice.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();
        if (clickedItemName.equals("Off")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // The name checks are separate if statements, not else-if, but at most one can match a
            // given name.
            if (clickedItemName.equals("15sec")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first tick at the full count: 15100 ms gives
                // toSeconds 15 and toMinutes 0, shown as 00:15, and the display then counts down
                // one second per tick.
                final long timerMillis = 15100;
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60. For example 75000 ms gives
                        // toMinutes 1 and toSeconds 75 % 60 = 15, shown as 01:15.
                        String timeUp = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeUp);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The sound starts only if the player is prepared. Otherwise the timer
                        // ends silently, and the spinner is still reset below.
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Resetting to "Off" runs onItemSelected again, which nulls this finished
                        // timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickedItemName.equals("30sec")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms displays first as 00:30.
                final long timerMillis = 30100;
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeUp = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeUp);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickedItemName.equals("1min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, shown first as 01:00.
                final long timerMillis = 60100;
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeUp = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeUp);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickedItemName.equals("2min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms displays first as 02:00.
                final long timerMillis = 120100;
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeUp = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeUp);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickedItemName.equals("5min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives toMinutes 5 and 300 % 60 = 0, shown first as 05:00.
                final long timerMillis = 300100;
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeUp = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeUp);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickedItemName.equals("15min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives toMinutes 15 and 900 % 60 = 0, shown first as 15:00.
                final long timerMillis = 900100;
                myCountDownTimer = new CountDownTimer(timerMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeUp = String.format(Locale.getDefault(),"%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeUp);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared){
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
     * Nothing to do: a Spinner always has a selection here, and "Off" is the resting state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dispatches clicks by view id. Navigation icons stop playback and the countdown before
     * leaving, the play, pause and stop cards control the player in place, and the reset card
     * restarts this activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.favoriteIcon:
                startActivity(new Intent(this,Favourites.class));
                break;
            // Before moving to another screen the sound is stopped and re-prepared and the timer
            // is cancelled, so nothing keeps playing or firing from this paused activity.
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,Gun_Main.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,ActivityMain.class));
                break;
            // The next and previous icons go to the neighbouring sound screens, Gun_06 and Gun_04,
            // after the same stop and reset as the other navigation icons.
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,Gun_06.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,Gun_04.class));
                break;
            // Looping is read from the checkbox at each press; starting an already playing player
            // keeps it playing and only updates looping.
            case R.id.playSoundCard:
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            // Pause keeps the position and leaves mpPrepared true, so a later play resumes from
            // the same point.
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second test also catches the paused state: a prepared player with a position
                // past zero is not playing, but it still has to be stopped so the next play starts
                // from the beginning.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // mpPrepared was cleared just before, so play presses are ignored until the
                    // prepared listener sets it again.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also runs onCheckedChanged, which switches the loop icon
                    // back.
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled and the display reset even when no sound was playing,
                // so Stop also cancels a pending delayed start.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // Starts a new copy of this screen from its own intent and finishes the current one,
            // whose onDestroy releases the player; the new instance prepares the audio again from
            // scratch.
            case R.id.ResetCard:
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Only swaps the loop icon; the player's looping flag changes the next time playback starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops the sound and cancels any timer before releasing the player, so a pending onFinish
     * cannot call start on a released player. Then the ad objects are destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release this MediaPlayer cannot be used again; the next instance of this screen
        // creates a new one in onCreate.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // super.onDestroy is called last, after all of this activity's own resources are freed.
        super.onDestroy();
    }
}
