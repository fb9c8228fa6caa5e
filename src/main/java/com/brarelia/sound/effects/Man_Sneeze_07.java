/*
 * One sound-effect screen: it streams a single remote clip into a MediaPlayer, lets the user play,
 * pause, stop or loop it, and can delay playback with a countdown picked from a spinner. onCreate
 * loads a banner ad and a native banner ad, prepares the player on a worker thread while a
 * progress bar shows, and registers this activity as listener for every card, icon, the spinner,
 * the loop checkbox and the drawer. All handlers share the player, the volatile mpPrepared flag
 * and the one myCountDownTimer: playback starts only while mpPrepared is true, and each stop is
 * followed by prepareAsync so the prepared listener can set the flag again. onDestroy releases the
 * player and destroys both ads.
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

/**
 * Implements four listener interfaces so this one object receives drawer item picks, spinner
 * selections, view clicks and checkbox changes; onClick tells the clicked views apart by their id.
 */
public class Man_Sneeze_07 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ProgressBar myProgressBar;
    /**
     * Parsed into a Uri and handed to setDataSource on the worker thread in onCreate; if it cannot
     * be reached, prepare throws, mpPrepared stays false and a toast reports the connection error.
     */
    String mpUrl = "https://sounds.example/v0/b/sounds-bucket/o/man-sneeze%2Fman_sneeze_7.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    private MediaPlayer mp;
    /**
     * Volatile because the worker thread and the prepared listener write it while UI-thread
     * handlers read it. It is true from a finished prepare until the next stop, and every start
     * call in this class checks it first.
     */
    private volatile boolean mpPrepared;
    //Banner Facebook Ad
    private AdView adView;
    /**
     * Timer picker; position 0 is "Off", and several handlers call setSelection(0) to return it
     * there.
     */
    private Spinner customSpinner;
    private ArrayList<CustomItem> modelsList;
    /**
     * Read at the moment playback starts, from the play card or a finished timer, to choose
     * whether the clip loops.
     */
    private CheckBox checkBox1;
    // Loop  icon ImageView reference
    private ImageView ic_loop;
    /**
     * Holds the countdown text; shown while a timer runs and hidden when "Off" is selected.
     */
    private LinearLayout LL_TimeView;
    private TextView timeView;
    //Navigation Drawer Variable
    private DrawerLayout drawerlayout;
    /**
     * At most one countdown exists at a time: every branch of onItemSelected cancels and nulls the
     * previous one before creating its own, and the "Off" branch leaves it null.
     */
    private CountDownTimer myCountDownTimer;
    //Facebook Native Banner Ad variables
    private NativeBannerAd nativeBannerAd;
    /**
     * Container and inflated row for the native banner ad, both set only once inflateAd runs after
     * a successful load.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag used by the native ad listener.
     */
    private final String TAG = Man_Sneeze_07.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.man_sneeze_07);


        //Facebook Ad implementation Banner Ad
        AudienceNetworkAds.initialize(this);
        // Created after the SDK initialize call above, with the placement id from string resources
        // and a 50dp banner height; it is added to banner_container before loadAd so a loaded ad
        // appears in place.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Load native banner ad
        loadNativeBanner();

        //Prepare the sound in the background while showing the progressbar

        myProgressBar = findViewById(R.id.myProgressBar);

        // Created on the UI thread but given its source and prepared on the worker thread below.
        // After each prepareAsync issued by the stop handlers, this listener sets mpPrepared back
        // to true once the player is ready again.
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // Runs on a separate thread because prepare() blocks while the remote stream is opened;
        // the progress bar change and the final result are posted back with runOnUiThread, since
        // views may only be touched on the UI thread.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {

                //Run on UI thread
                Man_Sneeze_07.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Display
                        myProgressBar.setVisibility(View.VISIBLE);
                    }

                });
                // setAudioAttributes exists only from API 21, so older devices rely on the stream
                // type set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                    );
                }
                // Every exception is only printed; mpPrepared then stays false, and the UI-thread
                // step below hides the progress bar and shows the error toast.
                try {
                    if (mp != null) {
                        mp.setDataSource(Man_Sneeze_07.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Blocks this worker thread until the clip is ready to play or an
                        // exception is thrown.
                        mp.prepare();
                        mpPrepared = true;
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                //Run on Ui
                Man_Sneeze_07.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Hide progressbar
                        myProgressBar.setVisibility(View.GONE);
                        // Reached after both outcomes: the progress bar is always hidden, and the
                        // toast appears only when preparing failed.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Initialize the timer Spinner with the custom list
        customSpinner = findViewById(R.id.customIconSpinner);
        //Get Custom spinner list
        modelsList = getCustomList();
        //Set custom spinner Adapter
        CustomAdapter adapter = new CustomAdapter(this, modelsList);

        // The adapter and listener are attached only when the spinner exists in the layout.
        if (customSpinner != null) {
            customSpinner.setAdapter(adapter);
            customSpinner.setOnItemSelectedListener(Man_Sneeze_07.this);
        }
        //Get CheckBox loop repeat
        checkBox1 = findViewById(R.id.checkBox1);
        // Only this checkbox is registered, so onCheckedChanged can read checkBox1 directly.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);

        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        //Initialize All side Button
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        // The four side icons and the four cards all route to onClick, which tells them apart by
        // view id.
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);


        //Set Listener All side Button
        playSoundCard.setOnClickListener(Man_Sneeze_07.this);
        pauseCard.setOnClickListener(Man_Sneeze_07.this);
        stopCard.setOnClickListener(Man_Sneeze_07.this);
        resetCard.setOnClickListener(Man_Sneeze_07.this);
        previousIcon.setOnClickListener(Man_Sneeze_07.this);
        favoriteIcon.setOnClickListener(Man_Sneeze_07.this);
        homeIcon.setOnClickListener(Man_Sneeze_07.this);
        mediaPreviousIcon.setOnClickListener(Man_Sneeze_07.this);
        mediaNextIcon.setOnClickListener(Man_Sneeze_07.this);


        //Implementation Navigation Drawer
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above the other children of the drawer layout so it draws on
        // top and receives touches when opened.
        navigationView.bringToFront();
        // Links the toolbar's drawer icon to the drawer; syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // Marks home as the checked item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    /**
     * Requests a native banner ad asynchronously; the listener only logs events, except
     * onAdLoaded, which builds the ad's views through inflateAd. The ad object is kept in a field
     * so onDestroy can destroy it.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(
                this,
                getResources().getString(R.string.meta_native_banner_ad));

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
                // Ignores a load callback for any ad other than the one held in the field, so only
                // the current ad object is inflated.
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
     * Builds the native banner row from native_banner_ad_layout, fills it from the ad's metadata
     * and registers it with the ad object; it must run only after the ad has loaded, since the
     * text and call-to-action values come from it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout =  findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Cleared first so the container holds exactly one options view, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle =  nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);

        MediaView nativeAdIconView =  nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction =  nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the MediaView serves as
        // the ad's icon view.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);

    }

    //Back Button closes the drawer if open, otherwise goes back
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //Navigation Drawer Item Click Listener
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull  MenuItem item) {
        // Every branch falls through to closing the drawer, and returning true marks the picked
        // item as selected.
        switch (item.getItemId()) {
            case R.id.nav_home:
                // The next screen starts without finishing this one, so playback is stopped and
                // the player prepared again; returning here then finds it ready.
                startActivity(new Intent(Man_Sneeze_07.this, ActivityMain.class));
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Only a running or unfinished timer leaves the spinner off position 0, so
                // setSelection(0) here selects "Off", whose branch nulls the timer and hides the
                // time view.
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_about:
                startActivity(new Intent(Man_Sneeze_07.this, AboutApp.class));
                if (mp.isPlaying()){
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
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme is handled by an installed store app; with none,
                    // startActivity throws ActivityNotFoundException and the toast below appears
                    // instead.
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_share:
                // Plain-text ACTION_SEND wrapped in a chooser, so the user picks which app sends
                // the message.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                share.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:" +
                        "\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. " +
                        "\n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                startActivity(Intent.createChooser(share, "Share with:"));
                break;
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    //Implement Custom List Variable
    private ArrayList<CustomItem> getCustomList() {
        // Also assigns the modelsList field. Order matters: index 0 must stay "Off" for the
        // setSelection(0) resets, and each label must match a string compared in onItemSelected.
        modelsList = new ArrayList<>();
        modelsList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        modelsList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        modelsList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        modelsList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        modelsList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        modelsList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        modelsList.add(new CustomItem("15min", R.drawable.ic_round_timer));

        return modelsList;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads the item from the spinner rather than from position. Branches are chosen by exact
        // label, so a label that matches none of the strings below leaves any running timer
        // untouched.
        CustomItem customItem = (CustomItem) parent.getSelectedItem();
        if (customItem.getSpinnerItemName().equals("Off")) {

            if (myCountDownTimer != null) {
                // Cancelling stops pending ticks and onFinish; nulling lets the other handlers see
                // that no countdown is active.
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        if (customItem.getSpinnerItemName().equals("15sec")) {

            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }

            LL_TimeView.setVisibility(View.VISIBLE);

            // With 100 ms added, the first tick reports 15100 ms left, which formats as 00:15, and
            // later ticks count down from there; once under one interval remains, onFinish runs
            // instead of another tick.
            myCountDownTimer = new CountDownTimer(15100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {

                    // Minutes and seconds are each taken modulo 60; for example 75100 ms gives
                    // toMinutes 1 and toSeconds 75, 75 % 60 = 15, shown as 01:15.
                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //Check CheckBox condition
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared && !checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(false);
                    }
                    // Returns the picker to "Off", which runs the Off branch: the finished timer
                    // is nulled and the time view hidden.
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

            // 30100 ms makes the first tick show 00:30.
            myCountDownTimer = new CountDownTimer(30100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //Check CheckBox condition
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared && !checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(false);
                    }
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

            // 60100 ms gives toMinutes 1 and 60 % 60 = 0 seconds, so the first tick shows 01:00.
            myCountDownTimer = new CountDownTimer(60100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //Check CheckBox condition
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared && !checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(false);
                    }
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

            // 120100 ms makes the first tick show 02:00.
            myCountDownTimer = new CountDownTimer(120100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //Check CheckBox condition
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared && !checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(false);
                    }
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

            // 300100 ms makes the first tick show 05:00.
            myCountDownTimer = new CountDownTimer(300100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //Check CheckBox condition
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared && !checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(false);
                    }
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

            // 900100 ms gives toMinutes 15 and 900 % 60 = 0, so the first tick shows 15:00.
            myCountDownTimer = new CountDownTimer(900100, 1000) {
                @SuppressLint("DefaultLocale")
                @Override
                public void onTick(long millisUntilFinished) {

                    String time = String.format(Locale.getDefault(),"%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeView.setText(time);

                }

                @Override
                public void onFinish() {
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    //Check CheckBox condition
                    if (mpPrepared && checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(true);
                    }else if (mpPrepared && !checkBox1.isChecked()){
                        mp.start();
                        mp.setLooping(false);
                    }
                    customSpinner.setSelection(0);
                }
            }.start();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each case matches one of the nine views given this listener in onCreate.
        switch (v.getId()) {
            //Pause Media Player
            case R.id.PauseCard:
                // Pausing leaves mpPrepared true, so the play card's start() resumes from the
                // paused position.
                if (mp.isPlaying()) mp.pause();
                break;
            //Reset: reload the Activity
            case R.id.ResetCard:
                // Starts a fresh copy of this screen with the same intent and finishes this one;
                // its onDestroy releases the player and ads, and the new instance loads everything
                // again.
                startActivity(getIntent());
                finish();
                break;
            //Stop Media Player
            case R.id.StopCard:
                // Also covers a clip paused part way, when isPlaying is false but the position is
                // past zero.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)){
                    mp.stop();
                    mpPrepared = false;
                    // A stopped player cannot start again until prepared; prepareAsync returns at
                    // once, and the prepared listener restores mpPrepared when the player is
                    // ready.
                    mp.prepareAsync();
                    // Looping and the checkbox are reset only when something was playing or paused
                    // mid-clip.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            //All Activity Side Button
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                startActivity(new Intent(Man_Sneeze_07.this, Favourites.class));
                break;
            case R.id.homeIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Started only after playback and any timer have been stopped above.
                startActivity(new Intent(Man_Sneeze_07.this, ActivityMain.class));
                break;
            case R.id.mediaNextIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same stop-and-reset sequence as the home icon, then opens the next clip's
                // screen.
                startActivity(new Intent(Man_Sneeze_07.this, Man_Sneeze_08.class));
                break;
            case R.id.mediaPreviousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same sequence, then opens the previous clip's screen.
                startActivity(new Intent(Man_Sneeze_07.this, Man_Sneeze_06.class));
                break;
            //Play Media Player
            case R.id.playSoundCard:
                // Does nothing while the clip is unprepared, such as during loading, after a load
                // failure or right after a stop. Calling start() again after a clip has finished
                // plays it from the beginning.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                }else if (mpPrepared && !checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.previousIcon:
                if (mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if (myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Same sequence, then opens the category's main screen.
                startActivity(new Intent(Man_Sneeze_07.this, Man_Sneeze_Main.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Swaps only the icon; the new looping choice reaches the player the next time playback
        // starts.
        if (checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
    }

    /**
     * Left empty; required by the spinner listener interface.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    //Destroy && Stop Media player and Reset time when activity destroy
    @Override
    protected void onDestroy() {
        // Stops playback before release below; cancelling the timer keeps its onFinish from
        // calling start on the released player.
        if (mp.isPlaying()){
            mp.stop();
        }
        if (myCountDownTimer != null){
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // After release the player can no longer be used; a new one is created only in onCreate.
        mp.release();
        // Both ads are destroyed before super.onDestroy, each only if it was created.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

}
