/*
 * Plays one remote sound clip with play, pause, stop, loop and delayed-start controls, and shows a
 * banner ad and a native banner ad. onCreate starts both ad loads, prepares a single MediaPlayer
 * on a background executor, and wires the spinner, checkbox, cards, icons and navigation drawer to
 * this activity's own listener methods. The volatile mpPrepared flag is shared by the loader
 * thread, the prepared callback and the UI handlers. Playback is only started while that flag is
 * true, and each stop in the click and navigation handlers clears it before calling prepareAsync,
 * so the player can be started again once re-prepared. A countdown chosen in the spinner starts
 * playback when it finishes, and onDestroy releases the player, the timer and both ads.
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

/**
 * The activity is its own listener for drawer items, spinner selections, view clicks and the loop
 * checkbox, so every callback below reads and writes the same player, timer and view fields.
 */
public class Animal_Sound_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener,CompoundButton.OnCheckedChangeListener{

    /**
     * Log tag used by the native ad callbacks.
     */
    private final String TAG = Animal_Sound_04.class.getSimpleName();

    /**
     * Shown while the background thread prepares the player and hidden once preparation ends,
     * whether it succeeded or failed.
     */
    private ProgressBar myProgressBar;
    private DrawerLayout drawerlayout;
    private Spinner customSpinner;
    /**
     * Timer options in spinner order; position 0 is "Off", which is the position every reset path
     * selects.
     */
    private ArrayList<CustomItem> customList;
    /**
     * Loop indicator icon, swapped by onCheckedChanged to match checkBox1.
     */
    private ImageView ic_loop;
    /**
     * The one player for this screen. Stop handlers re-prepare it in place rather than replacing
     * it, and onDestroy releases it and sets the field to null.
     */
    private MediaPlayer mp;
    /**
     * Volatile because it is written on the executor thread after prepare() and read on the UI
     * thread by the play button and countdown finish handlers. It is set true after a successful
     * prepare and in onPrepared after prepareAsync, and set false just before each re-prepare.
     */
    private volatile boolean mpPrepared;
    /**
     * Its checked state decides whether playback loops each time playback is started.
     */
    private CheckBox checkBox1;
    private TextView timeView;
    /**
     * At most one countdown runs at a time: each spinner choice cancels the previous timer before
     * creating a new one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Container for the countdown text; made visible while a timer is chosen and hidden when "Off"
     * is selected.
     */
    private LinearLayout LL_TimeView;

    // mp url source value
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects" +
            ".appspot.com/o/animal-sounds%2Fanimal_sounds_4.mp3?alt=media&token" +
            "=YOUR_DOWNLOAD_TOKEN";

    // banner ad value
    private AdView adView;

    // native banner ad
    private NativeBannerAd nativeBannerAd;
    /**
     * Container in the main layout that receives the inflated native banner view.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Native banner view inflated by inflateAd and filled from the loaded ad's metadata.
     */
    private LinearLayout nativeAdView;

    /**
     * onCreate initialises the ad SDK and starts both ad loads first, then begins preparing the
     * player, then wires the views. The player may become ready before or after the views are
     * wired; the handlers check mpPrepared rather than assuming an order.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animal_sound_04);

        // bannerAd
        AudienceNetworkAds.initialize(this);
        // The banner uses the placement id from the meta_banner string resource and a fixed 50dp
        // height. It is added to banner_container before loadAd, so it already has a place in the
        // layout when an ad arrives.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize
                .BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        // Loads asynchronously; a failure leaves the container empty and does not affect playback.
        adView.loadAd();

        // native ad banner
        loadNativeBanner();

        // prepare the media player on a background thread
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread so the field is non-null before any click handler can run. The
        // listener marks the player ready again after the asynchronous re-prepare that the stop
        // and navigation handlers start.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // prepare() on a network stream blocks until data is buffered, so it runs on this single
        // background thread instead of the UI thread.
        final Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the main thread, so the progress bar is toggled by
                // posting to it from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // set the media player audio stream type
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build();
                    mp.setAudioAttributes(audioAttributes);
                }
                // process exception
                try {
                    // Data source, stream type and prepare must be set in this order: a
                    // MediaPlayer only accepts a data source in its idle state and must have one
                    // before it can be prepared.
                    if (mp != null) {
                        // throw exception if voice streaming from url is not available
                        mp.setDataSource(Animal_Sound_04.this, Uri.parse(mpUrl));
                        // Set the player's volume only to STREAM_MUSIC type.
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

                        // wait for media player to get prepare
                        mp.prepare();
                        // prepare() returns only once the stream is ready to play, or throws, so
                        // reaching this line means playback can start.
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    // Every failure, whether bad player state, network I/O, a bad URI or anything
                    // else, ends the same way: mpPrepared stays false, so the play button and
                    // timers do nothing, and a toast reports the connection error.
                    e.printStackTrace();
                    showConnectionError();
                } catch (IOException e) {
                    e.printStackTrace();
                    showConnectionError();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    showConnectionError();
                } catch (Exception e) {
                    e.printStackTrace();
                    showConnectionError();
                }
                // Runs after the try block, so the progress bar is hidden on success and on
                // failure alike.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });

        //************************* Custom Spinner Code Now **************************//
        customSpinner = findViewById(R.id.customIconSpinner);
        // CustomAdapter renders each CustomItem's label and icon in the spinner.
        customList = getCustomList();
        CustomAdapter adapter = new CustomAdapter(this,customList);
        // Setting the listener makes the spinner report its initial position, "Off", which hides
        // the time view when the screen opens.
        if(customSpinner != null){
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        //************************* End here Now **************************//

        // repeat sound if or once sound checkbox
        checkBox1 = findViewById(R.id.checkBox1);
        // Only swaps the loop icon; looping itself is applied whenever playback is started.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        // linear layout and text of counter timer
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);


