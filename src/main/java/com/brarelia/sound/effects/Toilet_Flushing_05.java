/*
 * Plays one remote sound clip with play, pause, stop and loop controls, an optional countdown that
 * starts the clip when it ends, banner and native ads, and a navigation drawer. onCreate builds
 * the views, starts ad loading and prepares a single MediaPlayer on a worker thread. The volatile
 * mpPrepared flag, set by that thread or by the prepared listener, gates every start() call. The
 * spinner drives one CountDownTimer held in myCountDownTimer: each selection cancels the old timer
 * and may create a new one, and when a timer finishes it plays the clip and resets the spinner to
 * Off. Leaving for another screen stops the clip, rearms the player with prepareAsync and cancels
 * the timer, and onDestroy releases the player and the ads.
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
 * Acts as its own listener for drawer items, spinner selections, control clicks and the loop
 * checkbox, so all four callbacks share the fields below on the UI thread.
 */
public class Toilet_Flushing_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    /**
     * One player is reused for the whole life of the screen. After a stop it is rearmed with
     * prepareAsync instead of being recreated, and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can be started. It is volatile because the worker thread in onCreate
     * writes it while click and timer callbacks read it on the UI thread. Every path that stops mp
     * clears it before calling prepareAsync.
     */
    private volatile boolean mpPrepared;
    private AdView adView;
    private ProgressBar myProgressBar;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * At most one timer is live. Each duration selection cancels the previous timer before
     * creating another, and the Off entry sets this field back to null.
     */
    private CountDownTimer myCountDownTimer;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private ImageView ic_loop;
    private final String TAG = "Toilet_Flushing_05";
    /**
     * Remote source handed to setDataSource on the worker thread, so playback depends on that
     * download succeeding.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/toilet-flushing%2Ftoilet_flushing_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toilet_flushing_05);

        // load banner ad
        AudienceNetworkAds.initialize(this);
        // The view is placed in the layout before loadAd so it fills in on its own when the ad
        // arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Runs when prepareAsync completes, and prepareAsync is used after each stop, so this is
        // what re-enables playback once a stopped clip is ready again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The blocking prepare() of a network source runs on this worker so the UI thread is not
        // held while the clip downloads. View changes are posted back through runOnUiThread.
        ExecutorService vExecutorService = Executors.newSingleThreadExecutor();
        vExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The player is prepared on the background thread. Until prepare() returns,
                // mpPrepared stays false, so clicks that reach mp do not start it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes exist only from API 21, hence the version check.
                    // setAudioStreamType below runs on every version.
                    AudioAttributes audioAttributes = new AudioAttributes.Builder() .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA) .build(); mp.setAudioAttributes(audioAttributes);
                }
                try {
                    if (mp!=null){
                        // The source is a remote URL, so preparing it needs network access. A
                        // failed prepare leaves the player unprepared, and later start() calls are
                        // then skipped.
                        mp.setDataSource(Toilet_Flushing_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set here as well as in the listener, so the flag is true as soon as the
                        // blocking call returns.
                        mpPrepared = true;
                    }

                }catch (IllegalStateException e){
                    // Each catch only logs. mpPrepared keeps its earlier value, so the toast after
                    // this block tells the user, and play clicks do nothing.
                    e.printStackTrace();
                }catch (IOException e){
                    e.printStackTrace();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Reached whether or not prepare succeeded, so the progress bar always
                        // hides, and the flag decides whether the error toast appears.
                        if (!mpPrepared) {
                            Toast.makeText(Toilet_Flushing_05.this.getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

   /*
    -------------------- spinner auto off -------------*/

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns customList itself, and the list it returns is that same
        // object.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Toilet_Flushing_05.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Because the listener is set after the adapter, the spinner's first reported
            // selection, position 0 or Off, goes through onItemSelected and hides the time view.
            customSpinner.setOnItemSelectedListener(Toilet_Flushing_05.this);
        }

           /*
             Inflate the custom views in main activity
          */

        // main activity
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

        // click listeners
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // drawerlayout menu
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Keeps the navigation view drawn above the content so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // inc icon in menu
        toggle.syncState();



        
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry while this screen is shown.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    // internet Native Ad
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded changes the screen. The other callbacks just log.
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
                // Only show the ad this request was made for
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate NativeAd into a container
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
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }


    /**
     * Builds the native banner inside native_banner_ad_container from the loaded ad's text fields
     * and registers it for clicks. It is called only from onAdLoaded, for the ad this activity
     * requested.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier registration before the views are registered again at the end of this
        // method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view was inflated without attaching to the container, so it is added explicitly
        // here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Toilet_Flushing_05.this, nativeBannerAd, nativeAdLayout);
        // The choices container is emptied first, so only one options view sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);

        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are passed as clickable. The icon view is
        // passed separately as the media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    // onback pressed for drawerLayout
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed does it leave the
        // screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else {
            super.onBackPressed();
        }
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About leave this screen the same way the bottom icons do: the clip is stopped
        // and rearmed, and a running timer is cancelled and the spinner reset, so nothing plays
        // after the other activity opens. This activity is not finished, so it stays on the back
        // stack.
        switch (item.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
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
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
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
                break;
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the store app directly. When no app handles it, the
                    // ActivityNotFoundException is caught and a toast is shown instead of a crash.
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(sendIntent,"Share with:"));
        }
        // Every item, including ones not matched above, closes the drawer, and returning true
        // marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /*
        Custom Spinner and icon in Autoff spinner
     */

    private ArrayList<CustomItem> getCustomList(){
        // Entry order fixes the spinner positions: Off is position 0, which every setSelection(0)
        // in this class relies on. The labels are also matched by text in onItemSelected, so
        // renaming one here without changing that method leaves its entry starting no timer.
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item back from the adapter and decides by its label alone. Position and id are
        // not used.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();

        // Off cancels and clears any timer and hides the countdown. This branch also runs when a
        // finished or cancelled timer sets the spinner back to position 0.
        if(customItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }else {

            // Each duration branch repeats the same steps: cancel the old timer, show the time
            // view, and start a new timer that ticks every second and, on finish, plays the clip
            // with the current loop setting.
            if (customItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first tick from rounding down. That tick arrives
                // right after start with slightly less than the full time left, and 15100 minus a
                // few ms still gives toSeconds 15, so it shows 00:15 instead of 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken mod 60. For example, 90000 ms gives
                        // toMinutes 1 and toSeconds 90 % 60 = 30, shown as 01:30.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // When time is up the clip starts only if mp is prepared. The checkbox,
                        // read now rather than when the timer was set, decides whether it loops.
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning the spinner to Off runs onItemSelected again, which nulls the
                        // timer field and hides the time view.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (customItem.getSpinnerItemName().equals("30sec")) {
                
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // Same steps as the 15 second case with 30000 ms plus the 100 ms margin, so the
                // first tick reads 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (customItem.getSpinnerItemName().equals("1min")) {
                
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0 on the first tick, shown as
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

            if (customItem.getSpinnerItemName().equals("2min")) {
                
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms first reads toMinutes 2 and toSeconds 120 % 60 = 0, shown as 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

            if (customItem.getSpinnerItemName().equals("5min")) {
                
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms first reads 05:00, since 300 % 60 = 0.
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

            if (customItem.getSpinnerItemName().equals("15min")) {
                
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // The longest entry: 900100 ms first reads toMinutes 15 and toSeconds 900 % 60 =
                // 0, shown as 15:00, so the minutes mod 60 never wraps here.
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    // click handling for player controls and navigation icons
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.playSoundCard:
                // start() is gated on mpPrepared, so a click during the first download, after a
                // failed prepare or while prepareAsync is pending does nothing. A paused clip
                // resumes from its position, and on a clip already playing only the looping flag
                // changes.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // isPlaying is false when paused or stopped, so repeated clicks are ignored.
                if (mp.isPlaying())
                    mp.pause();
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current one, so
                // onDestroy releases the player and cancels the timer, and the new instance
                // prepares the clip again.
                startActivity(getIntent());
                finish();
                break;
            case R.id.StopCard:
                // The loop checkbox is cleared only when a sound was actually playing or paused
                // mid-clip. Stopping while idle leaves it as it was.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // stop moves mp out of the prepared state, so the flag is cleared before
                    // prepareAsync brings it back and the prepared listener sets it again.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled here, but its field is cleared by the Off branch that
                // setSelection(0) triggers.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.previousIcon:
                // Before another screen opens, the clip is stopped and rearmed and any timer
                // cancelled, so nothing plays behind the next activity. The home and media arrow
                // cases below repeat these steps.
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
                startActivity(new Intent(this, Toilet_Flushing_Main.class));
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or the timer.
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.homeIcon:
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
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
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
                startActivity(new Intent(this, Toilet_Flushing_04.class));
                break;
            case R.id.mediaNextIcon:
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
                startActivity(new Intent(this, Toilet_Flushing_06.class));
                break;
        }
    }

    // Repeat loop Checked function
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only swaps the icon. Looping itself is applied by setLooping on the next play click or
        // timer finish, so toggling during playback does not change the current run.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    // stop the mediaplayer and cancel the timer
    @Override
    protected void onDestroy() {
        // The player is stopped if playing, and the timer is cancelled before release, so its
        // onFinish cannot call start on a released player.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release, mp must not be used again, and this activity creates no new player.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Both ads are destroyed before super.onDestroy, the same as the player above.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
