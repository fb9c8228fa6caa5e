/*
 * Plays one remote sound effect with play, pause, stop and reload controls, an optional delayed
 * start chosen from a spinner, and a loop toggle, alongside a banner ad, a native banner ad and a
 * navigation drawer. onCreate wires the views, starts both ad loads and hands MediaPlayer
 * preparation to a background thread, which sets the volatile mpPrepared flag that every play path
 * checks before calling start. Outside onDestroy, each stop is followed by prepareAsync, whose
 * listener sets the flag again, so the same player can be replayed without being rebuilt. The
 * spinner drives one CountDownTimer at a time held in myCountDownTimer. Its onFinish plays the
 * sound and moves the spinner back to position 0, which cancels and clears the timer through
 * onItemSelected. Navigating away stops playback and cancels the timer first, and onDestroy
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for the drawer menu, the timer spinner, every clickable card
 * and icon, and the loop check box, so each callback below tells its sources apart by view id or
 * by the selected item's name.
 */
public class Scary_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote audio source, read only by setDataSource on the executor thread, so changing it after
     * onCreate has started that task has no effect.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scary%2Fscary_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * Holds at most one delayed-start countdown. Each timed spinner choice cancels the previous
     * timer before creating a new one, and the Off branch sets the field back to null. Other paths
     * cancel without nulling, so a non-null value may refer to a timer that has already been
     * cancelled.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Created in onCreate and prepared on the background executor; taps start it only once
     * mpPrepared is set.
     */
    private MediaPlayer mp;
    /**
     * Written on the executor thread and by the prepared listener, and read on the main thread by
     * each play path, so it is volatile. It is cleared before each prepareAsync, so a tap made
     * during re-preparation does not start a player that is not ready.
     */
    private volatile boolean mpPrepared;
    /**
     * Visible only while the background prepare runs.
     */
    private ProgressBar myProgressBar;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Used only as the log tag for the ad callbacks.
     */
    private final String TAG = "Scary_11";
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    /**
     * Contains the countdown text. It is shown when a timed option is chosen and hidden again by
     * the Off branch of onItemSelected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Spinner entries. Position 0 must stay Off, because several paths reset the spinner with
     * setSelection(0) to clear the timer.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Read at each moment playback starts to decide looping, so toggling it while a countdown runs
     * changes how the delayed start plays.
     */
    private CheckBox checkBox1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scary_11);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Banner ads
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is created in code and added to this container, because the layout holds only
        // the slot for it.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Load the ad into the AdView.
        adView.loadAd();

        // Loading is asynchronous. The ad views are built later in inflateAd, called from the load
        // listener.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created before the executor starts, so the background task, the listeners and the click
        // handlers all share this one instance.
        mp = new MediaPlayer();
        // Sets the flag when a prepareAsync started by the stop or navigation paths completes. The
        // first load uses the blocking prepare below and sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //prepare the media player off the main thread while showing the progress bar
        Executor executor = Executors.newSingleThreadExecutor();

        // A single-thread executor runs this one task, so the network fetch and the blocking
        // prepare stay off the main thread and the UI keeps responding.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the main thread, so the progress bar is shown by
                // posting back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //setAudioAttributes is available from API level 21
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any caught exception skips the remaining setup and leaves mpPrepared false. Play
                // taps then do nothing, and the final runnable shows the toast.
                try {
                    if (mp != null) {
                        // The data source must be set before prepare can be called on a newly
                        // created player.
                        mp.setDataSource(Scary_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the remote stream is ready to play or
                        // preparation fails.
                        mp.prepare();
                        // Set directly here, so the flag is already true when the runnable posted
                        // below checks it.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Only exceptions other than the three listed above reach this branch. Like
                    // those three, they are just printed; the toast is shown below.
                    e.printStackTrace();
                }

                // Posted after the try block whatever its outcome, so the progress bar is hidden
                // on both success and failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //hide progress bar when operation done
                        myProgressBar.setVisibility(View.GONE);
                        // If prepare throws, for example an IOException when the server cannot be
                        // reached, the flag stays false and this toast appears.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);

        customList = getCustomList();

        // The adapter is built from customList, whose order fixes the positions that
        // setSelection(0) relies on.
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Registered here so that every later toggle, including the programmatic uncheck in the
        // stop path, updates ic_loop.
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

        // Every card and icon shares this activity as its click listener, and onClick dispatches
        // on the view id.
        playSoundCard.setOnClickListener(this);

        PauseCard.setOnClickListener(this);

        StopCard.setOnClickListener(this);

        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above the content so that its items receive touches.
        navigationView.bringToFront();
        // The toggle connects the toolbar's drawer icon to the drawer. syncState then matches the
        // icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the current item when the menu first opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a single native banner ad. The listener only logs events, apart from onAdLoaded,
     * which builds the views.
     */
    private void loadNativeBanner() {
        // Kept in a field so that onAdLoaded can compare it with the loaded ad and onDestroy can
        // destroy it.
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
                // Only inflate the ad this listener was registered for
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
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the ad view inside native_banner_ad_container from the loaded ad's metadata and
     * registers its clickable parts. Each call inflates and adds a fresh view to the container.
     * The parameter shadows the field, and onAdLoaded passes the field itself.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // inflate was told not to attach, so it returned the LinearLayout root that the cast above
        // needs. If it had attached, it would have returned the container, so the view is added
        // here instead.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so that the choices container holds only this one options view.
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
        // Only the title and the call-to-action button are registered as clickable, and the media
        // view is passed as the ad's icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch ends by closing the drawer and returning true, which marks the item as
        // handled. Ids outside these four cases only close the drawer.
        switch (item.getItemId()) {
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                // Only a playing player is stopped, and a paused one keeps its state. After stop
                // the player cannot start until it is prepared again, so prepareAsync follows and
                // the flag stays false until the prepared listener sets it.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel alone leaves myCountDownTimer set. setSelection(0) routes to the Off
                // branch of onItemSelected, which nulls the timer and hides the countdown when the
                // selection actually changes.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                // The new activity is started without finishing this one, so this instance stays
                // on the back stack.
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
            case R.id.nav_rate:
                // ACTION_VIEW with a market URI throws ActivityNotFoundException when no installed
                // app can handle it, and the catch below turns that into a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // share app
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain-text sends.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Also assigns the field as a side effect. The names added here must match the literals
     * compared in onItemSelected, or choosing them does nothing.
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
     * Compares the selected item's name with fixed labels. Each timed label replaces any running
     * timer with a new one whose length is that label's duration plus 100 ms, ticking once per
     * second.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the spinner's current selection, not from position, so the label
        // decides the branch.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels and clears any timer and hides the countdown, but it leaves the player's
        // state unchanged.
        if (clickedItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;

            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItemName.equals("15sec")) {
                //cancel timer and reset it when change spinner selection each time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms with a 1000 ms interval. The first tick sees about 15100 ms, which
                // truncates to 15 seconds and reads 00:15. The extra 100 ms keeps that first
                // truncated value from falling to 14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The display shows whole minutes and the remaining seconds. For 9400 ms,
                        // toMinutes gives 0 and toSeconds gives 9, so the text is 00:09.
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //play mp loop when checkBox1 is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            // The flag guard skips playback entirely if preparation failed or a
                            // prepareAsync is still running. The spinner is still reset below.
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            //play sound without loop when checkBox1 is not checked
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving the spinner back to Off triggers onItemSelected, which nulls
                        // myCountDownTimer and hides LL_TimeView.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }

            if (clickedItemName.equals("30sec")) {
                //cancel timer and reset it when change spinner selection each time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first tick of 00:30, then 00:29 about one second later.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //play mp loop when checkBox1 is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            //play sound without loop when checkBox1 is not checked
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returns the spinner to Off, which clears this finished timer through
                        // onItemSelected.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if (clickedItemName.equals("1min")) {
                //cancel timer and reset it when change spinner selection each time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes gives 1 and 60 % 60 is 0, so the first tick reads 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //play mp loop when checkBox1 is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            //play sound without loop when checkBox1 is not checked
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if (clickedItemName.equals("2min")) {
                //cancel timer and reset it when change spinner selection each time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms reads 02:00 on the first tick. At 75100 ms, toMinutes gives 1 and 75 %
                // 60 gives 15, so it reads 01:15.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //play mp loop when checkBox1 is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            //play sound without loop when checkBox1 is not checked
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if (clickedItemName.equals("5min")) {
                //cancel timer and reset it when change spinner selection each time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms reads 05:00 on the first tick.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //play mp loop when checkBox1 is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            //play sound without loop when checkBox1 is not checked
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if (clickedItemName.equals("15min")) {
                //cancel timer and reset it when change spinner selection each time
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: toMinutes gives 15 and 900 % 60 is 0, so it reads 15:00. The % 60 on
                // minutes would only wrap past an hour, and no option is that long.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        //play mp loop when checkBox1 is checked
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            //play sound without loop when checkBox1 is not checked
                            mp.start();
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
     * Left empty, so losing the selection neither cancels nor starts a timer.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                //play mp loop when checkBox1 is checked
                if (mpPrepared && checkBox1.isChecked()) {
                    // Starting a paused player resumes from its position, while a player that has
                    // finished without looping plays again from the beginning.
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    //play sound without loop when checkBox1 is not checked
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // pause is called only while playing, so tapping again on an already paused player
                // does nothing.
                if (mp.isPlaying()) {
                    //pause the media player if media player playing
                    mp.pause();

                }
                break;
            case R.id.StopCard:

                // This also stops a paused player, since a prepared player whose position is past
                // 0 has played before. Example: play, then pause at 400 ms, then tap stop.
                // isPlaying is false, but 400 > 0, so this branch runs.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Unchecking the box fires onCheckedChanged, which switches ic_loop back to
                    // the repeat icon.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                //reload current activity
                startActivity(getIntent());
                finish();
                break;

            // This case, homeIcon, mediaNextIcon and previousIcon each stop playback and reset the
            // timer in the same way before opening another screen. This activity is not finished
            // here.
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
                startActivity(new Intent(this, Scary_10.class));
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
                startActivity(new Intent(this, Scary_12.class));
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
                startActivity(new Intent(this, Scary_Main.class));
                break;
            // Opens the favourites screen without stopping playback or cancelling a running
            // countdown.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));

                break;
        }
    }

    /**
     * Reads checkBox1 instead of isChecked, which gives the same value because only checkBox1
     * registers this listener. Only the icon changes here, and looping is applied the next time
     * playback starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //change checkBox1 icon according to the status
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // stop is called only while playing, and release below frees the player in any state.
        if (mp.isPlaying()) {
            mp.stop();
        }

        // The timer is cancelled before the player is released, so a pending onFinish cannot call
        // start on a released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // The field still points at the released player afterwards, so nothing may use mp once
        // this has run.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Called last, after this activity's own resources have been freed.
        super.onDestroy();
    }

}