        // card views declare
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        // image views declare
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView nextIcon = findViewById(R.id.mediaNextIcon);
        ImageView backIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        // on click listeners apply for views
        playSoundCard.setOnClickListener(this);
        // All cards and icons share one listener, and onClick dispatches on the view id.
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        backIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);

        //***************** Navigation Drawer Layout ******************//
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the drawer above the content so its items receive touches.
        navigationView.bringToFront();

        // The toggle links the toolbar's menu button to the drawer. syncState then matches the
        // icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R
                .string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the selected drawer item.
        navigationView.setCheckedItem(R.id.nav_home);
        //***************** End here Navigation Drawer Layout ******************//
    }

    /**
     * Called from the executor thread, so the toast is posted to the main thread before it is
     * shown.
     */
    private void showConnectionError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "Connection error server not responding",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Creates the native banner ad from the placement id in resources and attaches a listener.
     * Only onAdLoaded does real work: it hands the ad to inflateAd. The other callbacks just log.
     */
    private void loadNativeBanner() {
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Create a NativeAdListener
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

            // Ignores any ad that is not the one held in the nativeBannerAd field, so a stale
            // callback cannot inflate a view for an ad that was replaced or cleared.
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
                //  Native ad clicked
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
     * Builds the native banner view. It clears any previous view binding, inflates
     * native_banner_ad_layout into the container, inserts the AdChoices view, fills the text views
     * from the ad's metadata and registers the clickable views. The parameter shadows the field of
     * the same name.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so the layout params come
        // from the container while the returned root is the LinearLayout itself.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so repeated inflation does not stack several AdChoices icons; index 0
        // places the icon first in its container.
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
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the icon is passed as
        // the ad's media view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; it leaves the activity only when the drawer is already
        // closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Home and About stop playback and cancel the timer before opening their screen. Share
        // opens a chooser with plain-text subject and body. Rate opens the store page. In every
        // case the drawer is closed and true is returned so the item shows as selected.
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(Animal_Sound_04.this, ActivityMain.class));
                // A stopped MediaPlayer cannot start again until it is prepared. mpPrepared is
                // cleared first so the play button stays inert until onPrepared sets it again.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // If the spinner is not already on "Off", selecting position 0 fires
                    // onItemSelected, whose "Off" branch nulls the timer field and hides the time
                    // view.
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSubject = "Funny Prank Sound Effects | Free Download";
                String shareBody = "Funny Prank Sound Effects:\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " +
                        "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with:"));
                break;
            case R.id.nav_rate:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // When no app on the device handles the market: scheme, startActivity throws
                // ActivityNotFoundException and a toast is shown instead.
                try {
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);

                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                startActivity(new Intent(Animal_Sound_04.this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    //****************** Then comes for spinner start here ***********//
    private ArrayList<CustomItem> getCustomList(){
        // List order is spinner position. onItemSelected matches items by label text, so renaming
        // a label here also needs the matching string there.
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
     * Chooses a branch by the selected label. Every non-"Off" branch cancels any running timer,
     * shows the time view and starts a countdown with 1-second ticks, whose length is the label's
     * duration plus 100 ms.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label is compared with equals. A label with no matching branch leaves the current
        // timer untouched.
        CustomItem clickedItem = (CustomItem) parent.getSelectedItem();
        if(clickedItem.getSpinnerItemName().equals("Off")){
            // hide the time view
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the layout's space, so the controls below it do not jump when the
            // timer is shown or hidden.
            LL_TimeView.setVisibility(View.INVISIBLE);
        }
        //************ end Here *************//
        if(clickedItem.getSpinnerItemName().equals("15sec")){
            // first Condition
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // show the time view
            LL_TimeView.setVisibility(View.VISIBLE);


            // create time counter for 15sec
            long maxTimeInMillisecond = 15100;
            // Worked example: 15100 ms. CountDownTimer ticks once at start and then every second,
            // so ticks see about 15100, 14100 and so on down to 1100, showing 00:15 to 00:01.
            // Without the extra 100 ms the first tick would see just under 15000 and truncate to
            // 00:14.
            myCountDownTimer = new CountDownTimer(maxTimeInMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // toMinutes and toSeconds truncate, and both are taken mod 60, so 65100 ms
                    // shows 01:05. An hour or more would wrap around, but the longest option is 15
                    // minutes.
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends the text resets and playback starts only if the
                    // player is prepared, looping as the checkbox says. Selecting position 0 then
                    // runs the "Off" branch, which nulls the timer and hides the time view.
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

        //************ end Here *************//
        if(clickedItem.getSpinnerItemName().equals("30sec")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // show the time view
            LL_TimeView.setVisibility(View.VISIBLE);

            // create time counter for 30sec
            long maxTimeInMillisecond = 30100;
            // 30100 ms gives a first tick of 00:30 and a last tick of 00:01.
            myCountDownTimer = new CountDownTimer(maxTimeInMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(time);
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

        if(clickedItem.getSpinnerItemName().equals("1min")){
            // first Condition
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // show the time view
            LL_TimeView.setVisibility(View.VISIBLE);

            // create time counter for 60sec
            long maxTimeInMillisecond = 60100;
            // 60100 ms: the first tick shows 01:00, because 60 seconds is one minute with 0
            // seconds left.
            myCountDownTimer = new CountDownTimer(maxTimeInMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(time);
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

        if(clickedItem.getSpinnerItemName().equals("2min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // show the time view
            LL_TimeView.setVisibility(View.VISIBLE);

            // create time counter for 2min
            long maxTimeInMillisecond = 120100;
            // 120100 ms: the first tick shows 02:00.
            myCountDownTimer = new CountDownTimer(maxTimeInMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(time);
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

        if(clickedItem.getSpinnerItemName().equals("5min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // show the time view
            LL_TimeView.setVisibility(View.VISIBLE);

            // create time counter for 5min
            long maxTimeInMillisecond = 300100;
            // 300100 ms: the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer(maxTimeInMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(time);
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

        if(clickedItem.getSpinnerItemName().equals("15min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // show the time view
            LL_TimeView.setVisibility(View.VISIBLE);

            // create time counter for 15min
            long maxTimeInMillisecond = 900100;
            // 900100 ms: the first tick shows 15:00, the largest value this mm:ss format reaches
            // here.
            myCountDownTimer = new CountDownTimer(maxTimeInMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String time = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(time);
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
     * Required by AdapterView.OnItemSelectedListener; nothing to do when no item is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //****************** Then comes for spinner end here ***********//

    @Override
    public void onClick(View v) {
        // Dispatches every card and icon click by view id.
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Clicks before preparation finishes, or after it failed, are ignored.
                if (!mpPrepared) {
                    break;
                }
                // start resumes from the paused position, or starts from the beginning after a
                // stop and re-prepare. Looping follows the checkbox at the moment of the click.
                if (checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing is only valid while playing, so a click on a stopped or unprepared
                // player is ignored.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            case R.id.StopCard:
                // Stops a playing player, or a prepared one paused mid-clip (position above 0),
                // then re-prepares it. Clearing the checkbox also fires onCheckedChanged, which
                // resets the loop icon.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // The timer field is not nulled here. Selecting position 0 lets the "Off" branch
                // clear it and hide the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this activity with its own intent and finishes the current instance.
                // onDestroy then releases the player, timer and ads, and the new instance loads
                // everything again.
                startActivity(getIntent());
                finish();
                break;

            case R.id.mediaPreviousIcon:
                // Previous, home, next and back all run the same stop, re-prepare and timer reset
                // before opening their target. This activity is not finished, so it stays on the
                // back stack with a re-prepared player.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the previous clip's screen, Animal_Sound_03.
                startActivity(new Intent(Animal_Sound_04.this, Animal_Sound_03.class));
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(Animal_Sound_04.this, ActivityMain.class));
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the next clip's screen, Animal_Sound_05.
                startActivity(new Intent(Animal_Sound_04.this, Animal_Sound_05.class));
                break;

            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Returns to the Animal_Sounds_Main list screen.
                startActivity(new Intent(Animal_Sound_04.this, Animal_Sounds_Main.class));
                break;

            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(Animal_Sound_04.this, Favourites.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only swaps the icon. A clip already playing keeps its current looping setting until the
        // next start applies the checkbox.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped, the player released and any countdown cancelled, so none outlives
        // the activity.
        if (mp != null) {
            if(mp.isPlaying()){
                mp.stop();
            }
            // release frees the player's resources whether it was playing, paused or never
            // prepared. The field is set to null afterwards so no later code uses the released
            // player.
            mp.release();
            mp = null;
        }
        if (myCountDownTimer != null) {
            // The timer is cancelled so onFinish cannot fire after the activity is gone and try to
            // start a player that has been released.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Both ad objects are destroyed before super.onDestroy().
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
