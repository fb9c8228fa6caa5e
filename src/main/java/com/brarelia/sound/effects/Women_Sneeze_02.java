/*
 * Plays one sound clip streamed over the network, with play, pause, stop, reset and loop controls,
 * plus a spinner that delays playback by a chosen countdown. onCreate creates the banner and
 * native ads and starts a one-thread background task that prepares the MediaPlayer, showing a
 * toast if that fails. It then wires each card, icon, the spinner, the loop checkbox and the
 * navigation drawer back to this activity as listener. The player and the volatile mpPrepared flag
 * are the shared state: every play path checks the flag first, and the stop paths clear it and
 * call prepareAsync so the prepared listener can set it again. The single CountDownTimer field is
 * replaced on each spinner choice; when it finishes it starts playback and resets the spinner to
 * Off.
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

public class Women_Sneeze_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    private CheckBox checkBox1;

    /**
     * Timer choices shown in the spinner, built by getCustomList. Position 0 must stay the Off
     * entry, because several paths reset the timer with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    /**
     * Single player for the whole activity life: created in onCreate, prepared on a worker thread,
     * re-prepared after each stop and released in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while the player can accept start(). Volatile because the worker thread and the
     * prepared listener write it while UI handlers read it; every play path does nothing while it
     * is false.
     */
    private volatile boolean mpPrepared;

    /**
     * Source address handed to setDataSource on the worker thread; it is read only there.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID" +
            ".appspot.com/o/women-sneeze%2Fwomen_sneeze_2.mp3?" +
            "alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView_native;
    /**
     * Held in a field so onAdLoaded can ignore ads from any other request and onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private final String TAG = Women_Sneeze_02.class.getSimpleName();

    private Spinner customSpinner;
    private LinearLayout LL_TimeView;


    private TextView timeView;
    /**
     * At most one countdown at a time: each spinner choice cancels the old timer before assigning
     * a new one, and the Off choice sets it to null.
     */
    private CountDownTimer myCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_sneeze_02);

        // The ad SDK is initialized before either ad below is created and loaded.
        AudienceNetworkAds.initialize(this);

        // [ Banner Facebook Ads ] Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // [ Banner Facebook Ads ] Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // [ Banner Facebook Ads ] Add the ad view to your activity layout
        adContainer.addView(adView);

        adView.loadAd();

        loadNativeBanner();

        // ======================== Play audio from URL =========================

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread before the worker starts, so the worker task and the listener
        // below use the same instance.
        mp = new MediaPlayer();
        // Fires after each asynchronous prepare started by the stop and navigation paths, which
        // makes the player playable again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the stream is reachable, so it runs on a background thread to
        // keep the UI responsive. Only this one task is submitted to the executor.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                /* ProgressBar */
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shown through runOnUiThread because views may only be touched from the
                        // main thread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                /* ProgressBar */

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // Audio attributes exist only from API 21, hence the version check; the stream
                    // type is set separately below.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure here leaves mpPrepared false, which the UI task below turns into an
                // error toast; the exceptions are only printed.
                try {
                    if (mp != null) {
                        mp.setDataSource(Women_Sneeze_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set here as well as by the listener, because prepare() is synchronous
                        // and reaching this line means the player is ready.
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
                /* ProgressBar */
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Checked after the bar is hidden: if prepare failed or threw, the user
                        // sees a toast, and the play card stays inert because the flag is false.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                /* ProgressBar */
            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Null-guarded, so the adapter and listener are attached only when the layout has the
        // spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Changing the checkbox only swaps the loop icon; the looping mode itself is applied when
        // playback next starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);


        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);


        ImageView previous = findViewById(R.id.previousIcon);
        ImageView favorite = findViewById(R.id.favoriteIcon);

        // All cards and icons share this activity as click listener, and onClick routes them by
        // view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previous.setOnClickListener(this);
        favorite.setOnClickListener(this);
        home.setOnClickListener(this);
        mediaPrevious.setOnClickListener(this);
        mediaNext.setOnClickListener(this);

        // ======================== DrawerLayout ========================
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Brings the drawer above its sibling views so its items receive touches.
        nav_view.bringToFront();
        // The toggle is added as drawer listener and then synced, so the toolbar icon matches the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);
        nav_view.setCheckedItem(R.id.nav_home);

    }


    // Load ad into Native Banner ad view.
    private void loadNativeBanner() {

        // [ Native ad ] Create a native banner ad instance.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // [ Native ad ] Create a native ad listener.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // [ Native ad ] Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // [ Native ad ] Native ad failed to load.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            // Only this callback leads to display; the error and other callbacks just log.
            @Override
            public void onAdLoaded(Ad ad) {
                // [ Native ad ] Native ad is loaded and ready to be displayed.
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) // [ Native ad ]
                {
                    // A callback for a stale or cleared request exits here, so only the ad held in
                    // the field is inflated.
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd); // [ Native ad ]
            }

            @Override
            public void onAdClicked(Ad ad) {
                // [ Native ad ] Native ad clicked.
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // [ Native ad ] Native ad impression.
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // [ Native ad ] Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Called from onAdLoaded with the field's ad. Unregisters any earlier view binding, inflates
     * the ad layout into the container, fills in the advertiser text, and registers the title and
     * call-to-action as clickable; each call adds one more child to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // [ Native ad ] Unregister last ad
        nativeBannerAd.unregisterView(); // [ Native ad ]

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView_native = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView_native);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView_native.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared before adding, so repeated inflation leaves a single options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView_native.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView_native.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView_native.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = adView_native.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView_native.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the row layout unchanged when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView_native, nativeIconView, clickableViews);

    }

    // ======================DrawerLayout=NAV========================   //
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the activity
        // handle back normally.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.nav_home:
                startActivity(new Intent(Women_Sneeze_02.this, ActivityMain.class));
                // A stopped MediaPlayer rejects start(), so the flag is cleared and prepareAsync
                // is called; the prepared listener re-enables play if the user comes back to this
                // screen.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The cancelled timer is not nulled here; resetting the spinner to position 0 runs
                // the Off branch of onItemSelected when the position changes, and that branch
                // nulls it and hides the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // Builds a plain-text send intent with subject and body, and lets the user choose the
            // target app through a chooser.
            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, " +
                        "air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;

            case R.id.nav_rate:
                // Opens the store page through the market scheme; a device with no app for that
                // scheme throws ActivityNotFoundException, which is caught to show a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!".trim(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(Women_Sneeze_02.this, AboutApp.class));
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

        // The drawer is closed for every item, including ids not matched above, and returning true
        // marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    // ======================DrawerLayout=NAV========================   //

    // ================= spinner ==================//
    private ArrayList<CustomItem> getCustomList() {

        // Labels must match the strings compared in onItemSelected exactly; a renamed label would
        // make its choice do nothing. The list is stored in the field as well as returned.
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
     * Nothing to do when the selection is cleared; the current timer keeps running.
     */
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads the item from the spinner rather than using position, then compares its label
        // against each choice; the branches are separate ifs, but at most one label can match.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Off cancels and drops the timer and hides the countdown row; it is also reached when a
        // finished or cancelled timer resets the spinner to position 0.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            // Cancelling first ensures only one timer can reach onFinish and start playback.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick show the full value: 15100 ms gives toSeconds
            // 15, so 00:15, while a value just under 15000 would read 00:14. Ticks follow about
            // every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                @Override
                public void onTick(long millis) {
                    // Minutes and seconds are each taken modulo 60: for 61000 ms, toMinutes gives
                    // 1 and toSeconds gives 61, and 61 % 60 = 1, so the text is 01:01.
                    String timeValue = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView .setText(timeValue);
                }
                @Override
                public void onFinish() {
                    // Restores the default time text before starting the sound.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Plays only if the player is prepared; the checkbox is read at this moment,
                    // so a loop choice made while the timer ran takes effect here.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Returning to position 0 runs the Off branch, which nulls the finished timer
                    // and hides the time view.
                    customSpinner.setSelection(0);

                }
            }.start();

        }

        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms makes the first tick read 00:30; finishing follows the same play rule as
            // the 15sec branch.
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                @Override
                public void onTick(long millis) {
                    String timeValue = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView .setText(timeValue);                }
                @Override
                public void onFinish() {
                    timeView .setText(getResources().getString(R.string.txt_default_time_en));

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


        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 = 0, so the first tick
            // reads 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                @Override
                public void onTick(long millis) {
                    String timeValue = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView .setText(timeValue);                }
                @Override
                public void onFinish() {
                    timeView .setText(getResources().getString(R.string.txt_default_time_en));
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


        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick reads 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                @Override
                public void onTick(long millis) {
                    String timeValue = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView .setText(timeValue);                }
                @Override
                public void onFinish() {
                    timeView .setText(getResources().getString(R.string.txt_default_time_en));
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


        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick reads 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                @Override
                public void onTick(long millis) {
                    String timeValue = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView .setText(timeValue);                }
                @Override
                public void onFinish() {
                    timeView .setText(getResources().getString(R.string.txt_default_time_en));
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


        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so 15:00; the minute modulo
            // only matters past 59 minutes, which no choice reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                @Override
                public void onTick(long millis) {
                    String timeValue = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
                    timeView .setText(timeValue);                }
                @Override
                public void onFinish() {
                    timeView .setText(getResources().getString(R.string.txt_default_time_en));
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
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.playSoundCard:
                // Looping is taken from the checkbox at the moment of pressing; while the player
                // is loading, failed, or re-preparing after a stop, the press does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps the position, so a later play resumes where it left off.
                if (mp.isPlaying()) {
                    mp.pause();
                }

                break;
            case R.id.StopCard:
                // Matches both a playing track and a paused one, paused meaning prepared with a
                // position past zero; a player that has not started is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once, and play stays disabled until the prepared
                    // listener sets the flag again.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also fires onCheckedChanged, which restores the plain loop icon.
                    checkBox1.setChecked(false);

                }
                // Stop also cancels any pending countdown so it cannot start the sound later.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with the same intent and finishes the current one,
                // whose onDestroy releases the player, so the new instance downloads and prepares
                // from scratch.
                Intent intent = getIntent();
                startActivity(intent);
                finish();

                break;

            // This and the home and media icons share one pattern: stop and re-prepare a playing
            // sound, cancel the countdown and reset the spinner, then start the target activity.
            // This activity is not finished, so its player is not released.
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
                startActivity(new Intent(Women_Sneeze_02.this, Women_Sneeze_Main.class));
                break;


            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(Women_Sneeze_02.this, Favourites.class));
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
                startActivity(new Intent(Women_Sneeze_02.this, ActivityMain.class));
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
                startActivity(new Intent(Women_Sneeze_02.this, Women_Sneeze_01.class));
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
                startActivity(new Intent(Women_Sneeze_02.this, Women_Sneeze_03.class));
                break;

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument; both describe the same checkbox, the
        // only one registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the player and cancels the timer before release, so a pending onFinish cannot call
        // start on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Last use of the player; it must not be touched after release.
        mp.release();
        // Both ads are null-checked before destroy, since each is assigned only in onCreate or
        // loadNativeBanner.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // super is called last, after this activity's own resources are freed.
        super.onDestroy();
    }

}
