/*
 * Plays one sound clip fetched from a remote URL, with play, pause, stop and reset controls, a
 * loop checkbox, and a spinner-chosen countdown that starts playback when it runs out. onCreate
 * starts banner, native banner and interstitial ads, then prepares the MediaPlayer on a worker
 * thread; the volatile mpPrepared flag records when the player is ready, and every path that calls
 * start() checks it first. Leaving through the drawer or the previous, next and home icons stops
 * playback, re-prepares the player with prepareAsync and cancels any pending countdown before the
 * next activity starts. onDestroy stops and releases the player and destroys each ad object.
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
 * The activity is its own listener for drawer items, spinner selections, clicks and the loop
 * checkbox, so all of that handling lives in this class.
 */
public class Gun_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * The single player for the clip: created in onCreate, prepared on a worker thread, reused
     * after each stop through prepareAsync, and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the worker thread and the prepared callback write it while UI handlers read
     * it. It is false from creation until prepare finishes, and false again after each stop until
     * the OnPreparedListener fires.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    private InterstitialAd interstitialAd;
    /**
     * Set in the constructor to the simple class name and used as the tag for ad log messages.
     */
    private final String TAG;
    /**
     * Source of the clip; parsed into a Uri and passed to setDataSource on the worker thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/gun%2Fgun_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Holds the one live countdown. Each spinner choice cancels and clears the old timer before it
     * makes a new one, so two timers never run together through this field.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Holds the countdown text; shown for any timed choice and hidden for "Off".
     */
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    private LinearLayout nativeAdView;
    private ProgressBar myProgressBar;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    
    public Gun_03() {
        this.TAG = Gun_03.class.getSimpleName();
    }
    
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gun_03);
        // The ad SDK is initialized before any ad object below is created.
        AudienceNetworkAds.initialize(this);
        // The banner id comes from a string resource; the view is added to banner_container before
        // loadAd, so it appears in place once the ad arrives.
        adView = new AdView(this, this.getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        this.adView.loadAd();
        // Returns at once; the native banner is only inflated later, from its listener's
        // onAdLoaded.
        loadNativeBanner();
        // Loaded now so it may be ready when the next icon is tapped. The listener below only logs
        // each event.
        this.interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.meta_interstitial));
        final InterstitialAdListener listener = new InterstitialAdListener() {
            public void onInterstitialDisplayed(final Ad ad) {
                Log.e(Gun_03.this.TAG, "Interstitial ad displayed.");
            }
            
            public void onInterstitialDismissed(final Ad ad) {
                Log.e(Gun_03.this.TAG, "Interstitial ad dismissed.");
            }
            
            public void onError(final Ad ad, final AdError adError) {
                Log.e(Gun_03.this.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }
            
            public void onAdLoaded(final Ad ad) {
                Log.e(Gun_03.this.TAG, "Interstitial ad is loaded and ready to be displayed!");
            }
            
            public void onAdClicked(final Ad ad) {
                Log.e(Gun_03.this.TAG, "Interstitial ad clicked!");
            }
            
            public void onLoggingImpression(final Ad ad) {
                Log.e(Gun_03.this.TAG, "Interstitial ad impression logged!");
            }
        };
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        this.myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Covers the prepareAsync calls made after each stop: the flag turns true only when the
        // async prepare finishes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the clip is fetched, so it runs on a single-thread executor; each
        // view change goes through runOnUiThread because views may only be touched on the UI
        // thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Gun_03.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gun_03.this.myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // setAudioAttributes exists only from API 21, so older devices rely on the
                // setAudioStreamType call below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                try {
                    if (mp != null){
                        mp.setDataSource(Gun_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // The player must be prepared before start() is called. Until this
                        // returns, mpPrepared is false and the play buttons do nothing.
                        mp.prepare();
                        // Reached only if prepare() returned without throwing, so the flag here
                        // means the player really is ready.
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
                // Runs whether or not preparation worked: the spinner is hidden either way, and
                // the toast shows only on failure.
                Gun_03.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Gun_03.this.myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        //*____________CustomSpinner________________
        customSpinner = findViewById(R.id.customIconSpinner);
        // Entry 0 must stay "Off": every reset calls setSelection(0), and the "Off" branch of
        // onItemSelected is what cancels the timer and hides the time view.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Gun_03.this, customList);
        // The adapter and listener are attached only if the layout has the spinner.
        if (customSpinner != null)
        {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Gun_03.this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Changing the checkbox only swaps the loop icon; looping itself is applied when playback
        // starts.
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
        // All nine views share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        //*________________DrawerLayout____________________
        this.drawerlayout = this.findViewById(R.id.drawer_layout);
        final NavigationView navigationView = this.findViewById(R.id.nav_view);
        final Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the parent so it draws on top of the
        // content.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer; syncState sets the indicator
        // to match the drawer's present open or closed state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);
    }
    
    /**
     * Creates the native banner with the id from resources and asks for it asynchronously. The
     * listener only logs, except onAdLoaded, which passes the ad to inflateAd.
     */
    private void loadNativeBanner() {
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
                // Ignores a callback for any ad other than the one held in the field, so only the
                // current request gets inflated.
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

        // request ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Inflates the native banner layout into native_banner_ad_container, fills its text from the
     * ad, and registers the views so the SDK can track clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration before binding the new views.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added by hand, so the container's layout
        // params are used without attaching twice.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad choices container is emptied first, so exactly one options view ends up at index
        // 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are clickable; the icon goes in as the
        // media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }
    
    /**
     * A first back press closes an open drawer; only when the drawer is closed does back do its
     * usual thing.
     */
    public void onBackPressed() {
        if (this.drawerlayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerlayout.closeDrawer(GravityCompat.START);
        }
        else {
            super.onBackPressed();
        }
    }
    
    /**
     * Handles drawer items by id. After the switch the drawer is closed for every item, and
     * returning true keeps the chosen item shown as selected.
     */
    public boolean onNavigationItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home: {
                this.startActivity(new Intent(this, ActivityMain.class));
                // stop() leaves the player unable to start again until it is prepared, so
                // prepareAsync follows at once; mpPrepared stays false until the listener sees it
                // done.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancels the countdown so it can't start playback after leaving, and puts the
                // spinner back to "Off".
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_rate: {
                // If no app handles the market link, startActivity throws
                // ActivityNotFoundException and a toast shows instead.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    this.startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.nav_share: {
                // Sends plain text with a subject through the system chooser, so the user picks
                // the app.
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                this.startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            }
            case R.id.nav_about: {
                this.startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
        }
        this.drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    
    //*_________CustomSpinner_____________
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    
    /**
     * Fills the customList field as well as returning it; the labels here are the exact strings
     * onItemSelected compares against.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",  R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",  R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",  R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",  R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",  R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",  R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",  R.drawable.ic_round_timer));
        return customList;
    }
    
    /**
     * Picks the branch by comparing the label with fixed strings. Each timed branch cancels the
     * old timer and starts a new one with a 100 ms margin: with 15100 ms the first tick gets 15
     * whole seconds and shows "00:15", where 14999 ms would show "00:14".
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem)parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();
        // This branch also runs when a finished timer resets the spinner to 0: it cancels and
        // clears the field and hides the time view.
        if (clickedItemName.equals("Off"))
        {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedItemName.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15 seconds plus the 100 ms margin, ticking each second.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are both taken modulo 60, so 120100 ms shows "02:00" and
                    // 900100 ms shows "15:00"; an hour or more would wrap around.
                    String time = "" +
                            String.format(Locale.getDefault(),
                                    "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // When the timer ends the clip plays, looping if the checkbox is ticked at
                    // that moment. If the player is not prepared, nothing plays, but the display
                    // and spinner are still reset.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Moving the spinner back to "Off" runs onItemSelected again, which clears the
                    // timer field and hides the time view.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30 seconds plus the 100 ms margin; the tick and finish logic match the 15-second
            // branch.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = "" +
                            String.format(Locale.getDefault(),
                                    "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %     60);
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

        if (clickedItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // One minute plus the margin; the first tick shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = "" +
                            String.format(Locale.getDefault(),
                                    "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

        if (clickedItemName.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Two minutes plus the margin.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = "" +
                            String.format(Locale.getDefault(),
                                    "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

        if (clickedItemName.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Five minutes plus the margin; the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = "" +
                            String.format(Locale.getDefault(),
                                    "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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

        if (clickedItemName.equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Fifteen minutes plus the margin, the longest choice offered.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = "" +
                            String.format(Locale.getDefault(),
                                    "%02d:%02d",
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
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
                    // Resets to "Off", as in the shorter branches.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }
    
    public void onNothingSelected(AdapterView<?> parent) {
    }
    
    /**
     * Dispatches on the clicked view id. Each navigating case except favourites first stops
     * playback and clears any countdown, so no sound or timer keeps running behind the next
     * activity.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard: {
                // The checkbox is read only here, at the moment play starts; ticking or unticking
                // it later does not change looping of the clip already playing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            }
            case R.id.PauseCard: {
                // Pausing keeps the position, so a later play resumes from that point rather than
                // from the start.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            }
            case R.id.StopCard: {
                // The second test also covers a paused clip, which is not playing but is prepared
                // with a position past 0.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which puts back the plain loop icon.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.ResetCard: {
                // Restarts this activity with its own intent and finishes this one, so onCreate
                // runs again with a new player and new ads.
                startActivity(getIntent());
                finish();
                break;
            }
            case R.id.previousIcon: {
                // Same stop and re-prepare as the drawer handlers, done before leaving for the gun
                // list.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Gun_03.this, Gun_Main.class));
                break;
            }
            case R.id.favoriteIcon: {
                Intent i_favourites = new Intent(this, Favourites.class);
                startActivity(i_favourites);
                break;
            }
            case R.id.mediaPreviousIcon: {
                // Same cleanup before going to the previous clip's activity.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Gun_03.this, Gun_02.class));
                break;
            }
            case R.id.homeIcon: {
                // Same cleanup before going to the main screen.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Gun_03.this, ActivityMain.class));
                break;
            }
            case R.id.mediaNextIcon: {
                // Same cleanup before going to the next clip's activity.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The interstitial is shown only if it has loaded; the next activity is started
                // either way.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                startActivity(new Intent(Gun_03.this, Gun_04.class));
                break;
            }
        }
    }
    //*__________________CheckBox1__________
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // checkBox1 is the only button this listener is registered on, so its state matches
        // isChecked.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            // if it's not checked
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * The countdown is cancelled here so onFinish can't call start() after the player is released.
     * The player is released before the ads are destroyed, and super.onDestroy runs last.
     */
    protected void onDestroy() {
        if (mp.isPlaying())
        {
            mp.stop();
        }
        if (myCountDownTimer != null)
        {
            timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
