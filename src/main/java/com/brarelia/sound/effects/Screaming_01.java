/*
 * Plays a bundled audio clip on a screen that also offers a delayed-start timer, a loop toggle,
 * links to neighbouring sound screens, and a banner and a native banner ad. onCreate requests both
 * ads, creates the MediaPlayer on a background thread, and registers this activity as the listener
 * for the cards, icons, spinner, checkbox and drawer. The player is shared between that loader
 * thread and the UI thread through the volatile mp and mpPrepared fields, and mpPrepared gates
 * every start call. Picking a delay starts a CountDownTimer whose onFinish plays the clip and then
 * selects the spinner's first item, which runs onItemSelected again to clear the timer. Navigating
 * away stops and re-prepares the player, and onDestroy releases it together with both ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for navigation items, spinner selection, view clicks and checkbox
 * changes, so each callback below has to tell its sources apart by view or item id.
 */
public class Screaming_01 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener , CompoundButton.OnCheckedChangeListener {
    private AdView adView;
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private ProgressBar myProgressBar;
    /**
     * Stays null until the background loader assigns it, so every UI path that may run early
     * either checks for null or waits for mpPrepared.
     */
    private volatile MediaPlayer mp;
    /**
     * True only while mp can accept start(): set after creation, cleared right before each stop(),
     * and set again by the prepared listener once prepareAsync completes.
     */
    private volatile boolean mpPrepared;
    /**
     * Holds the one active delay timer. Each new spinner choice cancels the previous timer first,
     * so two timers never run at once.
     */
    private CountDownTimer myCountDownTimer;
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/sound-bucket.example/o/screaming%2Fscreaming_1.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private final String TAG = "Screaming_01";

