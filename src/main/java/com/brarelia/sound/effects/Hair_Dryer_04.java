/*
 * Plays one remote sound clip with play, pause, stop, loop and delayed-start controls, alongside a
 * navigation drawer, navigation icons and Meta Audience Network banner and native banner ads.
 * onCreate creates the MediaPlayer and prepares it on a background thread, setting mpPrepared so
 * that each play path can check readiness before calling start. The spinner picks a countdown;
 * when it ends it plays the clip, looping if checkBox1 is checked, and resets the spinner to
 * "Off". The stop card and the navigation actions stop playback, re-prepare the player
 * asynchronously and cancel any countdown. onDestroy releases the player and both ads.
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
 * The activity registers itself as the listener for drawer items, spinner selection, card and icon
 * clicks and the loop checkbox, so each callback below dispatches on the view or item id.
 */
public class Hair_Dryer_04 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Holds the current delayed-start countdown; it is set to null only when the spinner switches
     * to Off or just before a new timer replaces it.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * One player serves the whole screen: it is created in onCreate and released in onDestroy, so
     * nothing may use it after onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is prepared and may be started. It is written from the background
     * executor and from onPrepared and read on the UI thread, hence volatile. Every stop path sets
     * it false before prepareAsync, and the OnPreparedListener sets it back.
     */
    private volatile boolean mpPrepared;

    private ProgressBar myProgressBar;
    /**
     * Remote source given to the player; with no network the prepare step fails and the user sees
     * the connection toast.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-dryer%2Fhair_dryer_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    //For Meta Ads
    private AdView adView;
    /**
     * Log tag for the native ad callbacks.
     */
    private final String TAG = Hair_Dryer_04.class.getSimpleName();
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    //Native ad
    private NativeBannerAd nativeBannerAd;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_dryer_04);


        // The Audience Network SDK is initialized before any ad object is created or loaded.
        AudienceNetworkAds.initialize(this);

        //For Meta banner ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //Meta Native Ad
        loadNativeBanner();

        // load audio
        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // This listener serves the prepareAsync calls made after each stop, which report readiness
        // only through this callback; the first load uses a blocking prepare instead.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote clip is ready, so it runs on a new single-thread
        // executor; the UI changes inside are posted back with runOnUiThread because views may
        // only be touched on the main thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar shows during loading and is hidden again by the final
                        // runOnUiThread block whatever the outcome, since every exception is
                        // caught.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                // Any failure, such as a bad URL or no network, is printed and swallowed, leaving
                // mpPrepared false so the play card and timers do nothing.
                try {
                    if (mp != null) {
                        mp.setDataSource(Hair_Dryer_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocking prepare, this runs on the background executor
                        mp.prepare();
                        // Set directly because the blocking call has finished preparing by this
                        // point.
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
                // This runs whether preparation succeeded or not; the toast appears only when
                // mpPrepared is still false.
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
        // Position 0 of this list must stay "Off", because every reset calls setSelection(0) and
        // onItemSelected matches on label text.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this, customList);

        // Attaching the adapter makes the spinner report position 0 once it is laid out, which
        // runs the Off branch and hides the time row.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        checkBox1 = findViewById(R.id.checkBox1);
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

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        drawerlayout = findViewById(R.id.drawer_layout);

        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Bringing the navigation view to the front keeps it above the other children so its items
        // receive taps.
        navView.bringToFront();
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState aligns the icon
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle barDrawerToggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(barDrawerToggle);
        barDrawerToggle.syncState();


        navView.setNavigationItemSelectedListener(this);
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates a native banner ad and requests it. The listener inflates it into the layout only
     * when loading succeeds; errors are only logged, and the container is then left empty.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Create a NativeAdListener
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
                // Only inflate the ad this listener was loaded for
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
     * Clears any views registered earlier for this ad, inflates native_banner_ad_layout and fills
     * its texts from the ad. It then registers the title and call-to-action button as click
     * targets, handing the icon view to the SDK to render.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Hair_Dryer_04.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The view is inflated with attachToRoot false, so layout params come from the container,
        // and is then added explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Hair_Dryer_04.this, nativeBannerAd, nativeAdLayout);
        // Emptying the container first leaves a single AdChoices view if the ad is inflated again.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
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

        // Back first closes an open drawer; the activity handles back normally only when the
        // drawer is already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Each case acts on the tapped item, and the drawer is then closed for every item,
        // including ids not listed here.
        switch (item.getItemId()) {

            case R.id.nav_rate:
                // The market scheme needs an app that handles it; without one, startActivity
                // throws ActivityNotFoundException, which is caught here with a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download")
                        .putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_home:
                Intent homeIntent = new Intent(Hair_Dryer_04.this, ActivityMain.class);
                startActivity(homeIntent);
                // A playing clip is stopped and re-prepared in the background, because a stopped
                // MediaPlayer cannot start again until it is prepared. The flag stays false until
                // onPrepared fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // A pending countdown is cancelled so it cannot start playback after navigating
                // away. Resetting the spinner to 0 also runs the Off branch, which nulls the
                // timer.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent aboutIntent = new Intent(Hair_Dryer_04.this, AboutApp.class);
                startActivity(aboutIntent);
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
        drawerlayout.closeDrawer(GravityCompat.START);

        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }


    /**
     * Builds the timer choices, whose labels double as the keys matched in onItemSelected; only
     * Off uses the timer-off icon. The field is assigned as well as returned.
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

        // The item is read from the spinner itself and position is ignored, so matching relies
        // only on the label.
        CustomItem clickedItem = ((CustomItem) parent.getSelectedItem());
        // Off cancels any countdown and hides the time row; this branch also runs after each reset
        // through setSelection(0).
        if (clickedItem.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {

                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each timed branch cancels any existing countdown rather than running two at once,
            // shows the time row and starts a new timer that ticks every second.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {

                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // The timer uses 15100 ms rather than 15000 because the first tick fires right
                // after start. With 15100 left, toSeconds gives 15 and the display shows 00:15;
                // with exactly 15000, a few elapsed milliseconds would leave 14990 and show 00:14.
                // The other branches add the same 100 ms.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The remaining time is split into minutes and seconds, each taken mod 60.
                        // For example, 75400 ms gives 1 minute and 75 mod 60 = 15 seconds, shown
                        // as 01:15.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Playback starts only if the player is ready; if it is still preparing or
                        // failed to load, the timer ends silently. Looping follows the checkbox as
                        // it stands at this moment.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Resetting to position 0 runs the Off branch, which nulls the finished
                        // timer and hides the time row.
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

                // With 30100 ms the first tick shows 00:30, using the same 100 ms margin as the 15
                // second timer.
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

                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // With 60100 ms, toMinutes gives 1 and 60 seconds mod 60 gives 0, so the first
                // tick shows 01:00.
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

                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // With 120100 ms the first tick gives 2 minutes and 0 seconds, shown as 02:00.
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

                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // With 300100 ms the first tick shows 05:00, then 04:59 one second later.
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

                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // With 900100 ms the first tick shows 15:00; the minutes field would only wrap at
                // an hour, which no option reaches.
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onClick(View view) {
        // Every card and icon registered in onCreate shares this handler, which dispatches on the
        // view id.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Start is skipped while the player is not prepared, for example during the first
                // load or right after a stop. Looping is set from the checkbox on each press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            case R.id.PauseCard:
                // Pause applies only to a playing clip; pressing play later resumes from the
                // paused position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stops both a playing clip and a paused one, detected as prepared with a position
                // past 0, while a player that was never started stays prepared. After stop the
                // player must be prepared again before start, hence prepareAsync, with the flag
                // held false until onPrepared.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping and the checkbox are cleared only when something was playing or
                    // paused mid-clip.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled whether or not audio was playing, so stop also aborts
                // a pending delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current instance,
                // so onDestroy releases the player and the new instance loads the clip afresh.
                startActivity(getIntent());
                finish();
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


                // Opens the neighbouring clip screen after the player and timer are reset; this
                // activity is not finished here.
                Intent mediaPrevious = new Intent(Hair_Dryer_04.this, Hair_Dryer_03.class);
                startActivity(mediaPrevious);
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


                Intent previous = new Intent(Hair_Dryer_04.this, Hair_Dryer_Main.class);
                startActivity(previous);

                break;


            case R.id.favoriteIcon:
                // Opens favourites without changing playback or the countdown.
                Intent intent = new Intent(Hair_Dryer_04.this, Favourites.class);
                startActivity(intent);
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
                Intent home = new Intent(Hair_Dryer_04.this, ActivityMain.class);
                startActivity(home);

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

                Intent mediaNext = new Intent(Hair_Dryer_04.this, Hair_Dryer_05.class);
                startActivity(mediaNext);

                break;

            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the loop icon changes here. The checkbox state takes effect the next time playback
        // starts, and the stop card unchecks it.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    @Override
    protected void onDestroy() {

        // The countdown is cancelled before release so that its onFinish cannot call start on a
        // released player. Release then frees the player, followed by the two ad objects.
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
