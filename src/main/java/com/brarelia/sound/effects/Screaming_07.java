/*
 * An activity that streams one screaming sound effect and lets the user play, pause, stop or loop
 * it, or start it after a countdown chosen from a spinner. onCreate loads a banner ad and a native
 * banner ad, creates the MediaPlayer and prepares it on a background thread, then wires every
 * button, the loop checkbox, the timer spinner and the navigation drawer to this one class. The
 * shared flag mpPrepared gates every start() call. The selected timer's onFinish starts playback
 * the same way the Play card does, and most navigation actions stop the sound and cancel the timer
 * before leaving.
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
 * This activity is the listener for navigation items, spinner selections, view clicks and the
 * checkbox, so each event source reaches one of the overridden callbacks below and they all act on
 * the same fields.
 */
public class Screaming_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CheckBox.OnCheckedChangeListener {


    /**
     * Single player for the whole screen: created in onCreate, prepared off the main thread,
     * stopped and re-prepared by the navigation and Stop actions, and released in onDestroy, after
     * which it must not be touched.
     */
    private MediaPlayer mp;
    /**
     * True only while the player is in a state where start() is allowed. It is written from the
     * executor thread and from the prepared callback and read on the UI thread, hence volatile.
     * Each stop() sets it false until the asynchronous prepare completes.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Spinner rows in display order; index 0 must stay the "Off" entry, because the code resets
     * the spinner with setSelection(0) to mean no timer.
     */
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    /**
     * At most one countdown is kept. Each new timer selection cancels and clears the previous one
     * before creating its own.
     */
    private CountDownTimer myCountDownTimer;
    private ProgressBar myProgressBar;



    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private com.facebook.ads.AdView adView;

