/*
 * Plays one remote cough sound, with play, pause and stop controls, an optional loop, and a
 * spinner that delays playback by a countdown. onCreate prepares mp on a single background thread,
 * and the volatile mpPrepared flag gates every start() call. Stop and navigation paths stop the
 * player, clear the flag and call prepareAsync, so the OnPreparedListener raises the flag again.
 * Each spinner choice cancels the previous CountDownTimer, and a new timer's onFinish plays the
 * sound and returns the spinner to "Off". onDestroy cancels the timer, releases the player and
 * destroys both ads.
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

public class Women_Cough_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Its checked state decides whether each start() also turns looping on; the Stop card unchecks
     * it.
     */
    private CheckBox checkBox1;
    /**
     * Icon swapped by onCheckedChanged to show the current loop mode.
     */
    private ImageView ic_loop;
    private Spinner customSpinner;
    /**
     * Spinner items built by getCustomList; index 0 must stay "Off", because several paths reset
     * the spinner with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    /**
     * The one player used for the whole activity; prepared in onCreate, re-prepared after each
     * stop, released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written on the executor thread and by the prepared listener, read on the UI thread, hence
     * volatile. It is true only between a finished preparation and the next stop(), and every
     * start() call checks it first.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote source handed to setDataSource by the background preparation task.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/women-cough%2Fwomen_cough_5.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    /**
     * Row holding the countdown text; visible while a delay is chosen and hidden by the "Off"
     * choice.
     */
    private LinearLayout LL_TimeView;
    /**
     * Shows the remaining delay as mm:ss, or the default time string when no countdown is running.
     */
    private TextView timeView;
    /**
     * Current delay timer. Each spinner selection cancels it before replacing it, and only the
     * "Off" choice sets it back to null.
     */
    private CountDownTimer myCountDownTimer;

    /**
     * Banner ad added to banner_container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * Native banner requested by loadNativeBanner; onAdLoaded compares against this field to drop
     * stale loads.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = Women_Cough_05.class.getSimpleName();

    /**
     * Sets up ads, starts preparing the remote sound in the background, and wires the timer
     * spinner, the media buttons and the navigation drawer. Play starts mp only once the
     * background preparation has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_cough_05);

        // banner audience network
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // audience network native banner
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // One worker thread runs the single preparation task, so the blocking prepare() never runs
        // on the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        mp = new MediaPlayer();
        // Raises the flag when an asynchronous preparation finishes; this re-arms the player after
        // each stop() followed by prepareAsync() elsewhere in the class.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare the player off the main thread, showing the progress bar meanwhile
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the main thread, so the progress bar is shown
                // through runOnUiThread rather than from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        // Setting the data source moves the player from idle to initialized;
                        // prepare() below requires that order.
                        mp.setDataSource(Women_Cough_05.this, Uri.parse(mpUrl)); // from web
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the stream is ready, or throws on
                        // network or format failure. The flag is set directly once it returns
                        // normally.
                        mp.prepare(); // might take long! (for buffering, etc)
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

                // Runs after the preparation attempt whether or not it succeeded, so the progress
                // bar is always hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means prepare() threw; Play stays inert because every
                        // start path checks the same flag.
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
        // The listener is set only when the spinner exists. A spinner reports its initial position
        // once laid out, so onItemSelected first runs with "Off", which only hides the time row.
        if (customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The activity is the listener, so toggling the box only swaps the loop icon; looping
        // itself is applied on the next start().
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView previousIcon_mediaBarView = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon_mediaBarView = findViewById(R.id.homeIcon);
        ImageView nextIcon_mediaBarView = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon_toolBar = findViewById(R.id.previousIcon);
        ImageView favoriteIcon_toolBarView = findViewById(R.id.favoriteIcon);

        // Every card and icon routes to the one onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon_toolBar.setOnClickListener(this);
        favoriteIcon_toolBarView.setOnClickListener(this);
        homeIcon_mediaBarView.setOnClickListener(this);
        previousIcon_mediaBarView.setOnClickListener(this);
        nextIcon_mediaBarView.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the drawer toggle below can place its icon in it.
        setSupportActionBar(toolbar);
        // Raises the navigation view to the top of its parent's child order so it draws and takes
        // touches above the content.
        nav_view.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerlayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Matches the toggle icon to the drawer's current open or closed state; it must follow
        // addDrawerListener.
        toggle.syncState();

        nav_view.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry on this screen.
        nav_view.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a native banner ad; when it loads, onAdLoaded hands it to inflateAd, and load
     * errors are only logged.
     */
    private void loadNativeBanner() {
        // Placement id comes from resources; the ad object is kept in the field so onAdLoaded can
        // match it and onDestroy can free it.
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
                // Ignore a loaded ad that is no longer the current one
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
     * Builds the native banner view inside native_banner_ad_container from the loaded ad's
     * metadata and registers it for clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // Provides the ad-choices control required next to the ad; it is bound to both the ad and
        // its layout.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps a single options view at index 0 if inflation runs again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its width when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button become clickable. The icon is rendered into the
        // MediaView passed as the second argument.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeIconView,
                clickableViews);
    }

    /**
     * Back first closes an open drawer and only leaves the activity when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About leave this screen open underneath, so playback is stopped and the timer
        // cancelled by hand. Rate and Share leave both running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // stop() is followed by prepareAsync() so the player is ready again if the user
                // comes back; the flag stays false until the listener fires.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Resetting the spinner to index 0 makes onItemSelected run its "Off" branch,
                // which nulls the timer and hides the time row.
                if (myCountDownTimer != null){
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The market: scheme opens the store app directly; with no app to handle it,
                // startActivity throws and a toast is shown instead.
                try {
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                    goToMarket.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text send through a chooser, so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubText = "Funny Prank Sound Effects | Free Download";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // The drawer closes for every item, and true marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**custom timer spinner items start */
    private ArrayList<CustomItem> getCustomList() {
        // Also assigns the field, which onCreate then sets again from the return value. Each label
        // must match a string tested in onItemSelected, or that choice will do nothing.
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

    /**on customSpinner item selected menu */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The branch is chosen by the selected item's label, not by position; for example,
        // position 3 gives "1min" and starts a 60100 ms timer.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();
        // The labels are distinct, so at most one of the following branches runs for a selection.
        if (clickedItemName.equals("Off")){
            //cancel current countDownTimer if already running
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the row's space, so the layout does not shift when a countdown
            // starts later.
            LL_TimeView.setVisibility(View.INVISIBLE);

        }else if (clickedItemName.equals("15sec")){
            //cancel current countDownTimer if already running
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms keeps the first tick, which arrives a few milliseconds after start,
            // at 15 whole seconds, so 00:15 shows instead of 00:14. Ticks come every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    // Both parts are truncated and wrapped at 60. For example, 75400 ms gives 1
                    // minute and 75 seconds mod 60 = 15, shown as 01:15.
                    String myText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(myText);
                }

                @Override
                public void onFinish() {
                    // Playback starts only if the player is prepared, looping when the box is
                    // checked; otherwise the countdown ends silently.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returns to "Off", whose branch nulls this finished timer and hides the time
                    // row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItemName.equals("30sec")){
            //cancel current countDownTimer if already running
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms with the same 100 ms margin makes the first display 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    String myText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(myText);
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
        if (clickedItemName.equals("1min")){
            //cancel current countDownTimer if already running
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms makes the first tick show 01:00; 60000 ms would already read 00:59.
            myCountDownTimer = new CountDownTimer(60100, 1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    String myText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(myText);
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
        if (clickedItemName.equals("2min")){
            //cancel current countDownTimer if already running
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms starts the display at 02:00; minutes come from toMinutes and seconds wrap
            // modulo 60.
            myCountDownTimer = new CountDownTimer(120100, 1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    String myText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(myText);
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
        if (clickedItemName.equals("5min")){
            //cancel current countDownTimer if already running
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms starts the display at 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    String myText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(myText);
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
        if (clickedItemName.equals("15min")){
            //cancel current countDownTimer if already running
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms starts the display at 15:00. The hour wrap in the format does not matter
            // below 60 minutes.
            myCountDownTimer = new CountDownTimer(900100, 1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    String myText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(myText);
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
                    // Same reset as the other branches; the "Off" branch clears the timer
                    // reference.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }
    /**custom timer spinner items end */
    @Override
    public void onClick(View v) {
        // Every clickable view set in onCreate arrives here; ids without a case do nothing.
        switch (v.getId()){
            case R.id.playSoundCard:
                // Without a prepared player the press is ignored. After a pause, start() resumes
                // from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only acts while playing, so a second press changes nothing.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Also covers a paused player. For example, paused at 3 s: isPlaying() is false
                // but the position is 3000 > 0, so it still stops. A never-started player is left
                // alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    // Re-preparing right after stop() lets Play work again once the listener sets
                    // the flag.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null){
                    // The timer is cancelled and the spinner reset, which runs the "Off" branch.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current one;
                // onDestroy then releases this player, and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // Like the other leave paths, playback and the timer are stopped first, because
                // this activity stays in the back stack.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Women_Cough_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                // Neighbouring sound screens are opened directly; this one is not finished.
                startActivity(new Intent(this, Women_Cough_04.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    myCountDownTimer.cancel();
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Women_Cough_06.class));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the box rather than the isChecked argument; both agree, and only the icon changes.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before release; the timer is also cancelled so its onFinish never calls start()
        // on a released player.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player; mp must not be used after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after this activity's resources are freed.
        super.onDestroy();
    }
}
