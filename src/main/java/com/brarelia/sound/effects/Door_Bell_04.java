/*
 * Plays one door-bell sound streamed from a remote address, on a screen that also shows a banner
 * ad, a native banner ad and a navigation drawer. onCreate builds the ads and views, then hands
 * MediaPlayer preparation to a background executor, which sets the shared mpPrepared flag once the
 * stream is ready. Every play path checks that flag first. A spinner picks a delay, and the chosen
 * CountDownTimer shows the time left and starts the sound when it ends, looping it if the checkbox
 * is ticked. Stop and navigation actions stop the player, clear mpPrepared and call prepareAsync
 * so the prepared listener can set the flag again, and onDestroy releases the player and the ads.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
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
 * The activity is its own listener for drawer items, spinner selections, button clicks and the
 * loop checkbox, so each handler branches on the view or item id.
 */
public class Door_Bell_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Parsed into a Uri and set as the player's data source on the executor thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Row holding timeView; it is visible only while a delay other than "Off" is selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Swapped by onCheckedChanged to match checkBox1.
     */
    private ImageView ic_loop;
    /**
     * When checked, each play path calls setLooping(true) right after start; its state is read
     * only at play time.
     */
    private CheckBox checkBox1;

    private Spinner customSpinner;

    /**
     * Delay choices shown by the spinner; position 0 must stay "Off" because the reset paths call
     * setSelection(0).
     */
    private ArrayList<CustomItem> customList;

    /**
     * One player serves the whole activity life: it is created in onCreate, re-prepared after each
     * stop and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can be started. It is written by the executor thread and the prepared
     * listener and read on the UI thread, hence volatile.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;

    private AdView adView;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;


    /**
     * At most one countdown exists at a time: each new selection cancels the old one first, and
     * "Off" cancels it and sets it to null.
     */
    private CountDownTimer myCountDownTimer;

    //For Drawer Layout
    private DrawerLayout drawerlayout;

    private final String TAG = "Door_Bell_04";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById below, including the lookup of the
        // banner container.
        setContentView(R.layout.door_bell_04);

        //Audience Network Initialize
        AudienceNetworkAds.initialize(this);

        //Create Banner AdView
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Add the banner to its container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        // Load the banner ad
        adView.loadAd();

        // طلب تحميل الإعلان الجاهز
        loadNativeBanner();


        //Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // One background thread, used for a single task: the blocking prepare of the remote
        // stream.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // Created on the UI thread, but configured and prepared inside the executor task below.
        mp = new MediaPlayer();
        // Runs after each prepareAsync started by the stop and navigation paths completes, making
        // the player playable again by restoring the flag.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Submitted once per activity creation; if it fails, mpPrepared stays false and every play
        // request is ignored.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the main thread, so visibility changes are posted
                // back from this executor runnable.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The player is prepared on the executor thread. prepare() blocks until
                // the remote stream is ready, and running it on the UI thread would freeze the
                // screen while it downloads.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    // Attributes are applied before setDataSource, while the player is still in
                    // its idle state.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

            // Each failure type is only printed; the result is reported to the user through
            // mpPrepared in the runnable after this block.
            try {
                if (mp!= null) {
                    mp.setDataSource(Door_Bell_04.this, Uri.parse(mpUrl));
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Blocks this background thread until the stream is ready; any exception skips
                    // the next line, so mpPrepared stays false.
                    mp.prepare();
                    // Set here as well as in the listener, so playback is allowed as soon as the
                    // blocking call returns.
                    mpPrepared = true;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }

                // Runs on the main thread whether preparation succeeded or failed; the toast
                // appears only when mpPrepared is still false, for example when the address cannot
                // be reached.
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
        });

        //Custom spinner
        customSpinner = findViewById(R.id.customIconSpinner);

        // Builds the spinner items; see getCustomList for why their order and labels matter.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this,customList);

        if (customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Fires on every check change, including the setChecked(false) made by the Stop button.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //MediaPlayer Buttons
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        //Next and Previous Buttons
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        //Button onClickListener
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

        Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Brings the drawer view above its sibling views so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // As a drawer listener, the toggle keeps the toolbar icon in step with the drawer;
        // syncState sets that icon's starting state.
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }


    //Function Load Native Banner
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Only onAdLoaded changes the UI; the other callbacks just log.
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
                // Ignores a callback for any ad other than the one held in the field, and skips
                // inflation if the field is null.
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
     * Builds the native banner view from the loaded ad's metadata and registers it for clicks; in
     * this code it is called only from onAdLoaded for the current ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflated view is added by hand because inflate was called with attachToRoot set to
        // false.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves exactly one AdOptionsView in the container, placed at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button take clicks; the MediaView is passed
        // separately as the ad icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    //For Drawer Layout Methods
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the default back handling runs only when the drawer is
        // already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    //For Navigation Drawer Menu
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_home:
                Intent homeIntent = new Intent(this,ActivityMain.class);
                startActivity(homeIntent);
                // Home and About stop any playing sound, clear the flag and re-prepare
                // asynchronously, then cancel a pending countdown so it cannot start the sound
                // later.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Returning the spinner to "Off" re-enters onItemSelected, which sets the
                    // timer to null and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // Opens the store page through a market: Uri; if no app handles it, the
                // ActivityNotFoundException becomes a toast instead of a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " + "https://play.google.com/store/apps/details?id=" + "com.brarelia.sound.effects");
                sendIntent.setType("text/plain");
                // The chooser makes the system show its app picker each time rather than a saved
                // default.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with:");
                startActivity(shareIntent);
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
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
        }

        // The drawer closes for every item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Create Method For CustomItem List
    private ArrayList<CustomItem> getCustomList(){
        // Reassigns the field as well as returning it. The labels must match the strings that
        // onItemSelected compares, and "Off" must stay first because several resets select
        // position 0.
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


    //For Custom Spinner Methods
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the adapter's current selection and matched by its label, not by
        // its position.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // "Off" cancels any countdown and hides the time row; INVISIBLE keeps the row's space in
        // the layout.
        if (clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

        if (clickedItem.getSpinnerItemName().equals("15sec")) {

            // Each branch cancels the running countdown first, so two timers never both start the
            // sound.
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 100 ms is added so the first tick shows the full time: it arrives with about 15100
            // ms left, toSeconds gives 15 and toMinutes gives 0, so the view reads "00:15" instead
            // of "00:14". Ticks follow every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Used for formatting digit to be in 2 digits only
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                    timeView.setText(time);
                }
                @Override
                public void onFinish() {
                    // When the countdown ends, the display is reset and the sound starts only if
                    // the player is prepared, otherwise nothing plays; the checkbox decides
                    // looping.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Returning to "Off" re-enters onItemSelected, which sets this finished timer
                    // to null and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItem.getSpinnerItemName().equals("30sec")){

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms makes the first tick read "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Used for formatting digit to be in 2 digits only
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                    timeView.setText(time);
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

        if (clickedItem.getSpinnerItemName().equals("1min")){

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 = 0, so the first tick
            // reads "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Used for formatting digit to be in 2 digits only
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                    timeView.setText(time);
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

        if (clickedItem.getSpinnerItemName().equals("2min")){

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick reads "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Used for formatting digit to be in 2 digits only
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                    timeView.setText(time);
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

        if (clickedItem.getSpinnerItemName().equals("5min")){

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms reads "05:00" on the first tick; later, 59000 ms left reads "00:59".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Used for formatting digit to be in 2 digits only
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                    timeView.setText(time);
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

        if (clickedItem.getSpinnerItemName().equals("15min")){

            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms gives 15 % 60 = 15 minutes and 900 % 60 = 0 seconds, so the first tick
            // reads "15:00"; the minute modulo would only matter past 59 minutes, which no choice
            // reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Used for formatting digit to be in 2 digits only
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                    timeView.setText(time);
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
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    //For Buttons Action
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.playSoundCard:
                // Play does nothing until preparation has finished; looping follows the checkbox
                // at the moment of the press.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);

                }
                break;
            case R.id.PauseCard:
                // Pause keeps the position, so the next Play resumes from it.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Acts when the sound is playing or paused part-way, since a paused player is
                // still prepared and past position 0. Until prepareAsync completes, mpPrepared
                // stays false and Play is ignored.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // A stopped MediaPlayer cannot be started again without preparing, and the
                    // prepared listener restores mpPrepared when this completes.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also swaps the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // setSelection(0) makes onItemSelected set the timer to null and hide the time
                    // row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, whose
                // onDestroy releases the player; the new instance prepares the sound from the
                // start.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;

            // Each navigation button below stops playback and cancels a pending countdown before
            // starting the next screen, so the sound is neither left playing nor still scheduled
            // behind it.
            case R.id.previousIcon:
                //Door Bell list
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
                Intent categoryIntent = new Intent(this,Door_Bell_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.homeIcon:
                //Main Activity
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
                Intent homeIntent = new Intent(this,ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                //Media Previous Button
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
                Intent previousSoundIntent = new Intent(this,Door_Bell_03.class);
                startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
                //Media Next Button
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
                Intent nextSoundIntent = new Intent(this,Door_Bell_05.class);
                startActivity(nextSoundIntent);
                break;

            case R.id.favoriteIcon:
                //Favourites
                Intent fav = new Intent(this,Favourites.class);
                // Favourites opens without stopping playback or the countdown.
                startActivity(fav);
                break;
        }
    }

    //For CheckBox ic_loop
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; the loop setting reaches the player the next time a play
        // path runs.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    // Stop the sound and cancel the timer when the activity is destroyed
    @Override
    protected void onDestroy() {
        // Playback is stopped and the player released before the activity is torn down, and any
        // countdown is cancelled so onFinish cannot start the sound after destroy.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling keeps onFinish from starting the sound after the activity is gone.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Released on every destroy; mp must not be used after this call.
        mp.release();
        // Both ad objects are destroyed before the superclass call ends the activity's teardown.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
