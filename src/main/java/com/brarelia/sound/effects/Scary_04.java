/*
 * Plays one remote sound clip on a screen with play, pause, stop and reset cards, a loop checkbox
 * and a spinner that delays playback with a countdown. onCreate loads a banner and a native ad,
 * then prepares the shared MediaPlayer on a worker thread. The volatile mpPrepared flag gates
 * every start call, so nothing plays until preparation succeeds. A spinner choice creates a
 * CountDownTimer whose onFinish starts the clip and resets the spinner to position 0. Most
 * navigation controls stop playback, cancel the timer and re-prepare the player before opening
 * another screen, and onDestroy releases the player and the ads.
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
 * Implements the drawer, spinner, click and checkbox listener interfaces itself, so one instance
 * handles every control event; each handler branches on the view id, the menu item id or the
 * spinner label.
 */
public class Scary_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Remote clip given to mp as its data source on the worker thread; if it is unreachable,
     * mpPrepared stays false and the connection toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/scary%2Fscary_4.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    private DrawerLayout drawerlayout;
    /**
     * Single player reused for the life of the activity: stopped and re-prepared asynchronously by
     * Stop and the navigation paths, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp can accept start(). The worker thread and the prepared listener write it
     * and the UI thread reads it, hence volatile; every Play path and timer finish checks it, so
     * taps made before preparation ends are ignored.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    /**
     * At most one countdown at a time: every timed spinner choice cancels and clears the previous
     * timer before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    private TextView timeView;
    private ProgressBar myProgressBar;
    private ImageView ic_loop;
    /**
     * Row holding the countdown text; shown when a timed entry is chosen and hidden again by the
     * Off entry.
     */
    private LinearLayout LL_TimeView;
    /**
     * Spinner entries built by getCustomList; onItemSelected matches their labels as strings.
     */
    private ArrayList<CustomItem> customList;


    //-------------------------META-------------------

    private AdView adView;
    /**
     * Current native ad request; onAdLoaded compares the loaded ad with this field and ignores any
     * other ad.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = Scary_04.class.getSimpleName();

    //------------------------------------------------


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scary_04);

        //------------------------META------------------

        AudienceNetworkAds.initialize(this);

        // Banner uses the placement id from resources and a 50 dp high size; it is added to its
        // container before loading, so it appears there once filled.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);

        adView.loadAd();

        // The native banner loads on its own and is drawn only when its onAdLoaded callback fires.
        loadNativeBanner();

        //-----------------------------------------------

        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread, so the click handlers and timers use the same instance that
        // the worker thread prepares.
        mp = new MediaPlayer();
        // Also sets the flag after an asynchronous re-prepare, which Stop and the navigation paths
        // start with prepareAsync after stopping playback.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // MediaPlayer.prepare() blocks while the remote file is fetched, so the player is prepared
        // on a worker thread. Only the progress bar changes are posted back to the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // Views may only change on the UI thread, so showing the progress bar during
                // preparation is posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21, so older devices rely only on the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes
                            .Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                try {

                    // Setting the data source or preparing can throw on a bad address or a network
                    // failure; each catch only prints the trace, so the flag staying false is the
                    // sole sign of failure.
                    if (null != mp) {
                        mp.setDataSource(Scary_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the remote file is ready to play; on
                        // success the flag is set here as well as by the listener.
                        mp.prepare();
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace(); }

                // Runs after the attempt whatever its outcome: it hides the bar and, if the flag
                // is still false at that moment, shows the connection error toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });



        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(Scary_04.this, customList);
        // With this null check, a layout without the spinner simply has no timer; the other views
        // looked up below are used without such a check.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(Scary_04.this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the box only changes the loop icon; its state is read when playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);


        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        CardView stopCard = findViewById(R.id.StopCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // All nine controls route to onClick, which branches on the view id.
        playSoundCard.setOnClickListener(Scary_04.this);
        pauseCard.setOnClickListener(Scary_04.this);
        stopCard.setOnClickListener(Scary_04.this);
        resetCard.setOnClickListener(Scary_04.this);
        previousIcon.setOnClickListener(Scary_04.this);
        favoriteIcon.setOnClickListener(Scary_04.this);
        homeIcon.setOnClickListener(Scary_04.this);
        mediaPreviousIcon.setOnClickListener(Scary_04.this);
        mediaNextIcon.setOnClickListener(Scary_04.this);



        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // bringToFront moves the navigation view to the top of its parent, so it draws above its
        // siblings and receives touches before them.
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked drawer item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);


    }



    //---------------------------------------------META----------------------------------------------


    private void loadNativeBanner() {
        // Creates a new native banner for the placement id in resources and keeps it in the field,
        // where onAdLoaded and onDestroy reach it.
        nativeBannerAd = new NativeBannerAd(this,
                getResources().getString(R.string.meta_native_banner_ad));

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
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                // Fills and shows the native layout only for the current request.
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
        // Loading is asynchronous; results arrive through the listener above.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native ad view inside native_banner_ad_container from the loaded ad's metadata
     * and registers its clickable parts.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Drops any earlier view registration for this ad before the newly inflated layout is
        // registered at the end.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so the container's layout
        // params are applied and the view is added only once.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared first, so one options view sits at index 0.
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
        // Without a call to action the button becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }


//------------------------------------------------------

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; it leaves the screen only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About leave this screen, so they also halt audio and any countdown; Rate and
        // Share open other apps without stopping anything.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Scary_04.this, ActivityMain.class));
                // After stop() the player cannot start until it is prepared again, so the flag is
                // cleared and prepareAsync begins; the prepared listener sets the flag back to
                // true.
                if(mp.isPlaying()){ mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                // Cancelling the countdown restores the default time text and selects spinner
                // position 0, which onItemSelected handles as Off, clearing the timer field and
                // hiding the time row.
                if(null != myCountDownTimer){myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}
                break;
            case R.id.nav_rate:
                // ACTION_VIEW with a market URI opens the app's store listing; if no installed app
                // handles it, ActivityNotFoundException shows a toast instead of crashing.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException ignored) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text send intent wrapped in a chooser, so the user picks the sharing app
                // each time.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = "Funny Prank Sound Effects:" + "\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends." + " \n "
                        + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_about:
                startActivity(new Intent(Scary_04.this, AboutApp.class));
                if(mp.isPlaying()){ mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                if(null != myCountDownTimer){myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}
                break;

            default:
                break;
        }
        // Every item closes the drawer, and returning true marks the item as handled and shows it
        // as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Order matters: entry 0 must stay Off, because the timer finish and stop paths reset with
     * setSelection(0), and each label must equal a string tested in onItemSelected. The method
     * also reassigns the customList field before returning it.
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

        // The label is read from the selected item rather than from the position, so reordering
        // entries still works while the labels stay the same; a label that matches no branch does
        // nothing.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String itemNameText = clickedItem.getSpinnerItemName();

        // Off cancels and clears any running countdown and hides the time row; every
        // setSelection(0) reset ends up here.
        if( itemNameText.equals("Off") ){
            if(null != myCountDownTimer){ myCountDownTimer.cancel(); myCountDownTimer=null;}
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if( itemNameText.equals("15sec") ){
            if (null != myCountDownTimer) { myCountDownTimer.cancel(); myCountDownTimer = null; }
            LL_TimeView.setVisibility(View.VISIBLE);

            // Each duration carries an extra 100 ms, so the first tick, which comes almost at once
            // with about 15100 ms left, shows 00:15 rather than 00:14; later ticks come once per
            // second.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60 and zero-padded: 75000 ms gives
                    // 1 minute and 75 % 60 = 15 seconds, so 01:15.
                    String timeViewText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeViewText);

                }
                @Override
                public void onFinish() {
                    // On finish the default time text returns, the clip starts if prepared,
                    // looping when the box is checked, and the spinner goes back to Off; if
                    // preparation never finished, nothing plays.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) { mp.start(); mp.setLooping(true); }
                    else if (mpPrepared) { mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if( itemNameText.equals("30sec") ){
            if(null != myCountDownTimer){myCountDownTimer.cancel(); myCountDownTimer=null;}
            LL_TimeView.setVisibility(View.VISIBLE);

            // Same steps as the 15 second entry; 30100 ms shows 00:30 on the first tick.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeViewText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeViewText);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){ mp.start(); mp.setLooping(true); }
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if( itemNameText.equals("1min") ){
            if(null != myCountDownTimer){myCountDownTimer.cancel(); myCountDownTimer=null;}
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms is 60 s, which is 1 minute with 60 % 60 = 0 seconds, so the first tick
            // reads 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeViewText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeViewText);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){ mp.start(); mp.setLooping(true); }
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if( itemNameText.equals("2min") ){
            if(null != myCountDownTimer){myCountDownTimer.cancel(); myCountDownTimer=null;}
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms shows 02:00 on the first tick.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeViewText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeViewText);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){ mp.start(); mp.setLooping(true); }
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if( itemNameText.equals("5min") ){
            if(null != myCountDownTimer){myCountDownTimer.cancel(); myCountDownTimer=null;}
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms shows 05:00 on the first tick.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeViewText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeViewText);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){ mp.start(); mp.setLooping(true); }
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if( itemNameText.equals("15min") ){
            if(null != myCountDownTimer){myCountDownTimer.cancel(); myCountDownTimer=null;}
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms is 900 s, which is 15 minutes and 0 seconds, so 15:00; because minutes are
            // taken modulo 60, the format covers at most 59:59.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeViewText = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timeViewText);
                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){ mp.start(); mp.setLooping(true); }
                    else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }


    /**
     * No action is needed here; the timer keeps whatever state it had.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view id; each of the nine ids registered in onCreate has a case.
        switch( v.getId() ){
            case R.id.previousIcon:
                // Before opening the list screen, stops and re-prepares the clip and cancels any
                // countdown.
                if(mp.isPlaying()){ mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                if(null != myCountDownTimer){myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}
                startActivity(new Intent(Scary_04.this, Scary_Main.class));
                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping audio or the countdown.
                startActivity(new Intent(Scary_04.this, Favourites.class));
                break;

            case R.id.playSoundCard:
                // Play reads the checkbox at this moment to choose looping, and start() after a
                // pause resumes from the paused position; taps while the player is not prepared do
                // nothing.
                if (mpPrepared && checkBox1.isChecked()){ mp.start(); mp.setLooping(true); }
                else if (mpPrepared){ mp.start(); mp.setLooping(false); }
                break;
            case R.id.PauseCard:
                // Pause acts only while audio is playing; resuming goes through Play.
                if(mp.isPlaying()){ mp.pause(); }
                break;
            case R.id.StopCard:
                // Stop also switches looping off and unchecks the loop box, so the next Play
                // starts as a single play. All of this happens only when audio is actually
                // playing or paused mid-clip.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){ mp.stop(); mpPrepared = false; mp.prepareAsync(); mp.setLooping(false); checkBox1.setChecked(false); }
                // Any countdown is cancelled even when nothing was playing, and the spinner reset
                // leads to the Off branch.
                if(null != myCountDownTimer){myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}
                break;
            case R.id.ResetCard:
                // Reset relaunches this screen with its own intent and finishes this instance, so
                // onDestroy releases the player and ads and the new instance fetches the clip
                // again.
                startActivity(getIntent());
                finish();
                break;


            case R.id.mediaPreviousIcon:
                // The previous and next clip icons, like home, first stop and re-prepare the clip
                // and cancel the countdown, then open their screen.
                if(mp.isPlaying()){ mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                if(null != myCountDownTimer){myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}
                startActivity(new Intent(Scary_04.this, Scary_03.class));
                break;
            case R.id.homeIcon:
                if(mp.isPlaying()){ mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                if(null != myCountDownTimer){myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}
                startActivity(new Intent(Scary_04.this, ActivityMain.class));
                break;
            case R.id.mediaNextIcon:
                if(mp.isPlaying()){ mp.stop(); mpPrepared = false; mp.prepareAsync(); }
                if(null != myCountDownTimer){myCountDownTimer.cancel(); timeView.setText(getResources().getString(R.string.txt_default_time_en)); customSpinner.setSelection(0);}
                startActivity(new Intent(Scary_04.this, Scary_05.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 rather than the isChecked argument; only checkBox1 registers this
        // listener, so the two agree. The icon is the only effect, and looping changes at the next
        // start.
        if(checkBox1.isChecked()){ ic_loop.setImageResource(R.drawable.ic_loop_repeat_one); }
        else { ic_loop.setImageResource(R.drawable.ic_loop_repeat); }
    }

    @Override
    protected void onDestroy() {
        // Stops playback and cancels the countdown first, so a pending onFinish cannot call the
        // player after it is released.
        if(mp.isPlaying()){ mp.stop(); }
        if(null != myCountDownTimer){ timeView.setText(getResources().getString(R.string.txt_default_time_en)); myCountDownTimer.cancel(); }
        // Releases the player's resources; mp must not be used after this point.
        mp.release();
        // Each ad object is destroyed only if it was created, before super.onDestroy runs.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
