/*
 * Plays one remote door-bell sound clip on a screen that also holds a banner ad, a native banner
 * ad and a navigation drawer. onCreate builds the views and hands the player to a single
 * background thread. That thread sets the data source, blocks in prepare() and then reports
 * success through the volatile mpPrepared flag, which every start() call checks first. A spinner
 * picks an optional countdown. When it ends, the clip plays once or loops depending on the
 * checkbox, and the spinner goes back to its first entry, which cancels and clears the timer.
 * Leaving through navigation stops the clip and prepares it again asynchronously, and onDestroy
 * releases the player and both ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selections, view clicks and the
 * checkbox, so each of those callbacks below dispatches on the id or item it receives rather than
 * on separate listener objects.
 */
public class Door_Bell_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener , View.OnClickListener , CheckBox.OnCheckedChangeListener {

    /**
     * Single player for the whole screen, created in onCreate and released in onDestroy; it must
     * be prepared again after every stop() before start() may be called.
     */
    private MediaPlayer mp;
    /**
     * Written by the background preparing thread and by the prepared listener, but read on the UI
     * thread, hence volatile; it is false after each stop() until preparation finishes, and every
     * start() in this class is guarded by it.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;

    /**
     * At most one countdown runs at a time: each spinner choice cancels the previous timer before
     * creating a new one, and the "Off" choice cancels and nulls it.
     */
    private CountDownTimer myCountDownTimer;

    //Meta Ads
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = Door_Bell_02.class.getSimpleName();


