/*
 * A screen that plays one sound clip streamed from a remote URL, with play, pause, stop and reset
 * controls, an optional loop, and a countdown that starts the clip when it runs out. A single
 * MediaPlayer is shared by all handlers, and the volatile flag mpPrepared gates every start call.
 * onCreate prepares the player on a worker thread, and each stop or leave-screen path calls
 * prepareAsync, whose listener sets the flag back to true. The spinner picks the countdown length.
 * It also shows a banner ad and a native banner ad, and a navigation drawer links to other
 * screens.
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
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class Women_Cough_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Log tag used by the native ad listener callbacks.
     */
    private final String TAG  = Women_Cough_06.class.getSimpleName();

    //Banner Ad Code
    private AdView adView;
    /**
     * Remote address of the clip; it is parsed into a Uri and set as the player's data source on
     * the worker thread in onCreate.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/women-cough%2Fwomen_cough_6.mp3?alt=media&token=YOUR_TOKEN";

    //Native Banner Ad Code
    private NativeBannerAd nativeBannerAd;
    /**
     * Container and inflated row for the native banner ad; inflateAd fills both once an ad has
     * loaded.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;

    /**
     * The one player for this screen. It is created in onCreate and released in onDestroy, so
     * every handler in between can call it without a null check.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is in a prepared state where start is allowed. It is written on the
     * worker thread and read on the UI thread, and volatile makes the worker's write visible to
     * button handlers.
     */
    private volatile boolean mpPrepared;
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    /**
     * The countdown in progress, or null. Each spinner branch cancels the previous timer before
     * making a new one, so at most one runs at a time.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Its checked state is read whenever playback starts and decides whether the clip loops;
     * ticking it during playback does not change the clip that is already playing.
     */
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private DrawerLayout drawerlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.women_cough_06);
        //Banner Ad Code start
        AudienceNetworkAds.initialize(this);
        // The ad SDK is initialised on the line above, before any ad object is built; the
        // placement id comes from a string resource.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        //Banner Ad Code end

        //Native Banner Ad Code start
        loadNativeBanner();
        //Native Banner Ad Code end

        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread so the field is set before the worker thread and the click
        // handlers touch it.
        mp = new MediaPlayer();
        // Fires after each prepareAsync called by the stop and navigation paths, which is how
        // mpPrepared becomes true again after a stop.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Preparing from a network URL blocks, so it runs off the main thread. A button press
        // before prepare() returns finds mpPrepared false and does not start mp.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The progress bar is a view, so it is shown through runOnUiThread rather than
                // directly from the worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // Audio attributes exist only from API 21; older devices fall back to the stream
                // type set inside the try block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                // Any failure while setting the source or preparing leaves mpPrepared false, which
                // makes the closing UI step show an error toast and keeps every play button inert.
                try {
                    if (mp != null) {
                        mp.setDataSource(Women_Cough_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // prepare() is synchronous, so reaching this line means the player is
                        // ready; the flag is set here as well as in the listener.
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
                // Runs after the try block whether preparation succeeded or not, so the spinner
                // always hides and the toast appears only on failure.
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

        // Loads the seven timer choices from getCustomList into the spinner. Setting the listener
        // causes an initial onItemSelected call for position 0, "Off", which hides the time view.
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null){
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // Registered before any click, so the loop icon follows the checkbox from the first
        // toggle.
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard, PauseCard, StopCard, ResetCard;
        ImageView mediaPreviousIcon, homeIcon, mediaNextIcon, previousIcon, favoriteIcon;

        playSoundCard = findViewById(R.id.playSoundCard);
        PauseCard = findViewById(R.id.PauseCard);
        StopCard = findViewById(R.id.StopCard);
        ResetCard = findViewById(R.id.ResetCard);
        mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        homeIcon = findViewById(R.id.homeIcon);
        mediaNextIcon = findViewById(R.id.mediaNextIcon);
        previousIcon = findViewById(R.id.previousIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);

        // All nine controls share onClick, which tells them apart by view id.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Raises the drawer above sibling views so its items receive touches.
        navigationView.bringToFront();
        // Links the drawer to the toolbar's hamburger icon; syncState below sets the icon to match
        // whether the drawer starts open or closed.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer entry whenever this screen opens.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    //Native Banner Ad Code start
    private void loadNativeBanner() {
        // Kept in a field so onAdLoaded can check that a callback belongs to this request, and so
        // onDestroy can destroy the ad.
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
                // Ignores load callbacks for any ad object other than the one stored in the field,
                // so only the current request is inflated.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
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
     * Builds the native ad row from native_banner_ad_layout, fills its text and AdChoices icon
     * from the loaded ad, then registers the title and call-to-action button as the clickable
     * areas.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        LayoutInflater inflater = LayoutInflater.from(Women_Cough_06.this);

        // Inflate the Ad view.

        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);

        // Inflated with attachToRoot false and then added by hand, so the container's layout
        // params are applied without attaching the view twice.
        nativeAdLayout.addView(nativeAdView);

        // Add the AdChoices icon

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);

        AdOptionsView adOptionsView = new AdOptionsView(Women_Cough_06.this, nativeBannerAd, nativeAdLayout);

        // Clears the AdChoices slot before adding the new options view, so only one icon shows.
        adChoicesContainer.removeAllViews();

        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);

        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);

        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.

        List<View> clickableViews = new ArrayList<>();
        // Only these two views react to clicks; the icon view is passed separately as the media
        // view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
    //Native Banner Ad Code end

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if(drawerlayout.isDrawerOpen(GravityCompat.START)){
            drawerlayout.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Home and About stop the clip and the countdown before leaving, because this activity stays
     * alive underneath the new one. Rate and Share leave playback running. Every case closes the
     * drawer and reports the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch(item.getItemId()){
            case R.id.nav_home:
                startActivity(new Intent(Women_Cough_06.this ,ActivityMain.class));
                // After stop() a MediaPlayer cannot start again until it is prepared, so the flag
                // is cleared and prepareAsync makes the clip playable again when the user returns.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // setSelection(0) fires onItemSelected with "Off", which nulls the timer and hides
                // the time view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            // The market scheme opens the app's store page; when no installed app handles it,
            // startActivity throws and a toast is shown.
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Women_Cough_06.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            // Plain-text share sheet holding the app's store link; the chooser lets the user pick
            // the target app.
            case R.id.nav_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_about:
                startActivity(new Intent(Women_Cough_06.this ,AboutApp.class));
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

            default:
                break;
        }
        // Runs after every case, including unknown ids, so the drawer never stays open after a
        // pick.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Label order sets spinner positions, and position 0 must stay "Off" because every reset path
     * calls setSelection(0). onItemSelected matches these exact strings, so renaming a label here
     * disables its timer.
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
        return customList;
    }

    /**
     * Each branch compares the selected label, cancels any running timer, and for a timed choice
     * shows the time view and starts a timer. When it finishes, the timer starts the clip, looping
     * if checkBox1 is ticked, and then selects "Off".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem item = (CustomItem)parent.getSelectedItem();
        // Reached on the first layout pass, on a user pick and on every setSelection(0) from a
        // stop or a finished timer; cancelling and nulling here leaves no timer referenced.
        if (item.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (item.getSpinnerItemName().equals("15sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // The extra 100 ms makes the first tick show the full time: 15100 ms gives 15 whole
            // seconds, so the view reads 00:15 instead of 00:14.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole minutes and leftover seconds; 15100 ms gives 0 minutes and 15 seconds,
                    // shown as 00:15. The %60 on minutes keeps at most two digits, which fits
                    // every choice here, the longest being 15 min.
                    @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    // Does nothing if the player is not prepared, for example while a prepareAsync
                    // after Stop is still running, so the countdown can end in silence.
                    if (mpPrepared && checkBox1.isChecked()) {
                        mp.start();
                        mp.setLooping(true);
                    } else if (mpPrepared) {
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Resets the spinner to "Off", which runs the "Off" branch to hide the time
                    // view and clear the finished timer.
                    customSpinner.setSelection(0);
                }
            }.start();
        }
        if (item.getSpinnerItemName().equals("30sec")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 30100 ms gives 30 seconds, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(sDuration);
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
        if (item.getSpinnerItemName().equals("1min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 60100 ms gives 1 minute and 0 seconds on the first tick, shown as 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(sDuration);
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
        if (item.getSpinnerItemName().equals("2min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 120100 ms gives 2 minutes and 0 seconds on the first tick, shown as 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(sDuration);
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
        if (item.getSpinnerItemName().equals("5min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300100 ms gives 5 minutes and 0 seconds on the first tick, shown as 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(sDuration);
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
        if (item.getSpinnerItemName().equals("15min")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 900100 ms gives 15 minutes and 0 seconds on the first tick, shown as 15:00.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    @SuppressLint("DefaultLocale") String sDuration = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                    );
                    timeView.setText(sDuration);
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
     * Required by the listener interface; no state changes when the spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Playback controls act on the shared player. The navigation icons stop playback and the
     * countdown before opening another screen, except Favourites, which leaves both running.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // pause() keeps the position, so a later Play resumes from there instead of the start.
            case R.id.PauseCard:
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            // Play is ignored until mpPrepared is true. setLooping is set on each press from the
            // checkbox, so a change to the checkbox takes effect at the next Play.
            case R.id.playSoundCard:
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.StopCard:
                // The second test covers a paused clip: it is not playing but has a position above
                // zero, so it still needs stopping and re-preparing. A clip never started, or
                // stopped already, is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // Re-prepares in the background; the prepared listener sets mpPrepared true
                    // again, and until then Play and timer finishes do nothing.
                    mp.prepareAsync();
                    // Stop also clears looping and unticks the checkbox, but only if sound was
                    // playing or paused mid-clip.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                // Stop also cancels a pending countdown so it cannot start the clip later.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes the current one, whose
                // onDestroy releases the player; the new instance starts with a fresh player,
                // timer and checkbox.
                startActivity(getIntent());
                finish();
                break;
            // Leaves for the category list after stopping playback and the countdown, so no sound
            // or timer carries over.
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
                startActivity(new Intent(Women_Cough_06.this ,Women_Cough_Main.class));
                break;
            // Opens Favourites without stopping anything, so a playing clip or running countdown
            // continues behind it.
            case R.id.favoriteIcon:
                startActivity(new Intent(Women_Cough_06.this ,Favourites.class));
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
                startActivity(new Intent(Women_Cough_06.this ,ActivityMain.class));
                break;
            // Previous and next open the neighbouring clip screens; each first stops this clip and
            // timer so two clips cannot play together.
            case R.id.mediaPreviousIcon:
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
                startActivity(new Intent(Women_Cough_06.this ,Women_Cough_05.class));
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
                startActivity(new Intent(Women_Cough_06.this ,Women_Cough_07.class));
                break;
            default:
                break;
        }
    }

    /**
     * Reads checkBox1 rather than the isChecked argument, which gives the same value since only
     * that checkbox uses this listener. It only swaps the loop icon; looping is applied when
     * playback starts.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // mp is created in onCreate, so it is never null here; it is released below.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // Cancelling stops onFinish from later calling start() on the player released below, which
        // would throw.
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Frees the native player; no handler may touch mp after this, which the timer cancel
        // above ensures for the countdown path.
        mp.release();
        // Both ad objects are destroyed before super.onDestroy so they stop holding this activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
