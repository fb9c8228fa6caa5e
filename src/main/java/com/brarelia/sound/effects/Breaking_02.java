/*
 * Streams one sound effect in an activity that offers play, pause, stop and reset controls, a loop
 * toggle and a countdown timer that starts playback when it runs out, along with banner and native
 * banner ads and a navigation drawer. onCreate creates the MediaPlayer and prepares it on a
 * background thread. It sets the shared volatile mpPrepared flag only when preparation succeeds,
 * and every call to start checks that flag first. The stop, navigation and timer paths all reset
 * the same shared state. They stop the player, clear mpPrepared and re-prepare asynchronously,
 * then cancel myCountDownTimer and return the spinner to its first entry. onDestroy stops and
 * releases the player and destroys both ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer menu items, timer spinner selections, clicks on the
 * control cards and icons, and changes to the loop checkbox.
 */
public class Breaking_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private AdView adView;
    /**
     * A single player instance serves the whole activity lifetime. It is created in onCreate and
     * released in onDestroy. After stop it is re-prepared rather than recreated.
     */
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the executor thread and in the player's prepared callback,
     * and read on the UI thread. It is cleared before each prepareAsync and set again by the
     * OnPreparedListener.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote audio source, parsed into a Uri and passed to setDataSource, so playback needs a
     * network connection.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/breaking%2Fbreaking_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;
    /**
     * Spinner entries built by getCustomList. The label text of the selected entry chooses the
     * timer duration in onItemSelected.
     */
    private ArrayList<CustomItem> customList;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    /**
     * Holds the running countdown, if any. Each new spinner selection cancels the previous timer
     * before creating another, so at most one timer is started from the spinner at a time.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private final String TAG = "Breaking_02";
    /**
     * The native banner row inflated by inflateAd and added to nativeAdLayout once an ad has
     * loaded.
     */
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breaking_02);
        // The ad SDK is initialised before any ad object is created or loaded below.
        AudienceNetworkAds.initialize(this);
        // Banner placement id comes from a string resource, with a fixed 50dp-high size.
        adView = new AdView(this, getResources().getString(R.string.meta_banner) , AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Loading is asynchronous; the view is already in its container, so it fills in whenever
        // the ad arrives.
        adView.loadAd();

        // Native banner loading also runs asynchronously and only adds views when its listener
        // reports success.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // This listener covers the prepareAsync calls made by the stop and navigation paths. The
        // first synchronous prepare below sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the player off the main thread while the progress bar is shown
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // The worker thread cannot touch views, so the progress bar is shown through the
                // UI thread.
                Breaking_02.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exists only from API 21. Older devices rely only on the stream
                // type set below.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try{
                    if(mp != null){
                        mp.setDataSource(Breaking_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks until the remote file is ready to play, which is why it
                        // runs on the executor thread. The flag is set only if it returns without
                        // throwing.
                        mp.prepare();
                        mpPrepared = true;
                    }
                }catch(IllegalStateException ex){
                    ex.printStackTrace();
                }catch(IOException io){
                    io.printStackTrace();
                }catch(IllegalArgumentException iex){
                    iex.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after preparation either succeeds or fails, so the progress bar is always
                // hidden again.
                Breaking_02.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(Breaking_02.this.getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList assigns the field itself and returns the same list, so this assignment
        // stores the same object.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // When the spinner is first laid out, it reports its initial position 0 ("Off"), which
            // hides the time panel.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon. Looping is read from checkBox1 each time
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView btnPlay = findViewById(R.id.playSoundCard);
        CardView btnPause = findViewById(R.id.PauseCard);
        CardView btnStop = findViewById(R.id.StopCard);
        CardView btnReset = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        btnPlay.setOnClickListener(this);
        btnPause.setOnClickListener(this);
        btnStop.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Brings the navigation view to the top of the drawer's z-order so it, not the content
        // beneath, gets the touches.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer icon to drawerlayout, and syncState makes the icon
        // match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner ad, attaches a listener and starts loading. Views are only built
     * later in onAdLoaded through inflateAd.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this,  getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Skips the callback unless it refers to the ad currently held in the field, so a
                // stale or different ad object is never inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build()
        );
    }

    /**
     * Builds the native banner row inside native_banner_ad_container, fills its text from the
     * loaded ad and registers the views with the SDK.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration of this ad before it is bound to a newly inflated
        // row.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the container's layout params apply; the row is then
        // added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad-choices control is tied to this ad and layout. The container is emptied first so
        // only one copy is shown.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to clicks; the icon is passed
        // separately as the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registers the row, the icon view and the clickable views so the SDK can track
        // impressions and clicks on them.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * When the drawer is open, the first Back press only closes it; otherwise it falls through to
     * the default behaviour.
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
     * Home and About open their screen without finishing this one, so the player is reset to a
     * prepared state instead of released. Rate and Share launch external intents. Every item
     * closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Breaking_02.this, ActivityMain.class));
                // stop moves the player to its Stopped state, where start is not allowed until it
                // is prepared again. Clearing mpPrepared makes play ignored until onPrepared fires
                // after prepareAsync.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString( R.string.txt_default_time_en));
                    // Selecting position 0 ("Off") fires onItemSelected when the spinner was on
                    // another entry, which nulls the timer and hides the time panel.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Breaking_02.this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString( R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The market scheme opens the store listing for this package. If no app handles
                // that scheme, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(Breaking_02.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share sent through a chooser, with a subject and a body that ends in
                // the store link.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "" + "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // Closing the drawer runs for every item, including ids that match no case. Returning true
        // marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * The labels must match the strings compared in onItemSelected exactly. Position 0 ("Off") is
     * the entry every reset path selects.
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

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The entry is looked up through getSelectedItem, and its label, not the position, chooses
        // the branch. An unrecognised label leaves any existing timer running.
        final CustomItem item = (CustomItem) adapterView.getSelectedItem();
        if (item.getSpinnerItemName().equals("Off")) {
            // Turning the timer off cancels any countdown and drops the reference so later null
            // checks see no timer.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            if (item.getSpinnerItemName().equals("15sec")) {
                // Each duration branch cancels an earlier timer first, so switching from 5min to
                // 15sec replaces the countdown rather than running two.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // Each duration has 100 ms added. toSeconds truncates, so a tick delivered a few
                // ms late at 13,998 ms would show 00:13 straight after 00:15. With the pad it sees
                // about 14,098 ms and shows 00:14.
                myCountDownTimer = new CountDownTimer(15100L, 1000L) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For example, 75,100 ms
                        // gives 1 minute and 75 % 60 = 15 seconds, shown as "01:15". The longest
                        // entry, 900,100 ms, shows "15:00", so hours never appear.
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @SuppressLint("SetTextI18n")
                    public void onFinish() {
                        // When the countdown ends, the display is reset and playback starts only
                        // if the player is prepared, with looping taken from the checkbox at that
                        // moment.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to "Off" makes onItemSelected cancel and null the finished
                        // timer and hide the time panel.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            if (item.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // Same flow as the 15sec branch; 30,100 ms first shows "00:30".
                myCountDownTimer = new CountDownTimer(30100L, 1000L) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @SuppressLint("SetTextI18n")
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

            if (item.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60,100 ms: 60 s % 60 = 0 and 1 minute, so the first tick shows "01:00".
                myCountDownTimer = new CountDownTimer(60100L, 1000L) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @SuppressLint("SetTextI18n")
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

            if (item.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120,100 ms first shows "02:00" and counts down through "01:59".
                myCountDownTimer = new CountDownTimer(120100L, 1000L) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @SuppressLint("SetTextI18n")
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

            if (item.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300,100 ms first shows "05:00".
                myCountDownTimer = new CountDownTimer(300100L, 1000L) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @SuppressLint("SetTextI18n")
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

            if (item.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900,100 ms first shows "15:00", the longest duration on offer.
                myCountDownTimer = new CountDownTimer(900100L, 1000L) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @SuppressLint("SetTextI18n")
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
     * A single click handler is shared by the playback cards and the navigation icons and is
     * dispatched on view id. Every navigation icon except favourites first resets the player and
     * timer the same way the drawer does.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Looping is applied at the moment of pressing. Toggling the checkbox while a
                // sound is playing only changes the icon. When the player is not prepared, the
                // press does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // After pause the player keeps its position, so the next press of play resumes
                // from there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition also catches a paused player, which is not playing but is
                // past position 0. A player that is merely prepared and never started is left
                // alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box fires onCheckedChanged, which switches the icon back to
                    // plain repeat.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with the same intent and finishes the current one.
                // onDestroy releases the player, and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(Breaking_02.this, Favourites.class));
                break;
            case R.id.homeIcon:
                // Same reset as the drawer's Home item, then the main screen is opened; this
                // activity remains on the back stack.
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
                startActivity(new Intent(Breaking_02.this, ActivityMain.class));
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
                // Breaking_Main, Breaking_03 and Breaking_01 are reached from these icons after
                // the same player and timer reset.
                startActivity(new Intent(Breaking_02.this, Breaking_Main.class));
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
                startActivity(new Intent(Breaking_02.this, Breaking_03.class));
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
                startActivity(new Intent(Breaking_02.this, Breaking_01.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly; this matches isChecked because the listener fires after the
        // state has changed.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        if (mp.isPlaying()) {
            mp.stop();
        }
        // The timer is cancelled before release so a pending onFinish cannot call start on a
        // released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Releasing frees the player's resources; the object must not be used after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after the player and the ads have been torn down.
        super.onDestroy();
    }

}
