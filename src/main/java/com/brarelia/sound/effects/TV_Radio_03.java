/*
 * Runs one sound-clip screen: a remote audio clip is prepared once on a background thread, then
 * played, looped, paused or stopped from cards, with a spinner that starts a countdown and plays
 * the clip when it reaches zero. The MediaPlayer, the volatile mpPrepared flag, the loop checkbox
 * and the single CountDownTimer field are shared by the click handlers, the spinner callback, the
 * timer callbacks and onDestroy. Every path that leaves for another screen first stops playback
 * and re-prepares the player, then cancels any timer and resets the spinner to its "Off" entry.
 * Banner, native banner and interstitial ads are requested during onCreate, and each is destroyed
 * in onDestroy.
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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

public class TV_Radio_03 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener , CompoundButton.OnCheckedChangeListener {

    /**
     * The one player for this screen's clip; created in onCreate, reused across stop and
     * re-prepare cycles, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Gate for every start() call: true only after a prepare has finished. It is written from the
     * preparing thread and from the prepared callback, and read on the UI thread, hence volatile.
     */
    private volatile boolean mpPrepared;
    /**
     * Loop choice; it is read only when playback starts (play card or timer finish), so ticking it
     * during playback does not change the running clip.
     */
    private CheckBox checkBox1;
    private Spinner customSpinner;
    private ImageView ic_loop;
    private TextView timeView;
    /**
     * Container for the countdown text; hidden while the spinner is on "Off" and shown while a
     * timer runs.
     */
    private LinearLayout LL_TimeView;
    private ProgressBar myProgressBar;
    /**
     * At most one countdown is live; every spinner choice cancels and nulls the previous one
     * before creating the next.
     */
    private CountDownTimer myCountDownTimer;
    private DrawerLayout drawerlayout;
    /**
     * Spinner entries; the names here must match the strings compared in onItemSelected.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Remote address handed to the player as its data source, so preparing needs network access
     * and may fail.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/tv-radio-noise%2Ftv_radio_3.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    //add banner ad
    private AdView adView;
    //add interstitial ad
    private InterstitialAd interstitialAd;
    /**
     * Log tag used by the ad callbacks.
     */
    private final String TAG = TV_Radio_03.class.getSimpleName();

    //add native ad
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Holds the most recent native request; the load listener compares against it so only that
     * request's ad is inflated.
     */
    private NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_radio_03);

        //.meta audience network: banner ad
        AudienceNetworkAds.initialize(this);
        // Banner placement id comes from a string resource; the view is added to the layout
        // container and then asked to load.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //.meta audience network: native ad
        loadNativeBanner();
        // Each call builds a new request and overwrites nativeBannerAd, so an earlier request's ad
        // that loads later fails the identity check in onAdLoaded and is not inflated.
        loadNativeBanner();

        //.meta audience network: interstitial ad
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.meta_interstitial));
        // The listener only logs; the ad is shown from the next-track click handler, and only if
        // it has finished loading by then.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG, "Interstitial ad impression logged!");
            }
        };
        // Loading starts as the screen opens, so the ad can be ready by the time the user taps
        // next.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        //..prepare media player in background thread, progress bar shown meanwhile
        this.myProgressBar = findViewById(R.id.myProgressBar);
        // The player is created on the UI thread before the background task runs, so the click
        // handlers never see a null player even while preparing is still in progress.
        mp = new MediaPlayer();
        // This callback covers the prepareAsync() calls made after stop(); the first, blocking
        // prepare on the background thread sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs the blocking network prepare so the main thread stays
        // responsive; the task runs once per activity instance.
        Executor myThreadExecutor = Executors.newSingleThreadExecutor();
        myThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //.code run in background thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // View changes must happen on the UI thread, so the spinner visibility is
                        // posted back from the worker.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //.2. set audio attr for media player.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Attributes are applied before the data source and prepare; on older API
                    // levels only the stream type below takes effect.
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build());
                }

                //.3. set data source,set stream type,prepare media player.
                try {
                    if (mp!=null){
                        mp.setDataSource(TV_Radio_03.this,Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the remote clip is ready or an exception
                        // is thrown; on success the flag is set right after.
                        mp.prepare();
                        mpPrepared = true;
                    }

                }catch (IllegalStateException e){
                    // Any failure is only printed; mpPrepared stays false, so the play card and
                    // timer ignore the player and the UI step below shows a toast.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }

                //.4 Code run in UI thread
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the try block whether or not preparing succeeded; the toast
                        // appears only when the flag is still false.
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //.countdown timer in Home screen:start
        //. get custom items array list
        this.customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so the field and this local refer to the same
        // list.
        customList = getCustomList();
        //. custom adapter object of custom adapter class and pass parameter.
        CustomAdapter customAdapter = new CustomAdapter(TV_Radio_03.this, customList);
        // Spinner wiring is skipped if the view is absent from the layout; in that case no timer
        // can be started.
        if (customSpinner!=null){
            //. set custom adapter for spinner
            customSpinner.setAdapter(customAdapter);
            //. setOnItemSelectedListener value of spinner
            customSpinner.setOnItemSelectedListener(this);
        }

        //.3.Check Box
        this.checkBox1 = findViewById(R.id.checkBox1);
        // The activity itself handles checkbox changes, swapping the loop icon in
        // onCheckedChanged.
        checkBox1.setOnCheckedChangeListener(this);
        this.ic_loop = findViewById(R.id.ic_loop);

        //.group text and spinner in center
        this.LL_TimeView = findViewById(R.id.LL_TimeView);
        //.set textview time
        timeView = findViewById(R.id.timeView);

        //.7.Control
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        // All nine controls below share this activity as their listener; onClick tells them apart
        // by view id.
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        ImageView btn_mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView btn_homeIcon = findViewById(R.id.homeIcon);
        ImageView btn_mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView btn_previousIcon = findViewById(R.id.previousIcon);
        ImageView btn_favoriteIcon = findViewById(R.id.favoriteIcon);

        //.add button listener
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        btn_previousIcon.setOnClickListener(this);
        btn_favoriteIcon.setOnClickListener(this);
        btn_homeIcon.setOnClickListener(this);
        btn_mediaPreviousIcon.setOnClickListener(this);
        btn_mediaNextIcon.setOnClickListener(this);


        //.NavigationView.
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        //.internal nav menu
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raising the navigation view in z-order keeps it above the content so it receives touches
        // when open.
        navigationView.bringToFront();
        // The toggle links the toolbar's menu icon to the drawer; syncState then matches the icon
        // to the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked menu entry on this screen.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //... start native
    private void loadNativeBanner() {
        // Placement id comes from a string resource; the listener below inflates the ad only when
        // it belongs to this request.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        //inner class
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
                // Ignore an ad that is not the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) return;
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
        // Clears any earlier view binding for this ad before new views are registered at the end
        // of this method.
        nativeBannerAd.unregisterView();

        //.Add the Ad view into the Ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so layout params come from the container, then added
        // explicitly on the next line.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // The ad choices container is emptied first so repeated inflation does not stack several
        // options views; the new one goes in at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are clickable; the whole inflated view and the icon view
        // are passed for impression and icon rendering.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second press with the drawer closed leaves the
        // screen.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each case handles one drawer entry; after the switch the drawer is closed and true marks
        // the item as handled.
        switch (item.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(TV_Radio_03.this, ActivityMain.class));
                // After stop() the player cannot start again until re-prepared, so the flag is
                // cleared and prepareAsync() runs; the prepared callback sets the flag back to
                // true later. Playback that was paused, not playing, is left as it is here.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The cancelled timer stays in the field here; setSelection(0) fires
                // onItemSelected with "Off" when the spinner was on another entry, and that branch
                // nulls the field and hides the time row.
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                // Share text goes through a chooser so the user picks the receiving app.
                intent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. "+" \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intent,"Share with:"));
                break;

            case R.id.nav_rate:
                // The store URI has no handler on devices without the store app; startActivity
                // then throws ActivityNotFoundException, which becomes a toast.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }
                catch (ActivityNotFoundException e) {
                    Toast.makeText(TV_Radio_03.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:

                startActivity(new Intent(TV_Radio_03.this, AboutApp.class));
                // Same stop, re-prepare and timer reset as the Home entry, done after launching
                // the About screen.
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs for every entry, including ids not matched by any case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /*================================ countdown timer start =================================*/
    private ArrayList<CustomItem> getCustomList() {

        // Order matters: position 0 must be "Off", because onFinish and the navigation paths
        // return to it with setSelection(0). The names are the keys onItemSelected compares.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The selected item, not the position, decides the branch; the ifs are independent, but
        // the names differ, so at most one matches.
        CustomItem selectedItem = (CustomItem) parent.getSelectedItem();

        //. chk on spinner id value
        if (selectedItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer!=null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (selectedItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 100 ms is added to the duration because the first onTick arrives with slightly less
            // than the full time left. With 15100, toSeconds(about 15099) is 15 and the text reads
            // 00:15; with exactly 15000 it would read 00:14.
            myCountDownTimer = new CountDownTimer(15100,1000) {
            @Override
                public void onTick(long millisUntilFinished) {
                    // Minutes and seconds are taken modulo 60 and zero-padded, for example 75 000
                    // ms gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(time);
                }

            @Override
                public void onFinish() {

                    //..1.chk time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //..2. chk loop status.
                    if (mpPrepared && checkBox1.isChecked()){
                        // On finish, playback starts only if a prepare has completed; the checkbox
                        // decides looping. If the player is not prepared, the countdown ends
                        // silently.
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //..3. return off-spinner status.
                    customSpinner.setSelection(0);

                }
            }.start();
        }

        if (selectedItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms makes the first tick read 00:30 rather than 00:29.
            myCountDownTimer = new CountDownTimer(30100,1000) {
            @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    timeView.setText(time);
                }

            @Override
                public void onFinish() {

                    // . timer time
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    //..2.chk loop status
                    if (mpPrepared && checkBox1.isChecked()) {
                        // Same start rule as the play card: nothing plays unless mpPrepared is
                        // true.
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }

                    //..3.return off-spinner
                    customSpinner.setSelection(0);

            }
            }.start();
        }

        if (selectedItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: toMinutes gives 1 and toSeconds gives 60 % 60 = 0, so the first tick shows
            // 01:00.
            myCountDownTimer = new CountDownTimer(60100,1000) {
            @Override
                public void onTick(long millisUntilFinished) {

                String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                timeView.setText(time);
            }

            @Override
                public void onFinish() {

                //..1.time
                timeView.setText(getResources().getString(R.string.txt_default_time_en));

                //..2.chk loop status
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                //..3.off-spinner
                customSpinner.setSelection(0);

            }
            }.start();
        }

        if (selectedItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms starts at 02:00; 120 seconds % 60 = 0 and 2 minutes % 60 = 2.
            myCountDownTimer = new CountDownTimer(120100,1000) {
            @Override
                public void onTick(long millisUntilFinished) {

                String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                timeView.setText(time);
                }

            @Override
                public void onFinish() {

                //..1.time
                timeView.setText(getResources().getString(R.string.txt_default_time_en));

                //..2.chk loop status
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                //.3.off-spinner
                customSpinner.setSelection(0);
            }
            }.start();
        }

        if (selectedItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms starts at 05:00 and counts down one second per tick.
            myCountDownTimer = new CountDownTimer(300100,1000) {
            @Override
                public void onTick(long millisUntilFinished) {
                //. Used for formatting digit to be in 2 digits only
                String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                timeView.setText(time);
            }

            @Override
                public void onFinish() {

                //.1.timer time
                timeView.setText(getResources().getString(R.string.txt_default_time_en));

                //.2.chk loop status
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                //.3. return off-spinner
                customSpinner.setSelection(0);
            }
            }.start();
        }

        if (selectedItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: 15 minutes and 900 % 60 = 0 seconds, so the first tick shows 15:00.
            myCountDownTimer = new CountDownTimer(900100,1000) {
            @Override
                public void onTick(long millisUntilFinished) {
                String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                timeView.setText(time);
            }

            @Override
                public void onFinish() {

                //.1. timer time
                timeView.setText(getResources().getString(R.string.txt_default_time_en));

                //.2. chk loop status
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }

                //.3. return off-spinner
                customSpinner.setSelection(0);
            }
            }.start();
        }
    }

    /**
     * No action needed; a spinner with entries always keeps one selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    /*================================= countdown timer end ================================*/
    @Override
    public void onClick(View v) {
        // Every navigation case except favourites stops playback, re-prepares the player and
        // resets the timer before leaving; favourites leaves the sound and countdown running.
        switch (v.getId()){
            case R.id.previousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Stop and reset happen before the launch, so the clip does not keep playing
                // behind the next screen.
                startActivity(new Intent(TV_Radio_03.this,TV_Radio_Main.class));
                break;

            case R.id.favoriteIcon:
                // Opens favourites without touching the player or the countdown.
                startActivity(new Intent(TV_Radio_03.this,Favourites.class));
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Launches the main screen after the same stop and timer reset as the other
                // navigation paths.
                startActivity(new Intent(TV_Radio_03.this,ActivityMain.class));
                break;

            case R.id.mediaPreviousIcon: // previous activity
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Goes to the previous clip's screen after the stop and timer reset.
                startActivity(new Intent(TV_Radio_03.this, TV_Radio_02.class));
                break;

            case R.id.mediaNextIcon: // next activity
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //.show interstitial ad.
                if (interstitialAd.isAdLoaded()) {
                    // The interstitial is shown only if it has already loaded; either way the next
                    // screen is started right after.
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }
                // Starts the next clip's screen after any interstitial has been requested.
                startActivity(new Intent(TV_Radio_03.this, TV_Radio_04.class));
                break;

            case R.id.playSoundCard:
                // Taps are ignored while mpPrepared is false, which covers the initial download
                // and every re-prepare after a stop.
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
                // Pausing keeps the playback position, so the play card resumes from it; a paused
                // clip still counts for the stop card's position check.
                if (mp.isPlaying()){
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stopping also clears the loop flag and unticks the checkbox. This only happens
                // while sound is playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // mpPrepared is tested before getCurrentPosition() in the condition above, so
                    // the position is read only when the player is prepared.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also triggers onCheckedChanged, which restores the plain
                    // loop icon.
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Restarts this screen with its own intent and finishes the current instance;
                // onDestroy releases the old player, and the new instance downloads and prepares
                // the clip again.
                startActivity(getIntent());
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the icon changes here; the new loop choice takes effect on the next start.
        if (checkBox1.isChecked()) ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        else ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    @Override
    protected void onDestroy() {

        // Playback is stopped and the timer cancelled before release, so no timer callback or
        // playback continues on the old instance.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer!=null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player must not be used again; it is released before the ad objects
        // are destroyed and the superclass runs.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
