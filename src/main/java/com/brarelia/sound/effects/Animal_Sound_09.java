/*
 * Streams one sound from a remote address and lets the user play, pause, stop or loop it, or start
 * it after a countdown, while showing a banner, a native banner and an interstitial ad. onCreate
 * wires everything together. A single worker thread prepares the MediaPlayer and sets the volatile
 * mpPrepared flag, which every play path checks before calling start(). The spinner's selection
 * drives one CountDownTimer at a time; when it finishes it plays the sound and sets the spinner
 * back to "Off", which re-enters onItemSelected to clear the timer. Stop and several navigation
 * actions stop the player and call prepareAsync so it can start again, and onDestroy releases the
 * player, cancels the timer and destroys the ads.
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
 * Acts as its own listener for the navigation drawer, the timer spinner, the control cards and
 * icons, and the loop checkbox. All user input therefore arrives in the overridden methods of this
 * one class, and they share the player, timer and flag fields below.
 */
public class Animal_Sound_09 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Address of the streamed sound; the worker in onCreate parses it into a Uri and hands it to
     * the player as its data source, so playback needs network access.
     */
    String mpUrl = "https://media.example/o/animal-sounds%2Fanimal_sounds_9.mp3?alt=media&token=YOUR_TOKEN";

    //CountDownTimer Intervals
    private CountDownTimer myCountDownTimer;

    //Navigation panel
    private DrawerLayout drawerlayout;

    //Dropdown list
    private Spinner customSpinner;
    /**
     * Spinner entries built by getCustomList; their order fixes the positions, and position 0 must
     * stay "Off" because each reset in this class calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * Row holding the countdown text; it is shown when a timed entry is chosen and hidden again by
     * the "Off" branch of onItemSelected.
     */
    private LinearLayout LL_TimeView;
    /**
     * Shows the remaining time as mm:ss during a countdown, and the default time string when a
     * countdown finishes, is cancelled or the screen is destroyed.
     */
    private TextView timeView;

    //Checkbox LoopActive, Text and ic_loop
    private CheckBox checkBox1;
    /**
     * Icon that mirrors checkBox1; onCheckedChanged swaps it between the single-repeat image and
     * the normal loop image.
     */
    private ImageView ic_loop;

    /**
     * Single player for this screen: created on the UI thread in onCreate, prepared once on a
     * worker thread, then used from the UI thread. After each stop() it is re-prepared with
     * prepareAsync rather than recreated.
     */
    private MediaPlayer mp;
    /**
     * True only while the player may be started. The worker sets it after prepare(), the
     * OnPreparedListener sets it after each prepareAsync, and it is cleared right before each
     * re-prepare. It is volatile because the worker thread writes it and the UI thread reads it.
     */
    private volatile boolean mpPrepared;
    private final String TAG = Animal_Sound_09.class.getSimpleName();

    /**
     * Shown while the worker prepares the stream and hidden when that attempt ends, whether
     * preparing succeeded or threw.
     */
    private ProgressBar myProgressBar;

    /**
     * Ad objects created in onCreate and loadNativeBanner; the banner, native banner and
     * interstitial are each destroyed in onDestroy if they were created.
     */
    private AdView adView;
    /**
     * Assigned in inflateAd, where the inflated native banner view is added to it.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Loaded in onCreate and shown only from the Next icon, and only when isAdLoaded reports it
     * ready.
     */
    private InterstitialAd interstitialAd;
    /**
     * Replaced on each loadNativeBanner call; onAdLoaded compares the loaded ad against this field
     * before inflating anything.
     */
    private NativeBannerAd nativeBannerAd;

    /**
     * Builds the screen in a fixed order: ads first, then background preparation of the player,
     * then the spinner, checkbox, time row, buttons and drawer. The worker task touches views only
     * through runOnUiThread, so it may still be running after the later view lookups finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, since all those lookups search this layout.
        setContentView(R.layout.animal_sound_09);

        //region Facebook ADS
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Banner with a fixed 50dp height and a placement ID from string resources; it is added to
        // banner_container and then loaded asynchronously.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // Starts the native banner request; its view is built later in inflateAd, once the ad
        // arrives.
        loadNativeBanner();

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            // Each callback of this listener only logs. Showing the interstitial happens in
            // onClick for mediaNextIcon, which checks isAdLoaded first.
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            // A failed load only logs, so isAdLoaded stays false and the Next icon skips showing
            // the ad.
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

        // Loads the interstitial now so it may already be ready when the Next icon is pressed; the
        // load is asynchronous and its results reach only the listener above.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        //endregion

        //region Progress bar mp url init
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // This listener matters for the prepareAsync calls made after stop(). It is what sets
        // mpPrepared back to true so that Play and the timers can start the sound again.
        mp.setOnPreparedListener(player -> mpPrepared = true);
        // One background thread, so the blocking prepare() below does not freeze the UI thread; it
        // runs this single task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            //Background Work
            runOnUiThread(() -> {
                //UI Thread work here - progress bar show
                myProgressBar.setVisibility(View.VISIBLE);
            });

            // mp is created on the UI thread before this task runs, so the UI handlers below
            // never see it unassigned; they start it only once mpPrepared is set.
            // Audio attributes exist only from Lollipop on. Older devices rely on the stream type
            // set below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Set before setDataSource, while the player is still in its idle state.
                mp.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
            }
            // Any exception from setting the source or preparing leaves mpPrepared false. Play and
            // the timers then do nothing, and the user only sees the toast.
            try {
                if (mp != null) {
                    // Can throw IOException when the stream cannot be opened,
                    // IllegalArgumentException for a bad Uri and IllegalStateException if the
                    // player is not idle; each of these ends in the same toast.
                    mp.setDataSource(Animal_Sound_09.this, Uri.parse(mpUrl));
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The synchronous prepare blocks this worker until the stream is ready. The
                    // flag is set only after it returns, so the UI handlers never call start() on
                    // an unprepared player.
                    mp.prepare();
                    mpPrepared = true;
                }
            } catch (
                    IllegalStateException e) {
                // Each toast is posted with runOnUiThread because these catch blocks run on the
                // worker thread.
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show());
            } catch (
                    IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show());
            } catch (
                    IllegalArgumentException e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                // Any other failure shows the same message, posted to the UI thread.
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show());
            }

            // Runs after success and after any caught exception, so the progress bar is hidden
            // once the attempt ends.
            runOnUiThread(() -> {
                //UI Thread work here - progress bar hide
                myProgressBar.setVisibility(View.GONE);
            });
        });
        //endregion

        //region CountDownTimer
        customSpinner = findViewById(R.id.customIconSpinner);
        // Assigns customList again, with the same list that getCustomList already stored in the
        // field.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The adapter and listener are attached only when the layout provides the spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // From here on, each selection change arrives in onItemSelected, including the
            // setSelection(0) calls made elsewhere.
            customSpinner.setOnItemSelectedListener(this);
        }
        //endregion

        //region LoopActive CheckBox Init
        checkBox1 = findViewById(R.id.checkBox1);
        // A change only swaps the loop icon; the checkbox state itself is read each time the sound
        // is started.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        //endregion

        //region LL_TimeView Actives CountDownTimer
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        //endregion

        //region Button Init
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        // All these cards and icons are routed to onClick, which tells them apart by view ID.
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        //endregion

        //Button onClickListener
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //region Navigation Listener
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, which the drawer toggle created below is attached to.
        setSupportActionBar(toolbar);
        // Raises the navigation panel above its sibling views so its items receive touches instead
        // of the content drawn over it.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state; the
        // toggle receives drawer events through the listener added above.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights Home as the current drawer item.
        navigationView.setCheckedItem(R.id.nav_home);
        //endregion
    }//end onCreate()

    /**
     * Creates a native banner ad for the placement ID in resources. It stores the ad in the field
     * that onAdLoaded checks and onDestroy destroys, then starts an asynchronous load whose
     * outcome arrives in the listener.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded acts; the other callbacks just log.
        NativeAdListener nativeAdBannerListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }


            // A failed load only logs, leaving the native banner container without an ad view.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Only inflate the ad that belongs to the current request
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
                        .withAdListener(nativeAdBannerListener)
                        .build());
    }

    /**
     * Builds the native banner view for a loaded ad: it inflates the layout into the container,
     * adds the AdChoices view, fills the texts and registers the clickable views. The parameter
     * shadows the field of the same name; onAdLoaded passes the field itself, so both refer to the
     * same ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Native Banner Ad to the native banner container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Animal_Sound_09.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflate call used attachToRoot false, so the view is added to the container here
        // explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Animal_Sound_09.this, nativeBannerAd, nativeAdLayout);
        // Clearing first keeps a single AdChoices view in its container; index 0 places it before
        // any other children.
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
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed separately as the ad's icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Follows the unregisterView call at the top, so the ad is bound to this newly inflated
        // view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    //region BackPressed NavigationDrawer open or finish this activity.
    @Override
    public void onBackPressed() {
        //Closes the drawer if it is open, otherwise finishes this activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();//closing activity
        }
    }
    //endregion

    //region Navigation Panel
    //Onclick Listener for Navigation Panel
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handles the drawer menu. Every case ends by closing the drawer and returning true, which
        // shows the tapped item as selected; IDs that match no case do the same.
        switch (item.getItemId()) {
            case R.id.nav_home:
                //startActivity Main screen
                startActivity(new Intent(Animal_Sound_09.this, ActivityMain.class));
                //Media player stop actively media and CountDownTimer cancel
                if (mp.isPlaying()) {
                    // After stop() the player cannot start again until it is re-prepared. The flag
                    // is cleared first so no handler calls start() before the OnPreparedListener
                    // sets it again. Only a playing player is reset here; a paused one keeps its
                    // position.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();//must have this
                }
                // cancel() alone leaves the field set. When the selection is not already 0,
                // setSelection(0) goes through onItemSelected's "Off" branch, which nulls the
                // field and hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//default spinner selection
                }
                break;
            case R.id.nav_share:
                // Plain-text share through the system chooser, so the user picks the target app;
                // the subject and body are fixed strings.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String body = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, " +
                        "Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market: scheme opens only in an app that handles it; when none does, the
                // ActivityNotFoundException becomes a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                // Same stop-and-cancel sequence as nav_home, run after the About screen is
                // started.
                startActivity(new Intent(Animal_Sound_09.this, AboutApp.class));
                //Media player stop actively media and CountDownTimer cancel
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//default spinner selection
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    //endregion

    //region Spinner dropdown list Time interval data
    private ArrayList<CustomItem> getCustomList() {
        // Fills the field directly and also returns it. The order of the adds is the order of the
        // spinner positions, with "Off" at position 0.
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
    //end

    ////region onItemSelected CountDownTimer from dropdown list
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // getSelectedItem returns the adapter's item, so the adapter must hold CustomItem objects
        // or this cast fails. The position argument is unused; the choice is made by the item's
        // display name.
        CustomItem selectedItem = (CustomItem) adapterView.getSelectedItem();

        // The names compared below must match getCustomList exactly; a name with no matching
        // branch changes nothing.
        if (selectedItem.getSpinnerItemName().equals("Off")) {
            // Cancels and forgets any running countdown. This branch is also reached when onFinish
            // or a reset calls setSelection(0).
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            //15 másodperc
            if (selectedItem.getSpinnerItemName().equals("15sec")) {
                // Each timed branch cancels the previous timer first, so only one countdown at a
                // time writes to timeView or starts the sound.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 15100 ms with 1000 ms ticks. The first tick arrives right after start with just
                // under 15100 ms left, which floors to 15 s and shows 00:15; the extra 100 ms
                // keeps that first value from reading 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: 9500 ms left gives 0 minutes and 9 seconds, formatted as 00:09.
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,//átalakítás percre és az mod 60 hogy ne legyen több mint 60 perc
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);//átalakítása sec-re de ez is csak 60-ig legyen mod 60
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        // Resets the display before starting playback, so the row shows the
                        // default time once the countdown ends.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // If preparation failed or a re-prepare is still running, mpPrepared is
                        // false and the timer ends without sound. Otherwise looping follows the
                        // checkbox as it stands at this moment.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Sets the spinner back to "Off", whose onItemSelected branch nulls the
                        // finished timer and hides the time row.
                        customSpinner.setSelection(0);//default spinner selection
                    }
                }.start();
            }
            //30 másodperc
            if (selectedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms: the first tick floors to 30 s and shows 00:30. The last tick, at about
                // 1100 ms left, shows 00:01; the remaining 100 ms is shorter than the interval, so
                // onFinish follows without another tick.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,//átalakítás percre és az mod 60 hogy ne legyen több mint 60 perc
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);//átalakítása sec-re de ez is csak 60-ig legyen mod 60
                        timeView.setText(sDuration);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Same start logic as the Play card; without a prepared player the
                        // countdown ends silently.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);//default spinner selection
                    }
                }.start();
            }
            //1 perc
            if (selectedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms: toMinutes gives 1 and 60 seconds mod 60 gives 0, so the first tick
                // shows 01:00 and the next, at about 59100 ms, shows 00:59.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,//átalakítás percre és az mod 60 hogy ne legyen több mint 60 perc
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);//átalakítása sec-re de ez is csak 60-ig legyen mod 60
                        timeView.setText(sDuration);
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
                        customSpinner.setSelection(0);//default spinner selection
                    }
                }.start();
            }
            //2 perc
            if (selectedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: the first tick shows 02:00, and the display then counts down one
                // second per tick through 01:59.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,//átalakítás percre és az mod 60 hogy ne legyen több mint 60 perc
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);//átalakítása sec-re de ez is csak 60-ig legyen mod 60
                        timeView.setText(sDuration);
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
                        customSpinner.setSelection(0);//default spinner selection
                    }
                }.start();
            }
            //5 perc
            if (selectedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms: 5 minutes and 0 seconds, shown as 05:00 on the first tick.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,//átalakítás percre és az mod 60 hogy ne legyen több mint 60 perc
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);//átalakítása sec-re de ez is csak 60-ig legyen mod 60
                        timeView.setText(sDuration);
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
                        customSpinner.setSelection(0);//default spinner selection
                    }
                }.start();
            }
            //15 perc
            if (selectedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms is the longest entry. The first tick shows 15:00, so the minute value
                // stays far below the mod 60 wrap.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,//átalakítás percre és az mod 60 hogy ne legyen több mint 60 perc
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);//átalakítása sec-re de ez is csak 60-ig legyen mod 60
                        timeView.setText(sDuration);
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
                        customSpinner.setSelection(0);//default spinner selection
                    }
                }.start();
            }
        }
    }

    /**
     * Required by the interface; nothing here depends on the spinner losing its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    //endregion

    //region Button onClickListener

    @Override
    public void onClick(View v) {
        // Dispatches by view ID to the playback controls and navigation icons registered in
        // onCreate; unknown IDs fall through to the empty default.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Play does nothing while mpPrepared is false, such as during the initial load or
                // right after Stop. A paused player resumes from its position, and looping is set
                // from the checkbox on each press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.StopCard:
                //Media player stop actively media and CountDownTimer cancel
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-prepares in the background; Play is ignored until the OnPreparedListener
                    // sets mpPrepared again.
                    mp.prepareAsync();//must have this
                    mp.setLooping(false);
                    // Unchecking also triggers onCheckedChanged, which switches the loop icon
                    // back.
                    checkBox1.setChecked(false);//setOnCheckBox to false
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//default spinner selection
                }
                break;
            case R.id.PauseCard:
                // Pause keeps mpPrepared true and keeps the position, so the Play card resumes
                // instead of restarting.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.ResetCard:
                //restart Activity kódja
                startActivity(getIntent());
                finish();
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping the sound or the timer.
                startActivity(new Intent(Animal_Sound_09.this, Favourites.class));
                break;
            case R.id.previousIcon:
                //Media player stop actively media and CountDownTimer cancel
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();//must have this
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//default spinner selection
                }
                // Leaves for the animal sound list after playback and the timer have been reset.
                startActivity(new Intent(Animal_Sound_09.this, Animal_Sounds_Main.class));
                break;
            case R.id.homeIcon:
                //Media player stop actively media and CountDownTimer cancel
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//default spinner selection
                }
                startActivity(new Intent(Animal_Sound_09.this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                //Media player stop actively media and CountDownTimer cancel
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//default spinner selection
                }
                // Opens the previous sound's screen; finish() is not called, so this screen stays
                // on the back stack.
                startActivity(new Intent(Animal_Sound_09.this, Animal_Sound_08.class));
                break;
            case R.id.mediaNextIcon:
                //Media player stop actively media and CountDownTimer cancel
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);//default spinner selection
                }
                //Facebook interstitial ID  megjelenítése
                if (interstitialAd.isAdLoaded()) {
                    // Shown only when already loaded; either way, the next sound's screen is
                    // started right after.
                    interstitialAd.show();
                } else {
                    // Ad not ready
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }

                startActivity(new Intent(Animal_Sound_09.this, Animal_Sound_10.class));
                break;
            default:
                break;
        }
    }
    //endregion

    //region LoopActive CheckBox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument; both agree because checkBox1 is the
        // only view registered with this listener. A sound that is already playing keeps its
        // looping setting until it is started again.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    //endregion

    //region Destroy when active CountDownTimer or Mediaplayer this method called and overrideing
    @Override
    protected void onDestroy() {
        // Stops a playing sound before release. release runs unconditionally, so the player must
        // not be used after this point.
        if (mp.isPlaying()) {
            mp.stop();
        }
        mp.release();
        // Cancels any pending countdown so its onFinish cannot start the released player.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Each ad object is destroyed only if it was created; the superclass teardown runs last.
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
    //endregion

}
