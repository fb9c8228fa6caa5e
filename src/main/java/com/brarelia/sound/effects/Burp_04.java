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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * This screen plays a single sound fetched from a URL. It offers play, pause and stop controls, an
 * optional loop set by the checkbox, and a delayed start chosen from the spinner. It also hosts
 * banner and native banner ads and the navigation drawer.
 */
public class Burp_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    String mpUrl="https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/burp%2Fburp_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private DrawerLayout drawerlayout; //This is the variable for the drawer layout
    private MediaPlayer mp; //This is the variable for the media player which is used to play sound.
    private volatile boolean mpPrepared;

    private LinearLayout LL_TimeView;   //This is the variable for the linear layout where countdown timer is
    private TextView timeView;   //This is the variable for time view
    private CountDownTimer myCountDownTimer;     //This is the variable for the count down timer

    private ProgressBar myProgressBar;   //This is the variable for the progress bar which is to be used for showing the loading of audio url from server

    private Spinner customSpinner;      //This is the spinner
    private CheckBox checkBox1; //This is the Checkbox
    private ImageView ic_loop;      //This is the loop variable for when the audio loops. It is attached to check box
    private ArrayList<CustomItem> customList; //This is the array list for the spinner

    private AdView adView;

    private LinearLayout nativeAdView; //This is Facebook Native Ad placement
    private NativeBannerAd nativeBannerAd;  //This is Facebook Native Banner Ad placement
    private NativeAdLayout nativeAdLayout;  //This is Facebook Native Ad placement
    private final String TAG = Burp_04.class.getSimpleName();     //Log tag

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.burp_04);

        // Facebook AudienceNetworkAds SDK
        AudienceNetworkAds.initialize(this);

        // Facebook Banner Ad
        adView = new AdView(Burp_04.this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Facebook Native Banner Ad
        loadNativeBanner();

        // The progress bar indicates loading while the sound is fetched from the url
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // The media player is prepared on a background thread
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // UI Thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be changed on the UI thread, which is why this runs
                        // through runOnUiThread even though the work is on a background thread.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Background thread
                // setAudioAttributes only exists from API 21. Older devices rely on the stream
                // type set below.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder().setContentType(
                                    AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }
                try {
                    if (mp != null){
                        mp.setDataSource(Burp_04.this, Uri.parse(mpUrl)); // setup song from url to the media player.
                        // The legacy stream type is set as well, so that devices without the
                        // attributes call still route playback as music.
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // wait for media player to get prepare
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
                    e.printStackTrace();
                }

                // UI Thread

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the progress bar
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Declarations under this comment are for spinner functionality
        customSpinner=findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter mAdapter = new CustomAdapter(this, customList);
        // The adapter and listener are attached only when the spinner exists in this layout.
        if (customSpinner !=null){
            customSpinner.setAdapter(mAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Declarations under this comment are for variables attachments and functionality of layout items
        checkBox1 = findViewById(R.id.checkBox1);
        // The loop checkbox only changes the icon here. It affects playback the next time start is
        // called, either by the play button or at the end of a countdown.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);

        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // Declarations under this comment are for drawer functionality
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The navigation view is brought to the front so it sits above the content and receives
        // touches when it opens.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this, drawerlayout, toolbar
        ,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // This makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The drawer highlights Home regardless of which sound screen is open.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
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
                // Only inflate the ad that was requested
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

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Burp_04.this);
        // Inflate the Ad view.
         nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Burp_04.this, nativeBannerAd, nativeAdLayout);
        // The container is cleared first, so that loading the ad again never stacks more than one
        // AdOptionsView.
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
        // The view is kept INVISIBLE rather than GONE when there is no call to action, so the rest
        // of the row keeps its layout.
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

    // Back press mode
    @Override
    public void onBackPressed() {
        // Closes the drawer first if it is open
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            // When the drawer is open, back only closes it. The activity ends only when back is
            // pressed with the drawer already closed.
            drawerlayout.closeDrawer(GravityCompat.START);
            // Close the drawer Layout
        } else {
            super.onBackPressed();
            // Finish Activity
        }
    }

    // Handles the navigation drawer item selection
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()){
            case R.id.nav_home:
                // Intent to new page to be opened
                Intent intent = new Intent(Burp_04.this, ActivityMain.class);
                startActivity(intent);
                // Before stay you stop the sound
                if (mp.isPlaying()) {
                    // A stopped MediaPlayer cannot start again until it is prepared. prepareAsync
                    // returns at once, so leaving the screen is not held up while the stream is
                    // fetched again.
                    mp.stop();
                    mpPrepared = false;
                    // Called only after stop, which is the state from which a new prepare is
                    // accepted.
                    mp.prepareAsync();
                }
                // Before stay you stop the counter timer if it's on
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    // The text is reset and the spinner is set back to "Off" so that a later
                    // return does not show a stale countdown.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_share:
                // Code below allows to share the app link through social media sharing apps
                Intent shareIntent = new Intent (Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n" +
                        " https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(shareIntent,"Share with:"));
                break;

            case R.id.nav_rate:
                try {
                    // If Google Play app is not found this will activate the catch and inform user that Playstore is not installed.
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    // The market: scheme opens only in a store app. Without one, startActivity
                    // throws ActivityNotFoundException, which the catch below turns into a toast.
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent intAbout = new Intent(Burp_04.this, AboutApp.class);
                startActivity(intAbout);

                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Before stay you stop the counter timer if it's on
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // The drawer is closed after every item, including the ones that leave this screen.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // This is the method to get elements for the Adapter spinner
    private ArrayList<CustomItem> getCustomList() {
        // Position 0 must stay "Off". Several paths reset the spinner with setSelection(0) and
        // rely on that meaning no timer.
        customList= new ArrayList<>();
        customList.add(new com.brarelia.sound.effects.CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new com.brarelia.sound.effects.CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new com.brarelia.sound.effects.CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new com.brarelia.sound.effects.CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new com.brarelia.sound.effects.CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new com.brarelia.sound.effects.CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new com.brarelia.sound.effects.CustomItem("15min", R.drawable.ic_round_timer));
        return customList;
    }

    // The below Spinner Override drives methods to set which item will do what
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each branch below matches the item by its display name. The strings must stay identical
        // to the names built in getCustomList, or a choice silently does nothing.
        CustomItem itemClicked = (CustomItem) parent.getSelectedItem();
        // Off cancels the timer and hides the countdown
        if (itemClicked.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        // 15 second timer before the sound plays
        if (itemClicked.getSpinnerItemName().equals("15sec")) {
            // Any running countdown is cancelled before a new one starts, so only one timer can
            // fire the sound at a time.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick fall at about 15100 ms, which formats as
            // "00:15" rather than "00:14". Ticks then come every 1000 ms, and onFinish runs when
            // the remainder reaches zero.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are each taken modulo 60, so the text is mm:ss. For
                    // example, 75000 ms gives "01:15". Any hour part is dropped, which the longest
                    // choice (15 min, about 900100 ms, shown as "15:00") never reaches.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
                    // Moving the spinner back to position 0 fires onItemSelected with "Off". That
                    // branch hides the countdown row and clears myCountDownTimer, so the finished
                    // timer is not kept as a live reference.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        // 30 second timer before the sound plays
        if (itemClicked.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same pattern as the 15 second choice: 30 s plus 100 ms, so the first tick shows
            // "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
        // 1 minute timer before the sound plays
        if (itemClicked.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60 s plus 100 ms. The first tick reads 60100 ms, which is 1 whole minute and 0
            // seconds, shown as "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
        // 2 minute timer before the sound plays
        if (itemClicked.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120 s plus 100 ms, so the first tick shows "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
        // 5 minute timer before the sound plays
        if (itemClicked.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300 s plus 100 ms, so the first tick shows "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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
        // 15 minute timer before the sound plays
        if (itemClicked.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900 s plus 100 ms, so the first tick shows "15:00".
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // This section is for Switch/Check Box functions
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This reads the checkbox directly rather than the isChecked argument. Both refer to the
        // same box, since only checkBox1 registers this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    // The following section is to drive up all button click item
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Looping is set right after start, so the checkbox state applies to this playback
                // whichever way it was started.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pause is applied only while playing. Pressing play later resumes from the same
                // position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // The checkbox is unchecked only when the sound was actually playing or paused
            // mid-clip. A stop while idle leaves the loop choice as it was.
            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // A countdown waiting to start the sound is cancelled here too, so Stop also
                // prevents a delayed start.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // The activity is restarted with the same intent and then this one is finished.
                // The new instance fetches and prepares the sound from scratch and begins with the
                // timer off.
                Intent intent = getIntent();
                startActivity(intent);
                finish();
                break;

            case R.id.previousIcon:
                // Intent to new page to be opened
                Intent categoryIntent = new Intent(Burp_04.this, Burp_Main.class);
                startActivity(categoryIntent);
                // Before stay you stop the sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Before stay you stop the counter timer if it's on
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.mediaPreviousIcon:
                // Intent to new page to be opened
                    Intent previousSoundIntent = new Intent(Burp_04.this, Burp_03.class);
                    startActivity(previousSoundIntent);
                    // Before stay you stop the sound
                    if (mp.isPlaying()) {
                        mp.stop();
                        mpPrepared = false;
                        mp.prepareAsync();
                    }
                    // Before stay you stop the counter timer if it's on
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        customSpinner.setSelection(0);
                    }
                break;

            case R.id.mediaNextIcon:
                // Intent to new page to be opened
                Intent nextSoundIntent = new Intent(Burp_04.this, Burp_05.class);
                startActivity(nextSoundIntent);
                // Before stay you stop the sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Before stay you stop the counter timer if it's on
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.homeIcon:
                // Intent to new page to be opened
                Intent intentHome = new Intent(Burp_04.this, ActivityMain.class);
                startActivity(intentHome);
                // Before stay you stop the sound
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Before stay you stop the counter timer if it's on
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.favoriteIcon:
                // Intent to new page to be opened
                Intent favouritesIntent = new Intent(Burp_04.this, Favourites.class);
                startActivity(favouritesIntent);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // A playing sound is stopped when the screen is destroyed, so it does not go on after the
        // activity is gone.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // The countdown is cancelled so that onFinish cannot start the sound on a destroyed
        // screen.
        if (myCountDownTimer != null) {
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
