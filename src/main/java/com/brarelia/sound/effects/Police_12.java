/*
 * Plays one remotely hosted sound on a screen with play, pause, stop, loop and delayed-start
 * controls, plus drawer navigation and two ad slots. onCreate loads the ads, prepares the
 * MediaPlayer on a worker thread, and wires the cards, icons, spinner and checkbox to this
 * activity's own listener methods. The volatile mpPrepared flag is the shared gate: the worker and
 * the prepared callback set it, stop paths clear it and re-prepare asynchronously, and Play starts
 * only while it is true. Choosing a spinner duration starts a CountDownTimer whose finish plays
 * the sound and resets the spinner to Off; onDestroy stops and releases everything.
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
 * Acts as its own listener for drawer items, spinner selection, clicks and the loop checkbox, so
 * each callback below dispatches on a view or item id rather than using separate listener objects.
 */
public class Police_12 extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    // Facebook Native Banner Ad..
    private NativeBannerAd nativeBannerAd;
    /**
     * Container looked up in inflateAd once the native banner has loaded; it stays null until
     * then.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Row inflated from the native banner layout and added to nativeAdLayout; the ad's text, icon
     * and click targets are all looked up inside it.
     */
    private LinearLayout nativeAdView;

    // Facebook Ad
    private AdView adView;

    /**
     * Single player for this screen's sound; created once in onCreate, reused across stop and
     * re-prepare cycles, and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is prepared and may be started. It is written from the worker thread and
     * the prepared callback and read on the UI thread, hence volatile; each stop path sets it
     * false before prepareAsync, so Play is ignored until onPrepared sets it back.
     */
    private volatile boolean mpPrepared;
    /**
     * Delay picker whose position 0 is Off; returning to position 0 is how timers and the
     * countdown row get reset.
     */
    private Spinner customSpinner;
    private CheckBox checkBox1;
    private ImageView ic_loop;
    private LinearLayout LL_TimeView;
    /**
     * Shows the remaining delay as mm:ss while a timer runs, and the default time string
     * otherwise.
     */
    private TextView timeView;
    /**
     * At most one timer is live: every branch that creates a timer first cancels and nulls the
     * previous one.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Spinner entries built by getCustomList; onItemSelected matches their labels by exact text.
     */
    private ArrayList<CustomItem> customList;
    private DrawerLayout drawerlayout;
    private ProgressBar myProgressBar;
    /**
     * Remote source handed to setDataSource on the worker thread; preparing it needs a network
     * fetch, so a failed fetch leaves mpPrepared false.
     */
    String mpUrl = "https://media.example/police/police_12.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private final String TAG = "Police_12";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.police_12);

        //1. /0. Facebook initialize SDK
        AudienceNetworkAds.initialize(this);

        //1. /1. Facebook Banner Ads
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //1. /2. Facebook Native Banner Ads
        loadNativeBanner();

        //2. Initialize ProgressBar...
        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // Marks the player ready when preparation finishes asynchronously, as after the
        // prepareAsync calls in the stop paths.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //3. Play Sound...
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The progress bar is shown before the blocking prepare and hidden after it,
                // whether or not preparation succeeded.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // On API 21 and later the player is tagged as media playback of music before its
                // data source is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                // Each failure is only logged; the flag then stays false, and the closing UI step
                // reports the failure with a toast.
                try {
                    if (mp != null){
                        mp.setDataSource(Police_12.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        // Set as soon as prepare() returns, so the UI thread can start playback
                        // without waiting for a callback.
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means one of the caught failures happened; the Play
                        // card then does nothing.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //4. Spinner...
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();

        CustomAdapter customAdapter = new CustomAdapter(Police_12.this, customList);
        // The adapter and item listener are attached only if the layout provides the spinner.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        //5. CheckBox...
        checkBox1 = findViewById(R.id.checkBox1);
        // The checkbox controls looping; its change listener only swaps the loop icon, and the
        // looping flag itself is applied each time playback starts.
        checkBox1.setOnCheckedChangeListener(this);

        //6. ImageView...
        ic_loop = findViewById(R.id.ic_loop);

        //7. LinerLayout...
        LL_TimeView = findViewById(R.id.LL_TimeView);

        //8. TextView...
        timeView = findViewById(R.id.timeView);

        //9. Buttons...CardView...
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        //10. ImageViews For Bottom Navigation...
        ImageView previousSoundImageView = findViewById(R.id.mediaPreviousIcon);
        ImageView imgView_Home = findViewById(R.id.homeIcon);
        ImageView nextSoundImageView = findViewById(R.id.mediaNextIcon);
        ImageView bottomNav_previousIcon = findViewById(R.id.previousIcon);
        ImageView bottomNav_favoriteIcon = findViewById(R.id.favoriteIcon);

        //11. Buttons Clicked...
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        //12. Bottom Navigation Clicked...
        bottomNav_previousIcon.setOnClickListener(this);
        bottomNav_favoriteIcon.setOnClickListener(this);
        imgView_Home.setOnClickListener(this);
        previousSoundImageView.setOnClickListener(this);
        nextSoundImageView.setOnClickListener(this);

        //13. DrawerLayout...
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView_Home = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //14. NavigationView && Toolbar...
        navigationView_Home.bringToFront();
        // The toggle links the toolbar's drawer icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(Police_12.this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView_Home.setNavigationItemSelectedListener(this);
        // Marks Home as the checked drawer item on this screen.
        navigationView_Home.setCheckedItem(R.id.nav_home);
    }

    // Facebook Native Banner Ads
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Every callback only logs except onAdLoaded, which renders the ad; the listener is
        // attached through the load config on the final line of this method.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Ignores a load event for any ad object other than the one now held in the field,
                // including when the field is null.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd); // Render native ads onto UI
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
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // Facebook Native Banner Ads
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier view registration for this ad before its views are rebuilt and
        // registered again at the end of this method.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The row is inflated with attachToRoot false, taking its layout params from the
        // container, and then added to the container in a separate step.
        LayoutInflater inflater = LayoutInflater.from(Police_12.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // AdOptionsView is inserted at index 0 of a container that is emptied first, so it ends up
        // as that container's only child.
        AdOptionsView adOptionsView = new AdOptionsView(Police_12.this, nativeBannerAd, nativeAdLayout);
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

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the icon is
        // passed separately as the ad's media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    // We can close the drawerLayout when onBackPressed
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press made while the drawer is closed falls
        // through to the default behaviour.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Home and About stop playback and any timer before leaving; Rate and Share leave the
        // sound untouched. Every branch ends by closing the drawer.
        switch (item.getItemId()) {

            case R.id.nav_home:
                startActivity(new Intent(Police_12.this, ActivityMain.class));
                // Stopping takes the player out of the prepared state; prepareAsync brings it back
                // so a later return to this screen can play again, with mpPrepared false until
                // onPrepared fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel does not null the field; setSelection(0) routes through onItemSelected,
                // whose Off branch nulls the field and hides the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_rate:
                // The store link uses the market scheme; if no installed app handles it,
                // startActivity throws and a toast is shown instead.
                try {
                    Intent intentRateApp = new Intent(Intent.ACTION_VIEW);
                    intentRateApp.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRateApp);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
                // A chooser lets the user pick the target app for the plain-text share.
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;
            case R.id.nav_about:
                Intent intentAbout = new Intent(Police_12.this, AboutApp.class);
                startActivity(intentAbout);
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

        drawerlayout.closeDrawer(GravityCompat.START);
        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Builds the seven spinner entries in display order and also stores them in the field. Index 0
     * must stay Off because every reset calls setSelection(0), and the labels double as keys in
     * onItemSelected, so a label renamed here without the matching string there leaves that choice
     * with no timer.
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

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long itemId) {

        // Dispatches on the selected item's label text, not on its position. Off cancels and drops
        // any timer and hides the countdown; each duration first cancels the current timer, then
        // shows the row and starts a new one, so changing the choice mid-countdown restarts at the
        // new length.
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {

            // Each duration adds 100 ms to whole seconds, so the first tick, fired right at start,
            // still formats as the full length: 15100 ms minus a few ms is 15 s and 0 min, shown
            // as 00:15, while a plain 15000 ms would drop to 00:14.
            if (customItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 15sec = 15100
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Minutes and seconds are each taken modulo 60; for example 61000 ms gives
                        // 1 min and 61 % 60 = 1 s, shown as 01:01.
                        String sTimeView = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sTimeView);
                    }

                    @Override
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // When the delay ends the sound starts, looping if the checkbox is ticked
                        // at that moment; if preparation never completed it stays silent.
                        // Resetting the spinner to Off then hides the countdown and clears the
                        // timer reference.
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

            // Same pattern with 30100 ms, so the countdown first shows 00:30.
            if (customItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                //  30sec = 30100
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String sTimeView = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sTimeView);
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

            // 60100 ms: toMinutes gives 1 and toSeconds gives 60, and 60 % 60 = 0, so the
            // countdown starts at 01:00.
            if (customItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 1min = 60100
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String sTimeView = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sTimeView);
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

            // 120100 ms gives 2 min and 120 % 60 = 0 s, so the countdown starts at 02:00.
            if (customItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 2min =  120100
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String sTimeView = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sTimeView);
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

            // 300100 ms gives 5 min and 300 % 60 = 0 s, so the countdown starts at 05:00.
            if (customItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 5min = 300100
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String sTimeView = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sTimeView);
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

            // 900100 ms gives 15 min and 900 % 60 = 0 s, so the countdown starts at 15:00, the
            // longest choice offered.
            if (customItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);

                // 15min = 900100
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        String sTimeView = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(sTimeView);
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
    }

    /**
     * No action is taken here, so an empty selection leaves any running timer going.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {

        // Every navigation away except Favourites first stops the sound and any running timer;
        // Favourites leaves both going.
        switch (view.getId()) {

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
                Intent intentBtnPrevious = new Intent(Police_12.this, Police_Main.class);
                startActivity(intentBtnPrevious);
                break;
            case R.id.favoriteIcon:
                Intent intentBtnFavorite = new Intent(Police_12.this, Favourites.class);
                startActivity(intentBtnFavorite);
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
                startActivity(new Intent(Police_12.this, ActivityMain.class));
                break;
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
                // The media previous and next icons open the Police_11 and Police_01 screens
                // respectively.
                startActivity(new Intent(Police_12.this, Police_11.class));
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
                startActivity(new Intent(Police_12.this, Police_01.class));
                break;
            case R.id.playSoundCard:
                // Starts only once prepared, with looping read from the checkbox at each press.
                // Calling start while already playing keeps playback going, and after a pause it
                // resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pausing keeps mpPrepared true and keeps the position, so Play resumes from there
                // and Stop still sees a position above 0.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition catches a paused player, which is not playing but has a
                // position above 0. Stop then re-prepares asynchronously, turns looping off and
                // unticks the checkbox, which in turn swaps the loop icon back.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.ResetCard:
                // Reset relaunches this activity with its own intent and finishes the current
                // instance, whose onDestroy stops and releases the player; the new instance
                // fetches and prepares the sound again.
                startActivity(getIntent());
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checkValue_isChecked) {
        // Reads the checkbox itself rather than the passed value; both agree because only
        // checkBox1 is registered with this listener.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and the timer cancelled before release, so a pending onFinish can
        // never call start on a released player; the ad views are destroyed before the super call.
        if (mp.isPlaying()) {
            mp.stop();
        }
        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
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
