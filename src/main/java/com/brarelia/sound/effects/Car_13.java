/*
 * Streams one sound clip from mpUrl and offers play, pause, stop and reset controls, a loop
 * checkbox, and a delay timer that starts playback when it runs out. onCreate builds a single
 * MediaPlayer and prepares it on a background thread. The UI handlers share that player through
 * the volatile mpPrepared flag, which guards every start call. onItemSelected owns the timer held
 * in myCountDownTimer; the timer's onFinish starts the player and resets the spinner to "Off",
 * which routes back through onItemSelected to hide the countdown. Navigation handlers stop
 * playback and cancel the timer before leaving, and onDestroy releases the player and both ads.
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

import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Car_13 extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Address of the clip; it is parsed into a Uri and passed to setDataSource on the background
     * thread, and the player is given no other source.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/car%2Fcar_13.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * The one player for this screen: created in onCreate, prepared again with prepareAsync after
     * each stop, and released in onDestroy, after which no handler may touch it.
     */
    private MediaPlayer mp;
    /**
     * True only while mp may be started. It is set on the worker thread after prepare and by the
     * OnPreparedListener after prepareAsync, and cleared just before each stop; volatile so the UI
     * thread sees the worker's write.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * At most one timer runs. Each spinner branch that creates one cancels and nulls the previous
     * one first; other handlers cancel it and leave the Off branch to clear the field.
     */
    private CountDownTimer myCountDownTimer;

    private ProgressBar myProgressBar;
    private com.facebook.ads.AdView adView;

    private LinearLayout nativeAdView;
    private com.facebook.ads.NativeAdLayout nativeAdLayout;
    private com.facebook.ads.NativeBannerAd nativeBannerAd;
    private final String TAG = Car_13.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.car_13);

        // The ad SDK is initialized before the banner and the native banner below are created and
        // loaded.
        com.facebook.ads.AudienceNetworkAds.initialize(Car_13.this);
        adView = new com.facebook.ads.AdView(Car_13.this, getResources().getString(R.string.meta_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Fires when prepareAsync completes after Stop or a navigation handler has stopped the
        // player; those paths do not block on prepare, so this is where mpPrepared becomes true
        // again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() below is a blocking call that fetches the stream, so the player is prepared on
        // a single background thread to keep the UI thread responsive. The progress bar covers
        // that wait.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the worker posts both progress
                // bar updates through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);

                    }

                });

                // mp is prepared from the background thread. Play and the timers do not start it
                // before mpPrepared is set.
                // AudioAttributes exist only from API 21 (Lollipop). Older devices fall back to
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }

                // Any exception from setDataSource or prepare is only printed. mpPrepared then
                // stays false, so play and timer finishes do nothing and the toast below reports
                // the failure.
                try {
                    if(mp!=null) {
                        mp.setDataSource(Car_13.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks until the stream is ready, and the flag on the next line
                        // is set only if it returns without throwing.
                        mp.prepare();
                        mpPrepared = true;

                    }
                }catch (IllegalStateException e) { e.printStackTrace();
                }catch (IOException e){ e.printStackTrace();
                }catch (IllegalArgumentException e) { e.printStackTrace();
                }catch (Exception e){ e.printStackTrace();

                }

                // Hide the progress bar on the main UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Runs after the worker has finished, so the flag here reflects the
                        // outcome of prepare: false means one of the catch blocks above swallowed
                        // an error.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }

        });

        // Special spinner for time
       customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns customList itself; this assignment stores the same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The adapter and the selection listener are attached only when the layout provides the
        // spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Any change to the box, whether from the user or from Stop unchecking it, updates the
        // loop icon through onCheckedChanged.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView= findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine controls share this activity as their listener, so onClick dispatches on the
        // view id.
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
        NavigationView navView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        navView.bringToFront();
        // The toggle links the toolbar's menu button to the drawer and is registered as a drawer
        // listener so its icon follows the drawer's open and closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle (this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();        //synchronize toggle of navigation drawer & arrow button

        navView.setNavigationItemSelectedListener(this);
        navView.setCheckedItem(R.id.nav_home); //check marked item

    }

    /**
     * Loads the native banner asynchronously. Its listener fills the layout only when the load
     * succeeds; the other callbacks only log.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new com.facebook.ads.NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Ignores a load callback when the field is null or holds a different ad from the
                // one reported.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // load the Ad with the given listener.
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    // Native ad inflateAd view
    private void inflateAd(com.facebook.ads.NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot false and then added here, so it takes the
        // container's layout params and is attached exactly once.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdOptionsView adOptionsView = new com.facebook.ads.AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Emptying the container before adding at index 0 keeps a single AdChoices view if
        // inflateAd runs again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to clicks; the icon view is passed
        // separately as the ad's icon.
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
        // Home and About stop the player only while it is playing and then prepare it again with
        // prepareAsync. Rate and Share leave the player and the timer alone.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent homeIntent = new Intent(Car_13.this,ActivityMain.class);
                startActivity(homeIntent);
                if(mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                // Setting the spinner to position 0 routes through onItemSelected's Off branch,
                // which nulls the timer and hides the countdown row.
                if (myCountDownTimer != null) { myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en));customSpinner.setSelection(0);}

                break;
            case R.id.nav_rate:
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // market URI; the toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Car_13.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Car_13.this,AboutApp.class);
                startActivity(aboutIntent);
                // Same clean-up as Home, run after AboutApp has been started.
                if(mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                if (myCountDownTimer != null) { myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}

                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lists every app that accepts plain text.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

        }
        // Runs for every item, including ids the switch does not handle; returning true marks the
        // item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Builds the spinner entries in display order. Position 0 must stay "Off", because Stop,
     * navigation and each timer's onFinish reset the spinner with setSelection(0). Every label
     * must exactly match a string tested in onItemSelected, or choosing it does nothing.
     */
    private ArrayList<CustomItem> getCustomList(){
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return customList;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // The label of the selected item, not the position, decides which branch runs.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        // "Off" cancels and forgets any running timer and hides the countdown row; every other
        // label replaces the timer with a new one of its own length.
        if (clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);

        }else {
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The length is 15 s plus 100 ms. The first onTick comes just after start, with
                // about 15095 ms left, which truncates to 15 s and shows 00:15; with exactly 15000
                // ms it would already truncate to 14 and show 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are both truncated from the remaining milliseconds.
                        // For example, 75300 ms gives 1 minute and 75 % 60 = 15 seconds, shown as
                        // 01:15.
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Same start rule as the play button: loop when the box is checked, play
                        // once otherwise, and do nothing if the player is not prepared.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Returning the spinner to Off triggers onItemSelected, which nulls the
                        // finished timer and hides the countdown row.
                        customSpinner.setSelection(0);

                    }
                }.start();
            }

            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 30 s plus the same 100 ms margin, so the first tick reads 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }
                }.start();
            }

            if (clickedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms: the first tick gives 1 minute and 60 % 60 = 0 seconds, shown as 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }
                }.start();
            }

            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms, so the countdown opens at 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }
                }.start();
            }



            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms, so the countdown opens at 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }
                }.start();
            }



            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms: 900 s is 15 minutes with 0 seconds left over, so the first tick reads
                // 15:00. Minutes are taken modulo 60, which covers every entry in the list.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared) {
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
     * An empty selection changes nothing, and any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Only the icon changes here. The new loop setting reaches the player the next time the play
     * button or a timer's onFinish starts it.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(checkBox1.isChecked())  ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        else   ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.playSoundCard:
                // start on a prepared player begins playback or resumes after a pause. Looping is
                // then set from the current state of the box.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause acts only while playing; the play button resumes from the same position.
                if(mp.isPlaying()) { mp.pause(); }
                break;
            case R.id.StopCard:
                // Stops when the clip is playing or paused partway, meaning prepared with a
                // position above zero. A stopped MediaPlayer cannot start again until it is
                // prepared, so the flag is cleared and prepareAsync runs; the OnPreparedListener
                // sets the flag back.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also resets the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                // Cancelling the pending timer keeps it from starting the clip after Stop.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes this instance. Its
                // onDestroy releases the player, and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // Same clean-up as Home, done before opening Car_Main.
                if(mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                if (myCountDownTimer != null) { myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en));customSpinner.setSelection(0); }

                Intent categoryIntent = new Intent(Car_13.this, Car_Main.class);
                startActivity(categoryIntent);
                break;
            case R.id.favoriteIcon:
                // Opens Favourites without touching playback or the timer.
                Intent favouritesIntent = new Intent(Car_13.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                if(mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync();}
                if (myCountDownTimer != null) { myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}

                Intent homeIntent = new Intent(Car_13.this,ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                if (myCountDownTimer != null) { myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}

                // Opens Car_12 after stopping playback and the timer; mediaNextIcon does the same
                // for Car_14.
                Intent previousSoundIntent = new Intent(Car_13.this, Car_12.class);
                startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
                if(mp.isPlaying()) { mp.stop(); mpPrepared = false; mp.prepareAsync();}
                if (myCountDownTimer != null) { myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}

                Intent nextSoundIntent = new Intent(Car_13.this, Car_14.class);
                startActivity(nextSoundIntent);
                break;


        }//switch

    }//on click

    @Override
    protected void onDestroy() {
        // Stops the player and cancels the timer before release, so a pending onFinish cannot call
        // start on a released player. super.onDestroy runs last, after both ads are destroyed.
        if(mp.isPlaying()) { mp.stop();}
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
