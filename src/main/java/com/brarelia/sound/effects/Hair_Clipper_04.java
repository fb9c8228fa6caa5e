/*
 * Plays one remotely hosted sound clip on a screen with play, pause, stop, loop and delayed-start
 * controls, alongside Audience Network banner and native banner ads and a navigation drawer.
 * onCreate loads the ads, prepares the MediaPlayer on a background thread, and registers this
 * activity as the listener for every card, icon, drawer item, the spinner and the loop checkbox.
 * The volatile mpPrepared flag gates every call to start. It is set after a successful prepare or
 * by the prepared listener, and the stop paths clear it and call prepareAsync so that the listener
 * sets it again. Choosing a duration in the spinner starts a CountDownTimer; when it finishes it
 * starts playback and resets the spinner to Off, which clears the timer. Leaving for another
 * sound, home or about stops playback and cancels any timer first, and onDestroy releases the
 * player and both ads.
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
 * Acts as its own listener for drawer items, spinner selections, view clicks and the loop
 * checkbox, so each callback below switches on the item or view id.
 */
public class Hair_Clipper_04 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The current native banner request; onAdLoaded compares the loaded ad against it, and
     * onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Banner ad added to banner_container in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private DrawerLayout drawerlayout;
    /**
     * One player for the whole life of the activity: after a stop it is prepared again rather than
     * replaced, and it is released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written on the executor thread and by the prepared listener, and read on the UI thread,
     * hence volatile; true means start may be called.
     */
    private volatile boolean mpPrepared;
    private LinearLayout nativeAdView;
    /**
     * Timer choices shown in the spinner, with Off at position 0.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    private TextView timeView;
    private ProgressBar myProgressBar;
    /**
     * Null when no delay is active; it is replaced each time a duration other than Off is picked.
     */
    private CountDownTimer myCountDownTimer;
    private LinearLayout LL_TimeView;
    private ImageView ic_loop;
    /**
     * Loop choice, read only at the moment playback starts, to pick the setLooping value.
     */
    private CheckBox checkBox1;
    /**
     * Remote clip location handed to setDataSource on the background thread.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/hair-clipper%2Fhair_clipper_4.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    private final String TAG = Hair_Clipper_04.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hair_clipper_04);
        /* -------------------------------------------------------------------------------------- */
        AudienceNetworkAds.initialize(this);
        // The banner placement id comes from string resources; the view is placed in its container
        // before loadAd is called.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        /* -------------------------------------------------------------------------------------- */
        loadNativeBanner();
        // Shown while the clip is being prepared and hidden when preparation ends.
        myProgressBar = findViewById(R.id.myProgressBar);
        // Created on the UI thread before the executor runs. The listener below is what sets
        // mpPrepared again after each prepareAsync issued by the stop paths.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        /* -------------------------------------------------------------------------------------- */
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ///######################## Background work here ######################///
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be changed on the UI thread, so the progress bar is shown
                        // through runOnUiThread while this thread continues.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Audio attributes exist from API 21 onward; on older releases only the stream
                // type set below applies.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//version larger or equal 21
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                try {
                    if (mp != null) {
                        // The Uri makes the player stream the clip over the network. A failure
                        // here or in prepare lands in one of the catches below, with mpPrepared
                        // still false.
                        mp.setDataSource(Hair_Clipper_04.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // This is a synchronous prepare. If it throws, the player stays unprepared,
                        // the exception is logged and a Toast is shown below.
                        mp.prepare();
                        // Set here as well as in the listener, so the play card works as soon as
                        // this thread finishes.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    // Each failure is only printed. The player is left unprepared, and the UI
                    // callback below reports the failure.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    //log it, the message is shown on the UI thread below
                    e.printStackTrace();
                }
                // Runs after both a successful prepare and any caught exception, so the progress
                // bar is hidden in either case.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //UI THREAD
                        myProgressBar.setVisibility(View.GONE);
                        // mpPrepared is false only when prepare did not complete, so this toast
                        // marks a failed load.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        /* -------------------------------------------------------------------------------------- */
        customSpinner = findViewById(R.id.customIconSpinner);
        customList = getCustomList();
        // CustomAdapter draws each CustomItem's label and icon in the spinner.
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        // Guarded in case the layout has no spinner with this id; selections then go to
        // onItemSelected.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        /* -------------------------------------------------------------------------------------- */
        checkBox1 = findViewById(R.id.checkBox1);
        // Checked changes reach onCheckedChanged, which only swaps the loop icon.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        /* -------------------------------------------------------------------------------------- */
        CardView cardPlaySound = findViewById(R.id.playSoundCard);
        CardView cardPause = findViewById(R.id.PauseCard);
        CardView cardStop = findViewById(R.id.StopCard);
        CardView cardReset = findViewById(R.id.ResetCard);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        /* -------------------------------------------------------------------------------------- */
        cardPlaySound.setOnClickListener(this);
        cardPause.setOnClickListener(this);
        cardStop.setOnClickListener(this);
        cardReset.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);
        /* -------------------------------------------------------------------------------------- */
        drawerlayout = findViewById(R.id.drawer_layout);// initialize drawer layout
        NavigationView navigationView = findViewById(R.id.nav_view);// navigation view
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, so the drawer toggle below can put its icon there.
        setSupportActionBar(toolbar);
        // Moves the drawer view to the top of its parent's drawing order.
        navigationView.bringToFront();
        // The toggle ties the toolbar's drawer icon to the drawer; syncState matches the icon to
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the home entry as the current item in the drawer.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    // ... Loads a native ad ...
    private void loadNativeBanner() {
        // The native banner placement id comes from string resources. Of the listener callbacks
        // below, only a successful load does more than log.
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
                // Ignore any ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A stale or released request is ignored, so only the live nativeBannerAd is
                    // inflated.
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
        // Load an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Called only from onAdLoaded for the current ad. It builds the ad view inside
     * native_banner_ad_container and registers it for clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // The inflater is built from this activity so the ad layout uses the activity's theme.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        // Inflating with attachToRoot false returns the inflated LinearLayout itself, which is why
        // the cast works and why it has to be added to the container explicitly.
        nativeAdLayout.addView(nativeAdView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps a single AdOptionsView in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable; the icon view
        // is passed as the MediaView the ad icon is shown in.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Closes the navigation drawer if it is open, otherwise goes back.
     */
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles clicks on the navigation drawer items.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Items that open another screen start it first and then clean up playback; share and rate
        // leave playback alone. The drawer is closed for every item.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, ActivityMain.class));
                // A playing clip is stopped and prepared again asynchronously, with mpPrepared
                // false until the listener fires; a paused clip is left as it is.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CHECK Countdown Timer is not NULL
                if (myCountDownTimer != null) {
                    // Cancel does not null the field. setSelection(0) moves the spinner from a
                    // duration to Off, and onItemSelected then nulls the timer and hides the time
                    // row.
                    myCountDownTimer.cancel();
                    //cancel Timer & reset the timeView
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.nav_share:
                // A plain-text send intent with a subject and a message; the chooser lets the user
                // pick the target app.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareMessage = ("Funny Prank Sound Effects:\n" + "Enjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n " + "https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            case R.id.nav_rate:
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme opens the app's store page. If no installed app handles
                    // it, startActivity throws ActivityNotFoundException and the toast is shown
                    // instead.
                    rateIntent.setData(Uri.parse("market://details?id="+"com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                // Same cleanup as the home entry, after starting the about screen.
                startActivity(new Intent(this, AboutApp.class));
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CHECK Countdown Timer is not NULL
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    //cancel Timer & reset the timeView
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }
        //close navigation drawer after item click
        drawerlayout.closeDrawer(GravityCompat.START);
        // Returning true shows the item as selected.
        return true;
    }

    /**
     * Builds a new list on each call and also stores it in customList. Off must stay at position
     * 0, because the finish and cancel paths reset the spinner with setSelection(0). Each label
     * must match a string tested in onItemSelected.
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the spinner and matches on its label text rather than on position.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        // Off cancels and forgets any running timer and hides the countdown row.
        if (customItem.getSpinnerItemName().equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            // Each duration branch cancels the previous timer first, so at most one countdown runs
            // at a time.
            if (customItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 15,100 ms with a 1,000 ms interval: the first tick at 15,100 shows 00:15, since
                // toSeconds truncates to 15. The extra 100 ms keeps a tick that arrives a few
                // milliseconds late on 14, 13 and so on, rather than one second lower.
                myCountDownTimer = new CountDownTimer(15100, 1000) {//milliseconds
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each taken modulo 60 and zero padded; for
                        // example, 75,100 ms would show 01:15.
                        String time =
                                String.format(Locale.getDefault(), "%02d:%02d",//display format
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,// minutes ,display
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);// seconds ,display
                        timeView.setText(time);//The TextView timeView value formatted as time
                    }
                    // Restores the default time text and starts playback only if the player is
                    // prepared, looping when the checkbox is checked. It then resets the spinner
                    // to Off, which clears the timer through onItemSelected.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            // start comes before setLooping, so the loop choice applies to the
                            // clip that is already playing.
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //FOR Reset the Spinner to the position 0.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (customItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30,100 ms: the first tick shows 00:30; the rest matches the 15-second branch.
                myCountDownTimer = new CountDownTimer(30100, 1000) {//milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time =
                                String.format(Locale.getDefault(), "%02d:%02d",//display format
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,// minutes ,display
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);// seconds ,display
                        timeView.setText(time);//The TextView timeView value formatted as time
                    }
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //FOR Reset the Spinner to the position 0.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (customItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60,100 ms: toMinutes gives 1 and the seconds are 60 % 60 = 0, so the first tick
                // shows 01:00.
                myCountDownTimer = new CountDownTimer(60100, 1000) {//milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time =
                                String.format(Locale.getDefault(), "%02d:%02d",//display format
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,// minutes ,display
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);// seconds ,display
                        timeView.setText(time);//The TextView timeView value formatted as time
                    }
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //FOR Reset the Spinner to the position 0.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (customItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120,100 ms: the first tick shows 02:00.
                myCountDownTimer = new CountDownTimer(120100, 1000) {//milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time =
                                String.format(Locale.getDefault(), "%02d:%02d",//display format
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,// minutes ,display
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);// seconds ,display
                        timeView.setText(time);//The TextView timeView value formatted as time
                    }
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //FOR Reset the Spinner to the position 0.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (customItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300,100 ms: the first tick shows 05:00.
                myCountDownTimer = new CountDownTimer(300100, 1000) {//milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time =
                                String.format(Locale.getDefault(), "%02d:%02d",//display format
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,// minutes ,display
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);// seconds ,display
                        timeView.setText(time);//The TextView timeView value formatted as time
                    }
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //FOR Reset the Spinner to the position 0.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            if (customItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900,100 ms: 15 minutes and 900 % 60 = 0 seconds, so the first tick shows 15:00.
                // Because of the modulo, a duration of an hour or more would show its minutes
                // wrapped back to 00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {//milliseconds
                    public void onTick(long millisUntilFinished) {
                        String time =
                                String.format(Locale.getDefault(), "%02d:%02d",//display format
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,// minutes ,display
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);// seconds ,display
                        timeView.setText(time);//The TextView timeView value formatted as time
                    }
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        //FOR Reset the Spinner to the position 0.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
        }
    }

    /**
     * Left empty; timers change only when an actual item is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //here we handle the click event
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.playSoundCard:
                // Plays only once the player is prepared, so a tap during the first load or right
                // after a stop does nothing. From a pause, start resumes at the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pauses only while the clip is playing; the play card resumes it.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // The second condition also covers a paused clip, which is not playing but is
                // prepared with a position past 0. A player that is prepared but has never started
                // is left alone.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    // This re-prepares the player after stop so it can be played again. Looping
                    // and the loop checkbox are cleared only when something was actually playing or
                    // paused mid-clip.
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                //CHECK Countdown Timer is not NULL
                if (myCountDownTimer != null) {
                    // Cancelling here followed by setSelection(0) has onItemSelected null the
                    // timer and hide the time row.
                    myCountDownTimer.cancel();
                    //cancel Timer & reset the timeView
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Relaunches this screen with the same intent and finishes this instance, whose
                // onDestroy releases the player; the new instance loads the clip from scratch.
                startActivity(getIntent());
                finish();
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()) {
                    // Stopping and clearing mpPrepared before prepareAsync keeps the play card
                    // inactive until the listener reports the player ready.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CHECK Countdown Timer is not NULL
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    //cancel Timer & reset the timeView
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // This instance is not finished when another screen opens, so its player stays
                // allocated until onDestroy.
                startActivity(new Intent(this, Hair_Clipper_Main.class));
                break;
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or cancelling the timer.
                startActivity(new Intent(this, Favourites.class));
                break;
            case R.id.homeIcon:
                // Same stop, re-prepare and timer cleanup as the other leaving actions, before the
                // main screen opens.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CHECK Countdown Timer is not NULL
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    //cancel Timer & reset the timeView
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                startActivity(new Intent(this, ActivityMain.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CHECK Countdown Timer is not NULL
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    //cancel Timer & reset the timeView
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Previous clip in the hair clipper sequence, after the same cleanup.
                startActivity(new Intent(this, Hair_Clipper_03.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                //CHECK Countdown Timer is not NULL
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    //cancel Timer & reset the timeView
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Next clip in the hair clipper sequence, after the same cleanup.
                startActivity(new Intent(this, Hair_Clipper_05.class));
                break;
        }
    }

    /**
     * Changes the loop icon to show whether the sound repeats.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the checkbox itself, which matches isChecked here. Only the icon changes; the loop
        // setting takes effect at the next start.
        if (checkBox1.isChecked() ) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Stops a playing clip, cancels any timer, then releases the player, after which mp must not
     * be used. Both ads are destroyed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        //STOP THE AUDIO AND RELEASE THE PLAYER
        if (mp.isPlaying()) {
            mp.stop();
        }
        //CHECK Countdown Timer is not NULL
        if (myCountDownTimer != null) {
            // Restores the default time text before the timer is cancelled.
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Released whether or not the clip was prepared, so no path leaves the player allocated
        // past this point.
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
