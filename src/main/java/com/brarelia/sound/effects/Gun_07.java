/*
 * Plays one sound clip streamed from a remote URL, with play, pause, stop, reset, loop and
 * delayed-start controls, inside a screen that also has a navigation drawer and two Audience
 * Network ads. onCreate builds a single MediaPlayer and prepares it on a background thread. The
 * volatile mpPrepared flag is shared between that thread, the prepare listener and the click
 * handlers, and it gates every start call. A spinner choice creates a CountDownTimer whose finish
 * starts playback, looping when the checkbox is ticked, and then resets the spinner to its first
 * item, whose handler clears the timer. Each path that leaves the clip stops and re-prepares a
 * playing player, cancels any timer, then starts the target activity; onDestroy releases the
 * player and the ads.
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
 * The activity registers itself as the listener for drawer items, the timer spinner, the clickable
 * cards and icons, and the loop checkbox, so each handler below dispatches on the item or view id
 * it receives.
 */
public class Gun_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * One player serves the whole activity. It is stopped and re-prepared rather than recreated,
     * and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can be started. It is written by the background prepare thread, the
     * prepare listener and the stop paths, and read on the main thread, hence volatile. Each stop
     * clears it before prepareAsync, so taps cannot start a player that is still preparing.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private Spinner customSpinner;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Timer choices shown in the spinner. Index 0 must stay the Off item, because several handlers
     * reset the timer with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * Holds the one active countdown. Each new selection cancels the previous timer first. After
     * cancel in the stop and navigation paths, the field stays non-null until the Off branch of
     * onItemSelected sets it to null.
     */
    private CountDownTimer myCountDownTimer;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;

    // string variable is created for media url.
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/gun%2Fgun_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    // Meta Ads
    private AdView adView;
    private LinearLayout nativeAdView;
    private final String TAG = "Gun_07";
    /**
     * The latest requested native banner. onAdLoaded compares the delivered ad against it, and
     * destroy is called on it in onDestroy.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;


    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gun_07);

        // Meta Audience Network
        AudienceNetworkAds.initialize(this);
        // The banner is added to its container before loadAd, so it fills the space it already
        // holds once the ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        loadNativeBanner();


        myProgressBar = findViewById(R.id.myProgressBar);

        // Screen Objects
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // Created on the main thread, but its audio attributes, data source and first preparation
        // are set on the worker thread below.
        mp = new MediaPlayer();
        // Fires when a prepareAsync started by a stop or navigation handler completes, so the clip
        // becomes playable again without setting the data source a second time.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the media player in the background
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21; on older devices the stream type set
                // below is the only routing hint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any exception leaves mpPrepared false, so the play card and the timer's finish
                // do nothing, and the runnable below shows the connection toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Gun_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set here as well as in the listener, so the flag is already true when
                        // the UI runnable below checks it.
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
                // Posted only after prepare returns or throws, so the hidden spinner and any toast
                // reflect the final result of this attempt.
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

        // The null check only guards adapter and listener setup; later code calls setSelection on
        // customSpinner without checking it.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList(); // get items list for the custom spinner
        CustomAdapter customAdapter = new CustomAdapter(Gun_07.this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // All nine controls share onClick, which switches on the view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Navigation View
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer, so it is drawn and receives
        // touches on top of the content.
        nav_view.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer indicator to the drawer's current open or closed
        // state.
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);
        // Marks home as the current drawer item when the screen opens.
        nav_view.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner. Every listener callback except onAdLoaded only logs. onAdLoaded
     * passes the ad to inflateAd once it confirms the ad is the current request, so after a failed
     * load the container stays empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // create nativeAdListener object.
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

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Fills a fresh copy of the native banner layout with the ad's text and registers it for
     * clicks. addView appends to the container and does not remove its earlier children.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated with attachToRoot false so it takes the container's layout
        // params, then it is attached explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // removeAllViews before the add leaves exactly one options view, at index 0 of its
        // container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the row does not
        // shift when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond as ad clicks; the icon view is
        // passed separately so the ad can draw its icon into it.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    /**
     * While the drawer is open, Back only closes it; otherwise Back falls through to the normal
     * activity behaviour.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                // Starts the home screen without finishing this one, then stops the clip so it
                // does not keep playing behind the new screen.
                Intent homeIntent = new Intent(Gun_07.this, ActivityMain.class);
                startActivity(homeIntent);

                // Only a playing clip is stopped here; a paused clip keeps its position and
                // prepared state.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // setSelection(0) goes through the Off branch of onItemSelected, which hides the
                // countdown row and sets the timer field to null.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // A text/plain send offered through a chooser, so the user picks which app shares
                // the subject and message.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_rate:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // startActivity throws ActivityNotFoundException when no app handles the market
                // scheme; the catch turns that into a toast instead of a crash.
                try {
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Gun_07.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same sequence as home: open the about screen, then stop a playing clip and cancel
            // any countdown.
            case R.id.nav_about:
                Intent about = new Intent(Gun_07.this, AboutApp.class);
                startActivity(about);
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
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Rebuilds the field and returns it. The labels double as the keys that onItemSelected matches
     * by string, so renaming one here without changing the matching check there leaves that choice
     * with no effect at all.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();
        // populate spinner custom text items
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The chosen item is read from the spinner rather than from position, and its label
        // decides the branch.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // Off cancels and clears any countdown and hides the time row. This branch is also where
        // the timer field becomes null after a countdown ends or is reset by stop or navigation.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch cancels any running countdown before starting its own, so
            // switching choices restarts the timer rather than running two at once.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first tick on the full value. start() calls onTick
                // almost at once with slightly less than the total left: 15100 ms gives 00:15,
                // while a plain 15000 ms would show 00:14.
                myCountDownTimer = new CountDownTimer(1000 * 15 + 100, 1000) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60, for example 61000 ms gives
                        // 01:01. Every duration here stays under an hour, so the minutes never
                        // wrap.
                        String counterText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(counterText);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Same start rule as the play card: looping follows the checkbox at the
                        // moment the countdown ends, and nothing plays if the clip is not
                        // prepared.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to Off runs the Off branch, which hides the time row and sets
                        // the finished timer's field to null.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            // These are separate ifs rather than else-ifs, but the labels differ, so at most one
            // branch matches a selection.
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms, so the first tick reads 00:30.
                myCountDownTimer = new CountDownTimer(1000 * 30 + 100, 1000) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String counterText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(counterText);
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
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms, so the first tick reads 01:00, then 00:59.
                myCountDownTimer = new CountDownTimer(1000 * 60 + 100, 1000) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String counterText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(counterText);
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
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms, so the first tick reads 02:00.
                myCountDownTimer = new CountDownTimer(1000 * 120 + 100, 1000) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String counterText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(counterText);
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
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms, so the first tick reads 05:00.
                myCountDownTimer = new CountDownTimer(1000 * 300 + 100, 1000) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String counterText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(counterText);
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
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms, so the first tick reads 15:00.
                myCountDownTimer = new CountDownTimer(1000 * 900 + 100, 1000) {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String counterText = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(counterText);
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // A tap is ignored while the clip is loading, has failed, or is re-preparing after
                // a stop. On a paused player, start resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing is only valid while playing, so taps on a stopped or paused clip do
                // nothing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // This also covers a paused clip. For example, paused at 2000 ms, isPlaying is
                // false but the position is above 0, so the clip still stops and rewinds.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync readies the same source again; the prepared listener sets
                    // mpPrepared back to true when it completes.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the loop box also fires onCheckedChanged, which restores the plain
                    // loop icon.
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // to reset the current activity
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.previousIcon:
                // Goes back to the gun list, whereas mediaPreviousIcon goes to the previous clip
                // screen.
                Intent prevActivity = new Intent(Gun_07.this, Gun_Main.class);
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
                startActivity(prevActivity);
                break;

            case R.id.favoriteIcon:
                // Opening favourites leaves playback and any countdown running.
                Intent favouritesIntent = new Intent(Gun_07.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                Intent homeIntent = new Intent(Gun_07.this, ActivityMain.class);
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
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                // Reuses the prevActivity variable declared in the previousIcon case, since all
                // cases of a switch share one scope.
                prevActivity = new Intent(Gun_07.this, Gun_06.class);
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
                startActivity(prevActivity);

                break;

            case R.id.mediaNextIcon:
                // Same stop-and-cancel sequence as the other navigation cases, then opens the next
                // clip's screen.
                Intent nextActivity = new Intent(Gun_07.this, Gun_08.class);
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
                startActivity(nextActivity);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes only the icon; the new loop setting reaches the player on the next start from
        // the play card or a finished countdown.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops the clip and cancels any countdown before release, because after release the player
     * must not be used and a later onFinish would call start on it.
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
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The ads are destroyed before the superclass call, so their views are torn down while the
        // activity is still being destroyed.
        super.onDestroy();
    }
}
