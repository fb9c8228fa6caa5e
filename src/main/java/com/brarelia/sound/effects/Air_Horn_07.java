/*
 * Plays one air-horn clip streamed from a remote URL, with play, pause, stop and loop controls, an
 * optional countdown that starts the clip when it runs out, a navigation drawer and two ad slots.
 * onCreate starts the ads, then prepares a MediaPlayer on a background thread and swaps it into mp
 * on the UI thread. It also makes this activity the listener for every card, icon, the spinner and
 * the checkbox. mpPrepared gates every start call: it turns true when the swap succeeds, false
 * when a path stops the player, and true again when that player's prepareAsync completes. The
 * destroyed flag lets a prepare that finishes after onDestroy release its own player instead of
 * installing it. Before opening another screen, the navigation paths other than favourites, rate
 * and share stop playback and cancel the countdown.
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
 * One activity is the listener for the drawer, the timer spinner, every clickable view and the
 * loop checkbox, so onClick and onNavigationItemSelected pick their branch from the view or menu
 * item id.
 */
public class Air_Horn_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //Variables Declared Here:
    private MediaPlayer mp = new MediaPlayer();
    //change media url
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/air-horn%2Fair_horn_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Shows the countdown as mm:ss and goes back to the default time string whenever a timer is
     * cancelled or finishes.
     */
    private TextView timeView;
    /**
     * At most one countdown exists at a time: every spinner branch cancels and nulls the previous
     * timer before creating its own. Null means no timer is running or "Off" was chosen.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Holds the seven timer choices built by getCustomList. Position 0 is "Off", which the reset
     * paths rely on when they call setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    /**
     * Holds the countdown display; it is visible only while a non-Off choice is active.
     */
    private LinearLayout LL_TimeView;
    /**
     * Mirrors the loop checkbox, showing the repeat-one icon when checked.
     */
    private ImageView ic_loop;
    /**
     * Set in onDestroy and read by the prepare callback. Both run on the UI thread, so the check
     * and the release cannot interleave.
     */
    private boolean destroyed;
    /**
     * True only when mp can be started. Every play path checks it, so a tap before the first
     * prepare finishes, or between a stop and the end of the async re-prepare, does nothing.
     */
    private boolean mpPrepared;


    //Ads Variable Declared
    private AdView adView;
    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = "Air_Horn_07";
    private LinearLayout nativeAdView;
    /**
     * Holds the most recent native banner request. onAdLoaded compares the delivered ad with this
     * field and ignores stale ones.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_07);


        // The ad SDK is initialised before either the banner AdView or the native banner is
        // created.
        AudienceNetworkAds.initialize(this);
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();




        // Loading is asynchronous; the ad is only placed on screen later, from onAdLoaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // Declare the type of Executor: SingleThread (One Thread)
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // Prepare the media player off the main thread
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // use runOnUiThread() method to communicate between different threads
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar shows while the clip is fetched. Step 179 hides it
                        // again after the try/catch, on success and on failure alike.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // A separate local player is prepared instead of mp, so the player the UI code
                // touches is never mid-prepare on another thread. It replaces mp only once fully
                // prepared.
                final MediaPlayer player = new MediaPlayer();
                // AudioAttributes exist only from API 21; older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    player.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    if (player != null) {
                        player.setDataSource(Air_Horn_07.this, android.net.Uri.parse(mpUrl));
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until the clip can play or throws. Any throw lands in one of the
                        // catches, which release this player and show a toast.
                        player.prepare();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If onDestroy already ran, mp has been released and the screen is
                                // gone, so the freshly prepared player is released instead of
                                // stored.
                                if (destroyed) {
                                    player.release();
                                } else {
                                    // Releases the never-prepared player created with the field
                                    // before replacing it, so it is not leaked.
                                    mp.release();
                                    mp = player;
                                    mpPrepared = true;
                                    // The player is already prepared here, so this listener only
                                    // fires after a later stop plus prepareAsync, which is what
                                    // sets mpPrepared back to true.
                                    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer player) {
                                            mpPrepared = true;
                                        }
                                    });
                                }
                            }
                        });
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    // mpPrepared stays false after a failure, so play and timer endings stay
                    // silent until the activity is restarted.
                    onPrepareFailed(player);
                } catch (IOException e) {
                    e.printStackTrace();
                    onPrepareFailed(player);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    onPrepareFailed(player);
                } catch (Exception e) {
                    // Only exceptions other than the three types above reach this branch. The
                    // three handled types are printed first.
                    onPrepareFailed(player);
                }


                // Posted after the try/catch so the bar disappears whatever the outcome.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });


            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        // When the spinner is absent, the timer feature is skipped instead of throwing.
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the icon. Looping is applied at each start from
        // isChecked().
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);


        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);


        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView replayCard = findViewById(R.id.ResetCard);


        ImageView previousMediaIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextMediaIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // All nine views share this activity as their listener, and onClick separates them by id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        replayCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        previousMediaIcon.setOnClickListener(this);
        nextMediaIcon.setOnClickListener(this);


        //Navigation Drawer Layout:
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();

        // The toggle draws the drawer button in the toolbar. syncState after adding the listener
        // makes the icon match the drawer's current state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked drawer item.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Called from the background thread, so the player is released there and only the toast is
     * posted to the UI thread.
     */
    private void onPrepareFailed(MediaPlayer player) {
        player.release();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The request is stored in the field before loading, so onAdLoaded can tell whether a
     * delivered ad is still the current one.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeAd object.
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
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A delivered ad that no longer matches the field belongs to an older request
                    // and is dropped without being shown.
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
     * Clears the ad's previous view binding, inflates the banner layout into its container and
     * fills the text from the ad's metadata. It then registers the view, passing the icon
     * MediaView and letting only the title and call-to-action button take clicks.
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
        // The choices container is emptied first, so repeated inflation does not stack several
        // options views.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop the clip before leaving. Rate and Share leave playback and the timer
        // running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent nav_home = new Intent(Air_Horn_07.this, ActivityMain.class);
                startActivity(nav_home);

                // A stopped MediaPlayer must be prepared again before start. mpPrepared is cleared
                // until the OnPreparedListener set at 150 sets it back to true.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // setSelection(0) selects "Off", whose branch in onItemSelected nulls the timer
                // and hides the countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.nav_rate:
                // Opens the store page through a market URI. ActivityNotFoundException is thrown
                // when no installed app handles that scheme, and it turns into a toast.
                try {
                    Intent intent_rateApp = new Intent(Intent.ACTION_VIEW);
                    intent_rateApp.setData(android.net.Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent_rateApp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Sends a plain-text subject and body through the system chooser.
                Intent intent_shareApp = new Intent(Intent.ACTION_SEND);
                intent_shareApp.setType("text/plain");
                intent_shareApp.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String app_link_url = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String app_share_text = "Funny Prank Sound Effects:" + '\n' + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n " + app_link_url;
                intent_shareApp.putExtra(Intent.EXTRA_TEXT, app_share_text);
                startActivity(Intent.createChooser(intent_shareApp, "Share with:"));
                break;
            case R.id.nav_about:
                Intent nav_about = new Intent(Air_Horn_07.this, AboutApp.class);
                startActivity(nav_about);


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
        // Every item closes the drawer, and returning true marks the selection as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Also assigns the field. The labels must match exactly the strings compared in
     * onItemSelected, and their order fixes the spinner positions.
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
    public void onItemSelected(@NonNull AdapterView<?> adapterView, View view, int position, long id) {

        // The branch is chosen by the label of the selected item, not by position.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();


        // The branches are separate ifs, but each compares a different label, so at most one runs
        // per selection.
        if (clickedItemName.equals(("Off"))) {

            if (myCountDownTimer != null) {

                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE hides the countdown but keeps its space in the layout.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedItemName.equals(("15sec"))) {
            //15 sec
            if (myCountDownTimer != null) {
                // The old timer is cancelled before being replaced, so its onFinish can no longer
                // start the clip.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // CountDownTimer calls onTick right away with about 15100 ms left. toSeconds(15100) is
            // 15, so the display starts at 00:15. Without the extra 100 ms the first tick could
            // see 14999 and show 00:14.
            int timerOffset = 100;
            myCountDownTimer = new CountDownTimer(15000 + timerOffset, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken mod 60. For example, 75000 ms gives 1 and
                    // 15, shown as "01:15". Hours would be dropped, but the longest choice is 15
                    // minutes.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Whether the clip loops is read from the checkbox when the timer ends. If the
                    // player is not prepared yet, the timer ends silently.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to "Off" runs that branch, which nulls the finished timer and
                    // hides the countdown.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItemName.equals(("30sec"))) {
            //30 sec
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            int timerOffset = 100;
            // Same as the 15-second branch with 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30000 + timerOffset, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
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
        if (clickedItemName.equals(("1min"))) {
            //1 min
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            int timerOffset = 100;
            // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows
            // "01:00".
            myCountDownTimer = new CountDownTimer(60000 + timerOffset, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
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
        if (clickedItemName.equals(("2min"))) {
            //2 min
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            int timerOffset = 100;
            // 120100 ms gives a first tick of "02:00".
            myCountDownTimer = new CountDownTimer(120000 + timerOffset, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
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

        if (clickedItemName.equals(("5min"))) {
            //5 min
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            int timerOffset = 100;
            // 300100 ms gives a first tick of "05:00".
            myCountDownTimer = new CountDownTimer(300000 + timerOffset, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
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
        if (clickedItemName.equals(("15min"))) {
            //15 min
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            int timerOffset = 100;
            // 900100 ms gives toMinutes 15 and toSeconds 900 % 60 = 0, so the first tick shows
            // "15:00".
            myCountDownTimer = new CountDownTimer(900000 + timerOffset, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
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

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:

                // The loop state comes from the checkbox at each press. Pressing play again while
                // a loop is playing only updates setLooping.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            case R.id.PauseCard:
                // Pausing keeps mpPrepared true, so the next play resumes from the paused
                // position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:

                // Covers a clip that is playing and one paused mid-clip (position above 0). A
                // prepared player that has not started yet sits at 0 and is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Stop also clears looping and unticks the loop checkbox, so the next play
                    // starts as a single play. This reset only happens when a sound was playing or
                    // paused mid-clip.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled even when nothing was playing.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:

                // Starts a new instance with the same intent and finishes this one. onDestroy then
                // releases the player, and the new instance prepares its own.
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

                // This screen is not finished here, only stopped and reset before the category
                // screen opens.
                Intent categoryIntent = new Intent(Air_Horn_07.this, Air_Horn_Main.class);
                startActivity(categoryIntent);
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
                Intent homeIntent = new Intent(Air_Horn_07.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            // Favourites opens without stopping playback or the countdown.
            case R.id.favoriteIcon:
                Intent intent_favorites = new Intent(Air_Horn_07.this, Favourites.class);
                startActivity(intent_favorites);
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

                // Opens the previous clip's screen after the same stop-and-reset as the other
                // navigation paths.
                Intent previous_Media = new Intent(this, Air_Horn_06.class);
                startActivity(previous_Media);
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

                // Opens the next clip's screen after the same stop-and-reset.
                Intent next_Media = new Intent(this, Air_Horn_08.class);
                startActivity(next_Media);
                break;

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox itself instead of the passed flag; both describe the same state.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before release. destroyed is set afterwards, so a prepare callback
        // that runs later releases its own player instead of reviving mp.
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();
        destroyed = true;
        // The pending timer is cancelled, so its onFinish cannot call start on the released
        // player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // Both ad objects are destroyed before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }


}
