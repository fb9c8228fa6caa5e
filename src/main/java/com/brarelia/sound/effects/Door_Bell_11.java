/*
 * Streams one door bell sound from a remote address into a single MediaPlayer and lets the user
 * play it, pause it, stop it, loop it, or start it after a countdown, while showing a banner ad
 * and a native banner ad. onCreate prepares the player on a background thread. Every play path
 * checks the shared volatile flag mpPrepared before starting. Each stop path clears that flag,
 * then calls prepareAsync, and the player's prepared listener sets it again. The spinner keeps at
 * most one CountDownTimer, and when it finishes it plays the sound and resets the spinner to its
 * first entry. The navigation handlers stop playback and the timer before leaving for neighbouring
 * screens.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Door_Bell_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * Parsed into a Uri and given to setDataSource on the background thread; because it is a
     * network stream, prepare() blocks until enough audio has been fetched.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    /**
     * One player per activity: created in onCreate, reused after every stop through prepareAsync,
     * and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Volatile because it is written by the executor thread and by the prepared callback but read
     * on the UI thread. Stop paths set it false before prepareAsync, so play presses during
     * re-preparation do nothing until onPrepared sets it true again.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private DrawerLayout drawerlayout;
    /**
     * Holds the pending delayed-start timer. The "Off" branch and each new selection cancel it and
     * set it to null. Other stop paths only cancel it and leave the reference in place.
     */
    private CountDownTimer myCountDownTimer;

    /**
     * Filled by getCustomList. onItemSelected matches these labels by exact string, so a renamed
     * label stops its timer branch from running.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;

    //meta ads
    private AdView adView;
    /**
     * The native ad currently being loaded. onAdLoaded compares the loaded ad against this field,
     * and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG = Door_Bell_11.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the ad containers, cards and drawer below are looked up
        // with findViewById.
        setContentView(R.layout.door_bell_11);

        //META ADS
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(Door_Bell_11.this);
        //Banner
        adView = new AdView(Door_Bell_11.this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        //Native ads
        loadNativeBanner();

        //progressbar
        myProgressBar = findViewById(R.id.myProgressBar);
        // The listener is registered before any prepare call. This lets the later prepareAsync
        // calls in the stop and navigation paths mark the player playable again once it is ready.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //execute on Background thread
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run()
            {
                //onPreExecute
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                //doInBackground
                //Init and Load sound to media player
                // AudioAttributes exist only from API 21, so older devices fall back to the stream
                // type set below.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build();
                    mp.setAudioAttributes(audioAttributes);
                }
                // The data source, stream type and prepare() must run in this order, because a
                // MediaPlayer accepts prepare only after a data source is set.
                try {
                    if (mp != null) {
                        mp.setDataSource(Door_Bell_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // prepare() returns only once the player is ready, so the flag is set
                        // directly here.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }
                //onPostExecute
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden whether preparation succeeded or failed, because this block runs
                        // after the try in both cases.
                        myProgressBar.setVisibility(View.GONE);
                        // For example, with no network, setDataSource or prepare throws an
                        // IOException, the flag stays false and this toast appears.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field itself, so the field and this local reference point
        // to the same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this,customList);
        // The adapter and listener are attached only when the layout contains the spinner. Setting
        // the listener makes the initial "Off" selection run the hide branch of onItemSelected.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //findViewById
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the box only swaps the loop icon here. Whether playback loops is decided each
        // time the sound is started.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //icon
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        //bottom action bar
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //setOnClickListener
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //NavigationDrawer
        drawerlayout =findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in drawing and touch order, so the
        // drawer's items receive the taps.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open right now.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);//set listener
        //up date selected item
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //meta Native Ad
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));


        // Only onAdLoaded changes the screen. The other callbacks just log.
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
                // Ignore an ad that is not the current one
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
    //Inflating
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Inflates the ad layout without attaching it (attachToRoot false), then adds it to the
        // container explicitly on the next line.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first leaves exactly one AdChoices view, placed at index 0.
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
        //NavigationDrawer
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        //NavigationDrawer
        switch (item.getItemId()){
            // Starts the main screen, then stops playback. Calling stop followed by prepareAsync
            // returns the same player to a ready state, so play works if the user comes back.
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                //release
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0, "Off", runs onItemSelected's hide branch when the
                    // selection actually changes.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // Builds a plain-text send intent and wraps it in a chooser so the user picks the
                // app to share with.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.." +
                        " to prank your friends. \n" + " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                // The market: scheme needs a store app to handle it. Without one, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                try {
                    Intent OpenPlay =new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(OpenPlay);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                // Same stop-and-reprepare sequence as the home item, applied after opening the
                // about screen.
                startActivity(new Intent(this, AboutApp.class));
                //release
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // The drawer closes for every item. Returning true marks the selection as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Entry order matters: index 0 must be "Off", because every reset path calls setSelection(0)
     * to cancel and hide the timer.
     */
    private ArrayList<CustomItem> getCustomList(){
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Reads the selected item from the parent instead of using position. The result is the
        // same entry because the listener runs after the selection is made.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String CustomItemName = clickedItem.getSpinnerItemName();
        // Branches are chosen by label. "Off" cancels any timer, drops the reference and hides the
        // time row, while each duration branch cancels the old timer before creating a new one, so
        // only one countdown ever runs.
        if(CustomItemName.equals("Off"))
        {
            if(myCountDownTimer!=null)
            {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        else
        {
            if(CustomItemName.equals("15sec"))
            {
                if(myCountDownTimer!=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer=null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms keeps the display from truncating low. The first tick fires at
                // 15100 ms remaining: toSeconds gives 15, so the text is 00:15, and later ticks
                // near 14100 and 13100 show 00:14 and 00:13.
                myCountDownTimer = new CountDownTimer(15100, 1000) { // 1000 = 1 second interval
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60. For durations under an
                        // hour, the minutes modulo never changes the value.
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @SuppressLint("SetTextI18n")
                    public void onFinish() {
                        // When the count ends, the text is reset, the sound starts only if the
                        // player is prepared, looping follows the checkbox, and the spinner
                        // returns to "Off".
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);

                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning to "Off" runs the cancel-and-hide branch. Cancelling a timer
                        // that has already finished only clears the reference.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if(CustomItemName.equals("30sec"))
            {
                if(myCountDownTimer!=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer=null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms gives a first tick of toSeconds 30 with minutes 0, so the display reads
                // 00:30.
                myCountDownTimer = new CountDownTimer(30100, 1000) { // 1000 = 1 second interval
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @SuppressLint("SetTextI18n")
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
            if(CustomItemName.equals("1min"))
            {
                if(myCountDownTimer!=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer=null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms gives toMinutes 1 and toSeconds 60, and 60 % 60 is 0, so the first tick
                // reads 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) { // 1000 = 1 second interval
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @SuppressLint("SetTextI18n")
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
            if(CustomItemName.equals("2min"))
            {
                if(myCountDownTimer!=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer=null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms gives 2 minutes and 120 % 60 = 0 seconds, so the first tick reads
                // 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) { // 1000 = 1 second interval
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @SuppressLint("SetTextI18n")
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
            if(CustomItemName.equals("5min"))
            {
                if(myCountDownTimer!=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer=null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms gives 5 minutes and 300 % 60 = 0 seconds, so the first tick reads
                // 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) { // 1000 = 1 second interval
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @SuppressLint("SetTextI18n")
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
            if(CustomItemName.equals("15min"))
            {
                if(myCountDownTimer!=null)
                {
                    myCountDownTimer.cancel();
                    myCountDownTimer=null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so the first tick reads
                // 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) { // 1000 = 1 second interval
                    @SuppressLint("SetTextI18n")
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }
                    @SuppressLint("SetTextI18n")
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
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.PauseCard:
                // Pausing keeps the playback position, so the play card resumes from the same
                // point.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stops when the player is playing or is paused partway through, meaning prepared
                // with a position above 0. It then clears the flag, re-prepares asynchronously,
                // and turns looping and the checkbox off. Unchecking the box also swaps the loop
                // icon through onCheckedChanged.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Cancelling the timer and resetting the spinner means a pending delayed start
                // cannot fire after a stop.
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes this one. onDestroy
                // then releases this player, and the new instance loads the sound again.
                startActivity(getIntent());//restart this activity
                finish();
                break;
            case R.id.playSoundCard:
                // Looping is chosen from the checkbox each time the sound starts. If the player is
                // not prepared, the press does nothing.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);

                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.mediaNextIcon:
                //stop
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //start new activity
                startActivity(new Intent(this, Door_Bell_12.class));
                break;
            case R.id.mediaPreviousIcon:
                //stop
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //start new activity
                startActivity(new Intent(this, Door_Bell_10.class));
                break;
            case R.id.previousIcon:
                //stop
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //start new activity
                startActivity(new Intent(this, Door_Bell_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.homeIcon:
                //stop
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null)
                {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //start new activity
                startActivity(new Intent(this, ActivityMain.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the box directly instead of the isChecked argument. The result is the same because
        // this listener is attached only to checkBox1.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops an active playback, cancels any timer, releases the player, then destroys both ads
        // before calling super. This frees the player and ad resources when the screen closes.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null)
        {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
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
