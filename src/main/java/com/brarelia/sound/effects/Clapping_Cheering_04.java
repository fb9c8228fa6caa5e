/*
 * Plays one sound clip streamed from a remote URL on an Android screen, with play, pause, stop,
 * loop and a delayed start, plus a banner ad, a native banner ad and a navigation drawer. onCreate
 * creates the MediaPlayer and prepares it on a background thread. The shared volatile flag
 * mpPrepared gates every start call, so nothing plays before preparation finishes. Stop and
 * leave-screen handlers call stop() and then prepareAsync(), which clears the flag until the
 * prepared listener sets it again. A spinner picks a delay; its CountDownTimer shows the time
 * left, starts the clip when it ends (looping if the checkbox is ticked) and resets the spinner to
 * "Off".
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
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
import androidx.annotation.RequiresApi;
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, the timer spinner, all click targets and the
 * loop checkbox. onClick therefore dispatches on view id, and onItemSelected on the selected
 * item's name.
 */
public class Clapping_Cheering_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
     //loadAudioHttp
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/clapping%2Fclapping_cheering_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * The one player for this screen, created in onCreate and released in onDestroy. After a stop
     * it is reused through prepareAsync rather than recreated.
     */
    private MediaPlayer mp;
    /**
     * True only while the player can be started. It is written by the background loading thread
     * and by the prepared listener, and read on the UI thread, hence volatile. Each start call in
     * this class checks it first.
     */
    private volatile boolean mpPrepared;

    //Timer
    private Spinner customSpinner;
    /**
     * The timer choices, in spinner order. Index 0 must stay "Off", because several handlers reset
     * the spinner with setSelection(0) to cancel a countdown.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Holds at most one running countdown. Each spinner branch cancels and nulls the previous
     * timer before creating the next.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Loop choice. It is read only when playback starts, so ticking it mid-play changes the icon
     * but not the current looping state.
     */
    private CheckBox checkBox1;
    private TextView timeView;
    /**
     * Wraps the countdown text. It is visible only while a delay other than "Off" is selected.
     */
    private LinearLayout LL_TimeView;
    /**
     * Loop icon that mirrors the checkbox state.
     */
    private ImageView ic_loop;
    //Navigation View
    private DrawerLayout drawerlayout;

    private LinearLayout nativeAdView;
    /**
     * Kept so onAdLoaded can check that a callback belongs to this request, and so onDestroy can
     * destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Container found in inflateAd; it receives the inflated native ad view.
     */
    private NativeAdLayout nativeAdLayout;

    private final String TAG = "Clapping_Cheering_04";
    /**
     * Banner ad shown in the banner container and destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * Shown while the clip is being fetched and prepared, and hidden once the attempt ends.
     */
    private ProgressBar myProgressBar;

    /**
     * Wires everything up in order: ads, player and background load, spinner, buttons, then the
     * drawer. Both ads and the audio load asynchronously, so the rest of the setup runs without
     * waiting for them.
     */
    @SuppressLint("WrongThread")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clapping_cheering_04);

        // The ad SDK is initialized before any ad view is created from it.
        AudienceNetworkAds.initialize(Clapping_Cheering_04.this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        loadNativeBanner();

        //ProgressBar
        myProgressBar = findViewById(R.id.myProgressBar);
        // This listener serves the prepareAsync calls made after a stop. The first load uses
        // blocking prepare() on the executor and sets the flag directly.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Re-enables play and timer starts once an asynchronous preparation completes.
                mpPrepared = true;
            }
        });
        //loadAudioHttp
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Views may only be changed on the UI thread, so the progress bar change is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);

                    }
                });

                // The player is prepared on the executor thread because prepare() on a network URL
                // blocks until enough data is buffered.
                // this will check which android version the users having,
                // if its up 21 they are using new codes
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setting the media player with the attribuites here
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder().
                                    setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }
                //set the audio url data
                try {
                    // The data source must be set before prepare(). The URL is parsed from the
                    // mpUrl field.
                    if (mp != null) {
                        mp.setDataSource(Clapping_Cheering_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reached only if prepare() returns normally. Any exception skips it,
                        // which leaves the flag false and produces the error toast below.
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


                // Runs after every load attempt, successful or not. It hides the progress bar and
                // shows the toast only when the player never became prepared, for example after an
                // IOException.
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
        // getCustomList also assigns the field itself, so the field and the adapter's list are the
        // same object.
        customList = getCustomList();
        // Initialize the CustomAdapter
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Set the Adapter
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Selecting an item, including a reset through setSelection(0), is handled in
            // onItemSelected.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // All nine click targets below share onClick, which dispatches on the view id.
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


        //NavigationView
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        //Set the toolBar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Draws the navigation view above its siblings inside the drawer layout.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer. syncState then matches the
        // icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Clapping_Cheering_04.this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(Clapping_Cheering_04.this);
        // Marks the home entry as the current drawer item.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests a native banner ad. Only onAdLoaded leads to a visible result, through inflateAd;
     * load errors are logged and leave the container empty.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores callbacks for any ad object other than the current nativeBannerAd.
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

            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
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
     * Builds the native ad view from the loaded ad's metadata and registers it for clicks.
     * unregisterView first drops any earlier registration of this ad before it is registered again
     * at the end.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);

        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears whatever the inflated layout put in the container, so the AdOptionsView is its
        // only child, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        nativeAdSponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks. The icon view is passed
        // separately as the ad's icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Back first closes an open drawer. Only with the drawer already closed does it leave the
     * screen.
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
     * Home and about start their screen and then stop playback and reset the timer; rate and share
     * leave playback running. Every item closes the drawer and returns true, so the item is shown
     * as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Clapping_Cheering_04.this, ActivityMain.class);
                startActivity(intent);
                // stop() leaves the player unable to start, so prepareAsync restores it. The flag
                // stays false until the prepared listener runs.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The field is cancelled but not nulled here. The spinner's change back to
                // position 0 reaches the "Off" branch of onItemSelected, which nulls it and hides
                // the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The market URI opens the store app. If no app handles it,
                // ActivityNotFoundException is caught and a toast is shown instead of crashing.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException notFoundException) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text share sent through a chooser, so the user picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");

                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_about:
                Intent about = new Intent(Clapping_Cheering_04.this, AboutApp.class);
                startActivity(about);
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
        // Runs for every item, including ones matched by no case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Nothing to do: the spinner always keeps a selection, and "Off" covers the idle state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Labels are compared literally in onItemSelected. Renaming or adding one here needs a
     * matching branch there, and "Off" must stay first.
     */
    private ArrayList<CustomItem> getCustomList() {
        customList = new ArrayList<>();

        //Timer icon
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
     * Matches the selected item's name against "Off" and the six delays; a name matching none has
     * no effect. Each delay branch cancels any running timer, shows the time view and starts a new
     * countdown. "Off" cancels the timer and hides the view.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getSelectedItem returns the same entry as position, taken from the adapter.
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
                // The duration is the delay plus 100 ms. The first tick then sees about 15100 ms,
                // which floors to 15 s and shows "00:15". A bare 15000 with a few milliseconds
                // already elapsed would floor to 14 and show "00:14".
                myCountDownTimer = new CountDownTimer(15100, 1000) { // adjust the milli seconds here
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For 125000 ms left,
                        // toMinutes gives 2 and toSeconds gives 125 % 60 = 5, so the text is
                        // "02:05". Hours never occur, since the longest delay is 15 minutes.
                        @SuppressLint("DefaultLocale") String timeStatus = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeStatus);
                    }

                    // Restores the default time text and starts the clip only if it is prepared,
                    // looping according to the checkbox. It then resets the spinner to "Off",
                    // which hides the time view. If the player is still preparing, the delay ends
                    // without sound.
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
            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern for 30 s: 30100 ms makes the first tick read "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) { // adjust the milli seconds here
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String timeStatus = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeStatus);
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
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick reads
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) { // adjust the milli seconds here
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String timeStatus = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeStatus);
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
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, so the first tick reads "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) { // adjust the milli seconds here
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String timeStatus = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeStatus);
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
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms makes the first tick read "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) { // adjust the milli seconds here
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String timeStatus = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeStatus);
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
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms: toMinutes gives 15 and 900 % 60 = 0, so the first tick reads "15:00".
                myCountDownTimer = new CountDownTimer(900100, 1000) { // adjust the milli seconds here
                    public void onTick(long millisUntilFinished) {
                        @SuppressLint("DefaultLocale") String timeStatus = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeStatus);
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
    public void onClick(View view) {
        // Each case matches one of the nine click targets registered in onCreate.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Looping is set right after start according to the checkbox. It is unticked only
                // by the stop button or by the user.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // pause() keeps the position, so the next play resumes from it. A paused player
                // remains prepared.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Acts when the clip is playing, or paused part-way with position above 0. After
                // stop() the player must be prepared again, so play stays blocked until the
                // prepared listener fires. Looping and the checkbox are cleared too.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancels the countdown; the spinner reset then reaches the "Off" branch, which
                // nulls the timer and hides the display.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts the screen by launching its own intent and finishing this instance.
                // onDestroy then releases the player and ads, and the new instance loads the clip
                // again.
                startActivity(getIntent());
                finish();
                break;
            case R.id.homeIcon:
                // Stops and re-prepares as the stop button does, but only if playing. A paused
                // clip stays paused.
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
                // This screen is not finished, so Back returns to it with the player already
                // re-preparing.
                Intent intent = new Intent(Clapping_Cheering_04.this, ActivityMain.class);
                startActivity(intent);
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
                // The same stop-and-reset steps as home, before opening the clapping list screen.
                startActivity(new Intent(Clapping_Cheering_04.this, Clapping_Cheering_Main.class));
                break;
            case R.id.favoriteIcon:
                // Playback and any countdown keep running while the favourites screen is open.
                startActivity(new Intent(Clapping_Cheering_04.this, Favourites.class));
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
                // Moves to the previous clip's screen after stopping this clip, so two clips never
                // play at once from these buttons.
                startActivity(new Intent(Clapping_Cheering_04.this, Clapping_Cheering_03.class));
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
                // Moves to the next clip's screen, with the same stop and timer reset first.
                startActivity(new Intent(Clapping_Cheering_04.this, Clapping_Cheering_05.class));
                break;
        }
    }

    /**
     * Reads the checkbox itself rather than the passed flag. Only the icon changes; looping takes
     * effect at the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops playback and cancels the timer before release(). This prevents a countdown that ends
     * later from calling start on a released player. Ad views are destroyed last, before the
     * superclass call.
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
