/*
 * Plays one remotely hosted cough sound with play, pause and stop controls, a loop toggle, a
 * countdown that starts playback when it ends, ads, and navigation to neighbouring sound screens.
 * onCreate wires the views and ads and prepares a single MediaPlayer on a background thread. The
 * volatile mpPrepared flag is shared by that thread, the player's prepared callback and every UI
 * handler, and no handler calls start() unless it is true. Stopping the sound clears the flag and
 * calls prepareAsync, whose callback sets it again. Leaving the screen stops the sound and cancels
 * the timer first, and onDestroy releases the player and the ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself as the listener for the drawer menu, the timer spinner, all the card and icon
 * clicks, and the loop checkbox, so each callback below has to tell its sources apart by view id,
 * menu id or spinner item.
 */
public class Man_Cough_09 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Spinner entries in display order. Position 0 must stay "Off", because every reset path calls
     * setSelection(0) to return the spinner to no timer.
     */
    private ArrayList<CustomItem> customList;
    private ProgressBar myProgressBar;
    private NativeBannerAd nativeBannerAd;
    /**
     * Holds the one active countdown, or null. Each spinner branch cancels the old timer before
     * making a new one, so at most one countdown drives timeView at a time.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    private AdView adView;
    private DrawerLayout drawerlayout;
    /**
     * Created once in onCreate and reused for the life of the activity. After stop() it is put
     * back into the prepared state with prepareAsync rather than being recreated, and it is
     * released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while the player is prepared and start() may be called. It is volatile because the
     * executor thread writes it after prepare() while the UI thread reads it in the click and
     * timer handlers.
     */
    private volatile boolean mpPrepared;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ImageView ic_loop;
    private InterstitialAd interstitialAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * Remote address of the sound, handed to setDataSource on the background thread, so the player
     * streams the clip instead of reading a bundled resource.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/man-cough%2Fman_cough_9.mp3?alt=media&token=YOUR_TOKEN";
    private final String TAG ="Man_Cough_09";

    /**
     * Setup order is banner ad, native banner, interstitial, background player preparation, then
     * views and listeners. The progress bar is looked up before the executor starts because the
     * background task posts visibility changes to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_cough_09);

        //fan banner
        AudienceNetworkAds.initialize(this);
        // Banner ad with a fixed 50 dp height, added to the banner container and loaded at once.
        // It is destroyed in onDestroy.
        adView = new AdView(this, this.getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        //native banner ad
        loadNativeBanner();

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.meta_interstitial));
        // Every interstitial callback only writes to the log. The ad is shown only from the
        // next-sound button, and only after isAdLoaded() returns true.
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

        // load the interstitial ad.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // Stays visible while the background task prepares the player and is hidden once that task
        // ends, whether preparation succeeded or failed.
        myProgressBar =  findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // Sets the flag when an asynchronous preparation ends. The stop and navigation paths
        // depend on this callback, since they clear mpPrepared and call prepareAsync.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor runs the blocking network prepare() away from the UI thread.
        // Views are touched only from inside runOnUiThread blocks.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // Shows the spinner on the UI thread before the blocking work begins.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                //prepare the media player off the UI thread
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop and later the audio attributes mark the stream as media
                    // playback. Older versions rely only on the stream type set just below.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try{
                    // setDataSource and prepare() block the background thread until the remote
                    // file is reachable and its header is read, or until they throw.
                    if(mp!=null){
                        mp.setDataSource(Man_Cough_09.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set here directly after the synchronous prepare() returns. If any step
                        // throws, control skips this line and the flag stays false.
                        mpPrepared = true;
                    }
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (Exception e){
                    // All failures are only printed. The flag remains false, which the UI block
                    // below reports to the user.
                    e.printStackTrace();
                }

                // Runs after the try block on every path, so the progress bar is always hidden and
                // the toast appears only when preparation failed.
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

        //spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so this assignment stores the same list again.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // The spinner is used without a null check in several handlers, so this guard only skips
        // attaching the adapter and listener.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // Loop state is read from the checkbox each time playback starts. This listener only
        // switches the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard=findViewById(R.id.playSoundCard);
        CardView PauseCard=findViewById(R.id.PauseCard);
        CardView StopCard=findViewById(R.id.StopCard);
        CardView ResetCard=findViewById(R.id.ResetCard);
        //Bottom navigation bar bar
        final ImageView mediaPreviousIcon=findViewById(R.id.mediaPreviousIcon);
        final ImageView homeIcon=findViewById(R.id.homeIcon);
        final ImageView mediaNextIcon=findViewById(R.id.mediaNextIcon);
        final ImageView previousIcon=findViewById(R.id.previousIcon);
        final ImageView favoriteIcon=findViewById(R.id.favoriteIcon);

        //listener click event
        playSoundCard.setOnClickListener(this);
        // All cards and icons share this activity's onClick, which tells them apart by view id.
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout =findViewById(R.id.drawer_layout);
        NavigationView navigation_view=findViewById(R.id.nav_view);
        Toolbar toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer so that it receives touches.
        navigation_view.bringToFront();
        ActionBarDrawerToggle toggle = new
                ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        // The toggle links the toolbar's hamburger icon to the drawer, and syncState sets the icon
        // to match the drawer's current open or closed state.
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigation_view.setNavigationItemSelectedListener(this);
        navigation_view.setCheckedItem(R.id.nav_home);
    }

    /**
     * Creates a new NativeBannerAd and stores it in the field before requesting it. The load
     * callback compares against this field, so only the most recent request is inflated.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, this.getResources().getString(R.string.meta_native_banner_ad));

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

            // Ignores a loaded ad that is no longer the current field, for example after a newer
            // request replaced it or the field is null, so an outdated ad is never shown.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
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

    /**
     * The parameter hides the field of the same name, so every call here acts on the ad passed in
     * by onAdLoaded. It inflates the ad layout into the container, fills in the text and registers
     * the clickable views.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Each call appends a newly inflated view to the container without removing earlier ones.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The ad choices container is emptied before the options view is inserted at index 0, so
        // it never holds more than one options view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE, so the layout keeps the button's space even when the ad has
        // no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button react to taps. The icon view is passed
        // separately as the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * A back press while the drawer is open only closes the drawer. The default back behaviour
     * runs only when the drawer is already closed.
     */
    @Override
    public void onBackPressed() {
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Home and About stop playback and reset the timer after starting the next screen. Rate and
     * Share launch external intents and leave the sound alone. Every item ends with the drawer
     * closing, and the method always returns true so the item shows as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                //intent to move to another activity
                Intent intent=new Intent(this, ActivityMain.class);
                startActivity(intent);
                //if media is playing stop the media when launching another activity
                if(mp.isPlaying()){
                    // After stop() the player cannot start again until it is prepared, so the flag
                    // is cleared and prepareAsync restores it later through the prepared callback.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //if a timer exists stop it when launching another activity
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    // Moving to position 0 selects "Off" when the selection changes, and
                    // onItemSelected then hides the time view and clears the timer field.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // market scheme, and that case becomes a toast instead.
                try {
                    //intent to open Google Play Store app
                    Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
                    appStoreIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(appStoreIntent);

                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                // The share text is built from fixed strings and includes the app's store page
                // address. The chooser lets the user pick the target app each time.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:" +"\n" +"Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.."+" to prank your friends. " + "\n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;

            case R.id.nav_about:
                Intent aboutIntent=new Intent(this, AboutApp.class);
                startActivity(aboutIntent);
                //if media is playing stop the media when launching another activity
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //if a timer exists stop it when launching another activity
                if(myCountDownTimer!=null){
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        // Runs for every menu id, including ids that no case matches.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Positions are fixed: 0 is "Off" and 1 to 6 are the delays. onItemSelected compares these
     * exact label strings, so renaming a label here without also changing it there turns that
     * entry into a no-op.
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

    /**
     * Maps the selected label to a countdown length in milliseconds. Each branch cancels any
     * running timer first, shows the time view and starts a new timer whose onFinish plays the
     * sound. "Off" only cancels and hides. A label that matches no branch changes nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //display sleep timer
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        // Cancelling and nulling the timer here also finishes the reset started by the
        // setSelection(0) calls elsewhere, because those calls land in this branch.
        if (clickedItem.getSpinnerItemName().equals("Off")) {
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        // The branches below differ only in duration: 15100, 30100, 60100, 120100, 300100 and
        // 900100 ms, each 100 ms longer than the label.
        if (clickedItem.getSpinnerItemName().equals("15sec")) {
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms keeps the first readout at the full value. At 15100 ms the seconds
            // value truncates to 15, giving "00:15". The next tick, about 14100 ms, gives "00:14".
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Get minutes.
                    long minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))%60;
                    // Get Seconds
                    long seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))%60;

                    // Minutes and seconds are each taken modulo 60 and zero-padded. For example,
                    // 75000 ms gives 1 minute and 75 % 60 = 15 seconds, shown as "01:15".
                    String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
                    timeView.setText(timeFormatted);
                }
                // When the countdown ends, the readout is reset and the sound starts if it is
                // prepared, looping only when the checkbox is ticked. setSelection(0) then puts
                // the spinner back to "Off". If the player is not prepared, only the UI resets.
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //if CheckBox1 is checked loop the sound when media ends
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning to "Off" runs the Off branch, which hides the time view and drops
                    // this finished timer from the field.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItem.getSpinnerItemName().equals("30sec")) {
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms: the first tick shows "00:30". The same 100 ms margin as the 15-second case
            // applies.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Get minutes.
                    long minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))%60;
                    // Get Seconds
                    long seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))%60;

                    String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
                    timeView.setText(timeFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //if CheckBox1 is checked loop the sound when media ends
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

        if (clickedItem.getSpinnerItemName().equals("1min")) {
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms: the first tick has 60 seconds, and 60 % 60 = 0 with one minute, so it
            // shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Get minutes.
                    long minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))%60;
                    // Get Seconds
                    long seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))%60;

                    String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
                    timeView.setText(timeFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //if CheckBox1 is checked loop the sound when media ends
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

        if (clickedItem.getSpinnerItemName().equals("2min")) {
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms: 2 minutes and 120 % 60 = 0 seconds, so the first readout is "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Get minutes.
                    long minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))%60;
                    // Get Seconds
                    long seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))%60;

                    String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
                    timeView.setText(timeFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //if CheckBox1 is checked loop the sound when media ends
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

        if (clickedItem.getSpinnerItemName().equals("5min")) {
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms: the first readout is "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Get minutes.
                    long minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))%60;
                    // Get Seconds
                    long seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))%60;

                    String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
                    timeView.setText(timeFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //if CheckBox1 is checked loop the sound when media ends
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

        if (clickedItem.getSpinnerItemName().equals("15min")) {
            if(myCountDownTimer!=null) {
                myCountDownTimer.cancel();
                myCountDownTimer=null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms: 15 minutes and 900 % 60 = 0 seconds, so the first readout is "15:00".
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Get minutes.
                    long minutes = (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))%60;
                    // Get Seconds
                    long seconds = (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))%60;

                    String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
                    timeView.setText(timeFormatted);
                }
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //if CheckBox1 is checked loop the sound when media ends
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
     * Nothing to do when the spinner selection is cleared. The timer keeps its current state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Handles the sound cards and the bottom bar. The navigation icons, except the favourites
     * icon, stop the sound and reset the timer before they start the next screen, so the shared
     * player is quiet when the user leaves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // start() also resumes from the paused position. The loop flag is set on every press
            // from the current checkbox state. Without a prepared player the press does nothing.
            case R.id.playSoundCard:
                //if CheckBox1 is checked loop the sound when media ends
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            // pause() is called only while playing, so a press while stopped or paused leaves the
            // player untouched.
            case R.id.PauseCard:
                //pause the sound
                if(mp.isPlaying()){
                    mp.pause();
                }
                break;
            // Stopping is allowed while playing or while paused partway through, which is a
            // prepared player with a position above 0. The && means getCurrentPosition is read
            // only when the flag says the player is prepared.
            case R.id.StopCard:
                //stop the sound
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    // prepareAsync brings the stopped player back to the prepared state. Its
                    // callback sets mpPrepared again, so Play becomes active once that completes.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking the box also runs onCheckedChanged, which switches the icon back
                    // to the plain loop image.
                    checkBox1.setChecked(false);
                }
                //stop the timer
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // Restarts the screen by launching its own intent and finishing this instance.
            // onDestroy then releases this instance's player and ads, and the new instance
            // prepares the sound again from scratch.
            case R.id.ResetCard:
                startActivity(getIntent());
                finish();
                break;
            // Opens the favourites screen without stopping the sound or the timer.
            case R.id.favoriteIcon:
                //intent to move to another activity
                Intent myIntentFav=new Intent(this, Favourites.class);
                startActivity(myIntentFav);
                break;
            case R.id.homeIcon:
                //stop the sound
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop the timer
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //intent to move to another activity
                Intent myIntentHome=new Intent(this, ActivityMain.class);
                startActivity(myIntentHome);
                break;
            // Before moving to the next sound screen it stops playback and the timer, then shows
            // the interstitial only when it has already loaded. Otherwise it only logs, and
            // navigation goes ahead either way.
            case R.id.mediaNextIcon:
                //stop the sound
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop the timer
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Check if interstitialAd has been loaded successfully
                if (!interstitialAd.isAdLoaded()) {
                    Log.d("TAG", "The FAN interstitial wasn't loaded yet.");
                }else{
                    // The interstitial is shown and the next screen is started straight after,
                    // without waiting for the dismiss callback.
                    interstitialAd.show();
                }
                //intent to move to another activity
                Intent myIntentNext=new Intent(this, Man_Cough_10.class);
                startActivity(myIntentNext);
                break;
            case R.id.mediaPreviousIcon:
                //stop the sound
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop the timer
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //intent to move to another activity
                Intent myIntentPrevious=new Intent(this, Man_Cough_08.class);
                startActivity(myIntentPrevious);
                break;
            case R.id.previousIcon:
                //stop the sound
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //stop the timer
                if(myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                //intent to move to another activity
                Intent myIntentMain=new Intent(this, Man_Cough_Main.class);
                startActivity(myIntentMain);
                break;
        }
    }

    /**
     * Reads the checkbox itself rather than the isChecked argument. The two agree because this
     * listener is registered only on checkBox1. Only the icon changes here, and loop mode takes
     * effect at the next start.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }


    /**
     * Cleans up in order: stop any playback, cancel the timer, release the player, then destroy
     * each ad that exists, and call super last. After release() the player cannot be used again,
     * so no handler may run after this point.
     */
    @Override
    protected void onDestroy() {
        if(mp.isPlaying()){
            mp.stop();
        }

        if(myCountDownTimer!=null){
            timeView.setText(this.getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }

        // Called even when the sound never finished preparing, so the player is freed whether the
        // background prepare succeeded or failed.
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
