/*
 * Plays one streamed sound clip on a single screen, with play, pause, stop and reset controls, a
 * loop checkbox and a spinner-driven delay timer, alongside a banner ad, a native banner ad and a
 * navigation drawer. onCreate prepares a MediaPlayer from a remote address on a worker thread and
 * wires the controls to this activity's listener methods. The shared flag mpPrepared gates each
 * start() call: it becomes true when preparation completes and is cleared whenever the player is
 * stopped and re-prepared asynchronously. Choosing a delay in the spinner starts a CountDownTimer
 * whose finish plays the clip and moves the spinner back to its first entry, which hides the
 * countdown. Navigation away through the drawer or the media icons first stops playback and
 * cancels the timer.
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

public class Man_Cough_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Remote address of the clip; it is parsed into a Uri and handed to setDataSource on the
     * worker thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/man-cough%2Fman_cough_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * One player for the whole life of the activity, created in onCreate and released in
     * onDestroy; after release it must not be used again.
     */
    private MediaPlayer mp;
    /**
     * volatile because it is written from the preparation worker thread and from the player's
     * prepared callback, and read on the UI thread by the play card and the timer finish
     * callbacks. While it is false, those paths skip start() without any message.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = Man_Cough_11.class.getSimpleName();
    private Spinner customSpinner;
    /**
     * Timer choices shown in the spinner; onItemSelected matches on their labels, and index 0 must
     * stay "Off" because every reset calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * At most one timer is live: each timed spinner branch cancels and nulls the previous one
     * before creating its own.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Loop choice; it is read only when playback starts and decides setLooping for that start.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Row holding the countdown text; shown while a timed choice is active and hidden when "Off"
     * is selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private DrawerLayout drawerlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_cough_11);

        // Initializes the ad SDK before the banner and native ad below are created and loaded.
        AudienceNetworkAds.initialize(this);
        /***BANNER ADS*/
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Native ad loading is asynchronous; its view is only built once onAdLoaded fires for the
        // current ad object.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created on the UI thread but its data source and prepare run on the worker
        // below, which is why mpPrepared is declared volatile.
        mp = new MediaPlayer();
        // Fires after the prepareAsync calls that follow each stop() elsewhere in this class,
        // re-enabling the play card and the timer finish callbacks.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                mpPrepared = true;
            }
        });
        // Background thread used only for the blocking preparation; the task is submitted once per
        // activity instance.
        Executor service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Views may only be touched on the UI thread, so visibility changes are posted
                // back from the executor thread with runOnUiThread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The player is prepared on the worker thread. prepare() below blocks until the
                // remote stream is ready, and running it on the UI thread would freeze the screen.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    // AudioAttributes exist only from API 21 (Lollipop); older devices rely on the
                    // stream type set below.
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                try
                {
                    if (mp != null)
                    {
                        mp.setDataSource(Man_Cough_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // A failure here is only logged. In every case the progress bar is hidden
                        // afterwards, and a toast is shown if prepare did not succeed.
                        mp.prepare();
                        // Set as soon as prepare returns; if prepare throws, this line is skipped,
                        // the flag stays false and the toast below is shown.
                        mpPrepared = true;
                    }

                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    // Only logged here; the toast is shown on the UI thread below
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            e.printStackTrace();
                        }
                    });
                }

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared)
                        {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so both references point to the same list.
        customList = getCustomList();

        CustomAdapter mAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null)
        {
            customSpinner.setAdapter(mAdapter);
            // Every change of selection, including the setSelection(0) calls used as resets
            // elsewhere, is routed to onItemSelected.
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Checkbox changes only swap the loop icon; looping itself is applied when playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine clickable views share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view above its siblings in the drawer layout so its menu items
        // receive touches.
        navigationView.bringToFront();

        // Links the toolbar's navigation button to opening and closing the drawer; syncState sets
        // the button icon to match the current drawer state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(Man_Cough_11.this);
        // Marks the home entry as checked in the drawer menu at startup.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates the native banner ad and requests it with a listener whose callbacks only log,
     * except onAdLoaded, which hands the current ad to inflateAd.
     */
    private void loadNativeBanner()
    {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener =
                new NativeAdListener()
                {
                    @Override
                    public void onMediaDownloaded(Ad ad)
                    {
                        // Native ad finished downloading all assets
                        Log.e(TAG, "Native ad finished downloading all assets.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        // Native ad failed to load
                        Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // Native ad is loaded and ready to be displayed
                        Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                        // Ignore ads other than the current one
                        if (nativeBannerAd == null || nativeBannerAd != ad)
                        {
                            return;
                        }

                        // Inflate Native Banner Ad into Container
                        inflateAd(nativeBannerAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        // Native ad clicked
                        Log.d(TAG, "Native ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                        // Native ad impression
                        Log.d(TAG, "Native ad impression logged!");
                    }
                };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native ad view inside its container: it inflates the ad layout, inserts the
     * AdChoices view, fills the text fields from the ad's metadata and registers the view so the
     * SDK tracks clicks and impressions. The parameter shadows the field of the same name, and the
     * caller passes that field.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd)
    {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // inflate was called with attachToRoot set to false, which uses the container only for
        // layout parameters, so the view is attached here explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the slot first keeps a single options view in it, placed at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the MediaView is passed
        // as the ad's icon view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer; only with the drawer already closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer items; returning true marks the item as selected, and the drawer is closed
     * after every item, including ids not listed here.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.nav_about:

                Intent about = new Intent(this, AboutApp.class);
                startActivity(about);

                // Playback is stopped only if it is running; stop followed by prepareAsync leaves
                // the player re-preparing, and mpPrepared turns true again when the prepared
                // callback fires. This activity is not finished here, so the player is reset
                // rather than released.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled but not nulled here; setSelection(0) moves the spinner to
                // "Off", whose branch in onItemSelected nulls it and hides the countdown row when
                // the selection actually changes.
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_home:

                Intent home = new Intent(this, ActivityMain.class);
                startActivity(home);

                // Same stop-and-reset sequence as the about entry, run after the home screen has
                // been started.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_rate:

                // The market scheme needs an installed app that handles it; without one
                // startActivity throws ActivityNotFoundException, which is caught to show a toast
                // instead of crashing.
                try
                {
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.nav_share:

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // createChooser asks the user to pick the target app on each share.
                startActivity(Intent.createChooser(share, "Share with:"));

                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the seven timer entries in display order; the labels must match the strings compared
     * in onItemSelected exactly, or choosing them does nothing.
     */
    private ArrayList<CustomItem> getCustomList()
    {
        {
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
    }

    /**
     * Dispatches on the selected item's label, not its position. Each timed branch cancels any
     * running timer, shows the countdown row and starts a CountDownTimer with one-second ticks
     * whose finish plays the clip if it is prepared and resets the spinner to "Off".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Reads the item from the parent's current selection; the position and id arguments are
        // not used.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // "Off" cancels and drops any timer and hides the countdown row; INVISIBLE keeps the row's
        // space in the layout.
        if (clickedItem.getSpinnerItemName().equals("Off"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItem.getSpinnerItemName().equals("15sec"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms lets the first display show the full time: the first tick arrives
            // with close to 15100 ms left, toSeconds truncates that to 15, and the text reads
            // "00:15".
            myCountDownTimer = new CountDownTimer(15100, 1000)
            {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Minutes and seconds are each taken modulo 60, so 90000 ms left shows "01:30"
                    // and the longest choice, 900100 ms, starts at "15:00".
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                // Runs on the UI thread when the countdown ends: it restores the default time
                // text, starts the clip only if preparation has completed, with looping taken from
                // the checkbox at that moment, then resets the spinner.
                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    // Moving to index 0 routes through the "Off" branch, which nulls this finished
                    // timer and hides the countdown row.
                    customSpinner.setSelection(0);
                }
            };

            myCountDownTimer.start();
        }

        if (clickedItem.getSpinnerItemName().equals("30sec"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // Same pattern as the 15sec branch; 30100 ms makes the display start at "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000)
            {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);
                }
            };

            myCountDownTimer.start();
        }

        if (clickedItem.getSpinnerItemName().equals("1min"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms gives 1 minute and 0 seconds on the first tick, shown as "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000)
            {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);
                }
            };

            myCountDownTimer.start();
        }

        if (clickedItem.getSpinnerItemName().equals("2min"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms gives 2 minutes and 0 seconds on the first tick, shown as "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000)
            {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);
                }
            };

            myCountDownTimer.start();
        }

        if (clickedItem.getSpinnerItemName().equals("5min"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms gives 5 minutes and 0 seconds on the first tick, shown as "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000)
            {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);
                }
            };

            myCountDownTimer.start();
        }

        if (clickedItem.getSpinnerItemName().equals("15min"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms gives 15 minutes and 0 seconds on the first tick, shown as "15:00".
            myCountDownTimer = new CountDownTimer(900100, 1000)
            {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }

                    customSpinner.setSelection(0);
                }
            };

            myCountDownTimer.start();
        }
    }

    /**
     * Left empty; timer state changes only through onItemSelected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    /**
     * Dispatches control clicks by view id. Play acts only when mpPrepared is true, so taps during
     * preparation or re-preparation are ignored without feedback; the home, previous and media
     * icons stop playback and cancel the timer before starting the next screen.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.playSoundCard:

                // Looping is decided from the checkbox on each start; pressing play after a pause
                // resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked())
                {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared)
                {
                    mp.start();
                    mp.setLooping(false);
                }

                break;

            case R.id.PauseCard:

                // Pausing keeps the playback position, which is what lets Stop detect a paused
                // clip through getCurrentPosition.
                if (mp.isPlaying())
                {
                    mp.pause();
                }

                break;

            case R.id.StopCard:

                // Covers a playing clip and a paused one: a clip paused at 1200 ms has isPlaying
                // false but a position above 0, so it is still stopped. A prepared player that has
                // not been started has position 0 and is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))
                {
                    mp.stop();
                    mpPrepared = false;
                    // Re-preparing must follow stop(); the order of these two calls cannot be
                    // swapped. Looping and the checkbox are cleared only when something was
                    // playing or paused mid-clip.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // Stop also cancels any pending timer, so a delayed start cannot fire after the
                // user pressed Stop.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.ResetCard:

                // Relaunches this activity with its own intent and finishes the current instance,
                // so the new instance prepares a fresh player while onDestroy releases the old
                // one.
                startActivity(getIntent());
                finish();

                break;

            case R.id.previousIcon:

                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // The list screen is opened only after playback and the timer have been reset
                // above.
                Intent previous = new Intent(this, Man_Cough_Main.class);
                startActivity(previous);

                break;

            case R.id.favoriteIcon:

                // Unlike the other navigation targets, opening favourites leaves playback and any
                // timer running.
                Intent favorites = new Intent(this, Favourites.class);
                startActivity(favorites);

                break;

            case R.id.homeIcon:

                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent home = new Intent(this, ActivityMain.class);
                startActivity(home);

                break;

            case R.id.mediaPreviousIcon:

                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent previousLink = new Intent(this, Man_Cough_10.class);
                startActivity(previousLink);

                break;

            case R.id.mediaNextIcon:

                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent nextLink = new Intent(this, Man_Cough_01.class);
                startActivity(nextLink);

                break;
        }
    }

    /**
     * Only swaps the loop icon to match the box; a clip already playing keeps its current looping
     * until the next start. It also runs when Stop unchecks the box, which restores the plain loop
     * icon.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        if (checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops the clip, cancels the timer, releases the player and destroys both ads before the
     * superclass call; because release makes the player unusable, Reset starts a whole new
     * instance instead of reusing this one.
     */
    @Override
    protected void onDestroy()
    {
        if (mp.isPlaying())
        {
            mp.stop();
        }
        if (myCountDownTimer != null)
        {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release frees the player's native resources and runs whether or not preparation has
        // completed.
        mp.release();
        // Each ad object is destroyed so the SDK stops its work for this activity; the null checks
        // skip ads that were never created.
        if (adView != null)
        {
            adView.destroy();
        }
        if (nativeBannerAd != null)
        {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
