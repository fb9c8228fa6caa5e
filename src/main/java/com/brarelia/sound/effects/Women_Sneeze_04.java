/*
 * Plays one streamed sound effect with play, pause, stop, loop and a delayed-start timer, on a
 * screen that also holds a navigation drawer and two ad slots. onCreate builds the ads and
 * prepares the MediaPlayer on a worker thread, then hands every control to this activity's own
 * listener methods. The volatile mpPrepared flag is the shared state: preparation sets it, each
 * stop clears it before prepareAsync, and each path that calls start checks it first. When the
 * countdown chosen in the spinner ends, it starts playback and then resets the spinner to "Off",
 * which hides the timer row again.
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
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One object is the listener for the drawer menu, the timer spinner, every clickable card and
 * icon, and the loop checkbox, so each callback below tells its sources apart by view or item id.
 */
public class Women_Sneeze_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //----------------------------Meta Banner----------------
    private AdView adView;
    //-----------------------Loading--------------------------
    private ProgressBar myProgressBar;
    //--Navigation
    private DrawerLayout drawerlayout;
    // TimerCountDownMms
    private TextView timeView;
    private LinearLayout LL_TimeView;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    //-----------Song Url
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/women-sneeze%2Fwomen_sneeze_4.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    //MediaPlayer
    private MediaPlayer mp;
    /**
     * The worker thread and the prepared listener write it and the UI thread reads it, hence
     * volatile; it is true only while mp can accept start, and false between a stop and the next
     * completed prepare.
     */
    private volatile boolean mpPrepared;
    // SpinnerTimerMsec
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Holds at most one countdown; each new spinner choice cancels the previous one before
     * replacing it.
     */
    private CountDownTimer myCountDownTimer;
    //---------------------Meta--------------------
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    private NativeBannerAd nativeBannerAd;
    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = "Women_Sneeze_04";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_sneeze_04);

        // Meta
        AudienceNetworkAds.initialize(this);
        // The banner id comes from string resources; the view is added to banner_container before
        // loadAd so the loaded ad has a place to show.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // LoadMetaNative
        loadNativeBanner();

        //--Loading
        myProgressBar = findViewById(R.id.myProgressBar);
        // This listener fires when the prepareAsync calls made after each stop complete, turning
        // mpPrepared back on so play works again.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // MediaPlayer.prepare() blocks until the stream is reachable and buffered, so the player
        // is prepared on a background thread rather than the UI thread. Until that finishes, mp
        // may be unprepared, so the play and timer handlers check mpPrepared before starting it.
        Executor executor = Executors.newSingleThreadExecutor();
        // Runs once per activity instance; the progress bar is shown and hidden through
        // runOnUiThread because views may only be touched on the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {

                //Loading
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myProgressBar.setVisibility(View.VISIBLE);
            }
        });

                // Audio attributes exist only from API 21 (Lollipop); older devices rely on the
                // stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );

                }
                try {
                    if (mp != null) {
                        // setDataSource must come before prepare; prepare on this worker thread
                        // waits for the network stream, and a throw from either skips the flag
                        // assignment below.
                        mp.setDataSource(Women_Sneeze_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each caught failure is only printed, so mpPrepared stays false and the UI
                    // step after the try reports it.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Every other exception falls through to this catch. Like the errors caught in
                    // the earlier branches it is only printed, and the progress bar is hidden in
                    // all cases.
                    e.printStackTrace();
                }

        //Loading Gone
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myProgressBar.setVisibility(View.GONE);
                // Reached whatever the try block's outcome, so a false flag here means preparation
                // threw and the user is told the sound could not be loaded.
                if (!mpPrepared) {
                    Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                }
            }
        });
            }
        });


        //------------------AddListenerSpinner--------------
        customSpinner = findViewById(R.id.customIconSpinner);

        //----------Get Custom List------------
        customList = getCustomList();

        //-----------------Custom Adapter------------
        CustomAdapter customAdapter = new CustomAdapter(this,customList);

        //------------------------------SetAdapterToSpinner--------------
        if (customSpinner!=null){
            // Timers start from onItemSelected, which the spinner calls for each selection, rather
            // than from here.
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //RepeatSound
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling swaps only the loop icon; looping itself is applied to the player each time
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);

        //----------------------IconRepeat--------------
        ic_loop = findViewById(R.id.ic_loop);

        //--------------------LinearLayoutTimer-------------
        LL_TimeView = findViewById(R.id.LL_TimeView);
        //TimeView
        timeView = findViewById(R.id.timeView);

        //PlayStop
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        //IconsVector
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView HomeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        //ClickListener
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        HomeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //-------------------------Navigation-----------
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to drawerlayout, and syncState makes the
        // button match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as checked when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    // MetaNativeBanner
    private void loadNativeBanner(){

        // META Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Every callback only logs except onAdLoaded, which builds the ad view.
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

                // Only show the ad that belongs to the current request.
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

    // NativeMeta
    private void inflateAd( NativeBannerAd nativeBannerAd) {

        // Clears any views registered for this ad before new ones are inflated and registered at
        // the end of this method.
        nativeBannerAd.unregisterView();

        // Add the Ad view to your activity layout
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        // Inflate the Ad view.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the result is the LinearLayout itself, which is then
        // added to the container by hand.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The choices container is emptied first so repeated inflation does not stack several
        // options views.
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

        // Register the Title and CTA button as the clickable views of the ad
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button respond to clicks; nativeAdView is registered
        // as the ad's view and nativeAdIconView receives its icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);

    }    // InflateMeta


    //OnBackPressed
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else {
            super.onBackPressed();
        }
    }

    //DrawerLayout
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        // Home and About open their screen, then stop a playing sound and cancel a pending
        // countdown, so nothing keeps sounding behind the new screen; Rate and Share leave
        // playback alone.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                if (mp.isPlaying()) {
                    // A stopped player cannot start until prepared again, so the flag is cleared
                    // and prepareAsync begins; the prepared listener sets the flag back when it
                    // completes.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // CancelTimerCountDown
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Position 0 is "Off", whose branch in onItemSelected hides the timer row.
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // CancelTimerCountDown
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    Intent intentRateMarket = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the store app's page for this package; when no app
                    // handles it, startActivity throws ActivityNotFoundException and a toast is
                    // shown instead.
                    intentRateMarket.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRateMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }

        // Runs for every item, including ids with no case, and returning true marks the item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //-----------------CustomList-------------------
    private ArrayList<CustomItem> getCustomList(){
        // The spinner position of each entry is its index here, and the code resets the timer with
        // setSelection(0), which relies on "Off" being first.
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        //Get Values Of CustomSpinnerItem
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // The branches compare against these exact names, so a label changed in getCustomList must
        // change in its branch too, or that choice starts no timer.
        String clickedItemName = clickedItem.getSpinnerItemName();

        if (clickedItemName.equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE rather than GONE, so the row keeps its place in the layout.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        //---------------15sec---------------
        if (clickedItemName.equals("15sec")){
            //---------Cancel Previous Timer--------------
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //LinearLayout Set Visible
            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms lets the first tick show the full length in whole seconds: about
            // 15100 ms truncates to 15 s, so the text reads 00:15 rather than 00:14; later ticks
            // come every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each taken modulo 60; for 14000 ms remaining that is
                    // 0 and 14, giving 00:14.
                    String time = String.format(Locale.getDefault(), "%02d:%02d"
                            ,TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            ,TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Playback starts only if preparation has finished, otherwise the countdown
                    // ends silently; the checkbox decides looping at this moment, and
                    // setSelection(0) then picks "Off", which clears this timer and hides the row.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //Reset SpinnerCustom
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //---------------30sec---------------
        if (clickedItemName.equals("30sec")) {
            //---------Cancel Previous Timer--------------
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // LinearLayout Set Visible
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms gives a first tick of 00:30 by the same truncation as the 15-second timer.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    //TimerTextSetDefault
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //ResetSpinnerCustom
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //---------------1min---------------
        if (clickedItemName.equals("1min")) {
            //---------Cancel Previous Timer--------------
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // LinearLayout Set Visible
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms: toMinutes gives 1 and toSeconds 60, and 60 % 60 = 0, so the first tick
            // reads 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    //TimerTextSetDefault
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //ResetSpinnerCustom
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //---------------2min---------------
        if (clickedItemName.equals("2min")) {
            //---------Cancel Previous Timer--------------
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //LinearLayout Set Visible
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms first shows 02:00; at 119000 ms remaining it shows 01:59.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    //TimerTextSetDefault
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //ResetSpinnerCustom
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //---------------5min---------------
        if (clickedItemName.equals("5min")) {
            //---------Cancel Previous Timer--------------
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            //LinearLayout Set Visible
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms first shows 05:00, then counts down by one second per tick.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    //TimerTextSetDefault
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //ResetSpinnerCustom
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        //---------------15min---------------
        if (clickedItemName.equals("15min")) {
            //---------Cancel Previous Timer--------------
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // LinearLayout Set Visible
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms gives 15 minutes and 900 seconds, 900 % 60 = 0, so the first tick reads
            // 15:00; the minutes modulo 60 is never reached by this longest choice.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(), "%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    //TimerTextSetDefault
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    //ResetSpinnerCustom
                    customSpinner.setSelection(0);
                }
            }.start();
        }

    }

    /**
     * Required by the listener interface; nothing changes when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // All cards and icons share this listener, so the view id picks the action.
        switch (v.getId()){
            case R.id.playSoundCard:
                //PlayRepeat
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                //PauseButton
                if (mp.isPlaying()) {
                    // Pausing keeps the position, so the next play resumes from here.
                    mp.pause();
                }
                break ;

            case R.id.StopCard:
                //StopButton
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Preparing again right after stop lets the next play start from the beginning
                    // once the prepared listener fires; unchecking the box also swaps the loop
                    // icon through onCheckedChanged.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // CancelTimerCountDownMms
                if (myCountDownTimer!=null) {
                    // setSelection(0) then brings the spinner and timer row back to "Off" after
                    // the cancel.
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:  // Reset
                // Starting this activity's own intent and finishing the current one rebuilds the
                // screen from scratch; the old instance's onDestroy releases its player, and the
                // new instance streams and prepares the sound again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.mediaPreviousIcon: // Intent Activity
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // CancelTimerCountDownMms
                if (myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,Women_Sneeze_03.class));
                break;

            case R.id.homeIcon:
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // CancelTimerCountDownMms
                if (myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this,ActivityMain.class));
                break;

            case R.id.mediaNextIcon: // Intent Activity
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // CancelTimerCountDownMms
                if (myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens Women_Sneeze_05 after the same stop and cancel steps.
                startActivity(new Intent(this,Women_Sneeze_05.class));
                break;


            case R.id.previousIcon: // Intent Activity
                //MediaPlayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // CancelTimerCountDownMms
                if (myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
               // Opens Women_Sneeze_Main after the same stop and cancel steps.
               startActivity(new Intent(this,Women_Sneeze_Main.class));
                break;

            case R.id.favoriteIcon:
                // Favourites opens without touching playback or the countdown, so a sound playing
                // here keeps going.
                startActivity(new Intent(this, Favourites.class));
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox field rather than the isChecked argument; both give the same state
        // here.
        if (checkBox1.isChecked()){ // Loop
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the countdown cancelled before release, so onFinish cannot call
        // start on a released player.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // CancelTimer
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again; the ad objects are destroyed next, each
        // only if it was created.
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
