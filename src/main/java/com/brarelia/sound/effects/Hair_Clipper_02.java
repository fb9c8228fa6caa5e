/*
 * Streams one sound clip from a remote address into a single MediaPlayer and lets the user play,
 * pause, stop or loop it, or start it when a countdown chosen in a spinner ends. The player is
 * prepared on a worker thread, and the shared volatile flag mpPrepared guards every start.
 * Stopping clears that flag, and an asynchronous re-prepare sets it again through the prepared
 * listener. Before moving to the home, about, neighbouring-sound or category screens, the activity
 * stops playback and cancels the timer. It also loads Audience Network banner and native banner
 * ads and frees them with the player in onDestroy.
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
 * The activity is its own listener for drawer items, spinner selections, view clicks and the loop
 * checkbox, so every event arrives in one of the four handler methods below.
 */
public class Hair_Clipper_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener
        , View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Loop toggle: each start reads its checked state to choose setLooping, and Stop unchecks it.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Holds at most one running countdown. Each new spinner choice cancels the old one before it
     * creates another, and the Off choice sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;
    /**
     * Remote address given to setDataSource, so the clip is streamed, not bundled with the app.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-clipper%2Fhair_clipper_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * Volatile because three places write it: the worker thread in onCreate, the prepared
     * listener, and the stop paths on the UI thread, which read it before every start. It is false
     * from a stop until the next asynchronous prepare completes, and it stays false if the first
     * prepare fails.
     */
    private volatile boolean mpPrepared;
    private final String TAG = "Hair_Clipper_02";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_clipper_02);

        // The Audience Network SDK is initialised here, before either ad object is created below.
        AudienceNetworkAds.initialize(Hair_Clipper_02.this);

        /*------Banner Meta AD------*/
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        /*---Native banner Meta AD---*/
        loadNativeBanner();

        // prepare the streamed sound on a background thread
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is built on the UI thread and shared by every handler. The listener is
        // attached before any prepare, so each later prepareAsync after a stop sets the flag back
        // to true when it finishes.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the stream buffers over the network, so it runs on a single
        // worker thread to keep the UI responsive.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the spinner is shown through
                // runOnUiThread from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // setAudioAttributes exists only from Lollipop on, so older devices skip it and
                // rely on the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    // setDataSource() method expect's a URI or String URl, so it'll be best to pass that URl to URI,
                    if (mp != null) {
                        mp.setDataSource(Hair_Clipper_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This blocks until the source is ready. Reaching the next line means
                        // preparation succeeded, so the flag is set here directly.
                        mp.prepare();
                        mpPrepared = true;
                    }//end of mp null checking
                } catch (IllegalStateException exception) {
                    // Each failure only prints its stack trace and leaves mpPrepared false, which
                    // the UI block below turns into an error Toast.
                    exception.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // The exception is only logged. The Toast is shown on the UI thread below when
                    // prepare did not succeed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            e.printStackTrace();
                        }
                    });
                }

                // This runs after every attempt, successful or not. Example: an unreachable host
                // makes setDataSource or prepare throw IOException, so the flag stays false, the
                // progress bar hides and the Toast appears.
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
        /*-------Spinner Selection for setting Timer-------*/
        customSpinner = findViewById(R.id.customIconSpinner);
        // The list order fixes the spinner positions, and position 0 is Off, which the handlers
        // use to reset the timer.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Hair_Clipper_02.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // A Spinner reports its initial selection, so onItemSelected first runs with Off,
            // which hides the time display.
            customSpinner.setOnItemSelectedListener(Hair_Clipper_02.this);
        }
        /*---------------All ids are found here-------------*/
        checkBox1 = findViewById(R.id.checkBox1);
        // Only changes the loop icon. Looping itself is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        /*-----Buttons-----*/
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Every card and icon is routed to onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(Hair_Clipper_02.this);
        pauseCard.setOnClickListener(Hair_Clipper_02.this);
        stopCard.setOnClickListener(Hair_Clipper_02.this);
        resetCard.setOnClickListener(Hair_Clipper_02.this);
        previousIcon.setOnClickListener(Hair_Clipper_02.this);
        favoriteIcon.setOnClickListener(Hair_Clipper_02.this);
        homeIcon.setOnClickListener(Hair_Clipper_02.this);
        mediaPreviousIcon.setOnClickListener(Hair_Clipper_02.this);
        mediaNextIcon.setOnClickListener(Hair_Clipper_02.this);

        /*drawerLayout, navigationView, toolbar, toggle are found here*/
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the navigation view above the content in drawing order, so it gets touches while
        // open.
        navigationView.bringToFront();
        // The toggle links the toolbar's menu button to the drawer. syncState draws the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Hair_Clipper_02.this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        //implemented NavigationItemSelectedListener to navigationView
        navigationView.setNavigationItemSelectedListener(Hair_Clipper_02.this);

        // Marks Home as the selected drawer item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /*---Native banner Meta Ad---*/
    private void loadNativeBanner() {
        // Creates the native banner with the placement id from resources. Its listener only logs
        // events, except onAdLoaded, which shows the ad.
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
                // Ignore any ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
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
        };

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /*---Native banner Meta Ad---*/
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Inflates with attachToRoot false and then adds the view explicitly, so the container's
        // layout params are used without attaching twice.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Hair_Clipper_02.this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Hair_Clipper_02.this, nativeBannerAd, nativeAdLayout);
        // Clears old children so a second inflate does not stack AdChoices icons.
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
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action, so
        // the other views do not move.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to taps. The MediaView becomes the
        // ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /* ----------onBackPressed------------*/
    @Override
    public void onBackPressed() {

        // Back closes an open drawer first, and only leaves the activity when the drawer is
        // already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /*---drawerLayout NavigationView onNavigationItemSelected---*/
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

            case R.id.nav_home:
                Intent intent = new Intent(Hair_Clipper_02.this, ActivityMain.class);
                startActivity(intent);
                //player stopping code
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Timer canceling code
                if (myCountDownTimer != null) {
                    // Moving the spinner back to position 0 runs the Off branch of onItemSelected
                    // when it changes the selection, which nulls the timer and hides the time
                    // display.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // Plain-text share through a chooser, so the user picks the receiving app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // The market URI needs a store app to handle it. Without one, startActivity throws
                // ActivityNotFoundException and a Toast reports it.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Hair_Clipper_02.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Hair_Clipper_02.this, AboutApp.class);
                startActivity(aboutIntent);
                //player stopping code
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //Timer canceling code
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs for every item, including unmatched ids. Returning true shows the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /*----setting Time spinner data and Countdown run method in spinner onClick method----*/
    private ArrayList<CustomItem> getCustomList() {
        // Builds seven entries, with position 0 as Off. onItemSelected matches these labels by
        // exact string, so a renamed label here needs the same change there.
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

    /*----Spinner Click methode--and get Selected items with Countdowntimer and also can check with loop mode----*/
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the label from the spinner's current item, not from position. A label that matches
        // no branch changes nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            /*---Create 15sec Countdowntimer after complete play sound with checked loop mode---*/
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                // Cancels any running countdown first, so only one timer can ever fire a start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // CountDownTimer ticks once at start. With exactly 15000 ms, that first tick sees
                // a value just under 15000, and toSeconds shows 00:14. The extra 100 ms makes it
                // read 00:15.
                final long totalTime = 15100;//convert second to millisecond
                long interval = 1000; //tick every 1 sec
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(totalTime, interval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into minutes and seconds, each modulo 60.
                        // Example: 75000 ms gives 1 minute and 75 % 60 = 15 seconds, shown as
                        // "01:15".
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // Starts the clip only if it is prepared, looping when the checkbox is
                        // ticked. If the player is still loading, the countdown ends silently.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to position 0 runs the Off branch, which clears the finished
                        // timer and hides the time display.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            /*---Create 30sec Countdowntimer after complete play sound with checked loop mode---*/
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // 30000 ms plus 100 ms, so the first tick reads 00:30.
                final long totalTime = 30100;//convert second to millisecond
                long interval = 1000; //tick every 1 sec
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(totalTime, interval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // Same end-of-countdown path as the 15-second timer: reset the text, start
                        // if prepared, then go back to Off.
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

            /*---Create 1min Countdowntimer after complete play sound with checked loop mode---*/
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // 60100 ms: the first tick gives toMinutes 1 and 60 % 60 = 0 seconds, shown as
                // "01:00".
                final long totalTime = 60100;//convert second to millisecond
                long interval = 1000; //tick every 1 sec
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(totalTime, interval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // Resets the display, then starts with the loop setting only if the player
                        // is prepared.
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
            /*---Create 2min Countdowntimer after complete play sound with checked loop mode---*/
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // 120100 ms, so the first tick shows "02:00".
                final long totalTime = 120100;//convert second to millisecond
                long interval = 1000; //tick every 1 sec
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(totalTime, interval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // Resets the display, then starts with the loop setting only if the player
                        // is prepared.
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
            /*---Create 5min Countdowntimer after complete play sound with checked loop mode---*/
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // 300100 ms, so the first tick shows "05:00".
                final long totalTime = 300100;//convert second to millisecond
                long interval = 1000; //tick every 1 sec
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(totalTime, interval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // Resets the display, then starts with the loop setting only if the player
                        // is prepared.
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
            /*---Create 15min Countdowntimer after complete play sound with checked loop mode---*/
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // 900100 ms, so the first tick shows "15:00". The minutes modulo 60 never wraps,
                // because this is the longest choice.
                final long totalTime = 900100;//convert second to millisecond
                long interval = 1000; //tick every 1 sec
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(totalTime, interval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // Resets the display, then starts with the loop setting only if the player
                        // is prepared.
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
     * No action: a running countdown continues when the spinner reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. All nine views registered in onCreate end up here.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // A tap while the clip is still preparing, or re-preparing after a stop, does
                // nothing. Looping follows the checkbox each time.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the position, so a later Play resumes from there rather than from
                // the start.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Matches a playing clip or a paused one (prepared with a position past 0). It
                // then re-prepares, turns looping off and unchecks the box, which also resets the
                // loop icon.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending countdown, so the clip will not start later.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current instance.
                // Its onDestroy releases the player, and the new instance streams the clip again.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;

            case R.id.mediaPreviousIcon:
                // Playback and timer are stopped before leaving, because this instance is not
                // finished and stays in the back stack.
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
                Intent previousSoundIntent = new Intent(Hair_Clipper_02.this, Hair_Clipper_01.class);
                startActivity(previousSoundIntent);
                break;
            case R.id.mediaNextIcon:
                // Same stop-and-cancel sequence before opening the next sound in the series.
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
                Intent nextSoundIntent = new Intent(Hair_Clipper_02.this, Hair_Clipper_03.class);
                startActivity(nextSoundIntent);
                break;
            case R.id.previousIcon:
                // Same stop-and-cancel sequence before returning to the category list.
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
                Intent categoryIntent = new Intent(Hair_Clipper_02.this, Hair_Clipper_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                Intent favouritesIntent = new Intent(Hair_Clipper_02.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                // Same stop-and-cancel sequence as the drawer's Home item, then opens the main
                // screen.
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
                Intent homeIntent = new Intent(Hair_Clipper_02.this, ActivityMain.class);
                startActivity(homeIntent);
                break;
        }
    }

    //check and uncheck changed methode for checkBox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 directly, which gives the same state as the argument because it is the
        // only view registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback and cancels the timer, so nothing fires on views that are being torn
        // down.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // Frees the player's native resources. mp must not be used after this point.
        mp.release();
        // Ad objects are destroyed before super.onDestroy so their views and listeners do not
        // outlive the activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
