/*
 * Streams one burp clip from a remote URL and plays it on demand or after a chosen delay,
 * alongside two ad slots and a navigation drawer. onCreate builds the MediaPlayer and prepares it
 * on a background thread; the UI thread starts it only once the shared volatile flag mpPrepared is
 * true. Choosing a delay in the spinner starts a CountDownTimer whose onFinish plays the clip,
 * looping if the checkbox is ticked, and then resets the spinner to Off. The drawer's home and
 * about items and the previous, next, home and back-to-category icons stop a playing clip, clear
 * mpPrepared and call prepareAsync, and the prepared listener sets the flag again. onDestroy stops
 * and releases the player, cancels the timer and destroys both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selection, clicks and the checkbox,
 * so each callback tells its sources apart by item or view id.
 */
public class Burp_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Log tag used by the native ad listener's messages.
     */
    private final String TAG = "Burp_07";
   private ImageView ic_loop;
   private Spinner customSpinner;
   private CheckBox checkBox1;
   private TextView timeView;
   private DrawerLayout drawerlayout;
   /**
    * At most one timer is live: each spinner branch cancels and nulls the previous one before
    * creating another, and the Off branch leaves it null.
    */
   private CountDownTimer myCountDownTimer;
   /**
    * Holds the countdown text; visible only while a delay other than Off is selected.
    */
   private LinearLayout LL_TimeView;

    /**
     * Remote source handed to setDataSource on the background thread, so the clip can play only if
     * the network fetch and prepare succeed.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/burp%2Fburp_7.mp3?alt=media&token=YOUR_TOKEN";
    private MediaPlayer mp;
    /**
     * Written by the preparing thread and by the prepared listener, read by UI handlers; volatile
     * makes a write on one thread visible to reads on the other. False means start must not be
     * called.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private ArrayList<CustomItem> customList;


    /**
     * Kept as a field so onAdLoaded can check that the loaded ad is this one and onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;

    /**
     * Banner view kept so onDestroy can destroy it.
     */
    private AdView banner_adView;

    /**
     * Order of setup: ad SDK and both ads first, then the player and its background prepare, then
     * spinner, checkbox, buttons and drawer. Buttons are live before preparation ends; play does
     * nothing until mpPrepared is true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_07);

        //FB meta audience network
        AudienceNetworkAds.initialize(this);

        //banner
        banner_adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(banner_adView);
        banner_adView.loadAd();
        //Native banner
        loadNativeBanner();
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // Fires after each prepareAsync issued by the stop paths; the first, synchronous prepare
        // sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // One worker thread runs this single task, keeping the network-bound setDataSource and
        // prepare off the UI thread.
        ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be touched on the UI thread, so the progress bar is shown through
                // runOnUiThread before the slow work starts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // mp is prepared on the background thread. The UI handlers below start it only
                // once mpPrepared is set.
                // AudioAttributes only exist from API 21. On older devices only the stream type
                // set below applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                try {
                    // Once this block ends, mpPrepared is true only if setDataSource and prepare
                    // both returned normally.
                    if (mp != null) {
                        mp.setDataSource(Burp_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Playback cannot start until this synchronous prepare has returned. If it
                        // throws, the error is logged, mp stays unprepared and a message is shown.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each catch only prints the trace, and the last one takes any other
                    // exception, so a failure never escapes the task and the step that hides the
                    // progress bar still runs.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Posted after the try block on every outcome, so the spinner always disappears;
                // mpPrepared decides whether the error toast appears.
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
        // getCustomList also assigns the customList field, so both names refer to the same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Adapter and listener are attached only when the layout has the spinner; the timer code
        // later calls customSpinner without a null check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //checkBox
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; whether to loop is read from checkBox1
        // each time the clip is started.
        checkBox1.setOnCheckedChangeListener(this);
        //ic_loop
        ic_loop = findViewById(R.id.ic_loop);
        //LinearLayout LL_TimeView
        LL_TimeView = findViewById(R.id.LL_TimeView);
        //TextView
        timeView = findViewById(R.id.timeView);
        //buttons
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
        //Navigation View
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView nav_view = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the toggle is built so syncState can draw the
        // drawer indicator on it.
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer so it draws on top and
        // receives touches first.
        nav_view.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);
        // Marks home as the selected drawer item when the screen opens.
        nav_view.setCheckedItem(R.id.nav_home);

    }


    /**
     * Builds a native banner ad with a listener and loads it; only onAdLoaded changes the UI, via
     * inflateAd, and the other callbacks only log.
     */
    private void loadNativeBanner() {

        nativeBannerAd = new NativeBannerAd(Burp_07.this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Only show the ad this listener was loaded for
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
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

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Fills the native ad container with a freshly inflated layout, binds the ad's text, AdChoices
     * icon and media icon, and registers the clickable views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view registration for this ad before the new views are registered at
        // the end.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Burp_07.this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Burp_07.this, nativeBannerAd, nativeAdLayout);
        // Cleared first so only one AdChoices view sits in the container before the new one is
        // inserted at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView, clickableViews);
    }

    /**
     * Back closes an open drawer first; only with the drawer closed does it fall through to the
     * default behavior.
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
     * Handles drawer items and always closes the drawer and returns true, so the tapped item is
     * shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Starts the home activity without finishing this one, then stops playback and the
            // timer so nothing keeps sounding from the screen left behind.
            case R.id.nav_home:
                Intent intentHome = new Intent(this, ActivityMain.class);
                startActivity(intentHome);
                //stop Music
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop Timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                try {
                    Intent intentRateFree = new Intent(Intent.ACTION_VIEW);
                    // Opens the app's store page through the market scheme; without any app that
                    // handles it, startActivity throws and a toast is shown.
                    intentRateFree.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRateFree);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share through a chooser, so the user picks the target app; the
                // subject and body are fixed strings.
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMsg = "Funny Prank Sound Effects:" + "\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + "\n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_TEXT, shareMsg);
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;
            // Same stop-and-reprepare and timer reset as the home item, after starting the about
            // screen.
            case R.id.nav_about:
                Intent intentAbout = new Intent(this, AboutApp.class);
                startActivity(intentAbout);
                //stop Music
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop Timer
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
     * Builds the spinner's fixed list. Position 0 must stay "Off" because every reset calls
     * setSelection(0), and the labels must match the exact strings tested in onItemSelected.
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
     * Compares the selected item's label against each option, and at most one branch matches.
     * "Off" cancels and hides; any other label cancels the running timer, shows the countdown and
     * starts a new timer of that length that plays the clip when it finishes.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps each tick slightly above a whole second: ticks near
                // 15100, 14100, ... give toSeconds 15, 14, ..., so the display starts at "00:15"
                // and does not skip a second when callbacks run a little late.
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60, enough for the delays
                        // here; 15100 ms gives toMinutes 0 and toSeconds 15, so "00:15".
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    // When the delay ends, the display returns to its default text and the clip
                    // starts only if mpPrepared; looping follows the checkbox at that moment, not
                    // when the timer was chosen.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //if it is checked to loop the sound
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning the spinner to Off runs the Off branch, which nulls this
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
                // 30100 ms: the first tick gives toSeconds 30, so "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //if it is checked to loop the sound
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
            }//end 2nd condition

            if (clickedItem.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes is 1 and toSeconds 60 % 60 is 0, so the first tick shows
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //if it is checked to loop the sound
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
            }//end 3rd condition

            if (clickedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: the first tick shows "02:00" (toMinutes 2, toSeconds 120 % 60 = 0).
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //if it is checked to loop the sound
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
            }//end 4th condition

            if (clickedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms: the first tick shows "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //if it is checked to loop the sound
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
            }//end 5th condition
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: toMinutes 15, toSeconds 900 % 60 = 0, so "15:00"; the minutes modulo
                // leaves 15 unchanged.
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //if it is checked to loop the sound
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
            }//end 6th condition

        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    /**
     * One handler for every playback and navigation control, chosen by the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Nothing happens until preparation finishes. Pressing play while the clip plays
                // keeps it playing and changes only the looping flag to match the checkbox.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only when playing; a later play resumes from the paused position because
                // the player stays prepared.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Stop also clears looping and unticks the checkbox, but only when sound is
                    // actually playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                //stop timer if it running
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with the same intent and finishes the current one, so
                // onDestroy releases the player and ads and a fresh onCreate prepares the clip
                // again.
                startActivity(getIntent());
                finish();
                break;
            // Stop-and-reset, then open the burp category screen without finishing this activity.
            case R.id.previousIcon:

                //stop Music
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop Timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //back to previous music category
                Intent intentBackOn = new Intent(Burp_07.this, Burp_Main.class);
                startActivity(intentBackOn);
                break;
            // Same stop-and-reset, then open the previous clip's screen.
            case R.id.mediaPreviousIcon:

                //stop Music
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop Timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //go to previous music
                Intent previousSoundIntent = new Intent(Burp_07.this, Burp_06.class);
                startActivity(previousSoundIntent);
                break;
            // Same stop-and-reset, then open the next clip's screen.
            case R.id.mediaNextIcon:

                //stop Music
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop Timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //go to next music
                Intent intentNextOn = new Intent(Burp_07.this, Burp_08.class);
                startActivity(intentNextOn);
                break;
            // Same stop-and-reset, then open the main screen.
            case R.id.homeIcon:
                //stop Music
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop Timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //go Home
                Intent intentHomeOn = new Intent(Burp_07.this, ActivityMain.class);
                startActivity(intentHomeOn);
                break;
            // Opens favourites without touching the player or timer, so a playing clip or pending
            // delay carries on.
            case R.id.favoriteIcon:
                //go to favourite
                Intent favouritesIntent = new Intent(Burp_07.this, Favourites.class);
                startActivity(favouritesIntent);
                break;
        }
    }
    /**
     * Reads checkBox1 rather than the isChecked argument; this listener is set only on checkBox1,
     * so both agree. Only the icon changes; playback reads the box when the clip starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    /**
     * Stops the clip, cancels any pending timer so its onFinish cannot call start later, releases
     * the player, then destroys both ads before the superclass call.
     */
    @Override
    protected void onDestroy() {
        // media player
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again, so this must stay after the stop and
        // timer cancel above.
        mp.release();
        if (banner_adView != null) {
            banner_adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }


}
