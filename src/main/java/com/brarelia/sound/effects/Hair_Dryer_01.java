/*
 * Plays one bundled hair dryer sound on a screen with play, pause, stop, a loop toggle and a
 * delayed-start timer, along with navigation to nearby sound screens and two ad placements.
 * onCreate builds the player on a background thread while a progress bar is visible, then routes
 * every card, icon, spinner choice and drawer item to this activity's own listener methods. The
 * player and the mpPrepared flag are the shared state: every start is guarded by mpPrepared, and
 * each stop outside onDestroy clears the flag and calls prepareAsync so the prepared listener can
 * set it again. Picking a spinner entry replaces any running CountDownTimer; when the timer
 * finishes it starts playback and returns the spinner to Off. The navigation handlers also stop
 * the sound and cancel the timer.
 */
package com.brarelia.sound.effects;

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
 * Serves as its own listener for drawer items, spinner selection, clicks and the loop checkbox, so
 * all of these callbacks reach this one instance on the UI thread.
 */
public class Hair_Dryer_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created on the executor's worker thread and read on the UI thread, hence volatile. It stays
     * null until that worker has run, so every UI path checks mp or mpPrepared before touching it.
     */
    private volatile MediaPlayer mp;
    /**
     * True while the player can accept start(). It is set right after creation, cleared by each
     * stop, and set again by the prepared listener once prepareAsync completes. Play requests made
     * while it is false do nothing.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    /**
     * Timer choices shown by the spinner. getCustomList fills this list and also assigns the field
     * itself.
     */
    private ArrayList<CustomItem> customList;
    /**
     * The single pending delayed-start timer. Each spinner choice cancels the previous timer
     * before creating a new one, and the Off branch sets the field back to null.
     */
    private CountDownTimer myCountDownTimer;
    private ImageView ic_loop;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;

    //Facebook Ads
    private AdView adView;
    /**
     * The current native banner request. onAdLoaded compares incoming ads against it so only this
     * one is inflated, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = Hair_Dryer_01.class.getSimpleName();

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-dryer%2Fhair_dryer_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_dryer_01);

        //Facebook Ad Init
        AudienceNetworkAds.initialize(this);

        //Facebook Ad Banner
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //Facebook Ad Native Banner
        loadNativeBanner();

        //Run ProgressBar on New Thread
        myProgressBar = findViewById(R.id.myProgressBar);
        // Player creation runs off the UI thread. Both progress bar changes go back through
        // runOnUiThread because views may only be changed on the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //Run Media Player on New Thread
                mp = MediaPlayer.create(getApplicationContext(), R.raw.hair_dryer_1);
                // This listener only matters after a stop: stop followed by prepareAsync leaves
                // the player unprepared until this callback sets the flag again.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // MediaPlayer.create prepares the player synchronously before it returns, so the
                // flag is set directly here rather than waiting for the listener.
                mpPrepared = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        //Spinner or Custom Spinner with animation
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(Hair_Dryer_01.this, customList);

        // The adapter and listener are attached only when the layout contains the spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // The spinner reports its initial position 0 once laid out, so the Off branch of
            // onItemSelected also runs at startup and hides the countdown row.
            customSpinner.setOnItemSelectedListener(this);
        }

        //Assigning CheckBoxes
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon. Looping itself is applied when playback
        // next starts.
        checkBox1.setOnCheckedChangeListener(this);

        //Assigning ImageView
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ic_loop = findViewById(R.id.ic_loop);

        //Linearlayout
        LL_TimeView = findViewById(R.id.LL_TimeView);

        //TextView
        timeView = findViewById(R.id.timeView);

        //CardView
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //Play/Pause/Stop/Reset OnClick
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        //Previous/Home/Favorite/Next OnClick
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //DrawerLayout
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the drawer view above its siblings so it draws over the content and receives
        // touches there.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Starts an asynchronous native banner request. Nothing is shown until the listener's
     * onAdLoaded passes the ad to inflateAd; failures are only logged, so the container stays
     * empty.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Create listeners for the Native Ad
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
                // Only inflate the ad that is currently requested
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
     * Fills the native banner layout from an ad that has finished loading, because it reads the
     * ad's text fields and binds the ad to the views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Hair_Dryer_01.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Hair_Dryer_01.this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first leaves the options view as its only child, even if this
        // runs more than once.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Retrieve the Ad components you want to use.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the button text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // Set the Text
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                // Home opens the main screen and then stops playback and the timer on this one.
                startActivity(new Intent(Hair_Dryer_01.this, ActivityMain.class));
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // Stopping leaves the player unable to start, so prepareAsync readies it again
                    // and the prepared listener sets mpPrepared back to true.
                    mp.prepareAsync();
                }
                // cancel alone leaves the field non-null. setSelection(0) moves the spinner to
                // Off, and that branch of onItemSelected sets the field to null and hides the
                // countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // If no app handles this market URI, startActivity throws
                    // ActivityNotFoundException, which is caught below and reported with a toast.
                    intent.setData(Uri.parse("market://details?id=" + "com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Hair_Dryer_01.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Shares plain text through a chooser so the user picks the target app. Playback
                // and the timer keep running.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_about:
                // About repeats Home's cleanup after opening the about screen.
                startActivity(new Intent(Hair_Dryer_01.this, AboutApp.class));
                if (mp != null && mp.isPlaying()) {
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
        // Every item closes the drawer, and returning true shows the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The entry names double as keys: onItemSelected compares against these exact strings, and
     * position 0 must stay Off because every reset calls setSelection(0). An entry renamed here
     * without changing that comparison would do nothing when picked.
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
        // Reads the selected item's name rather than using position, so the branches below depend
        // only on the label text.
        CustomItem clickItem = (CustomItem) parent.getSelectedItem();
        String clickItemName = clickItem.getSpinnerItemName();

        //Off Option Select
        if (clickItemName.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        //15 Sec Option Select
        if (clickItemName.equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 15100 ms with 1000 ms ticks: the first tick arrives near 15100, toSeconds gives 15,
            // and the display reads 00:15. The extra 100 ms keeps a slightly late tick above the
            // intended whole second before truncation.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Both conversions truncate: 14600 ms gives 0 minutes and 14 seconds, shown as
                    // 00:14.
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                // Resets the display and starts the sound only if the player is prepared, looping
                // when the checkbox is ticked at that moment. setSelection(0) then runs the Off
                // branch, which sets the finished timer to null and hides the row.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //30 Sec Option Select
        if (clickItemName.equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms: the first tick shows 00:30; the finish behaves as in the 15sec branch.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //1min Option Select
        if (clickItemName.equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: toMinutes gives 1 and 60 % 60 gives 0 seconds, so the first tick shows
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //2min Option Select
        if (clickItemName.equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, shown first as 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //5min Option Select
        if (clickItemName.equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms: 5 minutes and 300 % 60 = 0 seconds, shown first as 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        //15min Option Select
        if (clickItemName.equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: 15 minutes and 900 % 60 = 0 seconds, shown first as 15:00. The minute
            // field wraps at 60, which all listed choices stay below.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(text);
                }

                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Favorites opens without stopping playback or cancelling the timer, unlike the other
            // navigation icons.
            case R.id.favoriteIcon:
                startActivity(new Intent(Hair_Dryer_01.this, Favourites.class));
                break;
            case R.id.homeIcon:
                // Cleanup happens before the next screen starts, following the same stop,
                // prepareAsync and spinner reset steps as the drawer handlers.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Hair_Dryer_01.this, ActivityMain.class));
                break;
            case R.id.previousIcon:
                {
                    if (mp != null && mp.isPlaying()) {
                        mp.stop();
                        mpPrepared = false;
                        mp.prepareAsync();
                    }
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        customSpinner.setSelection(0);
                    }
                    // The previous icon returns to Hair_Dryer_Main after the same stop and cancel
                    // steps.
                    startActivity(new Intent(Hair_Dryer_01.this, Hair_Dryer_Main.class));
                    break;
                }

            case R.id.mediaPreviousIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The previous and next media icons open Hair_Dryer_06 and Hair_Dryer_02 after the
                // same cleanup.
                startActivity(new Intent(Hair_Dryer_01.this, Hair_Dryer_06.class));
                break;
            case R.id.mediaNextIcon:
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Hair_Dryer_01.this, Hair_Dryer_02.class));
                break;
            //Play Button
            case R.id.playSoundCard:
                // The looping flag is taken from the checkbox at each press, so toggling it while
                // sound plays takes effect on the next play press. If the player is still being
                // created or re-prepared, the press is ignored.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            //Pause Button
            case R.id.PauseCard:
                // Pause leaves mpPrepared true, so the next play press resumes from the paused
                // position.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                }
                break;
            //Stop Button
            case R.id.StopCard:
                // The loop box is cleared only when something was playing or paused mid-clip. When
                // idle the checkbox keeps its state.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))) {
                    mp.stop();
                    mpPrepared = false;
                    // After prepareAsync the flag stays false until the prepared listener runs, so
                    // play presses in between do nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing was playing, and the spinner reset
                // hides the countdown row through the Off branch.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            //Reset Button
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current instance.
                // Its onDestroy then stops and releases the player and cancels the timer, while
                // the new instance builds a fresh player and controls.
                startActivity(getIntent());
                finish();
                break;
        }
    }

    //LoopSoundOption
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the icon changes here; the player's looping is set again at the next start from the
        // play card or a timer finish.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before release so its onFinish cannot start a released player.
        // The ad views are destroyed before the superclass tears down the activity.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        if (mp != null) {
            mp.release();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
