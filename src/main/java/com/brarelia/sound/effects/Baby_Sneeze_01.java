/*
 * Plays one bundled sound clip on a single screen, either right away or after a chosen countdown,
 * and either once or looped, alongside a banner ad, a native banner ad and a navigation drawer.
 * onCreate loads the MediaPlayer on a background thread and sets mpPrepared; the play card, each
 * countdown's onFinish, and the stop and navigation handlers all read or clear that flag, so
 * playback starts only when the player is ready. A spinner choice builds a CountDownTimer that
 * writes the remaining time to timeView each second and plays the clip when it ends. Leaving
 * through the drawer or the icons stops the sound, re-prepares the player and cancels any
 * countdown, and onDestroy releases the player and both ads.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own listener for drawer items, spinner choices, card and icon clicks, and the loop
 * checkbox, so each handler dispatches on an item id, a view id or a label.
 */
public class Baby_Sneeze_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    private final String TAG="Baby_Sneeze_01";
    /**
     * Banner created and loaded in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    /**
     * Holds the running countdown, or null when none runs. Each timed spinner choice cancels and
     * replaces it, and the "Off" choice cancels it and sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Written on the loader thread and read on the UI thread, which is why it is volatile. It is
     * null until loading finishes and again after onDestroy.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while mp can be started. It is set after loading and by the prepared callback, and
     * cleared whenever stop() is followed by prepareAsync(). Every start call checks it first.
     */
    private volatile boolean mpPrepared;
    /**
     * Loop choice, read only at the moment playback starts, so toggling it during playback changes
     * just the icon.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private ProgressBar myProgressBar;
    /**
     * Kept in a field so onAdLoaded can compare the loaded ad against it and onDestroy can destroy
     * it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;


    String mpUrl="https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/baby-sneeze%2Fbaby_sneeze_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call below, which would otherwise find no views.
        setContentView(R.layout.baby_sneeze_01);
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // Fixed 50dp banner, placed into banner_container and loaded immediately. The placement id
        // comes from a string resource.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        // The load is asynchronous; the ad appears only when onAdLoaded passes it to inflateAd.
        loadNativeBanner();
        myProgressBar=findViewById(R.id.myProgressBar);
        // Load the sound off the main thread
        Executor executor = Executors.newSingleThreadExecutor();
        // The task shows the progress bar before the load and hides it after, posting both changes
        // back to the UI thread because views may only be touched there.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // MediaPlayer.create returns an already prepared player, so mp stays null until
                // this background task finishes; the cards check for that and start it only once
                // mpPrepared is set.
                mp=MediaPlayer.create(getApplicationContext(), R.raw.baby_sneeze_1);
                // Each stop path calls prepareAsync(), and this callback is what sets mpPrepared
                // back to true once that preparation completes.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly as well, because create() has already prepared the player before
                // this listener was attached.
                mpPrepared = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });

            }
        });

        //Spinner
        customSpinner=findViewById(R.id.customIconSpinner);
        // Also assigns customList inside getCustomList, so the field and the adapter's list are
        // the same object.
        customList=getCustomList();
        CustomAdapter customAdapter=new CustomAdapter(this,customList);
        // Adapter and listener are attached only when the spinner exists in the layout.
        if (customSpinner!=null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //checkBox
        checkBox1=findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon; the loop flag itself is applied when playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        //ImageView
        ic_loop=findViewById(R.id.ic_loop);
        //LL_TimeView
        LL_TimeView=findViewById(R.id.LL_TimeView);
        //textView
        timeView=findViewById(R.id.timeView);
        //CardView
        CardView playSoundCard=findViewById(R.id.playSoundCard);
        CardView pauseCard=findViewById(R.id.PauseCard);
        CardView stopCard=findViewById(R.id.StopCard);
        CardView resetCard=findViewById(R.id.ResetCard);
        //ImageView
        ImageView mediaPreviousIcon=findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon=findViewById(R.id.homeIcon);
        ImageView mediaNextIcon=findViewById(R.id.mediaNextIcon);
        ImageView previousIcon=findViewById(R.id.previousIcon);
        ImageView favoriteIcon=findViewById(R.id.favoriteIcon);
        //setOnCLickListener
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        navigationView.bringToFront();  //bring the NavigationDrawer in the upper position
        // Create ActionBarDrawerToggle object
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener and calling syncState keeps the toolbar's
        // drawer icon in step with whether the drawer is open or closed.
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // Set home
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the current drawer entry.
        navigationView.setCheckedItem(R.id.nav_home);
    }


    /**
     * Starts an asynchronous native banner load. Errors and other events are only logged, and a
     * successful load is shown through inflateAd.
     */
    private void loadNativeBanner(){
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
                // Ignores the callback if the field is null or refers to a different ad instance
                // than the one that loaded.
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
        // The listener is attached through the load config, so it receives the callbacks for this
        // load.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds the native banner view from native_banner_ad_layout, fills it from the ad's metadata,
     * and registers it so the SDK handles clicks and impressions on it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so a repeated inflation does not stack a second options view in the
        // container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        /* Get references to the ad views */
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button callToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text
        callToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE, so the button keeps its space when the ad has no call to
        // action.
        callToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(callToAction);
        // Only the title and the button respond to clicks; the MediaView is passed as the icon
        // view.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeIconView, clickableViews);
    }


    @Override
    public void onBackPressed() {
        // Check condition
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            // When drawer is open
            // Close drawer
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            // Back leaves the screen only when the drawer is already closed.
            super.onBackPressed();
        }
    }


    /**
     * Home and About stop playback and cancel the countdown before opening their screen, while
     * Share and Rate leave both running. Every item, including an unmatched id, closes the drawer
     * and returns true to mark the selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // A stopped player cannot start again until it is prepared, so prepareAsync()
                // follows stop(). mpPrepared stays false until the prepared callback fires.
                if(mp!=null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Resetting to position 0 goes through onItemSelected's "Off" branch, which
                    // sets the timer field to null and hides the time row.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if(mp!=null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Plain-text share shown through a chooser, so the user picks the receiving app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // Opens the store listing through a market: URI. If no app handles that scheme,
                // startActivity throws ActivityNotFoundException, which is caught here and shown
                // as a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The labels must match the strings onItemSelected compares exactly. "Off" must stay at index
     * 0, because every reset calls setSelection(0).
     */
    private ArrayList<CustomItem> getCustomList(){
        customList=new ArrayList<>();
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
     * Dispatches on the selected item's label, not its position. Each timed entry first cancels
     * any running countdown, so only one runs at a time, then shows the time row and starts a new
     * timer that ticks every 1000 ms.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        CustomItem customItem=(CustomItem) adapterView.getSelectedItem();
        // Also reached whenever other code resets the spinner to 0: it stops and drops any
        // countdown and hides the time row.
        if (customItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (customItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 100 ms is added to the labelled time so the first tick, which fires at start with
            // about 15100 ms left, shows 00:15. The next tick has about 14100 ms left and shows
            // 00:14.
            myCountDownTimer=new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes come from the whole remaining time, and seconds are taken mod 60.
                    // For example, 75000 ms gives toMinutes 1 and 75 % 60 = 15, so "01:15", with
                    // each part zero-padded to two digits.
                    String intToTimer=String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, // Minutes
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60); // Seconds
                    timeView.setText(intToTimer);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the display resets and the clip plays, looped or
                    // not according to the checkbox at that moment.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // If the player is still loading or re-preparing at this point, the countdown
                    // ends without sound.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to "Off" triggers onItemSelected, which sets the timer field to
                    // null and hides the time row.
                    customSpinner.setSelection(0);
                }
            };
            myCountDownTimer.start();
        }
        if (customItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms, so the first tick shows 00:30.
            myCountDownTimer=new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String intToTimer=String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, // Minutes
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60); // Seconds
                    timeView.setText(intToTimer);
                }

                @Override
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
            };
            myCountDownTimer.start();
        }
        if (customItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: toMinutes gives 1 and 60 % 60 = 0, so the first tick shows 01:00.
            myCountDownTimer=new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String intToTimer=String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, // Minutes
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60); // Seconds
                    timeView.setText(intToTimer);
                }

                @Override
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
            };
            myCountDownTimer.start();
        }
        if (customItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms, so the first tick shows 02:00.
            myCountDownTimer=new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String intToTimer=String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, // Minutes
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60); // Seconds
                    timeView.setText(intToTimer);
                }

                @Override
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
            };
            myCountDownTimer.start();
        }

        if (customItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms, so the first tick shows 05:00.
            myCountDownTimer=new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String intToTimer=String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, // Minutes
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60); // Seconds
                    timeView.setText(intToTimer);
                }

                @Override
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
            };
            myCountDownTimer.start();
        }
        if (customItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: toMinutes gives 15 and 900 % 60 = 0, so the first tick shows 15:00.
            myCountDownTimer=new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String intToTimer=String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, // Minutes
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60); // Seconds
                    timeView.setText(intToTimer);
                }

                @Override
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
            };
            myCountDownTimer.start();
        }

    }

    /**
     * No action; any running countdown keeps running.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Routes clicks on the cards and navigation icons by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.playSoundCard:
                // Looping is set from the checkbox right after start. On a paused player, start
                // resumes from the paused position. When mpPrepared is false, the click does
                // nothing.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps the position and leaves mpPrepared true, so Play resumes and Stop
                // still sees a position above zero.
                if(mp!=null && mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Catches both a playing player and a paused one, since a paused player is
                // prepared with a position above zero. A freshly prepared player at position 0 is
                // left alone.
                if (mp!=null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also resets the loop icon through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled even when the player was idle, so Stop also aborts a
                // pending delayed play.
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes this instance. onDestroy
                // then releases the player, and the new instance's onCreate loads a fresh one.
                Intent intent = this.getIntent();
                this.startActivity(intent);
                this.finish();
                break;
            case R.id.previousIcon:
                // Before leaving, this case and the three navigation cases below stop and
                // re-prepare the player and cancel the countdown. This instance is not finished,
                // so it stays on the back stack with its player being prepared again.
                if (mp!=null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Baby_Sneeze_Main.class));
                break;
            case R.id.homeIcon:
                if(mp!=null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp!=null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Baby_Sneeze_06.class));
                break;
            case R.id.mediaNextIcon:
                if (mp!=null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Baby_Sneeze_02.class));
                break;
            // Opens favourites without touching playback or the countdown.
            case R.id.favoriteIcon:
                startActivity(new Intent(this, Favourites.class));
                break;

        }
    }

    /**
     * Reads checkBox1 rather than isCheck. That gives the same value here, because checkBox1 is
     * the only view registered with this listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    /**
     * Also runs after ResetCard calls finish().
     */
    @Override
    protected void onDestroy() {
        // A playing sound is stopped here and the player is released.
        if (mp!=null){
            if (mp.isPlaying()){
                mp.stop();
            }
            mp.release();
            // Nulled after release, so the null checks in the handlers skip the released player.
            mp=null;
        }
        // Cancelled so its onFinish cannot fire after the screen is gone.
        if (myCountDownTimer!=null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Both ads are destroyed before super.onDestroy(), so the SDK can drop its references to
        // this screen.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
