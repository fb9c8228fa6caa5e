/*
 * Plays one remote sound clip in an Android activity, with controls for play, pause, stop, looping
 * and a delayed start picked from a spinner of countdown lengths, and it shows a banner ad and a
 * native banner ad. The MediaPlayer is loaded on a background thread, and every start is gated on
 * the shared volatile flag mpPrepared, which becomes true once preparation finishes. Stopping
 * clears that flag and calls prepareAsync, and the prepared listener sets it again when the player
 * can be restarted. At most one CountDownTimer is kept in myCountDownTimer, and setting the
 * spinner back to index 0 tears it down and hides the countdown. Navigation handlers stop playback
 * and the timer before they start another activity, and onDestroy cancels the timer, releases the
 * player and destroys both ads.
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
 * The activity is its own listener for the drawer menu, the spinner, every control card and icon,
 * and the loop checkbox, so each of those callbacks below branches on which view or item raised
 * it.
 */
public class Scissors_12 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Destroyed in onDestroy; the null check there covers teardown before the banner was created.
     */
    private AdView adView;
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Volatile because the background preparation thread and the OnPreparedListener write it while
     * UI-thread handlers read it. When true, the player is in a state where start() may be called.
     * Each stop path sets it to false before calling prepareAsync.
     */
    private volatile boolean mpPrepared;
    /**
     * Made visible by the loading thread before preparation and hidden again once preparation
     * succeeds or fails.
     */
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    /**
     * Holds the fixed timer choices built by getCustomList, with "Off" at index 0.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Read only when playback starts, to decide whether the clip loops, so ticking or clearing it
     * has no effect on a sound that is already playing.
     */
    private CheckBox checkBox1;
    /**
     * Shows the remaining countdown as mm:ss and is reset to the default time string whenever the
     * timer ends or is cancelled.
     */
    private TextView timeView;
    /**
     * Container for timeView, shown while a countdown runs and hidden by the "Off" branch.
     */
    private LinearLayout LL_TimeView;
    /**
     * The single pending delayed-play timer, or null when none has been started or the "Off"
     * branch cleared it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Icon that mirrors the loop checkbox, swapped in onCheckedChanged.
     */
    private ImageView ic_loop;
    /**
     * Remote audio source handed to MediaPlayer.setDataSource on the loading thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scissors%2Fscissors_12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    //Initialize native ad layout.
    private NativeBannerAd nativeBannerAd;
    /**
     * Filled in by inflateAd with the container the native ad view is added to.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * The inflated native banner layout, created again each time inflateAd runs.
     */
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = Scissors_12.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_12);

        // Banner ad init
        AudienceNetworkAds.initialize(this);
        // The ad SDK is initialised on the line above, before the banner view is built. The banner
        // is built from the placement string resource at a 50dp height, added to banner_container
        // and loaded straight away.
        adView = new AdView(Scissors_12.this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Native ad init
        loadNativeBanner();

        // Looked up before the executor starts, because the background task toggles its
        // visibility.
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // This listener fires after the prepareAsync calls in the stop and navigation handlers,
        // and it sets mpPrepared so playback can start again. The first load uses the blocking
        // prepare() instead and sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The MediaPlayer is prepared on a single background thread, because prepare() blocks
        // while it loads the remote file. Until that finishes, mpPrepared stays false and the UI
        // handlers do not start it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The task runs once. Every view change inside it is posted through runOnUiThread, because
        // views may only be touched on the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Prepare the media player off the UI thread
                Scissors_12.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices rely solely on the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    // setDataSource, then prepare, must come before any start, and this line is
                    // the only place the data source is set. Later re-preparations reuse it after
                    // stop().
                    if (mp != null) {
                        mp.setDataSource(Scissors_12.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the file is ready. If it returns
                        // normally the flag is set, and if it throws the flag stays false.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Only logged here; the toast is posted to the UI thread below.
                    e.printStackTrace();
                }
                // Runs after either outcome. It hides the spinner, and if preparation did not
                // finish it reports a connection error, so a failed load leaves the play button as
                // a no-op.
                Scissors_12.this.runOnUiThread(new Runnable() {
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

        // Spinner click listener
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field, so the field and the adapter's list are
        // the same instance.
        customList = getCustomList();
        CustomAdapter mCustomAdapter = new CustomAdapter(this, customList);
        // Only this lookup is null-checked. If the spinner were missing, the timer branches that
        // call customSpinner.setSelection would still dereference it.
        if (customSpinner != null) {
            customSpinner.setAdapter(mCustomAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Only updates the loop icon. Looping itself is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView PlaySoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine cards and icons share the activity's onClick, which dispatches on the view id.
        PlaySoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout= findViewById(R.id.drawer_layout);
        NavigationView navigationView= findViewById(R.id.nav_view);
        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // Links the drawer to the toolbar's hamburger icon, and syncState sets the icon to match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle= new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked entry each time this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a native banner ad whose listener inflates the views only when the loaded ad is the
     * one held in nativeBannerAd. Failures and other events are only logged, so if the ad never
     * loads the container stays empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Scissors_12.this, getResources().getString(R.string.meta_native_banner_ad));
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
        // load the ad.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native ad view from the ad's metadata. It unregisters any previous view binding,
     * inflates the layout into native_banner_ad_container, adds the AdChoices control, fills the
     * title, social context, sponsored label and call-to-action texts, and then registers the
     * title and CTA as the clickable views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Scissors_12.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout,nativeAdLayout,false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The container is cleared first so repeated inflations keep exactly one AdChoices view,
        // placed at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(Scissors_12.this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open navigation drawer, and only when the drawer is already closed
        // does it fall through to the default behaviour.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Scissors_12.this, ActivityMain.class));
                // A stopped MediaPlayer cannot be started again until it is prepared, so
                // prepareAsync is issued at once and the prepared listener restores mpPrepared. A
                // paused player is not playing, so it is left paused here.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling alone leaves the field set. Resetting the spinner to index 0 routes
                // through the "Off" branch of onItemSelected, which nulls the field and hides the
                // countdown row.
                if( myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.." +
                        " to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market: scheme needs an installed store app to handle it. Without one,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try{
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }
                catch(ActivityNotFoundException anf){
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Scissors_12.this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if( myCountDownTimer != null){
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
     * Order matters here. Index 0 must stay "Off" because every reset calls setSelection(0), and
     * onItemSelected matches these exact label strings, so renaming a label without changing its
     * branch would make that choice do nothing.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));
        return customList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if(clickedItem.getSpinnerItemName().equals("Off")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(clickedItem.getSpinnerItemName().equals("15sec")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick, which fires right after start with a few ms
            // already gone, still read 00:15 instead of 00:14. For example, 15090 ms gives
            // toSeconds 15 and "00:15", and later ticks count down to about "00:01".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken mod 60. For example, 75000 ms formats as
                    // 01:15, and the longest choice, 900100 ms, gives 15 and 0 and so "15:00".
                    @SuppressLint("DefaultLocale") String time_updated = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time_updated);

                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The same start rule as the play card. If preparation has not finished by the
                    // time the countdown ends, no sound plays and the spinner is still reset.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Selecting index 0 re-enters this method through the "Off" branch, which
                    // clears myCountDownTimer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("30sec")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30 s plus the 100 ms margin, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time_updated = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time_updated);

                }
                @Override
                public void onFinish() {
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
        if(clickedItem.getSpinnerItemName().equals("1min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60 s plus margin gives a first tick of 60 seconds, 1 minute and 0 seconds, so it
            // shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time_updated = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time_updated);

                }
                @Override
                public void onFinish() {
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
        if(clickedItem.getSpinnerItemName().equals("2min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 0 seconds, so the first tick shows 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time_updated = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time_updated);

                }
                @Override
                public void onFinish() {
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
        if(clickedItem.getSpinnerItemName().equals("5min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 0 seconds, so the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time_updated = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time_updated);

                }
                @Override
                public void onFinish() {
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
        if(clickedItem.getSpinnerItemName().equals("15min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 0 seconds, so the first tick shows 15:00.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time_updated = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time_updated);

                }
                @Override
                public void onFinish() {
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.playSoundCard:
                // Nothing happens until mpPrepared is true. The loop flag is applied at each start
                // from the current checkbox state, and start() on a paused player resumes from its
                // current position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition also covers a paused clip, which is not playing but has a
                // position past 0. After stop the player needs prepareAsync before it can play
                // again, and the checkbox is cleared so the next play does not loop.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if( myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts the screen by launching this activity's own intent and finishing the
                // current instance, whose onDestroy releases its player and ads.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // Each navigation icon stops playback and cancels the countdown before leaving, so
                // a timer cannot fire a sound after the user has moved to another screen.
                // previousIcon goes to Scissors_Main, homeIcon to ActivityMain, mediaPreviousIcon
                // to Scissors_11 and mediaNextIcon to Scissors_01.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if( myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scissors_12.this, Scissors_Main.class));
                break;
            case R.id.favoriteIcon:
                // Unlike the other navigation icons, this one leaves any playback and countdown
                // running.
                startActivity(new Intent(Scissors_12.this, Favourites.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if( myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scissors_12.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if( myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scissors_12.this, Scissors_11.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if( myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Scissors_12.this, Scissors_01.class));
                break;        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly instead of the isChecked argument, which gives the same
        // value here because only checkBox1 is registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released here, and the timer is cancelled so its onFinish
        // cannot call into a destroyed activity.
        if(mp.isPlaying()){
            mp.stop();
        }
        if( myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Releasing frees the native player, so no MediaPlayer call is valid after this line. This
        // activity instance makes no further use of the player once it is destroyed.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Destroying the native ad and the banner lets the ad SDK drop its references to this
        // activity's views.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
