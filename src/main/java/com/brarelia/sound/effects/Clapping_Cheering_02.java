/*
 * Plays one remote sound clip on a screen with play, pause and stop controls, a loop checkbox and
 * a countdown spinner that delays playback, plus a navigation drawer, arrows to neighbouring clips
 * and two ad slots. onCreate prepares a single MediaPlayer on a worker thread and wires every
 * control to this activity, which implements the click, spinner, checkbox and drawer listeners
 * itself. Every path that plays sound shares mp and mpPrepared: each start() is gated on
 * mpPrepared, which the background prepare() or the prepared listener sets true, and which is set
 * false before every stop-then-prepareAsync cycle. A countdown held in myCountDownTimer starts
 * playback when it finishes and then resets the spinner to "Off", which cancels and clears it.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selections, clicks and the loop checkbox, so
 * each callback below dispatches by item, name or view id.
 */
public class Clapping_Cheering_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    private CheckBox checkBox1;
    /**
     * The one player for the whole activity: it is prepared once on the worker thread, re-prepared
     * asynchronously after each stop, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Gates every start() call; it is volatile because the worker thread and the prepared callback
     * write it while the click and timer handlers on the main thread read it.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote address of the clip, parsed into a Uri and given to the player as its data source, so
     * playback needs network access to it.
     */
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/clapping%2Fclapping_cheering_2.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    /**
     * At most one countdown runs at a time, because each spinner branch cancels and clears the
     * previous timer before assigning a new one; it stays null while "Off" is selected.
     */
    private CountDownTimer myCountDownTimer;
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    private LinearLayout LL_TimeView;

    private com.facebook.ads.AdView adView;

    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private final String TAG=Clapping_Cheering_02.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clapping_cheering_02);

        // The ad SDK is initialized before any ad object is created, and the banner is added to
        // its container before loadAd so the loaded creative has a place to show.
        AudienceNetworkAds.initialize(this);
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();
        myProgressBar = findViewById(R.id.myProgressBar);
        // The listener matters after prepareAsync() in the stop and navigation paths: it sets the
        // flag back to true once the re-prepare completes, so the play card and timers work again.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The executor runs a single task: show the progress bar, block in prepare(), then hide
        // the bar. Each view change is posted back through runOnUiThread because views may only be
        // touched on the main thread.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //background thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // code on the main (UI) thread
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });


                // The player is prepared on a background thread because prepare() blocks while
                // the remote file is fetched. Until it finishes, the click and timer handlers do
                // not start it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and up the player is tagged as media music playback, and this
                    // happens before the data source is set.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }
                try {
                    if(mp!=null) {
                        mp.setDataSource(Clapping_Cheering_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This is a synchronous prepare, so once it returns without an exception
                        // the first start() can play at once. If it throws, the player is left
                        // unprepared and later start() calls are skipped.
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

                //UI Thread work here
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // The flag is read only after prepare() has returned or thrown, so a false
                        // value here means loading failed, and this toast is the only notice the
                        // user gets.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner=findViewById(R.id.customIconSpinner);
        customList=getCustomList();
        CustomAdapter customAdapter=new CustomAdapter(this,customList);
        // The adapter and the selection listener are attached only when the spinner view is found
        // in the layout.
        if (customSpinner!=null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1=findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; looping itself is applied at each
        // start() from the checkbox state.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop=findViewById(R.id.ic_loop);
        LL_TimeView=findViewById(R.id.LL_TimeView);
        timeView=findViewById(R.id.timeView);
        CardView play = findViewById(R.id.playSoundCard);
        CardView pause = findViewById(R.id.PauseCard);
        CardView stop = findViewById(R.id.StopCard);
        CardView reset = findViewById(R.id.ResetCard);

        ImageView mediaPrevious = findViewById(R.id.mediaPreviousIcon);
        ImageView home = findViewById(R.id.homeIcon);
        ImageView mediaNext = findViewById(R.id.mediaNextIcon);
        ImageView backward = findViewById(R.id.previousIcon);
        ImageView favorite = findViewById(R.id.favoriteIcon);
        play.setOnClickListener(this);
        pause.setOnClickListener(this);
        stop.setOnClickListener(this);
        reset.setOnClickListener(this);
        backward.setOnClickListener(this);
        favorite.setOnClickListener(this);
        home.setOnClickListener(this);
        mediaPrevious.setOnClickListener(this);
        mediaNext.setOnClickListener(this);

        //Navigation Drawer Start//
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match whether the drawer is currently open or closed.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the highlighted drawer item on this screen.
        navigationView.setCheckedItem(R.id.nav_home);
        //Navigation Drawer End//
    }
    /**
     * Creates the native banner and requests it. Only onAdLoaded leads to visible views, through
     * inflateAd; the other callbacks just log.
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
                // Ignores a callback for any ad other than the one currently held in the field, so
                // a stale request never inflates views.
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

        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Builds the native banner view from the ad's metadata and registers it for clicks; it runs on
     * each load callback and adds a new child to the container each time.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Audience Network ad to the native banner ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so layout params come from the container while the view
        // is added explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is cleared first, so only one options view sits at index 0.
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
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to taps, and the media view is
        // passed as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The home and about entries both stop a playing clip and cancel any countdown before the
        // new screen shows. This activity is not finished, so the player stays alive until
        // onDestroy.
        switch (item.getItemId()) {
            case R.id.nav_home:

                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                //Stop media on home icon click from navigation drawer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 makes the spinner report "Off", whose branch hides the
                    // time row and clears the timer field.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                Intent intent= new Intent(Intent.ACTION_VIEW);
                // If no app handles the market scheme, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                }
                catch (android.content.ActivityNotFoundException anfe)
                {
                    Toast.makeText(this,"Google Play Store not found!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String shareTitle="Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:" + "\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends."+ " \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                myIntent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
                myIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts plain text; the subject and
                // the body travel in the standard extras.
                startActivity(Intent.createChooser(myIntent, "Share with:"));
                break;
            case R.id.nav_about:
                Intent aboutApp = new Intent(this, AboutApp.class);
                startActivity(aboutApp);
                //Stop media on about icon click from navigation drawer
                if (mp.isPlaying()) {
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
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }


    //Spinner code ****************************
    private ArrayList<CustomItem> getCustomList(){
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Dispatches on the selected row's name rather than its position. The if blocks are
        // independent and at most one matches, so a name that matches none leaves the timer
        // untouched.
        CustomItem item=(CustomItem) adapterView.getSelectedItem();
        // Cancels and clears any running countdown and hides the time row, without touching
        // playback.
        if(item.getSpinnerItemName().equals("Off")) {
            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if(item.getSpinnerItemName().equals("15sec")) {
            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Each duration carries an extra 100 ms. The first tick fires right after start with
            // just under the total left, so 15100 keeps it at 15 seconds and shows 00:15 rather
            // than 00:14; later ticks come every 1000 ms.
            myCountDownTimer= new CountDownTimer(15100, 1000) {

                public void onTick(long millisUntilFinished) {

                    // Whole minutes mod 60 and whole seconds mod 60 give mm:ss. For example, 75000
                    // ms left is 1 minute and 75 mod 60 = 15 seconds, shown as 01:15.
                    String hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
                }

                // Restores the default time text and plays only if the player is prepared, with
                // looping taken from the checkbox at that moment; otherwise the countdown ends
                // silently. It then selects "Off", which hides the time row and clears the timer
                // field.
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

        if(item.getSpinnerItemName().equals("30sec")) {
            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15-second branch; 30100 ms makes the first tick show 00:30.
            myCountDownTimer=  new CountDownTimer(30100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);

                }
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

        if(item.getSpinnerItemName().equals("1min")){
            if(myCountDownTimer!=null)
            {myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives a first tick of 60 seconds, which is 1 minute and 0 seconds, shown as
            // 01:00.
            myCountDownTimer=  new CountDownTimer(60100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);

                }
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

        if(item.getSpinnerItemName().equals("2min")) {
            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives a first tick of 120 seconds, which is 2 minutes and 0 seconds, shown
            // as 02:00.
            myCountDownTimer=  new CountDownTimer(120100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);

                }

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

        if(item.getSpinnerItemName().equals("5min")) {
            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives a first tick of 300 seconds, which is 5 minutes and 0 seconds, shown
            // as 05:00.
            myCountDownTimer=  new CountDownTimer(300100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);
            }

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

        if(item.getSpinnerItemName().equals("15min")) {
            if(myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 900 seconds, which is 15 minutes and 0 seconds, shown as 15:00; the
            // minutes modulo only wraps for countdowns of an hour or more.
            myCountDownTimer=  new CountDownTimer(900100, 1000) {

                public void onTick(long millisUntilFinished) {

                    String hms = String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(hms);

                }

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

    /**
     * Nothing is done, so any running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id over the four control cards and five icons registered in onCreate.
        switch (view.getId()) {

            case R.id.playSoundCard:
                // Looping is reapplied from the checkbox on every start, and a tap before the
                // player is prepared does nothing. After a pause, start() resumes from the paused
                // position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause acts only while playing and leaves the flag true, so the play card can
                // resume.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second test catches a paused clip, which isPlaying reports as false but
                // whose position is past zero. Stop and prepareAsync rearm the player and looping
                // is cleared; unchecking the box fires onCheckedChanged, which resets the loop
                // icon.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The countdown is cancelled and the spinner set back to "Off" even when no sound
                // was playing.
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one. Its
                // onDestroy releases the player, and the new instance loads and prepares the clip
                // again from scratch.
                startActivity(getIntent());
                finish();
                break;
            // Stops playback and the countdown as in the home case, then opens the category screen
            // without finishing this one.
            case R.id.previousIcon:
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
                Intent categoryIntent = new Intent(this, Clapping_Cheering_Main.class);
                startActivity(categoryIntent);
                break;
            // Favourites opens without stopping playback or the countdown, unlike the other
            // navigation icons.
            case R.id.favoriteIcon:

                Intent toFavourite = new Intent(this, Favourites.class);
                startActivity(toFavourite);
                break;
            case R.id.homeIcon:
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
                Intent toHome = new Intent(this, ActivityMain.class);
                startActivity(toHome);
                break;
            // Same stop-and-reset steps, then opens the previous clip's screen on top of this one.
            case R.id.mediaPreviousIcon:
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
                Intent toPrevious = new Intent(this, Clapping_Cheering_01.class);
                startActivity(toPrevious);
                break;
            // Same stop-and-reset steps, then opens the next clip's screen on top of this one.
            case R.id.mediaNextIcon:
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
                Intent toNext = new Intent(this, Clapping_Cheering_03.class);
                startActivity(toNext);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox directly, which carries the same value as b. Only the icon changes
        // here, so a clip already playing keeps its looping until the next start from the play
        // card or a timer.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops a playing clip and cancels any countdown so onFinish cannot call start() later.
        // Only then is the player released and both ads destroyed, before the superclass call.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer!=null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // Frees the player's native resources, so mp must not be used after this point.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