    /**
     * Builds the whole screen. The player is created off the UI thread, so the play card does
     * nothing until mpPrepared becomes true, and the progress bar stays visible for that time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screaming_01);

        // The ad SDK is initialized before any AdView or NativeBannerAd is built from this
        // context.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);
        // A fresh single-thread executor runs the load once. The two runOnUiThread calls are
        // needed because views may only be touched on the main thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //show progress bar when loading data
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                //load data
                mp = MediaPlayer.create(getApplicationContext(),R.raw.screaming_1);
                // MediaPlayer.create returns a player that is already prepared, so this listener
                // does not fire for the first load. It fires only after the prepareAsync calls
                // made when playback is stopped, and it re-enables the play paths at that point.
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mpPrepared = true;
                    }
                });
                // Set directly because create already prepared the player. Writing the volatile
                // flag after mp is assigned lets the UI thread see a non-null mp whenever it sees
                // the flag as true.
                mpPrepared = true;
                // hidden progress bar when done
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        //findviewbyid
        customSpinner = findViewById(R.id.customIconSpinner);


        //tao array list cho Spinner
        customList = getCustomList(); // get array list

        // The adapter and onItemSelected both read the same customList, so an item's position and
        // its label always match.
        CustomAdapter customAdapter = new CustomAdapter(this,customList);
        // Without a spinner in the layout there is no timer feature, because onItemSelected is
        // only ever called from this spinner.
        if(customSpinner!=null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        // The checkbox only records the loop choice and updates its icon. Looping is applied when
        // playback next starts, from the play card or a finished timer.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //cardview
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        // ImageView
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon= findViewById(R.id.previousIcon);
        ImageView favoriteIcon= findViewById(R.id.favoriteIcon);

        //onClick MeDia
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //drawer-nav
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // In setSupportActionBar this will manage the onClick functionalities of the icon


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Moves the navigation view to the top of the drawer layout's z-order so it draws and
        // takes touches above the screen content.
        navigationView.bringToFront();
        // here "this" is the Context
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close );
        // The toggle listens to drawer slides to animate the toolbar icon, and syncState matches
        // the icon to the drawer's current open or closed state.
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the selected drawer entry when this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Starts an asynchronous native banner request. Nothing is shown until onAdLoaded calls
     * inflateAd with the same ad object that this method stored in the field.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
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
                // Ignores callbacks for any ad object other than the one now held in the field, so
                // a stale or replaced request cannot fill the container.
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
// load config
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Fills the native banner container from the loaded ad's metadata. Each call inflates a new
     * row and appends it to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // The row is inflated with attachToRoot false so its layout params come from the
        // container, and then it is added explicitly.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad-options view is put at index 0 of an emptied container, so only one options
        // control is shown.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView adTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView adSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(nativeBannerAd.getAdvertiserName());
        adSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the button are passed as clickable views. The rest of the row shows
        // content but does not forward taps to the ad.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }


    //drawer
    @Override
    public void onBackPressed() {
        // A back press with the drawer open only closes it. The activity is left only when the
        // drawer is already closed.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }

    }


    //drawer
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Leaving by about or home halts playback and clears any pending timer first. Share and
        // rate leave both running.
        switch(item.getItemId()){
            case R.id.nav_about:
                startActivity(new Intent(Screaming_01.this,AboutApp.class));
                // After stop() a MediaPlayer cannot start again until it is prepared.
                // prepareAsync() returns it to the prepared state, so the play button works when
                // the user comes back to this screen. The same stop-then-prepare pair appears
                // wherever playback is halted, except onDestroy, which releases the player.
                if(mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Resetting the selection to the first item runs onItemSelected's "Off" branch,
                // which nulls the timer field and hides the countdown row.
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_home:
                startActivity(new Intent(Screaming_01.this,ActivityMain.class));
                if(mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // createChooser makes the system show its app picker each time instead of reusing a
            // default share target.
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent,"Share with:"));
                break;
            // The market URI needs a store app to handle it. When no activity matches,
            // startActivity throws ActivityNotFoundException and the user gets a toast instead of
            // a crash.
            case R.id.nav_rate:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;

        }
        // Runs for every item, including ids with no case, so the drawer always closes and the
        // selection is always reported as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // custom item name+image for spinner
    private ArrayList<CustomItem> getCustomList() {
        // Labels must match exactly the strings compared in onItemSelected, and "Off" must stay
        // first, because every reset path calls setSelection(0) to mean "no timer".
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off",R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec",R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min",R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min",R.drawable.ic_round_timer));

        return customList;
    }

    //Clear time based on value of spinner
    //spinner


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Also runs when the spinner is first laid out with item 0, so the screen starts with the
        // countdown row hidden. The branches match on the label text, not the position.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        // Cancelling and nulling here is also the clean-up path after a timer finishes, since
        // onFinish selects item 0.
        if(customItem.getSpinnerItemName().equals("Off")){
            if(myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE); // vô hiệu update time
        }
        else{
            // Each duration branch cancels any running timer before starting its own, so switching
            // from 1min to 15sec replaces the countdown rather than adding one.
            if(customItem.getSpinnerItemName().equals("15sec")){
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms makes the first tick read a full value. The first tick arrives
                // with a little under 15100 ms left, toSeconds truncates that to 15, and the
                // display shows 00:15. With exactly 15000 the value would truncate to 14 and show
                // 00:14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds come from the same remaining time. For 61000 ms,
                        // toMinutes is 1 and toSeconds % 60 is 1, giving 01:01.
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {

                        // set lại giá trị mặc định
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Reads the checkbox at the moment the timer ends, so changing the loop
                        // choice during the countdown still counts. If the player is being
                        // re-prepared, the timer ends silently.
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Sends the spinner back to "Off", which runs onItemSelected to null this
                        // timer and hide the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();

            }
            // Same flow as 15sec. A start of 30100 ms shows 00:30 on the first tick.
            if(customItem.getSpinnerItemName().equals("30sec")){
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {

                        // set lại giá trị mặc định
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            // Same flow with 60100 ms. toMinutes gives 1 and seconds % 60 gives 0, so the display
            // starts at 01:00.
            if(customItem.getSpinnerItemName().equals("1min")){
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {

                        // set lại giá trị mặc định
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();

            }
            // Same flow with 120100 ms, which starts the display at 02:00.
            if(customItem.getSpinnerItemName().equals("2min")){
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {

                        // set lại giá trị mặc định
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            // Same flow with 300100 ms, which starts the display at 05:00.
            if(customItem.getSpinnerItemName().equals("5min")){
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {

                        // set lại giá trị mặc định
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
                            mp.start();
                            mp.setLooping(false);
                        }
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            // Same flow with 900100 ms, which starts the display at 15:00.
            if(customItem.getSpinnerItemName().equals("15min")){
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @SuppressLint("DefaultLocale")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {

                        // set lại giá trị mặc định
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }
                        else if (mpPrepared){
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
     * Nothing to do here, so any timer already running keeps running.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Each case handles one of the nine views registered in onCreate. The navigation cases stop
     * the sound before opening the next screen so the old clip does not keep playing underneath
     * it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.playSoundCard:
                // start() resumes from the paused position when the player was paused, and plays
                // from the beginning after a completed or re-prepared clip. The loop flag is set
                // on every start from the checkbox's current state.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // pause keeps the player prepared and leaves mpPrepared true, so the play card
                // resumes from the same position.
                if(mp != null && mp.isPlaying()){
                    mp.pause();
                }
                break;
            // Stop also clears the loop choice, but only when something was playing or paused
            // mid-clip. A stop pressed while idle still resets any pending timer.
            case R.id.StopCard:
                // A prepared player with a position above zero has been paused mid-clip, so the
                // stop path also applies to paused audio and not only to audio that is playing.
                if(mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping is cleared together with the checkbox, so the icon and the player
                    // agree after a stop.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen from its own intent and finishes the current instance,
                // whose onDestroy then releases the player and both ads.
                startActivity(getIntent());
                finish();
                break;
            // The home, previous, next and list-screen icons share one pattern: halt playback,
            // clear the timer, then start the target activity.
            case R.id.homeIcon:
                if(mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // This activity is not finished here, so it stays on the back stack with its
                // player re-prepared.
                startActivity(new Intent(Screaming_01.this,ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if(mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_01.this,Screaming_11.class));
                break;
            case R.id.mediaNextIcon:
                if(mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_01.this,Screaming_02.class));
                break;
            case R.id.previousIcon:
                if(mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Screaming_01.this,Screaming_Main.class));
                break;
            // Unlike the other navigation targets, opening favourites leaves playback and any
            // pending timer running.
            case R.id.favoriteIcon:
                startActivity(new Intent(Screaming_01.this,Favourites.class));
                break;

        }
    }



    /**
     * Only swaps the loop icon. The player's looping flag changes on the next start, not while a
     * clip is already playing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    /**
     * Tears down in dependency order: stop the sound, cancel the timer so onFinish cannot touch
     * the player later, release the player, destroy both ads, and only then call the superclass.
     */
    @Override
    protected void onDestroy() {
        if(mp != null && mp.isPlaying()){ //then stop it
            mp.stop(); // stop the current sound
        }
        if (myCountDownTimer !=null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Runs whether or not the clip was playing, so a paused or idle player is still released.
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
