/*
 * Plays one horn sound streamed from a remote address through a single MediaPlayer. The screen
 * offers play, pause, stop, looping and a delayed start from a countdown, and it shows banner,
 * native and interstitial ads. onCreate requests the ads and creates the player on the UI thread,
 * then prepares it on a single background worker. It also binds the timer spinner, loop checkbox,
 * control cards and drawer menu to this activity. The volatile mpPrepared flag is the shared gate:
 * every start() call is guarded by it, and every stop() clears it before prepareAsync re-arms the
 * player. The spinner starts at most one CountDownTimer, whose finish plays the sound and returns
 * the spinner to Off.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, clicks and the loop
 * checkbox, so each handler below tells sources apart by view id, menu item id or the selected
 * spinner label.
 */
public class Air_Horn_09 extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Remote source handed to setDataSource on the worker thread; it is read only once, when the
     * player is first prepared.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/air-horn%2Fair_horn_9.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private AdView adView;
    private InterstitialAd interstitialAd;
    private final String TAG = Air_Horn_09.class.getSimpleName();
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private MediaPlayer mp;
    /**
     * Written from the worker thread after prepare() and from the prepared listener, and read by
     * click and timer handlers on the UI thread; volatile makes each write visible across those
     * threads without locking.
     */
    private volatile boolean mpPrepared;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds the single running countdown, or null. Each spinner branch cancels and clears the
     * previous one before building a new one, so two countdowns never run together.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    //Native Banner Ad Meta (Facebook)
    private NativeBannerAd nativeBannerAd;
    /**
     * Both native ad views are assigned only in inflateAd, so they stay null until a native ad has
     * loaded.
     */
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    /**
     * The order matters: the content view must be set before any findViewById call. The player
     * field must exist before the worker and the handlers use it, and the listeners are attached
     * after all views are found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_09);

        AudienceNetworkAds.initialize(this);	// Initialize the Audience Network SDK
        // Meta (Facebook) Banner Ad view (Start)
        adView = new com.facebook.ads.AdView(Air_Horn_09.this, this.getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner container comes from the layout set above; the ad view is added before loadAd
        // so the loaded creative has a place to render.
        LinearLayout adContainer = findViewById(R.id.banner_container);	// Find the Ad Container
        adContainer.addView(adView);	// Add the ad view to your activity layout
        adView.loadAd();	// Request an ad
        // Meta (Facebook) Banner Ad view (End)

        //Native Banner Ad Meta (Facebook) (Start)
        loadNativeBanner();
        //Native Banner Ad Meta (Facebook) (End)

        // Meta (Facebook) Fullscreen Interstitial Ad view (Start)
        interstitialAd = new InterstitialAd(Air_Horn_09.this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // The interstitial is only loaded here; it is shown later in the next-sound click handler,
        // and only if isAdLoaded reports true at that moment.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        // Meta (Facebook) Fullscreen Interstitial Ad view (End)
        // Set up the ProgressBar
        myProgressBar = findViewById(R.id.myProgressBar);
        // mp is created on the UI thread before the worker starts, so the click and timer handlers
        // never see it null. They start it only once mpPrepared is set.
        mp = new MediaPlayer();
        // This listener re-arms the gate after every stop() followed by prepareAsync(). It runs
        // again each time the player is prepared again after Stop or navigation.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Once this is true, Play and a finishing timer may call start(); before it, they
                // silently do nothing.
                mpPrepared = true;
            }
        });
        // Create a background thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The executor runs this one task. The blocking prepare() below happens here, so the UI
        // thread is not held while the stream is fetched.
        executor.execute(new Runnable() {
            public void run() {
                // Load my media file in a background thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be touched on the UI thread, so the spinner is shown
                        // through runOnUiThread rather than directly from the worker.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // setAudioAttributes only exists from API 21, hence the version check. On older
                // devices, only the stream-type call below describes the audio.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // On any failure mpPrepared stays false, so Play and the timer do nothing.
                // IOException and any other Exception also show the connection toast, while
                // IllegalStateException and IllegalArgumentException are only printed.
                try {
                    // mp is assigned before the executor is created, so this check passes on the
                    // normal path.
                    if (mp != null) {
                        mp.setDataSource(Air_Horn_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare() blocks this worker until enough of the stream is
                        // buffered or an error is thrown.
                        mp.prepare();
                        // The flag is set directly after the blocking prepare() returns; the
                        // prepared listener is what re-arms it after later prepareAsync() calls.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    showConnectionError();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    showConnectionError();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs after the try block whether preparation succeeded or failed,
                        // so the progress bar is hidden in both cases.
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the customList field itself, so the field and the adapter's
        // list are the same object.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);
        // The spinner is bound only when the layout has it; without it, no timer can ever be
        // chosen.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon through onCheckedChanged; its checked state is
        // read again at each play or timer finish to set looping.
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


        // All nine controls share onClick, which dispatches on the clicked view's id.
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

        //navigation menu
        navigationView.bringToFront();
        // The toggle links the toolbar's hamburger icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The Home item is shown as checked on this screen even though choosing it opens the main
        // screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }
    /**
     * Called from the worker thread's catch blocks, so the toast is posted to the UI thread, using
     * the application context.
     */
    private void showConnectionError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The ad is requested here and drawn later, asynchronously: only the listener's onAdLoaded
     * leads to inflateAd. Failures are only logged and leave the container empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Air_Horn_09.this, this.getResources().getString(R.string.meta_native_banner_ad));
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

            // The identity check ignores a callback for any ad object other than the one stored in
            // nativeBannerAd, such as an older request or one already cleared.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only inflate the ad that was requested here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Leaving here means nothing is inflated and the native container keeps its
                    // current content.
                    return;
                }

                // Inflate Native Banner Ad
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
     * This builds the native banner from its template: it inflates the template, fills it from the
     * ad's metadata, then registers it with the SDK. The parameter shadows the field, but
     * onAdLoaded passes that same object.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The template is inflated with attachToRoot false and then added explicitly. That returns
        // the template's own LinearLayout, which the cast needs.
        LayoutInflater inflater = LayoutInflater.from(Air_Horn_09.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Each call adds another child to the container, so calling it more than once would stack
        // several ad views.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Air_Horn_09.this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared before the options view goes in at index 0, so only one
        // options view is ever inside it.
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

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable. Taps on the
        // label, social text or icon go to the SDK only if it handles them itself.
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
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rate, Share and About leave this screen running underneath. About and Home also stop
     * playback and reset the timer first. Any other item id falls through, and the drawer is
     * closed and true returned in every case.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_rate:
                try {
                    Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme is only handled when a store app is installed; otherwise
                    // startActivity throws, and the catch below turns that into a toast.
                    linkIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(linkIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                // The text is sent through a chooser, so the user picks the app; the chooser
                // itself is always available, so no catch is needed here.
                String shareText = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                myIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(myIntent, "Share with:"));
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                // Stopping drops the player out of its prepared state. Clearing the flag and
                // calling prepareAsync makes it ready again, and the listener sets the flag once
                // preparation completes.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // setSelection(0) passes through onItemSelected's Off branch, which also nulls the
                // timer field and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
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
        // Reached for every item, including ids no case matched; returning true marks the item as
        // handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Index 0 must stay "Off": every reset calls setSelection(0), and onItemSelected compares
     * these exact labels, so renaming a label without changing those comparisons disables that
     * choice.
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

    /**
     * The label of the selected item picks the branch; each non-Off branch replaces any running
     * timer with a new one of its length. A return to Off, whether chosen by the user or done by a
     * reset, cancels and clears the timer.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CustomItem item = (CustomItem) adapterView.getSelectedItem();
        // getSelectedItem is cast straight to CustomItem, so the adapter must only hold CustomItem
        // entries.
        if (item.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else if (item.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms with 1000 ms ticks: the first tick sees about 15100, which gives 0 minutes
            // and 15 seconds, so "00:15". The next tick sees about 14100, so "00:14", and onFinish
            // follows the last tick.
            myCountDownTimer = new CountDownTimer(15100, 1000) {  //01min = 60*1000, 15sec = 1000*15
                public void onTick(long millisUntilFinished) {
                    // The minutes use % 60 and the seconds use % 60: 125000 ms gives 2 min and 125
                    // % 60 = 5 s, so "02:05". Minutes never reach 60, since the longest choice is
                    // 15 minutes.
                    @SuppressLint("DefaultLocale") String time = String.format(
                            Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //00:00
                    // When the countdown ends, play starts only if the stream is prepared; looping
                    // follows the checkbox at that moment. If preparation failed, the countdown
                    // just ends silently.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to Off goes through onItemSelected again, which nulls
                    // the finished timer and hides the time row.
                    customSpinner.setSelection(0);  //CustomItem("Off", R.drawable.ic_round_timer_off)
                }
            }.start();
        }

        // A separate if chain follows the if/else above; each branch matches only one distinct
        // label, so at most one branch runs per selection.
        if (item.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(30100, 1000) {  //01min = 60*1000, 15sec = 1000*15
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(
                            Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //00:00
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);  //CustomItem("Off", R.drawable.ic_round_timer_off)
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(60100, 1000) {  //01min = 60*1000, 15sec = 1000*15
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(
                            Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //00:00
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);  //CustomItem("Off", R.drawable.ic_round_timer_off)
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(120100, 1000) {  //01min = 60*1000, 15sec = 1000*15
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(
                            Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //00:00
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);  //CustomItem("Off", R.drawable.ic_round_timer_off)
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(300100, 1000) {  //01min = 60*1000, 15sec = 1000*15
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(
                            Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //00:00
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);  //CustomItem("Off", R.drawable.ic_round_timer_off)
                }
            }.start();
        }

        if (item.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick shows
            // "15:00". The ticks then count down one second at a time to onFinish.
            myCountDownTimer = new CountDownTimer(900100, 1000) {  //01min = 60*1000, 15sec = 1000*15
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String time = String.format(
                            Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en)); //00:00
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);  //CustomItem("Off", R.drawable.ic_round_timer_off)
                }
            }.start();
        }
    }

    /**
     * The spinner always keeps a selection, so there is nothing to undo when none is reported.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The Play, Pause and Stop cards act on the player. Reset restarts this screen, and the icons
     * leave for other screens, most of them first stopping sound and cancelling the timer. The
     * favourites icon leaves both running.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard: {
                // Both branches start playback once the stream is prepared; only the looping flag
                // differs. This follows the
                // loop checkbox at the moment Play is pressed.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            }

            // Pause keeps the playback position and the prepared state, so a later Play resumes
            // from where it stopped.
            case R.id.PauseCard: {
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            }

            case R.id.StopCard: {
                // The second condition also catches a paused sound, which is not playing but has a
                // position above zero. A player that is prepared but was never started is left
                // alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once; Play stays ignored until the prepared listener
                    // sets mpPrepared again.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also fires onCheckedChanged, so the loop icon resets too.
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
                // The same intent starts a fresh instance and finish() destroys this one; its
                // onDestroy releases the player and ads, and the new instance prepares the stream
                // again.
                startActivity(getIntent());
                finish();
                break;
            }

            case R.id.previousIcon: {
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
                startActivity(new Intent(this, Air_Horn_Main.class));
                break;
            }

            case R.id.mediaNextIcon: {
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
                // The interstitial is shown only when loaded, and the next screen is started in
                // the same click either way.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                // This screen is not finished, so it stays under the next one in the back stack.
                startActivity(new Intent(this, Air_Horn_10.class));
                break;
            }

            case R.id.mediaPreviousIcon: {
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
                startActivity(new Intent(this, Air_Horn_08.class));
                break;
            }

            case R.id.favoriteIcon: {
                startActivity(new Intent(this, Favourites.class));
                break;
            }

            case R.id.homeIcon: {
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
                startActivity(new Intent(this, ActivityMain.class));
                break;
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The current checkbox state is read from checkBox1 rather than the callback argument;
        // they match because only checkBox1 is registered. Only the icon changes here, and a sound
        // already playing keeps its looping until the next Play.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * The player is released first. Then the timer is cancelled and each ad is destroyed if it was
     * created, and super.onDestroy comes last.
     */
    @Override
    protected void onDestroy() {
        // Releasing the player here stops the sound and frees its stream when the activity is
        // destroyed.
        mp.release();
        // Cancelling stops a pending onFinish from later calling start() on the released player;
        // both run on the UI thread, so no callback can slip in between.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The superclass is called after this class's own resources are freed.
        super.onDestroy();
    }
}