    /**
     * Remote stream address handed to setDataSource on the background thread; playback depends on
     * this resource being reachable, otherwise preparation fails and the error toast appears.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.door_bell_02);

        //Meta Ads
        AudienceNetworkAds.initialize(Door_Bell_02.this);
        // Banner ad sized to a fixed 50 dp height, with its placement id read from string
        // resources; it is destroyed in onDestroy.
        adView = new AdView(Door_Bell_02.this, this.getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        // The native banner is requested here, but it is only placed into its container later,
        // when the load callback arrives.
        loadNativeBanner();


        // Looked up before the executor starts, because the background task posts visibility
        // changes to this view.
        myProgressBar=findViewById(R.id.myProgressBar);


        // The player is created on the UI thread, so later UI-thread calls such as isPlaying() in
        // onDestroy never see a null field.
        mp = new MediaPlayer();
        // This listener only matters for the prepareAsync() calls made after a stop; when that
        // asynchronous preparation completes, the flag is set back to true and play works again.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Prepare the player off the main thread, since prepare() blocks while loading the stream
        Executors.newSingleThreadExecutor().execute(new Runnable(){
            @Override
            public void run(){

                // Views may only be touched on the main thread, so showing the progress bar is
                // posted with runOnUiThread.
                runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //here is code to run in background
                // Audio attributes exist only from Lollipop onward. Older devices rely solely on
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build());

                }

                try {

                    // Guard against a null player before any setup calls are made on it.
                    if(mp!=null){
                        // Setting the data source with a context and a parsed URI lets the player
                        // stream the remote file; calling this twice on the same player would
                        // throw IllegalStateException, which is one reason it runs only once per
                        // activity instance.
                        mp.setDataSource(Door_Bell_02.this, Uri.parse(mpUrl));
                        // Stream type for devices below Lollipop; on newer devices the audio
                        // attributes set above already describe the output.
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until enough of the stream is buffered; the
                        // flag below is reached only if no exception is thrown.
                        mp.prepare();
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    // Every failure is only printed; mpPrepared then stays false, so the UI step
                    // that follows reports the error with a toast and the play actions do nothing.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after preparation either succeeds or fails, so the progress bar is always
                // hidden again.
                runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        myProgressBar.setVisibility(View.GONE);
                        // For example, with no network, prepare() throws IOException, the flag
                        // stays false, and this toast is shown once.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        });


        // The spinner offers the timer choices built by getCustomList, with CustomAdapter
        // supplying an icon for each label.
        customSpinner=findViewById(R.id.customIconSpinner);
        customList=getCustomList();

        CustomAdapter customAdapter=new CustomAdapter(this,customList);

        // The adapter and listener are set only when the spinner exists in the layout; later code
        // still calls setSelection on it directly.
        if(customSpinner != null)
        {
            customSpinner.setAdapter(customAdapter);
            // Selecting any position, including the initial position 0, goes through
            // onItemSelected; "Off" hides the time display.
            customSpinner.setOnItemSelectedListener(this);
        }


        // The checkbox state decides whether playback loops; its change listener only swaps the
        // loop icon.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
   //..................................................... passing the cards and icons to onClick method

        CardView playSoundCard=findViewById(R.id.playSoundCard);
        CardView PauseCard=findViewById(R.id.PauseCard);
        CardView StopCard=findViewById(R.id.StopCard);
        CardView ResetCard=findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon=findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon=findViewById(R.id.homeIcon);
        ImageView mediaNextIcon=findViewById(R.id.mediaNextIcon);
        ImageView previousIcon=findViewById(R.id.previousIcon);
        ImageView favoriteIcon=findViewById(R.id.favoriteIcon);

        // All four cards and five icons share the single onClick handler, which switches on the
        // view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);




        //..................................................Navigation View
        drawerlayout = findViewById(R.id.drawer_layout);
         // Drawer items are routed to onNavigationItemSelected below.
         NavigationView navView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Keeps the navigation view drawn above its sibling views so that it receives touches when
        // opened.
        navView.bringToFront();

        // Connects the toolbar's navigation button to the drawer, using the two string resources
        // for accessibility announcements.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        // Marks Home as the highlighted drawer entry when the screen opens.
        navView.setCheckedItem(R.id.nav_home);



    }

    /**
     * Builds the native banner request and attaches a listener; only onAdLoaded changes the UI,
     * and the other callbacks just log.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Door_Bell_02.this, this.getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignore any ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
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

        // load the Ad
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration on this ad before new views are bound to it, so
        // clicks are not tracked on two layouts.
        nativeBannerAd.unregisterView();
        // Inflate the ad view into its container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the returned root is the LinearLayout itself, which
        // is then added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the ad options view to the layout.
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The container is emptied first, so inflating again never stacks two ad-options views;
        // the new one is placed at index 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action, so the layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second press with the drawer closed leaves the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


//............................................... Drawer Menu

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Home and About both stop a playing clip and prepare it again asynchronously, so the
        // player is usable if the user comes back; they also cancel a running timer and reset the
        // spinner to "Off".
        switch (item.getItemId()) {

            case R.id.nav_home:
                startActivity(new Intent(Door_Bell_02.this, ActivityMain.class));

                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 triggers onItemSelected with "Off", which hides the
                    // time view and nulls the timer field.
                    customSpinner.setSelection(0);
                }
                break;

                case R.id.nav_share:
                // Shares a plain-text promotion message through the system chooser, so the user
                // picks the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage= "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + "\n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

                case R.id.nav_rate:
                    // Opens the store page through a market URI; on devices with no app for that
                    // scheme, ActivityNotFoundException is caught and a toast is shown instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                        startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                    }
                break;

                case R.id.nav_about:
                startActivity(new Intent(Door_Bell_02.this, AboutApp.class));
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;


        }
        // The drawer is closed after every item, and returning true marks the tapped item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }




    ///////////////////////////////////SPINNER DROPDOWN CODE//////////////////////////////////
    private ArrayList<CustomItem> getCustomList()
    {
        // Seven entries; position 0 must stay "Off" because several places reset the timer with
        // setSelection(0), and each label must match a string compared in onItemSelected.
        customList=new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));


        return customList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The selected CustomItem is read back from the adapter, and its label text, not the
        // position, decides which branch runs.
        CustomItem customItem =(CustomItem) parent.getSelectedItem();
        if (customItem.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the time display's space in the layout while no countdown is
            // running.
            LL_TimeView.setVisibility(View.INVISIBLE);

        }else {

            if (customItem.getSpinnerItemName().equals("15sec")) {


                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the first tick at full value: with about 15100 ms left,
                // toSeconds gives 15, so the display reads 00:15 instead of 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    // 15100 milliseconds input
                    // time and 1000 milliseconds
                    // (1 sec) tick
                    public void onTick(long millisUntilFinished) {
                        // Formats minutes and seconds as mm:ss; for example, 75000 ms left gives 1
                        // minute and 75 % 60 = 15 seconds, shown as 01:15.
                        String timeLeft = String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(timeLeft);
                    }

                    // When the task is over it resets the time
                    // text and plays the sound
                    public void onFinish() {

                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Plays only when preparation has succeeded; the checkbox then sets
                        // looping, so a checked box repeats the clip until Stop.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Resetting to "Off" re-enters onItemSelected, which hides the time view
                        // and nulls the timer field.
                        customSpinner.setSelection(0);
                    }
                }.start();

            }

            if (customItem.getSpinnerItemName().equals("30sec")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Same pattern as the 15-second branch; 30100 ms shows 00:30 on the first tick.
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    // 30100 milliseconds input
                    // time and 1000 milliseconds
                    // (1 sec) tick
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(timeLeft);
                    }

                    // When the task is over it resets the time
                    // text and plays the sound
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

            if (customItem.getSpinnerItemName().equals("1min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60 % 60 = 0, so the first tick reads
                // 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    // 60100 milliseconds input
                    // time and 1000 milliseconds
                    // (1 sec) tick
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(timeLeft);
                    }

                    // When the task is over it resets the time
                    // text and plays the sound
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

            if (customItem.getSpinnerItemName().equals("2min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms shows 02:00 on the first tick, by the same rounding-down arithmetic.
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    // 120100 milliseconds input
                    // time and 1000 milliseconds
                    // (1 sec) tick
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(timeLeft);
                    }

                    // When the task is over it resets the time
                    // text and plays the sound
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

            if (customItem.getSpinnerItemName().equals("5min")) {


                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms shows 05:00 on the first tick.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    // 300100 milliseconds input
                    // time and 1000 milliseconds
                    // (1 sec) tick
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(timeLeft);
                    }

                    // When the task is over it resets the time
                    // text and plays the sound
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

            if (customItem.getSpinnerItemName().equals("15min")) {

                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms shows 15:00 on the first tick; the minutes % 60 only starts to matter
                // for durations of an hour or more.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    // 900100 milliseconds input
                    // time and 1000 milliseconds
                    // (1 sec) tick
                    public void onTick(long millisUntilFinished) {
                        String timeLeft = String.format(
                                Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        );
                        timeView.setText(timeLeft);
                    }

                    // When the task is over it resets the time
                    // text and plays the sound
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

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    //..........................................Cards and Icons
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.playSoundCard:
                // Nothing happens while preparation is still running or has failed, because
                // start() is reached only when mpPrepared is true.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause is ignored unless the clip is actually playing, since pausing in other
                // states is not allowed for the player.
                if(mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:

                // Stop only resets the player when it is playing or paused mid-clip.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // After stop() the player must be prepared again; prepareAsync returns at
                    // once, and the prepared listener sets mpPrepared back to true, so play stays
                    // disabled until then.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also fires onCheckedChanged, which switches back to the
                    // non-repeat icon.
                    checkBox1.setChecked(false);

                }
                // The timer field is not nulled here; the setSelection(0) below does that through
                // the "Off" branch when the spinner was on another entry.
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current instance;
                // onDestroy then releases this player, and the new instance prepares a fresh one.
                startActivity(getIntent());
                finish();
                break;


            case R.id.favoriteIcon:
                startActivity(new Intent(Door_Bell_02.this, Favourites.class));
                break;

            case R.id.homeIcon:
                // Like the drawer's Home item, this stops and re-prepares a playing clip and
                // cancels the timer before opening the main screen.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Door_Bell_02.this, ActivityMain.class));
                break;

            case R.id.previousIcon:

                // Stops playback and the timer before opening Door_Bell_Main, so no sound or
                // countdown keeps running behind the new screen.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Door_Bell_02.this, Door_Bell_Main.class));
                break;


            case R.id.mediaPreviousIcon:

                // Same cleanup before moving to Door_Bell_01.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Door_Bell_02.this, Door_Bell_01.class));
                break;


            case R.id.mediaNextIcon:

                // Same cleanup before moving to Door_Bell_03.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }

                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Door_Bell_02.this, Door_Bell_03.class));
                break;

                default:
                    break;
                    
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox field rather than the isChecked parameter; this is equivalent because
        // checkBox1 is the only view registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }
    }

    @Override
    protected void onDestroy() {

        // The player is stopped only if it is playing; it is released below in any case.
        if(mp.isPlaying()){
            mp.stop();
        }



        if (myCountDownTimer != null) {

            // The countdown must be cancelled here, otherwise a pending onFinish could call
            // start() on a player released a few lines later.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();

        }


        // After release the player cannot be used again; this instance is being destroyed, so
        // nothing later touches it.
        mp.release();
        // Both ad objects are destroyed only if they were created, then the superclass finishes
        // destruction.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();

    }



}
