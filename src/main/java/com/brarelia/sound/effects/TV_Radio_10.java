/*
 * Plays one remotely hosted sound with play, pause, stop, loop and delayed-start controls, and
 * shows banner and native ads around them. onCreate prepares the MediaPlayer on a background
 * thread while a progress bar is shown, then wires the spinner, buttons and side drawer to this
 * activity as their listener. Shared state is the player `mp` and the `mpPrepared` flag: each path
 * that starts sound checks the flag, and each path that stops sound sets it false and calls
 * prepareAsync so the player can start again. The spinner picks a countdown; when it ends the
 * sound starts and the spinner is set back to "Off", which re-enters onItemSelected to clear the
 * timer. Navigation away stops sound and cancels the timer first; onDestroy releases the player
 * and both ads.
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

/**
 * Serves as the listener for the drawer menu, the timer spinner, every clickable control and the
 * loop checkbox, so each callback tells sources apart by view or item id.
 */
public class TV_Radio_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Filled by getCustomList; the order of its entries is the order of spinner positions, so
     * position 0 is "Off", which the reset paths select.
     */
    private ArrayList<CustomItem> customList;

    private CheckBox checkBox1;
    private ImageView ic_loop;

    /**
     * Row holding the countdown text; shown while a timer runs and hidden again when "Off" is
     * selected.
     */
    private  LinearLayout LL_TimeView;
    /**
     * Holds at most one running countdown; every branch that starts a new one cancels and drops
     * the old one first.
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private ProgressBar myProgressBar;
    private MediaPlayer mp;
    /**
     * Written from the background prepare thread and from UI callbacks and read on the UI thread,
     * hence volatile; true only while the player is in a state where start() is allowed.
     */
    private volatile boolean mpPrepared;

    /**
     * Remote source fed to setDataSource, so playback depends on network access; if it fails to
     * load, the flag stays false and play does nothing.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/tv-radio-noise%2Ftv_radio_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "TV_Radio_10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_radio_10);

        //START Loading Facebook Banner Ad
        AudienceNetworkAds.initialize(this);
        // The audience network SDK is initialized on the line above before any ad object is built
        // from this activity.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is added to the container before loadAd, so it fills in place once the
        // request returns.
        adContainer.addView(adView);
        adView.loadAd();
        //END Loading Facebook Banner Ad

        //START Loading Facebook Native Banner Ad
        loadNativeBanner();
        //END Loading Facebook Native Banner Ad

        //Start Media Player Progress Bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread so its prepared callback is delivered there; the background
        // task below only configures and prepares this same object.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Fires after each prepareAsync issued by the stop paths, turning play back on
                // once the player is ready again.
                mpPrepared = true;
            }
        });
        // prepare() below blocks until the remote file is buffered, so it runs on this single
        // worker thread instead of the UI thread.
        ExecutorService executorService                 = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            public void run() {
                // View changes must happen on the UI thread, so both progress bar updates are
                // posted back through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes are applied before setDataSource and prepare, on API levels
                    // that have them; older devices rely on the stream type set below.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA).build()
                    );
                }

                try{
                    if (mp != null) {
                        mp.setDataSource(TV_Radio_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; if it throws, the next line is skipped and
                        // mpPrepared stays false, which the final UI step reports.
                        mp.prepare();
                        mpPrepared = true;
                    }
                }
                catch(IllegalStateException e){
                    e.printStackTrace();
                }
                catch(IOException e){
                    e.printStackTrace();
                }
                catch(IllegalArgumentException e){
                    e.printStackTrace();
                }
                catch (Exception e){
                    // Only logged here, as this is the background thread; only exceptions not
                    // caught by the three clauses above reach this branch.
                    e.printStackTrace();
                }

                // Runs after prepare either succeeds or fails, so the spinner always disappears
                // and a failure produces a short toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error " + "server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        //END Media Player Progress Bar

        //START Set up Drop Down Items
        customSpinner                                   = findViewById(R.id.customIconSpinner);
        // The list is built before the adapter so the adapter gets the filled list; getCustomList
        // also assigns the field itself.
        customList                                      = getCustomList();

        CustomAdapter customAdapter                     = new CustomAdapter(this, customList);

        // With no spinner in the layout the timer feature is skipped, but the later setSelection
        // calls on customSpinner assume it exists.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //END Set up Drop Down Items

        checkBox1                                       = findViewById(R.id.checkBox1);
        // Registered before any toggle can happen, so the loop icon always tracks the box state.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop                                         = findViewById(R.id.ic_loop);
        LL_TimeView                                     = findViewById(R.id.LL_TimeView);
        timeView                                        = findViewById(R.id.timeView);
        CardView playSoundCard                          = findViewById(R.id.playSoundCard);
        CardView PauseCard                              = findViewById(R.id.PauseCard);
        CardView StopCard                               = findViewById(R.id.StopCard);
        CardView ResetCard                              = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon                     = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon                              = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon                         = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon                          = findViewById(R.id.previousIcon);
        ImageView favoriteIcon                          = findViewById(R.id.favoriteIcon);

        //START Click Listeners
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        //END Click Listeners

        //START Setup Side Nav
        drawerlayout                                    = findViewById(R.id.drawer_layout);
        NavigationView navigationView                   = findViewById(R.id.nav_view);
        Toolbar toolbar                                 = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above sibling views so its items receive touches.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle                    = new ActionBarDrawerToggle(
            this, drawerlayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Syncs the toolbar hamburger icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked when the drawer first opens.
        navigationView.setCheckedItem(R.id.nav_home);
        //END Setup Side Nav
    }//END onCreate()

    //Start Loading Native Ad
    private void loadNativeBanner() {
        // Kept in a field so onAdLoaded can check the callback belongs to this request and
        // onDestroy can free it.
        nativeBannerAd                                  = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        NativeAdListener nativeAdListener               = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Ignores callbacks from any ad object other than the current one, so a stale load
                // never inflates views.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                //Inflate Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        };
       // The listener is attached through the load config, so the callbacks above only begin after
       // this call.
       nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }//END Loading Native Ad

    //Inflate Native Ad to Container.
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any views registered earlier for this ad before a new layout is registered at the
        // end of this method.
        nativeBannerAd.unregisterView();

        //START Add the Ad choices icon
        nativeAdLayout                      = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater             = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the cast to LinearLayout applies to the inflated
        // root, then added to the container by hand on the next line.
        nativeAdView                        = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        RelativeLayout adChoicesContainer   = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView         = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clears the container before adding the options icon at index 0, so repeated inflation
        // does not stack icons.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        //END Add the Ad choices icon

        //START setting up the Views
        TextView nativeAdTitle              = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext      = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel             = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView          = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction         = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        //END setting up the Views

        //START Assigning AD value into View components.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button are made clickable; the icon view is passed
        // separately as the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        //END Assigning AD value into View components.

        //START Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
        //END Register the Title and CTA button to listen for clicks.

    }//END inflateAd

    //START back press closes the drawer if open, otherwise default handling
    @Override
    public void onBackPressed(){
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){ drawerlayout.closeDrawer(GravityCompat.START);}
        else{super.onBackPressed();}
    }//END back press

    /**
     * Returning true marks the item as handled; the drawer is closed after every branch, including
     * unknown ids.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Home and about start their activity first and then stop this screen's sound and timer,
        // because startActivity does not finish this activity.
        if(item.getItemId()==R.id.nav_home){
            startActivity(new Intent(this, ActivityMain.class));
            // Stopping leaves the player unable to start, so mpPrepared is cleared and
            // prepareAsync restores it; the prepared callback sets the flag again.
            if (mp.isPlaying()) {
                mp.stop();
                mpPrepared = false;
                mp.prepareAsync();
            }
            // cancel() does not null the field; setSelection(0) fires onItemSelected with "Off",
            // which nulls it and hides the time row when the selection actually changes.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));
                customSpinner.setSelection(0);
            }
        }

        else if(id==R.id.nav_share){
            // Share and rate leave playback and any running countdown untouched, unlike home and
            // about.
            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
            intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                    "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
            startActivity(Intent.createChooser(intent, "Share with:"));
        }

        else if(id==R.id.nav_about){
            startActivity(new Intent(this, AboutApp.class));
            if (mp.isPlaying()) {
                mp.stop();
                mpPrepared = false;
                mp.prepareAsync();
            }
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));
                customSpinner.setSelection(0);
            }
        }

        else if(id==R.id.nav_rate){
            // A device without an app for market links throws ActivityNotFoundException, shown
            // here as a toast instead of a crash.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                startActivity(intent);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
            }
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }//END onNavigationItemSelected (navigates to the activities of the side menu items)

    private ArrayList<CustomItem> getCustomList() { // Timer options of the drop down list, each with an icon.
        customList                          = new ArrayList<>();
           // These names are matched as exact strings in onItemSelected, so changing a label here
           // without changing the matching branch leaves that option doing nothing.
           customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
           customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
           customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
           customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
           customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
           customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
           customList.add(new CustomItem("15min", R.drawable.ic_round_timer));
        return customList;
    }//END getCustomList()

    //START onItemSelected(AdapterView<?>, View, int, long)
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the selected object from the adapter instead of using position, so the branch
        // depends only on the item's name.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
            String clickedItemName = clickedItem.getSpinnerItemName();


        // "Off" cancels and drops any countdown and hides the time row; playback already running
        // is not stopped.
        if(clickedItemName.equals("Off")){
                //Cancel the timers
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
            LL_TimeView.setVisibility( View.INVISIBLE);
            }

        else if(clickedItemName.equals("15sec")){
            //Cancel the timers
            if(myCountDownTimer != null){
                // Cancelling first keeps only one countdown alive when the user switches from one
                // duration to another.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility( View.VISIBLE);
            // 100 ms over 15 s keeps the first tick on the full value: 15100 ms gives toSeconds 15
            // and toMinutes 0, shown as "00:15", where a tick a few milliseconds under 15000 would
            // truncate to "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds both wrap at 60, so the text suits durations under one
                    // hour; the longest option, 15 min, fits.
                    String txt_time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(txt_time);
                }
                //START onFinish(): Method will Execute when the clock update finish
                public void onFinish() {
                    //SET the Time View to the start.
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));

                    // The checkbox is read when the countdown ends, not when it was chosen, so
                    // toggling loop mid-countdown changes how the sound plays.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set the customSpinner default to 'Off'
                    customSpinner.setSelection(0);

                }
            };
            myCountDownTimer.start();
        }//END 15sec Countdown Timer

        else if(clickedItemName.equals("30sec")){
            //Cancel the timers
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility( View.VISIBLE);
            // 30100 ms: first tick shows toSeconds 30 mod 60 = 30, toMinutes 0, giving "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String txt_time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(txt_time);
                }
                //START onFinish(): Method will Execute when the clock update finish
                public void onFinish() {
                    //SET the Time View to the start.
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set the customSpinner default to 'Off'
                    customSpinner.setSelection(0);

                }
            };
            myCountDownTimer.start();
        }//END 30sec Countdown Timer

        else if(clickedItemName.equals("1min")){
            //Cancel the timers
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility( View.VISIBLE);
            // 60100 ms: toMinutes 1 and toSeconds 60 mod 60 = 0, so the first tick shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String txt_time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(txt_time);
                }
                //START onFinish(): Method will Execute when the clock update finish
                public void onFinish() {
                    //SET the Time View to the start.
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set the customSpinner default to 'Off'
                    customSpinner.setSelection(0);

                }
            };
            myCountDownTimer.start();
        }//END 1min Countdown Timer

        else if(clickedItemName.equals("2min")){
            //Cancel the timers
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility( View.VISIBLE);
            // 120100 ms: toMinutes 2, toSeconds 120 mod 60 = 0, first shown as "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String txt_time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(txt_time);
                }
                //START onFinish(): Method will Execute when the clock update finish
                public void onFinish() {
                    //SET the Time View to the start.
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set the customSpinner default to 'Off'
                    customSpinner.setSelection(0);

                }
            };
            myCountDownTimer.start();
        }//END 2min Countdown Timer

        else if(clickedItemName.equals("5min")){
            //Cancel the timers
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility( View.VISIBLE);
            // 300100 ms: toMinutes 5, toSeconds 300 mod 60 = 0, first shown as "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String txt_time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(txt_time);
                }
                //START onFinish(): Method will Execute when the clock update finish
                public void onFinish() {
                    //SET the Time View to the start.
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set the customSpinner default to 'Off'
                    customSpinner.setSelection(0);

                }
            };
            myCountDownTimer.start();
        }//END 5min Countdown Timer

        else if(clickedItemName.equals("15min")){
            //Cancel the timers
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility( View.VISIBLE);
            // 900100 ms: toMinutes 15, toSeconds 900 mod 60 = 0, first shown as "15:00".
            myCountDownTimer = new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {
                    String txt_time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(txt_time);
                }
                //START onFinish(): Method will Execute when the clock update finish
                public void onFinish() {
                    //SET the Time View to the start.
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Set the customSpinner default to 'Off'
                    customSpinner.setSelection(0);

                }
            };
            myCountDownTimer.start();
        }//END 15min Countdown Timer

        }//END onItemSelected(AdapterView<?>, View, int, long)

    /**
     * Left empty: with a fixed list the spinner keeps a selection, and the current timer state is
     * left as is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }//END onNothingSelected(AdapterView<?>)

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.playSoundCard:
                // Looping is set only at play time; toggling the checkbox during playback changes
                // the icon but not the current player's looping until play is pressed again.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the playback position and leaves mpPrepared true, so play resumes
                // from the same point.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stop also clears looping and unchecks the loop box, but only when the sound is
                // playing or paused mid-clip at that moment.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels any countdown and resets the spinner, so the sound will not
                // start later on its own.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity from its own intent and finishes the current instance,
                // whose onDestroy stops and releases the player; the new instance prepares the
                // sound again from scratch.
                startActivity(getIntent());
                finish();
                break;

            case R.id.previousIcon:
                // Same stop-then-reprepare and timer reset as the other navigation paths, done
                // before leaving because this activity is not finished.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, TV_Radio_Main.class));
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the previous sound's activity in the sequence after silencing this one.
                startActivity(new Intent(this, TV_Radio_09.class));
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Moves to the next sound's activity in the sequence after silencing this one.
                startActivity(new Intent(this, TV_Radio_11.class));
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;

            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the countdown.
                startActivity(new Intent(this, Favourites.class));
                break;

        }//END switch case
    }//END onClick(View)

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads checkBox1 directly instead of the passed flag; both match because only checkBox1
        // is registered with this listener.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }//END onCheckedChanged
    @Override
    protected void onDestroy() {
        // Only a playing player is stopped; release below frees it in any state, after which mp
        // must not be used.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling here stops a pending countdown from calling start on the released player.
        if (myCountDownTimer != null) {
            timeView.setText(TV_Radio_10.this.getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        mp.release();
        // Each ad is checked for null since an ad can be absent if creation failed before reaching
        // its field.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }//END onDestroy()

}//END: Class TV_Radio_10
