/*
 * Plays one streamed sound clip with play, pause, stop and a loop toggle, plus an optional
 * countdown that starts playback when it reaches zero. onCreate loads a banner ad and a native
 * banner ad, then prepares the MediaPlayer on a background executor while a progress bar shows.
 * The volatile mpPrepared flag gates every start call; the worker thread sets it, and after each
 * prepareAsync so does the prepared listener. The spinner's label picks a delay, and
 * onItemSelected replaces any running CountDownTimer with one for that delay. Before opening
 * another activity, navigation handlers stop playback, re-prepare asynchronously and cancel the
 * timer; onDestroy releases the player and both ads.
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
 * Acts as its own listener for drawer items, the spinner, card and icon clicks, and the loop
 * checkbox, so every UI callback lands in this one object on the main thread.
 */
public class Scissors_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * One player serves the whole screen: after stop() it is put back through prepareAsync rather
     * than recreated, and only onDestroy releases it.
     */
    private MediaPlayer mp;
    /**
     * Written from the executor thread and read on the main thread, hence volatile. It is true
     * only while mp can be started; each stop path clears it before calling prepareAsync, and the
     * OnPreparedListener sets it again once preparing completes.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * At most one countdown runs, because each spinner choice cancels and nulls the previous timer
     * before creating the next.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;

    /**
     * Remote clip address passed to setDataSource on the worker thread, so playback needs network
     * access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scissors%2Fscissors_2.mp3?alt=media&token=FIREBASE_DOWNLOAD_TOKEN";
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private final String TAG = "Scissors_02";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_02);

        // The Audience Network SDK is initialized before either ad object below is created or
        // loaded.
        AudienceNetworkAds.initialize(this);
        // The banner is 50 dp high, is placed in banner_container, and starts loading immediately
        // after being attached.
        adView = new AdView(
                this,
                getResources().getString(R.string.meta_banner),
                AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The listener is registered before any prepare call, so every later prepareAsync from the
        // stop and navigation paths ends by setting mpPrepared back to true.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() below blocks while the clip streams from the URL, so the player is prepared on
        // a worker thread to keep onCreate from stalling. The progress bar spans that wait.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Set attributes before setting the data source
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only on API 21 and above; older devices rely on the stream type set after
                    // the data source.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any failure here leaves mpPrepared false, which the UI runnable below turns into
                // an error toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Scissors_02.this, Uri.parse(mpUrl));
                        // Legacy stream selection, kept alongside the attributes for devices below
                        // API 21.
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set directly on this thread as soon as prepare() returns, so the UI
                        // check that follows already sees the result.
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

                // Runs after the try block whether or not preparing succeeded, so the progress bar
                // is always hidden again.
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

        // The spinner lists the delay choices that onItemSelected turns into countdowns.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // On first layout the Spinner reports its initial position 0, which runs the Off branch
        // and just hides the time row.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox only swaps the loop icon when toggled; its state is read again each time
        // playback starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSound = findViewById(R.id.playSoundCard);
        CardView pause = findViewById(R.id.PauseCard);
        CardView stop = findViewById(R.id.StopCard);
        CardView reset = findViewById(R.id.ResetCard);

        ImageView previous = findViewById(R.id.mediaPreviousIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView next = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favourite = findViewById(R.id.favoriteIcon);

        playSound.setOnClickListener(this);
        pause.setOnClickListener(this);
        stop.setOnClickListener(this);
        reset.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favourite.setOnClickListener(this);
        home.setOnClickListener(this);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);

        //Hook
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        //Tool bar
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings so it draws over the rest of the screen
        // when opened.
        navigationView.bringToFront();

        //Navigation drawer
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the toolbar's hamburger icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        //Navigation view
        navigationView.setNavigationItemSelectedListener(this);
        // Home is marked as the current drawer item while this screen is shown.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates and loads a native banner ad. Only onAdLoaded does real work, handing the ad to
     * inflateAd; the other callbacks just log.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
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
                // Only show the ad this activity currently holds
                if (nativeBannerAd == null || nativeBannerAd != ad)
                    return;

                // The listener never runs until this object is passed to loadAd below.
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
        // The listener travels inside the load config; without it onAdLoaded would never reach
        // inflateAd.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view from native_banner_ad_layout and fills its text from the ad's
     * metadata. It then registers the title and call-to-action as click targets, with the icon
     * MediaView passed separately.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Scissors_02.this);
        // Inflated with attachToRoot false, so it is added to the container explicitly on the next
        // line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the container first so a repeated inflate does not stack a second AdChoices icon.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The SDK needs this call for clicks on the title, the button and the icon to count as ad
        // interactions.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIcon, clickableViews);
    }

    /**
     * Back first closes an open drawer, and only otherwise leaves the activity.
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
     * Always closes the drawer and returns true, so the tapped item shows as selected. About and
     * home start their activity, then stop playback and reset the timer; share and rate only
     * launch intents.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                // stop() followed by prepareAsync() leaves the player ready for another play if
                // this screen is returned to; mpPrepared stays false until the prepared listener
                // runs.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Moving the spinner to position 0 runs the Off branch of onItemSelected,
                    // which nulls myCountDownTimer and hides the time row.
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
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // Wrapping the intent in a chooser lets the user pick which app receives the text
                // every time.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market scheme needs an installed store app; when none can handle it,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries and stores them in the field as well as returning them.
     * onItemSelected matches these exact label strings, so a renamed label must be changed there
     * too. Off must stay at index 0, because every reset path selects position 0.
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
     * Selects by the item's label, not its position. Each duration label cancels any running timer
     * and starts a new CountDownTimer that ticks every second. Off only cancels the timer and
     * hides the time row.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms rather than 15000: the first tick fires at 15100 and shows 00:15. Later
                // ticks, which arrive a few ms late, still fall within the intended second; for
                // example, a tick near 14090 shows 00:14.
                myCountDownTimer = new CountDownTimer(15100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 61000 ms gives toMinutes 1 and toSeconds 61 % 60 = 1, so
                        // "01:01". The % 60 on minutes only matters past an hour, which no choice
                        // reaches.
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {

                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Plays only if the clip is prepared, looping according to the checkbox;
                        // if preparing has not finished, the countdown ends silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returns the spinner to Off, whose branch nulls the finished timer and
                        // hides the time row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            // Separate ifs rather than else-if, but since the labels differ, at most one branch
            // matches a selection.
            if (clickedItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms, so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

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

            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes gives 1 and 60 % 60 gives 0, so the first tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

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

            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms, so the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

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

            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms, so the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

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

            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: 15 minutes and 900 % 60 = 0 seconds, so the first tick shows 15:00.
                myCountDownTimer = new CountDownTimer(900100L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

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
    }

    /**
     * Required by AdapterView.OnItemSelectedListener; no action is needed when the selection
     * disappears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches on the clicked view's id. Before leaving, every navigation icon except favourites
     * stops playback, re-prepares and resets the timer, so no sound or countdown continues behind
     * the next screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or cancelling the countdown.
                startActivity(new Intent(this, Favourites.class));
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

                startActivity(new Intent(this, Scissors_Main.class));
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

                startActivity(new Intent(this, ActivityMain.class));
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

                startActivity(new Intent(this, Scissors_01.class));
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

                startActivity(new Intent(this, Scissors_03.class));
                break;
            case R.id.playSoundCard:
                // A click before preparing completes does nothing. start() resumes from a paused
                // position, and looping is set from the checkbox at each start.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:

                // After pause() isPlaying is false, so a second Pause click is ignored; Play
                // resumes from the same point.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:

                // Stop only acts on a playing sound or one paused mid-clip. It clears looping and
                // unticks the loop box along with it, then re-prepares for the next play.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking fires onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, so
                // the new instance starts with a fresh player and no timer; this instance's
                // onDestroy releases the old player.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Only swaps the loop icon. Looping itself is applied at the next start, so toggling during
     * playback does not change the sound already playing.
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
     * Stops any playing sound and cancels the countdown before releasing the player, then destroys
     * both ads before the superclass call.
     */
    @Override
    protected void onDestroy() {

        if (mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again, which is why everything that touches mp
        // runs before this line.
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
