/*
 * Streams one remote car sound and lets the user play, pause, stop or loop it, or start it after a
 * countdown picked from a spinner. onCreate builds a MediaPlayer and prepares it on a background
 * thread while a progress bar shows. The volatile mpPrepared flag, set there and by the prepared
 * listener, is checked before each play call on the UI thread. Stop and the buttons that lead to
 * another sound page, home or about stop the player, clear the flag and call prepareAsync, so the
 * same player is reused until onDestroy releases it with the ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One activity serves as the drawer, spinner, click and checkbox listener, so each callback below
 * tells its sources apart by view or item id.
 */
public class Car_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{


    /**
     * Remote audio source; the worker thread parses it into a Uri and passes it to setDataSource,
     * so playback needs network access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/car%2Fcar_11.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    /**
     * Created in onCreate and prepared on the worker thread started there. The click, timer and
     * navigation handlers below call it on the UI thread; play starts only once mpPrepared is set.
     */
    private MediaPlayer mp;
    /**
     * Written on the worker thread and by the prepared listener, and read on the UI thread, so it
     * is volatile to make the worker's write visible to the click and timer handlers without
     * locking.
     */
    private volatile boolean mpPrepared;
    private NativeBannerAd nativeBannerAd;
    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = "Car_11";
    /**
     * Kept as a field only so onDestroy can destroy the banner.
     */
    private AdView adView;

    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ProgressBar myProgressBar;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    /**
     * Spinner entries in display order; getCustomList builds it, and index 0 must stay "Off"
     * because the code resets the timer with setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    /**
     * At most one countdown runs at a time, because every branch of onItemSelected cancels this
     * before replacing it; it stays null while the spinner shows "Off".
     */
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    /**
     * Set in inflateAd each time a native ad loads; nothing else reads these two fields.
     */
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;


