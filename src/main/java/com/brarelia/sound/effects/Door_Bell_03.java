/*
 * Streams one door-bell sound from a remote address and lets the user play, pause, stop, loop or
 * delay it with a countdown, while showing banner, native banner and interstitial ads from the
 * Audience Network library. onCreate wires everything: it starts the ad loads, prepares the shared
 * MediaPlayer on a one-thread executor, fills the timer spinner and registers this activity as the
 * listener for the cards, icons, checkbox, spinner and navigation drawer. The player and the
 * volatile mpPrepared flag are the shared state: every play path checks the flag, and the stop
 * paths call stop(), clear the flag and re-prepare asynchronously so the prepared listener can set
 * it again. Timers and navigation reset the spinner to position 0, the "Off" entry. onDestroy
 * releases the player and the ad objects.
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
import com.facebook.ads.InterstitialAdListener;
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
 * The activity implements four listener interfaces so onCreate can pass this to the drawer, the
 * spinner, the clickable views and the checkbox; each callback below branches on the view id or
 * the selected item.
 */
public class Door_Bell_03 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    /**
     * Holds the countdown display; made visible when a timer entry is chosen and hidden again by
     * the "Off" branch of onItemSelected.
     */
    private LinearLayout LL_TimeView;

    private Spinner customSpinner;
    /**
     * Spinner entries built by getCustomList; position 0 must stay "Off" because several reset
     * paths call setSelection(0).
     */
    private ArrayList<CustomItem> customList;

    /**
     * At most one countdown runs at a time: each timer branch cancels and nulls the previous one
     * before creating another. Stop and navigation paths only cancel it, leaving the null-out to
     * the "Off" branch, which the following setSelection(0) reaches when the spinner was on a
     * timer entry.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;

    private ProgressBar myProgressBar;

    /**
     * Shows the loop state; switched between two drawables by onCheckedChanged.
     */
    private ImageView ic_loop;

    //---------------Media Player-----------------------------------------
    private MediaPlayer mp;
    /**
     * Written on the executor thread and by the prepared listener, read on the main thread by
     * every play path, hence volatile. True means mp may be started; false while a preparation is
     * pending or after preparation failed.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote audio location handed to setDataSource; the player streams it rather than reading a
     * bundled file.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_3.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    //---------------------Facebook Ad Integration Stuff ------------------------//
    private final String TAG = "Door_Bell_03";
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    /**
     * Loaded in onCreate; shown only when the next-sound icon is tapped and isAdLoaded() reports
     * it ready.
     */
    private InterstitialAd interstitialAd;

    //-------------------------------------- Facebook Native ad --------------------------------//
    private LinearLayout nativeAdView;
    /**
     * Container looked up in inflateAd that receives the inflated native banner layout.
     */
    private NativeAdLayout nativeAdLayout;

    /**
     * Builds the screen in a fixed order: ads are requested first, then the player is created and
     * its preparation handed to a background thread, then the spinner, checkbox, cards, icons and
     * drawer are bound. Play taps that arrive before the background preparation ends find
     * mpPrepared false and do nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the banner container
        // that receives the ad view.
        setContentView(R.layout.door_bell_03);

        //-------------------------------------------FaceBook Ad Integration Code ---------------------//
        AudienceNetworkAds.initialize(this);

        //------------------------------Facebook Banner code----------------//
        // Instantiate an AdView object.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //---------------------Facebook Native Banner Ad Code ------------------------//
        loadNativeBanner();

        //-------------------InterstitialAd Code Here --------------//
        // Instantiate the interstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // Create listeners for the interstitial ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            // These callbacks only log; showing the ad happens in onClick, which checks
            // isAdLoaded() instead of relying on them.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };

        // Loading starts here so the ad has time to arrive before the user taps the next-sound
        // icon.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        //------------------End of  Interstitial Ad code----------------//

        //-------------------- Initialize The progress Bar ------------------------/
        myProgressBar = findViewById(R.id.myProgressBar);

        // media player for getting url later were are streaming one
        mp = new MediaPlayer();
        // This listener fires after each prepareAsync() issued by the stop and navigation paths,
        // setting the flag back to true so the play card and finished timers can start the sound
        // again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //---------------------- Holds  Here whole Media Play Code -----------------------/
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The player is prepared off the main thread because prepare() on a streamed URL blocks
        // until enough data has arrived. Until this runnable completes, mp is unprepared and
        // mpPrepared stays false.
        executor.execute(new Runnable() {
            // Runs once on the single executor thread in three steps: show the progress bar,
            // configure and prepare the player, then hide the bar and report failure, with both
            // view steps posted to the UI thread.
            @Override
            public void run() {

                // View changes must run on the main thread, so the progress bar is made visible
                // there before preparation begins.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //sample audio setting
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and higher the player gets media/music attributes; older devices
                    // rely on the stream type set inside the try block.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }

                try {
                    if (mp != null) {
                        // setDataSource moves the player from idle to initialized, the state
                        // prepare() requires; calling them in the other order throws
                        // IllegalStateException, which the catch below absorbs.
                        mp.setDataSource(Door_Bell_03.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Only reached when prepare() returned normally; any exception skips it
                        // and leaves the flag false.
                        mpPrepared = true;

                    }
                } catch (IllegalStateException e) {
                    // Each failure is only printed; the flag stays false, which the UI step after
                    // this block turns into an error toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }

                // close loading
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar is hidden whether or not preparation succeeded.
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means preparation threw, so the user is told the
                        // server did not respond; the playback controls stay inert because they
                        // all test the same flag.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        //---------Spinner code for timer --------------------------//
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so customList and this result are the same list.
        customList = getCustomList();

        // CustomAdapter renders each CustomItem's name and icon in the spinner.
        CustomAdapter adapter = new CustomAdapter(this, customList);
        // Adapter and listener are attached only if the layout contains the spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            //----------- integrate Event ---------------------------//
            customSpinner.setOnItemSelectedListener(this);
        }

        //-- 20. Initilize Here Checkbox--------------------//
        checkBox1 = findViewById(R.id.checkBox1);
        // Each toggle only swaps the loop icon; looping itself is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //-- 21. Initilize Here Card Views--------------------//
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //--- 22. Initilize Here Image View for Media play------//
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);


        ImageView previousIcon = findViewById(R.id.previousIcon);

        // All nine views share onClick, which tells them apart by id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX Navigation Drawer Code XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX//
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        //--------- Setup the Toolbar Here -------------------
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the drawer toggle below can place its icon in it.
        setSupportActionBar(toolbar);

        //------- This Code is important bring to front ----------//
        navigationView.bringToFront();

        //------------------------------------------//On Nav Item Click Listener Goes Here ------------------------//
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener animates its icon as the drawer slides;
        // syncState matches the icon to the drawer's current open or closed state.
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as current in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }
    //-------------------XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX Facebook Native Ad Area XXXXXXXXXXXXXXXXXXXXXXX----------------------------------/


    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Creates a new native banner ad and requests it; inflateAd runs only from onAdLoaded,
        // once the ad content is available.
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
     * Turns a loaded NativeBannerAd into views: unregisters earlier view bindings, inflates the
     * banner layout into the native container, fills the ad-choices slot, texts and call-to-action
     * from the ad's metadata, and registers the title and call-to-action as clickable views with
     * the icon view as the ad icon.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // inflate is called with attachToRoot false so layout parameters come from the container
        // while the view is added explicitly here.
        nativeAdLayout.addView(nativeAdView);


        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The ad-choices slot is cleared first so only one AdOptionsView sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action respond to clicks; the icon view is passed separately
        // as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    //XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX//
    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only when the drawer is closed does it fall through to
        // the default behavior that leaves the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Handles drawer entries by id, then always closes the drawer and returns true so the chosen
     * item shows as selected. Home and about start their activity before stopping playback and
     * resetting the timer, which would otherwise keep running because this activity is not
     * finished.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case R.id.nav_share:

                // A plain-text share intent wrapped in a chooser lets the user pick any app that
                // accepts text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Funny Prank Sound Effects:" +
                        ("\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. ")
                        + ("\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));

                break;

            case R.id.nav_rate:
                // The market scheme opens the store app; when no app handles it, startActivity
                // throws ActivityNotFoundException, which becomes a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_home:

                startActivity(new Intent(Door_Bell_03.this, ActivityMain.class));

                // A playing sound is stopped and the player re-prepared asynchronously, so
                // mpPrepared stays false until the prepared listener fires again. A paused sound
                // is not playing, so it is left as it is.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling stops further ticks; setSelection(0) then routes to the "Off" branch
                // of onItemSelected, which clears the field and hides the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:

                startActivity(new Intent(Door_Bell_03.this, AboutApp.class));

                // Same stop-and-reset sequence as the home entry.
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

        // Runs after every case, including ids the switch does not match.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //--------------- 30. Handle all selection Here -------------------//
    private ArrayList<CustomItem> getCustomList() {

        // Builds the seven timer entries; onItemSelected matches these exact names, so renaming an
        // entry here needs the same change there, and position 0 must remain "Off".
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

    // ---------------- Holds Here timer selection listener ---------------//
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads the chosen entry from the adapter view and, for any entry but "Off", replaces the
        // current countdown with a new one of the matching length. Each countdown writes mm:ss on
        // every tick and on finish resets the text, starts the sound if prepared, and selects
        // "Off", which hides the time view and clears the timer field.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedListItemName = clickedItem.getSpinnerItemName();

        // "Off" cancels any running countdown without starting the sound.
        if (clickedListItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {

            //start 15 sec count
            if (clickedListItemName.equals("15sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms with 1000 ms ticks: the first tick receives about 15100, toSeconds
                // truncates that to 15, and the text reads 00:15, so the display starts at the
                // full length.
                myCountDownTimer = new CountDownTimer(15100L, 1000L) {

                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60; for the 2min entry the
                        // first tick of about 120100 ms gives 2 minutes and 120 % 60 = 0 seconds,
                        // so 02:00.
                        String str = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(str);
                    }

                    public void onFinish() {

                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // The checkbox is read when the timer ends, so ticking it during the
                        // countdown makes the delayed sound loop; with an unprepared player the
                        // countdown ends silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Returning to "Off" re-enters onItemSelected, which cancels and nulls
                        // this finished timer and hides the time view.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }

            //start 30 sec count
            if (clickedListItemName.equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // Same structure as the 15-second branch; 30100 ms starts the display at 00:30.
                myCountDownTimer = new CountDownTimer(30100L, 1000L) {

                    public void onTick(long millisUntilFinished) {
                        String str = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(str);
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

            //start 1 mint count
            if (clickedListItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick reads
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100L, 1000L) {

                    public void onTick(long millisUntilFinished) {
                        String str = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(str);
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

            //start 2 mint count
            if (clickedListItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms reads 02:00 on the first tick.
                myCountDownTimer = new CountDownTimer(120100L, 1000L) {

                    public void onTick(long millisUntilFinished) {
                        String str = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(str);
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

            //start 5 mint count
            if (clickedListItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms reads 05:00 on the first tick.
                myCountDownTimer = new CountDownTimer(300100L, 1000L) {

                    public void onTick(long millisUntilFinished) {
                        String str = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(str);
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

            //start 15 mint count
            if (clickedListItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so 15:00; the minutes
                // modulo 60 never takes effect at this 15-minute maximum.
                myCountDownTimer = new CountDownTimer(900100L, 1000L) {

                    public void onTick(long millisUntilFinished) {
                        String str = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(str);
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

        } //else end here

    }

    /**
     * Nothing to reset here; timer state changes only in onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    //----------------------Holds Here bottom card clicker----------------------//
    @Override
    public void onClick(View view) {

        // Dispatches the nine views registered in onCreate by id.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Starting happens only after preparation; with the box ticked the sound repeats
                // until paused or stopped, otherwise it plays once. A tap on a paused sound
                // resumes it from where it paused.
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
                    // Pausing keeps the position, so the play card resumes rather than restarts.
                    mp.pause();
                }
                break;

            case R.id.StopCard:

                // The second test covers a paused sound: it is not playing, but the player is
                // prepared and its position is past zero, so stop still applies.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // After stop() the player must be prepared again before start(); the flag
                    // stays false until the prepared listener sets it.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also resets the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Starting the same intent and finishing this instance rebuilds the screen;
                // onDestroy releases this player and the new instance streams the sound again.
                startActivity(getIntent());
                // Close the current activity
                finish();
                break;

            case R.id.favoriteIcon:
                // Opens the favourites screen without stopping playback or the timer.
                startActivity(new Intent(Door_Bell_03.this, Favourites.class));
                break;

            case R.id.homeIcon:

                // Playback and timer are reset before the main screen is started.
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

                startActivity(new Intent(Door_Bell_03.this, ActivityMain.class));

                break;

            case R.id.mediaNextIcon:

                //----------------- Code for Manual play or stop music and timer----------------//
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
                //----------------- Code for Manual play or stop music and timer----------------//
                if (interstitialAd.isAdLoaded()) {
                    // The interstitial is shown only when loaded; the next activity starts in
                    // either case.
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                //------------------End of code here --------------------------//
                startActivity(new Intent(Door_Bell_03.this, Door_Bell_04.class));

                break;

            // Same reset as the next-sound icon, without an ad, before opening the previous sound.
            case R.id.mediaPreviousIcon:

                //----------------- Code for Manual play or stop music and timer----------------//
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
                //----------------- Code for Manual play or stop music and timer----------------//
                startActivity(new Intent(Door_Bell_03.this, Door_Bell_02.class));

                break;

            // Resets playback and the timer, then opens Door_Bell_Main.
            case R.id.previousIcon:

                //----------------- Code for Manual play or stop music and timer----------------//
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
                //----------------- Code for Manual play or stop music and timer----------------//
                startActivity(new Intent(Door_Bell_03.this, Door_Bell_Main.class));

                break;

        }
    }

    //---------------- Loop icon follows the checkbox state ----------------//
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Only the icon changes here; a sound already playing keeps its looping setting until the
        // next start reads the checkbox.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    /**
     * Tears down in order: stop playback, cancel any countdown so its onFinish cannot start a
     * released player, release the player, then destroy each ad object that was created.
     */
    @Override
    protected void onDestroy() {

        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release() this player cannot be used again; a new instance of the activity creates
        // its own.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
