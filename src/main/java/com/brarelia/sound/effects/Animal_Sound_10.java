/*
 * Plays one remote animal sound with play, pause, stop and loop controls, plus a countdown that
 * starts playback when it runs out. onCreate sets up the banner and native ads and then hands
 * player preparation to a background thread. That thread, in run(), prepares a MediaPlayer from
 * mpUrl and, back on the main thread, publishes it to mp and sets mpPrepared. The click handlers,
 * the timer callbacks and onDestroy share mp, mpPrepared and destroyed, and mpPrepared gates every
 * start(). The spinner drives myCountDownTimer through onItemSelected, and every path that stops
 * playback or leaves the screen resets the spinner to index 0 to cancel the timer.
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

public class Animal_Sound_10 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * The icon that onCheckedChanged swaps to show whether looping is on.
     */
    private ImageView ic_loop;
    /**
     * Read at the moment of each start to choose looping. Stop unchecks it.
     */
    private CheckBox checkBox1;
    /**
     * The row holding timeView. The duration branches show it and the Off branch hides it.
     */
    private LinearLayout LL_TimeView;
    /**
     * Null when no countdown is active. Each duration branch cancels and replaces it, and the Off
     * branch cancels it and sets it back to null.
     */
    private CountDownTimer myCountDownTimer;
    private Spinner customSpinner;
    /**
     * Filled by getCustomList, which both assigns this field and returns the same list.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Null until run() publishes a prepared player, and null again once onDestroy releases it. It
     * is assigned only on the main thread.
     */
    private MediaPlayer mp;
    /**
     * Set in onDestroy and read in the block that run() posts, so a player that finishes preparing
     * after teardown is released instead of stored.
     */
    private boolean destroyed;
    /**
     * True only while mp may legally start(). The stop paths clear it, and the OnPreparedListener
     * sets it again when prepareAsync completes.
     */
    private boolean mpPrepared;
    /**
     * Shown while the worker thread prepares the player and hidden when it is done.
     */
    private ProgressBar myProgressBar;

    /**
     * The remote address the worker thread passes to setDataSource, so playback needs network
     * access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/animal-sounds%2Fanimal_sounds_10.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    /**
     * A 50dp banner from the Audience Network SDK, destroyed in onDestroy.
     */
    private AdView adView;

    //Navigation Drawer
    private DrawerLayout drawerlayout;

    //Time text View
    private TextView timeView;

    //Native Ad
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private final String TAG = Animal_Sound_10.class.getSimpleName();
    private NativeAdLayout nativeAdLayout;

    /**
     * Builds the ads, starts player preparation and wires the controls. The player is not ready
     * when this returns, so Play does nothing until mpPrepared becomes true.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_sound_10);

        // Meta Audience Network
        AudienceNetworkAds.initialize(this);

        // Meta Banner Ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // banner_container must be in animal_sound_10, because the AdView is added to it before
        // the load.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // The banner is attached to its container before the request, so it can render as soon as
        // it loads.
        adView.loadAd();

        // Meta Native Banner Ad
        loadNativeBanner();

        // Progress bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // A single worker thread is enough because it performs one task: preparing the player.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Passing the method reference makes run() execute on the worker thread while onCreate
        // goes on wiring views.
        executorService.execute(this::run);

        //Spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // The assignment stores the same reference that getCustomList already put into customList.
        customList = getCustomList();
        // The list is built before the adapter, and the spinner is wired only if the layout
        // provides it.
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Loop check box
        checkBox1 = findViewById(R.id.checkBox1);
        // onCheckedChanged only swaps the icon. Looping itself is applied wherever playback
        // starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        // Time View Text
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Buttons
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine controls share onClick, which dispatches on view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Brought to the front so the drawer's items receive touches instead of the views drawn
        // over it.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Syncs the toolbar's hamburger icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Home is marked as checked so the drawer highlights it when this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Stores a new NativeBannerAd in the field and loads it asynchronously. Only an onAdLoaded
     * call for that same object leads to inflateAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            // Only onAdLoaded changes the screen. The other callbacks just log.
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            // A failed load leaves the native container empty, while the player and controls keep
            // working.
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignore a missing or different ad
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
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
     * Called only from onAdLoaded, and only for the ad this activity requested.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // addView appends, so each inflation adds its banner after any views already in the
        // container.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view takes the outer NativeAdLayout as its container, not the inflated
        // child.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Emptied first so the ad choices icon is never shown twice inside the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        // The icon slot is an SDK MediaView. Registration receives it separately from the
        // clickable list.
        MediaView mediaView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the banner layout
        // does not shift when there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The advertiser name is shown in the title view. The social context and sponsored label
        // fill the two lines below it.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Title and call-to-action are clickable
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button respond to clicks. The icon is passed as
        // the media view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, mediaView, clickableViews);
    }

    /**
     * Runs on the single-thread executor started in onCreate, because prepare() blocks until the
     * remote audio is buffered and would freeze the UI if called on the main thread. Every view
     * change here is posted back with runOnUiThread, since views may only be touched from the main
     * thread.
     */
    private void run() {
        // Posted to the UI thread, because this method runs on the worker thread and the bar must
        // appear before the slow prepare.
        runOnUiThread(() -> myProgressBar.setVisibility(View.VISIBLE));
        // DataLoad Function
        final MediaPlayer player = new MediaPlayer();
        // Audio attributes exist only from API 21 on. Older devices fall back to the stream type
        // set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            player.setAudioAttributes(
                    new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build()
            );
        }
        try {
            // Mp.setDataSource would throw IllegalStateException If it is called in an invalid state
            if (player!=null) {
                // A bad address or a missing connection shows up as an IOException, either here or
                // from prepare(), and lands in a catch below.
                player.setDataSource(Animal_Sound_10.this, Uri.parse(mpUrl));
                // The stream type is the route used before API 21. On newer devices the attributes
                // set above already choose media playback.
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // This is a synchronous prepare, so the player reaches the Prepared state before
                // the progress bar is hidden. start() is only valid from Prepared, Paused or
                // PlaybackCompleted.
                player.prepare();
                // Handed to the main thread only once prepared, so taps never reach it mid-prepare.
                runOnUiThread(() -> {
                    // Both this check and onDestroy run on the main thread, so teardown cannot
                    // slip between the check and the assignment.
                    if (destroyed) {
                        player.release();
                    } else {
                        mp = player;
                        mpPrepared = true;
                        // This listener fires after each later prepareAsync on the stop paths,
                        // turning mpPrepared back on so Play works again. The first prepare was
                        // synchronous and did not need it.
                        mp.setOnPreparedListener(prepared -> mpPrepared = true);
                    }
                });
            }

        } catch (IllegalStateException e) {
            // Every failure path releases the local player and shows a toast. mp then stays null
            // and mpPrepared false, so Play, Pause and the timer finish all do nothing.
            e.printStackTrace();
            showLoadError(player);
        } catch (IOException e) {
            e.printStackTrace();
            showLoadError(player);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            showLoadError(player);
        } catch (Exception e) {
            // The final catch handles any other exception the same way, without printing the
            // trace.
            showLoadError(player);
        }
        // Hidden whether preparation succeeded or threw, because every catch above falls through
        // to this line.
        runOnUiThread(() -> myProgressBar.setVisibility(View.GONE));
    }

    /**
     * Runs on the worker thread. The release happens there, and only the toast is posted to the
     * main thread.
     */
    private void showLoadError(MediaPlayer player) {
        player.release();
        runOnUiThread(() -> Toast.makeText(getApplicationContext(),"Connection error server not responding",Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen once the drawer is shut.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        } else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About stop playback and cancel the countdown after starting their activity.
        // Rate and Share leave both running.
        switch (item.getItemId()) {

            case R.id.nav_about:
                Intent intent = new Intent(this, AboutApp.class);
                startActivity(intent);
                // A stopped player must be prepared again before start() is valid. prepareAsync
                // returns it to Prepared without blocking the main thread, so playback can resume
                // if the user returns.
                if (mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The time text and spinner are reset here, but the timer field is left set.
                // Selecting index 0 then triggers the "Off" branch, which nulls it.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // The same stop-and-reset sequence as About, run after the home activity has started.
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                if (mp != null && mp.isPlaying()){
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
            case R.id.nav_rate:
                // A device with no app for the market scheme throws ActivityNotFoundException. A
                // toast is shown instead of crashing.
                try{
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri
                            .parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(goToMarket);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // The same subject, text and chooser title as the other screens' share actions.
                // Keep them matching when the message changes.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String text = "Funny Prank Sound Effects:\n"+
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. "+
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                // The chooser lets the user pick the target app each time instead of reusing a
                // default.
                startActivity(Intent.createChooser(shareIntent,"Share with:"));
                break;
            // An unknown id does nothing here and still reaches the drawer close below.
            default:

        }
        // The drawer is closed after any item, including ones with no case.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The order here fixes the spinner positions. Index 0 must remain "Off", because
     * setSelection(0) is used everywhere as the way to cancel the timer.
     */
    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field as well as returning it, so onCreate's assignment stores the same list
        // again.
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        // The labels double as keys. onItemSelected compares these exact strings, so renaming one
        // here needs the same change there.
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));
        return customList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the parent rather than by position, so only its label decides
        // which branch runs.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        // "Off" is index 0. Every place that stops playback resets the spinner to it, which routes
        // through this branch.
        if (customItem.getSpinnerItemName().equals("Off")){
            if (myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer =  null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // The six duration branches are separate ifs on the label and differ only in length.
            // Each adds 100 ms because CountDownTimer delivers its first tick at start; for
            // example, 15100 ms gives toSeconds 15, shown as 00:15.
            if (customItem.getSpinnerItemName().equals("15sec")){
                // cancel previous CountDownTimer
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =  null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
            //  Initialize the CountDownTimer
                myCountDownTimer = new CountDownTimer(15000 + 100, 1000) {


                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each reduced mod 60 for an mm:ss display. For
                        // example, 125100 ms gives 2 minutes and 125 % 60 = 5 seconds, shown as
                        // "02:05". The longest option, 900100 ms, shows "15:00".
                        String timeLeftFormatted = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds( millisUntilFinished) % 60));

                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the display resets and playback starts with the
                        // loop state currently chosen in the check box.
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Selecting index 0 ("Off") calls onItemSelected again. That call cancels
                        // and nulls this timer and hides the time row, so the spinner and the
                        // timer field stay consistent after every finish.
                        customSpinner.setSelection(0);

                    }
                }.start();

            }

            // 30100 ms makes the first tick show 00:30 and the last about 00:01.
            if (customItem.getSpinnerItemName().equals("30sec")){
                // cancel previous CountDownTimer
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =  null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
            //  Initialize the CountDownTimer
                myCountDownTimer = new CountDownTimer(30000 + 100, 1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {

                    String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                    timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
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

            // 60100 ms shows 01:00 first, because toMinutes gives 1 and 60 % 60 gives 0 seconds.
            if (customItem.getSpinnerItemName().equals("1min")){
                // cancel previous CountDownTimer
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =  null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  Initialize the CountDownTimer
                myCountDownTimer = new CountDownTimer(60000 + 100, 1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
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

            // 120100 ms starts the display at 02:00. The next tick, at 119100 ms, shows 01:59.
            if (customItem.getSpinnerItemName().equals("2min")){
                // cancel previous CountDownTimer
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =  null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  Initialize the CountDownTimer
                myCountDownTimer = new CountDownTimer(120000 + 100,1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds( millisUntilFinished) % 60));

                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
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

            // 300100 ms starts the display at 05:00.
            if (customItem.getSpinnerItemName().equals("5min")){
                // cancel previous CountDownTimer
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =  null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  Initialize the CountDownTimer
                myCountDownTimer = new CountDownTimer(300000 + 100, 1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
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

            // 900100 ms is the longest option and starts at 15:00. The minutes % 60 never wraps
            // for any option here, since the largest value is 15.
            if (customItem.getSpinnerItemName().equals("15min")){
                // cancel previous CountDownTimer
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    myCountDownTimer =  null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                //  Initialize the CountDownTimer
                myCountDownTimer = new CountDownTimer(900000 + 100, 1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                                (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60),
                                (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));

                        timeView.setText(timeLeftFormatted);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()){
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

    /**
     * Nothing happens here, so a running countdown keeps its state if the selection becomes empty.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Dispatches by view id. Each control touches mp only after a guard shows that the player
     * exists and is in a usable state.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.playSoundCard:
                // setLooping is applied after start in both branches, so the check box state at
                // the moment of pressing decides whether the sound repeats.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // pause() is only valid while the player is started, hence the isPlaying check.
                if (mp != null && mp.isPlaying()){
                    mp.pause();
                }

                break;
            case R.id.StopCard:
                // The second test catches a paused sound. Paused at 1200 ms, isPlaying is false
                // but the position 1200 is greater than 0, so Stop still resets it. A prepared
                // player that was never started reports 0 and is left alone.
                if (mp != null && (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0))){
                    // After stop the player is re-prepared asynchronously so Play works again.
                    // Looping and the check box are also cleared, so the next play is a single
                    // run.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking fires onCheckedChanged, which brings back the plain repeat icon.
                    checkBox1.setChecked(false);
                }
                // Cancels a pending countdown without starting playback. setSelection(0) then
                // lands in the Off branch, which sets the field to null and hides the time row.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current instance,
                // which rebuilds the player, timer and ads from scratch.
                Intent resetIntent = getIntent();
                startActivity(resetIntent);
                finish();
                break;

            case R.id.previousIcon:
                // Before leaving for another screen, playback and any countdown are stopped so
                // nothing keeps sounding or firing in the background.
                if (mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent categoryIntent = new Intent(this, Animal_Sounds_Main.class);
                startActivity(categoryIntent);
                break;

            // Favourites opens without stopping playback or the countdown, unlike the other
            // navigation icons.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            case R.id.homeIcon:
                if (mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Started after the stop and reset above, so any countdown is already cancelled
                // when home appears.
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;

            case R.id.mediaPreviousIcon:
                if (mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The previous and next icons open the neighbouring sound screens in sequence.
                Intent mediaPrevious = new Intent(this, Animal_Sound_09.class);
                startActivity(mediaPrevious);
                break;

            case R.id.mediaNextIcon:
                if (mp != null && mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // The next screen in the sequence. This activity is not finished, so Back returns
                // to it.
                Intent mediaNext = new Intent(this, Animal_Sound_11.class);
                startActivity(mediaNext);

                break;

        }

    }

    /**
     * Reads checkBox1 directly, which matches isChecked because checkBox1 is the only view
     * registered with this listener.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Swaps the loop icon between repeat-one and plain repeat to mirror the check box state.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);

        }

    }

    @Override
    protected void onDestroy() {
        // The player is released and any pending countdown is cancelled before the activity is torn
        // down, so the timer cannot call mp.start() or touch views after destruction.
        destroyed = true;
        if (mp != null){
            // mp is set to null after release, so the Pause and Stop guards skip it from now on.
            mp.release();
            mp = null;
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Both ad objects were created in onCreate, and each is destroyed only if present before
        // the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();

    }

}
