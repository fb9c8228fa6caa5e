/*
 * Streams one remote sound clip on a screen with play, pause, stop and reset controls, a loop
 * checkbox, a spinner that delays playback by a chosen countdown, a navigation drawer and two
 * Audience Network ad slots. onCreate prepares the shared MediaPlayer on a background thread and
 * sets mpPrepared once it is ready; every play path checks that flag and reads the loop checkbox
 * at the moment it starts. Stop and the navigation actions send the player back through stop and
 * prepareAsync so it can play again, and they cancel a running countdown and return the spinner to
 * its first entry. onDestroy stops and releases the player and destroys both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Screaming_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener , AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Spinner entries built by getCustomList; onItemSelected matches on their label text, so the
     * labels and those string comparisons must stay identical.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Remote source handed to setDataSource in the background task; the clip is streamed from
     * here, not bundled with the app.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/screaming%2Fscreaming_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * True only between a completed preparation and the next stop; play requests are silently
     * ignored while it is false. It is written from the worker thread and the prepared callback
     * and read on the UI thread, which is why it is volatile.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private ImageView ic_loop;
    private CheckBox checkBox1;
    /**
     * At most one countdown is kept here; every spinner choice cancels the previous one before
     * creating another.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private Spinner customSpinner;
    /**
     * Row holding timeView; it is shown only while a countdown option is active.
     */
    private LinearLayout LL_TimeView;
    // navigation drawer
    private DrawerLayout drawerlayout;



    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;

    private  AdView adView;
    private final String TAG= Screaming_05.class.getSimpleName();


    /**
     * Order matters here: ads are requested first, then player preparation starts, then the
     * spinner, controls and drawer are wired. All views that the click handlers and timers use
     * later are looked up in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screaming_05);

        //  facebook audience network
        AudienceNetworkAds.initialize(this);

        //Meta banner ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner view is created in code and attached to the layout's container before loadAd
        // fetches its content.
        LinearLayout adContainer =findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Meta native banner ad
        loadNativeBanner();

        //progress bar
        myProgressBar= findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // This listener covers the prepareAsync calls made after a stop; the first preparation is
        // synchronous in the worker below and sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker runs the blocking network preparation off the UI thread. The progress
        // bar is shown before and hidden after, both posted through runOnUiThread because views
        // may only be changed on the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // code runs in a thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //media Player
                // Audio attributes only exist from API 21. Older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    );
                }
                try {
                    // mp was assigned in onCreate, so this test always passes here.
                    if (mp != null) {
                        mp.setDataSource(Screaming_05.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks until the stream can be played or fails; if it throws,
                        // the flag assignment below is skipped and stays false.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Failures are only logged; the user learns of them through the toast in the
                    // final UI update, which is driven by the flag.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // final ui update
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Reached whether preparation succeeded or not, so the toast appears
                        // exactly when no path above managed to set the flag.
                        if (!mpPrepared) {
                            Toast.makeText(Screaming_05.this.getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner =findViewById(R.id.customIconSpinner);
        customList =getCustomList();
        CustomAdapter customAdapter=new CustomAdapter(this,customList);
        // The adapter and listener are attached only if the layout contains the spinner.
        if(customSpinner!=null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox state is not pushed to the player when it changes; each play path reads it
        // at start time to choose looping.
        checkBox1= findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop= findViewById(R.id.ic_loop);
        LL_TimeView= findViewById(R.id.LL_TimeView);
        timeView= findViewById(R.id.timeView);

        //cardView play button, reset, stop, pause
        CardView playSoundCard =findViewById(R.id.playSoundCard);
        CardView PauseCard=findViewById(R.id.PauseCard);
        CardView StopCard=findViewById(R.id.StopCard);
        CardView ResetCard=findViewById(R.id.ResetCard);

        //image views previous, favorite, home, medi previou,next
        ImageView mediaPreviousIcon=findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon=findViewById(R.id.homeIcon);
        ImageView mediaNextIcon=findViewById(R.id.mediaNextIcon);
        ImageView previousIcon=findViewById(R.id.previousIcon);
        ImageView favoriteIcon=findViewById(R.id.favoriteIcon);

        //cardview click listener
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        //image views click listener
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        drawerlayout=findViewById(R.id.drawer_layout);
        NavigationView navigationView=findViewById(R.id.nav_view);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle ties the drawer to the toolbar's menu icon; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as selected in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //Meta native banner ad
    private void loadNativeBanner() {
        // Creates the native banner ad and requests it. The listener only logs every event except
        // onAdLoaded, which hands the ad to inflateAd.
        nativeBannerAd = new NativeBannerAd(this,getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignores a load callback that does not belong to the ad currently held in the
                // field.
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
     * Inflates native_banner_ad_layout, fills it with the loaded ad's texts and registers the
     * title and call-to-action button as click targets. Each call adds one more inflated view to
     * the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Screaming_05.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Screaming_05.this, nativeBannerAd, nativeAdLayout);
        // Clears the choices container first so only one options view sits in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Fetch text view to create call to action
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon MediaView is passed separately from the clickable list, so only the title and
        // the button are registered as click areas.
        nativeBannerAd.registerViewForInteraction(nativeAdView,  nativeAdIconView, clickableViews);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer entries; unmatched ids do nothing, and every path still closes the drawer and
     * reports the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        Intent intent;
        switch (item.getItemId()){
            case R.id.nav_rate:
                try{
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(Screaming_05.this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_home:
                intent= new Intent(Screaming_05.this,ActivityMain.class);
                startActivity(intent);
                // Playback is stopped after the next screen is launched; stop followed by
                // prepareAsync puts the player back into a playable state, and the prepared
                // listener sets the flag to true again.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // A running countdown is cancelled and its display reset so it cannot start
                // playback after this screen has been left.
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    String defaultTime=getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }

                break;

           case R.id.nav_about:
                intent= new Intent(Screaming_05.this,AboutApp.class);
                startActivity(intent);
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    String defaultTime=getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_share:
                // Plain-text send intent; the chooser lets the user pick the target app every
                // time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // Closing here covers every branch, including ids that no case matches.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Order matters: index 0 must be Off, because every reset path calls setSelection(0) to stop
     * the countdown UI.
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
     * Each option first cancels any existing countdown, so at most one timer runs; Off
     * additionally clears the field and hides the countdown row.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The choice is taken from the parent's selected item and matched by its label, not by
        // position.
        CustomItem selectedItem = (CustomItem) parent.getSelectedItem();
        if (selectedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {
            if (selectedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick show the full time: 15100 ms gives
                // toSeconds 15, so "00:15", while 15000 ms would already have dropped just below
                // 15 s when the first tick runs and show "00:14".
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60; for example 90000 ms gives
                        // 1 minute and 90 % 60 = 30 seconds, shown as "01:30".
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }
                    @Override
                    public void onFinish() {
                        String defaultTime=getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(defaultTime);
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);

                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Selecting position 0 from another entry runs onItemSelected again with
                        // Off, which clears the finished timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }

                }.start();

            }

            if (selectedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern as the 15-second option; 30100 ms shows "00:30" on the first tick.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }
                    @Override
                    public void onFinish() {
                        String defaultTime=getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(defaultTime);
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

            if (selectedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick reads
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }
                    @Override
                    public void onFinish() {
                        String defaultTime=getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(defaultTime);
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

            if (selectedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick reads
                // "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }
                    @Override
                    public void onFinish() {
                        String defaultTime=getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(defaultTime);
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

            if (selectedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick reads
                // "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }
                    @Override
                    public void onFinish() {
                        String defaultTime=getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(defaultTime);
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

            if (selectedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick reads
                // "15:00"; the modulo on minutes would only matter from 60 minutes upward.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }
                    @Override
                    public void onFinish() {
                        String defaultTime=getResources().getString(R.string.txt_default_time_en);
                        timeView.setText(defaultTime);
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

    /**
     * The navigation icons other than favourites stop playback and cancel the countdown before
     * launching their target, so sound does not carry over to the next screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.playSoundCard:
                // While the player is unprepared, a press has no effect and gives no feedback.
                // After a pause, start resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {

                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {

                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }

            break;

            case R.id.StopCard:
                // The second condition catches a paused clip: it is prepared but not playing, and
                // its position is past 0. A prepared clip that has never played is at 0 and is
                // skipped.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The flag stays false until the prepared listener runs, so play presses in
                    // between are ignored.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which swaps the loop icon back.
                    checkBox1.setChecked(false);

                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime=getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current instance,
                // whose onDestroy releases its player; the new instance downloads and prepares the
                // clip again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime=getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                Intent intent= new Intent(Screaming_05.this, Screaming_Main.class);
                startActivity(intent);
                break;

            case R.id.favoriteIcon:
                // Unlike the other navigation icons, this one leaves playback and the countdown
                // running.
                Intent favouritesIntent= new Intent(Screaming_05.this, Favourites.class);
                startActivity(favouritesIntent);
            break;

            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime=getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                Intent homeIntent= new Intent(Screaming_05.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    String defaultTime=getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);

                }
                // Previous and next icons move to the neighbouring sound screens after stopping
                // this one's sound and countdown.
                Intent previousSoundIntent= new Intent(Screaming_05.this, Screaming_04.class);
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
                    String defaultTime=getResources().getString(R.string.txt_default_time_en);
                    timeView.setText(defaultTime);
                    customSpinner.setSelection(0);
                }
                Intent nextSoundIntent= new Intent(Screaming_05.this, Screaming_06.class);
                startActivity(nextSoundIntent);
                break;

            default:
                break;
        }
    }

    /**
     * Only swaps the loop icon; the player's looping is set the next time playback starts. The
     * method reads checkBox1 rather than isChecked, which gives the same value because only that
     * box is registered.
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

            // Playback is stopped and the countdown cancelled before release, so onFinish cannot
            // call start on the released player.
            if(mp.isPlaying()){
                mp.stop();
            }


        if (myCountDownTimer != null) {
            String defaultTime=getResources().getString(R.string.txt_default_time_en);
            timeView.setText(defaultTime);
            myCountDownTimer.cancel();
        }

        // After release, the player cannot be used again; the ad objects are destroyed before the
        // superclass call.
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
