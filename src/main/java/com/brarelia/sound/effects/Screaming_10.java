/*
 * Streams one remote sound clip and plays it either on demand or when a countdown picked in a
 * spinner runs out, while showing a banner ad, a native banner ad and a navigation drawer.
 * onCreate builds a single MediaPlayer and prepares it on a background thread, showing a progress
 * bar through runOnUiThread while it works. The volatile mpPrepared flag is the gate that every
 * play path checks. Stop and navigation handlers stop the player, clear the flag and call
 * prepareAsync so that the prepared listener can set it again. At most one CountDownTimer is held
 * at a time, and onDestroy cancels it and releases the player and both ads.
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
 * One activity instance acts as the listener for the drawer menu, the timer spinner, the nine
 * clickable views and the loop checkbox, so every callback reads and writes the same player, timer
 * and flag fields.
 */
public class Screaming_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * The remote address given to setDataSource on the background thread, so playback can only
     * become ready once the clip has been reached over the network.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/screaming%2Fscreaming_10.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private Spinner customSpinner;
    /**
     * Holds the single active countdown, or null after "Off" is selected; each new spinner choice
     * cancels the old timer before it replaces it.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * One player is used for the whole life of the activity; only onDestroy releases it, and every
     * stop path prepares it again so it can be reused.
     */
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the executor thread and in the player callback but read on
     * the UI thread; every start call in this class is guarded by it, because calling start before
     * preparation finishes throws IllegalStateException.
     */
    private volatile boolean mpPrepared;
    private TextView timeView;
    private ProgressBar myProgressBar;
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;
    /**
     * The order matters: position 0 must be "Off", because several handlers reset the timer by
     * selecting position 0.
     */
    private ArrayList<CustomItem> customList;
    private AdView adView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private final String TAG = "Screaming_10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screaming_10);


        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Initiate a request to load an ad.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The view is added to its container before loadAd, so a filled ad appears in the layout
        // without any further step.
        adContainer.addView(adView);
        adView.loadAd();

        // The native banner loads on its own; its listener puts it into a separate container only
        // once it has loaded.
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread before the background task starts, so the click and navigation
        // handlers never see a null player.
        mp = new MediaPlayer();
        // Sets the flag again after each prepareAsync started by the stop and navigation handlers,
        // so the play paths become available again only when the player is ready.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Do a background task to avoid the freezing of the app
        Executor mExecutor = Executors.newSingleThreadExecutor();

        // The single task runs the blocking setDataSource and prepare calls in order, away from
        // the main thread, so the UI does not freeze while the clip is reached.
        mExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // UI Thread work here

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shown until the second UI hop below, which runs only after prepare has
                        // returned or thrown.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });


                // setAudioAttributes exists only from API 21; older devices get just the stream
                // type set further down.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                try {
                    if(mp != null) {
                        // The data source must be set while the player is still idle and before
                        // prepare; calling it in any other state throws IllegalStateException,
                        // which is caught below.
                        mp.setDataSource(Screaming_10.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() is synchronous here because this is already off the UI thread.
                        // On failure the player stays unprepared; the error is logged and a toast
                        // is shown.
                        mp.prepare();
                        // Setting the flag here as well means play is enabled as soon as the
                        // synchronous prepare returns, without waiting for the listener.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Every failure branch only prints the stack trace and leaves mpPrepared
                    // false; the UI step below reads that flag to decide whether to show the error
                    // toast. The specific catches come before the general Exception catch, as Java
                    // requires.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Because this task runs its steps in order, this hop always follows the prepare
                // attempt, whether it worked or not.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag at this point means the prepare attempt threw, so the user
                        // is told that the clip could not be reached.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


        customSpinner = findViewById(R.id.customIconSpinner);

        // getCustomList assigns the field itself and also returns it, so the list given to the
        // adapter is the same one the field holds.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // Set Up Spinner Adapter
        if(customSpinner != null)
        {
            // A spinner normally reports its first selection, position 0 ("Off"), once it is laid
            // out, so onItemSelected runs once at start and hides the time view.
            customSpinner.setAdapter(customAdapter);
            // From here on, any selection runs onItemSelected, including the programmatic
            // setSelection(0) calls made by the stop and finish paths.
            customSpinner.setOnItemSelectedListener(this);
        }


        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox listener only swaps the loop icon; whether the clip loops is read from the
        // checkbox at the moment playback starts.
        checkBox1.setOnCheckedChangeListener(this);

        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView PlaySoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);

        ImageView imgPrevious = findViewById(R.id.previousIcon);

        ImageView imgAddToFavourites = findViewById(R.id.favoriteIcon);

        ImageView imgHome= findViewById(R.id.homeIcon);

        // Get navigation images for audio
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView nextRight = findViewById(R.id.mediaNextIcon);

        // All nine views share onClick, which tells them apart by view id.
        PlaySoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        imgPrevious.setOnClickListener(this);
        imgAddToFavourites.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextRight.setOnClickListener(this);

        //Toolbar and Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigation_view = findViewById(R.id.nav_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the action bar before the drawer toggle is built, so the toggle can
        // show its icon in it.
        setSupportActionBar(toolbar);

        // Raises the navigation view above its siblings in the drawer layout, so it is drawn on
        // top and receives the touches.
        navigation_view.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Screaming_10.this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        // Makes the toggle icon match the current drawer state after creation.
        toggle.syncState();

        navigation_view.setNavigationItemSelectedListener(this);
        // Marks home as the checked drawer item when the activity opens.
        navigation_view.setCheckedItem(R.id.nav_home);

    }

    /**
     * Creates the native banner ad, attaches a listener and starts an asynchronous load; the only
     * thing that builds the ad's views is the listener's onAdLoaded callback, through inflateAd.
     */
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

                // Builds views only for the ad instance that the field currently holds; a callback
                // for any other ad object is ignored.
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

        // load the ad.
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    // In order to see the native ad in this activity we need to convert the code to a view with
    // the methods below
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add native ad to the native ad view.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Uses the activity as the context, so the inflated layout gets the activity's theme.
        LayoutInflater inflater = LayoutInflater.from(Screaming_10.this);
        // Inflated with attachToRoot false and then added explicitly, so nativeAdView is the inflated
        // LinearLayout itself and not its parent.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options icon is tied both to this ad and to its outer NativeAdLayout.
        AdOptionsView adOptionsView = new AdOptionsView(Screaming_10.this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first stops icons from piling up if inflateAd runs more than
        // once.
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
        // INVISIBLE instead of GONE keeps the button's space, so the rest of the row does not move
        // when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon is passed as the ad's MediaView, and only the title and the call-to-action
        // button respond to clicks; the other text views do not.
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);

    }


    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // shut.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId())
        {
            // Opens this app's store page through the market scheme; if no installed app can
            // handle that scheme, the catch shows a toast instead of crashing.
            case R.id.nav_rate:
                try
                {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }
                catch(ActivityNotFoundException e)
                {
                    Toast.makeText(Screaming_10.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_about:
                // The new screen is started first, and this player and timer are shut down before
                // the handler returns.
                startActivity(new Intent(Screaming_10.this, AboutApp.class));

                // Only a playing clip is stopped here; a paused clip is left as it is.
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    // A stopped player must be prepared again before start can work, so the flag
                    // stays false until the prepared listener runs.
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Selecting position 0 runs onItemSelected with "Off", which sets the timer to
                    // null and hides the time view.
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_home:
                startActivity(new Intent(Screaming_10.this, ActivityMain.class));

                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;

            case R.id.nav_share:
                // A plain-text share sent through a chooser, so the user picks the target app.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT,"Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
        }

        // Every menu item closes the drawer, and returning true marks the item as handled.
        drawerlayout.closeDrawer(GravityCompat.START);

        return true;
    }

    // Get the data items from array for spinner timer
    private ArrayList<CustomItem> getCustomList()
    {
        // onItemSelected matches these labels by exact string, so renaming one entry here without
        // changing the matching check there makes that choice do nothing.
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


    // Spinner of custom items
    @Override
    public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id)
    {
        // Reads the spinner's current item, not the position argument, and branches on its label.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        String clickedItemName = clickedItem.getSpinnerItemName();

        // The labels are all different, so at most one of these separate if blocks runs for a
        // given selection.
        if (clickedItemName.equals("Off"))
        {
            if (myCountDownTimer != null)
            {
                // cancel the countDownTimer instance
                myCountDownTimer.cancel();
                // Cleared after cancel, so the null checks in other handlers tell whether a
                // countdown exists.
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (clickedItemName.equals("15sec"))
        {
            if (myCountDownTimer != null)
            {
                // cancel the countDownTimer instance
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // The extra 100 ms makes the first tick show the full time: toSeconds(15100) is 15,
            // which gives "00:15", while a value just under 15000 would show "00:14". Ticks then
            // arrive once a second.
            myCountDownTimer = new CountDownTimer(15100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    // Minutes and seconds are each taken mod 60 and padded to two digits; for
                    // example, 75000 ms gives 1 minute and 75 % 60 = 15 seconds, which is "01:15".
                    // The longest choice, 15 minutes, stays under an hour.
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Start the media player and loop on fin if checkBox1 is checked
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returns the spinner to "Off", which runs onItemSelected and hides the time
                    // view until another duration is picked.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItemName.equals("30sec"))
        {
            if (myCountDownTimer != null)
            {
                // cancel the countDownTimer instance
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 30100 ms gives a first tick of "00:30".
            myCountDownTimer = new CountDownTimer(30100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Start the media player and loop on fin if checkBox1 is checked
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }


        if (clickedItemName.equals("1min"))
        {
            if (myCountDownTimer != null)
            {
                // cancel the countDownTimer instance
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 60100 ms gives 1 minute and 60 % 60 = 0 seconds, so the first tick shows "01:00".
            myCountDownTimer = new CountDownTimer(60100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Start the media player and loop on fin if checkBox1 is checked
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItemName.equals("2min"))
        {
            if (myCountDownTimer != null)
            {
                // cancel the countDownTimer instance
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 120100 ms gives a first tick of "02:00".
            myCountDownTimer = new CountDownTimer(120100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Start the media player and loop on fin if checkBox1 is checked
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if (clickedItemName.equals("5min"))
        {
            if (myCountDownTimer != null)
            {
                // cancel the countDownTimer instance
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 300100 ms gives a first tick of "05:00".
            myCountDownTimer = new CountDownTimer(300100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Start the media player and loop on fin if checkBox1 is checked
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }


        if (clickedItemName.equals("15min"))
        {
            if (myCountDownTimer != null)
            {
                // cancel the countDownTimer instance
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // 900100 ms gives a first tick of "15:00", the largest value this display shows.
            myCountDownTimer = new CountDownTimer(900100, 1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    String text = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                    timeView.setText(text);
                }

                public void onFinish()
                {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));

                    // Start the media player and loop on fin if checkBox1 is checked
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    }
                    else if (mpPrepared)
                    {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

    }


    /**
     * Required by the interface; it leaves any running countdown as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

    // Click Listener
    @Override
    public void onClick (View v)
    {
        switch (v.getId ())
        {
            case R.id.playSoundCard:
                // The loop setting is taken from the checkbox when the button is pressed, and
                // looping is set just after start.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                }
                else if (mpPrepared)
                {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing keeps the playback position, and the play card's start resumes from
                // there because the flag stays true.
                if(mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Also covers a paused clip (prepared, not playing, position above 0), so stop
                // rewinds it too; unchecking the box runs onCheckedChanged, which puts back the
                // plain loop icon.
                if(mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // Cancels a running or finished countdown and sets the spinner back to "Off"
                // through setSelection(0).
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Starts a new copy of this screen with the same intent and finishes this one; its
                // onDestroy releases the player, and the new instance prepares the clip from the
                // start.
                startActivity(getIntent());
                finish();
                break;

            // Stops the sound and the countdown the same way the drawer items do, then opens the
            // category screen without finishing this activity.
            case R.id.previousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent screamingMainIntent = new Intent(Screaming_10.this, Screaming_Main.class);
                startActivity(screamingMainIntent);
                break;

            case R.id.favoriteIcon:
                // Opens favourites without stopping the player or the countdown, so the sound can
                // keep playing in the background.
                Intent favouritesIntent = new Intent(Screaming_10.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent homeIntent = new Intent(Screaming_10.this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            // Goes to the previous sound's screen after stopping the sound and the countdown here.
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent previousSoundIntent = new Intent(Screaming_10.this, Screaming_09.class);
                startActivity(previousSoundIntent);
                break;

            // Goes to the next sound's screen after the same stop and reset as the previous-sound
            // button.
            case R.id.mediaNextIcon:
                if(mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent nextSoundIntent = new Intent(Screaming_10.this, Screaming_11.class);
                startActivity(nextSoundIntent);
                break;

            default:
                break;
        }
    }


    // Loop checkBox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Reads the checkbox field instead of the isChecked argument; with only this one checkbox
        // registered, both hold the same value.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else
        {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    // destroy music and countdownTimer
    @Override
    protected void onDestroy()
    {
        // Stops only a playing clip; release below runs either way.
        if(mp.isPlaying()) {
            mp.stop();
        }

        // Cancelling here keeps a pending onFinish from calling start on the player that is
        // released just below.
        if(myCountDownTimer != null)
        {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player cannot be used again, so this must come after every other use
        // of mp in the method.
        mp.release();
        // Both ads are destroyed only if they were created, which the null checks guard.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The superclass teardown runs last, after this activity's own resources are freed.
        super.onDestroy();
    }

}
