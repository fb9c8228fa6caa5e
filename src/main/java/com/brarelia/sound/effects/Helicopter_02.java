/*
 * Plays one remotely hosted audio clip in an activity that offers play, pause, stop, loop and
 * delayed-start controls, a navigation drawer, and a banner ad and a native banner ad. onCreate
 * hands the blocking network prepare of a single MediaPlayer to a background thread while a
 * progress bar shows. The volatile mpPrepared flag then tells the UI-thread handlers whether start
 * may be called. A spinner choice starts a CountDownTimer whose onFinish plays the clip, once or
 * looping according to the check box, and moves the spinner back to Off. Handlers that leave the
 * screen stop the clip and re-prepare the player asynchronously, and onDestroy releases the
 * player, the timer and both ads.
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
 * The activity is its own listener for drawer items, spinner selections, every button click and
 * the loop check box, so each callback dispatches on the item or view id.
 */
public class Helicopter_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ProgressBar myProgressBar;
    /**
     * One player serves the whole activity lifetime: it is created in onCreate, prepared off the
     * UI thread, re-prepared after each stop, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written by the background prepare and by the prepared listener, and read on the UI thread,
     * hence volatile. Every start call is gated on it, and every stop clears it until preparation
     * completes again.
     */
    private volatile boolean mpPrepared;
    /**
     * Holds the running delay timer or null. The Off branch cancels and nulls it; the other
     * handlers only cancel it and then reset the spinner to Off.
     */
    private CountDownTimer myCountDownTimer;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Backs the timer spinner. Index 0 must stay "Off" because several handlers reset the spinner
     * with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Kept as a field so onDestroy can destroy the banner.
     */
    private AdView adView;

    // URL of the helicopter sound
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/helicopter%2Fhelicopter_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Log tag used only by the native ad callbacks.
     */
    private final String TAG = "Helicopter_02";

    // onCreate Method Started
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view looked up below must exist in this layout. Apart from the spinner, none of
        // them is null-checked before use.
        setContentView(R.layout.helicopter_02);

        // Ads Coding Starts Here
        // Meta Ads Banner

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Banner Ad Coding
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner view is created in code and added to this container, so the layout only
        // supplies an empty LinearLayout.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Native Banner Ad CodeStarts Here
        loadNativeBanner();

        // Ads Coding Ends Here


        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before the background task runs, so the task and all UI
        // handlers share this one instance.
        mp = new MediaPlayer();
        // After the stop and navigation handlers call prepareAsync, this listener is what sets
        // mpPrepared back to true.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // ExecutorService Coding Starts For Background Processing
        ExecutorService service = Executors.newSingleThreadExecutor();
        // The single worker runs the one-time network prepare. The executor is not kept, so no
        // other work is ever queued on it.
        service.execute(new Runnable() {
            @Override
            public void run() {

                // Setting ProgressBar as Visible in UI Thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be changed on the main thread, so the worker posts the
                        // visibility change instead of setting it directly.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //playing sound background process
                // Audio attributes exist only from Lollipop on; older releases fall back to the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Helicopter_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks this worker until the stream is ready or fails. The flag
                        // is set only when it returns normally.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each catch only prints the trace, leaving mpPrepared false, which triggers
                    // the error toast below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Only unexpected exception types reach this branch; like the IO and state
                    // errors above it is just printed, and the message is shown below.
                    e.printStackTrace();
                }


                // Setting ProgressBar as Invisible in UI Thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // GONE also frees the bar's layout space. The toast appears only when no
                        // path above managed to mark the player prepared.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });
        // Execution ExecutorService Ends

        // Spinner variables
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList fills the customList field and returns that same list, so the assignment
        // is a self-assignment.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The spinner reports its initial selection, item 0, through onItemSelected. That runs the
        // Off branch, which hides the countdown row while no timer exists.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // other varaibles
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon. Looping itself is read from the check box each
        // time playback starts.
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
        ImageView previousScreenIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // variables for on click listener
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousScreenIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront(); // by default navigation bar is shown below toolbar, this code brings it to front
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState(); // this code automatically adds hamburger icon in the left of toolbar
        navigationView.setNavigationItemSelectedListener(this);  // for clicking of navigation items
        // Marks the home entry as selected in the drawer when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }


    /**
     * Loading is asynchronous: this method only builds the ad and its listener, and the views are
     * filled later in onAdLoaded through inflateAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd =
                new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener =
                new NativeAdListener() {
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
                            // Skips a loaded callback whose ad is no longer the one held in the
                            // field, so only the current ad is inflated.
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
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // Native AD Functionality
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration for this ad before new views are registered at the
        // end of the method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The inflated layout is attached with attachToRoot false and then added by hand, so the
        // container's own layout params do not apply during inflation.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is emptied first so that it holds exactly one options view, placed
        // at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button respond to clicks. The icon view is passed separately as
        // the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        {
            {
                // A back press first closes an open drawer, and only leaves the activity when the
                // drawer is already closed.
                if (drawerlayout.isDrawerOpen(GravityCompat.START)) //if drawer is open, then close it on back press
                {
                    drawerlayout.closeDrawer(GravityCompat.START);
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    // Navigation Bar

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // For Clicking items in the navigation drawer
        switch (item.getItemId()) {
            // The new activity is started without calling finish, so this one stays on the back
            // stack. That is why the player and timer are reset here rather than destroyed.
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // when chaning activity using navigation bar then music should stop.
                if (mp.isPlaying()) {
                    mp.stop();
                    // After stop, start is not allowed until the player is prepared again.
                    // Clearing the flag and calling prepareAsync restores that state, and the
                    // prepared listener sets the flag back to true.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // when changing activity using navigation bar then timer should stop
                if (myCountDownTimer != null) {
                    // cancel leaves the field non-null. Moving the spinner to Off lets the Off
                    // branch null it and hide the countdown row.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                // Plain-text send intent shown through a chooser. This case leaves playback and
                // the timer running.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain"); //message details to be shared here type is optional
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));  // gives name of shared text and starts activity
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                // when changing activity using navigation bar then music should stop.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // when changing activity using navigation bar then timer should stop
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market: URI needs an installed app that handles it; otherwise startActivity
                // throws ActivityNotFoundException, which the catch turns into a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);

                } catch (ActivityNotFoundException e) {
                    // if Google Play Store not found
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
        // Every handled item closes the drawer. Returning true shows the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START); // after clicking items from navigation drawer, it will close the drawer
        return true; // return true if clickable
    }

    // items for the timer spinner
    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field as well as returning it, so the list exists before the caller's own
        // assignment.
        customList = new ArrayList<>();
        // The label strings double as keys, because onItemSelected compares them by exact text.
        // Renaming an entry here means renaming its branch there.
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
     * Picks a branch by the selected label. Each timed branch first cancels any running timer,
     * shows the countdown row, and starts a new timer of the label's length plus 100 ms that plays
     * the clip when it finishes.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getting selected item assigned
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // checking which item is selected
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            // cancelling the timer
            if (myCountDownTimer != null) {
                // Nulling after cancel is what lets later handlers tell "no timer" apart from
                // "cancelled timer".
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                //   CountDown Timer
                // cancelling the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first tick, which arrives almost at once, from
                // flooring to 14 seconds. Example: 15100 ms gives toSeconds 15, so the display
                // shows 00:15 and then counts down once a second.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        // Minutes mod 60 and seconds mod 60 with two-digit padding. Example: 14100
                        // ms gives minutes 0 and seconds 14, so the text reads 00:14.
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the text returns to the default, and the clip
                        // starts only if preparation has finished; otherwise nothing plays.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //checking is it loop or not??
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Moving back to Off hides the countdown row and nulls the finished timer
                        // through onItemSelected.
                        customSpinner.setSelection(0);
                    }
                }.start();
                //   CountDown Timer Ends
            }

            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                //   CountDown Timer
                // cancelling the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Example: 30100 ms floors to 30 seconds, so the first tick shows 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //checking is it loop or not??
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
                //   CountDown Timer Ends
            }
            if (clickedItem.getSpinnerItemName().equals("1min")) {
                //   CountDown Timer
                // cancelling the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Example: 60100 ms gives toMinutes 1 and toSeconds 60, and 60 mod 60 is 0, so the
                // first tick shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //checking is it loop or not??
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
                //   CountDown Timer Ends
            }
            if (clickedItem.getSpinnerItemName().equals("2min")) {
                //   CountDown Timer
                // cancelling the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Example: 120100 ms gives 2 minutes and 120 mod 60 = 0 seconds, so the display
                // starts at 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //checking is it loop or not??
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
                //   CountDown Timer Ends
            }
            if (clickedItem.getSpinnerItemName().equals("5min")) {
                //   CountDown Timer
                // cancelling the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Example: 300100 ms gives 5 minutes and 300 mod 60 = 0 seconds, so the display
                // starts at 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //checking is it loop or not??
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
                //   CountDown Timer Ends

            }
            if (clickedItem.getSpinnerItemName().equals("15min")) {
                //   CountDown Timer
                // cancelling the timer
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Example: 900100 ms gives 15 minutes and 900 mod 60 = 0 seconds, so the display
                // starts at 15:00. Minutes mod 60 keeps two digits for any time under an hour.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Used for formatting digit to be in 2 digits only
                        String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        //checking is it loop or not??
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
                //   CountDown Timer Ends

            }
        }
    }

    /**
     * Left empty: with no selection there is no timer to start or cancel.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // One handler serves every click target registered in onCreate.
        switch (v.getId()) {

            case R.id.playSoundCard:

                //checking is it loop or not??
                if (mpPrepared && checkBox1.isChecked()) {
                    // start resumes from the paused position, or begins from the start after a
                    // prepare. Looping follows the check box as it is at the moment of the press.
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:

                //pausing the sound
                if (mp.isPlaying()) {
                    // pause keeps the position, so Play resumes from there, and Stop still treats
                    // the player as active because its position is above zero.
                    mp.pause();
                }

                break;

            case R.id.StopCard:

                // when stop butoon is clicked checkbox will reset, timeView and spinner as well.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // This condition also catches a paused player: it is not playing, but it is
                    // prepared and its position is above zero.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking runs onCheckedChanged, which puts the plain loop icon back.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.ResetCard:

                //restart activity if ResetCard is clicked
                Intent intent = getIntent();
                // Relaunching with the same intent and finishing this instance restarts the
                // screen. onDestroy then releases this instance's player and cancels its timer.
                startActivity(intent);
                finish();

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
                // The screens reached from here are started without finish, so this activity stays
                // on the back stack with its player re-prepared.
                Intent categoryIntent = new Intent(this, Helicopter_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:
                // Opening favourites leaves playback and the timer running.
                Intent favoriteSound = new Intent(this, Favourites.class);
                startActivity(favoriteSound);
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
                Intent homeScreen = new Intent(this, ActivityMain.class);
                startActivity(homeScreen);
                break;

            case R.id.mediaPreviousIcon:
                // stopping the sound and timer before opening the previous sound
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
                // The previous and next clips are separate activities, so this one stops its own
                // sound first to avoid two players sounding at once.
                Intent previousSound = new Intent(this, Helicopter_01.class);
                startActivity(previousSound);
                break;

            case R.id.mediaNextIcon:
                // stopping the sound and timer before opening the next sound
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
                Intent nextSound = new Intent(this, Helicopter_03.class);
                startActivity(nextSound);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 directly instead of the isChecked argument. It is the only view wired to
        // this listener, so both give the same value.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // stop the player and cancel the timer if the activity is killed
        if (mp.isPlaying()) {
            // Only a playing player is stopped here; release below runs in every state.
            mp.stop();
        }
        // The timer is cancelled so that its onFinish cannot call a player that has already been
        // released.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Release must come after every other player call in this method, because the player is
        // unusable once released.
        mp.release();
        // Both ads are destroyed only if they were created; the null checks cover the fields never
        // being set.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
