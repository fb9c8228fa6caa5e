/*
 * Runs one screen that streams a single remote sound clip into a MediaPlayer and lets the user
 * play, pause, stop or loop it, start it after a countdown, or move to neighbouring screens.
 * onCreate prepares the player on a background thread, and the volatile mpPrepared flag gates
 * every call to start. The Stop button and navigation actions stop the player, clear the flag and
 * call prepareAsync, and the prepared listener sets the flag again. A spinner picks a delay that
 * becomes a CountDownTimer, and the timer's onFinish starts playback. Banner and native banner ads
 * are loaded next to the player, and onDestroy releases the player, timer and ads.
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
 * The activity is its own listener for drawer menu items, spinner selections, button clicks and
 * the loop checkbox, so every UI event is routed to a method of this class and shares the fields
 * below.
 */
public class Animal_Sound_02 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private DrawerLayout drawerlayout;

    /**
     * Single player for the screen's one clip. It is created once in onCreate, re-prepared after
     * each stop rather than recreated, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written from the background preparing thread and from the prepared listener, and read on the
     * UI thread by Play and by the timer's onFinish. Volatile makes a write on one thread visible
     * to the others. It is false while the source is still loading, after a failed load, and
     * between a stop and the end of the following prepareAsync.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote clip location handed to setDataSource on the background thread. If it cannot be
     * opened, mpPrepared stays false and the error toast is shown.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/animal-sounds%2Fanimal_sounds_2.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ProgressBar myProgressBar;
    private LinearLayout nativeAdView;
    private AdView adView;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ImageView ic_loop;
    private CheckBox checkBox1;
    private Spinner customSpinner;
    /**
     * Entries backing the timer spinner. getCustomList rebuilds this field and returns it, so the
     * field and the adapter's list are the same object.
     */
    private ArrayList<CustomItem> customList;
    /**
     * The running delayed-start timer, or null when none has been created or the spinner was set
     * back to "Off". A new spinner choice always cancels the previous timer first, so at most one
     * is active.
     */
    private CountDownTimer myCountDownTimer;

    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;

    private final String TAG = "Animal_Sound_02";



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_sound_02);
        // The ads library is initialized here, before the banner and the native banner below are
        // created and loaded.
        AudienceNetworkAds.initialize(this);

        // for banner
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Fixed-height banner placed in the banner container. Its reference is kept so onDestroy
        // can destroy it.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // Audio attributes exist only from API 21, so older devices skip them and rely on the
        // stream type set on the background thread.
        mp = new MediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mp.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
        }
        // Sets the flag when a prepareAsync issued after a stop completes. The first load uses the
        // blocking prepare call below and sets the flag itself.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() blocks until the remote source is ready, so it runs on a single background
        // thread to keep the UI thread responsive.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                // Show the loading indicator while the sound is prepared
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is created on the UI thread. Playback waits until mpPrepared is set after
                // prepare() has finished.

                try{
                    // If setDataSource or prepare throws, the three catch blocks only print the
                    // stack trace, and mpPrepared keeps its false value.
                    if (mp!=null){
                        mp.setDataSource(Animal_Sound_02.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Reached only when prepare returned normally. This is the point at which
                        // Play and the timers may start the clip.
                        mpPrepared = true;
                    }
                }catch (IllegalStateException e){

                    e.printStackTrace();
                }catch (IOException |IllegalArgumentException e){
                    e.printStackTrace();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // The progress bar and the toast must be touched on the UI thread. Both outcomes
                // hide the bar, and only a failed load shows the toast.
                runOnUiThread(new Runnable() {
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // If the layout has no spinner, no adapter or listener is attached, so no timer can ever
        // be started from this screen.
        if (customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        checkBox1 = findViewById(R.id.checkBox1);
        // The listener only swaps the loop icon. The checkbox state is read again each time
        // playback starts.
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


        // All nine tappable views share onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //start :- for side navigation drawer
        // navigation drawer
        drawerlayout =  findViewById(R.id.drawer_layout);
        NavigationView nav_view =  findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);  // top navigation bar
        setSupportActionBar(toolbar);  // top navigation bar


        // Bringing the navigation view to the front places it above the other children of the
        // drawer layout.
        nav_view.bringToFront();
        // The toggle ties the toolbar's drawer icon to the drawer's open and closed state.
        // syncState sets the icon to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerlayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        nav_view.setNavigationItemSelectedListener(this);
        nav_view.setCheckedItem(R.id.nav_home);
        //end:-  for  side navigation drawer
    }

    /**
     * Creates the native banner and starts an asynchronous load. The listener only logs, except in
     * onAdLoaded, which builds the ad's views. The ad is kept in a field so onAdLoaded can compare
     * against it and onDestroy can destroy it.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(Animal_Sound_02.this, getResources().getString(R.string.meta_native_banner_ad));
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
                // Ignore ads other than the current one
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
        // The listener is attached through the load configuration, so callbacks arrive only after
        // this call.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Fills the native ad container from the loaded ad's metadata. It inflates the row layout,
     * adds the AdChoices view, sets the text fields, then registers the view so the ads library
     * can track clicks and impressions.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Animal_Sound_02.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The container is cleared before the options view goes in at index 0, so a repeat inflate
        // does not stack a second AdChoices icon.
        AdOptionsView adOptionsView = new AdOptionsView(Animal_Sound_02.this, nativeBannerAd, nativeAdLayout);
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
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to taps. The icon view is passed
        // separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * A first back press closes an open drawer. Only when the drawer is closed does back go to the
     * default behaviour.
     */
    @Override
    public void onBackPressed() {
        //start  :- for side menu drawer
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
        //end :- for side menu drawer
    }

    //start :- for side menu drawer
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop the clip and the timer before leaving, while Share and Rate leave
        // playback running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent home = new Intent(this, ActivityMain.class);
                startActivity(home);
                //stop mp = mediaplayer
                if (mp.isPlaying()) {
                    mp.stop();
                    // The flag is cleared before prepareAsync so Play ignores taps until the
                    // prepared listener runs again.
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling does not null the field. Setting the spinner to position 0 ("Off")
                // lets onItemSelected null it and hide the countdown row.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText( getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_share:

                // Sends plain text through the system chooser, so the user picks the receiving
                // app.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                send.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " + " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(send, "Share with:"));
                break;

            case R.id.nav_rate:
                //below code will open apps corresponding to google play in phone
                try {
                    // If no installed app can handle the store link, startActivity throws
                    // ActivityNotFoundException and a toast appears instead.
                    Intent rate = new Intent(Intent.ACTION_VIEW);
                    rate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rate);
                } catch (ActivityNotFoundException e)
                {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent about = new Intent(this, AboutApp.class);
                startActivity(about);
                //stop mp = mediaplayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText( getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            default:
                break;
        }
        // The drawer is closed for every item, including ids that fall to the default case.
        // Returning true shows the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }
    //end :- for side menu drawer

    private ArrayList<CustomItem> getCustomList() {
        // Order matters: position 0 must stay "Off", because every reset path calls
        // setSelection(0). The labels must also match the strings compared in onItemSelected.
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
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        //get selected spinner item
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();

        // Each branch compares the selected label with a literal. A label with no matching branch
        // does nothing, and since the labels are distinct at most one branch runs. "Off" also runs
        // when code resets the spinner to position 0 and when the spinner reports its initial
        // selection, which hides the countdown row.
        if(customItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        if(customItem.getSpinnerItemName().equals("15sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 15100 ms is 15 s plus 100 ms. The first tick arrives just below the full duration,
            // so about 15090 ms gives toSeconds 15 and shows "00:15" rather than "00:14". Ticks
            // come every 1000 ms.
            myCountDownTimer = new CountDownTimer(15100, 1000) {// adjust the milli seconds here

                @Override
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each taken modulo 60. For example, 125000 ms gives 2
                    // minutes and 125 % 60 = 5 seconds, shown as "02:05". The longest choice, 15
                    // minutes, stays under an hour, so no hour field is needed.
                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                @Override
                public void onFinish() {

                    timeView.setText( getResources().getString(R.string.txt_default_time_en));

                    // Playback starts only if the clip is prepared when the countdown ends. If the
                    // clip is not ready, the timer just resets the display and the spinner, and no
                    // sound plays.
                    if (mpPrepared && checkBox1.isChecked())
                    {
                        //Start music on loop
                        mp.start();
                        mp.setLooping(true);


                    } else if (mpPrepared) {
                        //Start music not on loop
                        mp.start();
                        mp.setLooping(false);

                    }
                    // Setting the spinner back to "Off" fires onItemSelected, which nulls the
                    // finished timer and hides the countdown row.
                    customSpinner.setSelection(0); // Time Out Off
                }
            }.start();

        }
        if(customItem.getSpinnerItemName().equals("30sec")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms gives a first tick of about 30090 ms, shown as "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000) {// adjust the milli seconds here

                @Override
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                @Override
                public void onFinish() {

                    timeView.setText( getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        //Start music on loop
                        mp.start();
                        mp.setLooping(true);


                    } else if (mpPrepared) {
                        //Start music not on loop
                        mp.start();
                        mp.setLooping(false);

                    }
                    customSpinner.setSelection(0); // Time Out Off
                }
            }.start();

        }
        if(customItem.getSpinnerItemName().equals("1min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms gives a first tick of 1 minute and 0 seconds, shown as "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000) {// adjust the milli seconds here

                @Override
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                @Override
                public void onFinish() {

                    timeView.setText( getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        //Start music on loop
                        mp.start();
                        mp.setLooping(true);


                    } else if (mpPrepared) {
                        //Start music not on loop
                        mp.start();
                        mp.setLooping(false);

                    }

                    customSpinner.setSelection(0); // Time Out Off
                }
            }.start();

        }

        if(customItem.getSpinnerItemName().equals("2min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms gives a first tick of 2 minutes, 120 % 60 = 0 seconds, shown as "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000) {// adjust the milli seconds here

                @Override
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                @Override
                public void onFinish() {

                    timeView.setText( getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        //Start music on loop
                        mp.start();
                        mp.setLooping(true);


                    } else if (mpPrepared) {
                        //Start music not on loop
                        mp.start();
                        mp.setLooping(false);

                    }

                    customSpinner.setSelection(0); // Time Out Off
                }
            }.start();

        }

        if(customItem.getSpinnerItemName().equals("5min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms gives a first tick of 5 minutes and 0 seconds, shown as "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000) {// adjust the milli seconds here

                @Override
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                @Override
                public void onFinish() {

                    timeView.setText( getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        //Start music on loop
                        mp.start();
                        mp.setLooping(true);


                    } else if (mpPrepared) {
                        //Start music not on loop
                        mp.start();
                        mp.setLooping(false);

                    }

                    customSpinner.setSelection(0); // Time Out Off
                }
            }.start();

        }
        if(customItem.getSpinnerItemName().equals("15min")){
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms gives a first tick of 15 minutes and 0 seconds, shown as "15:00".
            myCountDownTimer = new CountDownTimer(900100, 1000) {// adjust the milli seconds here

                @Override
                public void onTick(long millisUntilFinished) {

                    String text = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                @Override
                public void onFinish() {

                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    if (mpPrepared && checkBox1.isChecked())
                    {
                        //Start music on loop
                        mp.start();
                        mp.setLooping(true);


                    } else if (mpPrepared) {
                        //Start music not on loop
                        mp.start();
                        mp.setLooping(false);

                    }

                    customSpinner.setSelection(0); // Time Out Off
                }
            }.start();

        }





    }

    /**
     * No action is needed when the selection clears. The existing timer, if any, keeps running.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {


        // Every branch except Favourites, Play, Pause and Reset stops the clip and the timer
        // before opening another screen. The stop sequence is the same one used by the drawer's
        // Home and About items.
        switch (v.getId())
        {

            case R.id.mediaPreviousIcon:
                //stop mp = mediaplayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText( getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                // Sibling screens are opened as new activities without finishing this one, so this
                // activity's player stays allocated until it is destroyed.
                Intent animal_Sound_previous = new Intent(this, Animal_Sound_01.class);
                startActivity(animal_Sound_previous);

                break;
            case R.id.mediaNextIcon:
                //stop mp = mediaplayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText( getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent animal_Sound_next = new Intent(this, Animal_Sound_03.class);
                startActivity(animal_Sound_next);

                break;
            case R.id.homeIcon:
                //stop mp = mediaplayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText( getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent animal_Sound_main_home = new Intent(this, ActivityMain.class);
                startActivity(animal_Sound_main_home);

                break;

            // Opening favourites does not touch playback, so a playing clip keeps going behind the
            // new screen.
            case R.id.favoriteIcon:
                Intent animal_Sound_main_fav = new Intent(this, Favourites.class);
                startActivity(animal_Sound_main_fav);
                break;
            case R.id.previousIcon:
                //stop mp = mediaplayer
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText( getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent animal_Sound_main = new Intent(this, Animal_Sounds_Main.class);
                startActivity(animal_Sound_main);

                break;

            case R.id.playSoundCard:
                // Taps before preparation finishes, or after a failed load or during a re-prepare,
                // are ignored without any message.
                if (!mpPrepared) {
                    break;
                }
                // Looping is applied after start, using the checkbox as it is at the moment of the
                // tap. Toggling the box during playback does not change a clip that is already
                // playing.
                if (checkBox1.isChecked()) {
                    //Start music on loop
                    mp.start();
                    mp.setLooping(true);
                } else {
                    //Start music not on loop
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            case R.id.PauseCard:

                // Pause applies only while playing. A paused player keeps its position, so Play
                // resumes from that point and Stop treats it as mid-clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }

                break;
            case R.id.ResetCard:

                // Restarting with the current intent and then finishing recreates the screen from
                // scratch, so onDestroy releases this player and a new one loads the clip.
                Intent intent = getIntent();
                startActivity(intent);
                finish();

                break;
            case R.id.StopCard:

                //stop mp = mediaplayer
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    // The player is re-prepared so Play works again after Stop. Looping and the
                    // loop checkbox are only reset when something was actually playing or paused
                    // mid-clip.
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer is reset even when nothing was playing, so Stop also cancels a pending
                // delayed start.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText( getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
        }
    }

    /**
     * Only the icon changes here. Looping is set from the checkbox in Play and in each timer's
     * onFinish.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }

    }

    @Override
    protected void onDestroy() {

        // The player is released here. The timer is cancelled so its onFinish
        // does not run after the activity is gone.
        if (mp.isPlaying()){
            mp.stop();
        }
        // After release the player cannot be used again, so the timer is cancelled below, per the
        // existing note, to keep its onFinish from calling start.
        mp.release();
        if (myCountDownTimer != null) {
            timeView.setText( getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Both ads are destroyed here, null-checked, before the activity's own teardown in
        // super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
