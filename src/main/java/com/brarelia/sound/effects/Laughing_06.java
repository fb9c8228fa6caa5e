/*
 * Plays one sound clip streamed from a remote URL. It offers play, pause, stop, loop and a
 * delayed-start timer, and shows a banner ad and a native banner ad around the controls. onCreate
 * wires everything together: it starts both ad loads, prepares the shared MediaPlayer on a
 * one-shot background thread, fills the timer spinner, and hooks the buttons and the navigation
 * drawer to this activity's listener methods. The volatile mpPrepared flag is the shared gate
 * between them: the worker thread, the player's prepared callback and the stop paths set or clear
 * it, and every play path on the UI thread checks it before calling start. Most navigation actions
 * stop the clip, re-prepare it asynchronously and cancel any running countdown, and onDestroy
 * releases the player and both ads.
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for drawer menu items, spinner selections, view clicks and the loop
 * checkbox, so each callback below dispatches on a view or item id.
 */
public class Laughing_06 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private DrawerLayout drawerlayout;
    private LinearLayout nativeAdView;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    private AdView adView;
    /**
     * One player serves the whole activity: it is created in onCreate, prepared on a worker
     * thread, re-prepared asynchronously after each stop and released only in onDestroy.
     */
    private MediaPlayer mp;
    /**
     * True only while mp is prepared and can be started. It is volatile because the worker thread
     * writes it and UI-thread handlers read it. It is cleared before every prepareAsync call and
     * set again by the prepared listener.
     */
    private volatile boolean mpPrepared;
    /**
     * Remote audio source passed to setDataSource, so loading the clip at startup needs network
     * access.
     */
    String mpUrl = "https://firebasestorage.googleapis.com/v0/b/com-prank-sound-effects.appspot.com/o/laughing%2Flaughing_6.mp3?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    private ProgressBar myProgressBar;
    private Spinner customSpinner;
    private ArrayList<CustomItem> customList;
    /**
     * Holds the one active countdown, or null. Each timed selection cancels the previous timer
     * before creating a new one, so two countdowns started from the spinner never run together.
     */
    private CountDownTimer myCountDownTimer;
    private CheckBox checkBox1;
    private LinearLayout LL_TimeView;
    private TextView timeView;
    private ImageView ic_loop;
    /**
     * Log tag taken from the class's simple name.
     */
    private final String TAG = Laughing_06.class.getSimpleName();

    /**
     * Sets up the ads, the player, the timer spinner, the click handlers and the drawer, in that
     * order. The player is prepared off the UI thread, so the buttons accept taps before
     * mpPrepared becomes true. The play paths ignore those taps until preparation finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.laughing_06);
        // Initializes the Audience Network SDK before either ad object below is created and
        // loaded.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, getResources().getString(R.string.meta_banner), AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // The native banner loads asynchronously; its listener inflates the ad into the layout
        // only after loading succeeds.
        loadNativeBanner();
        //Loading media multi Threading
        myProgressBar = findViewById(R.id.myProgressBar);
        mp = new MediaPlayer();
        // After a stop, the handlers call prepareAsync. This listener is what marks the player
        // playable again once that asynchronous prepare completes.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mpPrepared = true;
            }
        });
        // A single-thread executor keeps the blocking network prepare off the UI thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                // View changes must happen on the UI thread, so showing the progress bar is posted
                // back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                });
                // Audio attributes are only available from API 21 (Lollipop), so older devices
                // skip this block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mp.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build()
                    );
                }
                try {
                    // Set the audio stream to be of Music
                    if(mp != null) {
                        mp.setDataSource(Laughing_06.this, Uri.parse(mpUrl));
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() blocks this worker thread until the remote clip can play or an
                        // exception is thrown. Any exception skips the next line and leaves
                        // mpPrepared false.
                        mp.prepare();
                        // Set here as well as in the listener so the UI-thread check posted below
                        // sees the outcome of this synchronous prepare; the volatile write happens
                        // before that task is posted.
                        mpPrepared = true;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // This catch runs on the worker thread, not the UI thread, so it only logs; the
                    // Toast is shown below.
                    e.printStackTrace();
                }
                // Runs after prepare returns or fails and hides the progress bar either way. A
                // false flag at this point means the clip could not be loaded, so the user sees an
                // error toast.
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
        //Working with the spinner view
        customSpinner = findViewById(R.id.customIconSpinner);
        // The list order fixes the spinner positions. Position 0 is "Off", and both the timer and
        // the navigation code select it to reset the countdown.
        customList = getCustomList();
        CustomAdapter customAdapter = new CustomAdapter(this, customList);
        if (customSpinner != null) {
            customSpinner.setAdapter(customAdapter);
            customSpinner.setOnItemSelectedListener(this);
        }
        checkBox1 = findViewById(R.id.checkBox1);
        // Toggling the checkbox only swaps the loop icon; the looping setting is applied when
        // playback next starts.
        checkBox1.setOnCheckedChangeListener(this);
        ic_loop = findViewById(R.id.ic_loop);
        LL_TimeView = findViewById(R.id.LL_TimeView);
        timeView = findViewById(R.id.timeView);
        CardView playSoundCard = findViewById(R.id.playSoundCard);
        CardView buttonPause = findViewById(R.id.PauseCard);
        CardView buttonStop = findViewById(R.id.StopCard);
        CardView buttonReset = findViewById(R.id.ResetCard);
        ImageView previousIcon = findViewById(R.id.previousIcon);
        ImageView favoriteIcon = findViewById(R.id.favoriteIcon);
        ImageView homeIcon = findViewById(R.id.homeIcon);
        ImageView mediaPreviousIcon = findViewById(R.id.mediaPreviousIcon);
        ImageView mediaNextIcon = findViewById(R.id.mediaNextIcon);
        playSoundCard.setOnClickListener(this);
        buttonPause.setOnClickListener(this);
        buttonStop.setOnClickListener(this);
        buttonReset.setOnClickListener(this);
        previousIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        mediaPreviousIcon.setOnClickListener(this);
        mediaNextIcon.setOnClickListener(this);

        //working with the navigation drawer view
        drawerlayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Raises the navigation view above its siblings in the drawer layout so it draws on top of
        // the content and receives the taps.
        navigationView.bringToFront();
        // The toggle ties the toolbar's navigation button to the drawer, and syncState makes its
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_home);
    }
    /**
     * Creates a native banner ad and starts loading it. The listener's callbacks run later, and on
     * success they pass the ad to inflateAd.
     */
    private void loadNativeBanner() {
        // Instantiate a NativeAd object.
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
     * Builds the native banner view from its layout resource, fills the text fields from the
     * loaded ad's metadata, and registers the title and call-to-action button as the ad's
     * clickable views. unregisterView runs first so that any view from an earlier registration is
     * detached before the new one is bound.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        // The options view is built from the ad and its layout. The container is emptied first, so
        // a repeated inflation still leaves exactly one options view in it.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The icon view receives the ad's icon image, and only the views in clickableViews trigger
        // the ad's click action.
        nativeBannerAd.registerViewForInteraction(
                nativeAdView,
                nativeAdIconView,
                clickableViews);
    }
    /**
     * Back first closes an open drawer; only when the drawer is closed does back leave the
     * activity.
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
     * Every path closes the drawer and returns true, so the item counts as handled even when its
     * id matches no case.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home: {
                Intent homeIntent = new Intent(Laughing_06.this, ActivityMain.class);
                startActivity(homeIntent);
                // Stopping takes the player out of its prepared state. The flag is therefore
                // cleared and prepareAsync starts re-preparing, and the prepared listener sets the
                // flag again. This leaves the clip ready if the user comes back to this activity.
                if (mp.isPlaying()) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                }
                // Cancelling does not clear myCountDownTimer by itself. Selecting position 0
                // routes through the "Off" branch of onItemSelected when the selection changes,
                // and that branch nulls the timer and hides the countdown row.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;
            }
            case R.id.nav_rate: {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opening the market scheme needs an installed app that handles it. Without
                    // one, startActivity throws ActivityNotFoundException, which is caught below
                    // and shown as a toast.
                    intent.setData(Uri.parse("market://details?id=com.brarelia.sound.effects"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Laughing_06.this, "Google Play Store not found!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.nav_share: {
                // A plain-text ACTION_SEND wrapped in a chooser lets the user pick which app sends
                // the share message.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Funny Prank Sound Effects | Free Download");
                String shareBody = "Funny Prank Sound Effects:\nEnjoy +250 realistic prank sounds, air horn, hair clipper, Sneeze, Scary.. to prank your friends. \n https://play.google.com/store/apps/details?id=com.brarelia.sound.effects";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with:"));
                break;
            }
            case R.id.nav_about: {
                // Uses the same stop-and-reset steps as the home item, taken after the about
                // screen is started.
                Intent aboutIntent = new Intent(Laughing_06.this, AboutApp.class);
                startActivity(aboutIntent);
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
        }
        drawerlayout.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Builds the seven timer choices. onItemSelected matches on these exact names, so a choice
     * whose name matches no branch there does nothing when selected.
     */
    private ArrayList<CustomItem> getCustomList() {
        // Assigns the field as well as returning the list, so the caller's assignment and the
        // field refer to the same list.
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
     * Starts a one-shot countdown for the chosen delay, or cancels the current one for "Off". Each
     * timed branch cancels any running timer, shows the countdown row and starts a CountDownTimer.
     * That timer updates the label every second; when it finishes it plays the clip, looping if
     * the checkbox is ticked, and resets the spinner to "Off".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CustomItem spinnerSelectedItem = (CustomItem) parent.getSelectedItem();
        // "Off" cancels and forgets the timer and hides the countdown row; INVISIBLE keeps the
        // row's layout space.
        if (spinnerSelectedItem.getSpinnerItemName().equals("Off")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.INVISIBLE);
        } else {
            if (spinnerSelectedItem.getSpinnerItemName().equals("15sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // Each duration gets an extra 100 ms so that the first tick shows the full value.
                // 15100 ms gives toSeconds 15, shown as 00:15. A first tick a few milliseconds
                // under 15000 would truncate to 14.
                myCountDownTimer = new CountDownTimer(15100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Minutes and seconds are each reduced modulo 60, giving an mm:ss label.
                        // Hours are never shown, and the longest choice is 15 minutes, so nothing
                        // is lost.
                        String hms = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
                    }
                    // Restores the default label, then plays only if the player is prepared. If it
                    // is not prepared, the timer ends silently.
                    public void onFinish() {
                        timeView.setText(getResources().getString(R.string.txt_default_time_en));
                        // Loop mode is read from the checkbox at the moment the timer finishes,
                        // not when the timer was set.
                        if (mpPrepared && checkBox1.isChecked()) {
                            mp.start();
                            mp.setLooping(true);
                        } else if (mpPrepared) {
                            mp.start();
                            mp.setLooping(false);
                        }
                        // Resetting to position 0 runs the "Off" branch, which nulls the finished
                        // timer and hides the countdown row.
                        customSpinner.setSelection(0);
                    }
                }.start();
            }
            // The remaining branches repeat the 15-second logic with longer durations. They are
            // separate if statements rather than else-if, but the names are distinct, so at most
            // one branch matches.
            if (spinnerSelectedItem.getSpinnerItemName().equals("30sec")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(30100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
            if (spinnerSelectedItem.getSpinnerItemName().equals("1min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(60100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
            if (spinnerSelectedItem.getSpinnerItemName().equals("2min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(120100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
            if (spinnerSelectedItem.getSpinnerItemName().equals("5min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                myCountDownTimer = new CountDownTimer(300100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
            if (spinnerSelectedItem.getSpinnerItemName().equals("15min")) {
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                LL_TimeView.setVisibility(View.VISIBLE);
                // With 900100 ms, the first tick has toMinutes 15 and 900 % 60 = 0 seconds, so the
                // label reads 15:00.
                myCountDownTimer = new CountDownTimer(900100, 1000) {
                    public void onTick(long millisUntilFinished) {
                        String hms = String.format(Locale.getDefault(),
                                "%02d:%02d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                        timeView.setText(hms);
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
        }
    }
    /**
     * Required by the listener interface; losing the selection leaves any running timer as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    /**
     * Dispatches each button and icon tap by view id. The previous, next, previous-sound and home
     * cases first stop the clip and reset the timer the same way the drawer items do. Favourites
     * opens its screen without stopping playback or the countdown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Previous Page Function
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
                Intent categoryIntent = new Intent(Laughing_06.this, Laughing_Main.class);
                startActivity(categoryIntent);
                break;

            // Play Button Function
            case R.id.playSoundCard:
                // Play does nothing while mpPrepared is false. Taps before the network prepare
                // finishes, or while a prepareAsync after a stop is still pending, are ignored.
                // Calling start on a paused player resumes from the paused position.
                if (mpPrepared && checkBox1.isChecked()) {
                    mp.start();
                    mp.setLooping(true);
                } else if (mpPrepared) {
                    mp.start();
                    mp.setLooping(false);
                }
                break;

            // Pause Button Function
            case R.id.PauseCard:
                // Pause applies only while the clip is playing. The prepared flag stays true, so a
                // later play resumes from the same spot.
                if (mp.isPlaying()) {
                    mp.pause();
                }
                break;

            // Stop Button Function
            case R.id.StopCard:
                // Stopping also re-prepares the player and clears the loop checkbox. This runs
                // only while it is playing or paused mid-clip.
                if (mp.isPlaying() || (mpPrepared && mp.getCurrentPosition() > 0)) {
                    mp.stop();
                    mpPrepared = false;
                    mp.prepareAsync();
                    // Looping and the checkbox are both cleared, so the next play runs the clip
                    // once. Unchecking also swaps the loop icon through onCheckedChanged.
                    mp.setLooping(false);
                    checkBox1.setChecked(false);
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    timeView.setText(getResources().getString(R.string.txt_default_time_en));
                    customSpinner.setSelection(0);
                }
                break;

            // Reset Button Function
            case R.id.ResetCard:
                // Relaunching with the same intent and finishing this instance produces a fresh
                // activity. The old instance's onDestroy then stops and releases its player,
                // cancels any timer and destroys its ads.
                startActivity(getIntent());
                finish();
                break;

            // Favourites Button Function
            case R.id.favoriteIcon:
                Intent favouritesIntent = new Intent(Laughing_06.this, Favourites.class);
                startActivity(favouritesIntent);
                break;

            // Media Next Icon Function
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
                // Opens the next sound's screen after the same stop-and-reset steps as the other
                // navigation taps.
                Intent nextSoundIntent = new Intent(Laughing_06.this, Laughing_07.class);
                startActivity(nextSoundIntent);
                break;

            // Media Previous Icon Function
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
                // Opens the previous sound's screen after the same stop-and-reset steps.
                Intent previousSoundIntent = new Intent(Laughing_06.this, Laughing_05.class);
                startActivity(previousSoundIntent);
                break;

            // Home Icon Function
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
                Intent homeIntent = new Intent(Laughing_06.this, ActivityMain.class);
                startActivity(homeIntent);
                break;
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox directly instead of the boolean argument. Both give the same value
        // here, because this listener is registered only on checkBox1.
        if (checkBox1.isChecked()) {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat_one);
        } else {
            ic_loop.setImageResource(R.drawable.ic_loop_repeat);
        }
    }
    /**
     * Tears down in an order that keeps the timer away from a released player. The countdown is
     * cancelled before mp.release, so its onFinish cannot call start afterwards. Each ad is
     * destroyed only if it was created.
     */
    @Override
    protected void onDestroy() {
        // Ends audible playback before the timer is cancelled and the player is released below.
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
        // The superclass teardown runs last, after the player and ads owned by this activity have
        // been freed.
        super.onDestroy();
    }
}
