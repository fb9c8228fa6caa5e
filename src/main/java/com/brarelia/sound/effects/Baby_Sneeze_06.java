/*
 * Plays one remote sound effect with play, pause, stop, loop and delayed-start controls, on a
 * screen that also hosts a drawer menu, bottom navigation and two ads. onCreate builds the views,
 * requests the ads and hands the blocking MediaPlayer preparation to a background thread, which
 * sets mpPrepared and then hides the progress bar on the UI thread. The play button and every
 * timer's onFinish check mpPrepared before calling start. The stop button and the leaving paths
 * follow stop with prepareAsync, and the prepared listener sets the flag again once the player is
 * usable. A spinner timer plays the sound when it finishes and then selects position 0, which
 * routes back through onItemSelected to clear the timer field.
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

public class Baby_Sneeze_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Shown while the background preparation runs and hidden once it ends, whether or not it
     * succeeded.
     */
    private ProgressBar myProgressBar;
    /**
     * Timer choices for the spinner; entry 0 is "Off", which every setSelection(0) call relies on
     * to clear the running timer.
     */
    private ArrayList<CustomItem> customList;
    private Spinner customSpinner;
    /**
     * Each spinner branch cancels and nulls the old timer before creating a new one, so one
     * countdown drives the sound at a time; null while Off is selected.
     */
    private CountDownTimer myCountDownTimer;
    /**
     * Holds timeView; visible only while a timer option other than Off is selected.
     */
    private LinearLayout LL_TimeView;
    /**
     * Mirrors checkBox1: the repeat-one icon when checked, the plain repeat icon otherwise.
     */
    private ImageView ic_loop;
    private TextView timeView;
    /**
     * Read at the moment playback starts to choose looping; toggling it later only swaps the icon
     * and leaves the player's looping as it was.
     */
    private CheckBox checkBox1;
    private DrawerLayout drawerlayout;

    /**
     * Banner ad placed in the banner container; destroyed in onDestroy.
     */
    private AdView adView;

    //native ad
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Latest requested native ad; onAdLoaded compares the callback's ad with this field so results
     * from older requests are ignored.
     */
    private NativeBannerAd nativeBannerAd;

    private final String TAG = Baby_Sneeze_06.class.getSimpleName();

    // media player instant
    private MediaPlayer mp;
    /**
     * Written on the preparation thread and in the prepared listener, read on the UI thread;
     * volatile makes those writes visible across threads. True only while start may be called.
     */
    private volatile boolean mpPrepared;
    // url link sound effect
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/baby-sneeze%2Fbaby_sneeze_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_sneeze_06);

        // Initializes the ad SDK before either ad object below is created.
        AudienceNetworkAds.initialize(this);

        // The placement id comes from string resources; the banner has a fixed height of 50.
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        //native banner
        loadNativeBanner();


        //inti progress bar
        myProgressBar = findViewById(R.id.myProgressBar);

        // Created here and released only in onDestroy; every handler in the class assumes this
        // instance exists.
        mp = new MediaPlayer();
        // Needed for the prepareAsync calls in the stop and leave paths, which return before the
        // player is ready; this callback sets the flag once it is.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //Execute media Player via Url
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // prepare() on a network source blocks until enough data has arrived, so it runs on a
            // single background thread instead of the UI thread, and view changes are posted back
            // with runOnUiThread.
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // show loading
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // setAudioAttributes needs API 21, so check api
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Tags the stream as music for media playback so the system routes it and
                    // applies volume accordingly; skipped below API 21.
                    mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
                }
                // Any failure here, such as a bad source, an unreachable server or a wrong player
                // state, lands in a catch and leaves mpPrepared false, so the UI step below shows
                // the error toast.
                try {
                    if (mp != null) {
                        // The address in mpUrl becomes the data source, which must be set before
                        // prepare is called.
                        mp.setDataSource(Baby_Sneeze_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.prepare();
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try whether it succeeded or threw, so the progress bar is always
                // hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.GONE);
                        // Covers every failure caught above; the play controls stay inert because
                        // they test the same flag.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        //inti custom spinner
        customSpinner = findViewById(R.id.customIconSpinner);
        // getCustomList also assigns the field, so the field and this result are the same list.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            // Selecting an item starts or clears the countdown through onItemSelected.
            customSpinner.setOnItemSelectedListener(this);
        }

        //inti checkbox
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling only updates ic_loop through onCheckedChanged.
        checkBox1.setOnCheckedChangeListener(this);
        //inti ImageView
        ic_loop = findViewById(R.id.ic_loop);
        //inti LinearLayout
        LL_TimeView = findViewById(R.id.LL_TimeView);
        //inti textView
        timeView = findViewById(R.id.timeView);
        // Initialize card view
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView PauseCard = findViewById(R.id.PauseCard);
        CardView StopCard = findViewById(R.id.StopCard);
        CardView ResetCard = findViewById(R.id.ResetCard);
        // Initialize Imageview
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // implement setOnClickListener cardView and ImageView.
        playSoundCard.setOnClickListener(this);
        PauseCard.setOnClickListener(this);
        StopCard.setOnClickListener(this);
        ResetCard.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // initialize drawerlayout, navigationView and toolbar
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        //set toolbar
        setSupportActionBar(toolbar);
        // Raises the navigation view above the other children of the drawer layout so it receives
        // touches when open.
        navigationView.bringToFront();
        // Links the toolbar's drawer icon to the drawer; syncState then sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        // implement setOnClickListener navigation menu drawer
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as the current item in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_home);

    }

    //load Native banner Ad
    private void loadNativeBanner() {

        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.meta_native_banner_ad));
        // Callbacks for the native banner request; only onAdLoaded does more than log, passing the
        // ad to inflateAd.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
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

        // load a new ad.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Builds the native banner view from a template layout, fills it with the ad's text and
     * choices icon, then registers the title and call-to-action button as its clickable parts.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Detaches the ad from any views it was registered to earlier, so the registration at the
        // end is the only one bound.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Clears the slot first so a repeated inflate shows a single choices icon, placed at index
        // 0.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and button respond to clicks; the icon view is passed separately as the
        // media view.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView, nativeAdIconView, clickableViews);
    }

    // back closes an open drawer first
    @Override
    public void onBackPressed() {
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            // With the drawer closed, the default back behaviour runs and leaves this screen.
            super.onBackPressed();
        }
    }

    // setOnNavigationItemSelectedListener method to inflate your drawer menu items click
    @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Home and About stop the sound and reset the timer before opening the next screen; Rate
        // and Share leave playback untouched. Every branch then closes the drawer and returns
        // true, so the item is shown as selected.
        switch (item.getItemId()){
            case R.id.nav_home:
                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                // stop moves the player out of the prepared state; prepareAsync starts bringing it
                // back and the listener restores mpPrepared, so playback works if the user
                // returns.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // cancel stops further callbacks; setSelection(0) then selects Off, whose branch
                // in onItemSelected nulls the field and hides the time view.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            case R.id.nav_rate:
                try {
                    // Opens the store's details page through the market scheme; with no app to
                    // handle it, startActivity throws and a toast is shown instead.
                    Intent intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intentRate);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.nav_share:
                Intent intentShare = new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                intentShare.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                intentShare.putExtra(Intent.EXTRA_TEXT, "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects");
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(intentShare, "Share with:"));
                break;

            case R.id.nav_about:
                Intent intentAbout = new Intent(this, AboutApp.class);
                startActivity(intentAbout);
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
        }

        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // Timer spinner
    private ArrayList<CustomItem> getCustomList() {
        // Label order sets the spinner positions: index 0 must stay "Off" for the reset calls, and
        // each label must match a string tested in onItemSelected, or selecting it does nothing.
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
     * Dispatches on the label of the selected item rather than its position. Each timer branch
     * first cancels any running timer, so one countdown at a time drives the sound. Selecting Off,
     * including through setSelection(0) after a timer ends, hides the time view and clears the
     * field.
     */
    @Override public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast holds because CustomAdapter is built from the CustomItem list.
        CustomItem customItem = (CustomItem) adapterView.getSelectedItem();

        if(customItem.getSpinnerItemName().equals("Off")) {
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.INVISIBLE);
        }

        // set timer to spinner option: 15 sec
        if(customItem.getSpinnerItemName().equals("15sec")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 300 * 50 + 100 = 15,100 ms, ticking every second; the extra 100 ms means a first
            // tick arriving a few milliseconds after start still truncates to 15 seconds and shows
            // 00:15.
            myCountDownTimer = new CountDownTimer(300 * 50 + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Minutes mod 60 and seconds mod 60, zero-padded: 12,100 ms gives 0 minutes
                    // and 12 seconds, shown as 00:12.
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(countTime);
                }
                // Resets the label, starts the sound only if the player is prepared (looping when
                // the checkbox is ticked), then returns the spinner to Off, which clears the timer
                // field and hides the time view.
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

        // set timer to spinner option: 30 sec
        if(customItem.getSpinnerItemName().equals("30sec")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 600 * 50 + 100 = 30,100 ms, so the first tick shows 00:30.
            myCountDownTimer = new CountDownTimer(600 * 50  + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(countTime);
                }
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

        // set timer to spinner option: 1 min
        if(customItem.getSpinnerItemName().equals("1min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 1200 * 50 + 100 = 60,100 ms: 1 minute, and 60 seconds mod 60 is 0, so the first tick
            // shows 01:00.
            myCountDownTimer = new CountDownTimer(1200 * 50  + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(countTime);
                }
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

        // set timer to spinner option: 2 min
        if(customItem.getSpinnerItemName().equals("2min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 2400 * 50 + 100 = 120,100 ms, so the first tick shows 02:00.
            myCountDownTimer = new CountDownTimer(2400 * 50  + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(countTime);
                }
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

        // set timer to spinner option: 5 min
        if(customItem.getSpinnerItemName().equals("5min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 6000 * 50 + 100 = 300,100 ms, so the first tick shows 05:00.
            myCountDownTimer = new CountDownTimer(6000 * 50  + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(countTime);
                }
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

        // set timer to spinner option: 15 min
        if(customItem.getSpinnerItemName().equals("15min")){
            if(myCountDownTimer != null){
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            LL_TimeView.setVisibility(View.VISIBLE);
            // 18000 * 50 + 100 = 900,100 ms, so the first tick shows 15:00.
            myCountDownTimer = new CountDownTimer(18000 * 50  + 100, 1000) {
                public void onTick(long millisUntilFinished) {
                    String countTime = String.format(Locale.getDefault(), "%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                    timeView.setText(countTime);
                }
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

    @Override public void onNothingSelected(AdapterView<?> adapterView) {
        // in case u select nothing
    }

    /**
     * One handler for the play, pause, stop and reset cards and the five bottom navigation icons,
     * chosen by view id.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // PLay button
            case R.id.playSoundCard:

                // Looping is fixed from the checkbox at start time. While the player is still
                // loading, failed to load or is re-preparing after a stop, mpPrepared is false and
                // the press does nothing.
                if (mpPrepared && checkBox1.isChecked()){
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared){
                    mp.start();
                    mp.setLooping(false);
                }

                break;
            // Stop button
            case R.id.StopCard:
                // Also matches a paused player, which is not playing but sits past position 0.
                // stop is followed by prepareAsync so the listener can mark it playable again, and
                // the loop checkbox is cleared.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }

                // Clears a pending countdown as well; setSelection(0) lets the Off branch null the
                // field.
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                break;
            // Reset button
            case R.id.ResetCard:
                // Relaunches this screen with its own intent and finishes the current one, whose
                // onDestroy releases the player and cancels the timer; the new instance prepares
                // the sound again from the start.
                startActivity(getIntent());
                finish();
                break;
            //Pause button
            case R.id.PauseCard:
                // pause keeps the player prepared, so a later Play resumes from the paused
                // position.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            // previous button from bottom navigation
            case R.id.previousIcon:
                // Same stop, re-prepare and timer reset as the Home menu item, done before opening
                // the category screen.
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent categoryIntent = new Intent(this, Baby_Sneeze_Main.class);
                startActivity(categoryIntent);
                break;
            // favorite button from bottom navigation
            case R.id.favoriteIcon:
                // Opens favourites without stopping playback or the timer.
                Intent favouritesIntent = new Intent(this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            // home button from bottom navigation
            case R.id.homeIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }

                Intent homeIntent = new Intent(this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            // media previous button from bottom navigation
            case R.id.mediaPreviousIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Opens the previous sound in the sequence after stopping this one.
                Intent previousSoundIntent = new Intent(this, Baby_Sneeze_05.class);
                startActivity(previousSoundIntent);
                break;
            // media next button from bottom navigation
            case R.id.mediaNextIcon:
                if(mp.isPlaying()){
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                if(myCountDownTimer != null){
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                // Next from this sound opens the first one, so the sequence wraps around.
                Intent nextSoundIntent = new Intent(this, Baby_Sneeze_01.class);
                startActivity(nextSoundIntent);
                break;
        }
    }

    /**
     * Only the icon changes here; the looping of a sound that is already playing is not updated.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // check box on off repeat one
        if(checkBox1.isChecked()){
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        }else{
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    /**
     * Cancels the timer before release so its onFinish cannot call start on a released player; the
     * two ads are destroyed next, and the superclass runs last.
     */
    @Override
    // stop playback and the timer when the activity goes away
    protected void onDestroy() {
        if (mp.isPlaying()) {
            mp.stop();
        }
        if(myCountDownTimer != null){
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