    /**
     * Remote source handed to setDataSource on the background thread; playback depends on this
     * stream being reachable.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/screaming%2Fscreaming_7.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private final String TAG = Screaming_07.class.getSimpleName();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screaming_07);


        // The ad SDK is initialised before either ad object is created and loaded below.
        AudienceNetworkAds.initialize(this);
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //load native Banner
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The prepared listener only matters for the prepareAsync calls made after stop(). It
        // flips mpPrepared back to true once the player can start again.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks while the stream is fetched over the network, so the player is prepared
        // on a single background thread rather than the main thread. Any visible change has to be
        // posted back with runOnUiThread, as the progress bar calls here do.
        Executor executor = Executors.newSingleThreadExecutor();
        // The task runs once: it shows the progress bar, configures and synchronously prepares the
        // player, then hides the bar and reports failure on the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set inside the try block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                try {
                    // The player is created before this task is submitted, so the check only
                    // guards against it being gone by the time the task runs.
                    if (mp != null) {
                        mp.setDataSource(Screaming_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e){
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the prepare attempt, whether it succeeded or failed, so the progress
                // bar is hidden in both cases.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means prepare() threw or never ran. For example, with
                        // no network setDataSource or prepare throws and the user sees the error
                        // toast.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself; the adapter receives the same list
        // instance.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // If the layout lacks the spinner, no timer can be chosen but the rest of the screen still
        // works.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);


        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Registering before the loop icon is looked up is fine because the callback only runs on
        // a later check change.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView PlaySoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView MediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView HomeIcon = findViewById(R.id.homeIcon);
        ImageView MediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView PreviousIcon = findViewById(R.id.previousIcon);
        ImageView FavouriteIcon = findViewById(R.id.favoriteIcon);
        // All nine views share this activity as click listener and are told apart by view id in
        // onClick.
        PlaySoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        PreviousIcon.setOnClickListener(this);
        FavouriteIcon.setOnClickListener(this);
        HomeIcon.setOnClickListener(this);
        MediaPreviousIcon.setOnClickListener(this);
        MediaNextIcon.setOnClickListener(this);


        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        nav_view.bringToFront();
        //ActionBarDrawerToggle is responsible for handling toggle event, like rotation of arrow
        // when the drawer is slides open and close
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                Screaming_07.this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state right
        // after setup.
        toggle.syncState();
        //  Listener for item click event on DrawerMenu items, the same way like ListView item click event
        nav_view.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry; this only sets the highlight and does not call
        // onNavigationItemSelected.
        nav_view.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests a native banner asynchronously. The listener only logs most events, and onAdLoaded
     * hands the loaded ad to inflateAd if it is still the current one.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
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
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignoring a stale ad keeps inflateAd from binding views to an object the
                    // field no longer points to.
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
     * The parameter shadows the field of the same name but refers to the same ad when called from
     * onAdLoaded. The method builds the ad's view in the container, fills its text, and registers
     * the title and call-to-action button as clickable areas.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Screaming_07.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Screaming_07.this, nativeBannerAd, nativeAdLayout);
        // Clearing first ensures only one options icon is shown, at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Close drawer on back click event, if open
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer menu clicks. Share and Rate leave the sound alone, while Home and About stop
     * it and reset the timer before their activities come forward. Every path closes the drawer
     * and returns true, so the item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, " +
                        "hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text instead of a
                // default handler.
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_rate:
                // If no app handles the market URI, startActivity throws ActivityNotFoundException
                // and the user gets a toast instead of a crash.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_home:
                startActivity(new Intent(Screaming_07.this, ActivityMain.class));
                if (mp.isPlaying()) {
                    // After stop() the MediaPlayer must be prepared again before start() can work.
                    // prepareAsync brings it back to the prepared state without blocking the UI,
                    // so Play works on return. The same pattern appears in every stop below, except
                    // onDestroy, which releases the player.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled but not nulled here; setSelection(0) then drives
                // onItemSelected into the Off branch, which clears the field and hides the time
                // row if the selection actually changes.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Screaming_07.this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Closing the drawer after the switch covers every item, including ids not matched by any
        // case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Labels here are compared by exact string in onItemSelected, so renaming an entry without
     * changing that method leaves its timer unreachable.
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
        // Reads the item through the adapter view rather than the position argument; both refer to
        // the newly selected row.
        CustomItem item = (CustomItem) parent.getSelectedItem();
        // Off cancels and forgets any running countdown and hides the time row, without touching
        // playback.
        if (item.getSpinnerItemName().equals("Off")) {
            if(myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
                }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // The label checks are separate ifs, but at most one can match a given label, so only
            // one timer is created per selection.
            if (item.getSpinnerItemName().equals("15sec")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                    }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Each duration carries 100 ms extra so the first tick shows the full time. For
                // 15100 ms, toSeconds gives 15, so the display starts at 00:15 and counts down
                // once per second.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60 and zero-padded to two
                        // digits. For example, 75000 ms gives minutes 1 and seconds 75 % 60 = 15,
                        // shown as 01:15.
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Same start logic as the Play card: loop when the checkbox is ticked at
                        // finish time, otherwise play once. Nothing happens if the player is not
                        // prepared.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning the spinner to Off runs the Off branch, which clears the
                        // finished timer reference and hides the time row.
                        customSpinner.setSelection(0);

                    }
                }.start();
            }
            if (item.getSpinnerItemName().equals("30sec")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                    }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms shows 00:30 on the first tick, since toSeconds is 30 and toMinutes is
                // 0.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {

                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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
            if (item.getSpinnerItemName().equals("1min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                    }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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
            if (item.getSpinnerItemName().equals("2min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the display starts at
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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
            if (item.getSpinnerItemName().equals("5min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the display starts at
                // 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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
            if (item.getSpinnerItemName().equals("15min")) {
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the display starts at
                // 15:00. The minute modulo never wraps because the longest option is under an
                // hour.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(sDuration);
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
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dispatches on view id. The Play, Pause and Stop cards act on the player, Reset restarts the
     * activity, and the navigation icons stop sound and timer before opening another screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // The loop mode is taken from the checkbox at the moment Play is pressed; later
                // checkbox changes only swap the icon and do not change the current playback.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps mpPrepared true and the position, so a later Play resumes where
                // the sound stopped.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition also catches a paused player, which is not playing but is
                // prepared with a position past 0, so Stop works after Pause too.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box fires onCheckedChanged, which switches the loop icon back
                    // to the plain repeat image.
                    checkBox1.setChecked(false);
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunching the same intent and finishing this instance gives a fresh activity
                // with a new player, while onDestroy releases the old one.
                startActivity(getIntent());
                finish();
                break;
            case R.id.favoriteIcon:
                // The sound and timer keep running here, since this opens Favourites without
                // stopping anything.
                startActivity(new Intent(Screaming_07.this,
                        Favourites.class));
                break;
            case R.id.homeIcon:
                // Home, previous, media-previous and media-next all stop the sound and reset the
                // timer before starting their target activity.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                    }
                startActivity(new Intent(Screaming_07.this,
                        ActivityMain.class));
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_07.this,
                        Screaming_Main.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the neighbouring effect screen in sequence, here the sixth; the next-icon
                // case opens the eighth.
                startActivity(new Intent(Screaming_07.this, Screaming_06.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_07.this, Screaming_08.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checkBox1 registers this listener, so reading it directly gives the same value as
        // the isChecked argument.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    @Override
    protected void onDestroy() {
        // Stopping and cancelling come before release, so no countdown can call start() on the
        // released player.
        if (mp.isPlaying()) {
            mp.stop();
            }
        if(myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
            }
        // Frees the native player; any later call on mp, such as from a timer that was not
        // cancelled, would act on a released object.
        mp.release();
        // Both ad objects are destroyed only if they were created, then super.onDestroy runs last.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
