/*
 * Plays one sound streamed from a remote MP3 URL on a screen with play, pause, stop and reset
 * controls, a loop checkbox, a delayed-start timer, a navigation drawer and two ad slots. onCreate
 * builds a single MediaPlayer, and a background task runs the blocking prepare() and sets the
 * volatile mpPrepared flag, which every start call checks first. Each stop path stops the player,
 * clears the flag and calls prepareAsync, so the OnPreparedListener sets the flag again and the
 * same player can be reused until onDestroy releases it. Picking a spinner duration replaces any
 * running CountDownTimer, shows the time left each second, and on finish starts playback with
 * looping taken from the checkbox. It then sets the spinner back to position 0, whose Off branch
 * clears the timer.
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

import static java.util.concurrent.TimeUnit.MILLISECONDS;

public class Police_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    private DrawerLayout drawerlayout;
    private MediaPlayer mp;
    /**
     * Written on the background loading thread and by the prepared listener, and read on the UI
     * thread by the play handlers and timers; volatile makes a write on one thread visible to the
     * others.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    /**
     * Remote source passed to setDataSource on the background thread; the sound is streamed from
     * here and is not bundled with the app.
     */
    String mpUrl = "https://storage.example/v0/b/sounds.example/o/police%2Fpolice_7.mp3?alt=media&token=YOUR_TOKEN";
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private AdView adView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = Police_07.class.getSimpleName();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_07);


        //*******************Code of Banner ad and native ad *********************************************************************************************

        // ads initialized
        AudienceNetworkAds.initialize(this);
        //banner ad
        adView = new AdView(this, this.getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is added to its container before loadAd, so it fills the slot it already
        // occupies once the request returns.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        //native banner add
        loadNativeBanner();

        //*******************Code of Progressbar********************************************************************************************************

        myProgressBar = findViewById(R.id.myProgressBar);

        // One player serves the whole activity; stop paths re-prepare this same instance rather
        // than creating a new one, and onDestroy releases it.
        mp = new MediaPlayer();
        // Needed for the prepareAsync calls on the stop and navigation paths: those return at
        // once, so only this callback can turn mpPrepared back on once the player is ready again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() below blocks until the remote data is ready, so loading runs on a worker
        // thread rather than the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so showing the progress bar is
                // posted there.
                Police_07.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // setAudioAttributes exists only from API 21, so older devices skip it and rely on
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                //Load the sound from the remote URL
                try {
                    // mp was assigned in onCreate and cannot be null here. Until prepare()
                    // returns, mpPrepared stays false and the media buttons do not start it.
                    if (mp != null) {
                        // A data source must be set before prepare; Uri.parse turns the URL string
                        // into the form this overload takes.
                        mp.setDataSource(Police_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare: it returns only when the player can start, or
                        // throws, in which case the line below never runs and the flag stays
                        // false.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each catch only prints the trace; the failure reaches the user through
                    // mpPrepared staying false and the toast posted afterwards.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This catch runs on the worker thread, so it only logs; the message is
                    // shown on the UI thread below.
                    e.printStackTrace();
                }

                // Runs whether loading succeeded or failed, so the progress bar is hidden in both
                // cases.
                Police_07.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // False here means prepare threw one of the caught exceptions, so the user
                        // is told the sound could not be loaded.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

        });

        // ****************************Code for Spinner in timer********************************************************************************************

        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter's item order sets the spinner positions; position 0 must stay "Off" because
        // several handlers reset with setSelection(0).
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // When the spinner exists, setting its listener makes the spinner report its first
        // selection, position 0 "Off", which runs the Off branch and hides the time row.
        if (customSpinner != null) {

            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        //*****************************Code for loop*******************************************************

        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon; looping itself is read from the checkbox each
        // time playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //******************************Media buttons******************************************************************
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //Click listeners of the media buttons
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //**************************Code for Navigation Drawer******************************************************************************************
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer button to the drawer; syncState after adding it as
        // a listener makes the button icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the selected drawer item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //*****************************************Code of Native banner**********************************************************************************
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, this.getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded changes the screen; the other callbacks just log.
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
                // Ignores a callback for any ad other than the one currently held in the field, so
                // a stale or null reference is never inflated.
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

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // Create View, Register All Views and Action Listener For Native Banner Ad
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration on this ad before the new views are registered at
        // the end of this method.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);

        // The layout was inflated with attachToRoot false, so it is added to the container
        // explicitly here.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is built for this ad and container, and the choices container is
        // emptied first so only this one options view sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // Only the title and call-to-action button are registered as clickable; the icon view is
        // passed separately as the ad's icon media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }


    //*******************************Code of Navigation Option Menu******************************************************************

    //If Navigation Drawer is open, onBackPressed will close it

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it go through to the
        // default back handling.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //On item select of Navigation View

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home: {
                // The new screen is started first and playback is stopped after; this activity is
                // not finished, so it stays on the back stack.
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);

                //To Stop music OnNavigation Item
                if (mp.isPlaying()) {
                    // stop leaves the player unable to start until prepared again, so the flag is
                    // cleared and prepareAsync is called; the prepared listener sets the flag once
                    // the player is ready.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Setting the spinner to 0 makes onItemSelected run its Off branch, which nulls
                // the timer and hides the time row; here only cancel and text reset happen
                // directly.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            }

            case R.id.nav_about: {
                Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);

                //To Stop music OnNavigation Item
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

            case R.id.nav_share: {
                // ACTION_SEND with a plain-text type lets any app that accepts shared text receive
                // the subject and body, chosen through the system chooser.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String sub = "Funny Prank Sound Effects | Free Download";
                String body = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            }

            case R.id.nav_rate: {
                try {
                    // The market scheme needs an installed store app to handle it; without one
                    // startActivity throws ActivityNotFoundException, caught below to show a
                    // toast.
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }

        }
        // Runs for every item, including ids not matched above, and returning true marks the item
        // as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Also assigns the customList field. Each label here must match a string tested in
     * onItemSelected exactly, since the timer length is chosen by comparing these names.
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

    //*********************************Code of Coundown Timer****************************************************************************************

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the spinner's current selection; its display name alone decides
        // which branch runs.
        CustomItem currentSelectedTime = (CustomItem) parent.getSelectedItem();

        // Off cancels and drops any running timer and hides the countdown row; nothing is played.
        if (currentSelectedTime.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);


        } else {

            // Each duration branch first cancels any running timer, so only one countdown exists
            // at a time and switching durations restarts the count.
            if (currentSelectedTime.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 15 s plus 100 ms. The first tick comes at start with about 15100 ms left, so
                // toSeconds gives 15 and the text reads 00:15. Later ticks near 14100 and 13100
                // show 00:14 and 00:13, so the small margin keeps each shown second from dropping
                // one below the intended value.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each reduced mod 60: 75000 ms gives 1 minute and
                        // 75 % 60 = 15 seconds, shown as 01:15.
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Playback starts only if the background prepare or a later prepareAsync
                        // has finished; otherwise the countdown ends silently. Looping follows the
                        // checkbox as it is at that moment.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Moving back to "Off" runs onItemSelected's Off branch, which nulls this
                        // timer and hides the time row.
                        customSpinner.setSelection(0);

                    }
                }.start();
            }

            if (currentSelectedTime.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms gives a first tick of 30 s, shown as 00:30; the same extra 100 ms
                // applies.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Same finish as the other durations: start if prepared, set looping from
                        // the checkbox, then go back to Off.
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

            if (currentSelectedTime.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms: toMinutes gives 1 and 60 % 60 = 0 seconds, so the first tick shows
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);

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

            if (currentSelectedTime.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms: 2 minutes and 120 % 60 = 0, so the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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

            if (currentSelectedTime.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms: 5 minutes and 300 % 60 = 0, so the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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

            if (currentSelectedTime.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms: 15 minutes and 900 % 60 = 0, so the first tick shows 15:00; the
                // minutes mod 60 never wraps, since no option reaches an hour.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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
     * becomes empty.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    //*******************************************************************************************************************************

    @Override
    public void onClick(View v) {
        // One handler serves every media card and icon, dispatching on the clicked view's id.
        switch (v.getId()) {
            case R.id.ResetCard: {
                //Code to Repeat Activity

                Intent intent = getIntent();

                // Restarting with this activity's own intent and then finishing makes a fresh
                // instance load the sound again, while onDestroy releases the current player.
                startActivity(intent);

                finish();

                break;
            }

            case R.id.playSoundCard:
                //Code for Loop

                if (mpPrepared && checkBox1.isChecked()) {
                    // This call runs only once prepare() has finished on the background thread;
                    // before that a press does nothing.
                    mp.start();
                    // Looping is set after start, from the checkbox; with the box unchecked the
                    // sound plays once.
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:

                //Code to pause music
                if (mp.isPlaying()) {
                    // Pause keeps the position, so the next play press resumes from there rather
                    // than from the start.
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                //code to stop music
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // Clearing the flag before prepareAsync makes play presses do nothing until
                    // the prepared listener reports the player ready again.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also fires onCheckedChanged, which puts the loop icon back to its
                    // default image.
                    checkBox1.setChecked(false);
                }

                // The timer is cancelled even when nothing was playing, so Stop also aborts a
                // pending delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.favoriteIcon:

                // Opens the favourites screen without stopping playback or the timer.
                Intent favoriteIntent = new Intent(this, Favourites.class);
                startActivity(favoriteIntent);

                break;

            case R.id.previousIcon: {
                //To Stop music from mp3
                if (mp.isPlaying()) {
                    // Playback and the timer are stopped before leaving, since this activity
                    // remains open behind the next screen.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Goes back to the category's main list screen.
                Intent intentPrevious = new Intent(this, Police_Main.class);
                startActivity(intentPrevious);
                break;
            }

            case R.id.homeIcon:
                //To Stop music from mp3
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

                // Opens the app's main screen after stopping playback and the timer.
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);

                break;

            case R.id.mediaPreviousIcon: {
                //To Stop music from mp3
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

                // Opens the previous sound's screen after stopping this one.
                Intent intent = new Intent(this, Police_06.class);
                startActivity(intent);
                break;
            }
            case R.id.mediaNextIcon: {
                //To Stop music from mp3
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

                // Opens the next sound's screen after stopping this one.
                Intent nextSoundIntent = new Intent(this, Police_08.class);
                startActivity(nextSoundIntent);

                break;

            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox itself rather than the passed flag; both give the same state here.
        // The icon shows whether a single sound will repeat.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }
    }

    //Code to stop music onDestroy of Activity

    @Override
    protected void onDestroy() {
        // The player is stopped and then released.
        if (mp.isPlaying()) {
            // A paused or never-started player is not stopped here; release below frees it in any
            // state.
            mp.stop();
        }
        // Cancelling keeps a pending onFinish from calling start on a player that is about to be
        // released.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();

        }
        // After release the player must not be used; each of its uses in this activity is reached
        // from this instance's callbacks or timers, and the timer was cancelled above.
        mp.release();
        // Both ad objects are destroyed with the activity, each checked for null first.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
