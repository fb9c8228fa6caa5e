/*
 * Plays one bundled sneeze sound on a screen with play, pause, stop, reset and loop controls, plus
 * a spinner that delays playback by a chosen countdown. onCreate loads the MediaPlayer on a
 * background thread and sets the shared volatile flag mpPrepared, which the Play button and every
 * countdown finish check before starting. Stop and navigation paths clear that flag and call
 * prepareAsync, whose listener sets it again. Choosing a spinner entry replaces myCountDownTimer;
 * when it finishes it plays the sound, honouring the loop checkbox, and selects 'Off' again, which
 * clears the timer. Navigation clicks mostly stop playback and cancel the timer before opening
 * another screen, and onDestroy releases the player and both ads loaded at start.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selections, all button clicks and the loop
 * checkbox, so each callback below tells sources apart by view id, menu item id or spinner label.
 */
public class Man_Sneeze_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Written by the loader thread and read on the UI thread, hence volatile; it is null until
     * that background task assigns it, so handlers that touch it directly test for null, while
     * play paths rely on mpPrepared, which only becomes true after assignment.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while start() may be called: set after creation and by the prepared listener,
     * cleared just before each stop()/prepareAsync() pair so Play is ignored until re-preparation
     * finishes.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;

    private DrawerLayout drawerlayout;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * At most one countdown is kept: every spinner branch cancels and nulls the previous one
     * before starting its own, while Stop and navigation cancel it and leave nulling to the 'Off'
     * branch reached through setSelection(0).
     */
    private CountDownTimer myCountDownTimer;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;

    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/man-sneeze%2Fman_sneeze_1.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private AdView adView;

    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private  NativeAdLayout nativeAdLayout;

    private final String TAG="Man_Sneeze_01";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.man_sneeze_01);


        // The ad SDK is initialized before the banner and native ad objects are created below.
        AudienceNetworkAds.initialize(this);
        // The banner is built in code at the 50 dp banner height and added to banner_container
        // before it starts loading.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        loadNativeBanner();
        myProgressBar = findViewById(R.id.myProgressBar);
        // Load the sound off the UI thread, showing the progress bar meanwhile
        Executor executor = Executors.newSingleThreadExecutor();
        // MediaPlayer.create decodes the raw resource synchronously, so it runs on a single
        // background thread; the progress bar is shown and hidden through runOnUiThread because
        // views may only be touched on the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {


                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {

                           myProgressBar.setVisibility(View.VISIBLE);

                       }
                   });
                mp = MediaPlayer.create(getApplicationContext(), R.raw.man_sneeze_1);
                // This listener fires after the later prepareAsync() calls made by Stop and
                // navigation, restoring mpPrepared so Play works again.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // MediaPlayer.create returns a player that is already prepared, so the listener
                // does not fire for this first preparation and the flag is set directly.
                mpPrepared = true;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });

            }
        });

        //**--------------------------- Spinner Logic ---------------------------**//

        customSpinner =findViewById(R.id.customIconSpinner);
        // Fills the spinner with timer choices; the adapter draws each entry from its label and
        // icon.
        customList=getCustomList();
        CustomAdapter customAdapter=new CustomAdapter(this,customList);
        if (customSpinner!=null){customSpinner.setAdapter(customAdapter);

            // Selections go to onItemSelected, which starts or clears the countdown.
            customSpinner.setOnItemSelectedListener(this);

        }

        checkBox1=findViewById(R.id.checkBox1);
        // Only checkBox1 is registered with this listener, so onCheckedChanged needs no source
        // check.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop=findViewById(R.id.ic_loop);
        LL_TimeView=findViewById(R.id.LL_TimeView);
        timeView=findViewById(R.id.timeView);
        CardView playSoundCard=findViewById(R.id.playSoundCard);
        CardView PauseCard=findViewById(R.id.PauseCard);
        CardView StopCard=findViewById(R.id.StopCard);
        CardView ResetCard=findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon=findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon=findViewById(R.id.homeIcon);
        ImageView mediaNextIcon=findViewById(R.id.mediaNextIcon);
        ImageView previousIcon=findViewById(R.id.previousIcon);
        ImageView favoriteIcon=findViewById(R.id.favoriteIcon);
        // All nine click targets share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        //**-------------------------- Navigation Drawer Logic ------------------------**//

        drawerlayout=findViewById(R.id.drawer_layout);
        NavigationView navigationView=findViewById(R.id.nav_view);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raised to the top of the drawer layout's children so the navigation panel draws and
        // takes touches above the content.
        navigationView.bringToFront();
        // The toggle links the toolbar's navigation icon to the drawer; syncState sets that icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this,drawerlayout,toolbar
                ,R.string.navigation_drawer_open,R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);


    }

    /**
     * Creates a native banner ad for the configured placement id and requests it asynchronously;
     * only onAdLoaded leads to display, through inflateAd, while the other callbacks just log.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Man_Sneeze_01.this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Only inflate the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for a destroyed or replaced ad stops here, so only the ad held in
                    // nativeBannerAd is inflated.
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }
    /**
     * Builds the native banner view from native_banner_ad_layout, fills it with the loaded ad's
     * text and registers it so the SDK can track impressions and clicks; it runs from onAdLoaded,
     * after the ad's assets are available.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();


        nativeAdLayout=findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(Man_Sneeze_01.this);


        // attachToRoot is false so inflate returns the LinearLayout itself, which is then added
        // explicitly; with true it would return the container instead.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Man_Sneeze_01.this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the AdChoices container holds exactly one options view, placed at index
        // 0.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately as the ad's icon.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it fall through to
        // the default behaviour of leaving the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);

        }else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Home and About stop playback and cancel the countdown before opening the next screen,
        // because this activity is not finished and would keep playing behind it; Rate and Share
        // only launch outside intents.
        switch (menuItem.getItemId()){
            case R.id.nav_home:
                Intent homeIntent=new Intent(this,ActivityMain.class);
                startActivity(homeIntent);
                // stop() leaves the started state; prepareAsync() returns the player to prepared
                // so Play works when the user comes back, with mpPrepared false until the prepared
                // listener fires.
                if (mp != null && mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {

                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting 'Off' runs its branch in onItemSelected, which nulls the timer and
                    // hides the countdown row.
                    customSpinner.setSelection(0);

                }
               break;
            case R.id.nav_about:
                Intent aboutIntent=new Intent(this,AboutApp.class);
                startActivity(aboutIntent);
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
            case R.id.nav_rate:

                // ACTION_VIEW on a market URI needs a store app; without one startActivity throws
                // ActivityNotFoundException, which is shown as a short toast instead.
                try {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +" https://play.google.com/store/apps/details?id=com.brarelia.sound.effects" ;

                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // Every item closes the drawer and returns true so the item is shown as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }



    //**-------------------------- Spinner Logic ------------------------**//

    private ArrayList<CustomItem> getCustomList() {
        // Rebuilds the list on each call. The labels double as keys: onItemSelected compares them
        // by exact string, and position 0, 'Off', is the entry that setSelection(0) returns to.
        customList=new ArrayList<>();

        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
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


        // The item is read from the spinner's current selection, and each branch below is chosen
        // by comparing its label with the strings from getCustomList, so a label changed in one
        // place must change in the other.
        CustomItem clickedItem=(CustomItem)parent.getSelectedItem();

        if (clickedItem.getSpinnerItemName().equals("Off")){


            // 'Off' cancels and drops any running countdown and hides the time row, but does not
            // stop a sound that is already playing.
            if (myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItem.getSpinnerItemName().equals("15sec")) {

            if (myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms keeps the first tick above 15000 ms: toSeconds truncates, so 15100
            // ms shows 00:15, whereas 14999 ms would show 00:14. Ticks then come every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds each wrap at 60 and are zero-padded; for example 75000
                    // ms gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);


                }
                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // When the countdown ends it plays only if the player is prepared, looping
                    // when the checkbox is ticked and playing once otherwise.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to 'Off' runs that branch, which nulls this finished timer and
                    // hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // Same as the 15-second branch with 30100 ms, so the display starts at 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {


                            @Override
                            public void onTick(long millisUntilFinished) {
                                String time = String.format(Locale.getDefault(), "%02d:%02d",
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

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
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms truncates to 60 seconds, which the formatter shows as 01:00 (1 minute, 60 %
            // 60 = 0 seconds).
            myCountDownTimer = new CountDownTimer(60100, 1000) {


                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);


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
            }.start();

        }
        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms starts the display at 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {


                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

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
            }.start();
        }
        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms starts the display at 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {


                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);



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
            }.start();

        }
        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes, shown as 15:00; the % 60 on minutes would only matter
            // for durations of an hour or more, and none are listed.
            myCountDownTimer = new CountDownTimer(900100, 1000) {


                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);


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
            }.start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //**-------------------------- Buttons Methods ------------------------**//


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every screen-changing target except the favourites
        // icon first stops playback and cancels the countdown.
        switch (v.getId()){
            case R.id.playSoundCard:

                // Play is ignored until mpPrepared is true. After Pause, start() resumes from the
                // paused position, and setLooping applies to the playback just started.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }



                break;
            case R.id.PauseCard:

                // Pause only acts on a playing player; mpPrepared stays true so Play resumes from
                // the same spot.
                if (mp != null && mp.isPlaying()){
                    mp.pause();
                }

                break;
            case R.id.StopCard:

                // Stop acts when the sound is playing or paused part way (prepared with a position
                // above zero), leaving a never-started player alone; afterwards it re-prepares
                // asynchronously, turns looping off and unticks the loop box, which resets the
                // loop icon through onCheckedChanged.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);

                }
                // The countdown is cancelled and the spinner returned to 'Off' even when no sound
                // was playing.
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }


                break;
            case R.id.ResetCard:

                // Relaunching with the same intent and finishing this instance gives a fresh
                // screen: onDestroy releases the player and ads, and the new onCreate loads them
                // again.
                startActivity(getIntent());
                finish();



                break;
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

                // Opens Man_Sneeze_12; this activity is not finished, so it stays on the back
                // stack.
                Intent mediaPreviousIntent=new Intent(this,Man_Sneeze_12.class);
                startActivity(mediaPreviousIntent);



                break;
            case R.id.previousIcon:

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
                // Opens Man_Sneeze_Main after the same stop and cancel steps.
                Intent previousIntent=new Intent(this,Man_Sneeze_Main.class);
                startActivity(previousIntent);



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
                // Opens Man_Sneeze_02 after the same stop and cancel steps.
                Intent mediaNextIntent=new Intent(this,Man_Sneeze_02.class);
                startActivity(mediaNextIntent);


                break;
            case R.id.homeIcon:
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

                // Same target as the drawer's home item, reached after the same stop and cancel
                // steps.
                Intent homeIntent=new Intent(this,ActivityMain.class);
                startActivity(homeIntent);

                break;
            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or the countdown, so a running sound
                // or timer continues behind it.
                Intent favouritesIntent=new Intent(this,Favourites.class);
                startActivity(favouritesIntent);

                break;
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads checkBox1 directly instead of isChecked, which is equivalent because only
        // checkBox1 has this listener. The icon only shows the loop state; looping itself is
        // applied by setLooping when playback starts.
        if (checkBox1.isChecked()){

            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);

        }else {

            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }



    @Override
    protected void onDestroy() {

        // Teardown order: stop playback, cancel the countdown so its onFinish cannot call start()
        // on a released player, release the player, then destroy both ads before super.onDestroy.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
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
