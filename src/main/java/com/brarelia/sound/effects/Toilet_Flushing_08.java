/*
 * Plays one sound clip streamed from a URL, with play, pause, stop and loop controls, a countdown
 * that starts playback when it runs out, two ad placements and a navigation drawer. onCreate
 * prepares the MediaPlayer on a single background thread and reports readiness through the
 * volatile mpPrepared flag. Every start() call checks mpPrepared first. The stop paths clear the
 * flag and call prepareAsync, and the OnPreparedListener sets it again. The spinner picks a timer
 * length, and each timer's onFinish resets the spinner to position 0. onDestroy cancels the timer
 * and releases the player and both ads.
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for drawer items, spinner selections, view clicks and checkbox
 * changes, so each handler below switches on the view or item that fired it.
 */
public class Toilet_Flushing_08 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,View.OnClickListener , CompoundButton.OnCheckedChangeListener
{
    private CheckBox checkBox1;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private com.facebook.ads.AdView adView;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    /**
     * Holds at most one live countdown: each spinner branch cancels and clears the old timer
     * before making a new one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Filled by getCustomList and passed to CustomAdapter, so spinner positions follow the order
     * of this list, with position 0 as "Off".
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private MediaPlayer mp;
    /**
     * Written by the background preparing thread and by the OnPreparedListener, and read on the UI
     * thread before every start(); volatile makes a write on one thread visible to the other.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private LinearLayout nativeAdView;


    private com.facebook.ads.NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private final String TAG = "Toilet_Flushing_08";



    //  the MP3 file is streamed each time this Activity is opened
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/toilet-flushing%2Ftoilet_flushing_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toilet_flushing_08);

        //  Meta Audience
        AudienceNetworkAds.initialize(this);
        // The ad unit ID comes from string resources, and the view is added to banner_container
        // before loadAd so it has a parent when the ad content arrives.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);                 //  Added banner in LinearLayout
        adContainer.addView(adView);
        adView.loadAd();

        // Loading is asynchronous; the native layout is filled only later, in inflateAd, when the
        // listener reports onAdLoaded.
        loadNativeBanner();

        myProgressBar=findViewById(R.id.myProgressBar);


        //  prepare the player off the UI thread
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        // The player and its prepared listener are set up on the UI thread before the task is
        // submitted. The listener matters mainly for later prepareAsync calls on the stop paths,
        // which are the only way mpPrepared goes back to true after a stop.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            @Override
            public void onPrepared(MediaPlayer player)
            {
                mpPrepared = true;
            }
        });
        // The single task runs once per onCreate, so the clip is streamed again each time the
        // activity is created, including after the Reset card restarts it.
        executorService.execute(new Runnable()
        {
            @Override
            public void run() {

                // View changes must run on the main thread, so the spinner is shown through
                // runOnUiThread before the blocking network prepare begins.
                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //  Background Thread


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    // AudioAttributes exist only from API 21; older devices rely on the stream
                    // type set below.
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                try {
                    if (mp != null){
                        mp.setDataSource(Toilet_Flushing_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks this background thread until the stream is ready, which
                        // keeps the UI responsive while the data loads.
                        mp.prepare();
                        // Setting the flag here covers the synchronous prepare; if any call above
                        // throws, control skips this line and the flag stays false.
                        mpPrepared = true;
                    }
                }

                catch (IllegalStateException e)
                {
                    // Each catch only prints the trace, so a failed data source or prepare shows
                    // up to the user only as the toast posted below.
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
                    e.printStackTrace();
                }


                // This always runs after the try block, so the progress bar is hidden on both
                // success and failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        myProgressBar.setVisibility(View.GONE);
                        // mpPrepared is false only if prepare did not finish, for example when the
                        // URL could not be reached, so this toast is the only visible error
                        // report.
                        if (!mpPrepared)
                        {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        });




        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList also assigns the field itself, so this assignment stores the same list
        // again.
        customList = getCustomList();     // timer options for the spinner

        // find views
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox handler only swaps the loop icon; looping is applied from the checkbox
        // state at the moment start() is called.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView  playSoundCard  =  findViewById(R.id.playSoundCard);
        CardView  pauseCard      =  findViewById(R.id.PauseCard);
        CardView  stopCard       =  findViewById(R.id.StopCard);
        CardView  ResetCard      =  findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon  = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon           = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon      = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon       = findViewById(R.id.previousIcon);

        ImageView favoriteIcon       = findViewById(R.id.favoriteIcon);


        //OnClicking function define
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);




        // Once the adapter is set, the spinner reports its initial position 0 ("Off") to
        // onItemSelected, which hides the timer row at startup.
        if (customSpinner != null)
        {
            CustomAdapter customAdapter = new CustomAdapter(Toilet_Flushing_08.this,customList);
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);		//it will work when ever we change something in spinner
        }






        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // home  hamburger icon in the left hand side
        navigationView.bringToFront();                      //  when someone will click on this icon
        // The toggle draws the hamburger icon in the toolbar and keeps it in step with the drawer
        // through the listener added next; syncState sets its initial open or closed look.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry whenever this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }


    private void loadNativeBanner()
    {
        // The placement ID comes from string resources; the field keeps the ad so onAdLoaded can
        // compare against it and onDestroy can destroy it.
        nativeBannerAd = new com.facebook.ads.NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener adListener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // The identity check ignores a callback for any ad other than the one held in the
                // field, so only the current ad is inflated.
                if (nativeBannerAd != null && nativeBannerAd == ad)
                {
                    inflateAd(nativeBannerAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // The listener is attached through the load config, so every callback above comes from
        // this single load request.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                           .withAdListener(adListener)
                           .build());

    }


    private void inflateAd(com.facebook.ads.NativeBannerAd nativeBannerAd)
    {
        // Clears any earlier binding of this ad before it is registered again at the end of this
        // method.
        nativeBannerAd.unregisterView();

        nativeAdLayout=findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(Toilet_Flushing_08.this);
        // Inflated with attachToRoot false so the cast to LinearLayout gets the inflated root, and
        // the view is then added to the container explicitly.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        com.facebook.ads.AdOptionsView adOptionsView = new com.facebook.ads.AdOptionsView(Toilet_Flushing_08.this, nativeBannerAd, nativeAdLayout);
        // Emptying the container first leaves exactly one options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle =  nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext =  nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel =  nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        com.facebook.ads.MediaView nativeAdIcon =  nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction =  nativeAdView.findViewById(R.id.native_ad_call_to_action);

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
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are passed as clickable; the icon is passed as
        // the media view the ad SDK fills.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIcon,clickableViews);
    }





    @Override
    public void onBackPressed() {
        // When the drawer is open, Back only closes it; otherwise the default handling finishes
        // the activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START))
        {
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else
        super.onBackPressed();
    }


    //when we click any Things
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item)
    {
        // Every branch falls through to the closeDrawer call below, and returning true marks the
        // tapped item as selected.
        switch (item.getItemId())
        {
            case R.id.nav_about:
                // The next activity is started first, and this one stays on the back stack, so its
                // player is stopped and re-prepared for when the user comes back.
                startActivity(new Intent(Toilet_Flushing_08.this,AboutApp.class));

                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    // After stop() the player must be prepared again before start(); mpPrepared
                    // stays false until the OnPreparedListener fires.
                    mp.prepareAsync();
                }
                // A pending timer is cancelled so it cannot start playback while another screen is
                // in front; the text and spinner are reset to match.
                if( myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                {
                    try{
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The market scheme opens the store app directly; without an app that
                        // handles it, startActivity throws and the toast is shown.
                        intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e){
                        Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

            case R.id.nav_home:
                startActivity(new Intent(Toilet_Flushing_08.this,ActivityMain.class));

                // Same stop, re-prepare and timer reset as the About branch, because ActivityMain
                // is opened on top without finishing this one.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if( myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
            {
                // The chooser lets the user pick any app that accepts plain text; subject and body
                // are fixed strings.
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download" );
                final String appLink = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_TEXT, appLink );
                startActivity(Intent.createChooser(intent, "Share with:"));
            }
            break;


            default:
                break;
        }

        // Runs for every item, including unknown ids from the default branch.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }



    // Builds the timer options shown in the spinner
    private ArrayList<CustomItem> getCustomList()
    {

        // The display names here must match the strings tested in onItemSelected exactly, or a
        // choice will start no timer.
        customList = new ArrayList<CustomItem>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off ));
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
        // The item is read back from the spinner rather than from position, so the branches below
        // depend on the names only.
        CustomItem customItem =(CustomItem) parent.getSelectedItem();  //it will return the selected Item and it will return custom Item

        // "Off" also arrives when a finished or cancelled timer resets the spinner to position 0,
        // so this branch is the common cleanup path.
        if (customItem.getSpinnerItemName().equals("Off"))
        {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            // hide time view
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (customItem.getSpinnerItemName().equals("15sec"))
        {
            // Cancel first so that switching from one duration to another never leaves two timers
            // running.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            // set time view
            LL_TimeView.setVisibility(View.VISIBLE);


            // The extra 100 ms makes the first tick show the full length: onTick runs first at
            // about 15100 ms, toSeconds gives 15 and the text reads 00:15 rather than 00:14.
            myCountDownTimer = new CountDownTimer(15100,1000)           // for 1000 miliseconds 1 second
            {
                // when time will reach to zero click play song,
                // reset the time text and
                // set default spinner selection to "Off"

                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Minutes and seconds come from the remaining milliseconds, each taken modulo
                    // 60; for example, 75000 ms gives 1 and 75 % 60 = 15, so the text is 01:15.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish()
                {
                    // On expiry the text is reset, the clip starts only if prepared, with looping
                    // taken from the checkbox, and the spinner is set back to position 0 so its
                    // selection returns to "Off".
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

                    //  set spinner default
                    customSpinner.setSelection(0);
                }

            };

            // Timer callbacks run on the thread that started the timer, here the UI thread, so
            // onTick and onFinish may touch views directly.
            myCountDownTimer.start();
        }



        if (customItem.getSpinnerItemName().equals("30sec"))
        {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            // set time view
            LL_TimeView.setVisibility(View.VISIBLE);


            // Same pattern as 15sec: 30100 ms makes the first tick read 00:30.
            myCountDownTimer = new CountDownTimer(30100,1000)           // for 1000 miliseconds 1 second
            {
                // when time will reach to zero click play song,
                // reset the time text and
                // set default spinner selection to "Off"

                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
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

                    //  set spinner default
                    customSpinner.setSelection(0);
                }

            };

            myCountDownTimer.start();
        }




        if (customItem.getSpinnerItemName().equals("1min"))
        {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            // set time view
            LL_TimeView.setVisibility(View.VISIBLE);


            // First tick at about 60100 ms: toMinutes gives 1, and toSeconds gives 60, which % 60
            // is 0, so the text reads 01:00.
            myCountDownTimer = new CountDownTimer(60100,1000)           // for 1000 miliseconds 1 second
            {
                // when time will reach to zero click play song,
                // reset the time text and
                // set default spinner selection to "Off"

                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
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

                    //  set spinner default
                    customSpinner.setSelection(0);
                }

            };

            myCountDownTimer.start();
        }



        if (customItem.getSpinnerItemName().equals("2min"))
        {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            // set time view
            LL_TimeView.setVisibility(View.VISIBLE);


            // 120100 ms first displays as 02:00, with minutes 2 and seconds 120 % 60 = 0.
            myCountDownTimer = new CountDownTimer(120100,1000)           // for 1000 miliseconds 1 second
            {
                // when time will reach to zero click play song,
                // reset the time text and
                // set default spinner selection to "Off"

                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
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

                    //  set spinner default
                    customSpinner.setSelection(0);
                }

            };

            myCountDownTimer.start();
        }


        if (customItem.getSpinnerItemName().equals("5min"))
        {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            // set time view
            LL_TimeView.setVisibility(View.VISIBLE);


            // 300100 ms first displays as 05:00.
            myCountDownTimer = new CountDownTimer(300100,1000)           // for 1000 miliseconds 1 second
            {
                // when time will reach to zero click play song,
                // reset the time text and
                // set default spinner selection to "Off"

                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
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

                    //  set spinner default
                    customSpinner.setSelection(0);
                }

            };

            myCountDownTimer.start();
        }



        if (customItem.getSpinnerItemName().equals("15min"))
        {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            // set time view
            LL_TimeView.setVisibility(View.VISIBLE);


            // 900100 ms first displays as 15:00; the % 60 on minutes has no effect at any length
            // in this list.
            myCountDownTimer = new CountDownTimer(900100,1000)           // for 1000 miliseconds 1 second
            {
                // when time will reach to zero click play song,
                // reset the time text and
                // set default spinner selection to "Off"

                @Override
                public void onTick(long millisUntilFinished)
                {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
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

                    //  set spinner default
                    customSpinner.setSelection(0);
                }

            };

            myCountDownTimer.start();
        }
    }




    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    @Override
    public void onClick(View v)
    {

        // Dispatches on the id of the clicked view; each view registered in onCreate has its own
        // case.
        switch (v.getId())
        {
            case R.id.playSoundCard:
            {
                // The checkbox state is read at the moment of the tap, so ticking loop during
                // playback only takes effect on the next start.
                int checkboxValue = checkBox1.isChecked()?1:0;

                // If the player is not prepared yet, for example during the first stream or after
                // a stop, the tap does nothing.
                if (mpPrepared && checkboxValue == 1)
                {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared)
                {
                    mp.start();
                    mp.setLooping(false);
                }
            }
            break;



            case R.id.PauseCard:
            {
                // Pause only applies while playing; a later tap on Play resumes from the paused
                // position, since start() continues a paused player.
                if (mp.isPlaying())
                    mp.pause();
            }
            break;



            case R.id.ResetCard:

                // Restarting with the same intent builds a fresh instance, so the clip is streamed
                // and prepared again while the old instance's onDestroy releases its player.
                startActivity(getIntent());
                finish();
                break;




            case R.id.StopCard:
            {
                // The second condition also catches a player that was paused part-way, where
                // isPlaying is false but the position is past 0.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))
                {
                    mp.stop();
                    // Cleared before prepareAsync so Play does nothing until the
                    // OnPreparedListener reports the player ready again.
                    mpPrepared = false;
                    mp.prepareAsync();             // for the next play
                    // Looping and the checkbox are reset only when something was playing or paused
                    // mid-clip. An idle player keeps its loop setting.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending timer so the clip cannot start later on its own.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
            }
            break;


            case R.id.favoriteIcon:
                Intent favoriteAc=new Intent(Toilet_Flushing_08.this , Favourites.class);
                // Favourites is opened without stopping playback or the timer, unlike the other
                // navigation icons.
                startActivity(favoriteAc);
                break;





            case R.id.homeIcon:

                // Stop and re-prepare only if playing; a paused clip keeps its prepared state
                // here.
                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();             // for the next play
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent home=new Intent(Toilet_Flushing_08.this , ActivityMain.class);
                startActivity(home);
                break;




            case R.id.mediaNextIcon:

                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();             // for the next play
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // This activity is not finished, so it stays on the back stack with its player
                // re-prepared.
                Intent mediaNext=new Intent(Toilet_Flushing_08.this , Toilet_Flushing_01.class);
                startActivity(mediaNext);
                break;




            case R.id.mediaPreviousIcon:

                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();             // for the next play
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Same cleanup as the other navigation icons before opening Toilet_Flushing_07.
                Intent mediaPrevious=new Intent(Toilet_Flushing_08.this , Toilet_Flushing_07.class);
                startActivity(mediaPrevious);
                break;




            case R.id.previousIcon:

                if (mp.isPlaying())
                {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();             // for the next play
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Opens Toilet_Flushing_Main after the same stop and timer reset.
                Intent previousAc=new Intent(Toilet_Flushing_08.this , Toilet_Flushing_Main.class);
                startActivity(previousAc);
                break;
        }

    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Reads the checkbox field rather than isChecked, which gives the same result since only
        // checkBox1 registers this listener.
        if (checkBox1.isChecked())
        {
            // replace loop image by loop_1
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }
        else
        {
            // replace loop_1 image by loop
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }



    @Override
    protected void onDestroy()
    {
        // stop() applies only while playing; release() below frees the player in every state.
        if (mp.isPlaying()){
            mp.stop();
        }
        // Cancelled so that onFinish cannot call start() on the released player.
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again; a new instance of this activity creates
        // its own in onCreate.
        mp.release();
        if (adView != null)
        {
            adView.destroy();
        }
        if (nativeBannerAd != null)
        {
            nativeBannerAd.destroy();
        }
        // The super call comes last, after the player and both ads are destroyed.
        super.onDestroy();
    }

}
