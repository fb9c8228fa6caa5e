/*
 * Plays one remote sound clip on a screen that also hosts a banner ad, a native banner ad and a
 * navigation drawer. onCreate builds a single MediaPlayer and prepares it from a URL on a
 * background thread, setting the shared volatile flag mpPrepared when it is ready; the play paths
 * check that flag before calling start. A spinner picks a countdown whose finish starts playback
 * and sends the spinner back to its first entry, and the loop checkbox decides whether a start
 * loops. The stop and leave paths stop the player, clear the flag and call prepareAsync so the
 * prepared listener can set it again; onDestroy releases the player and both ads.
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
 * The activity itself listens to the drawer menu, the timer spinner, the clickable cards and
 * icons, and the loop checkbox, so each callback below tells its sources apart by view or item id.
 */
public class Police_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Timer choices shown by the spinner. The labels are matched by exact string in
     * onItemSelected, and entry 0 must stay Off because the reset paths select position 0.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * The one active countdown, or null. Each new choice cancels the previous one first, so an
     * earlier countdown cannot also fire and start playback.
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private ProgressBar myProgressBar;
    private TextView timeView;
    /**
     * Single player reused for the whole life of the screen: it is prepared in onCreate,
     * re-prepared after each stop, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True while mp can accept start(). It is written by the background preparer thread and by the
     * prepared listener and read on the UI thread, hence volatile. It is set back to false before
     * every prepareAsync so that taps arriving during re-preparation are ignored.
     */
    private volatile boolean mpPrepared;

    /**
     * Remote source of the clip; it is parsed into a Uri and handed to the player on the
     * background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/police%2Fpolice_6.mp3?alt=media&token=YOUR_TOKEN";

    /**
     * Banner ad kept as a field so onDestroy can destroy it.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_06);

        // Meta Audience Network
        AudienceNetworkAds.initialize(this);

        // The banner is built from the placement id in string resources and attached to the
        // container in the layout before it is asked to load.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Starts the separate native banner request; the listener later passes the result to
        // inflateAd.
        loadNativeBanner();

        // ProgressBar :
        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // This listener fires when a prepareAsync started by a stop or navigation path completes,
        // which re-enables playback by setting the flag.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the audio in background :
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A single worker thread runs the blocking prepare so the network fetch does not stall the
        // UI. View changes are posted back with runOnUiThread because views may only be touched on
        // the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // First, we show the progressbar on UI Thread :
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Then, we had background task below
                // AudioAttributes and setAudioAttributes exist only from API 21. Older devices get
                // just the stream type set below.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build();
                    mp.setAudioAttributes(audioAttributes);
                }
                // Failures are only logged here; the outcome reaches the user through mpPrepared
                // in the final UI post.
                try {
                    if (mp != null) {
                        // Order matters: the data source must be set before prepare, and prepare
                        // blocks this worker thread until the stream is ready or fails.
                        mp.setDataSource(Police_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Fetch and prepare the stream synchronously on this background thread
                        mp.prepare();
                        // Set only after prepare returns normally. Any exception skips this line,
                        // so the flag stays false and the toast below is shown.
                        mpPrepared = true;
                    }
                }
                catch(IllegalStateException e){
                    e.printStackTrace();
                }
                catch (IOException e){
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // Finally, we hide the progressbar on UI thread once preparing is over
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the try block whatever happened, so the progress bar is
                        // always hidden. A false flag at this point means preparation threw.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // The spinner may be missing from the layout, so its adapter and listener are set only
        // when it is found. The spinner reports its initial Off selection through onItemSelected,
        // which hides the countdown row.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Registering the activity as the listener keeps the loop icon in step with the checkbox.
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

        // All nine cards and icons share onClick, which tells them apart by view id.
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

        // Raising the navigation view above its siblings lets it receive touches while the drawer
        // is open.
        navigationView.bringToFront();

        // The toggle links the toolbar's menu button to the drawer. As a drawer listener it
        // follows each open and close, and syncState makes its icon match the drawer's current
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Home is marked as the current menu item.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    // Meta Audience Network
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    /**
     * Log tag resolved at runtime from the class, which gives Police_06 here.
     */
    private final String TAG = Police_06.this.getClass().getSimpleName();

    private NativeAdLayout nativeAdLayout;

    /**
     * Creates the native banner from the resource placement id and requests it with a listener.
     * Only onAdLoaded changes the UI; the other callbacks just log.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create a listener to be notified when the ad is loaded.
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
                // Only inflate the ad currently held by this activity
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
     * Builds the native ad row. It inflates the ad layout into the container, adds the ad options
     * view, and fills the text fields from the ad. It then registers the view so the SDK handles
     * impressions and clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Police_06.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Police_06.this, nativeBannerAd, nativeAdLayout);
        // Clearing the choices container first keeps a single options view if this runs again.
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
        // When the ad has no call to action, the button becomes invisible rather than gone, so it
        // keeps its space in the row.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable; the MediaView passed second
        // shows the ad icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About start their screen and then stop the sound and any countdown. Share and
        // Rate hand off to other apps and leave playback running. The drawer is closed for every
        // item, and true marks the item as handled.
        switch (item.getItemId()){

            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);

                // A stopped player needs a fresh prepare before the next start. The flag is
                // therefore cleared and prepareAsync is started, and the prepared listener sets
                // the flag back.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling only stops the callbacks. The text is reset by hand and the spinner
                // is sent back to Off, whose handler hides the countdown row and nulls the field.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The plain-text subject and body go to a chooser, so the user picks the app that
                // receives them.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // Opening the store app by market URI throws ActivityNotFoundException when no app
                // handles it; that case is caught and shown as a toast.
                try
                {
                    Intent goMarket = new Intent(Intent.ACTION_VIEW);
                    goMarket.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(goMarket);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);

                // Same stop-and-reprepare and countdown reset as the Home item, done after the
                // About screen is started.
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
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Builds the seven spinner entries. It also assigns the field, and the caller assigns the same
     * list again. Each label besides Off needs a matching branch in onItemSelected.
     */
    private ArrayList<CustomItem> getCustomList(){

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
        // Reads the label of the selected entry. Off cancels and clears any countdown and hides
        // the row. Each duration label cancels any running countdown, shows the row, and starts a
        // new timer that ticks every second and starts playback at the end. A label with no branch
        // does nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        if (clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        else{
            if(clickedItem.getSpinnerItemName().equals("15sec")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The duration is 15 s plus 100 ms so the first tick still reads a full 15. At
                // 15100 ms left, toSeconds gives 15 and the view shows 00:15; about 14100 ms later
                // gives 00:14. Without the extra 100 ms, the first tick can land just under 15000
                // and show 00:14.
                myCountDownTimer = new CountDownTimer(15100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes modulo 60 and seconds modulo 60 give mm:ss. At 15100 ms this is
                        // 0 minutes and 15 % 60 = 15 seconds, so the view reads 00:15.
                        String timeFormatter = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatter);
                    }

                    @Override
                    public void onFinish() {
                        // Playback starts only if the player is prepared; otherwise the countdown
                        // ends silently. The loop setting follows the checkbox at the moment the
                        // timer ends.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Selecting Off again runs the Off branch, which nulls the timer field and
                        // hides the row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if(clickedItem.getSpinnerItemName().equals("30sec")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern as the 15 s branch: 30100 ms first shows 00:30.
                myCountDownTimer = new CountDownTimer(30100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatter = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatter);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if(clickedItem.getSpinnerItemName().equals("1min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // At 60100 ms, toMinutes gives 1 and the seconds are 60 % 60 = 0, so the first
                // tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatter = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatter);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if(clickedItem.getSpinnerItemName().equals("2min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms first shows 02:00.
                myCountDownTimer = new CountDownTimer(120100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatter = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatter);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if(clickedItem.getSpinnerItemName().equals("5min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms first shows 05:00.
                myCountDownTimer = new CountDownTimer(300100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatter = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatter);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if(clickedItem.getSpinnerItemName().equals("15min")){
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms first shows 15:00, since minutes % 60 leaves 15 unchanged.
                myCountDownTimer = new CountDownTimer(900100,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeFormatter = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeFormatter);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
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

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Play and pause act on the player directly. Stop, previous, home
        // and the media arrows first reset playback and the countdown, and all but stop then start
        // another screen. Reset relaunches this screen.
        switch (view.getId()){

            case R.id.playSoundCard:
                // The checkbox is read at each tap, so looping reflects its state when Play is
                // pressed. Calling setLooping after start still applies to the running playback.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the position and leaves mpPrepared true, so the next Play resumes
                // from there.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // This also covers a paused player: paused at 3 s, getCurrentPosition gives 3000 >
                // 0, so it is stopped too. A prepared player that never started has position 0 and
                // is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is turned off and the checkbox unchecked, which also resets the loop
                    // icon through onCheckedChanged.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunching with the same intent and then finishing gives a fresh instance. This
                // one's onDestroy releases its player and ads, and the new one prepares the clip
                // again.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.previousIcon:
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
                // The stop and timer reset happen before switching to the category screen so the
                // sound does not keep going.
                Intent categoryIntent = new Intent(this, Police_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or the countdown.
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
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
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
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
                // Neighbouring clips are separate activities; previous and next start them after
                // the same stop and timer reset.
                Intent previousSoundIntent = new Intent(this, Police_05.class);
                startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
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
                Intent nextSoundIntent = new Intent(this, Police_07.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than the isChecked argument. Only the loop icon changes
        // here; the loop setting reaches the player the next time playback starts.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Order: stop playback, then cancel the countdown so onFinish cannot call into a released
        // player. Then release the player and destroy both ads before the superclass call.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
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
