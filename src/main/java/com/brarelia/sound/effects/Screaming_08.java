/*
 * Shows one remote sound clip with play, pause, stop, loop and delayed-start controls, plus a
 * navigation drawer, a banner ad and a native banner ad. onCreate builds a MediaPlayer and
 * prepares it on a worker thread while a progress bar is shown. The shared volatile flag
 * mpPrepared gates every start() call; it is cleared before each stop and set again once the
 * player is prepared. The spinner drives a single CountDownTimer that starts playback when it
 * finishes and then resets the spinner to "Off". Leaving the screen through the drawer or the
 * arrow icons stops playback, cancels the timer and re-prepares the player; onDestroy stops and
 * releases it.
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
 * Registers itself as the listener for drawer items, spinner selection, button clicks and the loop
 * checkbox, so each of those callbacks must tell its sources apart by id or by the selected item.
 */
public class Screaming_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Holds at most one timer: each spinner branch cancels the old timer before making a new one,
     * and the "Off" branch sets this to null.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;

    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    /**
     * Created once in onCreate and reused after each stop by calling prepareAsync again; it is
     * released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Set true on the worker thread after prepare() and by the prepared listener after
     * prepareAsync, and set false on the UI thread right before each stop. It is volatile so the
     * UI thread sees the worker's write.
     */
    private volatile boolean mpPrepared;

    /**
     * Remote audio source passed to setDataSource. Any failure to reach it leaves mpPrepared false
     * and shows the connection toast.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/screaming%2Fscreaming_8.mp3?alt=media&token=YOUR_FIREBASE_DOWNLOAD_TOKEN";

    private Spinner customSpinner;
    /**
     * The order of items here fixes the spinner positions, so position 0 is "Off", which
     * setSelection(0) falls back to.
     */
    private ArrayList<CustomItem> customList;

    /**
     * Its checked state is read at the moment playback starts to pick looping or a single play.
     */
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;

    //Facebook Ads
    private final String TAG = Screaming_08.class.getSimpleName();
    private AdView adView;

    /**
     * Root of the inflated native banner layout; inflateAd replaces it on each load.
     */
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screaming_08);

        // The Audience Network SDK is initialized before any ad object below is created or loaded.
        AudienceNetworkAds.initialize(this);


        // The placement id comes from a string resource, and the banner is a fixed 50dp-high view
        // added by code to banner_container.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Starts the native banner request; the ad is only added to the screen later, when
        // onAdLoaded calls inflateAd.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The prepared listener is set before any prepare call, so the asynchronous re-prepare
        // after a stop restores mpPrepared through it.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                mpPrepared = true;
            }
        });
        // Runs setDataSource and the blocking prepare() off the UI thread so a slow download does
        // not freeze the screen. View changes are posted back with runOnUiThread.
        Executors.newSingleThreadExecutor().execute(new Runnable()
        {
            public void run()
            {
                // The progress bar is shown before the network work begins and hidden in the final
                // posted runnable, whether prepare succeeded or not.
                Screaming_08.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // setAudioAttributes exists only from API 21, so older devices skip it and rely on
                // setAudioStreamType below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }

                try
                {
                    if (mp != null)
                    {
                        mp.setDataSource(Screaming_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() must finish before any start() call. Until then mpPrepared
                        // stays false, so Play pressed while this is still running does nothing.
                        mp.prepare();
                        // Reached only when setDataSource and prepare both returned without
                        // throwing. Any exception skips this line, so the flag stays false.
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
                    // Only exceptions other than the three caught above reach this branch. All
                    // four are just printed; the toast is shown below.
                    e.printStackTrace();
                }
                // The toast test runs on the UI thread after the prepare attempt. A false flag at
                // that point means one of the catch blocks above ran.
                Screaming_08.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        myProgressBar.setVisibility(View.GONE);
                        // For example, if the network call throws an IOException, no line sets
                        // mpPrepared, so the toast appears and the Play button does nothing.
                        if (!mpPrepared)
                        {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so this assignment stores the same list a second
        // time.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // With the adapter and listener set, the spinner reports its first selection, position 0
        // "Off", which hides the countdown row.
        if (customSpinner != null)
        {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the box only swaps the loop icon. Looping takes effect the next time playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView arrowPrevWhole = findViewById(R.id.mediaPreviousIcon);
        ImageView arrowHome = findViewById(R.id.homeIcon);
        ImageView arrowNextWhole = findViewById(R.id.mediaNextIcon);
        ImageView arrowPrev = findViewById(R.id.previousIcon);
        ImageView favourites = findViewById(R.id.favoriteIcon);

        // All nine views share the onClick handler in this activity, which picks the action from
        // the view id.
        playCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        arrowPrev.setOnClickListener(this);
        favourites.setOnClickListener(this);
        arrowHome.setOnClickListener(this);
        arrowPrevWhole.setOnClickListener(this);
        arrowNextWhole.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        final NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Brings the drawer above the other children so its items receive touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        // syncState matches the toolbar's drawer icon to the current open or closed state, after
        // the listener is added.
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the checked drawer item when this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }


    private void loadNativeBanner()
    {

        // Create a native banner ad instance with a placement id
        this.nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Each callback only logs except onAdLoaded, which is the one path that puts the ad on
        // screen.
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

            // The guard below drops callbacks for any ad object other than the one stored in the
            // field.
            @Override
            public void onAdLoaded(Ad ad)
            {
                // Native ad is loaded and ready to be displayed

                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Only show the ad that belongs to the current request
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

        // load the ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view from the loaded ad's metadata and hands the click targets to
     * the SDK.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd)
    {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflating with attachToRoot false returns the LinearLayout itself, so it can be cast and
        // then added by hand on the next line.
        LayoutInflater inflater = LayoutInflater.from(Screaming_08.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and layout. The container is emptied first so
        // repeated loads do not stack several options views.
        AdOptionsView adOptionsView = new AdOptionsView(Screaming_08.this, nativeBannerAd, nativeAdLayout);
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
        // Only the title and call-to-action button are registered as clickable; the icon goes to
        // the SDK as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }


    @Override
    public void onBackPressed()
    {
        // Back closes an open drawer first; only with the drawer closed does it fall through to
        // the default back behavior.
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Every case falls through to closing the drawer and returning true, which marks the
        // tapped item as selected.
        switch (item.getItemId())
        {
            case R.id.nav_home:
                startActivity(new Intent(Screaming_08.this, ActivityMain.class));
                // Playback is stopped only when it is running; a paused player keeps its prepared
                // state and position.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    // Re-prepares in the background after the stop; the prepared listener sets
                    // mpPrepared back to true when it completes.
                    mp.prepareAsync();

                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    // Returning the spinner to position 0 makes onItemSelected run its "Off"
                    // branch, which clears the timer field and hides the countdown row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store listing through a market URI; without an app to handle it,
                    // startActivity throws the exception caught below.
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Screaming_08.this, AboutApp.class));
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();

                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick the sharing app each time instead of using a
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // The drawer is closed for every item, including after a failed store launch.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Does nothing until mpPrepared is true. When prepared, it starts playback and loops
            // if the checkbox is ticked at that moment.
            case R.id.playSoundCard:
                //check if this checkbox is checked
                if (mpPrepared && checkBox1.isChecked())
                {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared)
                {
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                }
                break;
            case R.id.PauseCard:
                // Pause only acts while playing; pressing it when stopped or unprepared is a
                // no-op.
                if (mp.isPlaying())
                {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))
                {
                    // stop and re-prepare run only while playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    // Until the prepared listener fires, mpPrepared stays false, so Play is
                    // ignored during this window.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also resets the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing was playing, so Stop also aborts a
                // pending delayed start.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts this screen with the same intent and finishes the current one, whose
                // onDestroy releases the player and cancels the timer.
                startActivity(getIntent());
                finish();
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
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The three arrow icons share the same stop-and-reset steps and differ only in the
                // screen they open.
                startActivity(new Intent(Screaming_08.this, Screaming_07.class));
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
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_08.this, Screaming_Main.class));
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
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_08.this, Screaming_09.class));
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
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_08.this, ActivityMain.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or cancelling the timer, unlike the
                // other navigation paths.
                startActivity(new Intent(Screaming_08.this, Favourites.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the timer choices; onItemSelected matches them by these exact label strings, so a
     * renamed label must change there too.
     */
    private ArrayList<CustomItem> getCustomList()
    {
        // Replaces the field with a fresh list on each call, so calling this twice does not
        // duplicate the items.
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
     * Runs for every spinner selection, including the programmatic setSelection(0) calls. Each
     * branch first cancels any running timer so only one countdown is live.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
    {

        // Reads the spinner's selected item rather than using the position argument, and compares
        // its label with each branch. A label that matches no branch leaves the timer untouched.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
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
            // 15100 ms gives a first tick that reads 00:15: 15100 ms truncates to 15 seconds,
            // whereas exactly 15000 ms minus a few elapsed ms would truncate to 14. Ticks follow
            // about every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000)
            {

                public void onTick(long millisUntilFinished)
                {
                    // The minutes and seconds are each taken modulo 60. For example, 75000 ms
                    // gives 1 minute and 75 % 60 = 15 seconds, so the display reads "01:15".
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish()
                {
                    // When the countdown ends, it resets the display and starts playback with the
                    // same rule as the Play button, but only if the player is prepared at that
                    // moment.
                    timeView.setText(Screaming_08.this.getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
                    }
                    // Setting position 0 fires onItemSelected with "Off", which clears the
                    // finished timer and hides the countdown row.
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
            // 30100 ms shows 00:30 on the first tick for the same truncation reason as the
            // 15-second case.
            myCountDownTimer = new CountDownTimer(30100, 1000)
            {

                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish()
                {
                    timeView.setText(Screaming_08.this.getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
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
            // 60100 ms truncates to 1 minute and 60 % 60 = 0 seconds, so the first tick reads
            // "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000)
            {

                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish()
                {
                    timeView.setText(Screaming_08.this.getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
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
            // 120100 ms truncates to 2 minutes and 0 leftover seconds, so the first tick reads
            // "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000)
            {

                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish()
                {
                    timeView.setText(Screaming_08.this.getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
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
            // 300100 ms truncates to 5 minutes and 0 leftover seconds, so the first tick reads
            // "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000)
            {

                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish()
                {
                    timeView.setText(Screaming_08.this.getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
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
            // 900100 ms truncates to 15 minutes and 900 % 60 = 0 seconds, so the first tick reads
            // "15:00". The minutes % 60 step only matters for an hour or more, which no choice
            // here reaches.
            myCountDownTimer = new CountDownTimer(900100, 1000)
            {

                public void onTick(long millisUntilFinished)
                {
                    @SuppressLint("DefaultLocale") String time = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                public void onFinish()
                {
                    timeView.setText(Screaming_08.this.getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        {
                            mp.start();
                            mp.setLooping(false);
                        }
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

    }

    /**
     * Left empty, because every spinner state is already handled by an item, including "Off".
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }

    /**
     * Only the icon changes here; the player's looping flag is set when playback starts or stops.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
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
     * Teardown order: stop playback, cancel any pending delayed start so it cannot call a released
     * player, release the player, destroy both ads, then call the superclass.
     */
    @Override
    protected void onDestroy() {
        // Stopping here silences the sound when the screen is destroyed; the player is then
        // released.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling before the release means no onFinish can later call start() on the released
        // player.
        if (myCountDownTimer != null)
        {
            timeView.setText(Screaming_08.this.getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Released unconditionally, so no call may touch mp after this point.
        mp.release();
        if (adView != null)
        {
            // Both ad objects are destroyed only if they were created, hence the null checks.
            adView.destroy();
        }
        if (nativeBannerAd != null)
        {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
