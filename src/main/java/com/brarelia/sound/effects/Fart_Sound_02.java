/*
 * Plays one remote sound clip on a screen that also shows a banner ad, a native banner ad and a
 * navigation drawer. onCreate builds the ads, creates a MediaPlayer and prepares it on a
 * background thread, and wires every card, icon, spinner and checkbox to this activity as
 * listener. The mpPrepared flag is shared by all paths: play, the countdown finish and stop check
 * it before touching the player. Choosing a delay in the spinner starts a CountDownTimer whose
 * finish plays the clip, once or looping depending on the checkbox. Navigation, stop and onDestroy
 * stop the player, cancel the timer and put the display back to its default before leaving.
 */
package com.brarelia.sound.effects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for drawer items, spinner selections, view clicks and checkbox changes, so
 * each callback below tells its sources apart by menu item id or view id.
 */
public class Fart_Sound_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    //Ads
    private AdView adView;
    /**
     * Kept as a field because the load callback compares the ad it receives against it and
     * onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Found in inflateAd only once the native ad has loaded, so it stays null until then.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = Fart_Sound_02.class.getSimpleName();

    //Media Player
    private MediaPlayer mp;
    /**
     * Written on the streaming thread and in the prepared callback, and read on the UI thread by
     * play, stop and the timers, so volatile makes each write visible across threads; true means
     * start() may be called.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote address of the clip that the background task hands to setDataSource.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-sound%2Ffart_sound_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Shown while the clip is being buffered and hidden once preparation ends, whether it worked
     * or not.
     */
    private ProgressBar myProgressBar;

    //Sound Timer
    private TextView timeView;
    /**
     * Row that holds the countdown text; visible only while a delay other than Off is selected.
     */
    private LinearLayout LL_TimeView;
    /**
     * At most one timer runs at a time: every new selection cancels and nulls the previous one
     * before starting its own.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Spinner entries built by getCustomList; index 0 is Off, which the code relies on when it
     * calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Loop option, read each time playback starts rather than applied to a clip that is already
     * playing.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;

    //Menu drawer
    private DrawerLayout drawerlayout;

    /**
     * Builds the screen in a fixed order: layout first so findViewById works, then ads, then the
     * player and its background preparation, then the timer controls, buttons and drawer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_sound_02);

        // Initializes the ad SDK before any ad object is created or asked to load.
        AudienceNetworkAds.initialize(this);
        // Banner ad created in code with the unit id from resources and added to the banner
        // container before it loads.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Stored in the field before loadNativeBanner so the load callback can match the ad it
        // receives against this instance.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        loadNativeBanner();

        //Media Player
        myProgressBar = findViewById(R.id.myProgressBar);

        // Player is created here on the UI thread in the Idle state so that the background task
        // can set its data source.
        mp = new MediaPlayer();
        // Sets mpPrepared again each time a later prepareAsync finishes, after stop, previous,
        // next, home or drawer navigation.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Stream Media
        Executor executor = Executors.newSingleThreadExecutor();
        // Runs on a single background thread because prepare() blocks while the stream buffers,
        // which would freeze the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the spinner visibility is posted
                // back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });


                // AudioAttributes exists only from API 21 up, so older devices rely on the stream
                // type set below.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().
                            setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).
                            setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                // Any failure, such as a network error or a bad state, is printed and leaves
                // mpPrepared false, which the block after it turns into a toast.
                try {
                    if (mp != null) {
                        // setDataSource must happen in the Idle state and before prepare; the URI
                        // is resolved with this activity as the context.
                        mp.setDataSource(Fart_Sound_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; on return the player is in the Prepared state and
                        // start() is allowed.
                        mp.prepare(); // might take long! (for buffering, etc)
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

                // Runs after the try block on every outcome, so the progress bar is always hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Only when preparation failed does the user see the error toast; play
                        // then does nothing because mpPrepared stays false.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        //Sound Timer
        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter wraps the same list object that getCustomList also stores in the field.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // The spinner is wired only if the layout has it; when it is missing, no delay can be
        // chosen.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox drives only the loop icon here; its checked state is read when playback
        // starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);
        ImageView backIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine clickable views share this activity as listener and are told apart in onClick
        // by view id.
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);

        //Navigation Drawer : Ham Menu
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Must come before the ActionBarDrawerToggle so the toolbar is the action bar the toggle
        // binds to.
        setSupportActionBar(toolbar);

        // Raises the drawer above sibling views so its items get touches.
        navigationView.bringToFront();

        // The toggle shows the menu icon on the toolbar and opens or closes the drawer; syncState
        // makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        //Navigation Drawer : navigationView
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the current item when the drawer is first opened.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Builds a listener whose onAdLoaded hands the ad to inflateAd, then starts an async load; the
     * other callbacks only log.
     */
    private void loadNativeBanner(){

        // Set a listener to get notified on changes or when the native ad is loaded.
        NativeAdListener nativeBannerAdListener = new NativeAdListener() {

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

                // Ignores callbacks for any ad other than the one stored in the field, and does
                // nothing once that field is null.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Ad into the screen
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
                        .withAdListener(nativeBannerAdListener)
                        .build());
    }

    /**
     * Binds the loaded native banner to an inflated layout: clears any earlier registration, adds
     * the view to the container, fills the texts and makes the title and button clickable.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any views registered earlier for this ad so it can be bound to the new layout.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflating with the container as parent but without attaching lets its layout params
        // apply, and the view is then added once by the next step.
        LayoutInflater inflater = LayoutInflater.from(Fart_Sound_02.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Adds the inflated ad view to the container; a second call would add a second copy next
        // to it.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is the ad choices control that is placed in its own container inside
        // the ad layout.
        AdOptionsView adOptionsView = new AdOptionsView(Fart_Sound_02.this, nativeBannerAd, nativeAdLayout);
        // Emptying the container first keeps exactly one options view in it even if it already
        // held children.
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

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call to action are clickable; the social context and sponsored
        // label are not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon MediaView is passed apart from the clickable list so the SDK fills it with the
        // ad icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }

    /**
     * The first back press closes an open drawer, and only with the drawer closed does back leave
     * the activity.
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
     * Handles drawer items: Home and About stop the sound and timer and open their screen, Share
     * and Rate start outside intents; the drawer closes in every case and true marks the item as
     * handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // A stopped player cannot start again until it is prepared, so mpPrepared is
                // cleared and prepareAsync rebuffers the clip in the background; the prepared
                // listener sets the flag back.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancels a running countdown so it does not fire after leaving, resets the clock
                // text and moves the spinner back to Off.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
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
            case R.id.nav_share:
                // Plain-text share sent through a chooser so the user picks the app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String subject = "Funny Prank Sound Effects | Free Download";
                String body = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " +
                        "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_rate:
                // Opens the store listing through its market URI; with no app to handle it,
                // startActivity throws ActivityNotFoundException and a toast is shown.
                try {
                    Intent ratingIntent = new Intent(Intent.ACTION_VIEW);
                    ratingIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(ratingIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
        // Runs after every case, including ids that match none of them.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the spinner entries in display order; each label must match a string compared in
     * onItemSelected or choosing it starts no timer.
     */
    private ArrayList<CustomItem> getCustomList(){
        // Replaces the field with a new list each call, and onCreate then assigns the same list
        // again.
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
     * Turns the spinner label into a delay: Off cancels any timer and hides the clock row; every
     * other label cancels the old timer and starts a new one that counts down and then plays the
     * clip.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the parent's current selection, not from position, so it matches
        // whatever the spinner now shows.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        String clickItemName = clickItem.getSpinnerItemName();

        // Labels are compared by exact string; a label matching none of the checks leaves the old
        // timer running.
        if (clickItemName.equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }else{
            // Each branch below differs only in its start value: label seconds times 1000 plus
            // 100.
            if (clickItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first shown value at the full time, because toSeconds
                // truncates: 15100 ms gives 15 and shows 00:15, where a first tick a few ms below
                // 15000 would show 00:14; ticks come about every 1000 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes mod 60 and seconds mod 60 make mm:ss, e.g. 125000 ms gives 2 and
                        // 125 mod 60 = 5, shown as 02:05.
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // On finish the clock returns to its default text before playback starts.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Plays only when the clip is prepared; with the loop box checked
                        // setLooping(true) repeats the clip, otherwise it plays once, and an
                        // unprepared player is left untouched.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Setting Off again fires onItemSelected with Off, which hides the clock
                        // row and clears the finished timer.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            // Same pattern for 30 s: 30100 ms shows 00:30 on the first tick.
            if (clickItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
            // Same pattern for 1 min: 60100 ms gives 1 minute and 60 mod 60 = 0 seconds, shown as
            // 01:00.
            if (clickItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
            // Same pattern for 2 min: 120100 ms shows 02:00.
            if (clickItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
            // Same pattern for 5 min: 300100 ms shows 05:00.
            if (clickItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
            // Same pattern for 15 min: 900100 ms gives 15 minutes and 900 mod 60 = 0, shown as
            // 15:00.
            if (clickItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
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
     * Required by the listener interface; nothing happens when the selection disappears, so a
     * running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches on view id: play, pause, stop and reset control the sound on this screen, and the
     * icons open other screens, stopping the sound and timer first for every one except favorites.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Same play rule as the timer finish: nothing happens until preparation has
                // succeeded.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only in the Started state; the position is kept, so play resumes from
                // there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stops when playing, or when paused mid-clip (prepared with a position above 0);
                // stopping also clears the loop box so the next play is single unless it is
                // checked again.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Rebuffers in the background after stop; play presses before the prepared
                    // callback fires are ignored.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending countdown, so the clip does not start later by
                // itself.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current one, so the
                // new one streams and prepares the clip again.
                startActivity(getIntent());
                finish();
                break;
            case R.id.mediaPreviousIcon:
                // Previous, next, back and home share the same teardown as the drawer items: stop
                // and rebuffer the player, cancel the timer, reset the clock and spinner.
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
                // Opens the previous clip's screen; this activity is not finished, so it stays on
                // the back stack.
                Intent prevIntent = new Intent(this, Fart_Sound_01.class);
                startActivity(prevIntent);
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
                Intent nextIntent = new Intent(this, Fart_Sound_03.class);
                startActivity(nextIntent);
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
                Intent categoryIntent = new Intent(this, Fart_Sound_Main.class);
                startActivity(categoryIntent);
                break;
            // Favorites opens without stopping playback or the countdown.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            // Last case, so no break is needed.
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
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
        }
    }

    /**
     * Only swaps the loop icon to match the box; looping of a clip that is already playing does
     * not change until play is pressed again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox field rather than the isChecked argument; both give the same value
        // since this listener is set only on checkBox1.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops sound and timer before releasing the player, then destroys both ads, and calls the
     * superclass last.
     */
    @Override
    protected void onDestroy() {
        // stop is called only while playing; release below frees the player in any state.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling the timer keeps its onFinish from calling start on a released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again.
        mp.release();
        // The null checks cover ads that were never created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
