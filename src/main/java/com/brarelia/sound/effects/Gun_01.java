/*
 * Runs one sound screen: the gun_1 clip is loaded into a MediaPlayer on a background executor, and
 * the activity itself handles every click, checkbox, spinner and drawer event. Playback is gated
 * by mp and the volatile mpPrepared flag: play only starts while mpPrepared is true, and every
 * stop path clears it and calls prepareAsync, whose onPrepared listener sets it again. A spinner
 * choice builds a CountDownTimer whose onFinish starts the clip, looping if the checkbox is
 * ticked, then selects "Off", which re-enters onItemSelected to drop the timer and hide the clock.
 * Meta Audience Network banner and native banner ads are loaded in onCreate and destroyed with the
 * player in onDestroy.
 */
package com.brarelia.sound.effects;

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
 * Implements the drawer, spinner, click and checkbox listener interfaces, so each widget registers
 * this activity and all events arrive in the methods below, dispatched by view or menu id.
 */
public class Gun_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Loop switch: its checked state is read each time playback starts, at the play button and at
     * the end of a countdown, to choose setLooping(true) or setLooping(false).
     */
    private CheckBox checkBox1;
    /**
     * The native banner currently loading or shown; onAdLoaded compares its callback argument
     * against this field, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private AdView adView;
    /**
     * Written on the executor thread in onCreate and read on the UI thread; volatile makes that
     * write visible across threads. It stays null until MediaPlayer.create returns.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while mp can be started: set after creation, cleared by every stop path before
     * prepareAsync, and set again by the onPrepared listener. Play requests made while it is false
     * do nothing.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/gun%2Fgun_1.mp3?alt=media&token=YOUR_TOKEN";
    private DrawerLayout drawerlayout;

    /**
     * Container for the countdown readout; shown while a timed choice is running and hidden when
     * the spinner is at "Off".
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * The single running countdown, or null; each new spinner choice cancels and drops the
     * previous one first, so two timers never both start the clip.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Spinner entries in display order; position 0 has to stay "Off" because every reset calls
     * setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Shows the loop state icon, swapped in onCheckedChanged.
     */
    private ImageView ic_loop;
    /**
     * Log tag used by the native ad listener messages.
     */
    private final String TAG = "Gun_01";


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, including the lookup of the
        // banner container.
        setContentView(R.layout.gun_01);

        //-----Meta Banner at Bottom------
        AudienceNetworkAds.initialize(this);
        // The SDK is initialised before the AdView is built; the 50dp-high banner uses the
        // placement id from string resources and is added to banner_container before loading.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // loadAd is asynchronous; the banner fills the container when the ad arrives.
        adView.loadAd();

        // The native banner also loads asynchronously; its views are only built when onAdLoaded
        // fires.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // Using thread to create MediaPlayer object as the creation steps depend on resources>>

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The single-thread executor runs one task: show the progress bar, create and prepare the
        // player, register the prepared listener, mark it ready and hide the bar. Visibility
        // changes are posted back with runOnUiThread because views may only be touched on the main
        // thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // MediaPlayer.create prepares the player synchronously, so it runs on the executor
                // thread while the progress bar is toggled on the UI thread; until this assignment
                // finishes mp is null, so the buttons check it for null or mpPrepared first.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.gun_1);
                // This listener is not reached for the creation above; it serves the later
                // prepareAsync calls made after a stop, turning mpPrepared back on once the player
                // can start again.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly because MediaPlayer.create returns an already prepared player, so
                // no onPrepared callback arrives for this first preparation.
                mpPrepared = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        //------CustomSpinner(CountDownTimer)--------

        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter renders the list returned here; the same list object is also kept in
        // customList.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Once laid out, the spinner reports its first position, "Off", through
            // onItemSelected, which hides the time view before any timer exists.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon; looping itself is applied the next time the clip
        // starts.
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

        // All nine controls share the onClick switch below.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //----------Navigation_Drawer Code------------

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigation_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raising the navigation view above the content keeps its items receiving touches.
        navigation_view.bringToFront();

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout,
                toolbar,R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar toggle icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        navigation_view.setNavigationItemSelectedListener(this);
        // Home is highlighted in the drawer as the current section.
        navigation_view.setCheckedItem(R.id.nav_home);
    }

    // -----Native Banner Ad Appearance-------

    private void loadNativeBanner() {
        // The placement id comes from string resources; the listener below reacts to the
        // asynchronous load result.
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
                // Only inflate the current ad
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Callbacks for any ad other than the one held in nativeBannerAd, or after
                    // that field is null, are ignored so a stale ad is never inflated.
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
     * Builds the native banner views from ad metadata: inflate the row layout into the container,
     * put the ad options view in its slot, fill title, social context, sponsored label and
     * call-to-action text, then register the views for click handling. The parameter shadows the
     * field of the same name.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the returned view is the LinearLayout itself, which
        // is then added to the container explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the options view ends up as the only child of its slot, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        // Only the title and call-to-action button are clickable; the icon view is passed
        // separately as the ad's icon.
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }


    //------For Navigation Drawer-------------

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About start their activity and then stop the clip and countdown; Rate and Share
        // leave playback untouched. Every branch falls through to closing the drawer and returning
        // true, so the tapped item is shown as selected.
        switch (item.getItemId())
        {
            case R.id.nav_about:
            {
                Intent intent = new Intent(Gun_01.this, AboutApp.class);
                startActivity(intent);

                // Stopping Sound on intent(About Us Intent).
                if (mp != null && mp.isPlaying())  {
                    // A stopped MediaPlayer cannot start again until it is prepared, so mpPrepared
                    // is cleared and prepareAsync queued; the onPrepared listener sets the flag
                    // again. A paused clip is not playing and is left as is.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancel the countdown timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 runs onItemSelected with "Off", which nulls the timer
                    // field and hides the time view; the default text is restored just before.
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_home:
            {
                Intent intent = new Intent(Gun_01.this, ActivityMain.class);
                startActivity(intent);

                // Stopping Sound on intent(Home Intent).
                if (mp != null && mp.isPlaying())  {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancel the countdown timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_rate:
            {
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme needs an installed store app to handle it; without one
                    // startActivity throws ActivityNotFoundException and the toast below is shown
                    // instead.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Gun_01.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.nav_share:
            {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, "
                        + "air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/"
                        + "details?id=com.brarelia.sound.effects");

                //Creating view to pop up Chooser
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                // The chooser lets the user pick any app that accepts plain text for the share
                // message.
                break;
            }
        }
        // Runs after every branch, including ids not matched by any case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //------CustomSpinner_For_Countdown_Timer---------

    private ArrayList<CustomItem> getCustomList() {
        // Order sets each spinner position: 0 is "Off" and 1 to 6 are durations. The labels must
        // match the strings compared in onItemSelected exactly, since the branch is chosen by
        // name, not by position.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the spinner's current selection; its name picks the branch below.
        CustomItem item = (CustomItem) parent.getSelectedItem();

        //First CustomSpinner's Item.
        if (item.getSpinnerItemName().equals("Off")){
            // Any running countdown is cancelled and dropped, whether the user chose "Off" or an
            // onFinish reset the spinner here.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            //Second CustomSpinner's Item.
            if (item.getSpinnerItemName().equals("15sec")){
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                // Each duration branch repeats these steps: cancel the old timer, show the clock,
                // then start a new CountDownTimer that ticks every 1000 ms; at most one of the
                // name checks can match.
                LL_TimeView.setVisibility(View.VISIBLE);

                // 15000 ms plus 100: toSeconds truncates, so a reading a few milliseconds under
                // 15000, such as 14998, would show 00:14; with 15100 the count begins at 00:15.
                myCountDownTimer = new CountDownTimer(15000+100, 1000) {  //Adding 100ms for adjusting counter Timer.
                    public void onTick (long millisUntilFinished){
                        // Minutes and seconds are each taken modulo 60 and zero-padded; for
                        // example 75100 ms gives toMinutes 1 and toSeconds 75, and 75 % 60 = 15,
                        // shown as 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    public void onFinish () {
                        // At the end the readout returns to its default text before playback
                        // starts.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Starts only if the player is prepared; otherwise the countdown ends
                        // silently. The checkbox state at this moment, not when the timer was set,
                        // decides looping.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Back to "Off": onItemSelected then nulls the finished timer and hides
                        // the time view.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            //Third CustomSpinner's Item.
            if (item.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // Same steps with 30000 + 100 ms, first shown as 00:30.
                myCountDownTimer = new CountDownTimer(30000+100, 1000) {  //Adding 100ms for adjusting counter Timer.
                    public void onTick (long millisUntilFinished){
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    public void onFinish () {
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
            //Fourth CustomSpinner's Item.
            if (item.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60000 + 100 ms: toMinutes gives 1 and 60 % 60 = 0, so the count begins at 01:00.
                myCountDownTimer = new CountDownTimer(60000+100, 1000) {  //Adding 100ms for adjusting counter Timer.
                    public void onTick (long millisUntilFinished){
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    public void onFinish () {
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
            //Fifth CustomSpinner's Item.
            if (item.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120000 + 100 ms, first shown as 02:00.
                myCountDownTimer = new CountDownTimer(120000+100, 1000) {  //Adding 100ms for adjusting counter Timer.
                    public void onTick (long millisUntilFinished){
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    public void onFinish () {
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
            //Sixth CustomSpinner's Item.
            if (item.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300000 + 100 ms, first shown as 05:00.
                myCountDownTimer = new CountDownTimer(300000+100, 1000) {  //Adding 100ms for adjusting counter Timer.
                    public void onTick (long millisUntilFinished){
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    public void onFinish () {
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
            //Seventh CustomSpinner's Item.
            if (item.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900000 + 100 ms: 15 minutes and 900 % 60 = 0 seconds, first shown as 15:00.
                myCountDownTimer = new CountDownTimer(900000+100, 1000) {  //Adding 100ms for adjusting counter Timer.
                    public void onTick (long millisUntilFinished){
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    public void onFinish () {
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
        // No need to write anything inside this method.
    }


    // Media Playing Conditions

    @Override
    public void onClick(View v) {
        // Each case is keyed by the id of a view registered in onCreate.
        switch (v.getId()) {
            case R.id.PauseCard: {
                // Pause keeps the position, so a later play resumes from there; mpPrepared stays
                // true.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            }
            case R.id.ResetCard:
            {
                // Restarts the screen by launching the same intent and finishing this instance;
                // onDestroy then releases this player and cancels any timer, and the new instance
                // loads the clip again.
                startActivity(getIntent());
                finish();
                break;
            }
            case R.id.StopCard:
            {
                // Looping and the checkbox are only cleared when something is playing or paused
                // mid-clip.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)))  {
                    // A paused player is not playing, so a position past 0 with mpPrepared true
                    // marks the paused case; the mpPrepared check comes first, so the position is
                    // read only on a prepared player.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancel the countdown timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Resetting to "Off" through onItemSelected also hides the time view.
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.favoriteIcon:
            {
                // Opens favourites; the clip and countdown are left as they are.
                Intent intent = new Intent(Gun_01.this, Favourites.class);
                startActivity(intent);
                break;
            }
            case R.id.homeIcon:
            {
                // The home, next, previous-track and back icons share this stop-and-reset sequence
                // before starting their activity; the player is re-prepared rather than released,
                // so this screen can still play if the user returns to it.
                if (mp != null && mp.isPlaying())  {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancel the countdown timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent intent = new Intent(Gun_01.this, ActivityMain.class);
                startActivity(intent);
                break;
            }
            case R.id.mediaNextIcon:
            {
                if (mp != null && mp.isPlaying())  {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancel the countdown timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Next track opens the Gun_02 screen.
                Intent intent = new Intent(Gun_01.this, Gun_02.class);
                startActivity(intent);
                break;
            }
            case R.id.mediaPreviousIcon:
            {
                if (mp != null && mp.isPlaying())  {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancel the countdown timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Previous track opens the Gun_12 screen.
                Intent intent = new Intent(Gun_01.this, Gun_12.class);
                startActivity(intent);
                break;
            }
            case R.id.playSoundCard: {
                // Nothing happens while mpPrepared is false, that is before the executor finishes
                // or while a stop is re-preparing. Looping follows the checkbox at the moment of
                // the press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            }
            case R.id.previousIcon:
            {
                if (mp != null && mp.isPlaying())  {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancel the countdown timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // The back arrow opens Gun_Main after stopping sound and countdown.
                Intent intent = new Intent(Gun_01.this, Gun_Main.class);
                startActivity(intent);
                break;
            }
        }
    }

    //------checkBox_for_repeat_sound------

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; a clip already playing keeps its looping setting until play
        // is pressed again or a countdown ends.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy () {
        // The player is stopped and released here, while the countdown is cancelled so its
        // onFinish cannot touch views of a destroyed activity.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (mp != null) {
            // release frees the player's resources; mp must not be used after this call.
            mp.release();
        }
        if (adView != null) {
            // Both ad objects are destroyed together with the activity.
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass call comes last, after the player, timer and ads are handled.
        super.onDestroy();
    }
}
