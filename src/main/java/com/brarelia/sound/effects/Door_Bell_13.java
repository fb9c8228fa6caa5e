/*
 * Plays one door bell clip fetched from a remote URL, with play, pause, stop and repeat controls,
 * an optional countdown that starts playback when it runs out, and links to the neighbouring
 * sounds, the category list, home and favourites. onCreate loads a banner and a native banner ad,
 * prepares the shared MediaPlayer on a background thread, then wires the spinner, checkbox, cards,
 * icons and drawer to this activity's listeners. Playback state is shared through mp and the
 * volatile mpPrepared flag: each play path checks the flag, and each stop path in the click and
 * drawer handlers clears it and re-prepares asynchronously so the prepared listener can set it
 * again. The spinner drives the single CountDownTimer: picking a duration replaces any running
 * timer, and picking the first item cancels it.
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

/**
 * The activity is its own listener for drawer items, spinner selection, every clickable card and
 * icon, and the repeat checkbox, so these callbacks share the fields below without passing state
 * around.
 */
public class Door_Bell_13 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener,
        View.OnClickListener,  CompoundButton.OnCheckedChangeListener {

    /**
     * Remote audio source read once by the background prepare task; the clip streams from here
     * each time, so playback needs network access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/door-bell%2Fdoor_bell_13.mp3?alt=media&token=YOUR_STORAGE_TOKEN";

    /**
     * Repeat toggle. Its state is read only when playback starts, by the play card and by each
     * timer's onFinish, so ticking it mid-play does not change looping until the next start.
     */
    private CheckBox checkBox1;
    /**
     * Icon beside the repeat checkbox, swapped in onCheckedChanged to show whether repeat is on.
     */
    private ImageView ic_loop;
    private Spinner customSpinner;
    /**
     * Spinner rows built by getCustomList; position 0 must stay "Off" because every reset path
     * calls setSelection(0).
     */
    private ArrayList<CustomItem> customList;
    private TextView timeView;
    /**
     * Container for the countdown text, shown while a timer runs and hidden when "Off" is
     * selected.
     */
    private LinearLayout LL_TimeView;
    private DrawerLayout drawerlayout;

    private ProgressBar myProgressBar;
    /**
     * Single player for the whole activity: created in onCreate, re-prepared after every stop, and
     * released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * Written from the background prepare thread and from the prepared callback, read on the UI
     * thread, hence volatile. True only between a successful prepare and the next stop.
     */
    private volatile boolean mpPrepared;
    /**
     * At most one countdown exists at a time; every branch of onItemSelected cancels and nulls the
     * old one before creating another.
     */
    private CountDownTimer myCountDownTimer;

    // AdView
    private AdView adView;

    // native Ad
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Log tag for the native ad callbacks.
     */
    private final String TAG = "Door_Bell_13";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, since the ad container, spinner
        // and cards all come from it.
        setContentView(R.layout.door_bell_13);

        //Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        //banner ad
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is added to its container before loadAd so the ad has a place to render once
        // it arrives.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Native Ad
        loadNativeBanner();

        myProgressBar = findViewById(R.id.myProgressBar);

        mp = new MediaPlayer();
        // Sets the flag again after every prepareAsync issued by a stop path, which is how the
        // play card works again after Stop without a restart.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        //async work on background task using executors
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            // prepare() below blocks until the remote clip is buffered, so it runs off the UI
            // thread; UI changes before and after are posted back with runOnUiThread.
            @Override
            public void run() {
                //what ever you do here goes to the background thread
                Door_Bell_13.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner stays visible for the whole prepare, whether it succeeds or
                        // fails.
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });

                // mp is prepared from the background thread. A play button tapped before prepare()
                // returns does nothing, because mpPrepared is still false.

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Audio attributes exist only from API 21, so older devices rely on the stream
                    // type set after the data source.
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build());
                }
                // Any failure in setting the source or preparing is only printed; mpPrepared then
                // stays false and the UI step below reports it.
                try {
                    if (mp != null) {
                        mp.setDataSource(Door_Bell_13.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare; it also fires the prepared listener, so the flag is
                        // set by both paths on success.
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

                Door_Bell_13.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the prepare attempt in either outcome, so the progress bar
                        // always hides.
                        myProgressBar.setVisibility(View.GONE);
                        // A false flag here means the prepare threw, for example an IOException
                        // when the server cannot be reached.
                        if (!mpPrepared) {
                            Toast.makeText(getApplicationContext(), "Connection error server not responding", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // customIconSpinner Code
        customSpinner = findViewById(R.id.customIconSpinner);
        // create list Method
        customList = getCustomList();
        // The adapter renders each CustomItem's label and icon; the same list object is stored in
        // customList.
        CustomAdapter customAdapter = new CustomAdapter(this, customList);

        // Without a spinner in the layout no timer can be chosen, but the rest of the screen still
        // works.
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }

        // CheckBox Repeat Code
        checkBox1 = findViewById(R.id.checkBox1);
        // Registered so the loop icon follows the checkbox, including when Stop unticks it.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);

        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView pauseCard = findViewById(R.id.PauseCard);
        CardView stopCard = findViewById(R.id.StopCard);
        CardView resetCard = findViewById(R.id.ResetCard);

        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);

        // All four cards and five icons share onClick, which dispatches on the view id.
        playSoundCard.setOnClickListener(this);
        pauseCard.setOnClickListener(this);
        stopCard.setOnClickListener(this);
        resetCard.setOnClickListener(this);

        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);


        // Navigation drawer code
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar must be the support action bar before the toggle is built against it.
        this.setSupportActionBar(toolbar);
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle
                (this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        // Syncs the hamburger icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Home as checked in the drawer menu, although this screen is a sound detail page.
        navigationView.setCheckedItem(R.id.nav_home);
    }

    /**
     * Requests one native banner ad; when it arrives, onAdLoaded hands it to inflateAd for
     * display.
     */
    private void loadNativeBanner() {

        // Kept in a field so onAdLoaded can ignore a callback for any other ad object, and so
        // onDestroy can destroy it.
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
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for an ad that is no longer the current request is dropped, so
                    // only the latest ad is shown.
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

        // request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    // inflated native ad
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Clears any earlier registration before the views are bound again below.
        nativeBannerAd.unregisterView();

        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added explicitly, so the container's layout
        // params apply without a double attach.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and container, and it goes first in a cleared holder
        // so repeated inflations don't stack icons.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);

        // Setting the Text
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        // Only the title and the button are clickable; the icon is passed separately as the media
        // view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Registering a touch
        nativeBannerAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    // on backpressed method
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the activity when the drawer is
        // already closed.
        if (drawerlayout.isDrawerOpen(GravityCompat.START)) {
            drawerlayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    // onSelectionOf Navigation drawer
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Leaving for another screen stops playback and cancels the countdown first, so no sound
        // or timer outlives the switch. Rate and Share leave both running.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent intent = new Intent(Door_Bell_13.this, ActivityMain.class);
                startActivity(intent);
                // Stop then prepareAsync leaves the player ready for a later play; clearing the
                // flag in between blocks play until the prepared callback fires.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancel alone leaves the field set; setSelection(0) then reaches the "Off" branch
                // of onItemSelected, which nulls the field and hides the timer view.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Navigation drawer rate us part
            case R.id.nav_rate:
                // Opening the store link fails when no app handles the market scheme; the catch
                // turns that into a toast instead of a crash.
                try {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Door_Bell_13.this, "Google Play Store not found!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            // Navigation drawer About part
            case R.id.nav_about:

                Intent aboutIntent = new Intent(Door_Bell_13.this, AboutApp.class);
                startActivity(aboutIntent);
                // Same stop-and-reset sequence as Home, run after starting the About screen.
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
            // Navigation drawer Share Part
            case R.id.nav_share:
                // Plain-text share sent through a chooser, so the user picks the target app each
                // time.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareSub = "Funny Prank Sound Effects | Free Download";
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
        }
        // Every item closes the drawer and reports the selection as handled.
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // Spinner icon  and text list
    private ArrayList<CustomItem> getCustomList() {
        // Labels must match the strings compared in onItemSelected exactly, or a row would show
        // but start no timer.
        customList = new ArrayList<>();
        customList.add(new CustomItem("Off", R.drawable.ic_round_timer_off));
        customList.add(new CustomItem("15sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("30sec", R.drawable.ic_round_timer));
        customList.add(new CustomItem("1min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("2min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("5min", R.drawable.ic_round_timer));
        customList.add(new CustomItem("15min", R.drawable.ic_round_timer));
        // Reassigns the field as well as returning it; onCreate stores the same list again.
        return customList;
    }

    // on spinner item selection Code
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The selection is read from the adapter view, not from position, so the label alone
        // decides which branch runs.
        CustomItem clickItem = (CustomItem) adapterView.getSelectedItem();
        String clickSpinnerItem = clickItem.getSpinnerItemName();

        // The Spinner also reports its initial selection, position 0, when laid out, which lands
        // here and hides the timer view at startup.
        if (clickSpinnerItem.equals("Off")) {
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            // INVISIBLE keeps the layout space so the controls below don't jump when a timer
            // starts.
            LL_TimeView.setVisibility(View.INVISIBLE);

        } else {
            // Each duration branch repeats one pattern: cancel any old timer, show the view, start
            // a one-second countdown, and on finish play the clip and reset the spinner.
            if (clickSpinnerItem.equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // The extra 100 ms means the first tick, fired right after start(), still sees
                // about 15100 ms, which truncates to 15 s and shows "00:15" rather than "00:14".
                myCountDownTimer = new CountDownTimer(15100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Whole minutes and seconds, truncated. For example 75100 ms gives 1
                        // minute and 75 % 60 = 15 seconds, shown as "01:15".
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
                    }

                    // The countdown triggers playback: looping follows the checkbox at this
                    // moment, and nothing plays if the player is not prepared, though the display
                    // and spinner still reset.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Returning the spinner to "Off" runs the Off branch, which nulls the
                        // finished timer and hides the countdown view.
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            // Independent ifs rather than else-if, but only one label can match, so exactly one
            // timer starts.
            if (clickSpinnerItem.equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 30100 ms shows "00:30" on the first tick, for the same reason as the 15 s timer.
                myCountDownTimer = new CountDownTimer(30100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickSpinnerItem.equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 60100 ms shows "01:00" on the first tick: 1 minute, and 60 % 60 = 0 seconds.
                myCountDownTimer = new CountDownTimer(60100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickSpinnerItem.equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 120100 ms shows "02:00" on the first tick.
                myCountDownTimer = new CountDownTimer(120100, 1000) {

                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickSpinnerItem.equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 300100 ms shows "05:00" on the first tick.
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

                        timeView.setText(time);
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
                        customSpinner.setSelection(0);
                    }

                }.start();
            }
            if (clickSpinnerItem.equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // 900100 ms gives 15 minutes and 900 % 60 = 0 seconds, so "15:00" on the first
                // tick; the minutes are taken % 60, which matters only for timers of an hour or
                // more.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String time = String.format(Locale.getDefault(), "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(time);
                    }

                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));

                        // Same playback rule as the play card, applied when the timer expires.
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
     * Required by the listener; nothing is cleared, so a running timer continues.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    // button method
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Back to the category screen, after the same stop-and-reset sequence used by the
            // drawer.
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
                Intent categoryIntent = new Intent(Door_Bell_13.this, Door_Bell_Main.class);
                startActivity(categoryIntent);
                break;
            // Opens the previous sound in the series. This activity is not finished, so it stays
            // on the back stack with its released-on-destroy player.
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
                Intent previousSoundIntent = new Intent(Door_Bell_13.this, Door_Bell_12.class);
                startActivity(previousSoundIntent);
                break;

            // Opens the next sound, with the same stop and timer reset first.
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
                Intent nextSoundIntent = new Intent(Door_Bell_13.this, Door_Bell_14.class);
                startActivity(nextSoundIntent);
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
                Intent homeIntent = new Intent(Door_Bell_13.this, ActivityMain.class);
                startActivity(homeIntent);
                break;
            // Favourites opens without stopping playback or the timer.
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(Door_Bell_13.this, Favourites.class);
                startActivity(favouritesIntent);
                break;
            case R.id.playSoundCard:
                // Play does nothing until prepared. Starting an already playing player has no
                // effect other than the looping update, and a paused one resumes from where it
                // stopped.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;
            case R.id.PauseCard:
                // Pause only acts while playing; the position is kept, which lets Stop detect a
                // paused clip.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;
            case R.id.StopCard:
                // Stop rewinds by re-preparing, turns looping off and unticks repeat, but only
                // while the sound is actually playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    // Setting the flag false before prepareAsync blocks the play card until the
                    // prepared callback fires.
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    mp.setLooping(false);
                    // Unticking calls onCheckedChanged, which swaps the loop icon back.
                    checkBox1.setChecked(false);
                }
                // The timer is cancelled even when nothing was playing, so Stop also clears a
                // pending countdown.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            case R.id.ResetCard:
                // Restarts the screen with the same intent; finish() then destroys this instance,
                // and onDestroy releases the player and ads.
                Intent restartIntent = getIntent();
                startActivity(restartIntent);
                finish();
                break;
        }
    }

    // onCheckedChanged method
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The checkbox is read directly instead of isChecked, which gives the same value; only the
        // icon changes here.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }

    @Override
    protected void onDestroy() {
        // Stop comes before release, and the timer is cancelled below so its onFinish cannot start
        // a player that has been released.
        if (mp.isPlaying()) {
            mp.stop();
        }

        if (myCountDownTimer != null) {
            timeView.setText(getResources().getString(R.string.txt_default_time_en));
            myCountDownTimer.cancel();
        }
        // Released in every case, playing or not, so the player's native resources don't outlive
        // the activity.
        mp.release();
        // Ads are destroyed before super.onDestroy so their views and listeners stop with the
        // activity.
        if (adView != null) {
            adView.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
