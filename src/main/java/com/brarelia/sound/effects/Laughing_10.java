/*
 * Plays one laughing clip streamed from a remote address. It offers Play, Pause, Stop and Reset, a
 * delayed start picked from a spinner, a loop toggle, links to neighbouring sounds, and a banner
 * ad plus a native banner ad. onCreate starts both ad loads and prepares the MediaPlayer on a
 * background thread while a progress bar spins. It then makes this activity the listener for the
 * spinner, checkbox, cards, icons and drawer. The mpPrepared flag gates each start() call, and
 * each stop outside onDestroy clears it and calls prepareAsync so the prepared listener can set it
 * again. At most one CountDownTimer is held in myCountDownTimer; most paths cancel it and then
 * select spinner position 0, whose Off branch drops the reference.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer items, spinner selections, clicks and checkbox changes, so
 * onClick and onNavigationItemSelected dispatch on view or menu item ids.
 */
public class Laughing_10 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener , View.OnClickListener , CheckBox.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;
    private ImageView ic_loop;
    private TextView timeView;
    private ProgressBar myProgressBar;
    /**
     * The single pending delay timer, or null; every spinner branch cancels and clears the old one
     * before creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Remote location of the clip, parsed as a Uri and passed to setDataSource on the background
     * thread, so preparing it needs network access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/laughing%2Flaughing_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private MediaPlayer mp;
    /**
     * Written on the executor thread and by the prepared callback, read on the UI thread; volatile
     * makes each write visible across threads. It is true only while start() may be called.
     */
    private volatile boolean mpPrepared;
    /**
     * Spinner entries built by getCustomList; their order fixes the spinner positions.
     */
    private ArrayList<CustomItem> customList;
    private  Spinner customSpinner;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;
    private AdView adView;
    private final String TAG = "Laughing_10";
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_10);


                // The SDK is initialised before the AdView is built; the banner view goes into its
                // container at once, while the native banner is requested separately and inflated
                // only when it loads.
                AudienceNetworkAds.initialize(this);
                // Instantiate an AdView view
                adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
                // Find the Ad Container
                LinearLayout adContainer = findViewById(R.id.banner_container);
                // Add the ad view to your activity layout
                adContainer.addView(adView);
                // Request an ad
                adView.loadAd();
                loadNativeBanner();

        // progressbar
        myProgressBar = findViewById(R.id.myProgressBar);

        // The player is created here but configured and first prepared on the executor thread
        // below. The listener matters for later prepareAsync calls after a stop, since it is then
        // the only code that sets mpPrepared back to true.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // asynchronous Task
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // prepare() is synchronous and, for a network source, blocks until the stream can play, so
        // it runs off the UI thread. The progress bar is shown before and hidden after through
        // runOnUiThread because views may only be changed on the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // setting media player
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // AudioAttributes exist only from API 21, so older devices rely on the stream type
                // set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA).build();
                    mp.setAudioAttributes(attributes);
                }
                try {
                    if (mp != null) {
                        mp.setDataSource(Laughing_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // update on ui thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        // customSpinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // The adapter shows the list returned by getCustomList, so onItemSelected sees these
        // entries at these positions.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this,customList);

            if (customSpinner!=null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // The checkbox only changes the loop icon here; whether playback loops is read from it
        // each time playback starts.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        // cardview and imageview
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // set on clickListener
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        // navigation drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView.bringToFront();
        // The toggle links the toolbar's drawer button to the drawer, and syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);

    }
    // Load a native ad
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        // Requests one native banner; the listener logs every event, and only onAdLoaded goes on
        // to build views.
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
                // Ignores a callback for any ad other than the one held in the field, so a
                // replaced request never inflates views.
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

        // load the ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Inflates native_banner_ad_layout into native_banner_ad_container, fills it from the ad's
     * metadata and registers the title and call-to-action button for clicks. The parameter shadows
     * the field of the same name, and each call adds another inflated view to the container.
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
        // Clearing first keeps exactly one AdOptionsView in the choices container, placed at index
        // 0.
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

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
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
    // navigation item select
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About start their activity without finishing this one, then stop playback and
        // the timer so the clip and a pending delayed start do not carry on behind the new screen.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Laughing_10.this, ActivityMain.class);
                startActivity(intent);
                // After stop() the player must be prepared again before start(). prepareAsync
                // reloads it and the prepared listener later sets mpPrepared back to true, and
                // clearing the flag first keeps Play from calling start() in between.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel() halts the countdown, and selecting position 0 fires onItemSelected with
                // Off, which nulls the field and hides the time row.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                // The market URI opens the store page for this package; if no installed app
                // handles it, startActivity throws ActivityNotFoundException and a toast is shown
                // instead.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent aboutIntent = new Intent(Laughing_10.this, AboutApp.class);
                startActivity(aboutIntent);
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:

                // Sends plain text through a chooser; unlike Home and About, this branch and Rate
                // leave playback and the timer untouched.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));

                break;

        }
        // The drawer closes after every item, and returning true marks the chosen item as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * onItemSelected matches these exact labels, and every reset selects position 0. Off must stay
     * first, and a renamed label must be renamed in its matching branch too. The method also
     * reassigns the customList field before returning it.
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

    // spinner click methods
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Reads the adapter's selected item rather than using position, then tests its label
        // against each option; the labels differ, so at most one branch runs per call.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        // Off only tears down: it cancels and forgets any pending timer and hides the countdown
        // row, leaving current playback as it is.
        if (clickedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null){
                // clear countdown timer1
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if (clickedItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null){
                // clear countdown timer1
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The timer runs 100 ms longer than its label. The first onTick arrives just after
            // start with slightly less than the full time left, so 15100 ms still shows 00:15
            // where 15000 ms would truncate to 00:14. Ticks follow every 1000 ms.
            myCountDownTimer = new CountDownTimer(15*1000+100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // displaying remaining time(MM:SS)
                    String timerValue =  String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    // With 14100 ms left, toMinutes gives 0 and toSeconds 14, so the row shows
                    // 00:14; minutes are taken modulo 60, which no option here reaches.
                    timeView.setText(timerValue);
                }
                @Override
                public void onFinish() {
                    // The row returns to the default text, playback starts only if the player is
                    // prepared, with looping read from the checkbox at that moment, and position 0
                    // is selected so the Off branch clears the finished timer.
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
        if (clickedItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null){
                // clear countdown timer1
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Same flow as the 15sec branch with 30100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30*1000+100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // displaying remaining time(MM:SS)
                    String timerValue =  String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timerValue);
                }
                @Override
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
        if (clickedItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null){
                // clear countdown timer1
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives toMinutes 1 and toSeconds 60, which is 0 modulo 60, so the first tick
            // shows 01:00.
            myCountDownTimer = new CountDownTimer(1*60*1000+100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // displaying remaining time(MM:SS)
                    String timerValue =  String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timerValue);
                }
                @Override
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
        if (clickedItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null){
                // clear countdown timer1
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms, first shown as 02:00 by the same arithmetic.
            myCountDownTimer = new CountDownTimer(2*60*1000+100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // displaying remaining time(MM:SS)
                    String timerValue =  String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timerValue);
                }
                @Override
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
        if (clickedItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null){
                // clear countdown timer1
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms, first shown as 05:00.
            myCountDownTimer = new CountDownTimer(5*60*1000+100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // displaying remaining time(MM:SS)
                    String timerValue =  String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timerValue);
                }
                @Override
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
        if (clickedItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null){
                // clear countdown timer1
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: toMinutes is 15 and toSeconds 900 is 0 modulo 60, so the first tick shows
            // 15:00, still below the minutes' modulo limit.
            myCountDownTimer = new CountDownTimer(15*60*1000+100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // displaying remaining time(MM:SS)
                    String timerValue =  String.format(Locale.getDefault(),"%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(timerValue);
                }
                @Override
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
     * Nothing happens when the selection is cleared; any running timer keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    // onclick method
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each case matches the id of a view registered in onCreate; the lint suppression covers
        // using R.id values as switch case labels.
        switch (view.getId()) {
            case R.id.playSoundCard:
                // Checking mpPrepared keeps start() from running while the player is still
                // preparing; after a pause, start() resumes from the paused position.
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
                // Pause keeps the playback position for a later Play and leaves any running timer
                // alone.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // The same stop-then-prepareAsync pair as elsewhere. Looping and the checkbox
                    // are reset only when sound was actually playing or paused mid-clip.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking the box also fires onCheckedChanged, which switches the icon back
                    // to the plain loop image.
                    checkBox1.setChecked(false);
                }
                // The timer is cleared even when no sound had started, so Stop also cancels a
                // pending delayed start.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, so
                // onDestroy releases the player and the new instance fetches and prepares the clip
                // again with default controls.
                startActivity(getIntent());
                finish();
                break;

            // Each way off this screen below, apart from Favourites, first stops playback and the
            // timer as the drawer's Home item does, then opens its target; this one opens the
            // category list.
            case R.id.previousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent categoryIntent = new Intent(Laughing_10.this, Laughing_Main.class);
                startActivity(categoryIntent);
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(Laughing_10.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.favoriteIcon:
                // Favourites opens without stopping playback or the timer.
                Intent favouritesIntent = new Intent(Laughing_10.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            // Previous and next step to the neighbouring clip activities after the same stop and
            // timer reset.
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent previousSoundIntent = new Intent(Laughing_10.this, Laughing_09.class);
                startActivity(previousSoundIntent);
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent nextSoundIntent = new Intent(Laughing_10.this, Laughing_11.class);
                startActivity(nextSoundIntent);
                break;
        }
    }
    // onChecked methods
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the icon changes; a clip that is already playing keeps its looping setting until
        // the next start from Play or a finished timer.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
// activity on destroy method
    @Override
    protected void onDestroy() {
        // Playback is stopped and the timer cancelled before release(), because a live timer's
        // onFinish could otherwise call start() on a released player.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // release() frees the player's native resources, after which mp must not be used; the ads
        // are destroyed next, before the superclass call.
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
