/*
 * Plays one sound clip fetched from a remote URL. The MediaPlayer is prepared on a background
 * thread, and the user can then play, pause, stop or loop the clip, or delay playback with a
 * countdown chosen from a spinner. The flag mpPrepared gates each start call. It is set when
 * preparation finishes and cleared whenever stop() forces a re-prepare through prepareAsync, whose
 * prepared listener sets it again. Every handler that leaves for another screen, except the
 * favourites icon and the rate and share drawer items, first stops playback and cancels the
 * countdown. The screen also hosts Audience Network banner and native banner ads and a navigation
 * drawer, and onDestroy releases the player and the ads.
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
 * The activity is its own listener for drawer items, spinner selection, card and icon clicks and
 * the loop checkbox, so each callback tells its sources apart by view or menu item id.
 */
public class Helicopter_05 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private MediaPlayer mp;
    /**
     * Volatile because the loading thread writes it and the UI thread reads it before every start
     * call; while it is false, play requests and timer endings do nothing.
     */
    private volatile boolean mpPrepared;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Holds the countdown currently running, or null; the spinner handler cancels and clears it
     * before creating a new one, so at most one countdown runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private ProgressBar myProgressBar;
    /**
     * Remote location of the clip; it is parsed into a Uri and passed to setDataSource on the
     * loading thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/helicopter%2Fhelicopter_5.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = Helicopter_05.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helicopter_05);

        /*---------- AUDIENCE NETWORK META ADS CODE STARTS HERE ----------*/
        AudienceNetworkAds.initialize(this);
        //Banner Audience Network
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        /*----- Find the Ad Container and add Ad to the Ad Container -----*/
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner is attached to its container before loadAd is called, so the ad has a view to
        // render into once it arrives.
        adContainer.addView(adView);
        /*----- Request an ad -----*/
        adView.loadAd();
        /*----- loadNativeBanner -----*/
        loadNativeBanner();
        /*---------- AUDIENCE NETWORK META ADS CODE ENDS HERE ----------*/



        /*--------------------------------------
         * START PROGRESS BAR LOADING MEDIAFILE
          --------------------------------------*/
         myProgressBar = findViewById(R.id.myProgressBar);
         // The player is created on the UI thread before the loading task is submitted, so the
         // task and every click handler share this one instance.
         mp = new MediaPlayer();
         // Restores the flag once a prepareAsync call issued after a stop completes, which lets
         // playback start again without reloading the screen.
         mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
             @Override
             public void onPrepared(MediaPlayer player) {
                 mpPrepared = true;
             }
         });
         //use an executor to execute a task in a background thread
         ExecutorService executorService = Executors.newSingleThreadExecutor();
         // View changes inside this task are posted back with runOnUiThread, because views may
         // only be touched from the UI thread.
         executorService.execute(new Runnable() { //use runnable
             @Override
             public void run() {
                 //this code will execute in a background thread
                 //show the progress bar
                 runOnUiThread(new Runnable() { //use runnable again
                     @Override
                     public void run() {
                         //show the progress bar on the thread
                         myProgressBar.setVisibility(View.VISIBLE);
                     }
                 });
                 //set the audio attributes for the media player for higher api
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                     // Audio attributes are applied before setDataSource, while the player is
                     // still idle, which is the state in which they can be set.
                     mp.setAudioAttributes(new AudioAttributes.Builder()
                             .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                             .setUsage(AudioAttributes.USAGE_MEDIA)
                             .build());
                 }
                 //load the audio file from its url
                 try {
                     // mp was assigned in onCreate before this task started, so this check only
                     // guards against it being null before setDataSource.
                     if (mp != null) {
                         // The activity context is passed with the Uri, so the player resolves the
                         // remote address itself.
                         mp.setDataSource(Helicopter_05.this, Uri.parse(mpUrl));
                         mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                         // prepare() blocks this background thread until enough of the remote clip
                         // is available, which is why the work runs off the UI thread and a
                         // progress bar is shown.
                         mp.prepare();
                         // Set here on the loading thread; the volatile write makes it visible to
                         // the UI runnable posted just below.
                         mpPrepared = true;
                     }
                 } catch (IllegalStateException e) {
                     // Each failure is only logged; mpPrepared stays false, so the play card and
                     // the timers do nothing and the toast below reports the problem.
                     e.printStackTrace();
                 } catch (IOException e) {
                     e.printStackTrace();
                 } catch (IllegalArgumentException e) {
                     e.printStackTrace();

                 }catch (Exception e){
                        e.printStackTrace();
                 }
                 //hide the progress bar
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         //hide the progress bar on the thread
                         myProgressBar.setVisibility(View.GONE);
                         // Runs after the load attempt either way; a false flag here means prepare
                         // threw or never ran, so the user sees a connection message.
                         if (!mpPrepared) {
                             Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                         }
                     }
                 });
            }
         });
        /*--------------------------------------
         * END PROGRESS BAR LOADING MEDIAFILE
         --------------------------------------*/


        /*-------- spinner code --------*/
        customSpinner = findViewById(R.id.customIconSpinner);
        // Item order sets the spinner positions, and position 0 must stay "Off" because the
        // handlers reset the timer with setSelection(0).
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // The spinner reports its initial selection through this listener, so the "Off" branch
            // of onItemSelected hides the time row from the start.
            customSpinner.setOnItemSelectedListener(this);
        }

        //all variable getView
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only changes the loop icon here; looping is applied to the player when a
        // play or timer end calls start.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView prevIconMedia = findViewById(R.id.mediaPreviousIcon);
        ImageView prevIcon = findViewById(R.id.previousIcon);
        ImageView Favorite = findViewById(R.id.favoriteIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView nextIconMedia = findViewById(R.id.mediaNextIcon);

        //set OnClickListener
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        Favorite.setOnClickListener(this);
        home.setOnClickListener(this);
        prevIconMedia.setOnClickListener(this);
        nextIconMedia.setOnClickListener(this);


        /*-------- START OF DRAWER CODE --------*/
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer button to the drawer layout, and syncState updates
        // its icon to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer.
        navigationView.setCheckedItem(R.id.nav_home);
        /*-------- END OF DRAWER CODE --------*/
    }


    /*-------------------------------------
     * START OF NATIVE BANNER META ADS CODE
     -------------------------------------*/
    private void loadNativeBanner(){
        // The placement id comes from string resources; the listener below renders the ad only
        // after it has loaded.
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
                // Ignores callbacks for any ad object other than the one this activity currently
                // holds, so a stale or replaced request is never inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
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
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregisters any earlier view binding before new views are registered for interaction at
        // the end of this method.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The options view is the single child of its container: old content is cleared and the
        // new view is inserted at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        //Set the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are clickable; the icon view is passed
        // separately as the ad's media view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    /*-------------------------------------
     * END OF NATIVE BANNER META ADS CODE
     -------------------------------------*/


    /*-------- START DRAWER CODE --------*/
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is already closed does it leave
        // the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Whichever item is chosen, the drawer is closed after the switch and true is returned,
        // which marks the item as selected.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Helicopter_05.this, ActivityMain.class));
                // stop() alone would leave the player unable to start, so it is re-prepared
                // asynchronously and the flag is cleared until the prepared listener sets it
                // again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling the timer stops its callbacks, and selecting position 0 runs the
                // "Off" branch of onItemSelected, which clears the field and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                //code for redirecting to google play store
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens this package's store page through the market scheme; a device with no
                    // handler raises ActivityNotFoundException, shown as a toast.
                    intent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Helicopter_05.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(Helicopter_05.this, AboutApp.class));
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

            case R.id.nav_share:
                // A plain-text share; the chooser lets the user pick the target app each time
                // instead of using a saved default.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    /*-------- END DRAWER CODE --------*/


    /*-------- START SPINNER CODE --------*/
    private ArrayList<CustomItem> getCustomList() {
        // Rebuilds the list on each call and also assigns it to the field, so the field and the
        // adapter's list are the same instance.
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
        // The choice is read from the selected item's label instead of its position, so these
        // labels must match the strings in getCustomList exactly.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        // "Off" cancels any countdown and hides the time row; it is also the branch reached
        // whenever another handler calls setSelection(0).
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (customItem.getSpinnerItemName().equals("15sec")) {
                // Any earlier countdown is cancelled before a new one starts, so switching
                // durations never leaves two timers running.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first reading at the full count: a tick a few
                // milliseconds after start still has over 15000 ms left, and toSeconds truncates
                // that to 15, shown as 00:15.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken mod 60; for example 75000 ms left
                        // gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The same rule as the play card: loop when the checkbox is ticked, play
                        // once otherwise, and do nothing if the clip is not yet prepared.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Returning the spinner to "Off" hides the time row and clears the
                        // finished timer through onItemSelected.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (customItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first reading of 00:30 for the same reason as the 15 second
                // timer.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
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
            if (customItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms truncates to 1 minute and 0 seconds, so the first tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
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
            if (customItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives toMinutes 2 and 120 % 60 = 0 seconds, so the display starts at
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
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
            if (customItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the display starts at
                // 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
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
            if (customItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives toMinutes 15 and 900 % 60 = 0 seconds, so the display starts at
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String text = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(text);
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

    /**
     * Nothing to do; the timer state changes only through an actual selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /*----------- END SPINNER CODE ------------*/


    /*----------- CLICK METHOD SECTION ------------*/
    @Override
    public void onClick(View v) {
        // Each case matches a view id registered in onCreate; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // start() continues from the current position, so after a pause the clip resumes
                // where it stopped rather than restarting.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the position and the prepared state, so mpPrepared stays true and
                // play resumes from here.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // stop() leaves the player unable to start, so it is re-prepared
                    // asynchronously here. Looping and the checkbox are cleared only when a sound
                    // was actually playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Selecting position 0 after cancelling makes onItemSelected set the field to null
                // and hide the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current instance,
                // whose onDestroy stops and releases the player before the new one loads the clip
                // again.
                startActivity(getIntent());
                finish();
                break;

            // Like the other navigation icons, playback and the countdown are stopped before
            // leaving; this screen is not finished, so it stays on the back stack.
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
                startActivity(new Intent(Helicopter_05.this, Helicopter_Main.class));
                break;

            // Opens favourites without stopping playback or the countdown, unlike the other
            // navigation icons.
            case R.id.favoriteIcon:
                startActivity(new Intent(Helicopter_05.this, Favourites.class));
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
                startActivity(new Intent(Helicopter_05.this, ActivityMain.class));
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
                startActivity(new Intent(Helicopter_05.this, Helicopter_04.class));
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
                startActivity(new Intent(Helicopter_05.this, Helicopter_06.class));
                break;
        }
    }


    /*----------- Loop Setup ------------*/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself rather than the isChecked argument; the two agree because this
        // listener is registered only on checkBox1.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    /*----------- onDestroy Setup ------------*/
    @Override
    protected void onDestroy() {
        // Playback is stopped before release, and the timer is cancelled, so its callbacks cannot
        // touch the released player after the activity is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player's resources; it cannot be used after this call, which is why every
        // other step that touches it comes first.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The ads are destroyed before the superclass teardown, while their views are still
        // attached.
        super.onDestroy();
    }
}
