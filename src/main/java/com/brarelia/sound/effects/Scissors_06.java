/*
 * Plays one remote sound clip on a screen with play, pause, stop and reset controls, an optional
 * countdown that starts the clip when it ends, a navigation drawer and two ad slots. onCreate
 * prepares a single MediaPlayer on a worker thread, and the volatile flag mpPrepared, set by that
 * worker or by the prepared listener, gates every start call from the click handlers and the timer
 * callbacks. Outside onDestroy, each stop path clears the flag and calls prepareAsync, so play
 * only works again once the listener fires. The spinner chooses the countdown length, and the loop
 * checkbox is read at the moment playback starts. Most navigation handlers stop playback and
 * cancel the countdown before opening another screen.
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
 * The activity is its own listener for drawer items, spinner selection, clicks on the control
 * views and the loop checkbox, so each callback below switches on the view or item to find its
 * source.
 */
public class Scissors_06 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener,
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private TextView timeView;
    // Media player
    private MediaPlayer mp;
    /**
     * Written from the worker thread in onCreate and from the player's prepared callback, and read
     * on the main thread, so it is volatile. It is true only while mp may be started.
     */
    private volatile boolean mpPrepared;
    // link for media
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scissors%2Fscissors_6.mp3?alt=media&token=DOWNLOAD_TOKEN_PLACEHOLDER";
    /**
     * Shown while the worker prepares the clip and hidden when it finishes, whether or not
     * preparation succeeded.
     */
    private ProgressBar myProgressBar;
    //Navigation Drawer
    private DrawerLayout drawerlayout;
    //FaceBookAds
    private AdView adView;
    // varibles for spinner
    private ArrayList<CustomItem> customList;
    /**
     * Its adapter is built from getCustomList, so position 0 is always the "Off" entry.
     */
    private Spinner customSpinner;
    /**
     * Holds at most one live countdown. Each spinner branch cancels and nulls the previous one
     * before it creates the next.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Its checked state decides whether playback loops when play is pressed or a countdown
     * finishes.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Row holding timeView. It is visible only while a countdown option is selected.
     */
    private LinearLayout LL_TimeView;
    private final String TAG = Scissors_06.class.getSimpleName();
    //Facebook native banner ad
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Inflated view for the native banner. It is created only when the ad loads and is added to
     * nativeAdLayout.
     */
    private LinearLayout nativeAdView;

    /**
     * Ads are requested first, then the player is prepared off the main thread, and only then are
     * views and listeners wired. The handlers below start mp only once the worker has set
     * mpPrepared.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before any findViewById call below, or every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scissors_06);


        //region Facebook Banner Ads
        AudienceNetworkAds.initialize(this);
        // The banner placement ID comes from string resources. The AdView is added to its
        // container before loadAd so the ad has somewhere to render.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        //endregion

        // Facebook Native Banner Ads
        loadNativeBanner();

        //region progressBar
        myProgressBar = findViewById(R.id.myProgressBar);
        // The player and its listener are created on the main thread before the worker starts, so
        // the worker never sees a null mp.
        mp = new MediaPlayer();
        // The listener fires after each prepareAsync in the stop paths and sets the flag again.
        // The first, blocking prepare sets the flag directly at the line after it.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single worker thread runs the blocking network prepare so the UI thread is not held up
        // while the clip buffers.
        ExecutorService executor = Executors
                .newSingleThreadExecutor();
        executor
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // View changes must run on the UI thread, so the worker posts the progress
                        // bar update back to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myProgressBar
                                        .setVisibility(View.VISIBLE);
                            }
                        });
                        // Audio attributes exist only from API 21. Older devices rely on the
                        // stream type set after the data source.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mp.setAudioAttributes(new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                            );
                        }
                        try {
                            if (mp != null) {
                                // Streams the clip from mpUrl, so preparation depends on network
                                // access.
                                mp.setDataSource(Scissors_06.this, Uri.parse(mpUrl));
                                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // Blocks this worker thread until enough data has buffered. On
                                // success the flag is set on the next line.
                                mp.prepare(); // might take long! (for buffering, etc)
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
                        // Runs after the try block whatever the outcome, so the progress bar is
                        // always hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myProgressBar.setVisibility(View.GONE);
                                // Reads the flag after the worker has finished. False means
                                // prepare failed or threw.
                                if (!mpPrepared) {
                                    Toast.makeText(getApplicationContext(),
                                            "Connection error server not responding",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                });
        //endregion

        //Spinner Method calling
        customSpinner = findViewById(R.id.customIconSpinner);
        // Attaches the timer adapter and routes selections to onItemSelected.
        formSpinner();

        //region CheckBox, Texts, Ctrl Cards, Main , Navigation Drawer

        //checkbox
        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon. Looping itself is applied when playback starts.
        checkBox1.setOnCheckedChangeListener(this);

        //image view for loop
        ic_loop = findViewById(R.id.ic_loop);

        //Linear layout contain time view
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //---Control Cards
        CardView playSound = findViewById(R.id.playSoundCard);
        // Pause, stop and reset cards all go to onClick, which tells them apart by view ID.
        CardView pauseSound = findViewById(R.id.PauseCard);
        CardView stopSound = findViewById(R.id.StopCard);
        CardView reset = findViewById(R.id.ResetCard);

        // main images
        ImageView previousMain = findViewById(R.id.mediaPreviousIcon);
        ImageView homeMain = findViewById(R.id.homeIcon);
        ImageView nextMain = findViewById(R.id.mediaNextIcon);

        //bottom nav menu icons
        ImageView bottomNavPrevious = findViewById(R.id.previousIcon);
        ImageView bottomNavFavourite = findViewById(R.id.favoriteIcon);

        // setting onclick listener on image view controls
        playSound.setOnClickListener(this);
        pauseSound.setOnClickListener(this);
        stopSound.setOnClickListener(this);
        reset.setOnClickListener(this);

        bottomNavPrevious.setOnClickListener(this);
        bottomNavFavourite.setOnClickListener(this);

        homeMain.setOnClickListener(this);
        previousMain.setOnClickListener(this);
        nextMain.setOnClickListener(this);

        //------Main
        //Navigation drawer
        drawerlayout = findViewById(R.id.drawer_layout);

        //Navigation View
        NavigationView navigationView = findViewById(R.id.nav_view);

        //Toolbar is a replacement of action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view above the other children of the drawer so it receives touches
        // while open.
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer icon to the drawer. syncState matches the icon to
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        //Event Listener for Navigation View
        navigationView.setNavigationItemSelectedListener(this);

        //Set home as default selected in navigation drawer
        navigationView.setCheckedItem(R.id.nav_home);
        //endregion
    }

    // Facebook native banner ad
    private void loadNativeBanner() {
        // Create a native banner ad with the placement ID from resources.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Create a listener to receive native ad events.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load.
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed.
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores load callbacks for any ad object other than the current nativeBannerAd,
                // including after the field has been cleared.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container.
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked.
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression.
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    // For Facebook native Banner
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad.
        nativeBannerAd.unregisterView();

        // Add the Banner Ad to the Ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the cast to LinearLayout applies to the inflated
        // view itself. It is then added to the container explicitly.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the Ad Options (AdChoices) icon and text to the Ad.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // Adds the ad options icon at index 0 after clearing the container, so repeated inflation
        // does not stack icons.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole ad view is registered with the icon media view, but only the title and the
        // call-to-action button react to clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    //Navigation Drawer events
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            //Closes activity
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Home and About stop playback and cancel the countdown after starting the next screen.
        // Rate and Share leave both running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Scissors_06.this, ActivityMain.class));
                // A stopped MediaPlayer must be prepared again before start. The flag is cleared
                // first, so play stays disabled until the prepared listener sets it.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancel leaves the field non-null. setSelection(0) goes through onItemSelected's
                // "Off" branch when the selection changes, and that branch nulls the timer and
                // hides the time row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Scissors_06.this, AboutApp.class));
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
            // Opens the app's store page through a market URI. The catch shows a toast when no
            // installed app can handle that intent.
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            // Shares a plain-text message with the store link through the system chooser.
            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                String shareBody = "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:" + "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " + shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
        }
        // Every item closes the drawer. Returning true shows the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //Spinner
    private void formSpinner() {

        // The adapter gets a fresh list built by getCustomList.
        CustomAdapter mCustomAdapter = new CustomAdapter(Scissors_06.this, getCustomList());
        // Guards against the spinner view being missing from the layout.
        if (customSpinner != null) {
            customSpinner.setAdapter(mCustomAdapter);
            customSpinner.setOnItemSelectedListener(Scissors_06.this);
        }
    }

    /**
     * Order and names matter. Index 0 must stay "Off" because every reset selects position 0, and
     * onItemSelected matches these exact names, so renaming an entry without changing its branch
     * there disables that entry.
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
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Reads the item from the spinner's selection rather than from the position argument, then
        // branches on its display name.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();
        // "Off" cancels and drops any running countdown and hides the time row. A countdown that
        // has been cancelled never reaches onFinish, so the clip will not start.
        if (clickedItemName.equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each timed branch follows the same steps: replace the old timer, show the row, then
            // build and start a timer that ticks every second and plays the clip on finish.
            if (clickedItemName.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick truncate to the full length. At 15100 ms,
                // toSeconds gives 15, so the display reads "00:15" instead of dropping straight to
                // "00:14".
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For example, 75000 ms
                        // gives 1 minute and 75 % 60 = 15 seconds, which formats as "01:15".
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
                        timeView.setText(hms);
                    }

                    @Override
                    public void onFinish() {
                        // Restores the default time text before playback starts.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Plays only if the clip is prepared. Otherwise the countdown ends
                        // silently. The looping choice comes from the checkbox at this moment, not
                        // when the timer was set.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returns the spinner to "Off", which hides the time row and clears the
                        // finished timer through onItemSelected.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }
            if (clickedItemName.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first display of "00:30".
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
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
            if (clickedItemName.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives 1 minute and 60 % 60 = 0 seconds, so the first display is
                // "01:00".
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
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
            if (clickedItemName.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first display is
                // "02:00".
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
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
            if (clickedItemName.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives a first display of "05:00".
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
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
            if (clickedItemName.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives a first display of "15:00". Because minutes are taken modulo 60,
                // the display could show at most 59 minutes.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                        );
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
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    //Onclick listener for control imageview
    @Override
    public void onClick(View view) {
        // Control cards and navigation icons share this handler, which switches on the clicked
        // view's ID.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Starting after a pause resumes from the paused position. The loop flag is set
                // from the checkbox on every press.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause is called only while playing, so a press in any other state does nothing.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stop also applies to a paused clip, which is prepared and past position 0, not
                // only to one that is playing. A fresh, unstarted clip is left as it is.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-prepares in the background. The prepared listener sets mpPrepared again
                    // when it finishes.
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
                // Relaunches this screen with its own intent and finishes the current instance, so
                // onDestroy releases this player and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;
            // Stops playback and resets the countdown, then opens the scissors list screen.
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
                startActivity(new Intent(Scissors_06.this, Scissors_Main.class));
                break;
            // Opens favourites without stopping playback or the countdown.
            case R.id.favoriteIcon:
                startActivity(new Intent(Scissors_06.this, Favourites.class));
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
                startActivity(new Intent(Scissors_06.this, ActivityMain.class));
                break;
            // Stops playback and resets the countdown before opening the neighbouring clip screen.
            // The next-icon case below does the same for the following clip.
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
                startActivity(new Intent(Scissors_06.this, Scissors_05.class));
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
                startActivity(new Intent(Scissors_06.this, Scissors_07.class));
                break;
        }
    }


    //loop checkbox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 directly instead of the isChecked argument. The result is the same
        // because this listener is registered only on checkBox1.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback if it is running, before the player is released.
        if (mp.isPlaying()) {
            mp.stop();
        }

        // The countdown is cancelled so its onFinish cannot call start on the player after it is
        // released below.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the player. After this, mp must not be used.
        mp.release();
        // Both ad objects are destroyed before the activity finishes its own teardown.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
