/*
 * Plays one remote air horn clip with play, pause, stop, loop and a delayed-start countdown, on a
 * screen that also holds a navigation drawer, a banner ad and a native banner ad. onCreate wires
 * the views and hands the MediaPlayer to a single worker thread, which sets its audio attributes
 * and data source and prepares it synchronously. The volatile mpPrepared flag is set there, or by
 * the prepared listener after each later prepareAsync, and it gates every call to start. Stop and
 * the navigation handlers put the player back into the prepared state with stop then prepareAsync,
 * cancel the countdown and reset the spinner to its first entry. The spinner chooses a countdown
 * whose onFinish starts the clip with the loop box's setting, and onDestroy stops and releases the
 * player, cancels the timer and destroys both ads.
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
import com.facebook.ads.InterstitialAd;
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

public class Air_Horn_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Source of the clip, parsed into a Uri on the worker thread and passed to setDataSource, so
     * playback needs a network connection and a reachable server; if the fetch or prepare fails,
     * the user gets the connection toast instead.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/sample-bucket.appspot.com/o/air-horn%2Fair_horn_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = Air_Horn_06.class.getSimpleName();
    private CheckBox checkBox1;
    private ProgressBar myProgressBar;
    private MediaPlayer mp;
    /**
     * Written on the worker thread after the first prepare, and on the main thread by the stop
     * handlers and the prepared listener; it is read on the main thread before each start.
     * volatile makes a write from one thread visible to the other. It stays false from each stop
     * until the matching prepareAsync completes.
     */
    private volatile boolean mpPrepared;
    private DrawerLayout drawerlayout;
    private TextView timeView;
    private ImageView ic_loop;
    private Spinner customSpinner;
    /**
     * Holds the one countdown that may be running. Each new spinner choice cancels it before
     * creating another, and the Off entry cancels it and sets it to null. Cancelling a timer that
     * has already finished or been cancelled does nothing.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Spinner entries built by getCustomList; their label strings are what onItemSelected matches
     * on.
     */
    private ArrayList<CustomItem> customList;
    private LinearLayout LL_TimeView;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_horn_06);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //load native banner
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created and its prepared listener attached on the main thread before the
        // worker starts, so any later prepareAsync from a stop handler reports back through this
        // listener and turns play back on.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Runs the blocking download and prepare off the main thread, so the screen stays
        // responsive while the clip is fetched; this single task is the only work it is given.
        final ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the main thread, so the worker posts the progress
                // bar show and hide steps back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // The player is prepared on the worker thread. Play is ignored until mpPrepared
                // is set once preparation finishes.
                // check SDK version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From API 21 the attributes mark the clip as media content; the stream type
                    // set below is applied on every version.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // The catch clauses are tried in order, and the last one catches any Exception the
                // three specific ones miss; each only prints the trace, so a failure leaves
                // mpPrepared false.
                try {
                    if (mp != null) {
                        mp.setDataSource(Air_Horn_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This is the synchronous prepare, so it only returns once the clip can
                        // start. If it throws, the player stays unprepared and play taps are
                        // ignored.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    //Unable to access resource
                    e.printStackTrace();
                }
                // Runs after the try block whether preparation worked or not, so the progress bar
                // is always hidden; a false flag at this point means setup failed and becomes a
                // toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            //Unable to access resource
                            Toast.makeText(getApplicationContext(),"Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        // The adapter shows the seven entries from getCustomList; the listener is attached only
        // when the layout actually has the spinner.
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // checkBox1 is the only view registered with this activity as its change listener, which
        // is why onCheckedChanged can read the box directly instead of using its arguments.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // The four control cards and five icons below all share onClick, which chooses the action
        // by switching on the view id.
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //Click Listeners
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Nav drawable
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Moves the navigation view to the top of its parent's drawing order, so it draws over the
        // other content when it slides in.
        navView.bringToFront();

        // The toggle links the toolbar's drawer button to the drawer layout; syncState makes the
        // button icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle
                (this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                        R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked item in the drawer menu.
        navView.setCheckedItem(R.id.nav_home);
    }

    // Load Native banner ad
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Every callback only logs except onAdLoaded, which checks that the loaded ad is this
        // activity's current one and then renders it through inflateAd.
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
                // Only inflate the ad this listener was created for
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

        // load the ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    // Render the Native Banner Ad to the screen
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The container is looked up on each render; the row is inflated with attachToRoot false,
        // so that addView controls where it is inserted.
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is put at index 0 after the container is cleared, so rendering again
        // cannot leave two copies of it.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // The title and the call to action button are registered for user interaction.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to taps; the icon is passed separately as the
        // media view when the views are registered.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Ad view and clickable view with the native ad instance.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Air_Horn_06.this, ActivityMain.class));
                // startActivity does not finish this screen, so the clip is stopped and prepared
                // again, leaving it silent and ready if the user returns. The countdown is
                // cancelled so its onFinish cannot start the sound while another screen is shown.
                // Selecting position 0 makes the spinner report Off, which sets the timer field to
                // null and hides the time row.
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
            case R.id.nav_about:
                startActivity(new Intent(Air_Horn_06.this, AboutApp.class));
                // The same stop, re-prepare and countdown reset as the home entry, done before the
                // about screen is shown.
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
            case R.id.nav_rate:
                try {
                    // A market URI opens the store app directly; if no installed app handles it,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    Intent gotoGoogleplayStore = new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(gotoGoogleplayStore);
                } catch(ActivityNotFoundException e) {
                    Toast.makeText(Air_Horn_06.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Builds a plain-text share intent with a subject and body, then lets the user
                // pick the target app from a chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                String Body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_TEXT, Body);
                startActivity(Intent.createChooser(intent,"Share with:"));
                break;
        }

        // The drawer closes after every item, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven spinner entries in display order and also stores them in customList.
     * Position 0 must stay Off, because every handler that resets the timer calls setSelection(0)
     * and relies on it. onItemSelected compares these exact labels, so a label with no matching
     * branch does nothing when chosen.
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
        // CountDownTimer Code
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // The choice is made by label text, not by position; Off stops any countdown and hides the
        // time row.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            //Timer stops
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel(); //always cancel the CountDownTimer
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch first cancels the running countdown, so at most one is active,
            // then shows the time row and starts a new timer with a one-second tick.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                //Timer stops
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the display on whole seconds. The first tick comes with
                // about 15100 ms left and shows 00:15, and later ticks about a second apart show
                // 00:14, 00:13 and so on down to 00:01 before onFinish.
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60, so 65000 ms left reads
                        // 01:05; all durations here are under an hour, so the minutes never wrap.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The clip starts only if it is prepared; looping follows the loop box at
                        // the moment the countdown ends. If the player is still unprepared,
                        // nothing plays, but the spinner is still reset to Off, which clears the
                        // timer field and hides the time row.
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
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                //Timer stops
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern as the 15sec branch with 30100 ms, so the ticks show 00:30 down to
                // 00:01.
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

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
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                //Timer stops
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives a first tick of 1 minute and 60 % 60 = 0 seconds, so the display
                // starts at 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                //Timer stops
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel(); //always cancel the CountDownTimer
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms is shown first as 02:00, then 01:59 a second later.
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                //Timer stops
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms is shown first as 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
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
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                //Timer stops
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the display starts at
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);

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
     * Nothing is done when the selection is cleared; any running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Taps before the first preparation finishes, or while a prepareAsync after a stop
                // is still running, are ignored.
                if (!mpPrepared) {
                    break;
                }
                // The loop box is read at each start. Changing it later does not change a clip
                // that is already playing, because setLooping is only called here, in the timer
                // finish handlers and in Stop.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause acts only while the clip is playing; a later play resumes from the paused
                // position, because start continues where pause left off.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stop acts while the clip is playing, or while it is paused partway, which shows
                // up as prepared with a position past zero. After stop the player must be prepared
                // again before start, so prepareAsync runs with the flag cleared until the
                // listener sets it back. Unchecking the box also swaps the loop icon through
                // onCheckedChanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);    //to stop loop
                    checkBox1.setChecked(false); //to stop loop
                }
                // A pending countdown is cancelled and the spinner returned to Off, so the sound
                // cannot start again on its own after Stop.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard: // restart this screen from the beginning
                // Starting the same intent and then finishing creates a new instance with a fresh
                // player and a new download; this instance's onDestroy then releases its own
                // player and timer.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                // This screen stays in the back stack after startActivity, so the clip is stopped
                // and prepared again and the countdown cancelled before the air horn list opens.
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
                startActivity(new Intent(Air_Horn_06.this, Air_Horn_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opening favourites leaves the sound and the countdown alone, so both go on
                // running while that screen is shown.
                startActivity(new Intent(Air_Horn_06.this, Favourites.class));
                break;
            case R.id.homeIcon:
                // The same stop, re-prepare and countdown reset as the drawer's home entry, done
                // before the main screen opens.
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
                startActivity(new Intent(Air_Horn_06.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                // Moves to the previous clip's screen after the same cleanup, so this clip and its
                // countdown do not keep playing behind it.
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
                startActivity(new Intent(Air_Horn_06.this, Air_Horn_05.class));
                break;
            case R.id.mediaNextIcon:
                // Moves to the next clip's screen after the same cleanup as the previous button.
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
                startActivity(new Intent(Air_Horn_06.this, Air_Horn_07.class));
                break;
        }
    }

    //toggle loop mode
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only swaps the loop icon; the looping flag on the player is applied at the next start.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Sound still playing is stopped and the player released when the screen is destroyed.
        // The countdown is cancelled as well, so its onFinish cannot start the player afterwards.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // After release this player can no longer be used; a restarted screen creates its own
        // instance in onCreate.
        mp.release();
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel(); //always cancel the CountDownTimer
        }
        // Each ad is destroyed only if it was created, and this happens before the superclass
        // finishes tearing the activity down.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
