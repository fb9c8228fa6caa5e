/*
 * Streams one remote sound clip into a MediaPlayer and lets the user play, pause, stop or loop it,
 * optionally after a countdown picked from a spinner, alongside a banner ad, a native banner ad
 * and a navigation drawer. onCreate prepares the player on a background thread and publishes
 * readiness through the volatile mpPrepared flag, which each start call checks first. Stops issued
 * while the screen stays alive are followed by prepareAsync, whose listener sets the flag again,
 * so the same player can restart without a new data source. Only one CountDownTimer lives at a
 * time in myCountDownTimer, and setting the spinner back to position 0 is the shared way to clear
 * it. Most navigation handlers stop playback and reset the timer before opening another screen;
 * onDestroy releases the player and both ads.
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
 * Acts as its own listener for drawer items, spinner selections, every card and icon click, and
 * the loop checkbox, so each callback below dispatches on item or view id.
 */
public class Car_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    /**
     * One player reused for the whole life of the activity; it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is in a state where start() may be called. Written by the worker thread
     * and the prepared listener and read by UI-thread handlers, hence volatile; it is set false
     * before each prepareAsync so taps during re-preparation are ignored.
     */
    private volatile boolean mpPrepared;
    /**
     * Stream source handed to setDataSource on the worker thread; nothing else reads it.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/car%2Fcar_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    /**
     * Visible only while the worker thread is setting up the player.
     */
    private ProgressBar myProgressBar;
    private CheckBox checkBox1;
    /**
     * Icon swapped by onCheckedChanged to mirror checkBox1.
     */
    private ImageView ic_loop;
    private TextView timeView;
    /**
     * Row holding timeView; shown while a countdown is selected, hidden when the spinner is at
     * Off.
     */
    private LinearLayout LL_TimeView;
    /**
     * The single active countdown, or null once Off is selected; any new selection cancels the
     * previous one before replacing it.
     */
    private CountDownTimer myCountDownTimer;

    // Meta/facebook banner ads
    private AdView adView;

    // AN Native ad
    private NativeAdLayout nativeAdLayout;
    /**
     * Current native ad; onAdLoaded ignores callbacks for any other instance, and onDestroy
     * destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private final String TAG = "Car_05";

    /**
     * Builds the screen in order: ads, then the player, spinner, controls and drawer. The ads SDK
     * is initialized before the banner is created, and the banner is attached to its container
     * before loadAd so it has somewhere to render.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_05);

        AudienceNetworkAds.initialize(this);

        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // call native ad
        loadNativeBanner();


        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread so click handlers can reference it even if preparation later
        // fails.
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls made by the stop paths, marking the player startable
        // again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote file is reachable, so the player is prepared off the
        // UI thread. Only the progress bar updates are posted back to the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // Runs once: shows the progress bar, blocks in prepare(), then reports the outcome
            // back on the UI thread.
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // show progress bar
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is prepared on the worker thread. Click and timer handlers on the UI thread
                // start it only once mpPrepared is set.

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    // Audio attributes exist only from API 21, so older devices rely on the stream
                    // type set below.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                try {
                    if (mp != null) {
                        mp.setDataSource(Car_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks until the player is ready or throws; on any exception the flag
                        // stays false and the catch blocks only print the trace.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Posted after the try in both outcomes, so the progress bar is hidden whether or
                // not preparation worked; the toast appears only when the flag is still false.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // hide progress bar
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // Spinner positions follow the order built in getCustomList, so position 0 is Off.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);

        if(customSpinner != null){
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The loop choice is read only when playback starts, not when the box is toggled; toggling
        // just swaps the icon.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        // timer view
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);


        // Every card and icon found here shares this activity as click listener; onClick tells
        // them apart by view id.
        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // buttons click listeners
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);

        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // Navbar
        drawerlayout =  findViewById (R.id.drawer_layout);
        NavigationView navView =  findViewById (R.id.nav_view);
        Toolbar toolbar =  findViewById (R.id.toolbar);

        setSupportActionBar(toolbar);
        // Raises the drawer above sibling views so its items receive touches.
        navView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        // Highlights the home entry as the drawer's selected item.
        navView.setCheckedItem(R.id.nav_home);


    }

    /**
     * Requests one native banner; the listener inflates it into the layout only once it loads, and
     * failures are only logged.
     */
    private void loadNativeBanner(){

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


    /**
     * Builds the native ad view from the ad's metadata and registers it so the SDK can track
     * impressions and clicks; it runs from onAdLoaded, once the text fields are available.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view registration before the new view is registered at the end of this
        // method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so layout params come from the container while the view
        // is added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Car_05.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The container is emptied first so the options icon appears once, at index 0.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and button are clickable; the icon view is passed separately as the ad's
        // media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }


    /**
     * Back closes an open drawer instead of leaving the screen.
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
     * Handles drawer entries; every branch ends by closing the drawer and returning true so the
     * item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(this,ActivityMain.class));
                // A stopped player cannot start again, so prepareAsync brings it back and the
                // prepared listener re-sets the flag. A paused player is not playing and is left
                // as it is.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Setting the spinner to position 0 selects Off, whose handler nulls the timer
                // field and hides the time row.
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // set textview back to default
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this,AboutApp.class));
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // set textview back to default
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // Opens the store listing through a market URI; devices with no app for that scheme
            // get a toast instead of a crash.
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,"Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share; createChooser makes the app picker appear each time.
                Intent shareIntent =new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent,"Share with:"));
                break;

        }
        // Runs for all items, including ones that just started another activity.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;

    }


    // ArrayList for custom spinner
    private ArrayList<CustomItem> getCustomList(){
        // Entry order fixes spinner positions: index 0 is Off, the rest are ascending durations.
        // onItemSelected matches these exact names, so renaming an entry here disables its branch
        // there.
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));

        return customList;
    }

    /**
     * Restarts the countdown for the chosen duration; the spinner also reports its initial Off
     * selection when laid out, which hides the time row at startup. Each branch cancels any
     * running timer first, so at most one countdown is alive. When a countdown ends it starts
     * playback if the player is prepared, looping per the checkbox, then returns the spinner to
     * Off.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {


        // Reads the adapter's selected item rather than the position argument; both refer to the
        // same entry.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        if(clickedItem.getSpinnerItemName().equals("Off")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(clickedItem.getSpinnerItemName().equals("15sec")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 15 s plus 100 ms: the first tick arrives at once with about 15100 ms left, which
            // formats as 00:15; without the extra 100 ms it would read 00:14.
            myCountDownTimer = new CountDownTimer(15*1000+100, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken mod 60, so 900100 ms from the 15min entry
                    // shows 15:00 and 125000 ms would show 02:05.
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    // Restores the placeholder text, since the last tick left its final value on
                    // screen.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // A timer ending before preparation finishes plays nothing; the flag keeps
                    // start() away from an unprepared player.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Switches back to Off, which clears myCountDownTimer and hides the time row
                    // through onItemSelected.
                    customSpinner.setSelection(0);


                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("30sec")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same pattern as 15sec: 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30*1000+100, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);


                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("1min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms; toMinutes gives 1 and 60 seconds mod 60 gives 0, so the first tick shows
            // 01:00.
            myCountDownTimer = new CountDownTimer(60*1000+100, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);


                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("2min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms, shown first as 02:00.
            myCountDownTimer = new CountDownTimer(2*60*1000+100, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);


                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("5min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms, shown first as 05:00.
            myCountDownTimer = new CountDownTimer(5*60*1000+100, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);


                }

            }.start();
        }
        if(clickedItem.getSpinnerItemName().equals("15min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms, shown first as 15:00.
            myCountDownTimer = new CountDownTimer(15*60*1000+100, 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);

                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared){
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);


                }

            }.start();
        }

    }

    /**
     * Nothing to reset here; selecting Off is how the timer is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Dispatches every card and icon click by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.playSoundCard:
                // Looping is set from the checkbox right after start, so toggling the box
                // mid-playback takes effect only on the next Play; with the flag false the tap
                // does nothing.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps both position and prepared state, which the Stop case relies on
                // through getCurrentPosition.
                if(mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Stopping also clears looping and unticks the checkbox. That happens only if
                    // a sound was actually playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    // Re-prepares so Play works again once the listener sets the flag; until then
                    // Play taps are ignored.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is reset even when nothing was playing.
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // set textview back to default
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the old instance, whose
                // onDestroy releases the player, so playback, timer, loop and spinner all start
                // fresh.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // set textview back to default
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // This activity is not finished here, so it stays on the back stack.
                startActivity(new Intent(this,Car_Main.class));
                break;
            // Opens favourites without touching playback or the timer.
            case R.id.favoriteIcon:
                startActivity(new Intent(this,Favourites.class));
                break;
            case R.id.homeIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // set textview back to default
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // set textview back to default
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Neighbouring clip screen; playback and countdown are stopped first, as in the
                // other navigation cases.
                startActivity(new Intent(this,Car_04.class));

                break;
            case R.id.mediaNextIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // set textview back to default
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,Car_06.class));
                break;
        }
    }

    // for changing checkbox loop background dynamically
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox directly instead of the boolean argument; the two agree. Only the
        // icon changes here.
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Tears down in order: stop playback, cancel the countdown so its onFinish cannot reach the
     * player, release the player, then destroy both ads before the superclass call.
     */
    @Override
    protected void onDestroy() {
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null){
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
        super.onDestroy();
    }


}
