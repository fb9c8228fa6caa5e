/*
 * Plays one bundled animal sound clip on a screen that also shows a banner ad, a native banner ad
 * and a navigation drawer. onCreate builds the ads and views, then loads the clip on a background
 * executor. The UI-thread handlers share the player mp and the readiness flag mpPrepared, and they
 * start playback only while that flag is set. A spinner picks an optional countdown whose onFinish
 * plays the clip once or looped, according to the checkbox. Stop, navigation and drawer handlers
 * stop the clip and re-prepare it asynchronously, and onDestroy releases the player, the timer and
 * both ads.
 */
package com.brarelia.sound.effects;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selections, view clicks and checkbox changes,
 * so each callback has to dispatch on the item or view id it receives.
 */
public class Animal_Sound_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Volatile because the executor thread assigns it while click, timer and destroy handlers read
     * it on the UI thread.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while the player can be started. It is cleared before each prepareAsync and set
     * again by the prepared listener, so play requests made in between are ignored.
     */
    private volatile boolean mpPrepared;

    private AdView adView;
    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    private TextView timeView;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;
    /**
     * Holds at most one running countdown; each spinner branch cancels and clears the previous
     * timer before creating its own.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;

    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Kept as a field so onAdLoaded can compare the callback's ad with the current request and
     * onDestroy can destroy it.
     */
    private NativeBannerAd nativeBannerAd;
    private final String TAG = "Animal_Sound_01";

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/animal-sounds%2Fanimal_sounds_1.mp3?alt=media&token=YOUR_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_sound_01);

        // Initialises the ad SDK before any ad object below is created or loaded.
        AudienceNetworkAds.initialize(this);

        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // A single worker thread keeps the clip load off the UI thread while the progress bar is
        // visible.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        // Load the sound in the background while the progress bar is shown
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // View changes must happen on the UI thread, so the worker posts them
                        // through runOnUiThread, both before and after the load.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is assigned on the executor thread and stays null until loading finishes.
                // Every click, timer and destroy handler checks mp on the UI thread before use, and
                // starts it only once mpPrepared is set.
                mp = MediaPlayer.create(getApplicationContext(), R.raw.animal_sounds_1);
                // This listener fires after each later prepareAsync call made by the stop and
                // navigation handlers, and it is what sets mpPrepared back to true after a stop.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer player)
                    {
                        mpPrepared = true;
                    }
                });
                // MediaPlayer.create returns a player that is already prepared, so no prepared
                // callback arrives for this first load and the flag is set directly.
                mpPrepared = true;

                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // Once the adapter is attached, the Spinner reports its initial position 0 through
        // onItemSelected, whose Off branch hides the countdown row.
        if (customSpinner != null)
        {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox only drives the loop icon here; its checked state is read again each time
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView btn_play = findViewById(R.id.playSoundCard);
        CardView btn_pause = findViewById(R.id.PauseCard);
        CardView btn_stop = findViewById(R.id.StopCard);
        CardView btn_reset = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView btn_home = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favouritesIcon = findViewById(R.id.favoriteIcon);

        btn_play.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
        btn_stop.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favouritesIcon.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the navigation view drawn above the other children of the drawer so its items
        // receive touches.
        navView.bringToFront();

        // The toggle ties the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        navView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner ad. On success the view is built later in onAdLoaded; on failure
     * the error is only logged and no ad view is added.
     */
    private void loadNativeBanner()
    {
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
                // Ignores callbacks for any ad other than the one this activity currently holds,
                // including any that arrive after the field has been cleared.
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner view from the ad's metadata inside the layout's ad container, then
     * registers it with the SDK so it can handle clicks on the chosen views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view registration for this ad before the new view is registered at the
        // end of this method.
        nativeBannerAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Add the Ad view into the ad container.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps exactly one options view in it if this method runs
        // again.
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

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes an open drawer first; only when the drawer is already closed does it leave
        // the activity.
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
     * Handles drawer items. Home and about open their screen and then stop playback and the
     * countdown, while share and rate hand off to other apps without touching playback. Every path
     * closes the drawer and returns true, which marks the item as selected.
     */
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);

                // A stopped player cannot start again until it is re-prepared, so prepareAsync
                // follows stop. mpPrepared stays false until the prepared listener runs, which
                // blocks play taps in between.
                if (mp != null && mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                // Cancelling the timer leaves its last text on screen, so the default time is
                // restored. The spinner goes back to Off, whose branch hides the row and clears
                // the timer field.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_share:

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the sharing app each time instead of reusing a
                // remembered default.
                startActivity(Intent.createChooser(share, "Share with:"));
                break;

            case R.id.nav_rate:

                // If no installed app handles the store URI, startActivity throws
                // ActivityNotFoundException, and a toast is shown instead of crashing.
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                }

                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.nav_about:

                Intent aboutIntent = new Intent(this, AboutApp.class);
                startActivity(aboutIntent);

                if (mp != null && mp.isPlaying())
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
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the spinner entries in display order. Each label must match a string tested in
     * onItemSelected exactly, and Off must stay first because every reset path selects position 0.
     * It also reassigns the customList field as a side effect.
     */
    private ArrayList<CustomItem> getCustomList()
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Branches are chosen by the entry's label, not by position, so a label with no matching
        // test below does nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels and clears the timer and hides the countdown row. This is also the branch
        // reached whenever another path calls setSelection(0).
        if (clickedItemName.equals("Off"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItemName.equals("15sec"))
        {
            // The previous countdown is cancelled so two timers can never both finish and start
            // the clip.
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms makes the first tick read 00:15. At 15100 ms, toSeconds gives 15
            // and toMinutes gives 0, whereas exactly 15000 ms minus a few elapsed milliseconds
            // would already show 00:14. Ticks then follow every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    // Formats the remaining time as mm:ss. For example, 75400 ms gives 1 minute
                    // and 75 % 60 = 15 seconds, so the view shows "01:15".
                    @SuppressLint("DefaultLocale")
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }
                @SuppressLint("SetTextI18n")
                public void onFinish()
                {
                    // When the countdown ends, the default label is restored and the clip plays
                    // only if prepared. Looping follows the checkbox as it is now, not as it was
                    // when the timer was set.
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
                    // Returning to Off hides the countdown row and nulls the timer field, so the
                    // spinner is ready for a new choice.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItemName.equals("30sec"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // With 30100 ms, the first tick shows 00:30, for the same reason as the 15-second
            // case.
            myCountDownTimer = new CountDownTimer(30100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale")
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }
                @SuppressLint("SetTextI18n")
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
            }.start();
        }
        if (clickedItemName.equals("1min"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // With 60100 ms, toMinutes gives 1 and toSeconds gives 60 % 60 = 0, so the first tick
            // shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale")
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }
                @SuppressLint("SetTextI18n")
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
            }.start();
        }
        if (clickedItemName.equals("2min"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // With 120100 ms, the first tick shows 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale")
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }
                @SuppressLint("SetTextI18n")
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
            }.start();
        }
        if (clickedItemName.equals("5min"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // With 300100 ms, the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale")
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }
                @SuppressLint("SetTextI18n")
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
            }.start();
        }
        if (clickedItemName.equals("15min"))
        {
            if (myCountDownTimer != null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // With 900100 ms, the first tick shows 15:00. The minutes % 60 step only matters past
            // one hour, which no entry reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale")
                    String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(hms);
                }
                @SuppressLint("SetTextI18n")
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
            }.start();
        }
    }

    /**
     * Nothing happens when the selection is cleared, and any running countdown keeps going.
     */
    @Override public void onNothingSelected(AdapterView<?> parent) { }

    /**
     * Dispatches every registered click by view id. The navigation cases stop playback and the
     * countdown before opening the next screen, while the favourites case leaves both running.
     */
    @Override @SuppressLint("NonConstantResourceId")
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.playSoundCard:

                // Both branches need mpPrepared, so a tap during loading, or right after a stop
                // before re-preparing finishes, does nothing. Looping is set only at this start,
                // so toggling the box mid-playback takes effect on the next tap.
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

                // Pause keeps the current position, and the next play tap resumes from there
                // through start.
                if (mp != null && mp.isPlaying())
                {
                    mp.pause();
                }
                break;

            case R.id.StopCard:

                // Stop resets only while sound is playing or paused mid-clip. The loop flag and the
                // checkbox are cleared so the next play is a single run.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)))
                {
                    // mpPrepared is cleared before prepareAsync so a play tap cannot call start on
                    // the stopped player. Unchecking the box also switches the loop icon through
                    // onCheckedChanged.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // This timer reset matches the drawer handlers: cancel, restore the default text,
                // then return the spinner to Off.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:

                // Relaunches this screen with the same intent and finishes this instance, so
                // onDestroy releases this player and its ads and the new instance loads the clip
                // fresh.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:

                if (mp != null && mp.isPlaying())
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

                // Stopping first keeps the clip from going on playing behind the category screen
                // opened here.
                Intent categoryIntent = new Intent(this, Animal_Sounds_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.favoriteIcon:

                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);

                break;

            case R.id.homeIcon:

                if (mp != null && mp.isPlaying())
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

                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:

                if (mp != null && mp.isPlaying())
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

                // The previous arrow opens Animal_Sound_12, after stopping the sound and the
                // countdown as the other navigation cases do.
                Intent intent = new Intent(this, Animal_Sound_12.class);
                startActivity(intent);
                break;

            case R.id.mediaNextIcon:

                if (mp != null && mp.isPlaying())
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

                // The next arrow opens Animal_Sound_02, with the same stop and reset first.
                Intent intent_02 = new Intent(this, Animal_Sound_02.class);
                startActivity(intent_02);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Only the icon changes here; looping on the player is set when a play tap or a countdown
        // finish calls start.
        if (checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        }
        else if (!checkBox1.isChecked())
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Stops the player only if it is playing, then releases it in every case. Nulling the
        // field makes the null checks in the handlers skip the released player.
        if (mp != null)
        {
            if (mp.isPlaying())
            {
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        if (myCountDownTimer != null)
        {
            // Cancelling keeps the countdown's onFinish from running after the activity is gone.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Both ad objects are destroyed before super.onDestroy finishes tearing down the activity.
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
