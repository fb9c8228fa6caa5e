/*
 * Screen that streams one sound clip from a remote URL and lets the user play, pause, stop, loop
 * or delay it with a countdown timer, next to a banner ad, a native banner ad and a navigation
 * drawer. onCreate wires everything: it starts ad loading, prepares the MediaPlayer on a
 * background thread, fills the timer spinner and attaches this activity as the listener for
 * clicks, the spinner, the checkbox and the drawer. Every handler shares the player mp and the
 * flag mpPrepared: playback starts only while the flag is true, and the stop paths in the click
 * and drawer handlers clear it and call prepareAsync so the prepared listener sets it again.
 * myCountDownTimer holds at most one running timer; when it finishes it starts playback and moves
 * the spinner back to Off.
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
 * Registers itself as the one listener for drawer items, the timer spinner, every clickable card
 * and icon, and the loop checkbox, so each callback below dispatches on the view or item id.
 */
public class Fart_Sound_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Player for the one clip: created in onCreate, prepared on a worker thread, released in
     * onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is in a prepared state that allows start(). It is volatile because the
     * worker thread writes it and the UI thread reads it.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    /**
     * Spinner entries from getCustomList; index 0 is the Off entry that every reset returns to.
     */
    private ArrayList<CustomItem> customList;

    /**
     * Remote source of the clip, parsed into a Uri on the worker thread; setDataSource streams it,
     * so a network failure leaves mpPrepared false.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/fart-sound%2Ffart_sound_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Current delay timer, or null once Off is chosen; handlers cancel it before replacing it.
     */
    private CountDownTimer myCountDownTimer;

    //Meta AudienceNetwork
    private com.facebook.ads.AdView adView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    /**
     * Log tag for the native ad listener messages.
     */
    private final String TAG = Fart_Sound_10.class.getSimpleName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fart_sound_10);

        // banner ad
        AudienceNetworkAds.initialize(this);
        // Banner of fixed 50 dp height, built from the placement id in resources and loaded right
        // after it is added to banner_container.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        //native banner
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The prepared listener runs when a prepareAsync completes, which the stop paths call, so
        // it is how mpPrepared becomes true again after a stop.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs the blocking prepare off the UI thread; the progress bar
        // is shown before and hidden after through runOnUiThread, since views may only be touched
        // on the UI thread.
        Executor mExecutor = Executors.newSingleThreadExecutor();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is prepared on the worker thread, while the click handlers and timers check
                // mpPrepared on the UI thread.
                // AudioAttributes exist only from Lollipop on. setAudioStreamType below serves the
                // same purpose on older releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                // Every exception is only printed, so a failed setDataSource or prepare just
                // leaves mpPrepared false and the toast below reports it.
                try {
                    if (mp != null) {
                        mp.setDataSource(Fart_Sound_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs whether prepare succeeded or not: it hides the progress bar and, when
                // mpPrepared is still false, tells the user the clip could not be loaded.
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

        // Setting the listener makes the spinner report its first item, Off, after layout, which
        // hides the time view at start.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        // get the adapter object from the custom spinner adapter
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if(customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox selects looping: the play click and each timer's onFinish read it when
        // starting mp, and onCheckedChanged swaps the loop icon.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop= findViewById(R.id.ic_loop);
        //CountDownTimer
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //CardView button
        final CardView playSoundCard = findViewById(R.id.playSoundCard);
        final CardView PauseCard = findViewById(R.id.PauseCard);
        final CardView StopCard = findViewById(R.id.StopCard);
        final CardView ResetCard = findViewById(R.id.ResetCard);

        final ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        final ImageView homeIcon = findViewById(R.id.homeIcon);
        final ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        final ImageView previousIcon = findViewById(R.id.previousIcon);
        final ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //onclick listener
        playSoundCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);

        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //drawerlayout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // bringToFront keeps the navigation view above the content so its items receive touches.
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer button to drawerlayout; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner from its placement id and loads it with a listener; only
     * onAdLoaded acts, the other callbacks just log.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for any ad object other than the one currently held in
                // nativeBannerAd.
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view: clears any earlier registration, inflates
     * native_banner_ad_layout into native_banner_ad_container, fills the text fields from the ad,
     * and registers the title and call-to-action as the clickable views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Fart_Sound_10.this);
        // attachToRoot is false and the view is added on the next line, so inflate returns the
        // inflated LinearLayout itself rather than the parent.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad options view goes at index 0 of the emptied choices container, so it is the only
        // child there.
        AdOptionsView adOptionsView = new AdOptionsView(Fart_Sound_10.this, nativeBannerAd, nativeAdLayout);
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
        // Hidden with INVISIBLE rather than GONE, so the button still keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // home and about launch their screens and then stop playback and the timer, as the click
        // handlers do; share and rate only launch intents.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent i_home = new Intent(Fart_Sound_10.this, ActivityMain.class);
                startActivity(i_home);

                // Stop followed by prepareAsync puts mp back into a prepared state; mpPrepared
                // stays false until the prepared listener runs, which blocks play in between.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Moving back to index 0 selects Off, which through onItemSelected nulls the
                    // timer and hides the time view when the selection actually changes.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String txtSubject = "Funny Prank Sound Effects | Free Download";
                String txtAppUrl = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String txtMsg = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n" + " " + txtAppUrl;
                intent.putExtra(Intent.EXTRA_SUBJECT, txtSubject);
                intent.putExtra(Intent.EXTRA_TEXT, txtMsg);
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market URI needs a store app; without one startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent appStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(appStore);
                }catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent i_about = new Intent(Fart_Sound_10.this, AboutApp.class);
                startActivity(i_about);

                if (mp.isPlaying()){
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
        // Runs for every item, including ids with no case; returning true marks the item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Order matters: index 0 must be Off because every reset calls setSelection(0), and each name
     * must match a string tested in onItemSelected. The list is also stored in the field.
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

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        // Branches match the item's display name, not pos; each timed branch cancels any running
        // timer first, so at most one counts down.
        CustomItem clickItem = (CustomItem) adapterView.getSelectedItem();
        if(clickItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(clickItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms in 1000 ms steps: the first tick shows 15100 ms as 00:15, and the extra 100
            // ms lets a slightly late tick, e.g. at 14095 ms, still truncate to 00:14 rather than
            // 00:13.
            myCountDownTimer = new CountDownTimer(15100, 1000){
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are truncated from the remaining milliseconds; the % 60
                    // on minutes never changes a value, since the longest option is 15 minutes.
                    String timeStamp = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeStamp);
                }
                // At the end the clip starts only if mpPrepared, looping when the checkbox is
                // ticked; setSelection(0) then moves the spinner to Off, whose branch nulls the
                // finished timer and hides the time view.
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
        if(clickItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(30100, 1000){
                public void onTick(long millisUntilFinished) {
                    String timeStamp = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeStamp);
                }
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
        if(clickItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(60100, 1000){
                public void onTick(long millisUntilFinished) {
                    String timeStamp = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeStamp);
                }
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
        if(clickItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(120100, 1000){
                public void onTick(long millisUntilFinished) {
                    String timeStamp = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeStamp);
                }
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
        if(clickItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            myCountDownTimer = new CountDownTimer(300100, 1000){
                public void onTick(long millisUntilFinished) {
                    String timeStamp = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeStamp);
                }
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
        if(clickItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms first shows 15:00: toMinutes gives 15, toSeconds gives 900, and 900 % 60
            // is 0.
            myCountDownTimer = new CountDownTimer(900100, 1000){
                public void onTick(long millisUntilFinished) {
                    String timeStamp = String.format(Locale.getDefault(),
                            "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeStamp);
                }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.playSoundCard:
                // Play needs mpPrepared, so presses during loading or after a stop do nothing; the
                // checkbox decides whether the clip loops.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared)  {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only while playing; the position is kept, so the next play resumes from
                // it.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Also covers a paused clip, which is prepared with a position past 0; while
                // mpPrepared is false and nothing plays, the stop is skipped because mp is still
                // preparing.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Clearing the checkbox also resets the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled but not nulled here; setSelection(0) nulls it through the
                // Off branch when the selection changes.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                restartScreen();
                break;
            // previous, media previous, next and home all stop playback and reset the timer before
            // launching their target screen; this activity is not finished.
            case R.id.previousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent i_pre = new Intent(Fart_Sound_10.this, Fart_Sound_Main.class);
                startActivity(i_pre);
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent i_mPre = new Intent(Fart_Sound_10.this, Fart_Sound_09.class);
                startActivity(i_mPre);
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent i_next = new Intent(Fart_Sound_10.this, Fart_Sound_11.class);
                startActivity(i_next);
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(Fart_Sound_10.this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            // Favourites opens without stopping playback or the timer.
            case R.id.favoriteIcon:
                Intent i_fav = new Intent(Fart_Sound_10.this, Favourites.class);
                startActivity(i_fav);
                break;
        }

    }

    /**
     * Starts a new instance from the same intent and finishes this one, so this onDestroy releases
     * the player and ads and the new screen loads the clip again from the start.
     */
    private void restartScreen() {
        Intent restartIntent = getIntent();
        startActivity(restartIntent);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than isChecked; both refer to the same box, since only checkBox1
        // has this listener.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    @Override
    protected void onDestroy() {
        // Stops playback, cancels the timer and releases mp before super.onDestroy; after release
        // mp must not be used, and the banner and native ad are destroyed too.
        if (mp.isPlaying()){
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
        super.onDestroy();
    }
}
