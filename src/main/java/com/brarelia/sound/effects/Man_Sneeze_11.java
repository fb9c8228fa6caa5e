/*
 * Plays one remote sneeze sound on a single screen, with play, pause, stop, a loop checkbox and a
 * spinner that delays playback by a countdown. onCreate starts a background thread that blocks
 * while the MediaPlayer prepares, sets the shared mpPrepared flag and then hides the progress bar,
 * and every play path checks that flag before starting. Stop and the navigation handlers stop the
 * player and call prepareAsync, whose prepared listener sets the flag again, so playback can
 * resume without building a new player. The countdown spinner replaces any running timer, shows
 * the remaining time each second, and when it finishes plays the sound and resets itself to Off. A
 * banner ad and a native banner ad load alongside, and onDestroy releases the player and both ads.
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

/**
 * Acts as its own listener for the drawer menu, the timer spinner, every clickable card and icon,
 * and the loop checkbox, so each callback below dispatches on an item or view id.
 */
public class Man_Sneeze_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener,CompoundButton.OnCheckedChangeListener {
    /**
     * Backs the timer spinner's adapter; index 0 is the Off entry that every reset path selects.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Loop choice, read only when a play path calls start; toggling it during playback changes the
     * icon but not the looping of the sound already playing.
     */
    private CheckBox  checkBox1;
    private TextView  timeView;
    /**
     * At most one countdown is live, because each new spinner choice cancels the previous one
     * first. Some reset paths cancel without clearing this reference, so a non-null value does not
     * prove a timer is running.
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    private ImageView ic_loop;
    /**
     * One player serves the whole screen; it is stopped and re-prepared rather than recreated, and
     * released only in onDestroy.
     */
    private MediaPlayer mp ;
    /**
     * Written on the executor thread and by the prepared listener, read on the UI thread, hence
     * volatile. It must be true before start is called; stop paths clear it until prepareAsync
     * completes.
     */
    private volatile boolean mpPrepared;
    private LinearLayout nativeAdView;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = Man_Sneeze_11.class.getSimpleName();