    /**
     * Wires ads, the player, the spinner, the checkbox, the buttons and the drawer; only the
     * player setup runs off the UI thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_11);


        //Facebook ads Initialization...
        AudienceNetworkAds.initialize(this);
        // The banner is created in code with a fixed 50 dp height and added to the container
        // before loadAd, so it has a parent when the ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // Requests the native banner separately; it appears only if the request succeeds, as
        // handled by the listener in loadNativeBanner.
        loadNativeBanner();


        //Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);


        // Created here on the UI thread so that the field is non-null before any click handler can
        // run, even if preparation later fails.
        mp = new MediaPlayer();
        // Also fires after prepareAsync in the stop and navigation paths, which is how mpPrepared
        // returns to true after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                mpPrepared = true;
            }
        });
       //Media player...
        Executors.newSingleThreadExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                // The worker shows the progress bar, prepares the player synchronously, then posts
                // back to hide the bar; view changes go through runOnUiThread because views may
                // only be touched on the UI thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });


                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any exception skips the flag assignment, so mpPrepared stays false and the play
                // buttons and timers do nothing.
                try
                {

                    if (mp != null)
                    {
                        // Setting the data source reaches out to the network, which is one reason
                        // this runs on a worker rather than the UI thread.
                        mp.setDataSource(Car_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare blocks this worker until enough of the stream is buffered;
                        // calling it on the UI thread would freeze the screen for that time.
                        mp.prepare();
                        // Set here as well as in the listener, so a successful synchronous prepare
                        // enables play without relying on the callback.
                        mpPrepared = true;

                    }

                } catch (
                        IllegalStateException e)
                {
                    e.printStackTrace();
                } catch (
                        IOException e)
                {
                    e.printStackTrace();
                } catch (
                        IllegalArgumentException e)
                {
                    e.printStackTrace();
                } catch (Exception e)
                {
                    // Any other failure during setup is logged like the three cases above. The
                    // user is told on the UI thread below.
                    e.printStackTrace();
                }


                // Posted after the try block, so it runs on success and on every caught failure
                // alike.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.GONE);
                        // Reads the flag after the worker's write, so the toast appears only when
                        // preparation failed.
                        if (!mpPrepared)
                        {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        //Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so this assignment stores the same list again.
        customList = getCustomList();

        // The adapter takes the list of labels and icons; the listener below receives every
        // selection, including the one made when the spinner is first laid out.
        CustomAdapter adapter = new CustomAdapter(this, customList);
        if (customSpinner != null)
        {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }


        //Checkbox
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only swaps the loop icon when toggled; whether to loop is read from it at
        // the moment play starts.
        checkBox1.setOnCheckedChangeListener(this);

        //loop selection
        ic_loop = findViewById(R.id.ic_loop);

        //spinner text view
        LL_TimeView = findViewById(R.id.LL_TimeView);
        // LL_TimeView wraps the countdown text and is shown only while a timer is running.
        timeView = findViewById(R.id.timeView);

        //Media player buttons
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //Navigation buttons
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        //Set listeners on all the button
        playSoundCard.setOnClickListener(this);
        // All nine views share onClick, which switches on the view id.
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //Side Navigation bar
        drawerlayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu button to the drawer; syncState draws the icon to
        // match the drawer's current state.
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // bringToFront keeps the navigation view above the rest of the layout so its items get
        // touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the checked drawer entry every time this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);


    }


    /**
     * Creates the native banner request; the listener inflates it into the layout only once it has
     * loaded.
     */
    private void loadNativeBanner()
    {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Every callback runs for this one request; only onAdLoaded changes the UI, and the other
        // callbacks only log.
        NativeAdListener nativeAdListener = new NativeAdListener()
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
                // Only inflate the ad this listener was requested for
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
     * Builds the native banner view from the ad's fields and registers it so the SDK can track
     * clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd)
    {

        // Clears any earlier registration on this ad before the new view is registered at the end
        // of this method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and added by hand, which gives this method the
        // LinearLayout reference it needs for the lookups below.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is the SDK's ad choices badge; clearing the container first keeps it to
        // one badge at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call to action button are clickable; the icon view is passed
        // separately for the SDK to fill.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }


    /**
     * Back first closes an open drawer and leaves the activity only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed()
    {
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else
        {
            super.onBackPressed();
        }
    }


    /**
     * Returning true marks the tapped item as selected; the drawer is closed after every case,
     * including ids not listed.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.nav_home:
                // The new screen is started first; the audio and timer cleanup after it still runs
                // on this activity, which is not finished.
                startActivity(new Intent(Car_11.this, ActivityMain.class));
                // isPlaying is false while paused, so a paused clip is not stopped here and keeps
                // its position.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancelling does not null the field; moving the spinner to 0 runs onItemSelected,
                // which nulls it when the selection changes.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_about:
                startActivity(new Intent(Car_11.this, AboutApp.class));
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

                break;

            // Share opens a chooser with a plain text subject and body; it does not touch playback
            // or the timer.
            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String body = "Funny Prank Sound Effects" + ":\n"
                        + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";

                String sub = "Funny Prank Sound Effects | Free Download";
                share.putExtra(Intent.EXTRA_SUBJECT, sub);
                share.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(share, "Share with:"));

                break;

            case R.id.nav_rate:
                // to open market directly
                try
                {
                    // The market scheme opens the store app directly; if no app handles it,
                    // startActivity throws ActivityNotFoundException and a toast is shown.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e)
                {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }


                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }


    //For countdown time picker
    private ArrayList<CustomItem> getCustomList()
    {
        // Labels double as keys: onItemSelected compares them with equals, so a renamed label here
        // must be renamed there too.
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
     * Called on every spinner change, including the initial "Off" selection and each
     * setSelection(0) made after a countdown finishes or is cancelled.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Reads the item from the spinner itself rather than from the position argument; both
        // point at the same entry in customList.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();

        // "Off" cancels and forgets any running countdown and hides the time text; a label that
        // matches no branch changes nothing.
        if (clickedItem.getSpinnerItemName().equals("Off"))
        {

            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);

        } else
        {

            // Each duration branch repeats the same steps: cancel the old timer, show the time
            // view, then start a new timer.
            if (clickedItem.getSpinnerItemName().equals("15sec"))
            {

                // Cancelling before starting a new timer keeps two countdowns from both firing
                // onFinish and starting the player twice.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // The extra 100 ms makes the first tick, which runs at once with about 15100 ms
                // left, show 00:15 rather than 00:14; later ticks show 00:14 down to 00:01, then
                // onFinish fires.
                myCountDownTimer = new CountDownTimer(15100, 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {

                        // Example: 15100 ms gives toMinutes 0 and toSeconds 15, shown as "00:15";
                        // the % 60 on minutes would wrap only past an hour, longer than any entry
                        // here.
                        @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeString);
                    }

                    // Callbacks run on the UI thread that created the timer, so views and the
                    // player can be used directly here.
                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));


                        // The checkbox is read now, not when the timer was set, so ticking loop
                        // during the countdown still takes effect; if the player is not prepared
                        // the finish is silent.
                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }

                        // Resetting to index 0 goes through the "Off" branch, which hides the time
                        // view and nulls the timer reference.
                        customSpinner.setSelection(0);

                    }

                }.start();


            }



            if (clickedItem.getSpinnerItemName().equals("30sec"))
            {

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 30100 ms starts the display at 00:30; the 100 ms margin works as in the 15
                // second case.
                myCountDownTimer = new CountDownTimer(30100, 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {

                        @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeString);
                    }

                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));


                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }

                }.start();


            }



            if (clickedItem.getSpinnerItemName().equals("1min"))
            {

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick shows
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {

                        @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeString);
                    }

                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));


                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }

                }.start();


            }
            if (clickedItem.getSpinnerItemName().equals("2min"))
            {

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 120100 ms starts at 02:00; the minute and second fields come from the same
                // formula as above.
                myCountDownTimer = new CountDownTimer(120100, 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {

                        @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeString);
                    }

                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));


                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }

                }.start();


            }



            if (clickedItem.getSpinnerItemName().equals("5min"))
            {

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 300100 ms starts at 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {

                        @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeString);
                    }

                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));


                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
                            mp.start();
                            mp.setLooping(false);
                        }

                        customSpinner.setSelection(0);

                    }

                }.start();


            }

            if (clickedItem.getSpinnerItemName().equals("15min"))
            {

                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }

                LL_TimeView.setVisibility(View.VISIBLE);

                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the display starts at
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000)
                {
                    public void onTick(long millisUntilFinished)
                    {

                        @SuppressLint("DefaultLocale") String timeString = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(timeString);
                    }

                    public void onFinish()
                    {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));


                        if (mpPrepared && checkBox1.isChecked())
                        {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared)
                        {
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
     * Required by the interface; a spinner with fixed entries has nothing to do when nothing is
     * selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }


    @Override
    public void onClick(View view)
    {

        // Dispatches on the id of whichever of the nine registered views was tapped.
        switch (view.getId())
        {

            case R.id.playSoundCard:
                // Loop mode follows the checkbox at the moment play is pressed; pressing play
                // again while playing only updates looping.
                if (mpPrepared && checkBox1.isChecked())
                {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared)
                {
                    mp.start();
                    mp.setLooping(false);
                }


                break;

            case R.id.PauseCard:
                // Pausing keeps the position, so a later play resumes from it; a paused player
                // also counts for the Stop condition below.
                if (mp.isPlaying())
                {
                    mp.pause();

                }
                break;

            case R.id.StopCard:
                // Stop resets the loop flag and unticks the checkbox, but only when the sound is
                // actually playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))
                {
                    // Once stop is called, the player cannot start again until it is prepared
                    // again, so the flag is cleared first and set back by the listener when
                    // prepareAsync completes.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }


                // Stop also cancels a pending countdown, whether or not audio was playing.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarting with the same intent and finishing gives a fresh instance; this one's
                // onDestroy releases its player and the new one loads the sound again.
                startActivity(getIntent());
                finish();

                break;

            // Like the other navigation buttons, this stops a playing clip and re-prepares it,
            // cancels the countdown, then opens the target screen.
            case R.id.previousIcon:
                //Open Car sounds main page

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

                startActivity(new Intent(Car_11.this, Car_Main.class));

                break;

            // Opens the neighbouring sound page numbered one lower after the same cleanup as
            // above.
            case R.id.mediaPreviousIcon:
                //Open Previous Sound Page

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

                startActivity(new Intent(Car_11.this, Car_10.class));

                break;

            // Opens the neighbouring sound page numbered one higher after the same cleanup as
            // above.
            case R.id.mediaNextIcon:
                //Open Next Sound Page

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

                startActivity(new Intent(Car_11.this, Car_12.class));

                break;

            // The same cleanup as the drawer's home entry, done before the screen starts rather
            // than after.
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

                startActivity(new Intent(Car_11.this, ActivityMain.class));
                break;

            // Opens favourites without stopping audio or cancelling the countdown, so both keep
            // running in the background.
            case R.id.favoriteIcon:
                startActivity(new Intent(Car_11.this, Favourites.class));
                break;


        }

    }

    /**
     * Only the icon changes here; a clip that is already playing keeps its current looping setting
     * until play is pressed again.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        // The checkbox field is read instead of the boolean argument; both hold the new state.
        if (checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        } else
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Halts audio when the screen is destroyed. The player is released below.
        if (mp.isPlaying())
        {
            mp.stop();
        }

        // Cancelling here keeps a running countdown from firing onFinish and calling start on the
        // player after release below.
        if (myCountDownTimer != null)
        {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // After release the player cannot be used again; nothing in this activity reaches it
        // later, since the timer is cancelled above.
        mp.release();
        // Both ads are destroyed only if they were created, then the superclass teardown runs
        // last.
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
