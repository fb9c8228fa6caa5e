/*
 * Plays one remotely hosted screaming clip on a screen that also carries a banner ad, a native
 * banner ad and a navigation drawer. onCreate prepares the shared MediaPlayer on a background
 * thread and records readiness in mpPrepared, which both play paths check before starting. The
 * Stop card and the stop-before-leaving paths set it back to false and call prepareAsync, and the
 * prepared listener sets it true again. A spinner of delays runs one CountDownTimer at a time that
 * shows the time left and plays the clip when it ends, looping if the checkbox is ticked.
 * onDestroy releases the player and both ads.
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
import com.facebook.ads.NativeAdBase;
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
 * One activity acts as the drawer, spinner, click and checkbox listener, so each callback tells
 * its sources apart by view or menu item id.
 */
public class Screaming_11 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Drawer that onBackPressed closes before letting the back press leave the screen.
     */
    private DrawerLayout drawerlayout;
    /**
     * Row holding the countdown text; the spinner's Off branch hides it and any timed choice shows
     * it.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ImageView ic_loop;
    /**
     * Loop toggle: when ticked, every start of the clip also turns looping on.
     */
    private CheckBox checkBox1;
    /**
     * Only one countdown is kept; each timed spinner choice cancels this one before replacing it,
     * and the Off branch also nulls it.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Spinner entries; onItemSelected matches their labels by exact string, so a label changed
     * here must change there too.
     */
    private ArrayList<CustomItem> customList;
    private  AdView adView;
    private NativeAdLayout nativeAdLayout;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    //This is for the progressbar
    private ProgressBar myProgressBar;
    //For MediaPlayer...
    private MediaPlayer mp;
    /**
     * Written on the background preparing thread and in the prepared listener, and read on the UI
     * thread, so volatile makes each write visible across threads; it is true only while the
     * player may be started.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote clip address passed to setDataSource on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/screaming%2Fscreaming_11.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    /**
     * Log tag used by the native ad listener.
     */
    private  final String TAG =  "Screaming_11";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.screaming_11);

        // Initialize the Audience Network SDK.
        AudienceNetworkAds.initialize(this);

        //Loading Ads Here
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        //Add the ads to root view of activity
        LinearLayout bannerAdContainer = findViewById(R.id.banner_container);
        // The banner is put in its container before loadAd, so the loaded ad has a place to show.
        bannerAdContainer.addView(adView);

        //Request to load ad's
        adView.loadAd();

        // Starts the native banner request; its listener fills the container later through
        // inflateAd.
        loadNativeBanner();

        //Its for progressbar
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created empty here and filled with its data source on the background thread below.
        mp = new MediaPlayer();
        // Sets mpPrepared again after each prepareAsync issued by the stop paths, so playback
        // works again without a new player.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() below blocks on the network, so it runs off the UI thread; only the progress
        // bar and toast go back to the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // do your background tasks here
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // do your UI work here
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21, so older devices skip them and rely on
                // the stream type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes( new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                // Any failure while setting the source or preparing is only printed, so mpPrepared
                // stays false and the play button and timers do nothing.
                try {
                    // Below line is used to set the audio
                    // stream type for our media player.
                    if (mp !=null){
                        mp.setDataSource(Screaming_11.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        // Below line is used to prepare
                        // our media player.
                        mp.prepare();
                        // Set directly as well as by the listener, since a synchronous prepare()
                        // has already finished by this line.
                        mpPrepared = true;
                    }
                }catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after preparation succeeded or failed, so the progress bar is always hidden
                // and the toast appears only on failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // do your UI work here
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //Custom Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field; the returned list is the same object.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this,customList);

        // Guards against a layout without the spinner; the listener is attached only together with
        // the adapter.
        if (customSpinner !=null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //getting CheckBox id and ImageView id
        checkBox1 = findViewById(R.id.checkBox1);
        // Every tick change swaps the loop icon through onCheckedChanged.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        //LinerLayout and Text View for timer
        LL_TimeView =findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        //getting Card View id
        CardView PlaySound = findViewById(R.id.playSoundCard);
        CardView PauseSound = findViewById(R.id.PauseCard);
        CardView StopSound = findViewById(R.id.StopCard);
        CardView SoundReset = findViewById(R.id.ResetCard);
        //Getting ImageView id
        ImageView previous = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView next = findViewById(R.id.mediaNextIcon);
        ImageView prevList = findViewById(R.id.previousIcon);
        ImageView favorites = findViewById(R.id.favoriteIcon);

        //Assigning Id to onClick
        PlaySound.setOnClickListener(this);
        PauseSound.setOnClickListener(this);
        StopSound.setOnClickListener(this);
        SoundReset.setOnClickListener(this);
        prevList.setOnClickListener(this);
        favorites.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);

        //Navigation Drawer...
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the navigation view in its parent's child order so it is drawn on top and gets
        // touches before the content behind it.
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer button to the drawer; as a drawer listener it
        // follows open and close changes.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Matches the toolbar indicator to the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the checked item when the screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests one native banner ad; nativeBannerAd holds the current request so onAdLoaded can
     * reject callbacks from any other ad, and onDestroy can destroy it.
     */
    private void loadNativeBanner(){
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
                // Ignores a load callback for an ad other than the one now held, so only the
                // current request is inflated.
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

        // Load ad configuration
        NativeAdBase.NativeLoadAdConfig loadAdConfig =
                nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();

        // load config
        nativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Builds the native banner's views from the loaded ad's text and icon and registers them so
     * the ad can track clicks and impressions; it runs on each successful load for the current ad.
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

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Emptied first so the container holds only this AdOptionsView, placed at index 0.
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
        // The button stays in the layout but is hidden when the ad has no call to action, so the
        // row keeps its size.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks; the icon is passed
        // separately as the media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // A back press closes an open drawer first; only with the drawer closed does it leave the
        // activity.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles drawer choices; home and about also stop the clip and cancel the timer because the
     * activity stays in the back stack, while share and rate leave playback running.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()){
            case R.id.nav_home:
                Intent home = new Intent(this, ActivityMain.class);
                startActivity(home);
                // After stop the player must be prepared again before another start, so mpPrepared
                // is cleared and prepareAsync re-arms it through the prepared listener.
                if (mp.isPlaying()) {
                    mp .stop();
                    mpPrepared = false;
                    mp .prepareAsync();
                }
                // Cancels a running countdown so it cannot play the clip on another screen, then
                // shows the default time and sets the spinner back to its first entry.
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // Sends a plain text share through the system chooser, which lets the user pick a
            // target app.
            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\n" +
                        "Enjoy +250 "+ "realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. "+"\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                sendIntent.setType("text/plain");
                Intent chooser = Intent.createChooser(sendIntent, "Share with:");
                startActivity(chooser);
                break;

            case R.id.nav_rate:
                // The market scheme is opened only if some app handles it; otherwise
                // ActivityNotFoundException is caught and a toast is shown.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id="+"com.brarelia.sound.effects"));
                    startActivity(intent);
                }catch (ActivityNotFoundException c){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                Intent about = new Intent(this, AboutApp.class);
                startActivity(about);
                if (mp.isPlaying()) {
                    mp .stop();
                    mpPrepared = false;
                    mp .prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }

        // Every choice closes the drawer; returning true marks the item as handled and shows it as
        // selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds the timer choices; index 0 must stay Off, because every setSelection(0) in this
     * activity relies on it meaning no timer.
     */
    private ArrayList<CustomItem> getCustomList() {

        customList = new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return  customList;
    }

    /**
     * Starts, replaces or cancels the countdown for the chosen delay, matched by label; the
     * Spinner also calls this once on its first layout with Off, which hides the time row at
     * startup.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Reads the spinner's selected item rather than using position, which gives the same entry
        // here.
        CustomItem clickedItem = (CustomItem) adapterView.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // Off cancels and drops any countdown and hides the time row; setSelection(0) from
        // onFinish and the stop paths reaches here when it changes the selection.
        if (clickedItemName .equals("Off")){
            if (myCountDownTimer !=null){
                myCountDownTimer.cancel();
                myCountDownTimer =null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);

        }else {
            // Each timed branch below follows the same steps and differs only in duration: cancel
            // the old timer, show the time row, start a new timer ticking each second.
            if (clickedItem.getSpinnerItemName().equals("15sec")) {
                //This if is because if you clicked now another item timer will reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                //This is for the customCountDownTimer(Timer Starting)
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public  void onTick(long millisUntilFinished) {
                        // Formats minutes and seconds modulo 60 as mm:ss, for example 75000 ms
                        // left gives 1 minute and 75 % 60 = 15 seconds, shown as 01:15.
                        String countTime = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(countTime);
                    }
                    @Override
                    public void onFinish() {

                        // On finish the default time comes back, the clip starts only if the
                        // player is prepared, and looping follows the checkbox at that moment.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        }else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Setting the spinner back to Off hides the time row and nulls the
                        // finished timer through onItemSelected.
                        customSpinner.setSelection(0);
                    }
                };
                myCountDownTimer.start();
            }//This is for the customCountDownTimer(Timer Ending)

            if (clickedItem.getSpinnerItemName().equals("30sec")) {
                //This if is because if you clicked now another item timer will reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                //This is for the customCountDownTimer(Timer Starting)
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public  void onTick(long millisUntilFinished) {
                        String countTime = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(countTime);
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
                };
                myCountDownTimer.start();
            }//This is for the customCountDownTimer(Timer Ending)

            if (clickedItem.getSpinnerItemName().equals("1min")) {
                //This if is because if you clicked now another item timer will reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                //This is for the customCountDownTimer(Timer Starting)
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public  void onTick(long millisUntilFinished) {
                        String countTime = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(countTime);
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
                };
                myCountDownTimer.start();
            }//This is for the customCountDownTimer(Timer Ending)

            if (clickedItem.getSpinnerItemName().equals("2min")) {
                //This if is because if you clicked now another item timer will reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                //This is for the customCountDownTimer(Timer Starting)
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public  void onTick(long millisUntilFinished) {
                        String countTime = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(countTime);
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
                };
                myCountDownTimer.start();
            }//This is for the customCountDownTimer(Timer Ending)

            if (clickedItem.getSpinnerItemName().equals("5min")) {
                //This if is because if you clicked now another item timer will reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                //This is for the customCountDownTimer(Timer Starting)
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public  void onTick(long millisUntilFinished) {
                        String countTime = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(countTime);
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
                };
                myCountDownTimer.start();
            }//This is for the customCountDownTimer(Timer Ending)

            if (clickedItem.getSpinnerItemName().equals("15min")) {
                //This if is because if you clicked now another item timer will reset
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                //This is for the customCountDownTimer(Timer Starting)
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public  void onTick(long millisUntilFinished) {
                        String countTime = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(countTime);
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
                };
                myCountDownTimer.start();
            }//This is for the customCountDownTimer(Timer Ending)
        }
    }

    /**
     * Required by the listener interface; nothing needs resetting when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Handles the cards and icons by view id; the four navigation icons stop the clip and cancel
     * the timer before opening another screen, while favorites leaves playback running.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.previousIcon:
                // Stopping and then calling prepareAsync keeps the player usable if the user comes
                // back to this activity, which is not finished here.
                if (mp.isPlaying()) {
                    mp .stop();
                    mpPrepared = false;
                    mp .prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Screaming_Main.class));
                break;
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp .stop();
                    mpPrepared = false;
                    mp .prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp .stop();
                    mpPrepared = false;
                    mp .prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Screaming_10.class));
                break;
            // The next icon opens Screaming_01, after the same stop and timer reset as the other
            // navigation icons.
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp .stop();
                    mpPrepared = false;
                    mp .prepareAsync();
                }
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, Screaming_01.class));
                break;
            // start resumes a paused clip from where it paused; it does nothing until the player
            // is prepared.
            case R.id.playSoundCard://here you can use play,pause,resume
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing is done only while the clip plays, and mpPrepared stays true so the play
                // card can resume.
                if(mp.isPlaying()){
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Looping is turned off and the checkbox cleared only when something was actually
                // playing or paused mid-clip.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    // Stop leaves the player unprepared, so mpPrepared is cleared until
                    // prepareAsync completes and the listener sets it again.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending countdown, so the clip will not start later by
                // itself.
                if (myCountDownTimer !=null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current one, so
                // the new instance builds a fresh player, timer state and ads.
                startActivity(getIntent());
                finish();
                break;
        }
    }//On Click Closing

    /**
     * Shows the repeat-one icon when the loop box is ticked and the plain repeat icon otherwise;
     * the state is read from the checkbox itself.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }//end of CheckBox

    @Override
    protected void onDestroy() {

        // Stops a clip still playing before the player is released below.
        if (mp.isPlaying()) {
            mp .stop();
        }
        //CountDownTimer Here...
        if (myCountDownTimer !=null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Release comes after stop and timer cancel; after this the player must not be used again.
        mp.release();
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The parent's onDestroy runs last, after the player and both ads are freed.
        super.onDestroy();
    }
}//end of main
