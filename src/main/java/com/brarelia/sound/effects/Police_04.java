/*
 * Plays one remote sound clip with play, pause and stop controls, a loop checkbox and a countdown
 * timer that starts playback when it runs out, inside a screen that also has a navigation drawer
 * and two ads. onCreate prepares the single MediaPlayer on a background thread, and the volatile
 * mpPrepared flag decides whether any play request actually starts it. A spinner choice replaces
 * the one CountDownTimer; its onFinish starts the clip and selects position 0 ("Off"), which runs
 * the spinner callback again to clear the timer. Leaving for another screen stops the player and
 * prepares it again asynchronously, and onDestroy releases the player and both ads.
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
 * One instance acts as the drawer, spinner, click and checkbox listener; onCreate registers it on
 * each of those views with Police_04.this, so each callback works out its source from item ids,
 * view ids or the selected spinner item.
 */
public class Police_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Banner ad created in onCreate and destroyed in onDestroy.
     */
    private AdView adView;

    /**
     * Holds the native ad of the current request; onAdLoaded compares the loaded ad against this
     * field so a different ad object is not inflated.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    /**
     * Row inflated by inflateAd into the native ad container; its child views receive the ad's
     * text and click registration.
     */
    private LinearLayout nativeAdView;
    private final String TAG = "Police_04";


    private ProgressBar myProgressBar;

    /**
     * The one active countdown; each non-"Off" spinner choice cancels and replaces it, and the
     * "Off" branch cancels it and sets it to null.
     */
    private CountDownTimer myCountDownTimer;

    private Spinner customSpinner;
    /**
     * Spinner entries from getCustomList; entry 0 must stay "Off" because every reset path calls
     * setSelection(0) to clear the timer.
     */
    private ArrayList<CustomItem> customList;

    private ImageView ic_loop;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private DrawerLayout drawerlayout;

    /**
     * Single player for the whole activity; navigation stops and prepares it again instead of
     * creating a new one, and only onDestroy releases it.
     */
    private MediaPlayer mp;
    /**
     * Written on the executor thread and read on the UI thread, hence volatile; true after prepare
     * or onPrepared, set false right before each prepareAsync, and checked before every start
     * call.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote audio address handed to setDataSource on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/sound-bucket.example/o/police%2Fpolice_4.mp3?alt=media&token=YOUR_STORAGE_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_04);


        // The ad SDK is initialised before the banner and the native ad are created below.
        AudienceNetworkAds.initialize(this);

        // Banner sized to a 50dp height, using the placement id stored in string resources.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        /*meta_native_banner_ad*/
        loadNativeBanner();


        // Spinner shown while the stream is being prepared and hidden when preparation ends.
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Fires when a prepareAsync call made after a stop completes; that is how the flag becomes
        // true again so the play card works once more.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // setDataSource and prepare block while the network stream loads, so they run on this
        // single worker thread instead of the UI thread.
        ExecutorService myExecutor = Executors.newSingleThreadExecutor();
        myExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so visibility changes are posted
                // back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // setAudioAttributes exists only from API 21; older devices rely on the stream
                // type set inside the try block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }

                // Any exception here is logged and leaves mpPrepared false, and the runnable below
                // turns that into a toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Police_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; when it returns the player can start, so the flag
                        // is set directly without waiting for the listener.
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

                // Runs whether preparation succeeded or not: it hides the progress bar and shows
                // the toast only if the player is still not prepared.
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


        customSpinner = findViewById(R.id.customIconSpinner);

        customList = getCustomList();
        CustomAdapter mCustomAdapter = new CustomAdapter(Police_04.this, customList);
        // The adapter and listener are attached only when the spinner exists in the layout; if the
        // spinner reports its initial position 0, the "Off" branch only hides the time row.
        if (customSpinner != null) {
            customSpinner.setAdapter(mCustomAdapter);
            customSpinner.setOnItemSelectedListener(Police_04.this);
        }

        // The checkbox chooses between looping and single playback; its state is read each time
        // playback starts, so checking it does not change a clip that is already playing.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(Police_04.this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pause = findViewById(R.id.PauseCard);
        CardView Stop = findViewById(R.id.StopCard);
        CardView Reset = findViewById(R.id.ResetCard);

        ImageView previous = findViewById(R.id.previousIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView favorite = findViewById(R.id.favoriteIcon);
        ImageView mediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);

        // Every card and icon routes to onClick, which branches on the view id.
        playSoundCard.setOnClickListener(Police_04.this);
        pause.setOnClickListener(Police_04.this);
        Stop.setOnClickListener(Police_04.this);
        Reset.setOnClickListener(Police_04.this);

        previous.setOnClickListener(Police_04.this);
        favorite.setOnClickListener(Police_04.this);
        home.setOnClickListener(Police_04.this);
        mediaPrevious.setOnClickListener(Police_04.this);
        mediaNext.setOnClickListener(Police_04.this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigation = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above sibling views so it receives touches when opened.
        navigation.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Police_04.this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar drawer icon to the drawer's current open or closed state.
        toggle.syncState();

        navigation.setNavigationItemSelectedListener(Police_04.this);
        // Marks the home entry as the highlighted menu item.
        navigation.setCheckedItem(R.id.nav_home);
    }

    /*meta native banner ad*/
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Of these callbacks only onAdLoaded changes the UI; the others only log.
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
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Leaves the ad unused when the loaded object is not the one held in
                    // nativeBannerAd.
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

    /*meta_native_banner_ad*/
    private void inflateAd(NativeBannerAd nBannerAd) {

        // Unregister last ad
        nBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflating with attachToRoot false returns the row itself, which the next line attaches
        // to the container explicitly.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The AdChoices view is tied to this ad and this layout; clearing the holder first means
        // the holder keeps only one such view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the text.
        nativeAdCallToAction.setText(nBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the row when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home and About stop playback and reset the timer before leaving; Rate and Share leave
        // both running.
        switch (menuItem.getItemId()) {

            case R.id.nav_home:
                Intent homeIntent = new Intent(Police_04.this, ActivityMain.class);
                startActivity(homeIntent);
                // Only a playing clip is stopped here; a paused one is left in its paused state.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // A stopped player must be prepared before it can start again, so the flag
                    // stays false until onPrepared sets it back.
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 runs the "Off" branch of onItemSelected, which sets the
                    // timer field to null and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    // market: URI for the Play Store app; if no activity can open it, the catch
                    // shows a toast instead.
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException exc) {
                    Toast.makeText(Police_04.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user choose which app receives the share text.
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;

            case R.id.nav_about:
                Intent intent = new Intent(Police_04.this, AboutApp.class);
                startActivity(intent);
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
        }
        // Runs for every menu item; returning true marks the chosen item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Assigns the field as well as returning the list; the labels must equal the strings compared
     * in onItemSelected, or that choice starts no timer.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The branch is chosen by the item's label, not by the position argument.
        CustomItem item = (CustomItem) parent.getSelectedItem();


        // "Off" cancels any running countdown, clears the field and hides the time row without
        // touching playback.
        if (item.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {
            // Each label branch repeats the same steps: cancel the old timer, show the time row,
            // build a timer ticking every 1000 ms with the label's length plus 100 ms, then start
            // it.
            if (item.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms makes the first tick read just over 15000 ms, which truncates
                // to 15 seconds and shows 00:15; starting at exactly 15000 would already show
                // 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60, so 125000 ms gives minutes
                        // 2 and seconds 125 % 60 = 5, shown as "02:05".
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",

                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends the display is reset and, if the player is
                        // ready, the clip starts; if it is not ready the countdown ends silently.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The loop checkbox is read when the countdown ends, not when the duration
                        // was chosen.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Going back to "Off" runs onItemSelected again, which sets the finished
                        // timer to null and hides the time row.
                        customSpinner.setSelection(0);
                    }
                };

                myCountDownTimer.start();
            }
            // These are separate ifs rather than else-if; the labels are all different, so only
            // one branch matches a given item.
            if (item.getSpinnerItemName().equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 30000 plus 100 ms, so the first tick shows 00:30.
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
                };

                myCountDownTimer.start();
            }
            if (item.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms gives 1 minute and 60 % 60 = 0 seconds on the first tick, shown as
                // 01:00.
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
                };

                myCountDownTimer.start();
            }

            if (item.getSpinnerItemName().equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms, so the first tick shows 02:00.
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
                };

                myCountDownTimer.start();
            }

            if (item.getSpinnerItemName().equals("5min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms, so the first tick shows 05:00.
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
                };
                myCountDownTimer.start();
            }
            if (item.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, shown as 15:00.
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
                };

                myCountDownTimer.start();
            }
        }
    }

    /**
     * Nothing changes when the spinner loses its selection; any running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.playSoundCard:
                // Looping is set right after start, so it applies to the playback that is
                // starting; when the player is not ready the tap does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:
                // Pausing keeps the position, so the next play tap resumes from there.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // The second condition also catches a paused clip, whose position is above zero,
                // so stop resets both playing and paused players.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The player is prepared again in the background; until onPrepared sets the
                    // flag, play taps are ignored.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also runs onCheckedChanged, which switches the loop icon
                    // back to the repeat image.
                    checkBox1.setChecked(false);
                }
                // Like the navigation paths, this cancels the countdown, restores the default time
                // text and selects "Off".
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current instance,
                // whose onDestroy then releases the player; the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;

            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the countdown.
                Intent favouritesIntent = new Intent(Police_04.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                // Home, previous-sound, category and next-sound all stop playback and reset the
                // timer before starting the target screen, and none of them finishes this
                // activity.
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
                Intent intent = new Intent(Police_04.this, ActivityMain.class);
                startActivity(intent);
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
                // The previous sound in the police series is the Police_03 screen.
                Intent previousSoundIntent = new Intent(Police_04.this, Police_03.class);
                startActivity(previousSoundIntent);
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
                // Returns to the police category list.
                Intent categoryIntent = new Intent(Police_04.this, Police_Main.class);
                startActivity(categoryIntent);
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
                // The next sound in the series is the Police_05 screen.
                Intent nextSoundIntent = new Intent(Police_04.this, Police_05.class);
                startActivity(nextSoundIntent);
                break;

            default:
                break;
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Reads checkBox1 directly instead of the isChecked argument; this listener is registered
        // only on that box. Only the icon changes here; looping takes effect at the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a playing clip and cancels the countdown before release, so no countdown onFinish
        // can call start on the released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; the field still refers to it until the
        // activity is gone.
        mp.release();
        // Both ad objects are destroyed only if they were created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }





}
