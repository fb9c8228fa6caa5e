/*
 * Plays one bundled air-horn clip with play, pause, stop, loop and delayed-start controls, and
 * shows Audience Network banner and native ads around it. onCreate creates the MediaPlayer on a
 * background executor while the UI thread wires the spinner, the buttons and the navigation
 * drawer. The player and its readiness flag are shared with every handler: play starts only while
 * mpPrepared is true, and each stop clears the flag and re-prepares asynchronously so the prepared
 * listener can set it again. A spinner choice starts a CountDownTimer whose onFinish plays the
 * clip and resets the spinner to "Off", which in turn cancels the timer and hides the countdown
 * row.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selections, view clicks and the loop
 * checkbox, so each handler tells its sources apart by item or view ID.
 */
public class Air_Horn_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    /**
     * Written once on the executor thread and read on the UI thread, hence volatile; it stays null
     * until MediaPlayer.create returns and is set back to null in onDestroy.
     */
    private volatile MediaPlayer mp;
    /**
     * Gate for every mp.start() call; it is cleared before each prepareAsync and set again by the
     * prepared listener, so a tap during re-preparation does nothing.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * Holds the one delay timer at a time; each spinner branch cancels and nulls the previous
     * timer before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/example-bucket.appspot.com/o/air-horn%2Fair_horn_1.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    private  ProgressBar myProgressBar;

    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "Air_Horn_01";


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_01);

        /*-------------------Meta Audience Banner Ad Load Start------------------------------*/
        AudienceNetworkAds.initialize(this);
        // The banner is created in code with the ad unit ID from string resources and added to the
        // banner_container layout before loading starts.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        /*-------------------Meta Audience Banner Ad Load End------------------------------*/

        /*-------------------META Audience Native Ad Load Start------------------------------*/
        loadNativeBanner();
        /*-------------------META Audience Native Ad Load End------------------------------*/


        myProgressBar = findViewById(R.id.myProgressBar);
        // A single-thread executor keeps MediaPlayer.create off the UI thread; the progress bar is
        // shown before it and hidden after it, each change posted back with runOnUiThread because
        // views may only be touched on the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Until this assignment runs, mp is null, so the handlers check it, and start it
                // only once mpPrepared is set.
                mp =  MediaPlayer.create(getApplicationContext(),R.raw.air_horn_1);
                // This listener only matters after a stop: every stop path calls prepareAsync, and
                // this callback is what turns playback back on.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // MediaPlayer.create returns a player that is already prepared, so the flag is set
                // right away instead of waiting for onPrepared.
                mpPrepared = true;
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
        CustomAdapter customAdapter = new CustomAdapter(Air_Horn_01.this, customList);
        // The adapter shows the labels built by getCustomList; once the listener is set, the
        // spinner also reports its initial position 0, so the "Off" branch runs first and hides
        // the countdown row.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);

        }

        checkBox1 = findViewById(R.id.checkBox1);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard, pauseCard, stopCard, resetCard;
        playSoundCard = findViewById(R.id.playSoundCard);
        pauseCard = findViewById(R.id.PauseCard);
        stopCard = findViewById(R.id.StopCard);
        resetCard = findViewById(R.id.ResetCard);

        ImageView previousIcon, favoriteIcon, rateIcon, shareIcon, mediaPreviousIcon, homeIcon, mediaNextIcon;
        favoriteIcon = findViewById(R.id.favoriteIcon);
        rateIcon = findViewById(R.id.rateIcon);
        shareIcon = findViewById(R.id.shareIcon);
        previousIcon = findViewById(R.id.previousIcon);
        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        homeIcon = findViewById(R.id.homeIcon);
        mediaNextIcon = findViewById(R.id.mediaNextIcon);

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Only the loop icon reacts to the checkbox right away; its state is read again each time
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();

        // Links the toolbar's navigation button to the drawer; syncState sets the toggle icon to
        // match whether the drawer is currently open.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry while this screen is showing.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // A callback for any ad other than the current nativeBannerAd is ignored, so only
                // the ad this activity requested gets inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        // Loading is asynchronous; the ad views are only built later in onAdLoaded through
        // inflateAd.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is inflated with the container as parent but not attached, so its layout
        // params resolve, and is then added explicitly.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Air_Horn_01.this, nativeBannerAd, nativeAdLayout);
        // Clearing the choices container first means repeated inflations never stack more than one
        // AdOptionsView.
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
        // INVISIBLE rather than GONE keeps the button's space, so the banner's layout does not
        // shift when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view is passed as the ad's icon MediaView; of the views shown, only the title
        // and the call-to-action button are registered as clickable.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the activity once the drawer is closed.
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
            // Home opens the main screen, then stops any playing clip and any running countdown so
            // nothing keeps playing behind the new screen.
            case R.id.nav_home:
                Intent intent = new Intent(Air_Horn_01.this, ActivityMain.class);
                startActivity(intent);
                // After stop() the player can't start again until it is prepared, so the flag is
                // cleared and prepareAsync is started; the prepared listener sets the flag back.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled but not nulled here; setSelection(0) fires the "Off"
                // branch of onItemSelected, which nulls it and hides the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The market: URI needs an app that handles it; when none is installed,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(shareIntent,"Share with:"));
                break;

            case R.id.nav_about:
                Intent intentAbout = new Intent(Air_Horn_01.this, AboutApp.class);
                startActivity(intentAbout);
                if (mp != null && mp.isPlaying()) {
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
        // The drawer is closed and the selection consumed for every item, including IDs that match
        // no case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Spinner Code Starts here
    private ArrayList<CustomItem> getCustomList() {
        // Order matters: index 0 must be "Off", because every reset path calls setSelection(0),
        // and each label must match a string tested in onItemSelected.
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
        // The label of the selected item decides which branch runs, rather than the position, so
        // renaming a label in getCustomList needs the same change here.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        String clickedSpinnerItem = clickedItem.getSpinnerItemName();

        // "Off" only cancels and hides; it is also the branch reached whenever a finished or
        // stopped timer resets the spinner.
        if (clickedSpinnerItem.equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {

            //--------------------------CountDown Timer 15sec Code Starts---------------------------
            if (clickedSpinnerItem.equals("15sec")) {
                // Cancelling the old timer first ensures two timers never run at once when the
                // user switches delays.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms makes the first tick read a full second: onTick runs right away
                // with about 15100 ms left, toSeconds truncates that to 15, and the label shows
                // "00:15" instead of "00:14".
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60; for example 75000 ms left
                        // gives 1 minute and 75 % 60 = 15 seconds, shown as "01:15".
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                        timeView.setText(hms);

                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // When the timer runs out, the clip starts only if the player is prepared;
                        // the checkbox decides whether it loops.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning the spinner to "Off" re-enters onItemSelected, which nulls the
                        // finished timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            //--------------------------CountDown Timer 15sec Code Ends---------------------------

            //--------------------------CountDown Timer 30sec Code Starts---------------------------
            if (clickedSpinnerItem.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms makes the first tick show "00:30".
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
            //--------------------------CountDown Timer 30sec Code Ends---------------------------

            //--------------------------CountDown Timer 1min Code Starts---------------------------
            if (clickedSpinnerItem.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms gives 1 minute and 0 seconds on the first tick, shown as "01:00".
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
            //--------------------------CountDown Timer 1min Code Ends---------------------------

            //--------------------------CountDown Timer 2min Code Starts---------------------------
            if (clickedSpinnerItem.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms first shows "02:00".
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
            //--------------------------CountDown Timer 2min Code Ends---------------------------

            //--------------------------CountDown Timer 5min Code Starts---------------------------
            if (clickedSpinnerItem.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms first shows "05:00".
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
            //--------------------------CountDown Timer 5min Code Ends---------------------------

            //--------------------------CountDown Timer 15min Code Starts---------------------------
            if (clickedSpinnerItem.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms first shows "15:00"; the modulo on minutes has no effect at this
                // length.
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
            //--------------------------CountDown Timer 15min Code Ends---------------------------
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //Spinner Code Ends here
    @SuppressLint("ResourceType")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playSoundCard:

                // Play does nothing while mpPrepared is false, for example right after a stop and
                // before re-preparation finishes; looping is applied only at this moment, so
                // toggling the checkbox during playback takes effect on the next start.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause keeps the position, so a later play resumes from where it stopped.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second test also covers a paused clip: it is not playing, but a prepared
                // player with a position past zero has started before and still needs stopping.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also fires onCheckedChanged, which switches the icon back
                    // to the plain repeat drawable.
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending delay even when nothing is playing, so a timer set
                // before the stop can't start the clip afterwards.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                break;

            case R.id.ResetCard:
                // Reset relaunches this activity with its own intent and finishes the current
                // instance, whose onDestroy releases the player and ads.
                startActivity(getIntent());
                finish();
                Toast.makeText(this, "refresh", Toast.LENGTH_SHORT).show();

                break;

            case R.id.favoriteIcon:
                Intent intentFavorite = new Intent(Air_Horn_01.this, Favourites.class);
                startActivity(intentFavorite);
                break;

            case R.id.mediaPreviousIcon:
                // Before opening another sound screen, playback and countdown are stopped the same
                // way as for drawer navigation, so the old clip does not keep playing behind the
                // new screen.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                Intent previousMedia = new Intent(Air_Horn_01.this, Air_Horn_13.class);
                startActivity(previousMedia);
                break;

            case R.id.mediaNextIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                // Next goes to Air_Horn_02, while previous goes to Air_Horn_13.
                Intent nextMedia = new Intent(Air_Horn_01.this, Air_Horn_02.class);
                startActivity(nextMedia);
                break;

            case R.id.previousIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                // The back arrow in the layout opens the Air_Horn_Main screen.
                Intent previousIntent = new Intent(Air_Horn_01.this, Air_Horn_Main.class);
                startActivity(previousIntent);
                break;

            case R.id.homeIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);

                }
                Intent intentHome = new Intent(Air_Horn_01.this, ActivityMain.class);
                startActivity(intentHome);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The listener reads checkBox1 itself rather than its boolean argument; only checkBox1 is
        // registered with it.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback stops first, then the timer is cancelled so its onFinish can't call start on a
        // player that is released a moment later.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player can't be used again, and mp is set to null so the null checks
        // in the handlers skip it.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Both ad objects are destroyed before the superclass call.
        super.onDestroy();
    }
}
