/*
 * Plays one remotely hosted scary sound with play, pause, stop and a countdown that can start
 * playback later, on a screen that also has a navigation drawer, a banner ad and a native banner
 * ad. onCreate wires the views and listeners. A single background thread then sets the
 * MediaPlayer's data source and prepares it synchronously, switching a progress bar on and off
 * through the UI thread around the wait. The volatile flag mpPrepared gates playback: both play
 * paths check it, each stop-and-rearm path clears it before prepareAsync, and the prepared
 * listener sets it again. The spinner item names choose a CountDownTimer length, and navigation
 * paths stop playback and cancel the timer before leaving.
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
 * Registers itself as the one listener for drawer items, the timer spinner, all nine card and icon
 * clicks, and the loop checkbox, so each callback below dispatches on an item or view id.
 */
public class Scary_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Created once in onCreate and reused for the life of the screen. Stop paths call stop() and
     * then prepareAsync() on this same instance, and onDestroy releases it.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can be started. It is written from the buffering thread and from the
     * prepared callback and read on the UI thread, which is why it is volatile.
     */
    private volatile boolean mpPrepared;
    /**
     * Spinner rows built by initList. Index 0 is the "Off" entry that the finish and stop paths
     * reset the spinner to.
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * At most one countdown runs at a time, because every timer branch cancels and nulls the
     * previous one before it creates its own.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;

    private AdView adView;

    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;

    /**
     * Remote audio source given to setDataSource on the buffering thread. When it can't be
     * prepared, the flag stays false and the error toast appears.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/scary%2Fscary_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = "Scary_07";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scary_07);

        //Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(Scary_07.this);

        //Meta Audience, Code for the Banner adview
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is built in code and added to this container. The native banner is requested
        // separately and shows only if its listener reports a matching loaded ad.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // This listener sets mpPrepared again after the prepareAsync calls made by the stop and
        // navigation paths.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Background Thread
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // A single worker thread runs the blocking prepare, so the UI thread is not held while the
        // remote file buffers.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runnable runs on the worker thread, so view changes have to go
                        // through runOnUiThread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                //BUFFERING DONE HERE//
                // AudioAttributes exists only from API 21, so older devices fall back to the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Scary_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks this worker until the player is ready, or it throws.
                        // After a throw the next line is skipped and mpPrepared keeps its earlier
                        // value.
                        mp.prepare();
                        mpPrepared = true;
                    }
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }catch (IOException e){
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }
                //END BUFFERING DONE HERE//
                //After completion of buffering
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // This runs after prepare() has returned or thrown, so a false flag here
                        // means the sound could not be prepared.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // initList has to run before the adapter is built, because the adapter is handed
        // customList.
        initList();
        CustomAdapter customAdapter = new CustomAdapter(Scary_07.this,customList);
        // The spinner reports its initial index 0 selection through onItemSelected, which takes
        // the Off branch and hides the time view.
        if (customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon here. Its state is read again at each playback
        // start to decide looping.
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

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raising the navigation view keeps it above the content so it receives touches when open.
        navigationView.bringToFront();
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(Scary_07.this,
                drawerlayout,toolbar, R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is currently open.
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Builds the native banner from the ad unit id resource and requests it. The result arrives
     * later in the listener, which passes a matching loaded ad to inflateAd.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.meta_native_banner_ad));
        // Set a listener to get notified on changes or when the native ad is clicked.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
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
                // Race condition, load() called again before last ad was displayed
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the ad view from native_banner_ad_layout inside native_banner_ad_container and fills
     * its text from the ad. It then binds the ad with only the title and the call-to-action button
     * as click targets. Unregistering first detaches the ad from any views it was bound to
     * earlier.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Scary_07.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Scary_07.this, nativeBannerAd, nativeAdLayout);
        // The AdChoices container is cleared first so that exactly one options view sits at index
        // 0.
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
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The ad is bound to nativeAdView, the icon goes into nativeAdIconView, and only the title
        // and the button are listed as clickable.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only when the drawer is closed does back leave the
        // screen.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Home and about start another screen, then stop and rearm the player and cancel the timer.
     * Rate and share hand off to other apps and leave sound and timer as they are. Every item
     * closes the drawer and returns true so the tapped item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this,ActivityMain.class));
                // A stopped player can't start again, so prepareAsync rearms it. The flag is
                // cleared first so that a play tap before the prepared callback is ignored.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Selecting index 0 runs the Off branch, which nulls the timer and hides the
                // countdown. Cancelling alone would leave the spinner showing the old duration.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // If no app handles the market scheme, startActivity throws
                // ActivityNotFoundException, and a toast is shown instead of a crash.
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                }catch(ActivityNotFoundException e){
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String message_text = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubject);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message_text);
                // The chooser lists the apps that accept plain text, carrying the subject and
                // message as extras.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_about:
                Intent intentAbout = new Intent(Scary_07.this,AboutApp.class);
                startActivity(intentAbout);
                if(mp.isPlaying()){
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
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * The names double as keys. onItemSelected compares them as exact strings, so renaming an
     * entry here means changing the matching branch there. The order sets the spinner indices,
     * with Off at 0.
     */
    private void initList() {
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));
    }

    /**
     * Reads the selected row's name rather than its position, then runs the one branch whose
     * string matches; an unmatched name changes nothing. Each timer branch cancels any running
     * countdown, shows the time view, and starts a CountDownTimer of the chosen length plus 100 ms
     * that ticks every second.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        String itemClickedName = clickedItem.getSpinnerItemName();
        //Switching Off the Timer
        if (itemClickedName.equals("Off")){
            // Nulling the timer after cancelling lets later stop and navigation paths skip their
            // cancel step.
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        //Auto play after 15 sec
        if (itemClickedName.equals("15sec")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The first tick arrives just under the start value, and toSeconds truncates. So 15000
            // ms would first show 00:14, while 15100 ms first shows 00:15.
            myCountDownTimer = new CountDownTimer(15100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //Conversion of ms to time UNIT "%02d:%02d"*********
                    String hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    // Worked example: 14900 ms gives 0 minutes and 14 seconds, shown as 00:14.
                    // Both fields wrap at 60, so 90500 ms reads 01:30.
                    timeView.setText(hms);
                }

                // On expiry the display resets and playback starts only if the player is prepared,
                // looping when the checkbox is ticked. Selecting index 0 then routes through the
                // Off branch, which nulls the timer and hides the countdown. An unprepared player
                // means the timer ends silently.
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
        if (itemClickedName.equals("30sec")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms keeps the same 100 ms margin, so the first tick reads 00:30.
            myCountDownTimer = new CountDownTimer(30100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //Conversion of ms to time UNIT "%02d:%02d"*********
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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
        if (itemClickedName.equals("1min")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms first reads 01:00: one whole minute, and 60 seconds modulo 60 is 0.
            myCountDownTimer = new CountDownTimer(60100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //Conversion of ms to time UNIT "%02d:%02d"
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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
        if (itemClickedName.equals("2min")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms first reads 02:00, because 120 seconds modulo 60 is 0.
            myCountDownTimer = new CountDownTimer(120100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //Conversion of ms to time UNIT "%02d:%02d"
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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
        if (itemClickedName.equals("5min")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms first reads 05:00.
            myCountDownTimer = new CountDownTimer(300100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //Conversion of ms to time UNIT "%02d:%02d"
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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
        if (itemClickedName.equals("15min")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms first reads 15:00: 15 minutes, and 900 seconds modulo 60 is 0.
            myCountDownTimer = new CountDownTimer(900100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //Conversion of ms to time UNIT "%02d:%02d"
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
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

    /**
     * Required by the listener interface. A cleared selection leaves the timer and views
     * unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Dispatches every card and icon click by view id. The playback cards act on mp directly. The
     * navigation icons stop and rearm the player and cancel the timer before starting the target
     * screen, except favourites, which leaves sound and timer running.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.playSoundCard:
                // Play does nothing until buffering or re-preparation has set mpPrepared. Looping
                // is taken from the checkbox at the moment of the tap.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // A paused player keeps its position above zero, which the Stop case uses to
                // detect a paused clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Stop resets the player for the next play and also clears looping and the
                    // checkbox, but only when sound is actually playing or paused mid-clip.
                    mp.stop();
                    // Clearing the flag before prepareAsync blocks Play until the prepared
                    // listener sets it again.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which switches the loop icon back.
                    checkBox1.setChecked(false);
                }
                // This runs whether or not sound was playing, so Stop also abandons a pending
                // auto-play.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunching this screen's own intent and finishing this instance rebuilds the
                // screen from scratch, including a fresh buffering pass, while this instance's
                // onDestroy releases its player.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scary_07.this, Scary_Main.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(Scary_07.this, Favourites.class));
                break;
            case R.id.homeIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scary_07.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scary_07.this, Scary_06.class));
                break;
            case R.id.mediaNextIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scary_07.this, Scary_08.class));
                break;
        }
    }

    /**
     * Reads checkBox1 rather than the isChecked argument. Only checkBox1 is registered here, so
     * both give the same value. Only the icon changes: a sound already playing keeps its looping
     * until the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops the player and cancels any pending countdown so it can't call start on a released
     * player. It then releases the player and destroys both ads before the superclass call.
     */
    @Override
    protected void onDestroy() {
        if(mp.isPlaying()){
            mp.stop();
        }
        if(myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player can't be used again, so nothing later in this instance may
        // touch mp.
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
