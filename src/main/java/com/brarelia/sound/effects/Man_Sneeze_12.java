/*
 * Plays one remote sneeze sound on a single screen. The screen offers play, pause, stop, a loop
 * checkbox and a delayed-start timer, along with drawer navigation and two ad placements. onCreate
 * builds the MediaPlayer, prepares it from the remote URL on a background thread, and registers
 * this activity as the listener for every button, the spinner and the drawer. The volatile
 * mpPrepared flag gates playback: every stop in the click and drawer handlers clears it and calls
 * prepareAsync, and the prepared listener sets it again. The spinner selection drives the one
 * CountDownTimer held in a field, which starts playback when it finishes; onDestroy stops and
 * releases the player, cancels the timer and destroys both ads.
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
 * One activity object serves as the listener for the navigation drawer, the timer spinner, every
 * clickable card and icon, and the loop checkbox, so each callback below switches on the view or
 * item id.
 */
public class Man_Sneeze_12 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private CheckBox checkBox1;
    private ImageView ic_loop;
    private TextView timeView;
    private MediaPlayer mp;
    /**
     * Written by the background prepare thread and by the prepared listener, and read on the UI
     * thread; volatile makes each write visible to the other thread without locking. Play and the
     * timer finish only call start while it is true.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private DrawerLayout drawerlayout;
    /**
     * Holds the single active delay timer, or null when Off is selected; each new spinner choice
     * cancels the previous timer before it replaces it.
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private AdView adView;
    /**
     * Tag for the native ad listener's log lines.
     */
    private final String TAG = "Man_Sneeze_12";

    /**
     * Remote audio source handed to setDataSource in the background task; playback depends on the
     * network, and a failed fetch leaves mpPrepared false.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-sneeze%2Fman_sneeze_12.mp3?alt=media&token=YOUR_FIREBASE_DOWNLOAD_TOKEN";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_12);
        //Meta Audience
        //Banner Ad

        AudienceNetworkAds.initialize(this);
        // The banner is created with the placement id from resources and added to banner_container
        // before loadAd, so it has a parent when the ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the banner ad to the Ad Container
        adContainer.addView(adView);

        adView.loadAd();

        //Native Banner Ad
        loadNativeBanner();


        //Custom Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);
        // The prepared listener only fires after the prepareAsync calls made by the stop handlers;
        // it re-opens the mpPrepared gate once the player is ready again after a stop.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the media player off the main thread
        Executor mExecutor = Executors.newSingleThreadExecutor();
        // prepare() blocks until the remote file is reachable, so it runs on a single-thread
        // executor; every view change inside it is posted back through runOnUiThread, because
        // views may only be touched on the main thread.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Any failure while setting the source or preparing is only printed; mpPrepared
                // then stays false, which the UI post below turns into a toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Man_Sneeze_12.this, Uri.parse(mpUrl));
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the prepare attempt ends either way; the spinner is hidden, and the
                // toast appears only when prepare did not succeed, so the user knows why Play does
                // nothing.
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

        //Spinner Timer Control
        customSpinner = findViewById(R.id.customIconSpinner);
        // The list order matters: index 0 must be Off, because every timer finish and cancel calls
        // setSelection(0) to return to it.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);

        // The guard skips the spinner setup when the layout has no such view; the timer feature is
        // then simply unavailable.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //Sound Repeat
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; whether the sound loops is read from
        // isChecked at the moment playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);

        //Playing Time
        timeView = findViewById(R.id.timeView);

        //Click Listeners
        CardView play_sound_card = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);
        ImageView previous = findViewById(R.id.previousIcon);
        ImageView favIcon = findViewById(R.id.favoriteIcon);

        // Each of these views routes to onClick, which tells them apart by view id.
        play_sound_card.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previous.setOnClickListener(this);
        favIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPrevious.setOnClickListener(this);
        mediaNext.setOnClickListener(this);


        //Drawer Menu Click Listener
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view in its parent's drawing order, so it stays on top of the
        // content views.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to the drawer; syncState sets the icon to
        // match whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the highlighted drawer entry.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner ad and attaches a listener whose onAdLoaded builds the view; the
     * other callbacks only log.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Only show the ad that was requested last
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // The ad is shown only when the callback belongs to the ad that nativeBannerAd
                    // currently holds; a stale or destroyed ad is ignored.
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
                        .withAdListener(nativeBannerAdListener)
                        .build());

    }

    /**
     * Fills native_banner_ad_container with the native_banner_ad_layout view and binds the ad's
     * text, icon and choices control to it. The ad's clicks are registered on the title and
     * call-to-action only.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any view it was bound to earlier, before it is bound to the newly
        // inflated one.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false so the cast to LinearLayout applies to the inflated
        // root; it is then added to the container explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared first, so the AdOptionsView at index 0 is the only
        // child.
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
        // INVISIBLE, not GONE, keeps the button's space in the row when the ad has no call to
        // action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registers the whole ad view with the icon MediaView; only the title and call-to-action
        // button are passed as clickable.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when it is closed does the default back handling
        // run.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home and About start the next screen, then stop playback and cancel the timer. Share and
        // Rate only hand off to other apps, and every branch ends by closing the drawer.
        switch (menuItem.getItemId()) {
            //Navigator Index Click Listener
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // A stopped MediaPlayer must be prepared again before start works, so the flag is
                // cleared and prepareAsync re-arms it through the prepared listener.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel does not null the field, but setSelection(0) moves the spinner back to
                // Off, and the Off branch of onItemSelected clears it.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market scheme needs an app that can handle it; without one startActivity
                // throws ActivityNotFoundException, which becomes a toast instead of a crash.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying())
                {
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
     * Builds the spinner's seven entries. Their labels must match the strings that onItemSelected
     * compares exactly, or a choice would start no timer.
     */
    private ArrayList<CustomItem> getCustomList() {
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

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the adapter view rather than from position; the label string then
        // picks the branch, and at most one branch matches.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Each duration carries an extra 100 ms. For example, the first onTick fires right
            // after start with about 15100 ms left, and truncation gives 15 seconds, so the
            // display starts at 00:15 rather than 00:14. Ticks then follow every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole minutes and seconds are truncated and wrapped at 60. For example, 74
                    // 500 ms left gives toMinutes 1 and toSeconds 74, and 74 % 60 = 14, so the
                    // text is 01:14.
                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // When the delay ends, playback starts with looping set from the checkbox at
                    // that moment. If the player is not prepared, nothing plays, but the label and
                    // spinner are still reset.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to index 0 triggers onItemSelected with Off, which nulls this
                    // timer and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15-second case; 30100 ms makes the first tick show 00:30.
            myCountDownTimer = new CountDownTimer(30100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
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
        if (clickedItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives 1 minute and 60 seconds, and 60 % 60 = 0, so the first tick shows
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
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
        if (clickedItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives a first display of 02:00.
            myCountDownTimer = new CountDownTimer(120100,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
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
        if (clickedItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives a first display of 05:00.
            myCountDownTimer = new CountDownTimer(300100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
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
        if (clickedItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives toMinutes 15 and toSeconds 900, and 900 % 60 = 0, so the display
            // starts at 15:00.
            myCountDownTimer = new CountDownTimer(900100,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)%60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)%60);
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

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {
        // Every card and icon registered in onCreate arrives here, told apart by its view id.
        switch (v.getId()){
            case R.id.playSoundCard:
                // After a pause, start resumes from the paused position. After a stop, it waits
                // until prepareAsync has set mpPrepared again.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            case R.id.StopCard:
                // The second test catches the paused state: the player is not playing but still
                // has a position past zero, so Stop also resets a paused sound.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Stop also clears looping and unticks the loop box, so the next Play runs
                    // once unless the user ticks it again.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);

                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    // pause keeps the player prepared and mpPrepared true, so Play resumes without
                    // re-preparing.
                    mp.pause();
                }
                break;
            case R.id.ResetCard:
                // Reset relaunches this screen with its own intent and finishes this instance;
                // onDestroy then releases the old player, and the new instance prepares a fresh
                // one.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // Each navigation icon stops playback and cancels the timer in the same way before
                // it opens the target screen.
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
                startActivity(new Intent(this, Man_Sneeze_Main.class));
                break;
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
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
                startActivity(new Intent(this, Man_Sneeze_11.class));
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
                startActivity(new Intent(this, Man_Sneeze_01.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the loop icon changes here; the looping flag itself is applied when Play or a timer
        // finish starts playback.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops sound, cancels the timer, releases the player and destroys both ads before the
     * superclass teardown; after release, the player must not be used again.
     */
    @Override
    protected void onDestroy() {
        // The sound is stopped, and the player is released below.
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
        super.onDestroy();
    }
}
