/*
 * Streams one remote sound clip through a single MediaPlayer and offers play, pause, stop and
 * reset controls, a loop checkbox and a delayed start chosen from a countdown spinner. onCreate
 * starts a background task that sets the data source and prepares the player synchronously. The
 * volatile mpPrepared flag is written by that task, by the player's prepared callback and by the
 * UI handlers, and it gates every start call. Stop and navigation handlers stop the player, clear
 * the flag and call prepareAsync, so the prepared listener raises the flag again once the player
 * is ready. A banner ad and a native banner ad load alongside, and onDestroy releases the player,
 * cancels the timer and destroys both ads.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Animal_Sound_08  extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Shown while the background task prepares the player and hidden when that task ends, whether
     * or not it succeeded.
     */
    private ProgressBar myProgressBar;
    /**
     * Row holding the countdown text. A timer option makes it visible, and the Off branch of
     * onItemSelected hides it again.
     */
    private LinearLayout LL_TimeView;
    /**
     * Shows the remaining time as mm:ss on each tick and is reset to the default time string
     * whenever a countdown ends or is cancelled.
     */
    private TextView timeView;
    /**
     * Created once in onCreate before the background task runs, so every handler sees a non-null
     * player until onDestroy releases it.
     */
    private MediaPlayer mp;
    /**
     * Volatile because the background thread writes it while the UI thread reads it. It is true
     * only after a prepare has completed, and it is cleared before each prepareAsync so that taps
     * made in between cannot start a player that is still preparing.
     */
    private volatile boolean mpPrepared;
    private Spinner customSpinner;
    /**
     * Spinner entries built by getCustomList. Index 0 is Off, and the code resets the spinner to
     * that index after a countdown.
     */
    private ArrayList<CustomItem> customList;
    private DrawerLayout drawerlayout;
    /**
     * Loop choice, read each time playback starts to decide whether setLooping gets true or false.
     */
    private CheckBox checkBox1;
    /**
     * Icon that mirrors the checkbox state through onCheckedChanged.
     */
    private ImageView ic_loop;
    /**
     * Holds at most one running countdown, because every timer branch cancels and clears the
     * previous one before creating its own.
     */
    private CountDownTimer myCountDownTimer;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag for the native ad callbacks.
     */
    private final String TAG = Animal_Sound_08.class.getSimpleName();
    /**
     * Banner ad kept in a field so that onDestroy can destroy it.
     */
    private AdView adView;

    /**
     * Remote address passed to setDataSource as a Uri on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/sounds-bucket.example/o/animal-sounds%2Fanimal_sounds_8.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, including the ad containers.
        setContentView(R.layout.animal_sound_08);

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        //Load Facebook_Banner_Ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //Load Native_Banner
        loadNativeBanner();

        // Looked up before the background task starts, because that task toggles its visibility
        // through runOnUiThread.
        myProgressBar = findViewById(R.id.myProgressBar);
        // Creating the player on the UI thread before the executor runs means the null check in
        // the task always passes in practice.
        mp = new MediaPlayer();
        // Raises the flag when an asynchronous prepare completes. Such prepares are started by the
        // stop and navigation handlers after they stop playback.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Runs the blocking network prepare off the UI thread so that the screen stays responsive
        // while the clip is fetched.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the UI thread, so the progress bar is shown through
                // runOnUiThread from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // On API 21 and later the attributes mark the playback as media music. The stream
                // type call below is made on every API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }

                try {
                    if (mp != null) {
                        // The data source has to be set while the player is idle, before prepare.
                        // A malformed or unreachable address surfaces as one of the exceptions
                        // caught below.
                        mp.setDataSource(Animal_Sound_08.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare leaves the player ready for start() once this
                        // runnable ends. On any failure the player stays unprepared and the
                        // catches only log; a toast follows on the UI thread.
                        mp.prepare();
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Runs after the try block either way, so the bar always hides. Example: if the
                // server does not answer, prepare throws IOException, the flag stays false and
                // this runnable shows the connection toast.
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

        //Code for Dropdown List
        customSpinner = findViewById(R.id.customIconSpinner);
        // Seven items, with Off at index 0, whose labels onItemSelected matches by exact string.
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(this,customList);

        // Guards against a layout without the spinner. Both calls below are skipped in that case.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // A Spinner reports its initial selection once it is laid out, so onItemSelected first
            // runs the Off branch and hides the time row.
            customSpinner.setOnItemSelectedListener(this);
        }

        //Code for CheckBox-Loop
        checkBox1 = findViewById(R.id.checkBox1);
        // Keeps the loop icon in step with the checkbox. The looping itself is applied only when
        // playback starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Code for onClick
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);

        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //Code For NavigationDrawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // Raises the navigation view above sibling views in the drawer so that it receives touches
        // when opened.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Syncs the toolbar's drawer indicator with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the checked menu entry.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //Facebook Native_Banner_Ad
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Only onAdLoaded acts. The other callbacks just log.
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
                // Ignores a load callback for any ad other than the one currently held in the
                // field, so a stale request cannot be inflated.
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

    /**
     * Builds the native banner view from its layout, fills it with the ad's text, adds the ad
     * options control and registers the clickable views. Each call adds another inflated view to
     * the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Animal_Sound_08.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Animal_Sound_08.this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first leaves exactly one options view in it.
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
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button respond to clicks, and the icon view serves as
        // the ad's media view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    //Code for Back button for closing drawer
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

    //Code for onClick for NavigationDrawer Menu Item
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Home and About start the new screen without finishing this one, then silence it, so the
        // player is re-preparing if the user comes back.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(this, ActivityMain.class);
                startActivity(intent);
                // A stopped MediaPlayer cannot start again until it is prepared once more, so the
                // flag is cleared and prepareAsync re-arms the player in the background.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // The timer is cancelled but its field is kept. setSelection(0) returns the
                // spinner to Off, and when that actually changes the selection, the Off branch
                // clears the field and hides the time row.
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_about:
                Intent intentAbout = new Intent(this, AboutApp.class);
                startActivity(intentAbout);
                if (mp.isPlaying()) {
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
            // Opens the store listing through a market: link. When no app can handle that link,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            case R.id.nav_rate:
                try {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW);
                    intentRate.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                }catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                // Plain text share sent through a chooser, so the user picks the target app each
                // time.
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intentShare.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:" + "\n" +
                        "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends."
                        + " \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;
        }
        // Runs for every menu item, including the ones that start another activity, and returning
        // true marks the item as selected.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Assigns the field as well as returning the list. The labels must stay identical to the
     * strings tested in onItemSelected, or that option would start no timer.
     */
    private ArrayList<CustomItem>getCustomList(){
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

    //Code for Dropdown List Items
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the spinner's current selection rather than from the position
        // argument. Both identify the same entry here.
        CustomItem customItem = (CustomItem) (parent.getSelectedItem());

         // Off cancels any countdown and clears the field. It does not touch playback that is
         // already running.
         if(customItem.getSpinnerItemName().equals("Off")) {
             if (myCountDownTimer != null) {
                 myCountDownTimer.cancel();
                 myCountDownTimer = null;
             }
                LL_TimeView.setVisibility(View.INVISIBLE);
            }

        // Each timer branch cancels the running countdown first, so picking a new option restarts
        // the delay rather than stacking a second one.
        if(customItem.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick read the full value. Example: at start
            // millisUntilFinished is about 15100, toSeconds gives 15, 15 % 60 is 15, so the row
            // shows 00:15 instead of 00:14.
            myCountDownTimer = new CountDownTimer(15100,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //java.util.concurrent.TimeUnit -> showing Result in format  00:00
                    String time= String.format(Locale.getDefault()
                            ,"%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60  //minutes
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 //seconds
                    );
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the clip starts only if the player is prepared.
                    // Otherwise nothing plays and no message appears.
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returning the spinner to Off triggers the Off branch, which clears the timer
                    // field and hides the time row.
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if(customItem.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms gives a first tick of 30 seconds, shown as 00:30, and onFinish fires about
            // 30 seconds after start.
            myCountDownTimer = new CountDownTimer(30100,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    //java.util.concurrent.TimeUnit -> showing Result in format  00:00
                    String time= String.format(Locale.getDefault()
                            ,"%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60  //minutes
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 //seconds
                    );
                    timeView.setText(time);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // The checkbox is read at finish time, so toggling loop during the countdown
                    // still decides how the clip plays.
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }

        if(customItem.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // Example: 60100 ms converts to 1 minute and 60 seconds, and 60 % 60 is 0, so the
            // first tick shows 01:00.
            myCountDownTimer = new CountDownTimer(60100,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    //java.util.concurrent.TimeUnit -> showing Result in format  00:00
                    String time= String.format(Locale.getDefault()
                            ,"%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60  //minutes
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 //seconds
                    );
                    timeView.setText(time);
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
            }.start();
        }

        if(customItem.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 120 seconds, and 120 % 60 is 0, so the first tick
            // reads 02:00.
            myCountDownTimer = new CountDownTimer(120100,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    //java.util.concurrent.TimeUnit -> showing Result in format  00:00
                    String time= String.format(Locale.getDefault()
                            ,"%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60  //minutes
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 //seconds
                    );
                    timeView.setText(time);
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
            }.start();
        }

        if(customItem.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 300 seconds, so the display starts at 05:00 and counts
            // down each second.
            myCountDownTimer = new CountDownTimer(300100,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    //java.util.concurrent.TimeUnit -> showing Result in format  00:00
                    String time= String.format(Locale.getDefault()
                            ,"%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60  //minutes
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 //seconds
                    );
                    timeView.setText(time);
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
            }.start();
        }

        if(customItem.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes, which stays below the % 60 wrap on minutes, so the
            // display starts at 15:00.
            myCountDownTimer = new CountDownTimer(900100,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    //java.util.concurrent.TimeUnit -> showing Result in format  00:00
                    String time= String.format(Locale.getDefault()
                            ,"%02d:%02d"
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60  //minutes
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60 //seconds
                    );
                    timeView.setText(time);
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
            }.start();
        }
    }

    /**
     * Nothing changes when the selection is cleared, and any running countdown keeps going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    @Override
    public void onClick(View v) {
        // Two switches on the same id. The first handles the playback cards and the second the
        // navigation icons, and each id matches at most one case.
        int id = v.getId();
        switch (id) {
            case R.id.playSoundCard:
                // A tap before the player is prepared is ignored silently. The connection toast
                // appears only when the initial prepare fails.
                if (!mpPrepared) break;
                if (checkBox1.isChecked()) {
                    // start resumes from the paused position or plays from the beginning, and
                    // looping follows the checkbox at the moment of the tap.
                    mp.start();
                    mp.setLooping(true);
                }else {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            case R.id.PauseCard:
                // Pausing is skipped when nothing is playing, so the player is not asked to pause
                // in a state where that does not apply.
                if (mp.isPlaying())
                    mp.pause();
                break;

            case R.id.StopCard:
                // Also matches a paused clip, whose position is above zero. The mpPrepared test
                // comes first, so getCurrentPosition is read only on a prepared player.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // The flag stays false until the prepared listener fires, so a quick Play tap
                    // after Stop does nothing.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unchecking also swaps the loop icon back through onCheckedChanged.
                    checkBox1.setChecked(false);
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current instance.
                // Its onDestroy then releases the player and ads, and the new instance prepares
                // from scratch.
                startActivity(getIntent());
                finish();
                break;
        }
        // Navigation icons: every case except favorites silences playback and cancels the
        // countdown before opening the target screen.
        switch (id) {
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // This screen is not finished, so it stays on the back stack beneath the one being
                // opened.
                Intent intentPrevious = new Intent(this, Animal_Sounds_Main.class);
                startActivity(intentPrevious);
                break;

            case R.id.favoriteIcon:
                // Unlike the other icons, favorites leaves playback and any countdown running.
                Intent intentFav = new Intent(this, Favourites.class);
                startActivity(intentFav);
                break;

            case R.id.homeIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                Intent intentHome = new Intent(this, ActivityMain.class);
                startActivity(intentHome);
                break;

            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the neighbouring sound board numbered one lower.
                Intent intentPreviousSoundBoard = new Intent(this, Animal_Sound_07.class);
                startActivity(intentPreviousSoundBoard);
                break;

            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the neighbouring sound board numbered one higher.
                Intent intentNextSoundBoard = new Intent(this, Animal_Sound_09.class);
                startActivity(intentNextSoundBoard);
                break;
        }
    }

    //Switches the loop icon with the loop checkbox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox directly rather than the isChecked argument. The two agree because
        // this listener is attached only to checkBox1.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    //Code for stoping the sound when we exit the activity.
    @Override
    protected void onDestroy() {
        // Releases the player's native resources. After this point the player must not be used.
        if (mp != null) {
            mp.release();
        }
        // Cancelling prevents a pending onFinish from calling start on the released player.
        if(myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Both ads are destroyed before super.onDestroy so that their views and callbacks stop
        // with the activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
