/*
 * Plays one remote sound clip on a single screen, with play, pause, stop, loop and delayed-start
 * timer controls, a banner ad, a native banner ad and a navigation drawer. onCreate wires the
 * views, starts both ad loads and prepares one shared MediaPlayer on a worker thread. The volatile
 * mpPrepared flag is set whenever preparation finishes and gates every start() call. The spinner
 * picks a countdown preset: its CountDownTimer updates timeView each second, then starts the
 * player, looping if checkBox1 is ticked, and resets the spinner to "Off". Leaving through most
 * controls stops playback, re-prepares without blocking and cancels the timer, and onDestroy
 * releases the player and both ads.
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

public class Fart_Sound_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Banner created and loaded in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    /**
     * nativeAdView holds the row inflated for the native ad. LL_TimeView is the countdown row,
     * which is visible only while a preset other than "Off" is running.
     */
    private LinearLayout nativeAdView, LL_TimeView;
    private CheckBox checkBox1;
    private Spinner customSpinner;
    /**
     * Timer presets shown by the spinner. Their order defines the spinner positions that
     * setSelection(0) depends on.
     */
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private ProgressBar myProgressBar;
    /**
     * The one active countdown, or null once the "Off" branch has run. Each preset branch cancels
     * it before replacing it, so at most one timer is ever referenced here.
     */
    private CountDownTimer myCountDownTimer;
    private DrawerLayout drawerlayout;
    /**
     * The single player for this activity. It is reused across plays by stop() followed by
     * prepareAsync() rather than being recreated, and is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True means start() may be called. It is volatile because the worker thread and the prepared
     * callback write it while the UI thread reads it. Every stop path clears it before calling
     * prepareAsync.
     */
    private volatile boolean mpPrepared;
    /**
     * Loop icon that mirrors checkBox1. It is swapped in onCheckedChanged.
     */
    private ImageView ic_loop;
    /**
     * The current native ad request. onAdLoaded compares the loaded ad against this reference, and
     * onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;


    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = Fart_Sound_04.class.getSimpleName();

    /**
     * Remote address the player streams from. It is parsed and passed to setDataSource once, on
     * the worker thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/fart-sound%2Ffart_sound_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_sound_04);

        // The Audience Network SDK is initialized before any ad object below is created or loaded.
        AudienceNetworkAds.initialize(this);

        // This is a fixed 50 dp tall banner, added to its container before loading so it has a
        // parent to draw into.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native ad loads asynchronously. Its listener inflates the ad into the container
        // later, only if the load succeeds.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread, but its data source and preparation happen on
        // the worker below.
        mp = new MediaPlayer();
        // This callback matters for the prepareAsync calls made by the stop and navigation paths.
        // Without it, mpPrepared would stay false after the first stop, and Play would never work
        // again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The executor runs exactly one task: it shows the progress bar, prepares the player and
        // then reports the result.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //Background work here
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be touched on the UI thread, so the progress bar is shown
                        // through runOnUiThread before the blocking work starts.
                        myProgressBar.setVisibility(android.view.View.VISIBLE);
                    }
                });

                // The player is prepared on a worker thread because prepare() blocks
                // while the remote file is fetched and buffered. Doing this on the UI thread could
                // freeze the screen.

                // Audio attributes only exist from API 21. On older devices the stream-type call
                // below sets the stream instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                try {
                    if (mp != null) {
                        // The Context and Uri form of setDataSource lets the player stream
                        // straight from the network address in mpUrl.
                        mp.setDataSource(Fart_Sound_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare(); // might take long! (for buffering, etc)
                        // The flag is also set here, directly after prepare() returns. That way it
                        // is already true when the UI runnable posted below reads it.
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


                // This is posted after prepare() either returns or throws, so the progress bar is
                // always hidden again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(android.view.View.GONE);
                        // mpPrepared is false here only when preparation threw, because a
                        // successful prepare() set it just above.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so customList and the adapter's list are the same
        // object.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // When the spinner reports its starting position 0, the "Off" branch runs. Since no timer
        // exists yet, it only hides the countdown row.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener swaps only the loop icon. Looping itself is read from the checkbox
        // each time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSound = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Every card and icon shares this activity as its listener. onClick tells them apart by
        // view id.
        playSound.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // The drawer layout is kept in a field because onBackPressed and onNavigationItemSelected
        // both close it.
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The drawer is raised above the content so its items receive touches instead of the views
        // beneath.
        nav_view.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        );
        drawerlayout.addDrawerListener(toggle);
        // This syncs the toolbar hamburger icon with the drawer's current open or closed state.
        toggle.syncState();

        nav_view.setNavigationItemSelectedListener(this);
        // The home entry is marked so the drawer shows it as selected when first opened.
        nav_view.setCheckedItem(R.id.nav_home);

    }


    /**
     * Requests a native banner for the placement id held in resources. Only onAdLoaded produces
     * visible UI. Errors and other events are only logged, so a failed load leaves the container
     * empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // The listener is attached through the load config below, so it receives the events of
        // this request only.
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
                // Ignore ads that are not the current request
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


    /**
     * Fills the native ad row from the loaded ad's metadata. The parameter shadows the field, but
     * onAdLoaded only calls this with the field's own object.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Any earlier registration is cleared before the views are registered again, so one ad is
        // never tied to two view sets.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);


        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built from both the ad and the outer ad layout it belongs to.
        AdOptionsView adOptionsView = new AdOptionsView(Fart_Sound_04.this, nativeBannerAd, nativeAdLayout);
        // The container is emptied first so a repeat inflation does not stack a second options
        // view.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The advertiser name fills the title view, and the social context and sponsored label
        // come from the same ad.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks. The icon is passed as the
        // ad's media view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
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
     * Home and About stop playback and the timer. Share and Rate open another app over this screen
     * and leave playback running. Every choice returns true so the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {

            case R.id.nav_home:
                // The new screen is started without finish(), so this activity stays in the back
                // stack with its player prepared again.
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // Playback and the timer are stopped when navigating away so the sound does not
                // keep playing, or fire later, behind the next screen.
                if (mp.isPlaying()) {
                    mp.stop();
                    // After stop() the player must be prepared again before start() can work.
                    // prepareAsync brings it back to the prepared state without blocking, so Play
                    // still works after leaving and returning.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Resetting the spinner sends onItemSelected through the "Off" branch, which
                    // nulls the cancelled timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // ACTION_SEND with text/plain carries the subject and body as extras for whichever
                // app the user picks.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the target app each time instead of reusing a
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                // A device with no Play Store app has no handler for the market scheme. The toast
                // replaces the crash that startActivity would throw.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme is handled by the store app if one is installed. Otherwise
                    // the catch below shows a toast.
                    rateIntent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                // About follows the same stop-and-reset steps as Home, after starting its screen.
                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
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
        // The drawer is closed after every menu choice, including share and rate, which keep this
        // screen underneath.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Position 0 must stay "Off". Every setSelection(0) call relies on that index to mean "no
     * timer".
     */
    private ArrayList<CustomItem> getCustomList() {
        // Labels here must match the strings compared in onItemSelected. Icons are only drawn by
        // the adapter.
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
     * Reads the item from parent.getSelectedItem rather than from position, then matches its
     * label. The label checks are separate ifs, but the labels are distinct, so at most one branch
     * runs. For example, choosing "1min" cancels any running timer, shows the row and starts a
     * 60100 ms countdown that ticks every second.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // Branches match on the label text, so each string here must equal a label in
        // getCustomList exactly. If a label changes without this check changing, that option
        // silently does nothing.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        //------15sec
        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            // Any running countdown is cancelled before a new one starts. Without this, two timers
            // could both fire onFinish and start playback twice.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }


            LL_TimeView.setVisibility(View.VISIBLE);

            // The 100 ms beyond 15 s makes the first tick show "00:15" rather than "00:14", since
            // toSeconds truncates (15100 ms gives 15 s). The other presets pad the same way.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes wrap at 60 and seconds at 60, so 900100 ms shows "15:00" and 75000
                    // ms shows "01:15". Hours are never shown, which is fine while the longest
                    // preset is 15 minutes.
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // If the player is not prepared when the countdown ends, nothing plays, but
                    // the time text and the spinner are still reset.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        // Looping is applied right after start() and affects the playback just
                        // begun, so a ticked box makes the clip repeat until it is stopped.
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Going back to position 0 fires onItemSelected with "Off". That branch
                    // cancels and nulls the timer and hides the countdown row, so the finished
                    // timer is not left in the field.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //-----30sec
        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }


            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms gives a first tick of 30 seconds, which shows as "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
        //-----1min
        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }


            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so the first tick
            // shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
        //-----2min
        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }


            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick shows "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
        //-----5min
        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }


            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
        //-----15min
        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }


            LL_TimeView.setVisibility(View.VISIBLE);

            // The tick and finish bodies are copied in each of the six branches, so a change to
            // either must be made in all of them.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String hms = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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

    /**
     * Nothing happens here, so a running countdown keeps running.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches on the id of the tapped view. Each id was registered with this listener in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.playSoundCard:
                // Looping is set from the checkbox each time playback starts, so toggling the box
                // takes effect on the next play.
                if (mpPrepared && checkBox1.isChecked()) {
                    // If preparation has not finished, Play does nothing and gives no feedback.
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    // pause() keeps both the position and the prepared state, so mpPrepared stays
                    // true and the next Play resumes from the paused point.
                    mp.pause();
                }
                break;

            // Looping and the loop checkbox are only cleared when something is playing or paused
            // mid-clip. A stop pressed while idle leaves the loop choice as it was.
            case R.id.StopCard:
                // A paused player is not playing but is prepared with a position above zero. The
                // second test catches that case so Stop also rewinds a paused clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // After prepareAsync, Play does nothing until the prepared callback sets
                    // mpPrepared back to true.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box fires onCheckedChanged, which restores the plain loop
                    // icon.
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled here but not nulled. The setSelection(0) call that
                // follows goes through the "Off" branch, which does the nulling.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Restarting with the same intent and finishing this instance gives a fresh activity,
            // with a new player and default controls.
            case R.id.ResetCard:
                // getIntent reuses this screen's own intent. The finished instance's onDestroy
                // releases its player and ads.
                startActivity(getIntent());
                finish();
                break;

            case R.id.homeIcon:
                // Unlike the drawer's Home entry, this icon stops playback and resets the timer
                // before starting the next screen, although the result is the same.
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
                // Opens the category screen for this group of sounds, leaving this one in the back
                // stack.
                Intent categoryIntent = new Intent(this, Fart_Sound_Main.class);
                startActivity(categoryIntent);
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
                // The previous and next icons open the neighbouring sound screens after stopping
                // this one.
                Intent previousSoundIntent = new Intent(this, Fart_Sound_03.class);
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
                Intent nextSoundIntent = new Intent(this, Fart_Sound_05.class);
                startActivity(nextSoundIntent);
                break;

            case R.id.favoriteIcon:
                // Favourites is opened without stopping playback or the timer.
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
        }

    }


    /**
     * Reads checkBox1 rather than the isChecked argument. checkBox1 is the only view registered
     * here, so both give the same value.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped if it is playing, and any countdown is cancelled so its onFinish
        // cannot start playback after the screen is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // The timer is cancelled before release, so its onFinish can never call start() on a
        // released player.
        mp.release();
        // Both ads are null-checked before being destroyed.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after the player and ads have been freed.
        super.onDestroy();
    }


}