    /**
     * Remote audio location passed to setDataSource; the player streams it, so preparation needs
     * network access and can throw, which the catch blocks below handle.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_11);

        // The ads SDK is initialised before the banner is created and added to banner_container.
        AudienceNetworkAds.initialize(this);
        adView = new com.facebook.ads.AdView(this,getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads asynchronously; its view is inflated only from the onAdLoaded
        // callback.
        loadNativeBanner();

        // Progress bar shown while the sound is being prepared
        myProgressBar = findViewById(R.id.myProgressBar);

        // A single background thread runs the blocking prepare so the UI thread does not stall
        // while the stream is fetched.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        mp = new MediaPlayer();
        // Sets the flag when an asynchronous preparation finishes; this covers the prepareAsync
        // calls made after each stop, which return before the player is ready.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so visibility changes are posted
                // back from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // set visibility to VISIBLE to show progressbar
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21; older devices rely on the stream type
                // set below.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try {
                    // mp was assigned in onCreate, so this check is always true here.
                    if (mp != null) {
                        mp.setDataSource(Man_Sneeze_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the stream is ready or fails; on success
                        // the flag is set directly.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Every failure is only logged: the flag stays false, so the play paths do
                    // nothing and the toast below reports the error.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Runs after the attempt whether or not it succeeded; a false flag at this point
                // means preparation failed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // set visibility gone to hide progressbar
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // The spinner starts at index 0, Off, so no timer runs until the user picks a duration.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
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
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout =  findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raised above its sibling views so menu taps reach the navigation view rather than the
        // content under it.
        navView.bringToFront();
        // The toggle ties the toolbar's drawer button to the drawer; syncState draws the icon for
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests a native banner ad with a listener; only onAdLoaded changes the UI, and the other
     * callbacks just log.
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
                // Only inflate the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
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
     * Builds the native ad view: inflates the ad layout into native_banner_ad_container, places
     * the ad choices view, fills title, social context, sponsored label and call-to-action from
     * the ad, then registers the view so the title and button handle clicks and the icon view
     * shows the ad icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Man_Sneeze_11.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The choices container is cleared before the options view goes in at index 0, so it holds
        // only that one view.
        AdOptionsView adOptionsView = new AdOptionsView(Man_Sneeze_11.this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        com.facebook.ads.MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);

        // Setting the Text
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
        // Only the title and button are registered as clickable; the icon view is passed
        // separately so the SDK can render the ad icon into it.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIcon, clickableViews);
    }

    /**
     * Back closes an open drawer first; only with the drawer closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();}
    }

    /**
     * Home and About open their screen and then stop playback and the timer, re-preparing the
     * player so it works if this screen is shown again. Rate opens the store page and shows a
     * toast if no app can handle it; Share opens a chooser with a plain-text message. The drawer
     * closes for every item, and true marks the selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch(menuItem.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(this,ActivityMain.class));
                // stop takes the player out of the prepared state, so the flag is cleared and
                // prepareAsync restarts preparation; the prepared listener sets the flag when it
                // completes.
                if(mp.isPlaying()){mp.stop();mpPrepared = false;mp.prepareAsync();}
                // The timer is cancelled and the display reset; moving the spinner to index 0 then
                // leads to the Off branch of onItemSelected, which hides the time row and clears
                // the timer reference.
                if(myCountDownTimer!=null){timeView.setText(getResources().getString(R.string.txt_default_time_en));myCountDownTimer.cancel();
                    customSpinner.setSelection(0);}
                break;
            case R.id.nav_about:
                startActivity(new Intent(this,AboutApp.class));
                if(mp.isPlaying()){mp.stop();mpPrepared = false;mp.prepareAsync();}
                if(myCountDownTimer!=null){timeView.setText(getResources().getString(R.string.txt_default_time_en));myCountDownTimer.cancel();
                    customSpinner.setSelection(0);}
                break;
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme needs an installed store app; ActivityNotFoundException
                    // means none is present, and the toast reports it.
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Last case, so no break is needed; control falls through to closing the drawer.
                Intent intent= new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent,"Share with:"));
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fills the field as well as returning it. Order sets spinner positions, and index 0 must stay
     * Off because every reset path calls setSelection(0). The labels are also the strings
     * onItemSelected compares against, so renaming one requires the matching comparison to change
     * too.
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
     * Chooses a delay by the selected item's label. Off cancels and clears any timer and hides the
     * time row; each duration cancels the previous timer, shows the row and starts a
     * CountDownTimer ticking every second, whose onFinish plays the sound and returns the spinner
     * to Off. A label matching none of the checks changes nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(TextView.INVISIBLE);
        } else {
            if (clickedItem.getSpinnerItemName().equals("15sec")) {

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(TextView.VISIBLE);
                // The extra 100 ms makes the first tick read about 15100 ms, shown as 00:15; with
                // exactly 15000 a first reading a few milliseconds short would truncate to 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // toSeconds truncates, and the modulo keeps only the seconds within the
                        // current minute: 75400 ms gives 1 minute and 75 % 60 = 15 seconds, shown
                        // as 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Plays only if preparation has completed, otherwise the countdown ends
                        // silently; looping follows the checkbox as it is at this moment.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to Off runs the Off branch above, which clears the finished
                        // timer and hides the time row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (clickedItem.getSpinnerItemName().equals("30sec")) {

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(TextView.VISIBLE);
                // 30100 ms: the first tick shows 00:30; finishing works as in the 15-second
                // branch.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(TextView.VISIBLE);
                // 60100 ms: toMinutes gives 1 and 60 % 60 = 0 seconds, so the first tick shows
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(TextView.VISIBLE);
                // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, first shown as 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(TextView.VISIBLE);
                // 300100 ms first shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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

                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(TextView.VISIBLE);
                // 900100 ms: 15 minutes and 900 % 60 = 0 seconds, first shown as 15:00; minutes %
                // 60 never alters these values because the longest choice is 15 minutes.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
     * Required by the listener interface; it does nothing, so any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches by view id. Play starts only when prepared, Pause acts only while playing, Stop
     * resets player, loop and timer, Reset relaunches this screen, the navigation icons stop
     * playback and the timer before opening another screen, and Favourites leaves both running.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.playSoundCard:
                // A tap while already playing leaves playback where it is but reapplies looping
                // from the checkbox; after a pause, start resumes from the paused position.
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
                // The second condition catches a paused player: not playing, still prepared and
                // past position 0. A player that was prepared but never started is left as it is.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync returns at once; the prepared listener sets the flag again, and
                    // until then Play does nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also fires onCheckedChanged, which restores the non-repeat loop
                    // icon.
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled but the reference kept; setSelection(0) leads to the Off
                // branch, which clears it.
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current instance,
                // whose onDestroy releases the player and ads; the new instance prepares the sound
                // from the start.
                Intent refresh = getIntent();
                startActivity(refresh);
                finish();
                break;

            case R.id.previousIcon:
                // Same stop-and-reset sequence as the drawer's Home and About items, run before
                // leaving for another screen.
                if(mp.isPlaying()){mp.stop();mpPrepared = false;mp.prepareAsync();}
                if(myCountDownTimer!=null){timeView.setText(getResources().getString(R.string.txt_default_time_en));myCountDownTimer.cancel();
                    customSpinner.setSelection(0);}
                startActivity(new Intent(this,Man_Sneeze_Main.class));
                break;

            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()){mp.stop();mpPrepared = false;mp.prepareAsync();}
                if(myCountDownTimer!=null){timeView.setText(getResources().getString(R.string.txt_default_time_en));myCountDownTimer.cancel();
                    customSpinner.setSelection(0);}
                startActivity(new Intent(this,Man_Sneeze_10.class));
                break;

            case R.id.homeIcon:
                if(mp.isPlaying()){mp.stop();mpPrepared = false;mp.prepareAsync();}
                if(myCountDownTimer!=null){timeView.setText(getResources().getString(R.string.txt_default_time_en));myCountDownTimer.cancel();
                    customSpinner.setSelection(0);}
                startActivity(new Intent(this,ActivityMain.class));
                break;

            case R.id.mediaNextIcon:
                if(mp.isPlaying()){mp.stop();mpPrepared = false;mp.prepareAsync();}
                if(myCountDownTimer!=null){timeView.setText(getResources().getString(R.string.txt_default_time_en));myCountDownTimer.cancel();
                    customSpinner.setSelection(0);}
                startActivity(new Intent(this, Man_Sneeze_12.class));
                break;

            case R.id.favoriteIcon:
                // Unlike the other navigation targets, opening Favourites leaves playback and the
                // timer running.
                startActivity(new Intent(this, Favourites.class));
                break;

        }
    }

    /**
     * Only swaps the loop icon; looping itself is applied when a play path calls start, so
     * changing the box mid-playback takes effect on the next start.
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

        // The sound is stopped and the timer cancelled so neither outlives this activity; the
        // player itself is then released.
        if(mp.isPlaying()){mp.stop();}
        if(myCountDownTimer!=null){timeView.setText(getResources().getString(R.string.txt_default_time_en));myCountDownTimer.cancel();}
        // Released after the isPlaying check and stop above, since a released player can no longer
        // be queried or stopped.
        mp.release();
        // Both ad objects are destroyed before super.onDestroy completes the activity's own
        // teardown.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
