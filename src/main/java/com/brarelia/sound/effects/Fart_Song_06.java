/*
 * Plays one remote song clip with play, pause, stop, a repeat checkbox and a countdown chosen in a
 * spinner that starts playback when it runs out, next to a banner ad, a native banner ad and a
 * navigation drawer. onCreate builds a single MediaPlayer and prepares it on a worker thread,
 * while the UI thread checks the volatile mpPrepared flag before every start call. Each stop in
 * the click and drawer handlers clears that flag and calls prepareAsync, so the prepared listener
 * sets it again once the player is ready. The spinner drives onItemSelected, which replaces the
 * one shared CountDownTimer; its onFinish starts the player, with looping taken from the checkbox,
 * and resets the spinner to Off. Leaving through the drawer or the icons first stops playback and
 * cancels the timer, and onDestroy releases the player and both ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity registers itself as the listener for the drawer menu, the timer spinner, every
 * button card and icon, and the repeat checkbox, so each of those callbacks below is dispatched on
 * the view or item id.
 */
public class Fart_Song_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Repeat checkbox; its state is read only at the moment playback starts, to choose
     * setLooping(true) or setLooping(false).
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private MediaPlayer mp;
    /**
     * Written on the preparation worker thread and from the prepared listener, and read on the UI
     * thread, so it is volatile; false means start must not be called yet.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote stream address handed to setDataSource on the worker thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-songs%2Ffart_song_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private DrawerLayout drawerlayout;
    /**
     * At most one timer is live: each new spinner choice cancels and replaces it, and choosing Off
     * sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    private AdView adView;

    /**
     * Facebook native banner ad
     */
    private final String TAG = Fart_Song_06.class.getSimpleName();
    /**
     * Kept so onAdLoaded can ignore callbacks for any ad other than the current one, and so
     * onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.fart_song_06);

        // Get AudienceNetwork.
        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Load an ad
        loadNativeBanner();

//        Progress bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // Single player shared by every handler; it is created here on the UI thread and released
        // only in onDestroy.
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls in the stop paths finish, which is how playback
        // becomes allowed again after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the media player on a background thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the worker posts the progress bar
                // change back rather than touching it directly.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI code goes here
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exists only from API 21, so older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes attrs = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(attrs);
                }


                // code runs in a background thread

                try {
                    // Guards against a null player if the task runs after the field is cleared;
                    // nothing in this class clears it, so in practice the branch always runs.
                    if (mp != null) {
                        mp.setDataSource(Fart_Song_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks until the remote stream is ready, which is why this
                        // runs off the UI thread; if it throws, mpPrepared stays false and later
                        // start() calls are skipped.
                        mp.prepare();
                        // Set directly after the blocking call so the UI thread sees a ready
                        // player even before any listener callback.
                        mpPrepared = true;

                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs whether or not preparation succeeded, so the progress bar is hidden in both
                // cases.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI code goes here
                        myProgressBar.setVisibility(View.GONE);
                        // False here means preparation threw, so the user is told the clip could
                        // not be loaded and later play presses do nothing.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

// Custom spinner list of icons
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so the field and the adapter hold the same
        // list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // When the adapter is attached, the spinner reports its first item, Off, which hides the
        // countdown row at startup.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);

        }


        // Only this checkbox is wired to onCheckedChanged, which is why that method can read
        // checkBox1 instead of its arguments.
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

        // Every card and icon shares this activity's onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Start of navigation drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Draws the navigation view above the other children of the drawer layout so its items get
        // the touches.
        navView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to whether the drawer is open right now.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Marks home as the highlighted drawer entry when the screen opens.
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates a native banner ad, attaches a listener and starts loading it; the ad is shown only
     * when onAdLoaded calls inflateAd.
     */
    private void loadNativeBanner() {
// Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

// Create a listener for interaction events
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Drops a callback for a stale or foreign ad so only the ad held in the field is
                // inflated.
                if(nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }
        };

// Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Builds the native banner view from the loaded ad's text fields and registers the title and
     * call-to-action button as the clickable areas.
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

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The container is emptied before the options view goes in at index 0, so only one options
        // view ever shows.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed as the media view, and only the two views in the list respond to
        // taps.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeIconView, clickableViews);
    }

    /**
     * An open drawer is closed first; back only leaves the screen when the drawer is already shut.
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
     * Handles drawer menu taps; home and about stop playback and the timer before leaving, while
     * rate and share leave them running.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent_mainActivity = new Intent(this, ActivityMain.class);
                startActivity(intent_mainActivity);
                // A stopped player must be prepared again before it can start, so the flag is
                // cleared and prepareAsync restarts preparation; the listener sets the flag back.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Resetting the spinner to Off also makes onItemSelected null the timer and hide
                // the countdown row.
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // If no app can open the market link, startActivity throws
                // ActivityNotFoundException, which is turned into a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent
                        .putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the sharing app each time instead of using a
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_about:
                Intent intent_aboutApp = new Intent(this, AboutApp.class);
                startActivity(intent_aboutApp);
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs for every item, including ids no case matches, and returning true marks the tapped
        // item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
//Spinner items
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
//Spinner onItemSelected: start the countdown timer for the chosen delay
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the item through getSelectedItem and casts it, so the adapter must hold CustomItem
        // objects; position and id are not used.
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();
        String selectedItem = customItem.getSpinnerItemName();
//        Off cancels the timer
        if (selectedItem.equals("Off")) {
            // Any running countdown is cancelled so its onFinish cannot still start playback.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {
//           15sec time set to 15sec
            if (selectedItem.equals("15sec")) {
                // The previous timer is cancelled first so two countdowns never run at once and
                // only the newest one starts playback.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first tick at a whole second: 15100 ms gives
                // toSeconds 15 and toMinutes 0, shown as 00:15, while a value just under 15000
                // would truncate to 00:14.
                long startTime = 15100;
                long interval = 1000;
                myCountDownTimer = new CountDownTimer(startTime, interval) {

                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60 and zero-padded, for
                        // example 75000 ms becomes 01:15.
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        timeView.setText(hms);
                    }

                    // Playback only starts if the player is prepared; otherwise nothing plays, but
                    // the display and spinner are still reset.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
//                            Repeat day and night
                            mp.setLooping(true);
                        }else if (mpPrepared){
                            mp.start();
//                            Play off
                            mp.setLooping(false);
                        }
                        // Moving back to Off fires onItemSelected again, which nulls the timer
                        // field and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                };

                myCountDownTimer.start();
            }
//            30sec time set to 30sec
            if (selectedItem.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms shows 00:30 on the first tick, by the same truncation as the 15-second
                // case.
                long startTime = 30100;
                long interval = 1000;
                myCountDownTimer = new CountDownTimer(startTime, interval) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
//                            Repeat day and night
                            mp.setLooping(true);
                        }else if (mpPrepared){
                            mp.start();
//                            Play off
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
// When the task is over, spinner is reset to the first item
                    }
                };
                myCountDownTimer.start();
            }
//            1min time set to 1min
            if (selectedItem.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 mod 60 is 0, so the first
                // tick shows 01:00.
                long startTime = 60100;
                long interval = 1000;
                myCountDownTimer = new CountDownTimer(startTime, interval) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
//                            Repeat day and night
                            mp.setLooping(true);
                        }else if (mpPrepared){
                            mp.start();
//                            Play off
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
//            2min time set to 2min
            if (selectedItem.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 mod 60 = 0 seconds, so the first tick shows
                // 02:00.
                long startTime = 120100;
                long interval = 1000;
                myCountDownTimer = new CountDownTimer(startTime, interval) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
//                            Repeat day and night
                            mp.setLooping(true);
                        }else if (mpPrepared){
                            mp.start();
//                            Play off
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
//            5min time set to 5min
            if (selectedItem.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 mod 60 = 0 seconds, so the first tick shows
                // 05:00.
                long startTime = 300100;
                long interval = 1000;
                myCountDownTimer = new CountDownTimer(startTime, interval) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
//                            Repeat day and night
                            mp.setLooping(true);
                        }else if (mpPrepared){
                            mp.start();
//                            Play off
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
//            15min time set to 15min
            if (selectedItem.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 mod 60 = 0 seconds, so the first tick shows
                // 15:00.
                long startTime = 900100;
                long interval = 1000;
                myCountDownTimer = new CountDownTimer(startTime, interval) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
//                            Repeat day and night
                            mp.setLooping(true);
                        }else if (mpPrepared){
                            mp.start();
//                            Play off
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
            myCountDownTimer.start();
            }

        }
    }

    /**
     * Nothing to do when the spinner has no selection; the timer is left as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:

                // Looping is fixed from the checkbox each time play is pressed; ticking the box
                // during playback changes only the icon. After a pause, start resumes from the
                // paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
//                            Repeat day and night
                    mp.setLooping(true);
                }else if (mpPrepared){
                    mp.start();
//                            Play off
                    mp.setLooping(false);
                }

                break;
            case R.id.PauseCard:
                // Pause is only called while sound is playing, so pressing it when idle does
                // nothing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Only a sound that is playing or paused mid-clip is stopped and re-prepared, and
                // looping and the checkbox are reset only in that case.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Looping is turned off and the checkbox cleared right after the stop, so the
                    // next play starts as a single play unless the box is ticked again.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing was playing, so stop also aborts a
                // pending delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one, whose
                // onDestroy releases the player; the new instance prepares a fresh player.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                    // Same stop-and-re-prepare sequence as the drawer's home entry, run before
                    // moving to the song list.
                    if (mp.isPlaying()){
                        mp.stop();
                        mpPrepared = false;
                        mp.prepareAsync();
                    }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_fartSongsMain = new Intent(Fart_Song_06.this, Fart_Songs_Main.class);
                startActivity(intent_fartSongsMain);
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the previous song screen after playback and the timer are stopped.
                Intent intent_fart_song_05 = new Intent(Fart_Song_06.this, Fart_Song_05.class);
                startActivity(intent_fart_song_05);
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the next song screen after playback and the timer are stopped.
                Intent intent_fart_song_07 = new Intent(Fart_Song_06.this, Fart_Song_07.class);
                startActivity(intent_fart_song_07);
                break;
            case R.id.favoriteIcon:
                // Unlike the other navigation icons, this leaves playback and any running timer
                // untouched.
                Intent intent_favourites = new Intent(Fart_Song_06.this, Favourites.class);
                startActivity(intent_favourites);
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intent_mainActivity = new Intent(Fart_Song_06.this, ActivityMain.class);
                startActivity(intent_mainActivity);
                break;

        }
    }

    /**
     * Swaps the loop icon to match the checkbox; the new looping mode takes effect only at the
     * next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop is called only while playing, and release below runs in every case, so the player
        // is freed however the screen closes.
        if (mp.isPlaying()){
            mp.stop();
        }
        if(myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            // Cancelling stops onFinish from running later and calling start on a released player.
            myCountDownTimer.cancel();
        }
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        // Both ads are destroyed before super.onDestroy so they stop their work with the activity.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }



}
