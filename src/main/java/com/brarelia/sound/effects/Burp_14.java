/*
 * Plays one remote sound clip with play, pause, stop and loop controls, plus an optional countdown
 * that starts playback when it runs out, alongside a navigation drawer and banner and native ads.
 * onCreate builds the ads, prepares the shared MediaPlayer on a background thread while a progress
 * bar shows, and registers this activity as listener for every card, icon, the spinner and the
 * checkbox. The mpPrepared flag is the gate each play path checks. It is cleared whenever the
 * player is stopped and re-prepared asynchronously, and set again by the prepared listener. Paths
 * that leave for another screen stop playback and cancel any timer first, and onDestroy releases
 * the player and the ads.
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

public class Burp_14 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /*Sound*/
    private MediaPlayer mp;
    /**
     * Written from the background preparing thread and the prepared callback, and read on the main
     * thread, so volatile makes each write visible across threads. True only while the player can
     * accept start().
     */
    private volatile boolean mpPrepared;
    /**
     * Remote address handed to setDataSource during the background preparation in onCreate, so
     * playback depends on network access to it.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/burp%2Fburp_14.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /*Progress Bar*/
    private ProgressBar myProgressBar;
    /*Timer*/
    private CountDownTimer myCountDownTimer;
    /**
     * Loop indicator icon, swapped in onCheckedChanged to match the checkbox.
     */
    private ImageView ic_loop;
    /**
     * Loop checkbox whose state is read only at the moment playback starts, so ticking it mid-play
     * does not change whether the current playback loops.
     */
    private CheckBox checkBox1;
    /**
     * Shows the remaining countdown as mm:ss, or the default time string resource when no timer is
     * running.
     */
    private TextView timeView;
    /**
     * Row holding timeView; hidden for Off and shown while a countdown runs.
     */
    private LinearLayout LL_TimeView;

    /*NavigationView*/
    private DrawerLayout drawerlayout;
    /*Spinner*/
    private Spinner customSpinner;
    /**
     * Timer choices behind the spinner; onItemSelected matches on these item names, so the labels
     * must stay in step with getCustomList.
     */
    private ArrayList<CustomItem> customList;


    /**
     * Banner ad view, created in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    /**
     * Current native ad request; the load listener compares each callback's ad against this
     * reference.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Container for the native ad, filled by inflateAd once an ad has loaded.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Inflated native ad row placed inside nativeAdLayout.
     */
    private LinearLayout nativeAdView;
    /**
     * Log tag taken from the runtime simple class name.
     */
    private final String TAG = Burp_14.this.getClass().getSimpleName();


    /**
     * Order matters here: the content view must be set before any findViewById, and the ad SDK is
     * initialized before the banner and native ads are created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_14);


        //banner ads
        AudienceNetworkAds.initialize(this);
        // Fixed 50dp banner; the placement id comes from a string resource.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //native ads
        loadNativeBanner();

        /*Progress Bar*/
        myProgressBar = findViewById(R.id.myProgressBar);

        /*MediaPlayer Code Below*/
        mp = new MediaPlayer();
        // Besides the initial load, this listener is what marks the player playable again after
        // the prepareAsync calls made by Stop and the navigation paths.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote file is ready, so it runs on a single background
        // thread to keep the main thread responsive.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // View changes must run on the main thread, hence runOnUiThread both before and
                // after the blocking work.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes are only available from API 21; older devices rely on the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Burp_14.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocking preparation; when it returns, the player is in the prepared
                        // state and start() becomes legal.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Failures are only logged; mpPrepared stays false, which keeps every play
                    // path disabled and triggers the toast below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag at this point means preparation did not complete, so the
                        // user is told the sound could not be loaded.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        /*Spinner*/
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself before returning the list.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(Burp_14.this, customList);

        // The adapter and selection listener are attached only when the layout contains the
        // spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Burp_14.this);
        }

        /*View*/
        checkBox1 = findViewById(R.id.checkBox1);
        // Only this checkbox routes to onCheckedChanged.
        checkBox1.setOnCheckedChangeListener(this);

        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView CV_Play = findViewById(R.id.playSoundCard);
        CardView CV_Pause = findViewById(R.id.PauseCard);
        CardView CV_Stop = findViewById(R.id.StopCard);
        CardView CV_Reset = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaHomeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        /*Card*/
        CV_Play.setOnClickListener(this);
        // All cards and icons share onClick, which dispatches on the view id.
        CV_Pause.setOnClickListener(this);
        CV_Stop.setOnClickListener(this);
        CV_Reset.setOnClickListener(this);

        /*Media*/
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        mediaHomeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        /*NavigationView*/
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view in z-order so its items receive touches above the rest of the
        // content.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to the drawer; syncState aligns the icon
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests one native banner ad asynchronously; nothing is displayed until onAdLoaded passes
     * the ad to inflateAd, and every other callback only logs.
     */
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd  = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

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
                // Ignores a callback whose ad is not the current field value, so a replaced or
                // cleared request cannot populate the layout.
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

        // Request ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native ad row: unregisters views bound by any earlier registration, inflates the
     * row into the container, adds the AdChoices control, fills text from the ad metadata and
     * registers the views that respond to taps.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflating with attachToRoot false returns the row itself, which is why it can be cast to
        // LinearLayout and must be added to the container explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Burp_14.this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves exactly one AdChoices view, placed at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button react to taps; the MediaView shows the ad
        // icon.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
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


        // Ids not listed fall through and simply close the drawer; the method always returns true
        // to mark the item handled.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // A stopped MediaPlayer must be prepared again before start() is allowed, so
                // prepareAsync follows stop; mpPrepared stays false until onPrepared fires, which
                // blocks Play in the meantime.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling prevents onFinish from starting playback later; setting the spinner
                // back to Off runs onItemSelected, which clears the timer field and hides the time
                // row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:

                // The market URI needs an app that can open it; when none exists,
                // ActivityNotFoundException is caught and a toast is shown instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Burp_14.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }


                break;

            case R.id.nav_share:
                // Plain-text share offered through the system chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;

            case R.id.nav_about:
                // Same stop-and-reset sequence as the home entry, run after starting the about
                // screen.
                startActivity(new Intent(this, AboutApp.class));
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

        // Runs for every item, including those that open another screen.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Index 0 is Off, which onFinish and the reset paths select to clear the countdown; the labels
     * are what onItemSelected compares against.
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

        // Reads the item from the adapter's current selection rather than from the position
        // argument.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String spinnerItemName = clickedItem.getSpinnerItemName();



        // Exact, case-sensitive comparisons with the labels from getCustomList; a label that
        // matches none of them changes nothing.
        if (spinnerItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        // Each timer branch cancels and clears any running timer first, so at most one countdown
        // is ever active.
        if (spinnerItemName.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms keeps every second visible. The first tick at 15100 ms shows 00:15,
            // and a later tick arriving a few ms late at 14090 ms shows 00:14; without the margin
            // it would be 13990 ms and show 00:13.
            myCountDownTimer = new CountDownTimer(15000 + 100, 1000) {

                @Override
                public void onTick(long timeLeftInMilliseconds) {
                    // Minutes and seconds are each taken modulo 60, so 75000 ms left shows 01:15.
                    String text = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(timeLeftInMilliseconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(timeLeftInMilliseconds) % 60);
                    timeView.setText(text);
                }

                @Override
                public void onFinish() {
                    // Resets the display, then plays only if the player is prepared, looping when
                    // the checkbox is ticked; an unprepared player means the countdown ends
                    // silently.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Selecting index 0 runs the Off branch, which clears the finished timer's
                    // field and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();

        }


        if (spinnerItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15-second branch; 30100 ms makes the first tick show 00:30.
            myCountDownTimer = new CountDownTimer(30000 + 100, 1000) {

                @Override
                public void onTick(long timeLeftInMilliseconds) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(timeLeftInMilliseconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(timeLeftInMilliseconds) % 60);
                    timeView.setText(text);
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

        if (spinnerItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and toSeconds 60, which modulo 60 is 0, so the first tick
            // shows 01:00.
            myCountDownTimer = new CountDownTimer(60000 + 100, 1000) {

                @Override
                public void onTick(long timeLeftInMilliseconds) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(timeLeftInMilliseconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(timeLeftInMilliseconds) % 60);
                    timeView.setText(text);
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
        if (spinnerItemName.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms makes the first tick show 02:00.
            myCountDownTimer = new CountDownTimer(120000 + 100, 1000) {

                @Override
                public void onTick(long timeLeftInMilliseconds) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(timeLeftInMilliseconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(timeLeftInMilliseconds) % 60);
                    timeView.setText(text);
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
        if (spinnerItemName.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms makes the first tick show 05:00.
            myCountDownTimer = new CountDownTimer(300000 + 100, 1000) {

                @Override
                public void onTick(long timeLeftInMilliseconds) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(timeLeftInMilliseconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(timeLeftInMilliseconds) % 60);
                    timeView.setText(text);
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
        if (spinnerItemName.equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The longest choice: 900100 ms makes the first tick show 15:00.
            myCountDownTimer = new CountDownTimer(900000 + 100, 1000) {

                @Override
                public void onTick(long timeLeftInMilliseconds) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(timeLeftInMilliseconds) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(timeLeftInMilliseconds) % 60);
                    timeView.setText(text);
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

    /**
     * No action when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Plays only once prepared, so a tap during loading or re-preparation does
                // nothing. start() on a paused player resumes from where it paused.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause keeps the playback position, so the next Play resumes from it.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition also covers a paused player, which is not playing but has a
                // position past 0. Unticking the checkbox also swaps the loop icon through
                // onCheckedChanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancelling keeps a pending countdown from starting playback after Stop.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunching the same intent and finishing this instance gives a fresh screen;
                // onDestroy then releases the old player and the ads.
                startActivity(getIntent());
                finish();
                break;

            /*Media*/
            case R.id.previousIcon:
                // Each path that leaves for another sound screen stops and re-prepares the player
                // and cancels the timer before starting that screen, so neither sound nor a
                // pending countdown carries on behind it.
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
                startActivity(new Intent(Burp_14.this, Burp_Main.class));
                break;
            case R.id.favoriteIcon:
                // Unlike the other navigation icons, this leaves playback and any timer running.
                startActivity(new Intent(Burp_14.this, Favourites.class));
                break;

            case R.id.homeIcon:
                // Same stop-and-reset sequence as the other leaving paths, before opening
                // ActivityMain.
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
                startActivity(new Intent(Burp_14.this, ActivityMain.class));
                break;

            case R.id.mediaPreviousIcon:
                // Same sequence before opening Burp_13.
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
                startActivity(new Intent(Burp_14.this, Burp_13.class));

                break;


            case R.id.mediaNextIcon:
                // Same sequence before opening Burp_01.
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
                startActivity(new Intent(Burp_14.this, Burp_01.class));
                break;

        }
    }

    /**
     * Reads the checkbox directly rather than the isChecked argument, which is equivalent because
     * only checkBox1 is registered. Only the icon changes here; looping is applied when playback
     * next starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here keeps onFinish from calling start() on the player after it has
        // been released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; a new screen instance creates its own.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // Ads are destroyed before the superclass teardown runs.
        super.onDestroy();
    }

}
